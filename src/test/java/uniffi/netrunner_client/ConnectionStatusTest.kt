/*
 * Checks the process-wide status text, and how uniffiRustCall turns failing status codes into
 * exceptions.
 */
package uniffi.netrunner_client

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConnectionStatusTest {
    @Test
    fun `no session means disconnected`() {
        assertEquals("disconnected", connectionStatusString())
    }

    @Test
    fun `each failing status code throws its own message`() {
        // Code 1 goes to the error handler, code 2 with an empty error buffer gives the default
        // panic text, and any other failing code is named in the message.
        for ((code, message) in listOf(1 to "Unexpected CALL_ERROR", 2 to "Rust panic", 7 to "Unknown rust call status: 7")) {
            val thrown = assertThrows<InternalException> { uniffiRustCall { status -> status.code = code.toByte() } }
            assertEquals(message, thrown.message)
        }
    }
}
