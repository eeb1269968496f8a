/*
 * Declares the contract that ties a free task to an owner's reachability. Session and
 * SessionManager register through UniffiLib.CLEANER and call clean() from close().
 */
package uniffi.netrunner_client

/**
 * @suppress
 */
internal interface UniffiCleaner {
    /**
     * A registration whose task can be run early, at most once.
     */
    interface Cleanable {
        fun clean()
    }

    /**
     * Runs cleanUpTask once value becomes unreachable, unless the Cleanable ran it first.
     */
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        fun create(): UniffiCleaner = UniffiJnaCleaner()
    }
}
