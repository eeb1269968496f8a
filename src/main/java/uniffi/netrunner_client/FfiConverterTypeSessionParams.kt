/*
 * Lowers and lifts SessionParams as its seventeen fields packed back to back, with no tags or
 * separators, so only a field's position identifies it. write visits the fields by name, and read
 * passes the decoded values to the constructor by position. The write order, the read order and
 * the constructor's parameter order must therefore stay aligned: adding or moving a field means
 * changing all three, or every later field decodes from the wrong bytes.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * The fields in declaration order.
 */
object FfiConverterTypeSessionParams : FfiConverter<SessionParams> {
    /**
     * Shared wrappers for the nullable and list fields, built once for every call.
     */
    private val optionalInt = FfiConverterOptional(FfiConverterInt)
    private val optionalUInt = FfiConverterOptional(FfiConverterUInt)
    private val optionalString = FfiConverterOptional(FfiConverterString)
    private val sequenceString = FfiConverterSequence(FfiConverterString)

    override fun read(buf: ByteBuffer) = SessionParams(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        optionalInt.read(buf),
        FfiConverterString.read(buf),
        FfiConverterBoolean.read(buf),
        sequenceString.read(buf),
        sequenceString.read(buf),
        optionalString.read(buf),
        optionalString.read(buf),
        optionalString.read(buf),
        optionalString.read(buf),
        sequenceString.read(buf),
        optionalString.read(buf),
        optionalString.read(buf),
        optionalUInt.read(buf),
        optionalUInt.read(buf),
        optionalString.read(buf),
    )

    /**
     * With every optional null and every string and list empty, the result is 35 bytes: three
     * 4-byte strings, three 4-byte list counts, the Boolean byte and nine null-marker bytes.
     */
    override fun write(value: SessionParams, buf: DataOutputStream) = value.run {
        FfiConverterString.write(`remoteAddress`, buf)
        FfiConverterString.write(`sni`, buf)
        optionalInt.write(`tunFd`, buf)
        FfiConverterString.write(`cacheDir`, buf)
        FfiConverterBoolean.write(`killswitchEnabled`, buf)
        sequenceString.write(`excludedApps`, buf)
        sequenceString.write(`excludedDomains`, buf)
        optionalString.write(`authToken`, buf)
        optionalString.write(`nodeSecret`, buf)
        optionalString.write(`nodePublicKey`, buf)
        optionalString.write(`tunnelMode`, buf)
        sequenceString.write(`routedCidrs`, buf)
        optionalString.write(`cipherPreference`, buf)
        optionalString.write(`meshRoutePreference`, buf)
        optionalUInt.write(`tunnelLegs`, buf)
        optionalUInt.write(`tcpFlowIdleTimeoutSecs`, buf)
        optionalString.write(`browserProfileJson`, buf)
    }
}
