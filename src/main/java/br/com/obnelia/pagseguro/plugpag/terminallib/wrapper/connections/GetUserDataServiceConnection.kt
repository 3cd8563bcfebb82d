/*
 * Turns the reply a bound service posts back into a UserDataResult for a synchronous call.
 * handleMessage acts only on intents with ACTION_POST_OPERATION. It hands error bundles to the
 * inherited handleException, and otherwise stores the mapped profile fields in the inherited
 * result.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.connections

import android.content.Intent
import android.os.Bundle
import android.os.Message
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.Logger
import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results.UserDataResult

internal class GetUserDataServiceConnection(message: Message) :
    SynchronousServiceConnection<UserDataResult>(message) {

    override fun handleMessage(message: Message) {
        // This cast is unchecked, so a Message whose obj is not an Intent throws
        // ClassCastException here rather than being skipped as in the NFC and printer connections.
        val intent = message.obj as Intent
        if (intent.action == ACTION_POST_OPERATION) {
            Logger.debug("[GetUserDataServiceConnection] Decrementing latch")
            // When extras are missing, an empty Bundle stands in, so the error check and mapping
            // still run and every profile field reads as null.
            val extras = intent.extras ?: Bundle().also {
                Logger.debug("[GetUserDataServiceConnection] - [Error] empty intent")
            }

            // The early return leaves result unassigned whenever the service reported an error.
            if (hasError(extras)) {
                handleException(extras)
                return
            }

            result = getUserDataFromBundle(extras)
        }
    }

    private fun getUserDataFromBundle(bundle: Bundle): UserDataResult {
        return UserDataResult(
            city = bundle.getString("PP_USER_PROFILE_DATA_CITY"),
            address = bundle.getString("PP_USER_PROFILE_DATA_ADDRESS"),
            cnpjCpf = bundle.getString("PP_USER_PROFILE_DATA_CNPJ_CPF"),
            companyName = bundle.getString("PP_USER_PROFILE_DATA_NAME"),
            complement = bundle.getString("PP_USER_PROFILE_DATA_COMPLEMENT"),
            email = bundle.getString("PP_USER_PROFILE_DATA_EMAIL"),
            fantasyNickname = bundle.getString("PP_USER_PROFILE_DATA_FANTASY_NICKNAME"),
            federationUnit = bundle.getString("PP_USER_PROFILE_DATA_FEDERATION_UNIT"))
    }
}
