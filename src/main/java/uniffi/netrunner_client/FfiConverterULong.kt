/*
 * Encodes a ULong as eight big-endian bytes. Values above Long.MAX_VALUE travel as negative Longs
 * and convert back bit for bit.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * A u64 travels as the i64 with the same bits.
 */
object FfiConverterULong : FfiConverter<ULong> {
    override fun read(buf: ByteBuffer): ULong = buf.getLong().toULong()

    override fun write(value: ULong, buf: DataOutputStream) {
        buf.writeLong(value.toLong())
    }
}
