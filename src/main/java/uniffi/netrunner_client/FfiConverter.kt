package uniffi.netrunner_client

import java.nio.ByteBuffer

/**
 * @suppress
 * Reads and writes a KotlinType in the big-endian format that the core uses.
 */
interface FfiConverter<KotlinType> {
    fun read(buf: ByteBuffer): KotlinType

    /**
     * An upper bound of the bytes that write takes.
     */
    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    /**
     * Writes value into a buffer from rustbuffer_alloc; the core owns it from then on.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        val bbuf = rbuf.asByteBuffer()!!
        write(value, bbuf)
        rbuf.len = bbuf.position().toLong()
        return rbuf
    }

    /**
     * Reads a value from a buffer that the core returned, then frees the buffer.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        try {
            return read(rbuf.asByteBuffer()!!)
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}
