/*
 * Stand-in for libPlugPag, the closed native payment engine of the PagBank PlugPag SDK.
 * It is NOT the real engine: it carries no EMV kernel, no keys and no link to any host.
 * Built by the pom for the machine it runs on (gcc, JNI) and loaded unchanged by
 * PlugPagLibraryLoader through System.loadLibrary("PlugPag").
 *
 * What it does, plainly:
 *  - the natives the Java/Kotlin code declares (BComp.setApplicationError,
 *    PlugPagFragment.onFinishDataInput, MockHostController.setMode/getMode) and those of PlugPagOld;
 *  - talks to the PinPad through BComp's static callbacks (so BluetoothCommunication and its socket
 *    run): frames SYN(0x16) + command + ETB(0x17) + CRC16, waits for ACK (0x06) and reads the reply
 *    frame "CMD" + 3-digit status + 3-digit length + data (commands: "CMD" + length + parameters);
 *  - reports progress to the listener as JniEvent(code, message);
 *  - plays the acquirer host itself: activation codes carry a mod-10 check digit; approvals get an
 *    authorization code computed from amount and type, amounts ending in ,51 are refused with the
 *    ISO 8583 code 51 (insufficient funds); Pix gets an EMV BR Code payload; voids are accepted only
 *    for a payment it approved and did not void yet. Its state (activation, transactions) lives in
 *    files under the data directory PlugPagOld hands in.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define P "br/com/obnelia/pagseguro/plugpag/"
#define BCOMP "br/com/obnelia/pagseguro/libswitch/comm/BComp"
#define SYN 0x16
#define ETB 0x17
#define ACK 0x06
#define NAK 0x15

static int last_app_error;
static int mock_mode;
static char mock_id[128];
static char data_input[256];

/* ---------- small helpers ---------- */

static unsigned crc16(const unsigned char *b, int n, unsigned crc) {
    for (int i = 0; i < n; i++) {
        crc ^= (unsigned) b[i] << 8;
        for (int k = 0; k < 8; k++) crc = (crc & 0x8000) ? (crc << 1) ^ 0x1021 : crc << 1;
        crc &= 0xFFFF;
    }
    return crc;
}

static unsigned long hash(const char *s, unsigned long h) {
    while (*s) h = h * 131 + (unsigned char) *s++;
    return h;
}

static void jstr(JNIEnv *e, jstring s, char *out, int max) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*e)->GetStringUTFChars(e, s, NULL);
    snprintf(out, max, "%s", c);
    (*e)->ReleaseStringUTFChars(e, s, c);
}

static void path(char *out, const char *dir, const char *name) { snprintf(out, 512, "%s/%s", dir, name); }

static void event(JNIEnv *e, jobject listener, int code, const char *msg) {
    if (!listener) return;
    jclass c = (*e)->FindClass(e, P "JniEvent");
    jobject ev = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(ILjava/lang/String;)V"),
                                 code, (*e)->NewStringUTF(e, msg));
    jclass l = (*e)->FindClass(e, P "PlugPagEventListener");
    (*e)->CallIntMethod(e, listener, (*e)->GetMethodID(e, l, "onEvent", "(L" P "PlugPagEventData;)I"), ev);
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e);
    (*e)->DeleteLocalRef(e, ev);
    (*e)->DeleteLocalRef(e, c);
    (*e)->DeleteLocalRef(e, l);
}

/* ---------- the PinPad link, through BComp ---------- */

static jint bc(JNIEnv *e, const char *name, const char *sig, ...) {
    jclass c = (*e)->FindClass(e, BCOMP);
    va_list a;
    va_start(a, sig);
    jint r = (*e)->CallStaticIntMethodV(e, c, (*e)->GetStaticMethodID(e, c, name, sig), a);
    va_end(a);
    (*e)->DeleteLocalRef(e, c);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionDescribe(e); (*e)->ExceptionClear(e); return -1019; }
    return r;
}

