/*
 * Defines the numeric codes of a TLV message protocol: message type codes for requests and their
 * responses, field tag ids carried inside messages, single-byte header values, and a lazily built
 * map from tag id to a short readable label. Each constant is a compile-time value that Kotlin
 * inlines wherever it is used, so code compiled against an older value keeps that value until it
 * is recompiled. A few tag ids share one number, and the label map settles each shared number on a
 * single label.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.constant

/**
 * Holds only constants and one lazy map, so nothing in it changes after the map is first built.
 */
object MobileConstant {

    /**
     * Message type codes start here; every request/response pair below differs by exactly 16, for
     * example sale 512 and 528, init 2048 and 2064, test 0 and 16.
     */
    const val MSG_TYPE_INIT = 2048
    const val MSG_TYPE_SALE = 512
    const val MSG_TYPE_SALE_RESP = 528
    /**
     * The mobile variants sit one above their base codes: mobile sale 513 against sale 512,
     * response 529 against 528, and likewise mobile cancel 1025 and 1041 against 1024 and 1040.
     */
    const val MSG_TYPE_MOBILE_SALE = 513
    const val MSG_TYPE_MOBILE_SALE_RESP = 529
    const val MST_TYPE_INIT_RESP = 2064
    /**
     * Zero is a real code here, the test message, so 0 cannot stand for "no message type" when
     * these values are compared.
     */
    const val MSG_TYPE_TEST = 0
    const val MST_TYPE_TEST_RESPONSE = 16
    const val MSG_TYPE_LAST_TRANS_REQUEST = 352
    const val MSG_TYPE_LAST_TRANS_RESPONSE = 368
    const val MSG_TYPE_CHECK_CONFIG = 288
    const val MSG_TYPE_CHECK_CONFIG_RESP = 304
    const val MSG_TYPE_CANCEL_TRANS_REQUEST = 1024
    const val MSG_TYPE_CANCEL_TRANS_RESPONSE = 1040
    /**
     * Activation, deactivation, reversal, QR code void and QR code void status have no paired
     * response constant in this object.
     */
    const val MSG_TYPE_ACTIVATION = 256
    const val MSG_TYPE_DEACTIVATION = 2304
    const val MSG_TYPE_REVERSAL = 1056
    const val MSG_TYPE_CONFIRMATION = 514
    const val MSG_TYPE_CONFIRMATION_RESP = 530
    const val MSG_TYPE_SEND_SMS_RECEIPT = 384
    const val MSG_TYPE_SEND_SMS_RESPONSE = 400
    const val MSG_TYPE_QRCODE_SALE = 544
    const val MSG_TYPE_QRCODE_SALE_RESP = 560
    const val MSG_TYPE_QRCODE_CONFIRMATION = 608
    const val MSG_TYPE_QRCODE_CONFIRMATION_RESP = 624
    const val MSG_TYPE_QRCODE_REVERSAL = 1088
    const val MSG_TYPE_QRCODE_REVERSAL_RESP = 1104
    const val MSG_TYPE_QRCODE_VOID = 1026
    /**
     * These QR code status, remote config and tech activation codes lie above 4096, well past the
     * 0 to 255 range of a single byte.
     */
    const val MSG_TYPE_QRCODE_STATUS = 4416
    const val MSG_TYPE_QRCODE_STATUS_RESP = 4432
    const val MSG_TYPE_QRCODE_VOID_STATUS = 4480
    const val MSG_TYPE_REMOTE_CONFIG = 4384
    const val MSG_TYPE_REMOTE_CONFIG_RESP = 4400
    const val MSG_TYPE_METRICS_REQUEST = 1856
    const val MSG_TYPE_METRICS_RESPONSE = 1872
    const val MSG_TYPE_MOBILE_CANCEL_TRANS_REQUEST = 1025
    const val MSG_TYPE_MOBILE_CANCEL_TRANS_RESPONSE = 1041
    const val MSG_TYPE_TECH_ACTIVATION_START = 4096
    const val MSG_TYPE_TECH_ACTIVATION_RESPONSE = 4112
    const val MSG_TYPE_TECH_ACTIVATION_STATUS = 4192
    const val MSG_TYPE_TECH_ACTIVATION_STATUS_RESPONSE = 4208

