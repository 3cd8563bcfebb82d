/*
 * Fetches user data through the PlugPagService by running one synchronous command and casting its
 * result.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.userprofile

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagUserDataResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.connection.PlugPagServiceCommandBase
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.UserDataServiceConnection

/**
 * Dados do lojista pelo PlugPagService.
 */
class PlugPagServiceUserProfile(context: Context, appId: PlugPagAppIdentification) :
    PlugPagServiceCommandBase(context, null, appId), IWrapperUserProfile {

    /**
     * Runs without a metric listener and with isAsync false. The cast holds as long as
     * UserDataServiceConnection yields a PlugPagUserDataResult.
     */
    override fun getUserData(): PlugPagUserDataResult =
        genericSynchronousResultService(
            false,
            command = PlugPagCommand.OPERATION_GET_USER_DATA,
            intent = createServiceIntent(),
            connection = { UserDataServiceConnection(it) }
        ) as PlugPagUserDataResult

    /**
     * Public name for unbindCurrentService, letting callers release a connection left bound.
     */
    fun unbindUserDataService() = unbindCurrentService()
}
