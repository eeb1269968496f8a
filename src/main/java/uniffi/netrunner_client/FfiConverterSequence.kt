/*
 * Wraps an inner converter for lists. An empty list is only the four-byte count 0, and listOf("d")
 * of strings takes 4 + 4 + 1 = 9 bytes.
 */
package uniffi.netrunner_client

import java.io.DataOutputStream
import java.nio.ByteBuffer

/**
 * @suppress
 * An i32 count, then each item.
 */
class FfiConverterSequence<T>(private val inner: FfiConverter<T>) : FfiConverter<List<T>> {
    override fun read(buf: ByteBuffer): List<T> = List(buf.getInt()) { inner.read(buf) }

    override fun write(value: List<T>, buf: DataOutputStream) {
        buf.writeInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}
