/*
 * Holds only a call status, with no result field; the UniffiByValue subclass passes the same
 * layout by value.
 */
package uniffi.netrunner_client

import com.sun.jna.Structure

/**
 * @suppress
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureResultVoid(
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * The status is the only field, so it is all there is to copy.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureResultVoid) {
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureResultVoid(callStatus), Structure.ByValue
    
}
