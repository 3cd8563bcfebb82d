/*
 * Builds a PlugPagNFCResult from the slot range, the slot contents and the result code of a
 * post-operation intent. It can also forward the post-operation callback to a second connection
 * after its own latch is released.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult

import java.util.HashMap

/**
 * nfcServiceConnection, when given, receives the same post-operation message as this connection.
 */
class NFCServiceConnection(
    message: Message,
    private val nfcServiceConnection: BaseServiceConnection? = null
) :
    NFCSynchronousServiceConnection<PlugPagNFCResult>(message) {

    override fun handleMessage(message: Message?) {
        val obj = message?.obj
        val intent = obj as Intent
        if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
            // Decrement the latch so that the calling thread knows that it can resume
            Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))

            val operationData = intent.extras ?: Bundle()
            // The cast is unchecked but safe against absence: a missing key or a value of another
            // type yields an empty slot array.
            val slots: Array<HashMap<String, ByteArray?>> =
                (operationData.getSerializable("PP_NFC_SLOTS") as? Array<HashMap<String, ByteArray?>>) ?: arrayOf()

            /*Operation Result*/
            result = PlugPagNFCResult(
                operationData.getInt("PP_NFC_START_SLOT"),
                operationData.getInt("PP_NFC_END_SLOT"),
                slots,
                operationData.getInt("PP_NFC_RESULT")
            )
        }
    }

    /**
     * super runs first, so the latch is counted down and any thread in await can resume before the
     * second connection is notified.
     */
    override fun onPostOperation(message: Message?) {
        super.onPostOperation(message)
        nfcServiceConnection?.onPostOperation(message)
    }
}
