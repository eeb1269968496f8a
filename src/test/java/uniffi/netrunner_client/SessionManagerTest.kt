/*
 * Runs a live session against the echo remote, then checks the traffic counters, the global status
 * text and the message from a failed spawn.
 */
package uniffi.netrunner_client

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import stubs.EchoRemote
import stubs.TunDevice

class SessionManagerTest {
    /**
     * Sets every other field to null, empty or false, so that each test varies only the remote
     * address and the TUN descriptor.
     */
    private fun params(remoteAddress: String, tunFd: Int?) = SessionParams(
        remoteAddress, "", tunFd, "", false, listOf(), listOf(), null, null, null, null,
        listOf(), null, null, null, null, null,
    )

    @Test
    fun `a session relays packets both ways and counts them`() {
        EchoRemote().use { remote ->
            TunDevice().use { tun ->
                SessionManager().use { manager ->
                    manager.spawnSession(params(remote.address, tun.coreFd)).use { session ->
                        val packets = listOf(ByteArray(3) { 1 }, ByteArray(200) { 2 })
                        packets.forEach { tun.writePacket(it) }
                        // The reads expect the replies in the same order the packets were written.
                        packets.forEach { assertArrayEquals(it, tun.readPacket()) }
                        // Each packet goes out and comes back once, so both directions count 3 +
                        // 200 = 203 bytes and 2 packets.
                        assertEquals(VpnTrafficStats(203UL, 203UL, 2UL, 2UL), manager.getTrafficStats())
                        assertEquals("connected", connectionStatusString())
                        session.stop()
                        assertEquals("disconnected", connectionStatusString())
                    }
                }
            }
        }
    }

    @Test
    fun `an empty remote address fails with the core's message`() {
        SessionManager().use { manager ->
            val thrown = assertThrows<InternalException> { manager.spawnSession(params("", null)) }
            // The empty address is rejected when spawning, so no Session is created and nothing
            // needs closing.
            assertEquals("cannot reach the remote address", thrown.message)
        }
    }
}
