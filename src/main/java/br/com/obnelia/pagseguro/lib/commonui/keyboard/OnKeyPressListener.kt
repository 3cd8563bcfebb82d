/*
 * Declares callbacks for digit keys, action keys and fallback key handling, each returning a
 * Boolean to its caller.
 */
package br.com.obnelia.pagseguro.lib.commonui.keyboard

import android.view.View
import android.widget.EditText

/**
 * Listener of key press events
 */
interface OnKeyPressListener {

    /**
     * Receives the raw key code, and focusView may be null.
     */
    fun onDefaultKeyEventBehavior(keyCode: Int, focusView: View?): Boolean

    fun onDefaultKeyEventBehaviorForEditText(editTextView: EditText): Boolean

    fun onNumberPressed(number: Int): Boolean

    fun onClearPressed(): Boolean

    fun onCancelPressed(): Boolean

    fun onConfirmPressed(): Boolean

    fun onUpPressed(): Boolean

    fun onDownPressed(): Boolean
}
