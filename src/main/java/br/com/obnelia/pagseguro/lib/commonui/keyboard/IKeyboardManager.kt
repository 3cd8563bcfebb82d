package br.com.obnelia.pagseguro.lib.commonui.keyboard

import android.view.KeyEvent
import android.view.View

/**
 * Physical keyboard manager
 */
interface IKeyboardManager {

    /**
     * Handle available key press
     *
     * @param keyEvent
     * @param currentViewWithFocus
     * @return Boolean
     */
    fun onKeyPressed(
        keyEvent: KeyEvent?,
        currentViewWithFocus: View?
    ): Boolean

    /**
     * Register listener
     *
     * @param onKeyPressListener
     */
    fun register(onKeyPressListener: OnKeyPressListener)


    /**
     * Unregister listener
     */
    fun unregister()
}
