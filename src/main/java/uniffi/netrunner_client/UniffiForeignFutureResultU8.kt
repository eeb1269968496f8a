/*
 * Same shape as the 64-bit result struct but with a Byte result field, so an unsigned 8-bit value
 * above 127 is stored as a negative Byte.
 */
package uniffi.netrunner_client

import com.sun.jna.Structure

/**
 * @suppress
 */
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureResultU8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Assigns both fields from other, so afterwards the two structs share one callStatus object.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureResultU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureResultU8(returnValue,callStatus), Structure.ByValue
    
}