static int link_open(JNIEnv *e, const char *device) {
    jclass c = (*e)->FindClass(e, BCOMP);
    (*e)->CallStaticVoidMethod(e, c, (*e)->GetStaticMethodID(e, c, "setMacAddress", "(Ljava/lang/String;)V"),
                               (*e)->NewStringUTF(e, device));
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return -1019; }
    return bc(e, "OpenComm", "()I");
}

/* Sends one framed command and reads the reply frame's text into reply; returns the reply status
 * (0 = ok) or a negative communication error. */
static int command(JNIEnv *e, const char *cmd, char *reply, int max) {
    int n = (int) strlen(cmd);
    unsigned char frame[600];
    frame[0] = SYN;
    memcpy(frame + 1, cmd, n);
    frame[n + 1] = ETB;
    unsigned crc = crc16(frame + 1, n + 1, 0);
    frame[n + 2] = crc >> 8;
    frame[n + 3] = crc & 0xFF;
    for (int attempt = 0; attempt < 3; attempt++) {
        bc(e, "ClearSerial", "()I");
        jbyteArray arr = (*e)->NewByteArray(e, n + 4);
        (*e)->SetByteArrayRegion(e, arr, 0, n + 4, (jbyte *) frame);
        int sent = bc(e, "SendBlock", "([BI)I", arr, n + 4);
        (*e)->DeleteLocalRef(e, arr);
        if (sent < 0) return sent;
        int b, skipped = 0;
        do { b = bc(e, "GetByte", "(I)I", 5000); } while (b >= 0 && b != ACK && b != NAK && ++skipped < 600);
        if (b < 0) return b;
        if (b == NAK) continue;
        if (b != ACK) return -1014;
        int len = 0;
        do { b = bc(e, "GetByte", "(I)I", 5000); } while (b >= 0 && b != SYN);
        while (b >= 0) {
            b = bc(e, "GetByte", "(I)I", 5000);
            if (b == ETB || b < 0) break;
            if (len < max - 1) reply[len++] = (char) b;
        }
        if (b < 0) return b;
        reply[len] = 0;
        unsigned char check[600];
        memcpy(check, reply, len);
        check[len] = ETB;
        int hi = bc(e, "GetByte", "(I)I", 5000), lo = bc(e, "GetByte", "(I)I", 5000);
        if (hi < 0 || lo < 0) return hi < 0 ? hi : lo;
        if ((unsigned) ((hi << 8) | lo) != crc16(check, len + 1, 0)) return -1005;
        if (strncmp(reply, cmd, 3) != 0 || len < 6) return -1005;
        return atoi((char[]) {reply[3], reply[4], reply[5], 0});
    }
    return -1019;
}

static void link_close(JNIEnv *e, const char *msg) {
    char cmd[64], reply[64];
    snprintf(cmd, sizeof cmd, "CLO%03d%s", (int) strlen(msg), msg);
    command(e, cmd, reply, sizeof reply);
    bc(e, "CloseComm", "()I");
}

/* ---------- engine state in files ---------- */

static int authenticated(const char *dir, char *account, int max) {
    char p[512], line[256] = "";
    path(p, dir, "plugpag_engine_auth");
    FILE *f = fopen(p, "r");
    if (!f) return 0;
    int ok = fgets(line, sizeof line, f) != NULL && line[0];
    fclose(f);
    line[strcspn(line, "\n")] = 0;
    if (account) snprintf(account, max, "%s", line);
    return ok;
}

static void set_authenticated(const char *dir, const char *account) {
    char p[512];
    path(p, dir, "plugpag_engine_auth");
    FILE *f = fopen(p, "w");
    if (f) { fprintf(f, "%s\n", account); fclose(f); }
}

typedef struct { char code[40], id[40]; int amount, type, status; } tx_t; /* status 1 approved, 2 voided */

static int tx_load(const char *dir, tx_t *t, int max) {
    char p[512];
    path(p, dir, "plugpag_engine_tx");
    FILE *f = fopen(p, "r");
    int n = 0;
    if (!f) return 0;
    while (n < max && fscanf(f, "%39s %39s %d %d %d", t[n].code, t[n].id, &t[n].amount, &t[n].type, &t[n].status) == 5) n++;
    fclose(f);
    return n;
}

