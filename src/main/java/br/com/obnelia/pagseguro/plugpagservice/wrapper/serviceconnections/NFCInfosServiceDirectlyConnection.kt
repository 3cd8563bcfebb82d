/*
 * Turns a post-operation intent into either a PlugPagException or a PlugPagNFCInfosResultDirectly,
 * depending on whether the service sent an error code. The first case sets the inherited exception
 * field and the second sets result. No event or printer listener is passed to the parent.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagNFCInfosResultDirectly
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

internal class NFCInfosServiceDirectlyConnection(message: Message) :
    SynchronousServiceConnection<PlugPagNFCInfosResultDirectly>(
        message,
        null, null
    ) {

    override fun handleMessage(message: Message?) {
        val intent = message?.obj as Intent
        if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
            // Decrement the latch so that the calling thread knows that it can resume
            Logger.debug("[" + javaClass.simpleName + "] Decrementing latch")

            val operationData = intent.extras
            // The presence of the PP_ERROR_CODE key alone selects the error path, even if its
            // value is empty.
            if (operationData != null && operationData.containsKey("PP_ERROR_CODE")) {

                // A missing message or error code becomes an empty string, so the exception is
                // always built.
                val message = operationData.getString("PP_MESSAGE") ?: ""
                val errorCode = operationData.getString("PP_ERROR_CODE") ?: ""

                exception = PlugPagException(message, errorCode)

            } else {

                // With null extras, every field takes its fallback: 0 for the ints and bytes and
                // an empty array for the byte arrays. A present bundle without a key still gives 0
                // or null from the getters, and the null arrays are then replaced by empty ones.
                val result = operationData?.getInt("PP_NFC_RESULT") ?: 0
                val cardType = operationData?.getByte("PP_NFC_CARD_TYPE") ?: 0
                val cid = operationData?.getByte("PP_NFC_CID") ?: 0
                val other = operationData?.getByteArray("PP_NFC_OTHER") ?: byteArrayOf()
                // The serial number is read as a byte array here, not through getSerializable.
                val cardSerialNumber = operationData?.getByteArray("PP_NFC_CARD_SERIAL_NUMBER") ?: byteArrayOf()

                val resultsNFCDirectly = PlugPagNFCInfosResultDirectly(result, cardType, cid, other, cardSerialNumber)

                this.result = resultsNFCDirectly
            }

        }
    }
}
