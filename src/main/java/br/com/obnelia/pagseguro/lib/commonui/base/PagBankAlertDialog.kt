/*
 * On smart POS devices, this dialog gets a physical keyboard manager that sees each key event
 * before the platform dialog does. The manager is made in onCreate, or on attach if none exists.
 * It is unregistered and dropped on detach. Key callbacks here only log and report handled.
 */
package br.com.obnelia.pagseguro.lib.commonui.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import br.com.obnelia.pagseguro.lib.commonui.keyboard.IKeyboardManager
import br.com.obnelia.pagseguro.lib.commonui.keyboard.OnKeyPressListener
import br.com.obnelia.pagseguro.lib.commonui.keyboard.PhysicalKeyboardManager
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos

abstract class PagBankAlertDialog(context: Context) : AlertDialog(context), OnKeyPressListener {

    private var keyboardManager: IKeyboardManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSmartpos()) {
            keyboardManager = PhysicalKeyboardManager().apply { register(this@PagBankAlertDialog) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check stops a manager made in onCreate from being replaced and registered
        // twice. After a detach clears it, a reattach builds a new one.
        if (isSmartpos() && keyboardManager == null) {
            keyboardManager = PhysicalKeyboardManager().apply { register(this@PagBankAlertDialog) }
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the field after unregistering lets the next attach create a fresh manager.
        if (isSmartpos()) {
            keyboardManager?.unregister()
            keyboardManager = null
        }
        super.onDetachedFromWindow()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // When the manager returns true, super.dispatchKeyEvent never runs, so the dialog's
        // default handling of that key is skipped.
        return dispatchAlertKeyEvent(event, currentFocus) || super.dispatchKeyEvent(event)
    }

    private fun dispatchAlertKeyEvent(
        event: KeyEvent,
        currentViewWithFocus: View?
    ): Boolean {
        return if (isSmartpos()) {
            // Comparing with true turns a missing manager into false, so the event falls through
            // to default dispatch.
            keyboardManager?.onKeyPressed(event, currentViewWithFocus) == true
        } else {
            false
        }
    }

    /**
     * Each key callback below logs a marker under the tag and returns true; subclasses override
     * them to act.
     */
    override fun onConfirmPressed(): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</CONFIRM>")
        return true
    }

    override fun onUpPressed(): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</UP>")
        return true
    }

    override fun onDownPressed(): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</DOWN>")
        return true
    }

    override fun onCancelPressed(): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</CANCEL>")
        return true
    }

    override fun onClearPressed(): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</CLEAR>")
        return true
    }

    override fun onNumberPressed(number: Int): Boolean {
        SmartLog.tag(ALERT_DIALOG_TAG)
                .log("</$number>")
        return true
    }

    /**
     * Other keys report false, while EditText input, handled next, reports true.
     */
    override fun onDefaultKeyEventBehavior(keyCode: Int, focusView: View?) = false

    override fun onDefaultKeyEventBehaviorForEditText(editTextView: EditText) = true

    companion object {
        private const val ALERT_DIALOG_TAG = "PagBankAlertDialog"
    }
}
