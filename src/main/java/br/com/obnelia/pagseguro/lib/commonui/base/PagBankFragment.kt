/*
 * Base dialog fragment that, on smartpos devices, owns a PhysicalKeyboardManager created in
 * onCreate with this fragment registered as its OnKeyPressListener, and released in onDestroy. It
 * gets key events only through its public dispatchKeyEvent, which PagBankActivity calls for the
 * last visible fragment. Each default key callback logs the key and returns true.
 */
package br.com.obnelia.pagseguro.lib.commonui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import br.com.obnelia.pagseguro.lib.commonui.extension.hideVirtualKeyboard
import br.com.obnelia.pagseguro.lib.commonui.extension.showVirtualKeyboard
import br.com.obnelia.pagseguro.lib.commonui.keyboard.IKeyboardManager
import br.com.obnelia.pagseguro.lib.commonui.keyboard.OnKeyPressListener
import br.com.obnelia.pagseguro.lib.commonui.keyboard.PhysicalKeyboardManager
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos

abstract class PagBankFragment : DialogFragment(), OnKeyPressListener {

    /**
     * Set only while the fragment is created on a smartpos; otherwise it is null, which makes
     * dispatchKeyEvent return false.
     */
    private var keyboardManager: IKeyboardManager? = null

    override fun onDefaultKeyEventBehavior(keyCode: Int, focusView: View?): Boolean = false

    override fun onDefaultKeyEventBehaviorForEditText(editTextView: EditText): Boolean = true

    /**
     * Like the activity's defaults, each key callback logs a marker and claims the key.
     */
    override fun onConfirmPressed(): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</CONFIRM>")
        return true
    }

    override fun onUpPressed(): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</UP>")
        return true
    }

    override fun onDownPressed(): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</DOWN>")
        return true
    }

    override fun onCancelPressed(): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</CANCEL>")
        return true
    }

    override fun onClearPressed(): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</CLEAR>")
        return true
    }

    override fun onNumberPressed(number: Int): Boolean {
        SmartLog.tag(FRAGMENT_TAG)
                .log("</$number>")
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSmartpos()) {
            keyboardManager = PhysicalKeyboardManager().apply { register(this@PagBankFragment) }
        }
    }

    override fun onDestroy() {
        if (isSmartpos()) {
            keyboardManager?.unregister()
            keyboardManager = null
        }
        super.onDestroy()
    }

    /**
     * Returns true only when a manager exists and its onKeyPressed reports true; a false result
     * makes the activity fall back to super.dispatchKeyEvent.
     */
    fun dispatchKeyEvent(event: KeyEvent, currentViewWithFocus: View?): Boolean {
        return if (isSmartpos()) {
            keyboardManager?.onKeyPressed(event, currentViewWithFocus) == true
        } else {
            false
        }
    }

    protected fun showKeyboard() {
        // Both helpers do nothing while the fragment is detached, since context is then null;
        // hideKeyboard also passes the activity's focused view, which may be null.
        context?.showVirtualKeyboard()
    }

    protected fun hideKeyboard() {
        context?.hideVirtualKeyboard(activity?.currentFocus)
    }
}

private const val FRAGMENT_TAG = "PagBankFragment"
