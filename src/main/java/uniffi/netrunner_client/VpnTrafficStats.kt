/*
 * Data class of four mutable unsigned 64-bit byte and packet counters.
 */
package uniffi.netrunner_client

data class VpnTrafficStats (
    var `rxBytes`: kotlin.ULong, 
    var `txBytes`: kotlin.ULong, 
    var `rxPackets`: kotlin.ULong, 
    var `txPackets`: kotlin.ULong
) {
    
    companion object
}
