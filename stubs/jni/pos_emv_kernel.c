/*
 * Stand-in for libPOS_EMV_Kernel.so, the terminal's native EMV level 2 kernel behind
 * com.gardatia.jni.BwKernel (not available), for this build.
 *
 * It answers BwKernel's eleven native methods: the parameter blocks (terminal data, AID and CAPK
 * lists, exception file, revocation list) are kept as sent, and StartKernelFun runs a transaction,
 * reaching the card and the application through BwKernel.CallbackProcessEntryPoint(cmd, data, len):
 * data and reply are BER-TLV written as hex text, the same blocks com.gardatia.jni.KernelFun
 * parses and builds.
 *
 * Contact (EMV): application selection over the AID list, GET PROCESSING OPTIONS, READ RECORD,
 * processing restrictions, cardholder verification by the card's CVM list (offline plain-text
 * PIN, online PIN, signature, no CVM), terminal risk management (floor limit, random selection),
 * terminal action analysis against the TACs and IACs, GENERATE AC, the online request, issuer
 * authentication and scripts, and the second GENERATE AC. Offline data authentication is not
 * performed (TVR byte 1 bit 8 is set). Contactless runs the same card reading and asks for an
 * online cryptogram in one tap; a swiped card goes online with its track 2.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef unsigned char u8;

/* Callback commands (the low byte KernelFun switches on). */
#define CB_APDU 0xE2
#define CB_RANDOM 0xD1
#define CB_UIRD_MSG 0xD3
#define CB_REPORT 0xD4
#define CB_ONLINE 0xD5
#define CB_SELECT_APP 0xDC
#define CB_APP_CONFIRM 0xA0
#define CB_PLAIN_PIN 0xD9
#define CB_ONLINE_PIN 0xD8
#define CB_KERNEL_MODE 0xE3

/* User interface messages (UserInterfaceRequestData.MessageIdentifier). */
#define MSG_APPROVED 0x03
#define MSG_DECLINED 0x07
#define MSG_AUTHORISING 0x1B
#define MSG_NO_APP 0x34
#define MSG_CARD_BLOCKED 0x32
#define MSG_TERMINATED 0x39
#define MSG_NO_LOG 0x40

/* Outcome status (OutcomeParameterSet.Status). */
#define OUT_APPROVED 0x10
#define OUT_DECLINED 0x20
#define OUT_ONLINE 0x30
#define OUT_END 0x40

/* PINVerifyResult codes. */
#define PIN_SUC 0
#define PIN_ERROR 1
#define PIN_BLOCK 2
#define PIN_NONE 3
#define PIN_CANCEL 4
#define PIN_TIMEOUT 5
#define PIN_ICC_ERR 6

#define EXEC_PICC 0x60
#define EXEC_ICC 0x61
#define EXEC_MAG 0x62

/* ---------------------------------------------------------------- data store */

typedef struct {
    unsigned tag;
    int len;
    u8 v[256];
} item;

typedef struct {
    item it[192];
    int n;
} dict;

typedef struct {
    u8 b[4096];
    int n;
} buf;

typedef struct {
    u8 *data;
    int len;
} blob;

static blob g_params[20];
static blob g_aids[64];
static int g_aid_count;
static blob g_capks[64];
static int g_capk_count;
static blob g_exceptions;
static blob g_revocations;

/* One transaction. */
static dict g_term, g_card;
static u8 g_tvr[5], g_tsi[2], g_cvm[3];
static long long g_amount;
static int g_exec_mode;
static const blob *g_aid; /* the selected AID entry */

static JNIEnv *g_env;
static jclass g_class;
static jmethodID g_callback;

static void store(blob *b, const u8 *data, int len) {
    free(b->data);
    b->data = malloc(len > 0 ? len : 1);
    memcpy(b->data, data, len);
    b->len = len;
}

static item *get(dict *d, unsigned tag) {
    for (int i = 0; i < d->n; i++)
        if (d->it[i].tag == tag) return &d->it[i];
    return NULL;
}

static void set(dict *d, unsigned tag, const u8 *v, int len) {
    item *it = get(d, tag);
    if (!it) {
        if (d->n >= (int) (sizeof d->it / sizeof d->it[0])) return;
        it = &d->it[d->n++];
        it->tag = tag;
    }
    if (len > (int) sizeof it->v) len = sizeof it->v;
    memcpy(it->v, v, len);
    it->len = len;
}

/* Terminal data first, then card data. */
static item *lookup(unsigned tag) {
    item *it = get(&g_term, tag);
    return it ? it : get(&g_card, tag);
}

/* ---------------------------------------------------------------- BER-TLV */

static int first_byte(unsigned tag) {
    while (tag > 0xFF) tag >>= 8;
    return tag;
}

/* Next TLV at *pos (00 and FF padding skipped): 1 read, 0 end of data, -1 malformed. */
static int tlv_next(const u8 *p, int n, int *pos, unsigned *tag, const u8 **val, int *len) {
    int i = *pos;
    while (i < n && (p[i] == 0x00 || p[i] == 0xFF)) i++;
    if (i >= n) return 0;
    unsigned t = p[i++];
    if ((t & 0x1F) == 0x1F) {
        do {
            if (i >= n) return -1;
            t = (t << 8) | p[i];
        } while (p[i++] & 0x80);
    }
    if (i >= n) return -1;
    int l = p[i++];
    if (l & 0x80) {
        int k = l & 0x7F;
        if (k < 1 || k > 3 || i + k > n) return -1;
        for (l = 0; k > 0; k--) l = (l << 8) | p[i++];
    }
    if (i + l > n) return -1;
    *tag = t;
    *val = p + i;
    *len = l;
    *pos = i + l;
    return 1;
}

static int tlv_find(const u8 *p, int n, unsigned want, const u8 **val, int *len) {
    int pos = 0, l;
    unsigned t;
    const u8 *v;
    while (tlv_next(p, n, &pos, &t, &v, &l) > 0) {
        if (t == want) {
            *val = v;
            *len = l;
            return 1;
        }
        if ((first_byte(t) & 0x20) && tlv_find(v, l, want, val, len)) return 1;
    }
    return 0;
}

/* Every primitive TLV (inside templates too) into the dictionary; 0 when malformed. */
static int tlv_collect(const u8 *p, int n, dict *d) {
    int pos = 0, l, r;
    unsigned t;
    const u8 *v;
    while ((r = tlv_next(p, n, &pos, &t, &v, &l)) > 0) {
        if (first_byte(t) & 0x20) {
            if (!tlv_collect(v, l, d)) return 0;
        } else {
            set(d, t, v, l);
        }
    }
    return r == 0;
}