static void tx_save(const char *dir, tx_t *t, int n) {
    char p[512];
    path(p, dir, "plugpag_engine_tx");
    FILE *f = fopen(p, "w");
    if (!f) return;
    for (int i = 0; i < n; i++) fprintf(f, "%s %s %d %d %d\n", t[i].code, t[i].id, t[i].amount, t[i].type, t[i].status);
    fclose(f);
}

#define MAX_TX 512
static tx_t txs[MAX_TX];

/* ---------- results ---------- */

static jobject builder;
static JNIEnv *benv;

static void bset(const char *setter, const char *value) {
    jclass c = (*benv)->GetObjectClass(benv, builder);
    char sig[128];
    snprintf(sig, sizeof sig, "(Ljava/lang/String;)L" P "PlugPagTransactionResult$Builder;");
    (*benv)->CallObjectMethod(benv, builder, (*benv)->GetMethodID(benv, c, setter, sig), (*benv)->NewStringUTF(benv, value));
}

static void bseti(const char *setter, int value) {
    jclass c = (*benv)->GetObjectClass(benv, builder);
    (*benv)->CallObjectMethod(benv, builder, (*benv)->GetMethodID(benv, c, setter, "(I)L" P "PlugPagTransactionResult$Builder;"), value);
}

static void bnew(JNIEnv *e) {
    benv = e;
    jclass c = (*e)->FindClass(e, P "PlugPagTransactionResult$Builder");
    builder = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "()V"));
}

static jobject bbuild(void) {
    jclass c = (*benv)->GetObjectClass(benv, builder);
    return (*benv)->CallObjectMethod(benv, builder, (*benv)->GetMethodID(benv, c, "build", "()L" P "PlugPagTransactionResult;"));
}

static jobject failure(JNIEnv *e, int result, const char *code, const char *msg) {
    bnew(e);
    bseti("setResult", result);
    bset("setErrorCode", code);
    bset("setMessage", msg);
    return bbuild();
}

static void now(char *date, char *tm) {
    time_t t = time(NULL);
    struct tm lt;
    localtime_r(&t, &lt);
    strftime(date, 16, "%d/%m/%Y", &lt);
    strftime(tm, 16, "%H:%M:%S", &lt);
}

static const char *brand(const char *pan) {
    switch (pan[0]) {
        case '3': return "AMEX";
        case '4': return "VISA";
        case '5': return "MASTERCARD";
        case '6': return "ELO";
        default: return "DESCONHECIDA";
    }
}

static int luhn_ok(const char *digits) {
    int n = (int) strlen(digits), sum = 0;
    if (n < 4) return 0;
    for (int i = 0; i < n; i++) {
        if (digits[i] < '0' || digits[i] > '9') return 0;
        int d = digits[n - 1 - i] - '0';
        if (i % 2) { d *= 2; if (d > 9) d -= 9; }
        sum += d;
    }
    return sum % 10 == 0;
}

static void tlv(char *out, const char *id, const char *value) {
    sprintf(out + strlen(out), "%s%02d%s", id, (int) strlen(value), value);
}

/* EMV BR Code (Pix "copia e cola") for the account's random key, the amount and the transaction. */
static void pix_payload(char *out, const char *account, int amount, const char *txid) {
    char key[40], gui[96] = "", add[48] = "", value[16];
    unsigned long h = hash(account, 7), g = hash(account, 11);
    snprintf(key, sizeof key, "%08lx-%04lx-4%03lx-a%03lx-%012lx", h & 0xFFFFFFFF, (h >> 32) & 0xFFFF,
             g & 0xFFF, (g >> 12) & 0xFFF, (g >> 24) & 0xFFFFFFFFFFFF);
    tlv(gui, "00", "br.gov.bcb.pix");
    tlv(gui, "01", key);
    tlv(add, "05", txid);
    snprintf(value, sizeof value, "%d.%02d", amount / 100, amount % 100);
    out[0] = 0;
    tlv(out, "00", "01");
    tlv(out, "26", gui);
    tlv(out, "52", "0000");
    tlv(out, "53", "986");
    tlv(out, "54", value);
    tlv(out, "58", "BR");
    tlv(out, "59", "PAGBANK ESTABELECIMENTO");
    tlv(out, "60", "SAO PAULO");
    tlv(out, "62", add);
    strcat(out, "6304");
    sprintf(out + strlen(out), "%04X", crc16((unsigned char *) out, (int) strlen(out), 0xFFFF));
}

