package stubs

import com.sun.jna.Native

/**
 * Stand-in for the TUN device: a pair of connected Unix datagram sockets. The core gets coreFd
 * as tunFd; the host writes and reads packets at the other end.
 */
class TunDevice : AutoCloseable {
    private object LibC {
        init {
            Native.register("c")
        }

        external fun socketpair(domain: Int, type: Int, protocol: Int, fds: IntArray): Int
        external fun setsockopt(fd: Int, level: Int, name: Int, value: LongArray, length: Int): Int
        external fun read(fd: Int, buf: ByteArray, count: Long): Long
        external fun write(fd: Int, buf: ByteArray, count: Long): Long
        external fun close(fd: Int): Int
    }

    private val fds = IntArray(2).also { check(LibC.socketpair(1, 2, 0, it) == 0) { "socketpair failed" } }
    val coreFd = fds[0]

    init {
        // SO_RCVTIMEO of five seconds: a lost packet fails the read instead of hanging it.
        LibC.setsockopt(fds[1], 1, 20, longArrayOf(5, 0), 16)
    }

    fun writePacket(packet: ByteArray) {
        LibC.write(fds[1], packet, packet.size.toLong())
    }

    fun readPacket(): ByteArray {
        val buf = ByteArray(65536)
        val n = LibC.read(fds[1], buf, buf.size.toLong())
        check(n >= 0) { "no packet came back" }
        return buf.copyOf(n.toInt())
    }

    override fun close() = fds.forEach { LibC.close(it) }
}
