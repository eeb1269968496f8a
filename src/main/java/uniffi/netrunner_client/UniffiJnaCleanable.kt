/*
 * Adapts a JNA Cleaner.Cleanable to UniffiCleaner.Cleanable; clean() delegates directly.
 */
package uniffi.netrunner_client

import com.sun.jna.internal.Cleaner

/**
 * @suppress
 */
internal class UniffiJnaCleanable(
    private val cleanable: Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
