/*
 * Holds the wrapper's shared vocabulary as compile-time constants: string keys under which values
 * are stored and looked up, and small integer or char codes for results, errors and print actions.
 * Nothing here runs or keeps state. A key only matches a value when the writer and the reader use
 * the same string, so the literal matters, not the Kotlin name. Several names share one literal.
 * Because const val values are inlined wherever they are used, a changed literal reaches other
 * modules only once they are rebuilt.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Every member is a const val, so reading PlugPagExtras.AMOUNT uses the literal directly and never
 * touches the singleton instance.
 */
object PlugPagExtras {

    /*------------------------------------------------- RESULT CODE -------------------------------------------------*/
    const val RESULT_OK = 0
    /**
     * Paired with RESULT_OK = 0 above: success is zero and failure is negative. NFC_RESULT_OK
     * further down uses 1 for success, so NFC results cannot be checked against these two.
     */
    const val RESULT_NOT_OK = -1

    /*-------------------------------------------------  START SERVICE -------------------------------------------------*/
    const val ONBOARDING_START_SERVICE = "OnBoardingStartService"
    /**
     * This key and the one before and after it are mixed case, unlike the upper-case keys around
     * them. String equality is case-sensitive, so the exact spelling must be kept.
     */
    const val ONBOARDING_START_SERVICE_APP_VERSION = "OnBoardingStartServiceAppVersion"
    const val ONBOARDING_START_SERVICE_WRAPPER_VERSION = "OnBoardingStartServiceWrapperVersion"
    const val SHARED_LIBRARY_VERSION = "PP_SHARED_LIBRARY_VERSION"
    const val WRAPPER_VERSION = "PP_WRAPPER_VERSION"
    const val APP_NAME = "PP_APP_NAME"
    const val APP_VERSION = "PP_APP_VERSION"
    const val AUTHENTICATED = "PP_AUTHENTICATED"
    /**
     * INITIAL_PAGE is an integer value, not a key like its neighbours.
     */
    const val INITIAL_PAGE = 0

    /*-------------------------------------------------  TRANSACTION DATA -------------------------------------------------*/
    const val TRANSACTION_CODE = "PP_TRANSACTION_CODE"
    /**
     * Holds the same literal as TRANSACTION_CODE, so a value written under either name is read
     * back under the other. Both names must change together to stay aligned.
     */
    const val PP_TRANSACTION_CODE = "PP_TRANSACTION_CODE"
    const val TRANSACTION_DATE = "PP_TRANSACTION_DATE"

    /*------------------------------------------------- Comum -------------------------------------------------*/
    const val COMM_TYPE = "COMM_TYPE"
    /**
     * The integer codes ERROR_TIMEOUT_CODE through ERROR_INVALID_MOCK_SITUATION run from 1 to 9,
     * each distinct, with SUCCESS_CODE as 0. They are values, not keys, unlike the string
     * ERROR_CODE key declared later.
     */
    const val ERROR_TIMEOUT_CODE = 1
    const val ERROR_TRANSACTION_CODE = 2
    const val ERROR_SIM_CARD_CODE = 3
    const val ERROR_COMMUNICATE_CODE = 4
    const val ERROR_CHARGEBACK_UNAVAILABLE_CODE = 5
    const val ERROR_INVALID_ACTIVATION_CODE = 6
    const val ERROR_TRANSACTION_REFUNDED_BEFORE = 7
    const val ERROR_REFUND_DATE_EXCEED = 8
    const val ERROR_INVALID_MOCK_SITUATION = 9
    const val SUCCESS_CODE = 0
    /**
     * STATE and PP_STATE at the end of the object share the literal PP_STATE, so both names refer
     * to one entry.
     */
    const val STATE = "PP_STATE"
    const val USER_REFERENCE = "PP_USER_REFERENCE"
    /**
     * DATE_TIME and COMM_TYPE have no PP_ prefix in their literals. Keys here follow no single
     * prefix rule, so each one must be copied exactly rather than built from a pattern.
     */
    const val DATE_TIME = "DATE_TIME"

    /*------------------------------------------------- TEF Payment -------------------------------------------------*/
    const val PAYMENT_TYPE = "PP_PAYMENT_TYPE"
    const val AMOUNT = "PP_AMOUNT"
    const val PRINT_RECEIPT = "PP_PRINT_RECEIPT"