static void put(buf *o, unsigned tag, const u8 *v, int len) {
    u8 tb[4];
    int tn = 0;
    for (unsigned t = tag; t; t >>= 8) tb[tn++] = t & 0xFF;
    if ((size_t) (o->n + tn + 4 + len) > sizeof o->b) return;
    while (tn) o->b[o->n++] = tb[--tn];
    if (len < 0x80) {
        o->b[o->n++] = len;
    } else if (len <= 0xFF) {
        o->b[o->n++] = 0x81;
        o->b[o->n++] = len;
    } else {
        o->b[o->n++] = 0x82;
        o->b[o->n++] = len >> 8;
        o->b[o->n++] = len & 0xFF;
    }
    memcpy(o->b + o->n, v, len);
    o->n += len;
}

static void put_item(buf *o, unsigned tag) {
    item *it = lookup(tag);
    if (it) put(o, tag, it->v, it->len);
}

static void put_byte(buf *o, unsigned tag, int value) {
    u8 b = value;
    put(o, tag, &b, 1);
}

/* ---------------------------------------------------------------- numbers */

/* Decimal digits (blank as 0) packed into len BCD bytes, right-aligned. */
static void digits_to_bcd(const char *s, int slen, u8 *out, int len) {
    memset(out, 0, len);
    for (int i = slen - 1, k = len * 2 - 1; i >= 0 && k >= 0; i--, k--) {
        int d = (s[i] >= '0' && s[i] <= '9') ? s[i] - '0' : 0;
        out[k / 2] |= (k % 2) ? d : d << 4;
    }
}

static void amount_to_bcd(long long amount, u8 *out) {
    char s[21];
    snprintf(s, sizeof s, "%012lld", amount % 1000000000000LL);
    digits_to_bcd(s, 12, out, 6);
}

static long long bcd_value(const u8 *v, int len) {
    long long r = 0;
    for (int i = 0; i < len; i++) r = r * 100 + (v[i] >> 4) * 10 + (v[i] & 0x0F);
    return r;
}

static long long be_value(const u8 *v, int len) {
    long long r = 0;
    for (int i = 0; i < len; i++) r = (r << 8) | v[i];
    return r;
}

static long long ascii_value(const u8 *v, int len) {
    long long r = 0;
    for (int i = 0; i < len; i++)
        if (v[i] >= '0' && v[i] <= '9') r = r * 10 + (v[i] - '0');
    return r;
}

/* A BCD date YYMMDD as YYYYMMDD. */
static long date_value(const u8 *v) {
    long y = (v[0] >> 4) * 10 + (v[0] & 0x0F);
    return (y < 50 ? 20000000 : 19000000) + y * 10000 + bcd_value(v + 1, 2);
}

/* ---------------------------------------------------------------- callbacks */

static char *to_hex(const u8 *p, int n) {
    static const char digits[] = "0123456789ABCDEF";
    char *s = malloc(n * 2 + 1);
    for (int i = 0; i < n; i++) {
        s[2 * i] = digits[p[i] >> 4];
        s[2 * i + 1] = digits[p[i] & 0x0F];
    }
    s[n * 2] = 0;
    return s;
}

static int from_hex(const char *s, u8 *out, int max) {
    int n = strlen(s) / 2;
    if (n > max) n = max;
    for (int i = 0; i < n; i++) {
        unsigned v;
        if (sscanf(s + 2 * i, "%2x", &v) != 1) return -1;
        out[i] = v;
    }
    return n;
}

/* Sends a TLV block to BwKernel.CallbackProcessEntryPoint; the reply's bytes, or -1 for none. */
static int call(int cmd, const buf *data, u8 *reply, int max) {
    JNIEnv *env = g_env;
    char *hex = to_hex(data->b, data->n);
    int hn = strlen(hex);
    jbyteArray arr = (*env)->NewByteArray(env, hn);
    (*env)->SetByteArrayRegion(env, arr, 0, hn, (const jbyte *) hex);
    free(hex);
    jstring answer = (*env)->CallStaticObjectMethod(env, g_class, g_callback, cmd, arr, hn);
    (*env)->DeleteLocalRef(env, arr);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return -1;
    }
    if (!answer) return -1;
    const char *s = (*env)->GetStringUTFChars(env, answer, NULL);
    int n = from_hex(s, reply, max);
    (*env)->ReleaseStringUTFChars(env, answer, s);
    (*env)->DeleteLocalRef(env, answer);
    return n;
}

/* An APDU to the card: 0 with the response and status word, -1 when the card cannot be reached. */
static int apdu(const u8 *cmd, int clen, u8 *rsp, int *rlen, unsigned *sw) {
    buf q = {.n = 0};
    u8 r[1024];
    const u8 *v;
    int l;
    put(&q, 0xDF01, cmd, clen);
    int n = call(CB_APDU, &q, r, sizeof r);
    if (n < 0 || tlv_find(r, n, 0xDF05, &v, &l) || !tlv_find(r, n, 0xDF07, &v, &l) || l != 2) return -1;
    *sw = v[0] << 8 | v[1];
    *rlen = 0;
    if (tlv_find(r, n, 0xDF06, &v, &l)) {
        memcpy(rsp, v, l);
        *rlen = l;
    }
    return 0;
}

/* The transaction's outcome to the application: outcome set, user interface data, EMV data. */
static void report(int message, int status, int cvm, const buf *data) {
    buf q = {.n = 0};
    u8 outcome[8] = {status, 0xF0, 0xF0, cvm, 0x00, 0xF0, 0xFF, 0x00};
    u8 uird[22];
    memset(uird, 0, sizeof uird);
    uird[0] = message;
    amount_to_bcd(g_amount, uird + 14);
    item *currency = lookup(0x5F2A);
    if (currency && currency->len == 2) memcpy(uird + 20, currency->v, 2);
    put(&q, 0x9F72, outcome, 8);
    put(&q, 0x9F73, uird, 22);
    put(&q, 0x9F71, data ? data->b : (const u8 *) "", data ? data->n : 0);
    u8 r[16];
    call(CB_REPORT, &q, r, sizeof r);
}

/* ---------------------------------------------------------------- terminal data */

static int is_numeric(unsigned tag) {
    static const unsigned n[] = {0x9F02, 0x9F03, 0x5F2A, 0x9F1A, 0x9A, 0x9C, 0x9F21, 0x9F41, 0x5F36,
                                 0x9F15, 0x9F39, 0x5F34, 0x9F3C, 0x9F3D};
    for (size_t i = 0; i < sizeof n / sizeof n[0]; i++)
        if (n[i] == tag) return 1;
    return 0;
}

static void live_data(void) {
    set(&g_term, 0x95, g_tvr, 5);
    set(&g_term, 0x9B, g_tsi, 2);
    set(&g_term, 0x9F34, g_cvm, 3);
    u8 a[6], b[4];
    amount_to_bcd(g_amount, a);
    set(&g_term, 0x9F02, a, 6);
    for (int i = 0; i < 4; i++) b[i] = (g_amount >> (24 - 8 * i)) & 0xFF;
    set(&g_term, 0x81, b, 4);
}

