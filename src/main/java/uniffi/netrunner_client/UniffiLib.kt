/*
 * Binds the native netrunner_client library through JNA direct mapping: each external function
 * becomes a call into the library once the init block has registered this object. The declarations
 * cover object handles (clone, construct, free), exported methods and a function, buffer
 * management, and one poll/cancel/complete/free group per future result type. Calls that can fail
 * take a UniffiRustCallStatus out-parameter, and the object also holds the library-wide cleaner,
 * created on first use.
 */
package uniffi.netrunner_client

import com.sun.jna.Native

/**
 * @suppress
 */
internal object UniffiLib {
    // A JNA Library to expose the extern-C FFI definitions.
    // This is an implementation detail which will be called internally by the public API.

    external fun uniffi_netrunner_client_fn_clone_session(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * Handle-based calls pass the object as a Long plus a UniffiRustCallStatus; JNA sends a plain
     * Structure argument as a pointer, so the native side can write the code and error buffer into
     * it.
     */
    external fun uniffi_netrunner_client_fn_clone_sessionmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * The constructor takes nothing but the status and returns the new handle as a Long.
     */
    external fun uniffi_netrunner_client_fn_constructor_sessionmanager_new(uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * Nothing is returned here, so any failure shows up only in the status structure.
     */
    external fun uniffi_netrunner_client_fn_free_session(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    external fun uniffi_netrunner_client_fn_free_sessionmanager(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    external fun uniffi_netrunner_client_fn_func_connection_status_string(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun uniffi_netrunner_client_fn_method_session_stop(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): Unit
    external fun uniffi_netrunner_client_fn_method_sessionmanager_get_traffic_stats(`ptr`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Compound arguments travel as a RustBuffer passed by value, next to the handle `ptr`.
     */
    external fun uniffi_netrunner_client_fn_method_sessionmanager_spawn_session(`ptr`: Long,`params`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus): Long
    /**
     * The buffer helpers take sizes as Long; from_bytes takes a ForeignBytes struct and returns a
     * RustBuffer.
     */
    external fun ffi_netrunner_client_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun ffi_netrunner_client_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    external fun ffi_netrunner_client_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * The buffer goes in by value, so any growth reaches the caller only through the returned
     * RustBuffer.
     */
    external fun ffi_netrunner_client_rustbuffer_reserve(`buf`: RustBuffer.ByValue, `additional`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Each future result type has the same four calls on a Long future handle: poll hands native
     * code a UniffiRustFutureContinuationCallback and a Long of caller data, cancel and free take
     * only the handle, and complete returns the result and fills the status.
     */
    external fun ffi_netrunner_client_rust_future_poll_u8(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_u8(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_u8(`handle`: Long
    ): Unit
    /**
     * Unsigned results use the Kotlin type of the signed type of the same width: u8 and i8 both
     * complete with a Byte, u64 with a Long, so a u8 of 200 arrives as the Byte -56 and needs a
     * conversion such as toUByte() to read unsigned.
     */
    external fun ffi_netrunner_client_rust_future_complete_u8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Byte
    external fun ffi_netrunner_client_rust_future_poll_i8(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_i8(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_i8(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_i8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Byte
    external fun ffi_netrunner_client_rust_future_poll_u16(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_u16(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_u16(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_u16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Short
    external fun ffi_netrunner_client_rust_future_poll_i16(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_i16(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_i16(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_i16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Short
    external fun ffi_netrunner_client_rust_future_poll_u32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_u32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_u32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_u32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Int
    external fun ffi_netrunner_client_rust_future_poll_i32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_i32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_i32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_i32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Int
    external fun ffi_netrunner_client_rust_future_poll_u64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_u64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_u64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_u64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Long
    external fun ffi_netrunner_client_rust_future_poll_i64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_i64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_i64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_i64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Long
    external fun ffi_netrunner_client_rust_future_poll_f32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_f32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_f32(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_f32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Float
    external fun ffi_netrunner_client_rust_future_poll_f64(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_f64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_f64(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_complete_f64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Double
    external fun ffi_netrunner_client_rust_future_poll_rust_buffer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_rust_buffer(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_rust_buffer(`handle`: Long
    ): Unit
    /**
     * Compound future results complete with a RustBuffer by value.
     */
    external fun ffi_netrunner_client_rust_future_complete_rust_buffer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue
    external fun ffi_netrunner_client_rust_future_poll_void(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_cancel_void(`handle`: Long
    ): Unit
    external fun ffi_netrunner_client_rust_future_free_void(`handle`: Long
    ): Unit
    /**
     * The void group's complete returns nothing, so only the status shows whether the future
     * failed.
     */
    external fun ffi_netrunner_client_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus
    ): Unit
    
    // The Cleaner for the whole library
    internal val CLEANER: UniffiCleaner by lazy {
        // by lazy defers UniffiCleaner.create() until CLEANER is first read and, in Kotlin's
        // default synchronized mode, runs it once even with concurrent readers.
        UniffiCleaner.create()
    }

    init {
        // Kotlin runs this block when the object is first initialized, before any external
        // function on it can run, so every declaration above is bound first; if registration
        // throws, the object cannot be initialized.
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "netrunner_client"))
    }

}