/* ---------- natives the SDK code declares ---------- */

JNIEXPORT jint JNICALL Java_br_com_obnelia_pagseguro_libswitch_comm_BComp_setApplicationError(JNIEnv *e, jclass c, jint error) {
    last_app_error = error;
    return error;
}

JNIEXPORT void JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagFragment_onFinishDataInput(JNIEnv *e, jobject o, jstring data) {
    jstr(e, data, data_input, sizeof data_input);
}

JNIEXPORT void JNICALL Java_br_com_obnelia_pagseguro_libswitch_comm_mocks_MockHostController_setMode(JNIEnv *e, jclass c, jobject mode, jstring id) {
    jclass m = (*e)->GetObjectClass(e, mode);
    mock_mode = (*e)->CallIntMethod(e, mode, (*e)->GetMethodID(e, m, "ordinal", "()I"));
    jstr(e, id, mock_id, sizeof mock_id);
}

JNIEXPORT jobject JNICALL Java_br_com_obnelia_pagseguro_libswitch_comm_mocks_MockHostController_getMode(JNIEnv *e, jclass c) {
    if (mock_mode == 0) return NULL;
    jclass modes = (*e)->FindClass(e, P "IPlugPag$MockModes");
    jobject mode = (*e)->GetStaticObjectField(e, modes, (*e)->GetStaticFieldID(e, modes, "MOCK", "L" P "IPlugPag$MockModes;"));
    jclass s = (*e)->FindClass(e, "br/com/obnelia/pagseguro/libswitch/comm/mocks/MockHostData$Scenario");
    return (*e)->NewObject(e, s, (*e)->GetMethodID(e, s, "<init>", "(Ljava/lang/String;Ljava/lang/String;L" P "IPlugPag$MockModes;)V"),
                           (*e)->NewStringUTF(e, mock_id), (*e)->NewStringUTF(e, "BT"), mode);
}

/* ---------- PlugPagOld's engine natives ---------- */

static jobject init_bt_result(JNIEnv *e, int result, const char *code, const char *msg) {
    jclass c = (*e)->FindClass(e, P "InitBTResult");
    return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(ILjava/lang/String;Ljava/lang/String;)V"),
                           result, (*e)->NewStringUTF(e, code), (*e)->NewStringUTF(e, msg));
}

/* Opens the link to the PinPad and asks who it is (GIN); pinpadless (Pix) needs no reader. */
JNIEXPORT jobject JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeInitBTConnection(JNIEnv *e, jobject o, jstring device, jboolean pinpadless) {
    char name[128], reply[256];
    if (pinpadless) return init_bt_result(e, 0, "", "");
    jstr(e, device, name, sizeof name);
    if (!name[0]) return init_bt_result(e, -1035, "PP1035", "Identificação do dispositivo inválida");
    int r = link_open(e, name);
    if (r != 1) return init_bt_result(e, r, "PP1019", "Erro de comunicação");
    r = command(e, "GIN000", reply, sizeof reply);
    bc(e, "CloseComm", "()I");
    if (r != 0) return init_bt_result(e, r < 0 ? r : -1025, "PP1025", "Falha ao adquirir as informações do leitor");
    return init_bt_result(e, 0, "", "");
}