/* The data a data object list asks for, each value fitted to its length. */
static void build_dol(const u8 *dol, int dlen, buf *o) {
    live_data();
    int i = 0;
    o->n = 0;
    while (i < dlen) {
        unsigned tag = dol[i++];
        if ((tag & 0x1F) == 0x1F)
            while (i < dlen) {
                tag = (tag << 8) | dol[i];
                if (!(dol[i++] & 0x80)) break;
            }
        if (i >= dlen) break;
        int len = dol[i++];
        if ((size_t) (o->n + len) > sizeof o->b) break;
        u8 *dst = o->b + o->n;
        memset(dst, 0, len);
        item *it = lookup(tag);
        if (it) {
            if (is_numeric(tag)) {
                int k = it->len < len ? it->len : len;
                memcpy(dst + len - k, it->v + it->len - k, k);
            } else {
                memcpy(dst, it->v, it->len < len ? it->len : len);
            }
        }
        o->n += len;
    }
}

/* Terminal data from a TerminalInfoKernel block (text fields as the Java side writes them). */
static void terminal_info(const u8 *p, int n) {
    const u8 *v;
    int l;
    u8 b[2];
    if (tlv_find(p, n, 0x9F01, &v, &l)) set(&g_term, 0x9F1C, v, l);
    if (tlv_find(p, n, 0x9F02, &v, &l)) {
        digits_to_bcd((const char *) v, l, b, 2);
        set(&g_term, 0x9F1A, b, 2);
    }
    if (tlv_find(p, n, 0x9F04, &v, &l)) set(&g_term, 0x9F16, v, l);
    if (tlv_find(p, n, 0x9F05, &v, &l)) {
        digits_to_bcd((const char *) v, l, b, 2);
        set(&g_term, 0x9F15, b, 2);
    }
    if (tlv_find(p, n, 0x9F06, &v, &l)) set(&g_term, 0x9F4E, v, l);
    if (tlv_find(p, n, 0x9F07, &v, &l)) {
        digits_to_bcd((const char *) v, l, b, 2);
        set(&g_term, 0x5F2A, b, 2);
    }
    if (tlv_find(p, n, 0x9F08, &v, &l)) {
        digits_to_bcd((const char *) v, l, b, 1);
        set(&g_term, 0x5F36, b, 1);
    }
    if (tlv_find(p, n, 0x9F11, &v, &l)) set(&g_term, 0x9F1E, v, l);
}

/* AidKernel numbers are the BCD of their decimal text. */
static long long aid_number(unsigned tag, long long absent) {
    const u8 *v;
    int l;
    return g_aid && tlv_find(g_aid->data, g_aid->len, tag, &v, &l) ? bcd_value(v, l) : absent;
}

static int aid_bytes(unsigned tag, const u8 **v, int *l) {
    return g_aid && tlv_find(g_aid->data, g_aid->len, tag, v, l);
}

/* The terminal data an AID entry sets once it is selected. */
static void aid_data(void) {
    const u8 *v;
    int l;
    u8 b[4];
    if (aid_bytes(0x9F01, &v, &l)) set(&g_term, 0x9F06, v, l);
    if (aid_bytes(0x9F02, &v, &l)) set(&g_term, 0x9F09, v, l);
    if (aid_bytes(0x9F18, &v, &l)) set(&g_term, 0x9F35, v, l);
    if (aid_bytes(0x9F20, &v, &l)) set(&g_term, 0x9F33, v, l);
    if (aid_bytes(0x9F21, &v, &l)) set(&g_term, 0x9F40, v, l);
    if (aid_bytes(0x9F17, &v, &l)) set(&g_term, 0x9F01, v, l);
    if (aid_bytes(0x9F22, &v, &l)) terminal_info(v, l);
    long long floor = aid_number(0x9F08, 0);
    for (int i = 0; i < 4; i++) b[i] = (floor >> (24 - 8 * i)) & 0xFF;
    set(&g_term, 0x9F1B, b, 4);
}

/* ---------------------------------------------------------------- selection and reading */

typedef struct {
    const blob *entry;
    u8 name[16];
    int name_len;
    char label[17];
    int priority;
} candidate;

static int select_aid(const u8 *aid, int len, u8 *rsp, int *rlen, unsigned *sw) {
    u8 cmd[32] = {0x00, 0xA4, 0x04, 0x00, len};
    memcpy(cmd + 5, aid, len);
    cmd[5 + len] = 0x00;
    return apdu(cmd, 6 + len, rsp, rlen, sw);
}

/*
 * The AIDs of the list that the card answers to, by priority. Returns the count, -1 when the card
 * is lost, -2 when the card is blocked.
 */
static int candidates(candidate *c, int max) {
    int count = 0;
    for (int i = 0; i < g_aid_count && count < max; i++) {
        const u8 *aid, *v, *flag;
        int alen, l, rlen, flen;
        u8 rsp[512];
        unsigned sw;
        if (!tlv_find(g_aids[i].data, g_aids[i].len, 0x9F01, &aid, &alen) || alen > 16) continue;
        if (select_aid(aid, alen, rsp, &rlen, &sw) < 0) return -1;
        if (sw == 0x6A81) return -2;
        if (sw != 0x9000 || !tlv_find(rsp, rlen, 0x84, &v, &l) || l > 16) continue;
        /* A longer name matches only when the entry allows partial selection. */
        int partial = tlv_find(g_aids[i].data, g_aids[i].len, 0x9F03, &flag, &flen);
        if (l < alen || memcmp(v, aid, alen) != 0 || (l > alen && !partial)) continue;
        candidate *k = &c[count++];
        k->entry = &g_aids[i];
        memcpy(k->name, v, l);
        k->name_len = l;
        memset(k->label, 0, sizeof k->label);
        if (tlv_find(rsp, rlen, 0x50, &v, &l)) memcpy(k->label, v, l > 16 ? 16 : l);
        k->priority = tlv_find(rsp, rlen, 0x87, &v, &l) ? (v[0] & 0x0F) : 15;
    }
    for (int i = 1; i < count; i++)
        for (int j = i; j > 0 && c[j].priority < c[j - 1].priority; j--) {
            candidate t = c[j];
            c[j] = c[j - 1];
            c[j - 1] = t;
        }
    return count;
}

