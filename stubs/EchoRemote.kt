package stubs

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * Stand-in for the remote node: a UDP echo server on 127.0.0.1, on a free port, that sends back
 * each datagram it receives.
 */
class EchoRemote : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val address = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(65536), 65536)
            while (!socket.isClosed) runCatching {
                packet.length = 65536
                socket.receive(packet)
                socket.send(packet)
            }
        }
    }

    override fun close() = socket.close()
}
