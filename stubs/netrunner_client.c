/*
 * Stand-in for the native client core, which is not available here. It exports every function
 * that UniffiLib binds and relays a session's datagrams between the TUN fd and a UDP socket to
 * the remote, counting them on the manager. It does no tunnelling, encryption or routing.
 */
#include <arpa/inet.h>
#include <endian.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdatomic.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define FFI(name) ffi_netrunner_client_##name
#define FN(name) uniffi_netrunner_client_fn_##name

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } CallStatus;

/*
 * A manager or a session, freed by its last release. A manager counts rx bytes, tx bytes, rx
 * packets and tx packets, the order of VpnTrafficStats. A session holds its manager.
 */
typedef struct Obj {
    atomic_int refs;
    atomic_uint_fast64_t counts[4];
    struct Obj *manager;
    int sock, tun;
    atomic_int running;
    pthread_t thread;
} Obj;

static atomic_int running_sessions;

RustBuffer FFI(rustbuffer_alloc)(int64_t size, CallStatus *status) {
    return (RustBuffer){ size, size, calloc(size > 0 ? size : 1, 1) };
}

RustBuffer FFI(rustbuffer_from_bytes)(ForeignBytes bytes, CallStatus *status) {
    RustBuffer buf = FFI(rustbuffer_alloc)(bytes.len, status);
    memcpy(buf.data, bytes.data, bytes.len);
    return buf;
}

void FFI(rustbuffer_free)(RustBuffer buf, CallStatus *status) { free(buf.data); }

RustBuffer FFI(rustbuffer_reserve)(RustBuffer buf, int64_t additional, CallStatus *status) {
    buf.capacity = buf.len + additional;
    buf.data = realloc(buf.data, buf.capacity > 0 ? buf.capacity : 1);
    return buf;
}

static RustBuffer string_buffer(const char *text) {
    return FFI(rustbuffer_from_bytes)((ForeignBytes){ strlen(text), (const uint8_t *)text }, NULL);
}

static Obj *new_obj(void) {
    Obj *obj = calloc(1, sizeof *obj);
    obj->refs = 1;
    return obj;
}

/* Ends a session's relay once; a second call does nothing. */
static void stop_relay(Obj *session) {
    if (atomic_exchange(&session->running, 0)) {
        pthread_join(session->thread, NULL);
        close(session->sock);
        running_sessions--;
    }
}

static int64_t retain(int64_t handle) {
    atomic_fetch_add(&((Obj *)handle)->refs, 1);
    return handle;
}

static void release(int64_t handle) {
    Obj *obj = (Obj *)handle;
    if (atomic_fetch_sub(&obj->refs, 1) > 1) return;
    if (obj->manager) {
        stop_relay(obj);
        release((int64_t)obj->manager);
    }
    free(obj);
}

int64_t FN(clone_sessionmanager)(int64_t handle, CallStatus *status) { return retain(handle); }
int64_t FN(clone_session)(int64_t handle, CallStatus *status) { return retain(handle); }
void FN(free_sessionmanager)(int64_t handle, CallStatus *status) { release(handle); }
void FN(free_session)(int64_t handle, CallStatus *status) { release(handle); }

int64_t FN(constructor_sessionmanager_new)(CallStatus *status) { return (int64_t)new_obj(); }

RustBuffer FN(method_sessionmanager_get_traffic_stats)(int64_t ptr, CallStatus *status) {
    RustBuffer buf = FFI(rustbuffer_alloc)(32, status);
    for (int i = 0; i < 4; i++) {
        uint64_t count = htobe64(((Obj *)ptr)->counts[i]);
        memcpy(buf.data + 8 * i, &count, 8);
    }
    release(ptr);
    return buf;
}

RustBuffer FN(func_connection_status_string)(CallStatus *status) {
    return string_buffer(running_sessions > 0 ? "connected" : "disconnected");
}

/* Counts a packet of n bytes (when n >= 0) as rx or tx before passing it on. */
static int counted(Obj *manager, int tx, ssize_t n) {
    if (n < 0) return 0;
    manager->counts[tx] += n;
    manager->counts[2 + tx]++;
    return 1;
}

