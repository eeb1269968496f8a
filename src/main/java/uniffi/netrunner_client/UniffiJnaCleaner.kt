/*
 * Implements UniffiCleaner over the JNA Cleaner from Cleaner.getCleaner(), wrapping each
 * registration in UniffiJnaCleanable so callers see only UniffiCleaner types.
 */
package uniffi.netrunner_client

import com.sun.jna.internal.Cleaner

/**
 * @suppress
 */
internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