/* The cardholder's choice among several candidates (DF13 of the reply), -1 for none. */
static int choose(candidate *c, int count) {
    buf q = {.n = 0};
    u8 n = count, r[64];
    const u8 *v;
    int l;
    put(&q, 0xDF10, &n, 1);
    for (int i = 0; i < count; i++) {
        buf app = {.n = 0};
        char *hex = to_hex(c[i].name, c[i].name_len);
        put(&app, 0xDF11, (const u8 *) c[i].label, strlen(c[i].label));
        put(&app, 0xDF12, (const u8 *) hex, strlen(hex));
        free(hex);
        put(&q, 0xDF30 + i, app.b, app.n);
    }
    int rn = call(CB_SELECT_APP, &q, r, sizeof r);
    if (rn < 0 || !tlv_find(r, rn, 0xDF13, &v, &l)) return -1;
    int index = bcd_value(v, l);
    return index < count ? index : -1;
}

static void kernel_mode(const u8 *aid) {
    static const struct {
        const char *rid;
        int mode;
    } kernels[] = {{"\xA0\x00\x00\x00\x03", 2}, {"\xA0\x00\x00\x00\x04", 3}, {"\xA0\x00\x00\x01\x52", 4},
                   {"\xA0\x00\x00\x00\x25", 5}, {"\xA0\x00\x00\x00\x65", 6}, {"\xA0\x00\x00\x06\x58", 7},
                   {"\xA0\x00\x00\x05\x24", 8}, {"\xA0\x00\x00\x03\x33", 1}};
    u8 mode = 0, r[8];
    if (g_exec_mode == EXEC_PICC)
        for (size_t i = 0; i < sizeof kernels / sizeof kernels[0]; i++)
            if (memcmp(aid, kernels[i].rid, 5) == 0) mode = kernels[i].mode;
    buf q = {.n = 0};
    put(&q, 0xDF0F, &mode, 1);
    call(CB_KERNEL_MODE, &q, r, sizeof r);
}

/* GET PROCESSING OPTIONS and READ RECORD: 0, or the message ending the transaction. */
static int read_application(void) {
    u8 rsp[512], cmd[300];
    int rlen;
    unsigned sw;
    const u8 *v;
    int l;
    buf pdol = {.n = 0};
    item *dol = get(&g_card, 0x9F38);
    if (dol) build_dol(dol->v, dol->len, &pdol);
    int n = 0;
    cmd[n++] = 0x80;
    cmd[n++] = 0xA8;
    cmd[n++] = 0x00;
    cmd[n++] = 0x00;
    cmd[n++] = pdol.n + 2;
    cmd[n++] = 0x83;
    cmd[n++] = pdol.n;
    memcpy(cmd + n, pdol.b, pdol.n);
    n += pdol.n;
    cmd[n++] = 0x00;
    if (apdu(cmd, n, rsp, &rlen, &sw) < 0) return MSG_NO_APP;
    if (sw != 0x9000) return MSG_TERMINATED;
    if (rlen > 4 && rsp[0] == 0x80) {
        set(&g_card, 0x82, rsp + 2, 2);
        set(&g_card, 0x94, rsp + 4, rsp[1] - 2);
    } else if (!tlv_collect(rsp, rlen, &g_card)) {
        return MSG_TERMINATED;
    }
    item *afl = get(&g_card, 0x94);
    for (int i = 0; afl && i + 3 < afl->len; i += 4) {
        int sfi = afl->v[i] >> 3;
        for (int rec = afl->v[i + 1]; rec <= afl->v[i + 2]; rec++) {
            u8 read[] = {0x00, 0xB2, rec, (sfi << 3) | 4, 0x00};
            if (apdu(read, 5, rsp, &rlen, &sw) < 0) return MSG_NO_APP;
            if (sw != 0x9000 || rlen < 2 || rsp[0] != 0x70 || !tlv_collect(rsp, rlen, &g_card))
                return MSG_TERMINATED;
        }
    }
    if (!get(&g_card, 0x82) || !get(&g_card, 0x5A) || !get(&g_card, 0x5F24) || !get(&g_card, 0x8C) ||
        (g_exec_mode == EXEC_ICC && !get(&g_card, 0x8D))) {
        g_tvr[0] |= 0x20; /* ICC data missing */
        return MSG_TERMINATED;
    }
    /* Exception file: the PAN of an entry is its tag 9F01. */
    item *pan = get(&g_card, 0x5A);
    int pos = 0;
    unsigned t;
    while (g_exceptions.data && tlv_next(g_exceptions.data, g_exceptions.len, &pos, &t, &v, &l) > 0) {
        const u8 *p;
        int pl;
        if (tlv_find(v, l, 0x9F01, &p, &pl) && pl == pan->len && memcmp(p, pan->v, pl) == 0) g_tvr[0] |= 0x10;
    }
    return 0;
}

/* ---------------------------------------------------------------- risk and verification */

static void processing_restrictions(void) {
    item *card_version = get(&g_card, 0x9F08), *term_version = get(&g_term, 0x9F09);
    item *today = get(&g_term, 0x9A), *expiry = get(&g_card, 0x5F24), *effective = get(&g_card, 0x5F25);
    if (card_version && term_version && (card_version->len != term_version->len ||
                                         memcmp(card_version->v, term_version->v, card_version->len)))
        g_tvr[1] |= 0x80;
    if (today && expiry && date_value(expiry->v) < date_value(today->v)) g_tvr[1] |= 0x40;
    if (today && effective && date_value(effective->v) > date_value(today->v)) g_tvr[1] |= 0x20;
}

static int pin_bypass;

/* A PIN request to the application: the PINVerifyResult code, the tries left in *tries. */
static int ask_pin(int cmd, int type, int *tries, u8 *block, int *block_len) {
    buf q = {.n = 0};
    u8 r[128], b = type;
    const u8 *v;
    int l;
    item *pan = get(&g_card, 0x5A);
    char *digits = to_hex(pan->v, pan->len);
    char *f = strchr(digits, 'F');
    if (f) *f = 0;
    put(&q, 0xDF21, &b, 1);
    put(&q, 0xDF22, (const u8 *) digits, strlen(digits));
    free(digits);
    if (*tries >= 0) put_byte(&q, 0xDF23, *tries);
    put_byte(&q, 0xDF24, pin_bypass);
    int n = call(cmd, &q, r, sizeof r);
    if (n < 0 || !tlv_find(r, n, 0xDF28, &v, &l)) return PIN_CANCEL;
    int result = v[0];
    if (tlv_find(r, n, 0xDF2A, &v, &l)) *tries = v[0];
    if (block && tlv_find(r, n, 0xDF29, &v, &l) && l <= 16) {
        memcpy(block, v, l);
        *block_len = l;
    }
    return result;
}

static int pin_tries(void) {
    u8 cmd[] = {0x80, 0xCA, 0x9F, 0x17, 0x00}, rsp[64];
    int rlen;
    unsigned sw;
    const u8 *v;
    int l;
    if (apdu(cmd, 5, rsp, &rlen, &sw) == 0 && sw == 0x9000 && tlv_find(rsp, rlen, 0x9F17, &v, &l)) return v[0];
    return -1;
}

