package br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink

import android.content.Context
import android.content.Intent

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.enums.DeepLink
import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.model.DeepLinkData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.createDeeplinkIntent

/**
 * Implementação do IWrapperDeeplink que utiliza o smartlauncher para gerenciar as deeplinks
 */
class LauncherDeeplink(
    private val context: Context,
    private val appId: PlugPagAppIdentification
) : IWrapperDeeplink {

    companion object {
        const val SEND_DEEPLINK_URI_ACTION = "SEND_DEEPLINK_URI_ACTION"
        const val REMOVE_DEEPLINK_ACTION = "REMOVE_DEEPLINK_ACTION"
        const val LAUNCHER_PACKAGE = "br.com.obnelia.pagseguro.smartlauncher"
    }

    /**
     * Define uma deeplink para ser utilizada pelo aplicativo
     * @param deeplink Tipo da requisição que a deeplink será associada
     * @param uri Endereço da deeplink
     */
    override fun setDeeplink(deeplink: DeepLink, uri: String) {
        val deeplinkData = DeepLinkData(
            name = deeplink.deeplinkName,
            uri = uri,
            packageName = context.packageName
        )

        val intent = createDeeplinkIntent(deeplinkData, SEND_DEEPLINK_URI_ACTION)

        runCatching {
            context.sendBroadcast(intent)
            Logger.info("[DEEPLINK] Deeplink sent: $deeplinkData")
        }.onFailure { error ->
            Logger.error("[DEEPLINK] Error sending deeplink: $deeplinkData", error)
        }
    }

    /**
     * Remove a deeplink associada a determinada requisição
     * @param deeplink Tipo da requisição
     */
    override fun removeDeeplink(deeplink: DeepLink) {
        val deeplinkData = DeepLinkData(
            name = deeplink.deeplinkName,
            packageName = context.packageName
        )

        val intent = createDeeplinkIntent(deeplinkData, REMOVE_DEEPLINK_ACTION)

        runCatching {
            context.sendBroadcast(intent)
            Logger.info("[DEEPLINK] Remove deeplink sent: ${deeplink.deeplinkName}")
        }.onFailure { error ->
            Logger.error("[DEEPLINK] Error removing ${deeplink.deeplinkName}", error)
        }
    }

    /**
     * Cria uma intent para ser utilizada com o smartlauncher
     * @param deeplink dados da deeplink que será enviada
     * @param action ação que será executada
     */
    fun createDeeplinkIntent(deeplink: DeepLinkData, action: String): Intent {
        return Intent()
            .createDeeplinkIntent(
                deeplink = deeplink,
                appId = appId,
                intentAction = action
            )
    }
}
