/*
 * Encodes a Boolean as one byte. read treats any nonzero byte as true, so 2 also reads as true.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * One byte, 0 or 1.
 */
object FfiConverterBoolean : FfiConverter<Boolean> {
    override fun read(buf: ByteBuffer): Boolean = buf.get() != 0.toByte()

    override fun write(value: Boolean, buf: DataOutputStream) {
        buf.writeByte(if (value) 1 else 0)
    }
}
