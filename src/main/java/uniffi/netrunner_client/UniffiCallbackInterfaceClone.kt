/*
 * Declares a JNA callback that takes a Long handle and returns a Long.
 */
package uniffi.netrunner_client

internal interface UniffiCallbackInterfaceClone : com.sun.jna.Callback {
    public fun callback(`handle`: Long): Long
}
