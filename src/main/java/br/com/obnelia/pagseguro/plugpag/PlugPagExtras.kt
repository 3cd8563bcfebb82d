package br.com.obnelia.pagseguro.plugpag

object PlugPagExtras {
    /**
     * A [String] parameter key that represents the authenticated status of the Safeless transaction.
     * This is a String, but represents a boolean value ("true"/"false")
     */
    const val AUTHENTICATED = "PP_AUTHENTICATED"

    /**
     * A [String] parameter that allows informing whether a partial payment operation has been done.
     * This is a String, but represents a boolean value ("true"/"false")
     */
    const val PARTIAL_PAY = "PARTIAL_PAY"

    /**
     * A [String] parameter, from within the result, that holds the remaining amount of a partial payment operation.
     */
    const val PARTIAL_PAY_REMAINING_AMOUNT = "PP_PARTIAL_PAY_REMAINING_AMOUNT"

    /**
     * A [String] parameter, from within the result, that holds the partially authorized amount of a partial payment operation.
     */
    const val PARTIAL_PAY_PARTIALLY_AUTHORIZED_AMOUNT = "PP_PARTIAL_PAY_AUTHORIZED_AMOUNT"

    /**
     * An [String] parameter key that indicates the account balance for the Transaction.
     */
    const val ACCOUNT_BALANCE = "PP_ACCOUNT_BALANCE"

    /**
     * An [String] parameter key that indicates the added funds for the Transaction.
     */
    const val ACCUMULATED_VALUE = "PP_ACCUMULATED_VALUE"

    /**
     * A [String] parameter key that represents the activation code for the terminal
     */
    const val ACTIVATION_CODE = "PP_ACTIVATION_CODE"

    /**
     * An [String] parameter key that indicates the authorized amount for the Transaction.
     */
    const val AMOUNT = "PP_AMOUNT"

    /**
     * An [String] parameter key that indicates the application code
     */
    const val APPLICATION_CODE = "PP_APPLICATION_CODE"

    /**
     * A [String] parameter key that represents the application identification
     */
    const val APP_IDENTIFICATION = "PP_APP_IDENTIFICATION"

    /**
     * A [String] parameter key that represents the application name
     */
    const val APP_NAME = "PP_APP_NAME"

    /**
     * A [String] parameter key that represents the application version
     */
    const val APP_VERSION = "PP_APP_VERSION"

    /**
     * An [String] parameter key that indicates the auto code.
     */
    const val AUTO_CODE = "PP_AUTO_CODE"

    /**
     * An [String] parameter key that indicates the buyer name
     */
    const val BUYER_NAME = "PP_BUYER_NAME"

    /**
     * A [String] parameter key that represents the card application
     */
    const val CARD_APPLICATION = "PP_CARD_APPLICATION"

    /**
     * A [String] parameter key that represents the card BIN
     */
    const val CARD_BIN = "PP_CARD_BIN"

    /**
     * A [String] parameter key that represents the card brand
     */
    const val CARD_BRAND = "PP_CARD_BRAND"

    /**
     * A [String] parameter key that represents the card hash
     */
    const val CARD_HASH = "PP_CARD_HASH"

    /**
     * A [String] parameter key that represents the local card holder
     */
    const val CARD_HOLDER = "PP_CARD_HOLDER"

    /**
     * A [String] parameter key that represents the card holder's name
     */
    const val CARD_HOLDER_NAME = "PP_CARD_HOLDER_NAME"

    /**
     * A [String] parameter key that represents the card holder's extended name
     */
    const val CARD_HOLDER_NAME_EXT = "PP_CARD_HOLDER_NAME_EXT"

    /**
     * An [String] parameter key that indicates the card issuer nationality.
     */
    const val CARD_ISSUER_NATIONALITY = "PP_CARD_ISSUER_NATIONALITY"

    /**
     * An [String] parameter key that indicates the consumer phone number
     */
    const val CONSUMER_PHONE_NUMBER = "PP_CONSUMER_PHONE_NUMBER"

    /**
     * An [String] parameter key that indicates the consumer identification
     */
    const val CONSUMER_IDENTIFICATION = "PP_CONSUMER_IDENTIFICATION"

    /**
     * An [String] parameter key that indicates the current balance
     */
    const val CURRENT_BALANCE = "PP_CURRENT_BALANCE"


    /**
     * Amount of currency origin.
     * This is a String, but represents a long value (in cents)
     */
    const val ORIGINAL_AMOUNT = "PP_ORIGINAL_AMOUNT"

