/*
 * Reads the NFC card fields of a post-operation intent into a PlugPagNFCInfosResult. A caller
 * blocked in the inherited await reads it from result after onPostOperation releases the latch.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResult

class NFCInfosServiceConnection(message: Message) :
    NFCSynchronousServiceConnection<PlugPagNFCInfosResult>(message) {

    override fun handleMessage(message: Message?) {
        val obj = message?.obj
        // A null obj or a non-Intent obj makes this cast throw.
        val intent = obj as Intent
        if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
            // Decrement the latch so that the calling thread knows that it can resume
            Logger.debug("[" + javaClass.simpleName + "] Decrementing latch")

            // Missing extras are replaced by an empty Bundle, so every read falls back: getInt and
            // getByte give 0, while getByteArray and getSerializable give null.
            val operationData = intent.extras ?: Bundle()

            result = PlugPagNFCInfosResult(
                operationData.getInt("PP_NFC_RESULT"),
                operationData.getByte("PP_NFC_CARD_TYPE"),
                operationData.getByte("PP_NFC_CID"),
                operationData.getByteArray("PP_NFC_OTHER"),
                operationData.getSerializable("PP_NFC_CARD_SERIAL_NUMBER")
            )
        }
    }
}
