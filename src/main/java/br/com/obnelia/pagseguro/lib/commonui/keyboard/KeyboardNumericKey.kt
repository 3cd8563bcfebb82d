/*
 * Maps each Android digit key code to the digit it enters, so a key event can become a number.
 */
package br.com.obnelia.pagseguro.lib.commonui.keyboard

import android.view.KeyEvent

/**
 * Available numeric keys
 */
enum class KeyboardNumericKey(val keyCode: Int, val integerValue: Int) {
    /**
     * Each entry's ordinal equals its integerValue, running from 0 to 9.
     */
    ZERO(KeyEvent.KEYCODE_0, 0),
    ONE(KeyEvent.KEYCODE_1, 1),
    TWO(KeyEvent.KEYCODE_2, 2),
    THREE(KeyEvent.KEYCODE_3, 3),
    FOUR(KeyEvent.KEYCODE_4, 4),
    FIVE(KeyEvent.KEYCODE_5, 5),
    SIX(KeyEvent.KEYCODE_6, 6),
    SEVEN(KeyEvent.KEYCODE_7, 7),
    EIGHT(KeyEvent.KEYCODE_8, 8),
    NINE(KeyEvent.KEYCODE_9, 9)
}
