/*
 * Turns key events from physical (non-virtual) keyboards into calls on a single registered
 * OnKeyPressListener. onKeyPressed runs checks in a fixed order: the event and its device must be
 * valid, a listener must be registered, and the listener must not ask for default handling. Only
 * events that pass every check are looked up in the shared key-code map and sent to the numeric or
 * action handler. The listener is the only mutable state; register sets it and unregister clears
 * it, so events that arrive before register or after unregister return false.
 */
package br.com.obnelia.pagseguro.lib.commonui.keyboard

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import br.com.obnelia.pagseguro.lib.log.SmartLog

/**
 * Tag log
 */
private const val KEYBOARD_TAG = "Keyboard"

/**
 * Handle keyboard events
 */
class PhysicalKeyboardManager : IKeyboardManager {

    // region Listener

    /**
     * Listener of key presses
     */
    private var onKeyPressListener: OnKeyPressListener? = null

    // endregion

    // region KeyMap

    companion object {
        /**
         * All available keys to be handled
         */
        private val keyboardMap = hashMapOf(
            *KeyboardNumericKey.values().map { it.keyCode to it }.toTypedArray(),
            *KeyBoardActionKey.values().map { it.keyCode to it }.toTypedArray(),
        )
    }

    // endregion


    // region IKeyboardManager

    /**
     * @inheritDoc
     *
     * @param keyEvent [KeyEvent]
     * @param currentViewWithFocus [View]
     * @return [Boolean]
     */
    override fun onKeyPressed(keyEvent: KeyEvent?, currentViewWithFocus: View?): Boolean {
        // Copied to a local so the null check smart-casts it, and every later step uses this same
        // listener instance.
        val listener = onKeyPressListener

        // Each branch before else returns false, meaning the event was not handled; only
        // handleMappedKey's result can make this return true.
        return when {

            !isKeyEventValid(keyEvent) -> {
                return false
            }

            listener == null -> {
                SmartLog.tag(KEYBOARD_TAG)
                SmartLog.log("The listener is not valid. Nothing to handle.")
                return false
            }

            // Runs after the listener check because it needs a non-null listener; the listener can
            // refuse handling for a key code or for a focused EditText.
            shouldUseDefaultBehavior(keyEvent, listener, currentViewWithFocus) -> {
                return false
            }

            else -> {
                handleMappedKey(keyEvent, listener)
            }
        }
    }


    /**
     * @inheritDoc
     *
     * @param onKeyPressListener [OnKeyPressListener]
     */
    override fun register(onKeyPressListener: OnKeyPressListener) {
        // Replaces any earlier listener, since only one is kept.
        this.onKeyPressListener = onKeyPressListener
    }


    /**
     * @inheritDoc
     *
     */
    override fun unregister() {
        // From here on, onKeyPressed returns false for every event until register is called again.
        onKeyPressListener = null
    }
    // endregion


    // region Private methods

    /**
     * Verify if the keyboard and key must be handled
     *
     * @param keyEvent
     * @return Boolean
     */
    private fun isKeyEventValid(keyEvent: KeyEvent?): Boolean = when {

        keyEvent == null -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("The event is not valid. Nothing to handle.")

            false
        }

        // Must come before the isVirtual branch, which reads a property of the device.
        keyEvent.device == null -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("The device is not valid. Nothing to handle.")

