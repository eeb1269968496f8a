/*
 * Groups one session's settings into a single mutable value; nullable properties may be left
 * unset.
 */
package uniffi.netrunner_client

/**
 * Data class: equals, hashCode and copy cover all seventeen properties, and each is a var.
 */
data class SessionParams (
    var `remoteAddress`: kotlin.String, 
    var `sni`: kotlin.String, 
    var `tunFd`: kotlin.Int?, 
    var `cacheDir`: kotlin.String, 
    var `killswitchEnabled`: kotlin.Boolean, 
    var `excludedApps`: List<kotlin.String>, 
    var `excludedDomains`: List<kotlin.String>, 
    var `authToken`: kotlin.String?, 
    var `nodeSecret`: kotlin.String?, 
    var `nodePublicKey`: kotlin.String?, 
    var `tunnelMode`: kotlin.String?, 
    var `routedCidrs`: List<kotlin.String>, 
    var `cipherPreference`: kotlin.String?, 
    var `meshRoutePreference`: kotlin.String?, 
    var `tunnelLegs`: kotlin.UInt?, 
    var `tcpFlowIdleTimeoutSecs`: kotlin.UInt?, 
    var `browserProfileJson`: kotlin.String?
) {
    /**
     * Empty, so extensions can attach to SessionParams.Companion.
     */
    companion object
}
