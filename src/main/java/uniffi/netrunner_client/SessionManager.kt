/*
 * Owns one core session manager handle and spawns Session objects from it. Each method clones the
 * handle first, and only close() or the cleaner frees the original. Arguments are lowered into
 * core-owned buffers and results are lifted back. Failures are thrown by uniffiRustCall.
 */
package uniffi.netrunner_client

/**
 * Spawns sessions and keeps their traffic counters. close() frees it at once, the cleaner once
 * it is unreachable.
 */
class SessionManager : AutoCloseable {
    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable

    /**
     * @suppress
     */
    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The task holds the handle alone, so that this manager can become unreachable.
        cleanable = UniffiLib.CLEANER.register(this, Runnable {
            uniffiRustCall { status -> UniffiLib.uniffi_netrunner_client_fn_free_sessionmanager(handle, status) }
        })
    }

    /**
     * Creates the core object first. If that fails, uniffiRustCall throws before anything is
     * registered with the cleaner, so nothing is left to free.
     */
    constructor() : this(UniffiWithHandle, uniffiRustCall { status ->
        UniffiLib.uniffi_netrunner_client_fn_constructor_sessionmanager_new(status)
    })

    /**
     * Each call consumes the handle that it is given, so it gets a clone.
     */
    private fun uniffiCloneHandle(): Long = uniffiRustCall { status ->
        UniffiLib.uniffi_netrunner_client_fn_clone_sessionmanager(handle, status)
    }

    /**
     * The returned handle belongs to the new Session, which frees it in its own close().
     */
    fun `spawnSession`(`params`: SessionParams): Session = Session(UniffiWithHandle, uniffiRustCall { status ->
        UniffiLib.uniffi_netrunner_client_fn_method_sessionmanager_spawn_session(
            uniffiCloneHandle(), FfiConverterTypeSessionParams.lowerIntoRustBuffer(`params`), status)
    })

    fun `getTrafficStats`(): VpnTrafficStats = FfiConverterTypeVpnTrafficStats.liftFromRustBuffer(uniffiRustCall { status ->
        UniffiLib.uniffi_netrunner_client_fn_method_sessionmanager_get_traffic_stats(uniffiCloneHandle(), status)
    })

    override fun close() = cleanable.clean()
}
