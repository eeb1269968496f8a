/*
 * Wraps an inner converter so that null costs one byte: a null Int takes 1 byte, and 5 takes 5
 * bytes, 01 then 00 00 00 05.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * A byte 0 for null, or a byte 1 followed by the value.
 */
class FfiConverterOptional<T : Any>(private val inner: FfiConverter<T>) : FfiConverter<T?> {
    override fun read(buf: ByteBuffer): T? = if (buf.get() == 0.toByte()) null else inner.read(buf)

    override fun write(value: T?, buf: DataOutputStream) {
        buf.writeByte(if (value == null) 0 else 1)
        if (value != null) inner.write(value, buf)
    }
}
