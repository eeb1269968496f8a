/*
 * Wraps every core call. A fresh status goes to the callback, and once the callback returns, the
 * status decides whether the result is returned or an exception is thrown.
 */
package uniffi.netrunner_client

/**
 * @suppress
 * Makes a call and throws the failure that its status reports.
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