    const val MSG_TYPE_SEND_LOG_REQUEST = 1888
    const val MSG_TYPE_SEND_LOG_RESPONSE = 1904
    /**
     * Field tag ids start here; some numbers also appear among message types, for example 16 is
     * both the test response type and the coefficients tag, so a bare number does not tell which
     * set it belongs to.
     */
    const val MSG_FIELD_ERROR_CODE = 1
    const val MSG_FIELD_ERROR_MESSAGE = 2
    const val MSG_FIELD_APPLICATION_CODE = 3
    const val MSG_FIELD_READER_MODEL = 4
    const val MSG_FIELD_SERIAL_NUMBER = 5
    const val MSG_FIELD_ACTIVATION_CODE = 6
    const val MSG_FIELD_TOKEN = 7
    const val MSG_FIELD_USERNAME = 8
    const val MSG_FIELD_CONFIGURATIONS = 9
    const val MSG_FIELD_COEFFICIENTS = 16
    const val MSG_FIELD_REFERENCE = 24
    const val MSG_FIELD_FIRMWARE = 25
    const val MSG_FIELD_LIBRARY = 32
    const val MSG_FIELD_INSTALLMENT_TYPE = 33
    const val MSG_FIELD_INSTALLMENT_NUMBER = 34
    const val MSG_FIELD_AMOUNT = 35
    const val MSG_FIELD_TOTAL_AMOUNT = 36
    const val MSG_FIELD_BUFFER_SWITCH = 37
    const val MSG_FIELD_SIM_CARD_SERIAL = 38
    const val MSG_FIELD_TRANSACTION_STATUS = 39
    const val MSG_FIELD_TRANSACTION_CODE = 40
    const val MSG_FIELD_TRANSACTION_DATE = 41
    const val MSG_FIELD_HOST_NSU = 48
    const val MSG_FIELD_TRANSACTION_TYPE = 49
    const val MSG_FIELD_CARD_BRAND = 50
    const val MSG_FIELD_BIN = 51
    const val MSG_FIELD_HOLDER = 52
    const val MSG_FIELD_PHONE_NUMBER = 53
    const val MSG_FIELD_RECEIPT_TYPE = 54
    const val MSG_FIELD_TRANSACTION_TIME = 70
    const val MSG_FIELD_USER_REFERENCE = 71
    const val MSG_FIELD_HOST_DATE_AND_TIME = 86
    const val MSG_FIELD_EMAIL = 98
    const val MSG_FIELD_ENCRYPTED_CARD_DATA = 112
    const val MSG_FIELD_USER_NICKNAME = 113
    const val MSG_FIELD_USER_ADDRESS = 114
    const val MSG_FIELD_USER_COMPLEMENT_ADDRESS = 115
    const val MSG_FIELD_USER_STATE = 116
    const val MSG_FIELD_USER_CPF_CNPJ = 117
    const val MSG_FIELD_ISSUER = 118
    const val MSG_FIELD_ROLL_METER = 119
    const val MSG_FIELD_ENABLE_SEND_METRICS = 120
    const val MSG_FIELD_MOBILE_REQUESTED_LOG = 121
    const val MSG_FIELD_ENABLE_SEND_LOG = 128
    const val MSG_FIELD_NETWORK_PREFERENCE = 129
    const val MSG_FIELD_QRCODE_STRING = 130
    /**
     * 0x83 is 131 and 0x85 is 133, the decimal keys these two tags use in TAG_NAME.
     */
    const val MSG_FIELD_PAN_LEN = 0x83
    const val MSG_FIELD_USER_ALIASNAME = 0x85
    const val MSG_FIELD_SUPPORT_CONNECTION = 145
    /**
     * 151 is also the value of MSG_FIELD_TECH_ACTIV_TYPE further down, and TAG_NAME keeps the
     * later label TECH ACTV TYPE for it.
     */
    const val MSG_FIELD_QRCODE_TYPE = 151
    const val MSG_FIELD_QRCODE_INITIAL_DELAY = 152
    const val MSG_FIELD_QRCODE_POOLING_INTERVAL = 153
    const val MSG_FIELD_QRCODE_DISPLAY_TIMEOUT = 154
    const val MSG_FIELD_QRCODE_REFERENCE_LABEL = 156
    const val MSG_FIELD_QRCODE_OPERATION_TYPE = 158
    const val MSG_FIELD_QRCODE_PIX_BUYER_NAME = 169
    const val MSG_FIELD_QRCODE_PIX_NSU = 170
    const val MSG_FIELD_BT_ORIG = 205
    const val MSG_FIELD_APP_NAME = 206
    const val MSG_FIELD_APP_VERSION = 207

    /**
     * Tag id de solicitante do log
     */
    const val MSG_FIELD_LOG_REQUESTER = 2819

    /**
     * Tag id de tipo da solicitação do log
     */
    const val MSG_FIELD_LOG_TYPE = 2817