static int cvm_supported(int method) {
    item *caps = get(&g_term, 0x9F33);
    int caps2 = caps && caps->len > 1 ? caps->v[1] : 0;
    switch (method) {
        case 0x01: return caps2 & 0x80;
        case 0x02: return caps2 & 0x40;
        case 0x03: return (caps2 & 0x80) && (caps2 & 0x20);
        case 0x1E: return caps2 & 0x20;
        case 0x1F: return caps2 & 0x08;
        default: return 0; /* 04 and 05, enciphered offline PIN, need the card's PIN key */
    }
}

/*
 * One CVM of the list: 1 done (result in g_cvm[2]), 0 failed, -1 the transaction ends (cancel,
 * timeout, card error).
 */
static int perform_cvm(int method, int *outcome_cvm) {
    int tries, r;
    u8 block[16];
    int block_len = 0;
    if (method != 0x00 && method != 0x04 && method != 0x05 && method != 0x01 && method != 0x02 &&
        method != 0x03 && method != 0x1E && method != 0x1F) {
        g_tvr[2] |= 0x40; /* unrecognised CVM */
        return 0;
    }
    if (!cvm_supported(method)) return 0;
    switch (method) {
        case 0x1F: /* no CVM required */
            g_cvm[2] = 0x02;
            return 1;
        case 0x1E: /* signature */
            g_cvm[2] = 0x00;
            *outcome_cvm = 0x10;
            return 1;
        case 0x02: /* enciphered PIN verified online */
            tries = -1;
            r = ask_pin(CB_ONLINE_PIN, 1, &tries, block, &block_len);
            if (r == PIN_SUC) {
                g_tvr[2] |= 0x04;
                g_cvm[2] = 0x00;
                *outcome_cvm = 0x20;
                return 1;
            }
            if (r == PIN_NONE) g_tvr[2] |= 0x08;
            else if (r == PIN_CANCEL || r == PIN_TIMEOUT) return -1;
            else g_tvr[2] |= 0x10;
            return 0;
        case 0x01: /* plain-text PIN verified by the card */
        case 0x03: /* the same, and signature */
            tries = pin_tries();
            for (;;) {
                if (tries == 0) {
                    g_tvr[2] |= 0x20;
                    return 0;
                }
                r = ask_pin(CB_PLAIN_PIN, 0, &tries, NULL, NULL);
                if (r == PIN_SUC) {
                    g_cvm[2] = method == 0x03 ? 0x00 : 0x02;
                    if (method == 0x03) *outcome_cvm = 0x10;
                    return 1;
                }
                if (r == PIN_ERROR) {
                    if (tries < 0) tries = pin_tries();
                    continue;
                }
                if (r == PIN_BLOCK) g_tvr[2] |= 0x20;
                else if (r == PIN_NONE) g_tvr[2] |= 0x08;
                else if (r == PIN_CANCEL || r == PIN_TIMEOUT || r == PIN_ICC_ERR) return -1;
                else g_tvr[2] |= 0x10;
                return 0;
            }
        default: /* 00, fail CVM processing */
            return 0;
    }
}

/* Cardholder verification by the CVM list: 0, or -1 when the transaction ends. */
static int cardholder_verification(int *outcome_cvm) {
    item *aip = get(&g_card, 0x82), *list = get(&g_card, 0x8E);
    int type = get(&g_term, 0x9C) ? get(&g_term, 0x9C)->v[0] : 0;
    *outcome_cvm = 0x00;
    if (!(aip->v[0] & 0x10)) {
        memcpy(g_cvm, "\x3F\x00\x00", 3);
        return 0;
    }
    g_tsi[0] |= 0x40;
    if (!list || list->len < 10) {
        g_tvr[0] |= 0x20;
        memcpy(g_cvm, "\x3F\x00\x00", 3);
        return 0;
    }
    long long x = be_value(list->v, 4), y = be_value(list->v + 4, 4);
    for (int i = 8; i + 1 < list->len; i += 2) {
        int code = list->v[i], cond = list->v[i + 1], method = code & 0x3F, applies;
        switch (cond) {
            case 0x00: applies = 1; break;
            case 0x02: applies = type != 0x01 && type != 0x09; break;
            case 0x03: applies = cvm_supported(method); break;
            case 0x05: applies = type == 0x09; break;
            case 0x06: applies = g_amount < x; break;
            case 0x07: applies = g_amount > x; break;
            case 0x08: applies = g_amount < y; break;
            case 0x09: applies = g_amount > y; break;
            default: applies = 0;
        }
        if (!applies) continue;
        g_cvm[0] = code;
        g_cvm[1] = cond;
        int r = perform_cvm(method, outcome_cvm);
        if (r < 0) return -1;
        if (r > 0) return 0;
        if (!(code & 0x40)) break;
    }
    g_tvr[2] |= 0x80;
    g_cvm[2] = 0x01;
    *outcome_cvm = 0xF0;
    return 0;
}

static void terminal_risk_management(long long floor, long long threshold, int target, int max_target) {
    item *aip = get(&g_card, 0x82), *un = get(&g_term, 0x9F37);
    if (!(aip->v[0] & 0x08)) return;
    g_tsi[0] |= 0x08;
    if (g_amount >= floor) {
        g_tvr[3] |= 0x80;
        return;
    }
    int draw = (un ? be_value(un->v, 2) : 0) % 99 + 1, percent = target;
    if (g_amount >= threshold && floor > threshold)
        percent = target + (int) ((max_target - target) * (g_amount - threshold) / (floor - threshold));
    if (draw <= percent) g_tvr[3] |= 0x10;
}

/* Terminal action analysis: the cryptogram type to ask for (00 AAC, 40 TC, 80 ARQC). */
static int action_analysis(int force_online, int online_possible) {
    static const u8 ff[5] = {0xFF, 0xFF, 0xFF, 0xFF, 0xFF}, zero[5] = {0};
    const u8 *tac_denial = zero, *tac_online = zero, *tac_default = zero;
    const u8 *v;
    int l;
    if (aid_bytes(0x9F05, &v, &l) && l == 5) tac_denial = v;
    if (aid_bytes(0x9F06, &v, &l) && l == 5) tac_online = v;
    if (aid_bytes(0x9F07, &v, &l) && l == 5) tac_default = v;
    item *iac_default = get(&g_card, 0x9F0D), *iac_denial = get(&g_card, 0x9F0E), *iac_online = get(&g_card, 0x9F0F);
    int denial = 0, online = 0, deflt = 0;
    for (int i = 0; i < 5; i++) {
        denial |= g_tvr[i] & (tac_denial[i] | (iac_denial ? iac_denial->v[i] : zero[i]));
        online |= g_tvr[i] & (tac_online[i] | (iac_online ? iac_online->v[i] : ff[i]));
        deflt |= g_tvr[i] & (tac_default[i] | (iac_default ? iac_default->v[i] : ff[i]));
    }
    if (denial) return 0x00;
    if (online_possible) return (force_online || online) ? 0x80 : 0x40;
    return deflt ? 0x00 : 0x40;
}