    /*------------------------------------------------- TEF Preauto -------------------------------------------------*/
    const val PREAUTO_TRANSACTION_ID = "PREAUTO_TRANSACTION_ID"
    const val PREAUTO_TRANSACTION_CODE = "PREAUTO_TRANSACTION_CODE"

    const val CARD_APPLICATION = "PP_CARD_APPLICATION"
    const val CARD_BIN = "PP_CARD_BIN"
    /**
     * Same literal as CARD_BIN, so either name reaches the single PP_CARD_BIN entry.
     */
    const val PP_CARD_BIN = "PP_CARD_BIN"
    const val CARD_BRAND = "PP_CARD_BRAND"
    /**
     * The literal drops the CARD part of the constant name, so matching is by PP_EXPIRATION_DATE.
     */
    const val CARD_EXPIRATION_DATE = "PP_EXPIRATION_DATE"

    /*------------------------------------------------- DeepLink -------------------------------------------------*/
    const val DEEPLINK_PACKAGE = "DEEP_LINK_PACKAGE"
    const val DEEPLINK_URI = "DEEP_LINK_URI"
    const val DEEPLINK_NAME = "DEEP_LINK_NAME"
    const val APP_IDENTIFICATION = "PP_APP_IDENTIFICATION"
    const val USER_REGISTERED = "PP_USER_REGISTERED"
    const val TYPE_TRANSACTION = "PP_TYPE_TRANSACTION"
    const val PAYMENT_USER_REFERENCE = "PP_PAYMENT_USER_REFERENCE"

    const val ACTION_SET_PRINT_ACTION = "SET_PRINT_ACTION"
    /**
     * ACTION_SET_MOCK_TYPE and ACTION_ENABLE_MOCK both equal HAS_TO_ENABLE_MOCK. A reader cannot
     * tell which of the two names a value was stored under.
     */
    const val ACTION_SET_MOCK_TYPE = "HAS_TO_ENABLE_MOCK"
    const val ACTION_ENABLE_MOCK = "HAS_TO_ENABLE_MOCK"
    const val DEVICE_TYPE = "PP_DEVICE_TYPE"
    const val TOTAL_TIME = "PP_TOTAL_TIME"
    const val TERMINAL_SN = "PP_TERMINAL_SN"
    const val DEVICE_NAME = "PP_DEVICE_NAME"
    /**
     * PP_BUSY and PPS_BUSY differ only in prefix (PP_IS_BUSY and PPS_IS_BUSY). They are two
     * separate entries, so a flag set under one is not seen under the other.
     */
    const val PP_BUSY = "PP_IS_BUSY"
    const val PPS_BUSY = "PPS_IS_BUSY"

    const val PP_PRINTER_DIALOG_TITLE_TEXT = "PP_PRINTER_DIALOG_TITLE_TEXT"
    const val PP_PRINTER_DIALOG_TITLE_COLOR = "PP_PRINTER_DIALOG_TITLE_COLOR"
    const val PP_PRINTER_DIALOG_BACKGROUND = "PP_PRINTER_DIALOG_BACKGROUND"
    const val PP_PRINTER_DIALOG_BUTTON_COLOR = "PP_PRINTER_DIALOG_BUTTON_COLOR"
    const val PP_PRINTER_DIALOG_CONFIRM_TEXT_COLOR = "PP_PRINTER_DIALOG_CONFIRM_TEXT_COLOR"
    const val PP_PRINTER_DIALOG_SMS_TEXT_COLOR = "PP_PRINTER_DIALOG_SMS_TEXT_COLOR"
    const val PP_PRINTER_DIALOG_DECLINE_TEXT_COLOR = "PP_PRINTER_DIALOG_DECLINE_TEXT_COLOR"
    const val PP_PRINTER_DIALOG_MAX_TIME_SHOW_POPUP = "PP_PRINTER_DIALOG_MAX_TIME_SHOW_POPUP"
    const val PP_PRINTER_DIALOG_BACKGROUND_DISABLED = "PP_PRINTER_DIALOG_BACKGROUND_DISABLED"

