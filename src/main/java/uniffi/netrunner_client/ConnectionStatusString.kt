package uniffi.netrunner_client

/**
 * The core's connection status, as text.
 */
fun `connectionStatusString`(): kotlin.String = FfiConverterString.lift(uniffiRustCall { status ->
    UniffiLib.uniffi_netrunner_client_fn_func_connection_status_string(status)
})