/* GENERATE AC with the data of a CDOL: the cryptogram type the card gave (-1: card lost). */
static int generate_ac(int p1, unsigned cdol_tag) {
    item *cdol = get(&g_card, cdol_tag);
    buf data = {.n = 0};
    u8 cmd[300], rsp[300];
    int rlen, n = 0;
    unsigned sw;
    if (cdol) build_dol(cdol->v, cdol->len, &data);
    cmd[n++] = 0x80;
    cmd[n++] = 0xAE;
    cmd[n++] = p1;
    cmd[n++] = 0x00;
    cmd[n++] = data.n;
    memcpy(cmd + n, data.b, data.n);
    n += data.n;
    cmd[n++] = 0x00;
    if (apdu(cmd, n, rsp, &rlen, &sw) < 0 || sw != 0x9000) return -1;
    if (rlen >= 11 && rsp[0] == 0x80) {
        const u8 *p = rsp + 2;
        set(&g_card, 0x9F27, p, 1);
        set(&g_card, 0x9F36, p + 1, 2);
        set(&g_card, 0x9F26, p + 3, 8);
        if (rsp[1] > 11) set(&g_card, 0x9F10, p + 11, rsp[1] - 11);
    } else if (!tlv_collect(rsp, rlen, &g_card)) {
        return -1;
    }
    g_tsi[0] |= 0x20;
    item *cid = get(&g_card, 0x9F27);
    return cid ? cid->v[0] & 0xC0 : -1;
}

/* Issuer scripts of templates 71 (before: 1) or 72 (after the last GENERATE AC: 0). */
static void issuer_scripts(const u8 *scripts, int n, unsigned template, buf *results) {
    int pos = 0, l;
    unsigned t;
    const u8 *v;
    while (tlv_next(scripts, n, &pos, &t, &v, &l) > 0) {
        if (t != template) continue;
        u8 result[5] = {0x00, 0, 0, 0, 0};
        const u8 *id;
        int idl;
        if (tlv_find(v, l, 0x9F18, &id, &idl) && idl == 4) memcpy(result + 1, id, 4);
        int cpos = 0, cl, seq = 0;
        unsigned ct;
        const u8 *cv;
        result[0] = 0x20; /* processed successfully */
        while (tlv_next(v, l, &cpos, &ct, &cv, &cl) > 0) {
            if (ct != 0x86) continue;
            u8 rsp[300];
            int rlen;
            unsigned sw;
            seq++;
            if (apdu(cv, cl, rsp, &rlen, &sw) < 0 || (sw >> 8 != 0x90 && sw >> 8 != 0x62 && sw >> 8 != 0x63)) {
                result[0] = 0x10 | (seq < 15 ? seq : 15); /* failed at this command */
                g_tvr[4] |= template == 0x71 ? 0x20 : 0x10;
                break;
            }
        }
        g_tsi[0] |= 0x04;
        memcpy(results->b + results->n, result, 5);
        results->n += 5;
    }
}

/* ---------------------------------------------------------------- the transaction */

static const unsigned REPORT_TAGS[] = {0x9F26, 0x9F27, 0x9F10, 0x9F37, 0x9F36, 0x95, 0x9A, 0x9C, 0x9F02, 0x5F2A,
                                       0x82, 0x9F1A, 0x9F03, 0x9F33, 0x9F34, 0x9F35, 0x9F1E, 0x84, 0x9F09, 0x9F41,
                                       0x9F06, 0x50, 0x9F12, 0x5A, 0x5F34, 0x57, 0x5F24, 0x5F20, 0x5F28, 0x9B,
                                       0x8A, 0x9F21, 0x9F07, 0x9F08, 0x9F6E, 0x9F6C, 0x9F66, 0x9F0D, 0x9F0E, 0x9F0F};

static void report_data(buf *o, const buf *script_results) {
    live_data();
    o->n = 0;
    for (size_t i = 0; i < sizeof REPORT_TAGS / sizeof REPORT_TAGS[0]; i++) put_item(o, REPORT_TAGS[i]);
    if (script_results && script_results->n) put(o, 0xDF31, script_results->b, script_results->n);
}

/* The card data read, for the application's confirmation. */
static void card_data(buf *o) {
    live_data();
    o->n = 0;
    put_item(o, 0x9F06);
    for (int i = 0; i < g_card.n; i++) put(o, g_card.it[i].tag, g_card.it[i].v, g_card.it[i].len);
    put_item(o, 0x95);
    put_item(o, 0x9B);
    put_item(o, 0x9A);
    put_item(o, 0x9C);
    put_item(o, 0x9F37);
}

static int emv_transaction_type(int internal) {
    static const u8 types[] = {0x00, 0x20, 0x01, 0x09, 0x17, 0x00, 0x01, 0x09, 0x00, 0x31, 0x40, 0x50, 0x60, 0x21,
                               0x28, 0x31, 0x02};
    return internal >= 0 && internal < (int) sizeof types ? types[internal] : 0x00;
}

/* Ends the transaction early: the message, in the phase it happened. */
static int end(int message) {
    buf data;
    report_data(&data, NULL);
    report(message, OUT_END, 0xF0, &data);
    return 0;
}

static int swiped(void) {
    item *track = get(&g_term, 0x9F76);
    buf data = {.n = 0};
    if (track) {
        u8 b[20];
        char text[40];
        int n = track->len < 39 ? track->len : 39;
        memcpy(text, track->v, n);
        for (int i = 0; i < n; i++)
            if (text[i] == '=') text[i] = 'D';
        if (n % 2) text[n++] = 'F';
        text[n] = 0;
        int bn = from_hex(text, b, sizeof b);
        if (bn > 0) put(&data, 0x57, b, bn);
    }
    put_item(&data, 0x9F02);
    report(MSG_AUTHORISING, OUT_ONLINE, 0x20, &data);
    return 0;
}