            false
        }

        // Events from virtual devices are rejected, so only hardware keys reach the listener.
        keyEvent.device.isVirtual -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("The keyboard is virtual. Nothing to handle.")

            false
        }

        else -> {
            true
        }
    }

    /**
     * Check if the default behavior of the application must be executed
     *
     * @param keyEvent
     * @param onKeyPressListener
     * @param currentViewWithFocus
     * @return Boolean
     */
    private fun shouldUseDefaultBehavior(
        keyEvent: KeyEvent?, onKeyPressListener: OnKeyPressListener, currentViewWithFocus: View?
    ): Boolean = when {

        keyEvent == null -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("Event is null. Nothing to handle.")
            true
        }

        // The listener is asked about the raw key code first; if it returns true, the EditText
        // check is skipped.
        onKeyPressListener.onDefaultKeyEventBehavior(keyEvent.keyCode, currentViewWithFocus) -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("Should execute default behaviour. Nothing to handle.")
            true
        }

        // Only checked when the focused view is an EditText; any other focused view, or none,
        // falls through to false.
        currentViewWithFocus is EditText && onKeyPressListener.onDefaultKeyEventBehaviorForEditText(currentViewWithFocus) -> {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("Focus on EditText and use default behaviour. Nothing to handle.")
            true
        }

        else -> {
            false
        }
    }

    /**
     * Check if the action must be handled
     *
     * @param keyEvent
     * @param onKeyPressListener
     * @return Boolean
     */
    private fun handleMappedKey(keyEvent: KeyEvent?, onKeyPressListener: OnKeyPressListener): Boolean {

        if (keyEvent == null) {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("The event is null. The event was not handled.")
            return false
        }

        // Unmapped key codes return false. hashMapOf inserts the pairs in order, so a key code
        // present in both enums ends up mapped to its KeyBoardActionKey entry.
        val keyPressed: Enum<*> = keyboardMap[keyEvent.keyCode] ?: run {
            SmartLog.tag(KEYBOARD_TAG)
            SmartLog.log("The event was not handled.")

            return false
        }

        return when (keyPressed) {
            is KeyboardNumericKey -> {
                handleNumericKey(keyPressed, onKeyPressListener)
            }

            is KeyBoardActionKey -> {
                handleActionKey(keyEvent, keyPressed, onKeyPressListener)
            }

            else -> {
                // Needed because keyPressed is typed Enum<*>, even though the map holds only the
                // two enum types.
                false
            }
        }
    }


    /**
     * Handle numeric key
     *
     * @param keyPressed
     * @param onKeyPressListener
     * @return Boolean
     */
    private fun handleNumericKey(keyPressed: KeyboardNumericKey, onKeyPressListener: OnKeyPressListener): Boolean {
        SmartLog.tag(KEYBOARD_TAG)
        SmartLog.log("Numeric Key -> $keyPressed")

        // The listener's answer becomes the return value of onKeyPressed, so the listener decides
        // whether the event counts as handled.
        return onKeyPressListener.onNumberPressed(keyPressed.integerValue)
    }


    /**
     * Handle action key
     *
     * @param keyEvent
     * @param keyPressed
     * @param onKeyPressListener
     * @return Boolean
     */
    private fun handleActionKey(keyEvent: KeyEvent, keyPressed: KeyBoardActionKey, onKeyPressListener: OnKeyPressListener): Boolean {
        SmartLog.tag(KEYBOARD_TAG)
        SmartLog.log("Action Key -> $keyPressed")

        return when {
            // Holding a key resends the event with repeatCount above zero. For keys without
            // supportsMultiplesPress, the press with repeatCount 0 reaches the listener, and the
            // repeats 1, 2, and so on are consumed here by returning true.
            keyEvent.repeatCount > 0 && !keyPressed.supportsMultiplesPress -> {
                SmartLog.tag(KEYBOARD_TAG)
                SmartLog.log("The event was prevented from recurring.")

                true
            }

            else -> {
                // This when is used as a value, so it must cover every KeyBoardActionKey; a new
                // constant needs its own branch.
                when (keyPressed) {
                    KeyBoardActionKey.CLEAR -> onKeyPressListener.onClearPressed()
                    KeyBoardActionKey.CANCEL -> onKeyPressListener.onCancelPressed()
                    KeyBoardActionKey.CONFIRM -> onKeyPressListener.onConfirmPressed()
                    KeyBoardActionKey.UP -> onKeyPressListener.onUpPressed()
                    KeyBoardActionKey.DOWN -> onKeyPressListener.onDownPressed()
                }
            }
        }
    }

    // endregion
}
