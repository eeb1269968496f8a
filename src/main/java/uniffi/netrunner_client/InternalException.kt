package uniffi.netrunner_client

/**
 * Thrown when a call into the core fails in a way that no declared error type covers.
 */
class InternalException(message: String) : kotlin.Exception(message)
