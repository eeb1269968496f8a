/*
 * Stand-in for the native client core, which is not available here. It exports every function
 * that UniffiLib binds and relays a session's datagrams between the TUN fd and a UDP socket to
 * the remote, counting them on the manager. It does no tunnelling, encryption or routing.
 */
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdatomic.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } CallStatus;

/* The header of each object; the last reference calls destroy. */
typedef struct Obj { atomic_int refs; void (*destroy)(struct Obj *); } Obj;

typedef struct { Obj obj; atomic_uint_fast64_t rx_bytes, tx_bytes, rx_packets, tx_packets; } Manager;

typedef struct {
    Obj obj;
    Manager *manager;
    int sock, tun;
    atomic_int running;
    pthread_t thread;
} Session;

static atomic_int running_sessions;

RustBuffer ffi_netrunner_client_rustbuffer_alloc(int64_t size, CallStatus *status) {
    RustBuffer buf = { size, size, calloc(size > 0 ? size : 1, 1) };
    return buf;
}

RustBuffer ffi_netrunner_client_rustbuffer_from_bytes(ForeignBytes bytes, CallStatus *status) {
    RustBuffer buf = ffi_netrunner_client_rustbuffer_alloc(bytes.len, status);
    memcpy(buf.data, bytes.data, bytes.len);
    return buf;
}

void ffi_netrunner_client_rustbuffer_free(RustBuffer buf, CallStatus *status) { free(buf.data); }

RustBuffer ffi_netrunner_client_rustbuffer_reserve(RustBuffer buf, int64_t additional, CallStatus *status) {
    buf.capacity = buf.len + additional;
    buf.data = realloc(buf.data, buf.capacity > 0 ? buf.capacity : 1);
    return buf;
}

static RustBuffer string_buffer(const char *text) {
    RustBuffer buf = ffi_netrunner_client_rustbuffer_alloc(strlen(text), NULL);
    memcpy(buf.data, text, buf.len);
    return buf;
}

static void fail(CallStatus *status, const char *message) {
    status->code = 2;
    status->error_buf = string_buffer(message);
}

static int64_t retain(int64_t handle) {
    atomic_fetch_add(&((Obj *)(intptr_t)handle)->refs, 1);
    return handle;
}

static void release(int64_t handle) {
    Obj *obj = (Obj *)(intptr_t)handle;
    if (atomic_fetch_sub(&obj->refs, 1) == 1) obj->destroy(obj);
}

int64_t uniffi_netrunner_client_fn_clone_sessionmanager(int64_t handle, CallStatus *status) { return retain(handle); }
int64_t uniffi_netrunner_client_fn_clone_session(int64_t handle, CallStatus *status) { return retain(handle); }
void uniffi_netrunner_client_fn_free_sessionmanager(int64_t handle, CallStatus *status) { release(handle); }
void uniffi_netrunner_client_fn_free_session(int64_t handle, CallStatus *status) { release(handle); }

static void destroy_manager(Obj *obj) { free(obj); }

int64_t uniffi_netrunner_client_fn_constructor_sessionmanager_new(CallStatus *status) {
    Manager *manager = calloc(1, sizeof *manager);
    manager->obj.refs = 1;
    manager->obj.destroy = destroy_manager;
    return (intptr_t)manager;
}

static void put_u64(uint8_t *out, uint64_t value) {
    for (int i = 7; i >= 0; i--, value >>= 8) out[i] = (uint8_t)value;
}

RustBuffer uniffi_netrunner_client_fn_method_sessionmanager_get_traffic_stats(int64_t ptr, CallStatus *status) {
    Manager *manager = (Manager *)(intptr_t)ptr;
    RustBuffer buf = ffi_netrunner_client_rustbuffer_alloc(32, status);
    put_u64(buf.data, manager->rx_bytes);
    put_u64(buf.data + 8, manager->tx_bytes);
    put_u64(buf.data + 16, manager->rx_packets);
    put_u64(buf.data + 24, manager->tx_packets);
    release(ptr);
    return buf;
}

RustBuffer uniffi_netrunner_client_fn_func_connection_status_string(CallStatus *status) {
    return string_buffer(running_sessions > 0 ? "connected" : "disconnected");
}