JNIEXPORT jboolean JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeIsAuthenticated(JNIEnv *e, jobject o, jstring dir) {
    char d[400];
    jstr(e, dir, d, sizeof d);
    return authenticated(d, NULL, 0) ? JNI_TRUE : JNI_FALSE;
}

static jobject init_result(JNIEnv *e, int result, const char *code, const char *msg) {
    jclass c = (*e)->FindClass(e, P "PlugPagInitializationResult");
    return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(ILjava/lang/String;Ljava/lang/String;)V"),
                           result, (*e)->NewStringUTF(e, code), (*e)->NewStringUTF(e, msg));
}

/* Activation: the PinPad is opened and told (TLI/TLE) to load tables once the code is accepted. */
JNIEXPORT jobject JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeActivate(JNIEnv *e, jobject o, jstring device, jstring code, jstring dir, jobject listener) {
    char name[128], c[64], d[400], reply[256];
    jstr(e, device, name, sizeof name);
    jstr(e, code, c, sizeof c);
    jstr(e, dir, d, sizeof d);
    int r = link_open(e, name);
    if (r != 1) return init_result(e, -1019, "PP1019", "Erro de comunicação");
    if ((r = command(e, "OPN000", reply, sizeof reply)) != 0) { bc(e, "CloseComm", "()I"); return init_result(e, -1025, "PP1025", "Falha ao adquirir as informações do leitor"); }
    event(e, listener, 27, "BAIXANDO TABELAS");
    if (!luhn_ok(c)) {
        link_close(e, "CODIGO INVALIDO");
        return init_result(e, -1306, "PP1306", "Código de ativação inválido");
    }
    event(e, listener, 28, "GRAVANDO TABELAS");
    command(e, "TLI000", reply, sizeof reply);
    command(e, "TLE000", reply, sizeof reply);
    link_close(e, "ATIVADO");
    char account[80];
    snprintf(account, sizeof account, "ativacao:%s", c);
    set_authenticated(d, account);
    event(e, listener, 15, "ATIVACAO REALIZADA");
    return init_result(e, 0, "", "");
}

/* Sign-in to the PagBank account: a well-formed e-mail and a non-empty password are accepted. */
JNIEXPORT jint JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeAuthenticate(JNIEnv *e, jobject o, jstring email, jstring password, jstring dir) {
    char m[160], p[160], d[400], account[200];
    jstr(e, email, m, sizeof m);
    jstr(e, password, p, sizeof p);
    jstr(e, dir, d, sizeof d);
    char *at = strchr(m, '@');
    if (!at || at == m || !strchr(at, '.') || strchr(m, ' ') || at[strlen(at) - 1] == '.' || !p[0]) return -1033;
    snprintf(account, sizeof account, "conta:%s", m);
    set_authenticated(d, account);
    return 0;
}

static int qr_screen(JNIEnv *e, jobject plugpag, const char *payload, int amount, int type) {
    jclass c = (*e)->GetObjectClass(e, plugpag);
    jint r = (*e)->CallIntMethod(e, plugpag, (*e)->GetMethodID(e, c, "onQrCode", "(Ljava/lang/String;II)I"),
                                 (*e)->NewStringUTF(e, payload), amount, type);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return -1; }
    return r;
}

