/*
 * Owns one core session handle. The registered task captures only the handle, so the cleaner can
 * still run it after this object is gone. close() runs the same task early. stop() works on a
 * clone, so the owned handle stays valid until the task frees it.
 */
package uniffi.netrunner_client

/**
 * A session from SessionManager.spawnSession. close() frees it at once, the cleaner once it is
 * unreachable.
 */
class Session : AutoCloseable {
    private val handle: Long
    private val cleanable: UniffiCleaner.Cleanable

    /**
     * @suppress
     */
    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        cleanable = UniffiLib.CLEANER.register(this, Runnable {
            uniffiRustCall { status -> UniffiLib.uniffi_netrunner_client_fn_free_session(handle, status) }
        })
    }

    /**
     * The call consumes a clone of the handle.
     */
    fun `stop`() = uniffiRustCall { status ->
        UniffiLib.uniffi_netrunner_client_fn_method_session_stop(uniffiRustCall { cloneStatus ->
            UniffiLib.uniffi_netrunner_client_fn_clone_session(handle, cloneStatus)
        }, status)
    }

    override fun close() = cleanable.clean()
}
