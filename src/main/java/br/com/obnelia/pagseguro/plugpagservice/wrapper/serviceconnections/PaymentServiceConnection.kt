/*
 * Copies a post-operation intent's transaction extras into one PlugPagTransactionResult held in
 * result. The event listener and printer listener go unchanged to the parent. Most fields are
 * nullable Strings, and only a few get numeric or boolean fallbacks.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toCardIssuerNationality

/**
 * The class is open and its listeners default to null, so it can be built with only a message.
 */
open class PaymentServiceConnection(
    message: Message,
    listener: PlugPagEventListener? = null,
    printerListener: PlugPagPrinterListener? = null
) :
    SynchronousServiceConnection<PlugPagTransactionResult>(
        message, listener,
        printerListener
    ) {

    override fun handleMessage(message: Message?) {
        // The safe cast means a null obj or a non-Intent obj gives a null intent. The action check
        // below then fails and result stays unset.
        val intent = message?.obj as? Intent
        if (intent?.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
            // Decrement the latch so that the calling thread knows that it can resume
            Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))

            // Every read below uses ?. so null extras give null or the stated fallback instead of
            // throwing.
            val operationData = intent.extras

            // getString returns null for a missing key, so these String fields are null when the
            // service omits them.
            val message = operationData?.getString("PP_MESSAGE")
            val errorCode = operationData?.getString("PP_ERROR_CODE")
            val transactionCode = operationData?.getString("PP_TRANSACTION_CODE")
            val transactionId = operationData?.getString("PP_TRANSACTION_ID")
            val date = operationData?.getString("PP_DATE")
            val time = operationData?.getString("PP_TIME")
            val hostNsu = operationData?.getString("PP_HOST_NSU")
            val cardBrand = operationData?.getString("PP_CARD_BRAND")
            val cardBin = operationData?.getString("PP_CARD_BIN")
            val cardHolder = operationData?.getString("PP_CARD_HOLDER")
            val userReference = operationData?.getString("PP_USER_REFERENCE")
            val terminalSerialNumber = operationData?.getString("PP_TERMINAL_SN")
            val amount = operationData?.getString("PP_AMOUNT")
            val availableBalance = operationData?.getString("PP_ACCOUNT_BALANCE")
            val cardApplication = operationData?.getString("PP_CARD_APPLICATION")
            val label = operationData?.getString("PP_LABEL")
            val holder = operationData?.getString("PP_CARD_HOLDER_NAME")
            val extHolder = operationData?.getString("PP_CARD_HOLDER_NAME_EXT")
            // The Int? passed on is null only when the extras are null. A missing key in a present
            // bundle gives 0.
            val cardIssuerNationality = operationData?.getInt("PP_CARD_ISSUER_NATIONALITY").toCardIssuerNationality()
            // This is 0 if the key is missing or the extras are null.
            val resultValue = operationData?.getInt("PP_RESULT") ?: 0
            val modelReader = operationData?.getString("PP_READER_MODEL")
            val nsu = operationData?.getString("PP_NSU")
            val autoCode = operationData?.getString("PP_AUTO_CODE")
            val itc = operationData?.getChar("PP_INSTALLMENTS")?.code
            // A missing key gives 0, and only null extras give null.
            val originalAmount = operationData?.getInt("PP_ORIGINAL_AMOUNT")
            val buyerName = operationData?.getString("PP_BUYER_NAME")
            // A missing key reads as "0", so the result is 0. A non-numeric string makes toInt
            // throw NumberFormatException.
            val paymentType = operationData?.getString("PP_PAYMENT_TYPE", "0")?.toInt() ?: 0
            val typeTransaction = operationData?.getString("PP_TYPE_TRANSACTION")
            val appIdentification = operationData?.getString("PP_APP_IDENTIFICATION")
            val cardHash = operationData?.getString("PP_CARD_HASH")
            // The key for this field has no PP_ prefix.
            val preAutoDueDate = operationData?.getString("PRE_AUTO_DUE_DATE")
            val preAutoOriginalAmount = operationData?.getString("PP_PRE_AUTO_ORIGINAL_AMOUNT")
            // This is 0 if the key is missing or the extras are null.
            val userRegistered = operationData?.getInt("PP_USER_REGISTERED") ?: 0
            val bonusAmount = operationData?.getString("PP_ACCUMULATED_VALUE")
            val consumerIdentification = operationData?.getString("PP_CONSUMER_IDENTIFICATION")
            // discountAmount is read from the PP_CURRENT_BALANCE key.
            val discountAmount = operationData?.getString("PP_CURRENT_BALANCE")
            val consumerPhoneNumber = operationData?.getString("PP_CONSUMER_PHONE_NUMBER")
            val dynamicMsgListData  = operationData?.getString("PP_DYNAMIC_MSG_LIST_DATA")
            val partialPayAuthorizedAmount = operationData?.getString("PP_PARTIAL_PAY_AUTHORIZED_AMOUNT")
            val partialPayRemainingAmount = operationData?.getString("PP_PARTIAL_PAY_REMAINING_AMOUNT")
            // A missing key gives an empty string, and only null extras give null.
            val pixTxIdCode = operationData?.getString("PP_PIX_TX_ID_CODE", "")
            // This is false if the key is missing or the extras are null.
            val isDcc = operationData?.getBoolean("PP_IS_DCC", false) ?: false
            val foreignAmount = operationData?.getString("PP_FOREIGN_AMOUNT", "")
            val currencyDestinyLabel = operationData?.getString("PP_CURRENCY_DESTINY_LABEL", "")
            val currencyOriginLabel = operationData?.getString("PP_CURRENCY_ORIGIN_LABEL", "")
            // A missing key or null extras give 2 minor units for the foreign amount.
            val minorUnitsForeign = operationData?.getInt("PP_MINOR_UNITS_FOREIGN", 2) ?: 2

            // Arguments are positional and many are Strings, so swapping two of them still
            // compiles. The order must match the PlugPagTransactionResult constructor exactly.
            val transactionResult = PlugPagTransactionResult(
                message,
                errorCode,
                transactionCode,
                transactionId,
                date,
                time,
                hostNsu,
                cardBrand,
                cardBin,
                cardHolder,
                userReference,
                terminalSerialNumber,
                amount,
                availableBalance,
                cardApplication,
                label,
                holder,
                extHolder,
                cardIssuerNationality,
                resultValue,
                modelReader,
                nsu,
                autoCode,
                itc,
                originalAmount,
                buyerName,
                paymentType,
                typeTransaction,
                appIdentification,
                cardHash,
                preAutoDueDate,
                preAutoOriginalAmount,
                userRegistered,
                bonusAmount,
                consumerIdentification,
                discountAmount,
                consumerPhoneNumber,
                dynamicMsgListData,
                partialPayAuthorizedAmount,
                partialPayRemainingAmount,
                pixTxIdCode,
                isDcc,
                foreignAmount,
                currencyDestinyLabel,
                currencyOriginLabel,
                minorUnitsForeign
            )

            // result is assigned only on the post-operation action path.
            result = transactionResult
        }
    }

    companion object {
        /**
         * Forwards to the constructor with the same defaults.
         */
        fun newInstance(message: Message, listener: PlugPagEventListener? = null, printerListener: PlugPagPrinterListener? = null) =
            PaymentServiceConnection(message, listener, printerListener)
    }
}
