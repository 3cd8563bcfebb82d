/*
 * Maps the service's mobile payment reply into a PlugPagMobTransactionResult and passes the event
 * and printer listeners on to the superclass. Only the post-operation Intent sets result. The
 * class is open, so subclasses may override handleMessage or the base hooks.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagMobTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener

internal open class MobPaymentServiceConnection(message: Message, listener: PlugPagEventListener?, printerListener: PlugPagPrinterListener?) : SynchronousServiceConnection<PlugPagMobTransactionResult>(message, listener, printerListener) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        if ("br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" == data.action) {
            Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
            // With null extras, every string field is null, the result code is -1, and
            // installments and original amount are null. With extras present but keys missing, the
            // strings are null while getInt and getChar give 0.
            val extras = data.extras
            // PP_INSTALLMENTS is read as a Char and turned into its UTF-16 code, so a char with
            // value 3 becomes the Int 3. PP_RESULT is the only field with an explicit fallback.
            result = PlugPagMobTransactionResult(
                    extras?.getString("PP_MESSAGE"),
                    extras?.getString("PP_ERROR_CODE"),
                    extras?.getString("PP_TRANSACTION_CODE"),
                    extras?.getString("PP_TRANSACTION_ID"),
                    extras?.getString("PP_DATE"),
                    extras?.getString("PP_TIME"),
                    extras?.getString("PP_HOST_NSU"),
                    extras?.getString("PP_CARD_BRAND"),
                    extras?.getString("PP_CARD_BIN"),
                    extras?.getString("PP_CARD_HOLDER"),
                    extras?.getString("PP_USER_REFERENCE"),
                    extras?.getString("PP_TERMINAL_SN"),
                    extras?.getString("PP_AMOUNT"),
                    extras?.getString("PP_ACCOUNT_BALANCE"),
                    extras?.getString("PP_CARD_APPLICATION"),
                    extras?.getString("PP_LABEL"),
                    extras?.getString("PP_CARD_HOLDER_NAME"),
                    extras?.getString("PP_CARD_HOLDER_NAME_EXT"),
                    extras?.getString("CARRIER_NAME"),
                    extras?.getString("PP_MOBILE_NUMBER"),
                    extras?.getString("PP_PAYMENT_TYPE"),
                    extras?.getInt("PP_RESULT") ?: -1,
                    extras?.getString("PP_READER_MODEL"),
                    extras?.getString("PP_NSU"),
                    extras?.getString("PP_AUTO_CODE"),
                    extras?.getChar("PP_INSTALLMENTS")?.code,
                    extras?.getInt("PP_ORIGINAL_AMOUNT"),
                    extras?.getString("PP_CARD_HASH")
            )
        }
    }
}
