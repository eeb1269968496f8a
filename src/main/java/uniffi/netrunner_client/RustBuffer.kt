/*
 * Mirrors the core's byte buffer as a JNA structure of capacity, len and data, laid out in
 * FieldOrder's order; ByValue passes it by value. alloc and free go through uniffiRustCall, so a
 * failure in the core throws here. Converters use asByteBuffer to read a returned buffer, and must
 * finish reading before they free it.
 */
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

    class ByValue : RustBuffer(), Structure.ByValue

    companion object {
        /**
         * The core allocates, so that it can take the buffer over.
         */
        internal fun alloc(size: ULong): ByValue = uniffiRustCall { status ->
            UniffiLib.ffi_netrunner_client_rustbuffer_alloc(size.toLong(), status)
        }

        internal fun free(buf: ByValue) = uniffiRustCall { status ->
            UniffiLib.ffi_netrunner_client_rustbuffer_free(buf, status)
        }
    }

    /**
     * data[0, len), big-endian.
     */
    fun asByteBuffer(): ByteBuffer? = data?.getByteBuffer(0, len)?.order(ByteOrder.BIG_ENDIAN)
}
