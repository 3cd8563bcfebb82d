/*
 * Lets any Context show or hide the on-screen keyboard. Both functions get the input method
 * service fresh through the private helper at the bottom.
 */
package br.com.obnelia.pagseguro.lib.commonui.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Show the virtual keyboard.
 *
 * @param this@showVirtualKeyboard [Context].
 */
fun Context.showVirtualKeyboard() {
    getInputMethodManager().toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

/**
 * Hides the virtual keyboard.
 *
 * @param this@hideVirtualKeyboard [Context].
 */
fun Context.hideVirtualKeyboard(view: View?) {

    getInputMethodManager().hideSoftInputFromWindow(view?.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
}

/**
 * The cast throws if the service lookup returns null, because the target type is non-nullable.
 */
private fun Context.getInputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
