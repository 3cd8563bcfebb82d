/*
 * Receives print-listener broadcasts and turns their extras into either a PlugPagTransactionResult
 * or a PlugPagException. It hands that value to the listener stored in the companion object. On
 * the success path the listener also gets the phone number and an object whose four methods
 * forward fixed print action codes back to a wrapper's doPrintAction, so the listener decides
 * which follow-up action runs. The static listener must be assigned before a broadcast arrives;
 * while it is null, every broadcast is parsed and then dropped.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.com.obnelia.pagseguro.plugpagservice.wrapper.IPlugPagWrapper
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.toCardIssuerNationality
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagPrintActionListener

/**
 * Open, so subclasses can extend it; it keeps no instance state, only the shared companion
 * listener.
 */
open class PlugPagPrintActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Shared by every receiver instance and read on each broadcast; while it is null, both the
         * onPrint and onError calls are skipped without notice.
         */
        var printListener: PlugPagPrintActionListener? = null

        /**
         * onReceive handles only intents whose action equals this string and ignores any other
         * action or a null intent.
         */
        const val ACTION_PRINT_LISTENER = "br.com.obnelia.pagseguro.plugpagservice.PRINT_LISTENER"

        // Print action codes: 2 = show popup, 3 = print, 4 = send SMS, 5 = do nothing
        private fun getOnFinishPlugPagPrintActions(): PlugPagPrintActionListener.OnFinishPlugPagPrintActions {
            // Builds a new callback object on each call; each method passes its code, plus the
            // phone number for SMS, to whichever wrapper the listener supplies.
            return object : PlugPagPrintActionListener.OnFinishPlugPagPrintActions {
                override fun showPopup(wrapper: IPlugPagWrapper) {
                    wrapper.doPrintAction(2)
                }
                override fun doPrint(wrapper: IPlugPagWrapper) {
                    wrapper.doPrintAction(3)
                }
                override fun sendSMS(wrapper: IPlugPagWrapper, phoneNumber: String) {
                    wrapper.doPrintAction(4, phoneNumber)
                }
                override fun doNothing(wrapper: IPlugPagWrapper) {
                    wrapper.doPrintAction(5)
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent?.action == ACTION_PRINT_LISTENER) {
                // extras can be null: every lookup then yields null, isSuccess is false, and the
                // listener gets onError with an empty message and code.
                val extras = intent.extras
                // Action code 6 carries a transaction result; anything else is an error
                val isSuccess = extras?.getInt("PP_ACTION") == 6

                if (isSuccess) {
                    // Missing string keys give null fields, while numeric ones fall back to
                    // defaults: result 0, userRegistered 0, minorUnitsForeign 2 and isDcc false.
                    // For example, an absent PP_PAYMENT_TYPE reads the default "0" and becomes 0.
                    // installments is read as a char and stored as its code value.
                    val result = PlugPagTransactionResult(
                        message = extras?.getString("PP_MESSAGE"),
                        errorCode = extras?.getString("PP_ERROR_CODE"),
                        transactionCode = extras?.getString("PP_TRANSACTION_CODE"),
                        transactionId = extras?.getString("PP_TRANSACTION_ID"),
                        date = extras?.getString("PP_DATE"),
                        time = extras?.getString("PP_TIME"),
                        hostNsu = extras?.getString("PP_HOST_NSU"),
                        cardBrand = extras?.getString("PP_CARD_BRAND"),
                        bin = extras?.getString("PP_CARD_BIN"),
                        holder = extras?.getString("PP_CARD_HOLDER"),
                        userReference = extras?.getString("PP_USER_REFERENCE"),
                        terminalSerialNumber = extras?.getString("PP_TERMINAL_SN"),
                        amount = extras?.getString("PP_AMOUNT"),
                        availableBalance = extras?.getString("PP_ACCOUNT_BALANCE"),
                        cardApplication = extras?.getString("PP_CARD_APPLICATION"),
                        label = extras?.getString("PP_LABEL"),
                        holderName = extras?.getString("PP_CARD_HOLDER_NAME"),
                        cardHolderNameExt = extras?.getString("PP_CARD_HOLDER_NAME_EXT"),
                        cardIssuerNationality = extras?.getInt("PP_CARD_ISSUER_NATIONALITY").toCardIssuerNationality(),
                        result = extras?.getInt("PP_RESULT") ?: 0,
                        readerModel = extras?.getString("PP_READER_MODEL"),
                        nsu = extras?.getString("PP_NSU"),
                        autoCode = extras?.getString("PP_AUTO_CODE"),
                        installments = extras?.getChar("PP_INSTALLMENTS")?.code,
                        originalAmount = extras?.getInt("PP_ORIGINAL_AMOUNT"),
                        buyerName = extras?.getString("PP_BUYER_NAME"),
                        paymentType = extras?.getString("PP_PAYMENT_TYPE", "0")?.toInt() ?: 0,
                        typeTransaction = extras?.getString("PP_TYPE_TRANSACTION"),
                        applicationIdentification = extras?.getString("PP_APP_IDENTIFICATION"),
                        cardHash = extras?.getString("PP_CARD_HASH"),
                        preAutoDueDate = extras?.getString("PRE_AUTO_DUE_DATE"),
                        preAutoOriginalAmount = extras?.getString("PP_PRE_AUTO_ORIGINAL_AMOUNT"),
                        userRegistered = extras?.getInt("PP_USER_REGISTERED", 0) ?: 0,
                        accumulatedValue = extras?.getString("PP_ACCUMULATED_VALUE"),
                        consumerIdentification = extras?.getString("PP_CONSUMER_IDENTIFICATION"),
                        currentBalance = extras?.getString("PP_CURRENT_BALANCE"),
                        consumerPhoneNumber = extras?.getString("PP_CONSUMER_PHONE_NUMBER"),
                        dynamicMessageListData = extras?.getString("PP_DYNAMIC_MSG_LIST_DATA"),
                        partialPayAuthorizedAmount = extras?.getString("PP_PARTIAL_PAY_AUTHORIZED_AMOUNT"),
                        partialPayRemainingAmount = extras?.getString("PP_PARTIAL_PAY_REMAINING_AMOUNT"),
                        pixTransactionIdCode = extras?.getString("PP_PIX_TX_ID_CODE"),
                        isDcc = extras?.getBoolean("PP_IS_DCC") ?: false,
                        foreignAmount = extras?.getString("PP_FOREIGN_AMOUNT"),
                        currencyDestinyLabel = extras?.getString("PP_CURRENCY_DESTINY_LABEL"),
                        currencyOriginLabel = extras?.getString("PP_CURRENCY_ORIGIN_LABEL"),
                        minorUnitsForeign = extras?.getInt("PP_MINOR_UNITS_FOREIGN", 2) ?: 2,
                    )
                    // The phone number defaults to an empty string when absent, and a fresh action
                    // object is passed each time so the listener can pick one follow-up.
                    printListener?.onPrint(
                        extras?.getString("PP_PHONE_NUMBER", "") ?: "",
                        result,
                        getOnFinishPlugPagPrintActions()
                    )
                } else {
                    // A missing error message or code becomes an empty string rather than null.
                    printListener?.onError(
                        PlugPagException(
                            extras?.getString("PP_ERROR_MESSAGE") ?:"",
                            extras?.getString("PP_ERROR_CODE") ?: ""
                        )
                    )
                }
            }
        } catch (ex: PlugPagException) {
            // A PlugPagException is caught and logged here, which ends processing of this
            // broadcast.
            Logger.error("Exception on ${javaClass.simpleName}", ex)
        }
    }
}
