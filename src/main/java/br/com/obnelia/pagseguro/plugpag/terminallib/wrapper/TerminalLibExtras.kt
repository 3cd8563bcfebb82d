/*
 * Groups the string keys used by the terminal library wrapper into regions by feature: common
 * results, NFC card and beep settings, APN configuration, connection and signature checks,
 * printer, LED, user profile, raw command exchange and wrapper attributes. Each constant is a
 * compile-time string, so whatever reads a key matches on the literal value, not on the constant's
 * name. Most values repeat the name, often with a PP_ prefix, but several differ from their names,
 * and two constants hold the same value.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper

/**
 * Suppresses unused-symbol warnings for the whole object, so a key with no reference raises no
 * warning.
 */
@Suppress("Unused")
object TerminalLibExtras {
    // region COMMON
    const val RESULT = "PP_RESULT"
    const val ACTION = "PP_ACTION"
    /**
     * The value is NETWORK_OPERATOR, with no PP_ prefix and not matching the constant's name.
     */
    const val MOBILE_CARRIER = "NETWORK_OPERATOR"
    // endregion

    // region NFC
    const val NFC_SRC_BLOCK_NUMBER = "PP_SRC_BLOCK_NUMBER"
    const val NFC_DEST_BLOCK_NUMBER = "PP_DEST_BLOCK_NUMBER"
    const val NFC_BLOCK_NUMBER = "PP_BLOCK_NUMBER"
    const val NFC_BLOCK_VALUE = "PP_BLOCK_VALUE"
    const val PP_NFC_END_SLOT = "PP_NFC_END_SLOT"
    const val PP_NFC_RESULT = "PP_NFC_RESULT"
    const val PP_NFC_TIME_OUT_READ = "PP_NFC_TIME_OUT_READ"
    const val PP_NFC_TYPE_REMOVE = "PP_NFC_TYPE_REMOVE"
    const val PP_NFC_START_SLOT = "PP_NFC_START_SLOT"
    /**
     * The value adds CARD_ to the name, reading PP_NFC_CARD_SERIAL_NUMBER.
     */
    const val PP_NFC_SERIAL_NUMBER = "PP_NFC_CARD_SERIAL_NUMBER"
    const val PP_NFC_CID = "PP_NFC_CID"
    const val PP_NFC_OTHER = "PP_NFC_OTHER"
    const val PP_NFC_CARD_TYPE = "PP_NFC_CARD_TYPE"
    const val PP_NFC_CARD_KEY_TYPE = "PP_NFC_CARD_KEY_TYPE"
    const val PP_NFC_SLOTS = "PP_NFC_SLOTS"
    /**
     * Holds the same string as PP_NFC_SLOTS, so both names stand for one key and cannot be told
     * apart by value.
     */
    const val PP_NFC_DATA_SLOTS = "PP_NFC_SLOTS"
    const val PP_NFC_PWD_SLOTS = "PP_NFC_PWD_SLOTS"
    /**
     * The beep keys sit in the NFC region but carry no NFC in their names or values.
     */
    const val PP_BEEP_FREQUENCY = "PP_BEEP_FREQUENCY"
    const val PP_BEEP_DURATION = "PP_BEEP_DURATION"
    // endregion NFC

    // region PAUC
    const val PP_PAUC_IN_DATA = "PP_PAUC_IN_DATA"
    // endregion PAUC

    // region PUI
    const val PP_PUI_REC_LEN = "PP_PUI_REC_LEN"
    // endregion PUI

    // region CONFIG DATA
    const val PP_SUCCESS_CONFIG_APN = "PP_SUCCESS_CONFIG_APN"
    const val PP_OPERATOR_NAME = "PP_OPERATOR_NAME"
    const val PP_CONFIGURED_APN = "PP_CONFIGURED_APN"
    const val APN_NAME = "APN_NAME"
    // endregion CONFIG DATA

    // region SIGNATURE VALIDATION
    const val PP_PDP_STATUS = "PP_PDP_STATUS"
    const val PP_PREFERED_NETWORK = "PP_PREFERED_NETWORK"
    const val PP_ERROR_CODE = "PP_ERROR_CODE"
    const val PP_IP_ADDRESS = "PP_IP_ADDRESS"
    const val PP_ID_SIM_CARD = "PP_ID_SIM_CARD"
    const val PP_MESSAGE = "PP_MESSAGE"
    /**
     * The value ends in _MESSAGE, which the constant's name leaves out.
     */
    const val PP_ACTION_UPDATE = "PP_ACTION_UPDATE_MESSAGE"
    /**
     * The connection test keys have no PP_ prefix, unlike the other keys in this region.
     */
    const val CONNECTION_TEST_MESSAGE = "CONNECTION_TEST_MESSAGE"
    const val CONNECTION_TEST_ERROR_CODE = "CONNECTION_TEST_ERROR_CODE"
    // endregion SIGNATURE VALIDATION

    // region PRINTER
    const val PP_PRINTER_PATH = "PP_PRINTER_PATH"
    const val PP_PRINTER_MESSAGE = "PP_PRINTER_MESSAGE"
    const val PP_PRINTER_RESULT = "PP_PRINTER_RESULT"
    const val PP_PRINTER_ERROR_CODE = "PP_PRINTER_ERROR_CODE"
    const val PP_PRINTER_STEP = "PP_PRINTER_STEP"
    const val PP_PRINTER_FILE_SIZE = "PP_PRINTER_FILE_SIZE"
    // endregion PRINTER

    // region LED
    const val PP_LED_TYPE = "PP_LED_TYPE"
    // endregion LED

    // region USER PROFILE DATA
    const val PP_USER_PROFILE_DATA_COMPANY_NAME = "PP_USER_PROFILE_DATA_NAME"
    const val PP_USER_PROFILE_DATA_FANTASY_NICKNAME = "PP_USER_PROFILE_DATA_FANTASY_NICKNAME"
    const val PP_USER_PROFILE_DATA_EMAIL = "PP_USER_PROFILE_DATA_EMAIL"
    const val PP_USER_PROFILE_DATA_CNPJ_CPF = "PP_USER_PROFILE_DATA_CNPJ_CPF"
    const val PP_USER_PROFILE_DATA_ADDRESS = "PP_USER_PROFILE_DATA_ADDRESS"
    const val PP_USER_PROFILE_DATA_CITY = "PP_USER_PROFILE_DATA_CITY"
    const val PP_USER_PROFILE_DATA_FEDERATION_UNIT = "PP_USER_PROFILE_DATA_FEDERATION_UNIT"
    const val PP_USER_PROFILE_DATA_COMPLEMENT = "PP_USER_PROFILE_DATA_COMPLEMENT"
    // endregion USER PROFILE DATA

    // region API CMD
    const val PP_CMD_EXCHANGE_BYTE_ARRAY = "PP_CMD_EXCHANGE_BYTE_ARRAY"
    // endregion API Cmd

    // region Wrapper
    const val ATTRIBUTE_APP_WRAPPER_VERSION = "AppWrapperVersion"
    const val ATTRIBUTE_APP_BINDED_NAME = "AppBindedName"
    const val ATTRIBUTE_APP_BINDED_VERSION = "AppBindedVersion"
    const val ATTRIBUTE_TIME_SERVICE_BINDED = "TimeServiceBinded"
    const val APP_NAME = "PP_APP_NAME"
    const val APP_VERSION = "PP_APP_VERSION"
    // endregion Wrapper
}
