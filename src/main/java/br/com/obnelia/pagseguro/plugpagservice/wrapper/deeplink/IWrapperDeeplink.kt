/*
 * Contract for setting and removing the URI bound to each DeepLink key; WrapperDeeplinkFactory
 * returns an implementation of it.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink

import br.com.obnelia.pagseguro.plugpagservice.wrapper.deeplink.enums.DeepLink

interface IWrapperDeeplink {

    /**
     * @see LauncherDeeplink.setDeeplink
     */
    fun setDeeplink(deeplink: DeepLink, uri: String)

    /**
     * @see LauncherDeeplink.removeDeeplink
     */
    fun removeDeeplink(deeplink: DeepLink)
}