static void *relay(void *arg) {
    Session *session = arg;
    Manager *manager = session->manager;
    uint8_t packet[65536];
    struct pollfd fds[2] = { { session->sock, POLLIN, 0 }, { session->tun, POLLIN, 0 } };
    while (session->running) {
        if (poll(fds, session->tun >= 0 ? 2 : 1, 100) <= 0) continue;
        ssize_t n;
        if ((fds[1].revents & POLLIN) && (n = read(session->tun, packet, sizeof packet)) >= 0) {
            manager->tx_bytes += n;
            manager->tx_packets++;
            send(session->sock, packet, n, 0);
        }
        if ((fds[0].revents & POLLIN) && (n = recv(session->sock, packet, sizeof packet, 0)) >= 0) {
            manager->rx_bytes += n;
            manager->rx_packets++;
            if (session->tun >= 0) write(session->tun, packet, n);
        }
    }
    return NULL;
}

/* Ends the relay once; a second call does nothing. */
static void stop_relay(Session *session) {
    if (atomic_exchange(&session->running, 0)) {
        pthread_join(session->thread, NULL);
        close(session->sock);
        running_sessions--;
    }
}

void uniffi_netrunner_client_fn_method_session_stop(int64_t ptr, CallStatus *status) {
    stop_relay((Session *)(intptr_t)ptr);
    release(ptr);
}

static void destroy_session(Obj *obj) {
    Session *session = (Session *)obj;
    stop_relay(session);
    release((intptr_t)session->manager);
    free(session);
}

static uint32_t get_u32(const uint8_t *in) {
    return (uint32_t)in[0] << 24 | (uint32_t)in[1] << 16 | (uint32_t)in[2] << 8 | in[3];
}

/* Opens a UDP socket connected to "host:port", or returns -1. */
static int connect_remote(char *address) {
    char *colon = strrchr(address, ':');
    if (colon == NULL || colon == address) return -1;
    *colon = '\0';
    struct addrinfo hints = { .ai_socktype = SOCK_DGRAM }, *found;
    if (getaddrinfo(address, colon + 1, &hints, &found) != 0) return -1;
    int sock = socket(found->ai_family, SOCK_DGRAM, 0);
    if (sock >= 0 && connect(sock, found->ai_addr, found->ai_addrlen) != 0) {
        close(sock);
        sock = -1;
    }
    freeaddrinfo(found);
    return sock;
}

int64_t uniffi_netrunner_client_fn_method_sessionmanager_spawn_session(int64_t ptr, RustBuffer params, CallStatus *status) {
    uint32_t address_len = get_u32(params.data);
    char *address = strndup((char *)params.data + 4, address_len);
    const uint8_t *next = params.data + 4 + address_len;
    next += 4 + get_u32(next);  /* sni */
    int tun = *next ? (int)get_u32(next + 1) : -1;
    ffi_netrunner_client_rustbuffer_free(params, status);

    int sock = connect_remote(address);
    free(address);
    if (sock < 0) {
        fail(status, "cannot reach the remote address");
        release(ptr);
        return 0;
    }
    Session *session = calloc(1, sizeof *session);
    session->obj.refs = 1;
    session->obj.destroy = destroy_session;
    session->manager = (Manager *)(intptr_t)ptr;  /* takes over the handle that was passed in */
    session->sock = sock;
    session->tun = tun;
    session->running = 1;
    running_sessions++;
    pthread_create(&session->thread, NULL, relay, session);
    return (intptr_t)session;
}

/* The async functions are exported only so that registration succeeds; nothing calls them. */
#define FUTURE(name) \
    void ffi_netrunner_client_rust_future_poll_##name(int64_t handle, void *callback, int64_t data) {} \
    void ffi_netrunner_client_rust_future_cancel_##name(int64_t handle) {} \
    void ffi_netrunner_client_rust_future_free_##name(int64_t handle) {}
#define FUTURE_OF(name, type) \
    FUTURE(name) \
    type ffi_netrunner_client_rust_future_complete_##name(int64_t handle, CallStatus *status) { return (type){0}; }

FUTURE_OF(u8, uint8_t)
FUTURE_OF(i8, int8_t)
FUTURE_OF(u16, uint16_t)
FUTURE_OF(i16, int16_t)
FUTURE_OF(u32, uint32_t)
FUTURE_OF(i32, int32_t)
FUTURE_OF(u64, uint64_t)
FUTURE_OF(i64, int64_t)
FUTURE_OF(f32, float)
FUTURE_OF(f64, double)
FUTURE_OF(rust_buffer, RustBuffer)
FUTURE(void)
void ffi_netrunner_client_rust_future_complete_void(int64_t handle, CallStatus *status) {}