static int transaction(const u8 *in, int inlen) {
    const u8 *v;
    int l;
    memset(&g_term, 0, sizeof g_term);
    memset(&g_card, 0, sizeof g_card);
    memset(g_tvr, 0, 5);
    memset(g_tsi, 0, 2);
    memcpy(g_cvm, "\x3F\x00\x00", 3);
    g_aid = NULL;
    if (g_params[11].data) terminal_info(g_params[11].data, g_params[11].len);
    /* The StartKernel block. */
    g_amount = tlv_find(in, inlen, 0x9F02, &v, &l) ? ascii_value(v, l) : 0;
    if (tlv_find(in, inlen, 0x9F03, &v, &l)) {
        u8 b[6];
        amount_to_bcd(ascii_value(v, l), b);
        set(&g_term, 0x9F03, b, 6);
    }
    if (tlv_find(in, inlen, 0x9A, &v, &l)) set(&g_term, 0x9A, v, l);
    if (tlv_find(in, inlen, 0x9F21, &v, &l)) set(&g_term, 0x9F21, v, l);
    if (tlv_find(in, inlen, 0x9F72, &v, &l)) {
        u8 b[4];
        digits_to_bcd((const char *) v, l, b, 4);
        set(&g_term, 0x9F41, b, 4);
    }
    if (tlv_find(in, inlen, 0x9F76, &v, &l)) set(&g_term, 0x9F76, v, l);
    u8 type = emv_transaction_type(tlv_find(in, inlen, 0x9C, &v, &l) ? bcd_value(v, l) : 0);
    set(&g_term, 0x9C, &type, 1);
    g_exec_mode = tlv_find(in, inlen, 0x9F75, &v, &l) ? v[0] : EXEC_ICC;
    u8 entry = g_exec_mode == EXEC_PICC ? 0x07 : g_exec_mode == EXEC_MAG ? 0x90 : 0x05;
    set(&g_term, 0x9F39, &entry, 1);
    live_data();

    /* Unpredictable number. */
    buf q = {.n = 0};
    u8 r[64];
    put_byte(&q, 0xDF03, 4);
    int rn = call(CB_RANDOM, &q, r, sizeof r);
    if (rn >= 4) set(&g_term, 0x9F37, r, 4);

    if (g_exec_mode == EXEC_MAG) return swiped();

    /* Application selection. */
    candidate c[16];
    int count = candidates(c, 16);
    if (count == -2) return end(MSG_CARD_BLOCKED);
    if (count <= 0) return end(MSG_NO_APP);
    int chosen = count == 1 ? 0 : choose(c, count);
    if (chosen < 0) return end(MSG_TERMINATED);
    g_aid = c[chosen].entry;
    aid_data();
    u8 rsp[512];
    int rlen;
    unsigned sw;
    if (select_aid(c[chosen].name, c[chosen].name_len, rsp, &rlen, &sw) < 0) return end(MSG_NO_APP);
    if (sw != 0x9000 || !tlv_collect(rsp, rlen, &g_card)) return end(MSG_TERMINATED);
    kernel_mode(c[chosen].name);

    int message = read_application();
    if (message) return end(message);

    long long floor = aid_number(0x9F08, 0), threshold = aid_number(0x9F09, 0);
    int target = aid_number(0x9F10, 0), max_target = aid_number(0x9F11, 0);
    int force_online = 0;
    pin_bypass = 0;

    if (g_exec_mode == EXEC_ICC) {
        /* The application confirms the card and gives the values for the rest (GoOnChip). */
        buf data;
        u8 reply[256];
        card_data(&data);
        int n = call(CB_APP_CONFIRM, &data, reply, sizeof reply);
        if (n < 0) return 0;
        if (tlv_find(reply, n, 0xDF40, &v, &l) && l >= 6) {
            if (v[1] == '1') g_tvr[0] |= 0x10;
            pin_bypass = v[3] == '1';
            force_online = v[5] == '1';
        }
        if (tlv_find(reply, n, 0x9F02, &v, &l)) g_amount = ascii_value(v, l);
        if (tlv_find(reply, n, 0x9F03, &v, &l)) {
            u8 b[6];
            amount_to_bcd(ascii_value(v, l), b);
            set(&g_term, 0x9F03, b, 6);
        }
        if (tlv_find(reply, n, 0x9F08, &v, &l)) floor = bcd_value(v, l);
        if (tlv_find(reply, n, 0x9F09, &v, &l)) threshold = bcd_value(v, l);
        if (tlv_find(reply, n, 0x9F10, &v, &l)) target = bcd_value(v, l);
        if (tlv_find(reply, n, 0x9F11, &v, &l)) max_target = bcd_value(v, l);
    }

    g_tvr[0] |= 0x80; /* offline data authentication was not performed */
    processing_restrictions();
    int outcome_cvm;
    if (g_exec_mode == EXEC_PICC) {
        /* One tap: an online PIN above the contactless CVM limit, else no CVM; then online. */
        long long cvm_limit = aid_number(0x9F15, 0);
        outcome_cvm = cvm_limit > 0 && g_amount >= cvm_limit ? 0x20 : 0x00;
        memcpy(g_cvm, outcome_cvm ? "\x02\x00\x00" : "\x1F\x00\x02", 3);
        int cid = generate_ac(0x80, 0x8C);
        if (cid < 0) return end(MSG_TERMINATED);
        buf data;
        report_data(&data, NULL);
        report(cid == 0x00 ? MSG_DECLINED : MSG_AUTHORISING, cid == 0x00 ? OUT_DECLINED : OUT_ONLINE, outcome_cvm, &data);
        return 0;
    }
    if (cardholder_verification(&outcome_cvm) < 0) return end(MSG_TERMINATED);
    terminal_risk_management(floor, threshold, target, max_target);

    int cid = generate_ac(action_analysis(force_online, 1), 0x8C);
    if (cid < 0) return end(MSG_TERMINATED);
    buf data;
    if (cid != 0x80) {
        set(&g_term, 0x8A, (const u8 *) (cid == 0x40 ? "Y1" : "Z1"), 2);
        report_data(&data, NULL);
        report(cid == 0x40 ? MSG_APPROVED : MSG_DECLINED, cid == 0x40 ? OUT_APPROVED : OUT_DECLINED, outcome_cvm, &data);
        return 0;
    }

    /* Online: the host's answer comes back as DF0B (result), DF70 (8A), DF0C (91), DF0E (scripts). */
    u8 reply[1024];
    report_data(&data, NULL);
    int n = call(CB_ONLINE, &data, reply, sizeof reply);
    int approved = 0, unable = n < 0;
    if (n >= 0 && tlv_find(reply, n, 0xDF0B, &v, &l) && l == 2) {
        approved = v[0] == '0' && v[1] == '0';
        unable = v[0] == '0' && v[1] == '2';
    }
    if (n >= 0 && tlv_find(reply, n, 0xDF70, &v, &l) && l == 2) set(&g_term, 0x8A, v, 2);
    else set(&g_term, 0x8A, (const u8 *) (unable ? "Z3" : approved ? "00" : "05"), 2);
    if (n >= 0 && tlv_find(reply, n, 0xDF0C, &v, &l)) {
        set(&g_term, 0x91, v, l);
        if (get(&g_card, 0x82)->v[0] & 0x04) {
            u8 cmd[32] = {0x00, 0x82, 0x00, 0x00, l};
            u8 out[64];
            int olen;
            unsigned esw;
            memcpy(cmd + 5, v, l < 16 ? l : 16);
            g_tsi[0] |= 0x10;
            if (apdu(cmd, 5 + (l < 16 ? l : 16), out, &olen, &esw) < 0 || esw != 0x9000) g_tvr[4] |= 0x40;
        }
    }
    buf results = {.n = 0};
    const u8 *scripts = NULL;
    int scripts_len = 0;
    if (n >= 0 && tlv_find(reply, n, 0xDF0E, &scripts, &scripts_len))
        issuer_scripts(scripts, scripts_len, 0x71, &results);
    int second = approved ? 0x40 : unable ? action_analysis(0, 0) : 0x00;
    cid = generate_ac(second, 0x8D);
    if (cid < 0) return end(MSG_TERMINATED);
    if (scripts) issuer_scripts(scripts, scripts_len, 0x72, &results);
    report_data(&data, &results);
    report(cid == 0x40 ? MSG_APPROVED : MSG_DECLINED, cid == 0x40 ? OUT_APPROVED : OUT_DECLINED, outcome_cvm, &data);
    return 0;
}