    /**
     * DCC - Exchanged foreign amount.
     * This is a String, but represents a long value (in cents)
     */
    const val FOREIGN_AMOUNT = "PP_FOREIGN_AMOUNT"

    /**
     * DCC - The description currency destination.
     */
    const val CURRENCY_DESTINY_LABEL = "PP_CURRENCY_DESTINY_LABEL"

    /**
     * DCC - The description currency source
     */
    const val CURRENCY_ORIGIN_LABEL = "PP_CURRENCY_ORIGIN_LABEL"

    /**
     * DCC - Boolean flag if the transaction is eligible for DCC or not.
     * This is a String, but represents a boolean value ("true"/"false")
     */
    const val IS_DCC = "PP_IS_DCC"

    /**
     * DCC - Flag if it is an exchangeable Minor Units value
     * This is a String, but represents an Integer value that indicates the number of decimals to the "minor units" currency
     */
    const val MINOR_UNITS_FOREIGN = "PP_MINOR_UNITS_FOREIGN"

    /**
     * An [String] parameter key that indicates the device type. (Physical, Virtual Pos, etc...)
     */
    const val DEVICE_TYPE = "PP_DEVICE_TYPE"

    /**
     * An [String] parameter key that indicates the device ID
     */
    const val DEVICE_ID = "PP_DEVICE_ID"

    /**
     * An [String] parameter key that indicates the device model
     */
    const val DEVICE_MODEL = "PP_DEVICE_MODEL"

    /**
     * An [String] parameter key that indicates the date of transaction
     */
    const val DATE = "PP_DATE"

    /**
     * A [String] parameter key that represents the user's e-mail
     */
    const val EMAIL_AUTHENTICATE = "PP_AUTHENTICATE_EMAIL"

    /**
     * An [String] parameter key that indicates the error code
     */
    const val ERROR_CODE = "PP_ERROR_CODE"

    /**
     * An [String] parameter key that indicates the error message
     */
    const val ERROR_MESSAGE = "PP_ERROR_MESSAGE"

    /**
     * An [String] parameter key that indicates the name of the function
     */
    const val FUNCTION_NAME = "FUNCTION_NAME"

    /**
     * A [String] parameter key that represents the holder's network preference
     */
    const val HOLDER_NETWORK_PREFERENCE = "PP_HOLDER_NETWORK_PREFERENCE"

    /**
     * An [String] parameter key that indicates the host NSU
     */
    const val HOST_NSU = "PP_HOST_NSU"

    /**
     * A [String] parameter key that represents the device IMEI
     */
    const val IMEI = "PP_IMEI"

    /**
     * An [String] parameter key that indicates the number of Installments the buyer chose
     */
    const val INSTALLMENTS = "PP_INSTALLMENTS"

    /**
     * A [String] parameter key that represents the list of the installment coefficients
     */
    const val INSTALLMENT_COEFFICIENTS = "PP_INSTALLMENT_COEFFICIENTS"

    /**
     * A [String] parameter key that represents the number of installment coefficients
     */
    const val INSTALLMENT_COEFFICIENT_COUNT = "PP_INSTALLMENT_COEFFICIENT_COUNT"

    /**
     * A [String] parameter key that represents the maximum number of installments available
     */
    const val INSTALLMENT_MAX_COUNT = "PP_INSTALLMENT_MAX_COUNT"

    /**
     * A [String] parameter key that represents the maximum number of installments from the device
     */
    const val INSTALLMENT_REMOTECFG_MAX_COUNT = "PP_INSTALLMENT_REMOTECFG_MAX_COUNT"

    /**
     * A [String] parameter key that represents the list of available installment options
     */
    const val INSTALLMENT_OPTIONS = "PP_INSTALLMENT_OPTIONS"

    /**
     * A [String] parameter key that represents the number of available installment options
     */
    const val INSTALLMENT_OPTION_COUNT = "PP_INSTALLMENT_OPTION_COUNT"

    /**
     * A [String] parameter key that represents the installment type
     */
    const val INSTALLMENT_TYPE = "PP_INSTALLMENT_TYPE"

    /**
     * A [Char] value that indicates the number of Installments when Buyer or Seller chose nothing
     */
    const val INSTALLMENTS_UNAVAILABLE: Char = 0.toChar()

    /**
     * A [String] parameter key that indicates that the application is PP5
     */
    const val IS_PP5 = "IS_PP5"

    /**
     * A [String] parameter key that represents tap on feature availability
     */
    const val IS_TAP_ON = "PP_IS_TAP_ON"