    /**
     * Tag id de dados iniciais do log
     */
    const val MSG_FIELD_LOG_FISRT_DATA = 2820

    /**
     * Tag id de dados finais do log
     */
    const val MSG_FIELD_LOG_LAST_DATA = 2851
    /**
     * 2561 is also the value of MSG_FIELD_MET_LIST_ITEM_TAG, so TAG_NAME labels it METRIC LIST
     * ITEM, the later of its two entries.
     */
    const val MSG_FIELD_REQUEST_RESULT = 2561
    /**
     * 0x15 is 21; TAG_NAME lists this key in the same hex form.
     */
    const val MSG_FIELD_USER_CITY = 0x15
    const val MSG_FIELD_TOKEN_CREATION_ORIGIN = 2982
    const val MSG_FIELD_RATE = 2983
    /**
     * Unlike the tags around it this is a String, so it cannot be compared directly with an Int
     * tag id or used as a key of TAG_NAME.
     */
    const val MSG_FIELD_TECH_ACTIVATION_TYPE_1 = "1001"
    const val MSG_FIELD_IS_PAGAMENTO_CARNE = 8104

    /**
     * Same value 5 as MSG_FIELD_SERIAL_NUMBER, so both names address one tag and share the label
     * SERIAL NUMBER.
     */
    const val MSG_FIELD_TERMINAL_SERIAL_NUMBER = 5

    // TLV info identificando o meio de comunicação atualmente utilizado
    const val MSG_FIELD_STAT_COMM_TYPE = 3588

    // requisitar atualização do TechActivationType
    const val MSG_FIELD_TECH_ACTIV_TYPE = 151

    // TLV info descrevendo o meio de comunicação atual para ativação técnica
    const val MSG_FIELD_TECH_ACTIV_COMM_TYPE = 2571

    // TLV info com iccid para ativação técnica
    const val MSG_FIELD_TECH_ACTIV_ICCID_TAG = 2580

    // TLV com info do operador para ativação técnica
    const val MSG_FIELD_TECH_ACTIV_OPERATOR = 2985

    // TLV com info do SO number para ativação técnica
    const val MSG_FIELD_TECH_ACTIV_SO_NUMBER = 2992

    // TLV com info do nome do técnico para ativação técnica

    const val MSG_FIELD_TECH_ACTIV_TECH_NAME = 2993
    const val MSG_FIELD_CARD_HASH = 8067
    /**
     * The metric tags run 2560, 2561, 2562 in order, with 2561 shared with
     * MSG_FIELD_REQUEST_RESULT.
     */
    const val MSG_FIELD_MET_LIST_TAG = 2560
    const val MSG_FIELD_MET_LIST_ITEM_TAG = 2561
    const val MSG_FIELD_MET_FIRST_FIELD_TAG = 2562
    /**
     * Remote config tags take 160 through 168 in order, a range no other tag constant in this
     * object uses.
     */
    const val MSG_FIELD_REMOTE_CONFIG_MAX_BUFFER_SIZE = 160
    const val MSG_FIELD_REMOTE_CONFIG_PROTOCOL_VERSION = 161
    const val MSG_FIELD_REMOTE_CONFIG_TABLE_VERSION = 162
    const val MSG_FIELD_REMOTE_CONFIG_TOTAL_SIZE = 163
    const val MSG_FIELD_REMOTE_CONFIG_DATA = 164
    const val MSG_FIELD_REMOTE_CONFIG_ID_PARAM = 165
    const val MSG_FIELD_REMOTE_CONFIG_ENABLED_PARAM = 166
    const val MSG_FIELD_REMOTE_CONFIG_CONTAINS_VALUE_FIELD = 167
    const val MSG_FIELD_REMOTE_CONFIG_DATA_FIELD_VALUE = 168


    /**
     *(ID da sessão)
     */
    const val MSG_RUF = 0x20 //ID Session


    /**
     * (Flag inicial START -> 0x01)
     */
    const val MSG_START = 0x01 //Flag for start


    /**
     * (00H (default) ou 80H (com Host Data))
     */
    const val MSG_COMPRESSION_OFF = 0x00 //off compression


    /**
     * (Passes switch do Terminal de origem/destino (01H = Terminal)
     */
    const val MSG_SWITCH_PASS = 0x01


    /**
     * Tipo de comunicação através de gateway
     */
    const val MSG_GATEWAY_TYPE = 0x01

    /**
     *  Tamanho do cabeçalho mobile
     **/
    const val MSG_HEADER_HOST_SIZE = 0x0A

