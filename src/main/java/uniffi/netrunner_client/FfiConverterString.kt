/*
 * Converts strings in two layouts. Inside composite buffers a string has a four-byte length
 * prefix. A string returned whole has no prefix, and the buffer's len gives its size.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * Inside a buffer a String is its UTF-8 byte count as an i32, then the bytes.
 */
object FfiConverterString : FfiConverter<String> {
    /**
     * A whole result holds only the UTF-8 bytes; the buffer is freed once read.
     */
    fun lift(value: RustBuffer.ByValue): String {
        try {
            return value.data!!.getByteArray(0, value.len.toInt()).toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // The count is in UTF-8 bytes, not characters, so "é" is written as the count 2 followed
        // by two bytes.
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    override fun write(value: String, buf: DataOutputStream) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.writeInt(bytes.size)
        buf.write(bytes)
    }
}
