/*
 * Spawns one session aimed at the echo remote's address with the TUN pair's core end as tunFd,
 * writes every packet before reading any back, prints the traffic counters, and prints the status
 * before and after stopping. With no arguments it sends "hello" and "world".
 */
package example

import stubs.EchoRemote
import stubs.TunDevice
import uniffi.netrunner_client.SessionManager
import uniffi.netrunner_client.SessionParams
import uniffi.netrunner_client.connectionStatusString

/**
 * Relays each argument as one packet through a session to the echo remote and back.
 */
fun main(args: Array<String>) {
    val packets = if (args.isEmpty()) listOf("hello", "world") else args.toList()
    EchoRemote().use { remote ->
        TunDevice().use { tun ->
            val manager = SessionManager()
            val session = manager.spawnSession(SessionParams(
                remote.address, "", tun.coreFd, "", false, listOf(), listOf(), null, null, null, null,
                listOf(), null, null, null, null, null,
            ))
            packets.forEach { tun.writePacket(it.toByteArray()) }
            packets.forEach { println("echoed: " + tun.readPacket().decodeToString()) }
            println(manager.getTrafficStats())
            println(connectionStatusString())
            // stop() clones the session handle, so it must come before close(), which frees that
            // handle.
            session.stop()
            println(connectionStatusString())
            session.close()
            manager.close()
        }
    }
}