    /**
     * A [String] parameter key that represents the mark
     */
    const val LABEL = "PP_LABEL"

    /**
     * A [String] parameter key that represents the device manufacturer
     */
    const val MANUFACTURER = "PP_MANUFACTURER"

    /**
     * A [String] parameter key that represents a message
     */
    const val MESSAGE = "PP_MESSAGE"

    /**
     * A [String] parameter key that indicates the Host NSU for a Transaction.
     */
    const val NSU = "PP_NSU"

    /**
     * A [String] parameter key that indicates the operating system.
     */
    const val OS = "PP_OS"

    /**
     * A [String] parameter key that indicates the OS version.
     */
    const val OS_VERSION = "PP_OS_VERSION"

    /**
     * An [String] parameter key that indicates the tokenized card length.
     */
    const val TOKEN_LENGTH = "PP_TOKEN_LENGTH"

    /**
     * A [String] parameter key that indicates the transaction code.
     */
    const val TRANSACTION_CODE = "PP_TRANSACTION_CODE"

    /**
     * A [String] parameter key that indicates the transaction id.
     */
    const val TRANSACTION_ID = "PP_TRANSACTION_ID"

    /**
     * A [String] parameter key that indicates the method name of the transaction.
     */
    const val TRANSACTION_METHOD_NAME = "PP_TRANSACTION_METHOD_NAME"

    /**
     * A [String] parameter key that indicates the method value of the transaction.
     */
    const val TRANSACTION_METHOD_VALUE = "PP_TRANSACTION_METHOD_VALUE"

    /**
     * An [String] parameter key that indicates if Transaction was OFFLINE/ONLINE.
     */
    const val TYPE_TRANSACTION = "PP_TYPE_TRANSACTION"

    /**
     * A [String] parameter key that represents user authentication status
     */
    const val USER_REGISTERED = "PP_USER_REGISTERED"

    /**
     * A [String] parameter key that represents a user reference
     */
    const val USER_REFERENCE = "PP_USER_REFERENCE"

    const val PROXY_PLUGPAG_EVENT_NAME = "ProxyPlugPagMetric"
    const val PROXY_PLUGPAG_EVENT_TYPE = "ProxyPlugPag"

    const val PAYMENT_USER_REFERENCE = "PP_PAYMENT_USER_REFERENCE"
    const val PAYMENT_TYPE = "PP_PAYMENT_TYPE"
    const val TIME = "PP_TIME"
    const val PAYMENT_AMOUNT = "PP_PAYMENT_AMOUNT"
    const val PAYMENT_INSTALLMENTS = "PP_PAYMENT_INSTALLMENTS"
    const val PAYMENT_INSTALLMENT_TYPE = "PP_PAYMENT_INSTALLMENT_TYPE"

    const val READER_MODEL = "PP_READER_MODEL"
    const val SERIAL_NUMBER = "PP_SERIAL_NUMBER"
    const val STATE = "PP_STATE"
    const val STATUS = "PP_STATUS"
    const val TERMINAL_SN = "PP_TERMINAL_SN"

    const val PAYMENT_CARNE = "PP_PAYMENT_CARNE"

    /**
     * A [String] parameter key that indicates data related to DynamicMessage's template value
     */
    const val DYNAMIC_MSG_LIST_DATA = "PP_DYNAMIC_MSG_LIST_DATA"

    /**
     * An [String] parameter key that indicates the original amount of a pre-auto operation.
     */
    const val PRE_AUTO_ORIGINAL_AMOUNT = "PP_PRE_AUTO_ORIGINAL_AMOUNT"

    const val RESULT = "PP_RESULT"

    /**
     * An [String] parameter key that represents the PIX transaction ID code.
     */
    const val PIX_TX_ID_CODE = "PP_PIX_TX_ID_CODE"

    /**
     * An [String] parameter key that represents the preferred [MarketNetwork] supplied by the application
     */
    const val PP_PREFERED_NETWORK = "PP_PREFERED_NETWORK"

    /**
     * An [String] parameter key indicating if the application wants to print the Transaction Receipt at the SmartPOS device.
     */
    const val PRINT_RECEIPT = "PP_PRINT_RECEIPT"

    /**
     * An [String] parameter key indicating if the application wants to void the Transaction Receipt at the SmartPOS device.
     */
    const val VOID_RECEIPT = "PP_VOID_RECEIPT"

    /**
     * An [String] parameter key indicating if the application wants that a pre-auto operation expires at the due date.
     */
    const val PRE_AUTO_DUE_DATE = "PRE_AUTO_DUE_DATE"

}