JNIEXPORT jobject JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeDoPayment(JNIEnv *e, jobject o, jstring device, jint type, jint amount,
        jint installmentType, jint installments, jstring userReference, jboolean printReceipt, jstring dir, jobject listener) {
    char name[128], ref[32], d[400], account[200], reply[256], cmd[64], pan[24] = "", holder[64] = "";
    char code[40], id[40], autocode[8], nsu[16], date[16], tm[16], serial[64] = "", model[64] = "";
    jstr(e, device, name, sizeof name);
    jstr(e, userReference, ref, sizeof ref);
    jstr(e, dir, d, sizeof d);
    if (!authenticated(d, account, sizeof account))
        return failure(e, -1054, "PP1054", "Falha de autenticação, para prosseguir ative seu terminal");
    int n = tx_load(d, txs, MAX_TX);
    if (n >= MAX_TX) n = 0;
    int pix = type == 5;
    unsigned long h = hash(account, (unsigned long) time(NULL) * 2654435761u + (unsigned long) n);
    snprintf(code, sizeof code, "%016lX%08X", h, (unsigned) (amount * 31 + type));
    snprintf(id, sizeof id, "%014lu%06d", h % 100000000000000ul, n + 1);
    snprintf(nsu, sizeof nsu, "%09d", n + 1);
    int denied = amount % 100 == 51;
    event(e, listener, 34, "INICIANDO VENDA");
    if (pix) {
        char payload[400];
        pix_payload(payload, account, amount, code + 8);
        event(e, listener, 20, "QR CODE");
        qr_screen(e, o, payload, amount, 0);
        event(e, listener, 31, "QR CODE EXIBIDO");
        sleep(1); /* the customer pays from the bank app; the engine polls the host */
        event(e, listener, 5, "AUTORIZANDO");
        strcpy(pan, "PIX");
    } else {
        int r = link_open(e, name);
        if (r != 1) return failure(e, -1019, "PP1019", "Erro de comunicação com o leitor");
        if (command(e, "OPN000", reply, sizeof reply) != 0) { bc(e, "CloseComm", "()I"); return failure(e, -1025, "PP1025", "Falha ao adquirir as informações do leitor"); }
        if (command(e, "GIN000", reply, sizeof reply) == 0 && strlen(reply) > 9) sscanf(reply + 9, "%63[^;];%63[^\n]", serial, model);
        event(e, listener, 0, "APROXIME, INSIRA OU PASSE O CARTAO");
        snprintf(cmd, sizeof cmd, "GCR014%012d%02d", amount, type);
        if (command(e, cmd, reply, sizeof reply) != 0 || sscanf(reply + 9, "%19[0-9];%63[^\n]", pan, holder) < 1) {
            link_close(e, "OPERACAO CANCELADA");
            return failure(e, -1028, "PP1028", "Operação cancelada");
        }
        event(e, listener, 1, "PROCESSANDO");
        event(e, listener, 2, "SENHA");
        command(e, "GPN000", reply, sizeof reply);
        event(e, listener, 3, "SENHA VERIFICADA");
        event(e, listener, 5, "AUTORIZANDO");
        snprintf(cmd, sizeof cmd, "FNC003%s", denied ? "051" : "000");
        command(e, cmd, reply, sizeof reply);
    }
    now(date, tm);
    if (denied) {
        event(e, listener, 19, "NAO AUTORIZADA");
        if (!pix) { event(e, listener, 43, "NAO AUTORIZADA"); link_close(e, "NAO AUTORIZADA"); }
        bnew(e);
        bseti("setResult", -1004);
        bset("setErrorCode", "51");
        bset("setMessage", "NAO AUTORIZADA - SALDO INSUFICIENTE");
        bset("setUserReference", ref);
        bset("setAmount", (snprintf(cmd, sizeof cmd, "%d", amount), cmd));
        bset("setDate", date);
        bset("setTime", tm);
        return bbuild();
    }
    snprintf(autocode, sizeof autocode, "%06lu", (hash(code, (unsigned long) amount * 7 + (unsigned long) type)) % 1000000);
    tx_t *t = &txs[n];
    snprintf(t->code, sizeof t->code, "%s", code);
    snprintf(t->id, sizeof t->id, "%s", id);
    t->amount = amount; t->type = type; t->status = 1;
    tx_save(d, txs, n + 1);
    event(e, listener, 18, "APROVADA");
    if (!pix) { event(e, listener, 42, "APROVADA"); event(e, listener, 7, "RETIRE O CARTAO"); link_close(e, "APROVADA"); }
    bnew(e);
    bseti("setResult", 0);
    bset("setMessage", "TRANSACAO APROVADA");
    bset("setTransactionCode", code);
    bset("setTransactionId", id);
    bset("setDate", date);
    bset("setTime", tm);
    bset("setHostNsu", nsu);
    bset("setNsu", nsu);
    bset("setAutoCode", autocode);
    bset("setCardBrand", pix ? "PIX" : brand(pan));
    if (!pix) {
        char bin[8], last[8];
        snprintf(bin, sizeof bin, "%.6s", pan);
        snprintf(last, sizeof last, "%s", pan + (strlen(pan) > 4 ? strlen(pan) - 4 : 0));
        bset("setBin", bin);
        bset("setHolder", last);
        bset("setHolderName", holder);
        bset("setTerminalSerialNumber", serial);
        bset("setReaderModel", model);
    } else {
        bset("setPixTxIdCode", code + 8);
    }
    bset("setUserReference", ref);
    bset("setAmount", (snprintf(cmd, sizeof cmd, "%d", amount), cmd));
    bseti("setOriginalAmount", amount);
    bseti("setPaymentType", type);
    bset("setTypeTransaction", "VENDA");
    (void) installmentType; (void) installments; (void) printReceipt;
    return bbuild();
}

