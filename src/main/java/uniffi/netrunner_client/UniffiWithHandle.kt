package uniffi.netrunner_client

/**
 * @suppress
 */
internal object UniffiWithHandle
