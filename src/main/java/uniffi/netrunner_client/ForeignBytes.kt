/*
 * A JNA structure holding an Int length and then a data pointer; ByValue passes it to native calls
 * by value.
 */
package uniffi.netrunner_client

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * @suppress
 */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