    /*------------------------ Tags já definidas no protocolo de Extras-------------- ------------------------*/
    const val PP_PACKAGE_NAME = "PP_PACKAGE_NAME"
    const val PP_CMD_EXCHANGE_BYTE_ARRAY = "PP_CMD_EXCHANGE_BYTE_ARRAY"
    const val PP_PUI_REC_LEN = "PP_PUI_REC_LEN"
    const val PP_PAUC_IN_DATA = "PP_PAUC_IN_DATA"
    const val PP_PREFERED_NETWORK = "PP_PREFERED_NETWORK"
    const val PP_COMPANYNAME = "PP_COMPANYNAME"
    const val PP_LED_TYPE = "PP_LED_TYPE"
    const val PP_NFC_CARD_TYPE = "PP_NFC_CARD_TYPE"
    const val PP_NFC_TYPE_REMOVE = "PP_NFC_TYPE_REMOVE"
    const val PP_NFC_SLOTS = "PP_NFC_SLOTS"
    const val ACTIVATE_CODE = "PP_ACTIVATE_CODE"
    const val PRE_PRINTER_ENABLED = "PP_PRE_PRINTER_ENABLED"
    const val AUTO_CODE = "PP_AUTO_CODE"
    const val TIME = "PP_TIME"
    const val OPERATION_EXECUTED = "PP_OPERATION_EXECUTED"
    const val TRANSACTION_ID = "PP_TRANSACTION_ID"
    const val RESULT = "PP_RESULT"
    const val PP_CITY = "PP_CITY"
    const val PP_USER_PROFILE = "PP_USER_PROFILE"
    const val PP_CNPJCPF = "PP_CNPJCPF"
    const val MOBILE_NUMBER = "PP_MOBILE_NUMBER"
    const val PP_CAPABILITY = "PP_CAPABILITY"
    const val ACTION = "PP_ACTION"
    const val PP_BEEP_DURATION = "PP_BEEP_DURATION"
    const val PP_BEEP_FREQUENCY = "PP_BEEP_FREQUENCY"
    const val ACCOUNT_BALANCE = "PP_ACCOUNT_BALANCE"
    const val CURRENT_BALANCE = "PP_CURRENT_BALANCE"
    const val ORIGINAL_AMOUNT = "PP_ORIGINAL_AMOUNT"
    const val CURRENCY_ORIGIN_LABEL = "PP_CURRENCY_ORIGIN_LABEL"
    const val FOREIGN_AMOUNT = "PP_FOREIGN_AMOUNT"
    /**
     * EVENT_CODE maps to the short literal PP_CODE, which is distinct from ERROR_CODE's
     * PP_ERROR_CODE.
     */
    const val EVENT_CODE = "PP_CODE"
    /**
     * Repeats PP_NFC_SLOTS's literal. PP_NFC_PWD_SLOTS on the next line is a separate key.
     */
    const val PP_NFC_DATA_SLOTS = "PP_NFC_SLOTS"
    const val PP_NFC_PWD_SLOTS = "PP_NFC_PWD_SLOTS"
    const val MESSAGE = "PP_MESSAGE"
    const val READER_MODEL = "PP_READER_MODEL"
    const val ERROR_MESSAGE_ESTABLISHMENT = "PP_ERROR_MESSAGE_ESTABLISHMENT"
    const val PAYMENT_AMOUNT = "PP_PAYMENT_AMOUNT"
    const val DATE = "PP_DATE"
    const val CARRIER_NAME = "CARRIER_NAME"
    const val CONSUMER_PHONE_NUMBER = "PP_CONSUMER_PHONE_NUMBER"
    const val CONSUMER_IDENTIFICATION = "PP_CONSUMER_IDENTIFICATION"
    const val PAYMENT_CARNE = "PP_PAYMENT_CARNE"
    const val SIM_CARD = "SIM_CARD"
    const val PAYMENT_INSTALLMENTS = "PP_PAYMENT_INSTALLMENTS"
    const val PAYMENT_INSTALLMENT_TYPE = "PP_PAYMENT_INSTALLMENT_TYPE"
    const val OPERATOR_NAME = "PP_OPERATOR_NAME"
    const val PP_ADDRESS = "PP_ADDRESS"
    const val STYLE_DATA_HEAD_BACKGROUND = "STYLE_DATA_HEAD_BACKGROUND"
    const val STYLE_DATA_HEAD_TEXT_COLOR = "STYLE_DATA_HEAD_TEXT_COLOR"
    const val STYLE_DATA_CONTENT_TEXT_COLOR = "STYLE_DATA_CONTENT_TEXT_COLOR"
    const val STYLE_DATA_CONTENT_TEXT_VALUE1_COLOR = "STYLE_DATA_CONTENT_TEXT_VALUE1_COLOR"
    const val STYLE_DATA_CONTENT_TEXT_VALUE2_COLOR = "STYLE_DATA_CONTENT_TEXT_VALUE2_COLOR"
    const val STYLE_DATA_POSITIVE_BUTTON_TEXT_COLOR = "STYLE_DATA_POSITIVE_BUTTON_TEXT_COLOR"
    const val STYLE_DATA_POSITIVE_BUTTON_BACKGROUND = "STYLE_DATA_POSITIVE_BUTTON_BACKGROUND"
    const val STYLE_DATA_NEGATIVE_BUTTON_TEXT_COLOR = "STYLE_DATA_NEGATIVE_BUTTON_TEXT_COLOR"
    const val STYLE_DATA_NEGATIVE_BUTTON_BACKGROUND = "STYLE_DATA_NEGATIVE_BUTTON_BACKGROUND"
    const val STYLE_DATA_LINE_COLOR = "STYLE_DATA_LINE_COLOR"
    const val PRE_AUTO_MULTI_EC_RESULT = "PRE_AUTO_MULTI_EC_RESULT"
    const val PRE_AUTO_MULTI_EC_MESSAGE = "PRE_AUTO_MULTI_EC_MESSAGE"
    const val PRE_AUTO_MULTI_EC_TRANSACTIONS = "PRE_AUTO_MULTI_EC_TRANSACTIONS"
    const val ACCUMULATED_VALUE = "PP_ACCUMULATED_VALUE"
    /**
     * The three printer keys starting here shorten their literals to PP_PATH, PP_QUALITY and
     * PP_STEP, so the constant names are not the strings that are written.
     */
    const val PP_PRINTER_FILE_PATH = "PP_PATH"
    const val ACTION_PRINTER_RESULT = "PP_ACTION_PRINTER_RESULT"
    const val PP_PRINTER_PRINTER_QUALITY = "PP_QUALITY"
    const val PP_PRINTER_STEP = "PP_STEP"
    /**
     * NFC_DATA and NFC_PWD are lower-case literals without a prefix, unlike the upper-case keys
     * around them.
     */
    const val NFC_DATA = "data"
    const val NFC_PWD = "pwd"
    /**
     * NFC_RESULT_OK is 1, not the 0 of RESULT_OK and SUCCESS_CODE. A check written as result ==
     * RESULT_OK would treat an NFC success of 1 as a miss.
     */
    const val NFC_RESULT_OK = 1
    const val PP_NFC_TIME_OUT_READ = "PP_NFC_TIME_OUT_READ"
    const val PP_NFC_START_SLOT = "PP_NFC_START_SLOT"
    const val PP_NFC_END_SLOT = "PP_NFC_END_SLOT"
    const val PP_NFC_OTHER = "PP_NFC_OTHER"
    const val PP_NFC_SERIAL_NUMBER = "PP_NFC_CARD_SERIAL_NUMBER"
    const val PP_NFC_RESULT = "PP_NFC_RESULT"
    const val ACTION_UPDATE = "PP_ACTION_UPDATE_MESSAGE"
    const val ACTION_LEDS = "ACTION_LEDS"
    const val ACTION_SET_PRINT_ACTION_RESULT = "SET_PRINT_ACTION_RESULT"
    const val PRE_PRINTER_FAILED = "PP_PRE_PRINTER_FAILED"
    const val PRE_AUTO = "PRE_AUTO"
    /**
     * PP_CARD_CARD_HOLDER and PP_CARD_HOLDER are different literals. PP_CARD_HOLDER equals
     * CARD_HOLDER declared later, so those two names share one entry.
     */
    const val PP_CARD_CARD_HOLDER = "PP_CARD_CARD_HOLDER"
    const val PP_CARD_HOLDER = "PP_CARD_HOLDER"
    /**
     * The eight PRINT_ACTION codes cover 0 to 7 with no gaps or repeats, declared out of numeric
     * order: ERASE 0, SET 1, SHOW_POPUP 2, PRINT 3, SMS 4, NOTHING 5, ON_PRINT 6, ON_ERROR 7. A
     * new code must avoid all eight values.
     */
    const val PRINT_ACTION_SET = 1
    const val PRINT_ACTION_SHOW_POPUP = 2
    const val PRINT_ACTION_ERASE = 0
    const val PRINT_ACTION_NOTHING = 5
    const val PRINT_ACTION_ON_PRINT = 6
    const val PRINT_ACTION_ON_ERROR = 7
    const val PRINT_ACTION_PRINT = 3
    const val PRINT_ACTION_SMS = 4

