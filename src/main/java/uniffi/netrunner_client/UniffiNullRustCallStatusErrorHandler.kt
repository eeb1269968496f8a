/*
 * Turns any error buffer into a fixed InternalException, freeing the buffer first and never
 * reading its contents.
 */
package uniffi.netrunner_client

/**
 * @suppress
 */
object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
