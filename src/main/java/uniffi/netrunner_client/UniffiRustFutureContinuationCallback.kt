/*
 * JNA callback that native code invokes with a Long and a Byte poll result.
 */
package uniffi.netrunner_client

/**
 * @suppress
 */
internal interface UniffiRustFutureContinuationCallback : com.sun.jna.Callback {
    fun callback(`data`: Long,`pollResult`: Byte,
    )
}
