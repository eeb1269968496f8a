/*
 * Round-trips the converters through buffers allocated by the core, and checks unsigned decoding.
 */
package uniffi.netrunner_client

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.ByteBuffer

class FfiConverterTest {
    @Test
    fun `session params read back equal from their lowered buffer`() {
        // Covers a negative tunFd, the u32 maximum and a two-byte UTF-8 character.
        val full = SessionParams(
            "a:1", "b", -7, "c", true, listOf("d", "e"), listOf("f"), "g", "h", "i", "j", listOf("k"), "l", "m", 4294967295U, 30U, "é",
        )
        // Exercises every null marker and every zero-length count, 35 bytes in all.
        val empty = SessionParams(
            "", "", null, "", false, listOf(), listOf(), null, null, null, null, listOf(), null, null, null, null, null,
        )
        for (params in listOf(full, empty)) {
            val buf = FfiConverterTypeSessionParams.lowerIntoRustBuffer(params)
            assertEquals(params, FfiConverterTypeSessionParams.liftFromRustBuffer(buf))
        }
    }

    @Test
    fun `traffic stats keep the full u64 range`() {
        // Only the first eight bytes are read. Long.MIN_VALUE has the bit pattern
        // 0x8000000000000000, which reads back unsigned as 2^63.
        val buf = ByteBuffer.allocate(32).putLong(Long.MIN_VALUE).rewind()
        assertEquals(9223372036854775808UL, FfiConverterTypeVpnTrafficStats.read(buf).rxBytes)
    }
}
