/* native-lib: CryptoUtil's bootstrap cipher before the key exchange.
 * g() is the CBC IV; w() encrypts and v() decrypts whole 16-byte blocks with AES-128-CBC (no padding;
 * CryptoUtil pads and unpads) under the bootstrap key. Key and IV are shared with stubs/StubServer.java. */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const uint8_t KEY[16] = {0xbd, 0xd1, 0x72, 0x10, 0x9b, 0x8c, 0xcb, 0x79, 0x1f, 0xf2, 0xc4, 0xd2, 0x36, 0xe2, 0x61, 0x30};
static const uint8_t IV[16] = {0x53, 0x7e, 0x66, 0x0f, 0xe5, 0xc8, 0x92, 0x95, 0x42, 0x9c, 0x87, 0xa5, 0x4e, 0xb9, 0xbd, 0x86};

static uint8_t sbox[256], inv[256];
static pthread_once_t sbox_once = PTHREAD_ONCE_INIT;

static uint8_t xt(uint8_t x) { return (uint8_t) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0)); }

static uint8_t mul(uint8_t a, uint8_t b) {
    uint8_t r = 0;
    while (b) { if (b & 1) r ^= a; a = xt(a); b >>= 1; }
    return r;
}

static void init_sbox(void) {
    for (int i = 0; i < 256; i++) {
        uint8_t x = 0;
        if (i) for (int j = 1; j < 256; j++) if (mul((uint8_t) i, (uint8_t) j) == 1) { x = (uint8_t) j; break; }
        uint8_t s = x;
        for (int k = 0; k < 4; k++) { x = (uint8_t) ((x << 1) | (x >> 7)); s ^= x; }
        s ^= 0x63;
        sbox[i] = s;
        inv[s] = (uint8_t) i;
    }
}

static void expand(uint8_t rk[176]) {
    uint8_t rc = 1;
    memcpy(rk, KEY, 16);
    for (int i = 16; i < 176; i += 4) {
        uint8_t t[4] = {rk[i - 4], rk[i - 3], rk[i - 2], rk[i - 1]};
        if (i % 16 == 0) {
            uint8_t f = t[0];
            t[0] = sbox[t[1]] ^ rc; t[1] = sbox[t[2]]; t[2] = sbox[t[3]]; t[3] = sbox[f];
            rc = xt(rc);
        }
        for (int j = 0; j < 4; j++) rk[i + j] = rk[i - 16 + j] ^ t[j];
    }
}

static void shift_rows(uint8_t *s, int dir) {
    uint8_t t[16];
    for (int c = 0; c < 4; c++)
        for (int r = 0; r < 4; r++) t[4 * c + r] = s[4 * ((c + dir * r + 4) % 4) + r];
    memcpy(s, t, 16);
}

static void mix(uint8_t *s, const uint8_t m[4]) {
    for (int c = 0; c < 4; c++) {
        uint8_t *p = s + 4 * c, a[4] = {p[0], p[1], p[2], p[3]};
        for (int r = 0; r < 4; r++)
            p[r] = mul(a[r], m[0]) ^ mul(a[(r + 1) % 4], m[1]) ^ mul(a[(r + 2) % 4], m[2]) ^ mul(a[(r + 3) % 4], m[3]);
    }
}

static void enc_block(uint8_t *s, const uint8_t *rk) {
    static const uint8_t m[4] = {2, 3, 1, 1};
    for (int i = 0; i < 16; i++) s[i] ^= rk[i];
    for (int round = 1; round <= 10; round++) {
        for (int i = 0; i < 16; i++) s[i] = sbox[s[i]];
        shift_rows(s, 1);
        if (round < 10) mix(s, m);
        for (int i = 0; i < 16; i++) s[i] ^= rk[16 * round + i];
    }
}

static void dec_block(uint8_t *s, const uint8_t *rk) {
    static const uint8_t m[4] = {14, 11, 13, 9};
    for (int i = 0; i < 16; i++) s[i] ^= rk[160 + i];
    for (int round = 9; round >= 0; round--) {
        shift_rows(s, -1);
        for (int i = 0; i < 16; i++) s[i] = inv[s[i]];
        for (int i = 0; i < 16; i++) s[i] ^= rk[16 * round + i];
        if (round > 0) mix(s, m);
    }
}

static jbyteArray cbc(JNIEnv *env, jbyteArray input, int encrypt) {
    uint8_t rk[176], chain[16], prev[16];
    jsize n = (*env)->GetArrayLength(env, input) / 16 * 16;
    uint8_t *buf = malloc(n ? n : 1);
    (*env)->GetByteArrayRegion(env, input, 0, n, (jbyte *) buf);
    pthread_once(&sbox_once, init_sbox);
    expand(rk);
    memcpy(chain, IV, 16);
    for (jsize off = 0; off < n; off += 16) {
        uint8_t *b = buf + off;
        if (encrypt) {
            for (int i = 0; i < 16; i++) b[i] ^= chain[i];
            enc_block(b, rk);
            memcpy(chain, b, 16);
        } else {
            memcpy(prev, b, 16);
            dec_block(b, rk);
            for (int i = 0; i < 16; i++) b[i] ^= chain[i];
            memcpy(chain, prev, 16);
        }
    }
    jbyteArray out = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) buf);
    free(buf);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_velnefen_slovenskezeleznice_util_CryptoUtil_g(JNIEnv *env, jclass cls) {
    jbyteArray out = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, out, 0, 16, (const jbyte *) IV);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_velnefen_slovenskezeleznice_util_CryptoUtil_w(JNIEnv *env, jclass cls, jbyteArray input, jobject context) {
    return cbc(env, input, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_velnefen_slovenskezeleznice_util_CryptoUtil_v(JNIEnv *env, jclass cls, jbyteArray input, jobject context) {
    return cbc(env, input, 0);
}