    /*------------------------------------------------- PreAuto -------------------------------------------------*/

    const val PRE_AUTO_DUE_DATE = "PRE_AUTO_DUE_DATE"
    /**
     * This literal carries a PP_ prefix, while PRE_AUTO_DUE_DATE and PRE_AUTO_MULTI_EC_ERROR_CODE
     * beside it do not.
     */
    const val PRE_AUTO_ORIGINAL_AMOUNT = "PP_PRE_AUTO_ORIGINAL_AMOUNT"
    const val PRE_AUTO_MULTI_EC_ERROR_CODE = "PRE_AUTO_MULTI_EC_ERROR_CODE"
    const val PP_CAPABILITY_MODE = "PP_CAPABILITY_MODE"

    const val DYNAMIC_MSG_LIST_DATA = "PP_DYNAMIC_MSG_LIST_DATA"
    const val BUYER_NAME = "PP_BUYER_NAME"
    /**
     * Shares its literal with PP_CARD_HOLDER above, so both names read and write one entry.
     */
    const val CARD_HOLDER = "PP_CARD_HOLDER"
    const val CARD_SECURITY_CODE = "PP_SECURITY_CODE"
    const val CARD_HASH = "PP_CARD_HASH"
    const val CARD_PAN = "PP_PAN"
    const val CARD_HOLDER_NAME = "PP_CARD_HOLDER_NAME"