/* The card's transaction log: its records concatenated into out, -9 no application, -29 no log. */
static int read_log(u8 *out, int max) {
    candidate c[16];
    u8 rsp[512];
    int rlen, n = 0;
    unsigned sw;
    const u8 *v;
    int l;
    if (candidates(c, 16) <= 0) return -9;
    if (select_aid(c[0].name, c[0].name_len, rsp, &rlen, &sw) < 0 || sw != 0x9000) return -9;
    if (!tlv_find(rsp, rlen, 0x9F4D, &v, &l) || l != 2) {
        u8 cmd[] = {0x80, 0xCA, 0x9F, 0x4D, 0x00};
        if (apdu(cmd, 5, rsp, &rlen, &sw) < 0 || sw != 0x9000 || !tlv_find(rsp, rlen, 0x9F4D, &v, &l) || l != 2)
            return -29;
    }
    int sfi = v[0], records = v[1];
    for (int rec = 1; rec <= records; rec++) {
        u8 read[] = {0x00, 0xB2, rec, (sfi << 3) | 4, 0x00};
        if (apdu(read, 5, rsp, &rlen, &sw) < 0 || sw != 0x9000) break;
        if (n + rlen > max) break;
        memcpy(out + n, rsp, rlen);
        n += rlen;
    }
    return n > 0 ? n : -29;
}

/* ---------------------------------------------------------------- JNI */

static void enter(JNIEnv *env, jclass cls) {
    g_env = env;
    g_class = cls;
    g_callback = (*env)->GetStaticMethodID(env, cls, "CallbackProcessEntryPoint", "(I[BI)Ljava/lang/String;");
}

static int copy_in(JNIEnv *env, jbyteArray arr, jint len, u8 **data) {
    if (!arr) return 0;
    jsize size = (*env)->GetArrayLength(env, arr);
    if (len > size) len = size;
    if (len < 0) len = 0;
    *data = malloc(len > 0 ? len : 1);
    (*env)->GetByteArrayRegion(env, arr, 0, len, (jbyte *) *data);
    return len;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_SetParameters(JNIEnv *env, jclass cls, jint code, jint len, jbyteArray in) {
    u8 *data = NULL;
    if (code < 0 || code >= 20) return -1;
    int n = copy_in(env, in, len, &data);
    store(&g_params[code], data, n);
    free(data);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_ClearAidFun(JNIEnv *env, jclass cls) {
    for (int i = 0; i < g_aid_count; i++) store(&g_aids[i], NULL, 0);
    g_aid_count = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_ClearCapkFun(JNIEnv *env, jclass cls) {
    for (int i = 0; i < g_capk_count; i++) store(&g_capks[i], NULL, 0);
    g_capk_count = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_AddAidFun(JNIEnv *env, jclass cls, jint len, jbyteArray in) {
    u8 *data = NULL;
    const u8 *v;
    int l;
    int n = copy_in(env, in, len, &data);
    int ok = g_aid_count < 64 && tlv_find(data, n, 0x9F01, &v, &l) && l >= 5 && l <= 16;
    if (ok) store(&g_aids[g_aid_count++], data, n);
    free(data);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_AddCapkFun(JNIEnv *env, jclass cls, jint len, jbyteArray in) {
    u8 *data = NULL;
    const u8 *v;
    int l;
    int n = copy_in(env, in, len, &data);
    int ok = g_capk_count < 64 && tlv_find(data, n, 0x9F01, &v, &l) && l == 5 && tlv_find(data, n, 0x9F03, &v, &l);
    if (ok) store(&g_capks[g_capk_count++], data, n);
    free(data);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_InitialExceptionFilesFun(JNIEnv *env, jclass cls, jint len, jbyteArray in) {
    u8 *data = NULL;
    int n = copy_in(env, in, len, &data);
    store(&g_exceptions, data, n);
    free(data);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_InitialPublicRevocationFun(JNIEnv *env, jclass cls, jint len, jbyteArray in) {
    u8 *data = NULL;
    int n = copy_in(env, in, len, &data);
    store(&g_revocations, data, n);
    free(data);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_StartKernelFun(JNIEnv *env, jclass cls, jint len, jbyteArray in, jbyteArray out) {
    u8 *data = NULL;
    int n = copy_in(env, in, len, &data);
    enter(env, cls);
    int r = transaction(data, n);
    free(data);
    return r;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_CleanKernelFun(JNIEnv *env, jclass cls, jint len, jbyteArray in, jbyteArray out) {
    memset(&g_term, 0, sizeof g_term);
    memset(&g_card, 0, sizeof g_card);
    g_aid = NULL;
    g_amount = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_ReadCardLogFunFun(JNIEnv *env, jclass cls, jint len, jbyteArray in, jbyteArray out) {
    u8 log[1024];
    enter(env, cls);
    memset(&g_card, 0, sizeof g_card);
    int n = read_log(log, sizeof log);
    if (n > 0 && out) {
        jsize size = (*env)->GetArrayLength(env, out);
        if (n > size) n = size;
        (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) log);
    }
    return n;
}

JNIEXPORT jint JNICALL Java_com_gardatia_jni_BwKernel_GetVersion(JNIEnv *env, jclass cls, jint type, jbyteArray data) {
    static const char *versions[] = {NULL, "EMV L2 STANDIN 1.0", "VISA QVSDC STANDIN 1.0", "MC PAYPASS STANDIN 1.0",
                                     "DPAS STANDIN 1.0", "AMEX XP STANDIN 1.0", "MIR STANDIN 1.0", "RUPAY STANDIN 1.0"};
    if (type < 1 || type > 7 || !data) return -1;
    int n = strlen(versions[type]);
    jsize size = (*env)->GetArrayLength(env, data);
    if (n > size) n = size;
    (*env)->SetByteArrayRegion(env, data, 0, n, (const jbyte *) versions[type]);
    return n;
}
