/*
 * Converts a Kotlin value to and from the big-endian bytes exchanged with the core; composite
 * converters call their inner converters' read and write in a fixed order. Arguments are lowered
 * into a core-allocated buffer that the core then owns. Results are lifted, and their buffer is
 * freed even when read throws.
 */
package uniffi.netrunner_client

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * Reads and writes a KotlinType in the big-endian format that the core uses.
 */
interface FfiConverter<KotlinType> {
    fun read(buf: ByteBuffer): KotlinType

    /**
     * DataOutputStream writes big-endian, as read expects.
     */
    fun write(value: KotlinType, buf: DataOutputStream)

    /**
     * Writes value into a buffer from rustbuffer_alloc; the core owns it from then on.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val bytes = ByteArrayOutputStream().also { write(value, DataOutputStream(it)) }.toByteArray()
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.data!!.write(0, bytes, 0, bytes.size)
        return rbuf
    }

    /**
     * Reads a value from a buffer that the core returned, then frees the buffer.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        try {
            return read(rbuf.asByteBuffer()!!)
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}
