package uniffi.netrunner_client

/**
 * @suppress
 * Makes a call with a fresh status and throws what its code reports: 1 through the null error
 * handler, 2 with the core's message, anything else as unknown.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    val result = callback(status)
    when {
        status.isSuccess() -> return result
        status.isError() -> throw UniffiNullRustCallStatusErrorHandler.lift(status.error_buf)
        status.isPanic() -> throw InternalException(
            if (status.error_buf.len > 0) FfiConverterString.lift(status.error_buf) else "Rust panic"
        )
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}