JNIEXPORT jobject JNICALL Java_br_com_obnelia_pagseguro_plugpag_PlugPagOld_nativeVoidPayment(JNIEnv *e, jobject o, jstring device, jstring transactionCode,
        jstring transactionId, jboolean qrcode, jstring dir, jobject listener) {
    char name[128], code[64], id[64], d[400], account[200], reply[256], date[16], tm[16], cmd[64], pan[24] = "";
    jstr(e, device, name, sizeof name);
    jstr(e, transactionCode, code, sizeof code);
    jstr(e, transactionId, id, sizeof id);
    jstr(e, dir, d, sizeof d);
    if (!authenticated(d, account, sizeof account))
        return failure(e, -1054, "PP1054", "Falha de autenticação, para prosseguir ative seu terminal");
    int n = tx_load(d, txs, MAX_TX), i;
    for (i = 0; i < n; i++) if (!strcmp(txs[i].code, code) && !strcmp(txs[i].id, id)) break;
    if (i == n || txs[i].status != 1 || (txs[i].type == 5) != (qrcode != 0))
        return failure(e, -1004, "PP1004", i == n ? "Transação não encontrada" : txs[i].status != 1 ? "Transação já estornada" : "Transação não realizada");
    event(e, listener, 34, "INICIANDO ESTORNO");
    if (!qrcode) {
        int r = link_open(e, name);
        if (r != 1) return failure(e, -1019, "PP1019", "Erro de comunicação com o leitor");
        command(e, "OPN000", reply, sizeof reply);
        event(e, listener, 0, "APROXIME, INSIRA OU PASSE O CARTAO");
        snprintf(cmd, sizeof cmd, "GCR014%012d%02d", txs[i].amount, txs[i].type);
        if (command(e, cmd, reply, sizeof reply) != 0 || sscanf(reply + 9, "%19[0-9]", pan) < 1) {
            link_close(e, "OPERACAO CANCELADA");
            return failure(e, -1028, "PP1028", "Operação cancelada");
        }
        event(e, listener, 1, "PROCESSANDO");
    }
    event(e, listener, 5, "AUTORIZANDO");
    txs[i].status = 2;
    tx_save(d, txs, n);
    if (!qrcode) command(e, "FNC003000", reply, sizeof reply);
    event(e, listener, 18, "ESTORNO APROVADO");
    if (!qrcode) { event(e, listener, 42, "ESTORNO APROVADO"); link_close(e, "ESTORNO APROVADO"); }
    now(date, tm);
    bnew(e);
    bseti("setResult", 0);
    bset("setMessage", "ESTORNO APROVADO");
    bset("setTransactionCode", code);
    bset("setTransactionId", id);
    bset("setDate", date);
    bset("setTime", tm);
    bset("setAmount", (snprintf(cmd, sizeof cmd, "%d", txs[i].amount), cmd));
    bseti("setPaymentType", txs[i].type);
    bset("setTypeTransaction", "ESTORNO");
    return bbuild();
}
