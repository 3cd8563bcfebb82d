/*
 * Converts the service's reply to a user data request into either a PlugPagUserDataResult or a
 * PlugPagException, set on the inherited result and exception fields. It is built from the call
 * message alone, so no event or printer listener reaches the base class. A reply whose action is
 * not the post-operation action is ignored.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserDataResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException

internal class UserDataServiceConnection constructor(
        call: Message) : SynchronousServiceConnection<PlugPagUserDataResult>(call) {

    override fun handleMessage(message: Message?) {
        val data = message?.obj as Intent
        when (data.action) {
            "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION" -> {
                Logger.debug(String.format("[%s] Decrementing latch", this.javaClass.simpleName))
                val extras = data.extras ?: Bundle()
                when {
                    // Whenever the error code key is present, the error path is taken, even if the
                    // user data keys are also there.
                    extras.containsKey("PP_ERROR_CODE") -> {
                        val errorMessage = extras.getString("PP_MESSAGE", "")
                        val errorCode = extras.getString("PP_ERROR_CODE", "")
                        exception = PlugPagException(errorMessage, errorCode)
                    }
                    else -> {
                        // These reads have no default, so any absent key puts null in that field.
                        // A reply without extras yields a result with all eight fields null.
                        val address = extras.getString("PP_ADDRESS")
                        val city = extras.getString("PP_CITY")
                        val cnpjcpf = extras.getString("PP_CNPJCPF")
                        val complement = extras.getString("PP_COMPLEMENT")
                        val companyName = extras.getString("PP_COMPANYNAME")
                        val nickname = extras.getString("PP_NICKNAME")
                        val state = extras.getString("PP_STATE")
                        val email = extras.getString("PP_EMAIL")
                        this.result = PlugPagUserDataResult(address, city, cnpjcpf, complement, companyName, nickname, state, email)
                    }
                }
            }
        }
    }
}
