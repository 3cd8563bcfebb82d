/*
 * Pairs each keyboard action with its Android KeyEvent code and flags whether repeated presses are
 * accepted.
 */
package br.com.obnelia.pagseguro.lib.commonui.keyboard

import android.view.KeyEvent

/**
 * Available action keys
 */
enum class KeyBoardActionKey(val keyCode: Int, val supportsMultiplesPress: Boolean = false) {

    /**
     * Only CANCEL and CONFIRM keep the false default for repeated presses.
     */
    CLEAR(KeyEvent.KEYCODE_DEL, true), CANCEL(KeyEvent.KEYCODE_BACK), CONFIRM(KeyEvent.KEYCODE_ENTER), UP(KeyEvent.KEYCODE_DPAD_UP, true), DOWN(
        KeyEvent.KEYCODE_DPAD_DOWN, true
    )
}