    /*------------------------------------------------- EXTRAS PPS -------------------------------------------------*/
    const val LABEL = "PP_LABEL"
    /**
     * ERROR_CODE is a string key, while the ERROR_*_CODE integers near the top are values.
     * ERROR_CODE_ESTABLISHMENT and RESULT_ESTABLISHMENT below are separate keys with their own
     * literals.
     */
    const val ERROR_CODE = "PP_ERROR_CODE"
    const val ERROR_MESSAGE = "PP_ERROR_MESSAGE"
    const val ERROR_CODE_ESTABLISHMENT = "PP_ERROR_CODE_ESTABLISHMENT"
    const val RESULT_ESTABLISHMENT = "PP_RESULT_ESTABLISHMENT"
    const val CARD_HOLDER_NAME_EXT = "PP_CARD_HOLDER_NAME_EXT"
    const val VOID_TYPE = "PP_VOID_TYPE"
    const val SERVICE_ORDER_NUMBER = "SERVICE_ORDER_NUMBER"
    const val TRANSACTION_HISTORY = "TRANSACTION_HISTORY"
    const val TECHNICIAN_NAME = "TECHNICIAN_NAME"
    const val NSU = "PP_NSU"
    const val HOST_NSU = "PP_HOST_NSU"
    const val INSTALLMENTS = "PP_INSTALLMENTS"
    /**
     * INSTALLMENTS_UNAVAILABLE is a Char, not a key. 0.toChar() is the character with code zero,
     * not the digit '0' (code 48), so comparisons must use this constant rather than a '0'
     * literal.
     */
    const val INSTALLMENTS_UNAVAILABLE = 0.toChar()
    const val PP_NFC_CID = "PP_NFC_CID"
    const val PP_NFC_EM1_KEY_TYPE = "PP_NFC_EM1_KEY_TYPE"
    const val IS_DCC = "PP_IS_DCC"
    const val MINOR_UNITS_FOREIGN = "PP_MINOR_UNITS_FOREIGN"
    const val CURRENCY_DESTINY_LABEL = "PP_CURRENCY_DESTINY_LABEL"
    const val INSTALLMENTS_WITH_TOTAL_AMOUNT = "PP_INSTALLMENTS_WITH_TOTAL_AMOUNT"
    const val CARD_ISSUER_NATIONALITY = "PP_CARD_ISSUER_NATIONALITY"
    const val KERNEL_EMV = "PP_KERNEL_EMV"
    const val RECEIPT_OPTION = "PP_RECEIPT_OPTION"
    const val PARTIAL_PAY = "PARTIAL_PAY"
    const val PARTIAL_PAY_REMAINING_AMOUNT = "PP_PARTIAL_PAY_REMAINING_AMOUNT"
    /**
     * The literal is PP_PARTIAL_PAY_AUTHORIZED_AMOUNT, without the PARTIALLY of the name.
     * PARTIAL_PAY above has no PP_ prefix at all.
     */
    const val PARTIAL_PAY_PARTIALLY_AUTHORIZED_AMOUNT = "PP_PARTIAL_PAY_AUTHORIZED_AMOUNT"
    const val PIX_TX_ID_CODE = "PP_PIX_TX_ID_CODE"
    const val RECEIPT_HAS_MISSING_INFO = "PP_RECEIPT_HAS_MISSING_INFO"
    const val RECEIPT_MAX_RETRY_COUNT = "PP_RECEIPT_MAX_RETRY_COUNT"

