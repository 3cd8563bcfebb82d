/*
 * Turns the extras of a post-operation intent into a PlugPagMockResult and stores it in the
 * inherited result field. No event or printer listener is passed to the parent.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Message

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagMockResult

class MockResultServiceConnection(
    message: Message
) :
    SynchronousServiceConnection<PlugPagMockResult>(
        message,
        null, null
    ) {

    override fun handleMessage(message: Message?) {
        // The cast is not null-safe, so a null message or a non-Intent obj throws here.
        val intent = message?.obj as Intent
        // Any other action is ignored and leaves result as it was.
        if (intent.action == "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION") {
            // Decrement the latch so that the calling thread knows that it can resume
            Logger.debug(String.format("[%s] Decrementing latch", javaClass.simpleName))

            val operationData = intent.extras
            if (operationData != null) {
                // A missing PP_RESULT reads as 0.
                val result = operationData.getInt("PP_RESULT")
                // A missing or null PP_ERROR_CODE becomes an empty string.
                val errorCode = operationData.getString("PP_ERROR_CODE", "")

                this.result = PlugPagMockResult(result, errorCode)
            } else {
                // When there are no extras, only a log line is written and result stays unset.
                Logger.debug(
                    String.format(
                        "MockResultServiceConnection - [Erro] intent vazia",
                        this.javaClass.simpleName
                    )
                )
            }
        }
    }
}
