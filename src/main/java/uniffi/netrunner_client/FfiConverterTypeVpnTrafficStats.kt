/*
 * Encodes VpnTrafficStats as four unsigned 64-bit counters, 32 bytes in all, in the order rxBytes,
 * txBytes, rxPackets, txPackets. read passes them to the constructor by position in that same
 * order.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * The four counters in declaration order.
 */
object FfiConverterTypeVpnTrafficStats : FfiConverter<VpnTrafficStats> {
    override fun read(buf: ByteBuffer) = VpnTrafficStats(
        FfiConverterULong.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterULong.read(buf),
        FfiConverterULong.read(buf),
    )

    override fun write(value: VpnTrafficStats, buf: DataOutputStream) {
        listOf(value.rxBytes, value.txBytes, value.rxPackets, value.txPackets).forEach { FfiConverterULong.write(it, buf) }
    }
}