    /*------------------------------------------------- Pendency solving -------------------------------------------------*/
    const val PENDENCY_SOLVING_ERROR_CODE = "PENDENCY_SOLVING_ERROR_CODE"
    const val PENDENCY_SOLVING_ERROR_MESSAGE = "PENDENCY_SOLVING_ERROR_MESSAGE"
    /**
     * The PENDENCY_SOLVING keys carry no PP_ prefix. INTERVAL, RETRIES and SUSPENDED_TIME only
     * name entries, and no unit or range is fixed here.
     */
    const val PENDENCY_SOLVING_INTERVAL = "PENDENCY_SOLVING_INTERVAL"
    const val PENDENCY_SOLVING_OPERATION = "PENDENCY_SOLVING_OPERATION"
    const val PENDENCY_SOLVING_RESULT = "PENDENCY_SOLVING_RESULT"
    const val PENDENCY_SOLVING_RETRIES = "PENDENCY_SOLVING_RETRIES"
    const val PENDENCY_SOLVING_STEP = "PENDENCY_SOLVING_STEP"
    const val PENDENCY_SOLVING_SUSPENDED_TIME = "PENDENCY_SOLVING_SUSPENDED_TIME"

    /*------------------------------------------------- SubMerchant -------------------------------------------------*/
    const val SUB_ADDRESS = "SUB_ADDRESS"
    /**
     * The unprefixed SUB_ keys, including SUB_ADDRESS above, are distinct literals from
     * PP_ADDRESS, PP_CITY and PP_STATE, so sub-merchant values never overwrite those entries.
     */
    const val SUB_CITY = "SUB_CITY"
    const val SUB_COUNTRY = "SUB_COUNTRY"
    const val SUB_CPF_CNPJ = "SUB_CPF_CNPJ"
    const val SUB_DOC_TYPE = "SUB_DOC_TYPE"
    const val SUB_FULL_NAME = "SUB_FULL_NAME"
    const val SUB_MCC = "SUB_MCC"
    const val SUB_MERCHANT_ID = "SUB_MERCHANT_ID"
    const val SUB_NAME = "SUB_NAME"
    const val SUB_TELEPHONE = "SUB_TELEPHONE"
    const val SUB_UF = "SUB_UF"
    const val SUB_ZIP_CODE = "SUB_ZIP_CODE"

    /*------------------------------------------------- StyleData -------------------------------------------------*/
    const val STYLE_GENERIC_BUTTON_BACKGROUND = "STYLE_GENERIC_BUTTON_BACKGROUND"
    const val STYLE_GENERIC_BUTTON_TEXT_COLOR = "STYLE_GENERIC_BUTTON_TEXT_COLOR"
    const val STYLE_GENERIC_SMS_EDIT_TEXT_BACKGROUND = "STYLE_GENERIC_SMS_EDIT_TEXT_BACKGROUND"
    const val STYLE_GENERIC_SMS_EDIT_TEXT_COLOR = "STYLE_GENERIC_SMS_EDIT_TEXT_COLOR"
    const val PP_COMPLEMENT = "PP_COMPLEMENT"
    const val PP_EMAIL = "PP_EMAIL"
    const val PP_NICKNAME = "PP_NICKNAME"
    /**
     * Same literal as STATE near the top, so both constants name one entry.
     */
    const val PP_STATE = "PP_STATE"
    const val PP_PHONE_NUMBER = "PP_PHONE_NUMBER"

}
