package uniffi.netrunner_client

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @suppress
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    /**
     * Buffers cross the boundary by value.
     */
    class ByValue : RustBuffer(), Structure.ByValue

    companion object {
        /**
         * The core allocates the buffer, so that it can take it over or free it.
         */
        internal fun alloc(size: ULong): ByValue = uniffiRustCall { status ->
            UniffiLib.ffi_netrunner_client_rustbuffer_alloc(size.toLong(), status)
        }

        internal fun free(buf: ByValue) = uniffiRustCall { status ->
            UniffiLib.ffi_netrunner_client_rustbuffer_free(buf, status)
        }
    }

    /**
     * Views the bytes data[0, len) in the big-endian order that both sides use.
     */
    fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len)?.order(ByteOrder.BIG_ENDIAN)
}
