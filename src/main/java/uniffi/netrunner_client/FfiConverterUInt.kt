/*
 * Encodes a UInt as four big-endian bytes. 4294967295U is written as the Int -1 and reads back
 * unchanged.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * A u32 travels as the i32 with the same bits.
 */
object FfiConverterUInt : FfiConverter<UInt> {
    override fun read(buf: ByteBuffer): UInt = buf.getInt().toUInt()

    override fun write(value: UInt, buf: DataOutputStream) {
        buf.writeInt(value.toInt())
    }
}
