package uniffi.netrunner_client

/**
 * @suppress
 * The core is built under its component's name; JNA adds the platform's prefix and suffix.
 */
internal fun findLibraryName(componentName: String): String = componentName
