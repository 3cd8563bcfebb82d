/*
 * Base activity that routes hardware key presses on smartpos devices either to the visible
 * fragment or to its own physical keyboard manager. onCreate creates a PhysicalKeyboardManager and
 * registers this activity, an OnKeyPressListener, with it; onDestroy unregisters it and drops it.
 * dispatchKeyEvent intercepts key-down events and gives the last visible fragment first claim,
 * descending through a NavHostFragment into its visible child. The activity's own manager sees the
 * event only when no fragment is visible, and anything left unhandled goes to the platform
 * dispatch.
 */
package br.com.obnelia.pagseguro.lib.commonui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import br.com.obnelia.pagseguro.lib.commonui.extension.hideVirtualKeyboard
import br.com.obnelia.pagseguro.lib.commonui.extension.showVirtualKeyboard
import br.com.obnelia.pagseguro.lib.commonui.keyboard.IKeyboardManager
import br.com.obnelia.pagseguro.lib.commonui.keyboard.OnKeyPressListener
import br.com.obnelia.pagseguro.lib.commonui.keyboard.PhysicalKeyboardManager
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos

abstract class PagBankActivity : AppCompatActivity(), OnKeyPressListener {

    /**
     * Null except between onCreate and onDestroy on a smartpos, so dispatchKeyEvent treats a
     * missing manager as not handled.
     */
    private var keyboardManager: IKeyboardManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSmartpos()) {
            keyboardManager = PhysicalKeyboardManager().apply { register(this@PagBankActivity) }
        }
    }

    override fun onDestroy() {
        if (isSmartpos()) {
            keyboardManager?.unregister()
            // Guarded by the same isSmartpos check as onCreate; clearing the field means a later
            // key event finds no manager.
            keyboardManager = null
        }
        super.onDestroy()
    }

    override fun onDefaultKeyEventBehavior(keyCode: Int, focusView: View?) = false

    override fun onDefaultKeyEventBehaviorForEditText(editTextView: EditText) = true

    /**
     * Each default callback only logs a marker and returns true, claiming the key; subclasses
     * override the ones they act on.
     */
    override fun onConfirmPressed(): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</CONFIRM>")
        return true
    }

    override fun onUpPressed(): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</UP>")
        return true
    }

    override fun onDownPressed(): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</DOWN>")
        return true
    }

    override fun onCancelPressed(): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</CANCEL>")
        return true
    }

    override fun onClearPressed(): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</CLEAR>")
        return true
    }

    /**
     * A press of 7 logs </7>.
     */
    override fun onNumberPressed(number: Int): Boolean {
        SmartLog.tag(ACTIVITY_TAG)
                .log("</$number>")
        return true
    }

    /**
     * Only key-down events on a smartpos are intercepted; key-up events, and every event on other
     * devices, go straight to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isSmartpos() && event.action == KeyEvent.ACTION_DOWN) {
            val currentViewWithFocus = currentFocus
            // When a visible fragment exists, the activity's own manager is never consulted, even
            // if the fragment leaves the event unhandled; that case falls to super.
            supportFragmentManager.fragments.lastOrNull { it.isVisible }?.also { fragment ->
                SmartLog.tag(ACTIVITY_TAG)
                    .log("Attached fragment found")
                return if (delegateToFragment(fragment, event, currentViewWithFocus)) {
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            } ?: also {
                SmartLog.tag(ACTIVITY_TAG)
                    .log("The activity supports handle keyboard")
                // A null manager yields null rather than true, so the event is reported as
                // unhandled.
                if (keyboardManager?.onKeyPressed(event, currentViewWithFocus) == true) {
                    SmartLog.tag(ACTIVITY_TAG)
                        .log("Keyboard event handled")
                    return true
                } else {
                    SmartLog.tag(ACTIVITY_TAG)
                        .log("Keyboard event not handled")
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * A NavHostFragment is unwrapped to its last visible child and the check repeats, so nested
     * hosts are walked down. A host with nothing visible passes null, which reaches the last
     * branch and returns false. For example, a host whose visible child is a PagBankFragment hands
     * the event to that fragment's dispatchKeyEvent.
     */
    private fun delegateToFragment(
        fragment: Fragment?,
        event: KeyEvent,
        currentViewWithFocus: View?
    ): Boolean {
        return if (fragment is NavHostFragment) {
            SmartLog.tag(ACTIVITY_TAG)
                .log("The attached fragment is a NavHostFragment")
            val navHostFragment = fragment.childFragmentManager.fragments.lastOrNull { it.isVisible }
            delegateToFragment(navHostFragment, event, currentViewWithFocus)
        } else if (fragment is PagBankFragment) {
            SmartLog.tag(ACTIVITY_TAG)
                .log("The attached fragment supports handle keyboard")
            return if (fragment.dispatchKeyEvent(event, currentViewWithFocus)) {
                SmartLog.tag(ACTIVITY_TAG)
                    .log("Keyboard event handled")
                true
            } else {
                SmartLog.tag(ACTIVITY_TAG)
                    .log("Keyboard event not handled")
                false
            }
        } else {
            SmartLog.tag(ACTIVITY_TAG)
                .log("The attached fragment not supports handle keyboard")
            false
        }
    }

    /**
     * These key and shortcut overrides only forward to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyShortcut(keyCode, event)
    }

    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>?, menu: Menu?, deviceId: Int) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId)
    }

    protected fun showKeyboard() {
        showVirtualKeyboard()
    }

    /**
     * Passes the focused view, which may be null when nothing has focus.
     */
    protected fun hideKeyboard() {
        hideVirtualKeyboard(currentFocus)
    }
}

/**
 * Tag shared by every log call in this file.
 */
private const val ACTIVITY_TAG = "PagBankActivity"
