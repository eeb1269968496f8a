/*
 * Encodes an Int as four big-endian bytes, so -7 becomes FF FF FF F9.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 */
object FfiConverterInt : FfiConverter<Int> {
    override fun read(buf: ByteBuffer): Int = buf.getInt()

    override fun write(value: Int, buf: DataOutputStream) {
        buf.writeInt(value)
    }
}