static void *relay(void *arg) {
    Obj *session = arg;
    uint8_t packet[65536];
    struct pollfd fds[2] = { { session->sock, POLLIN, 0 }, { session->tun, POLLIN, 0 } };
    while (session->running) {
        if (poll(fds, session->tun >= 0 ? 2 : 1, 100) <= 0) continue;
        ssize_t n;
        if ((fds[1].revents & POLLIN) && counted(session->manager, 1, n = read(session->tun, packet, sizeof packet)))
            send(session->sock, packet, n, 0);
        if ((fds[0].revents & POLLIN) && counted(session->manager, 0, n = recv(session->sock, packet, sizeof packet, 0)))
            n = write(session->tun, packet, n);
    }
    return NULL;
}

void FN(method_session_stop)(int64_t ptr, CallStatus *status) {
    stop_relay((Obj *)ptr);
    release(ptr);
}

/* Opens a UDP socket connected to "host:port", or returns -1. */
static int connect_remote(char *address) {
    char *colon = strrchr(address, ':');
    struct addrinfo hints = { .ai_socktype = SOCK_DGRAM }, *found;
    if (colon == NULL || colon == address) return -1;
    *colon = '\0';
    if (getaddrinfo(address, colon + 1, &hints, &found) != 0) return -1;
    int sock = socket(found->ai_family, SOCK_DGRAM, 0);
    if (sock >= 0 && connect(sock, found->ai_addr, found->ai_addrlen) != 0) {
        close(sock);
        sock = -1;
    }
    freeaddrinfo(found);
    return sock;
}

static uint32_t get_u32(const uint8_t *in) {
    uint32_t value;
    memcpy(&value, in, 4);
    return ntohl(value);
}

/* Reads remoteAddress, sni and tunFd, the first fields of SessionParams. */
int64_t FN(method_sessionmanager_spawn_session)(int64_t ptr, RustBuffer params, CallStatus *status) {
    uint32_t length = get_u32(params.data);
    char *address = strndup((char *)params.data + 4, length);
    const uint8_t *tun_fd = params.data + 8 + length + get_u32(params.data + 4 + length);
    int tun = *tun_fd ? (int)get_u32(tun_fd + 1) : -1;
    FFI(rustbuffer_free)(params, status);
    int sock = connect_remote(address);
    free(address);
    if (sock < 0) {
        status->code = 2;
        status->error_buf = string_buffer("cannot reach the remote address");
        release(ptr);
        return 0;
    }
    Obj *session = new_obj();
    session->manager = (Obj *)ptr; /* keeps the handle that was passed in */
    session->sock = sock;
    session->tun = tun;
    session->running = 1;
    running_sessions++;
    pthread_create(&session->thread, NULL, relay, session);
    return (int64_t)session;
}

/* The async functions are exported only so that registration succeeds; nothing calls them. */
#define FUTURE(name) \
    void FFI(rust_future_poll_##name)(int64_t handle, void *callback, int64_t data) {} \
    void FFI(rust_future_cancel_##name)(int64_t handle) {} \
    void FFI(rust_future_free_##name)(int64_t handle) {}
#define FUTURE_OF(name, type) \
    FUTURE(name) type FFI(rust_future_complete_##name)(int64_t handle, CallStatus *status) { return (type){0}; }

FUTURE_OF(u8, uint8_t) FUTURE_OF(i8, int8_t) FUTURE_OF(u16, uint16_t) FUTURE_OF(i16, int16_t)
FUTURE_OF(u32, uint32_t) FUTURE_OF(i32, int32_t) FUTURE_OF(u64, uint64_t) FUTURE_OF(i64, int64_t)
FUTURE_OF(f32, float) FUTURE_OF(f64, double) FUTURE_OF(rust_buffer, RustBuffer)
FUTURE(void) void FFI(rust_future_complete_void)(int64_t handle, CallStatus *status) {}