    /**
     * Versão do protocolo
     */
    const val MSG_HOST_VERSION = 0x01



    /**
     * The lazy block runs once on first access, and the default lazy mode synchronizes that first
     * run; looking up a number with no entry, such as any message type code like 512, gives null.
     */
    val TAG_NAME: Map<Int, String> by lazy {
        // Keys are plain literals, not the constants above, so a new tag needs its own entry here;
        // when a key repeats, the later pair's label replaces the earlier one, so 151 reads TECH
        // ACTV TYPE rather than QRCODE TYPE and 2561 reads METRIC LIST ITEM rather than REQUEST
        // RESULT.
        mapOf(
            1 to "ERROR CODE",
            2 to "ERROR MESSAGE",
            3 to "APP CODE",
            4 to "R. MODEL",
            5 to "SERIAL NUMBER",
            5 to "SERIAL NUMBER",
            6 to "ACTIVATION CODE",
            7 to "TOKEN",
            8 to "USERNAME",
            9 to "CONFIGURATIONS",
            16 to "COEFICIENTS",
            24 to "REFERENCE",
            25 to "FIRMWARE",
            32 to "LIBRARY",
            33 to "INSTALLMENTE TYPE",
            34 to "INSTALLMENTE NUMBER",
            35 to "AMOUNT",
            36 to "TOTAL AMOUNT",
            37 to "BUFFER SWITCH",
            38 to "SIM CARD SERIAL",
            39 to "TRANSACTION STATUS",
            40 to "TRANSACTION CODE",
            41 to "TRANSACTION DATE",
            48 to "HOST NSU",
            49 to "TRANSACTION TYPE",
            50 to "CARD BRAND",
            51 to "BIN",
            52 to "HOLDER",
            53 to "PHONE NUMBER",
            54 to "RECEIPT TYPE",
            70 to "TRANSACTION TIME",
            71 to "USER REFERENCE",
            86 to "DATETIME",
            98 to "EMAIL",
            112 to "ENC. CARD DATA",
            113 to "USER NICKNAME",
            114 to "USER ADDRESS",
            115 to "USER COMPLEMENT",
            116 to "USER STATE",
            117 to "USER CPF/CNPJ",
            118 to "USER ISSUER",
            119 to "ROLLMETER",
            120 to "ENABLE SEND METRIC",
            121 to "REQUESTED LOG",
            128 to "ENABLE SEND LOG",
            129 to "NETWORK REFERENCE",
            130 to "QRCODE",
            131 to "PAN LEN",
            133 to "USER ALIASNAME",
            145 to "SUPPORT CHANGE CONNECTION",
            151 to "QRCODE TYPE",
            152 to "QRCODE INI DELAY",
            153 to "QRCODE POOLING INTERVAL",
            154 to "QRCODE DISPLAY TIMEOUT",
            156 to "QRCODE REFERENCE LABEL",
            158 to "QRCODE OPERATION TYPE",
            169 to "QRCODE PIX BUYER NAME",
            170 to "QRCODE PIX NSU",
            205 to "BT ORIGIN",
            206 to "APP NAME",
            207 to "APP VERSION",
            2561 to "REQUEST RESULT",
            0x15 to "USER CITY",
            3588 to "STAT COMM TYPE",
            2982 to "TOKEN ORIGIN",
            2983 to "USER RATE",
            8067 to "CARD HASH",
            8104 to "TRANSACTION CARNE",
            151 to "TECH ACTV TYPE",
            2571 to "TECH ACTV COMM TYPE",
            2580 to "TECH ACTV ICCID",
            2985 to "TECH ACTV OPERATOR",
            2992 to "TECH ACTV SO NUMBER",
            2993 to "TECH ACTV TECH NAME",
            2817 to "LOG TYPE",
            2819 to "LOG REQUESTER",
            2820 to "LOG FIRST DATA",
            2851 to "LOG LAST DATA",
            2560 to "METRIC LIST",
            2561 to "METRIC LIST ITEM",
            2562 to "METRIC FIRST FIELD",
            160 to "REMOTE CFG MAX BUFFER SIZE",
            161 to "REMOTE CFG PROTOCOL VERSION",
            162 to "REMOTE CFG TABLE VERSION",
            163 to "REMOTE CFG TOTAL SIZE",
            164 to "REMOTE CFG DATA",
            165 to "REMOTE CFG ID PARAM",
            166 to "REMOTE CFG ENABLED PARAM",
            167 to "REMOTE CFG CONTAINS VALUE",
            168 to "REMOTE CFG FIELD VALUE"

        )
    }

}
