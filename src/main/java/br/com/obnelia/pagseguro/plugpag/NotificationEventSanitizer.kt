package br.com.obnelia.pagseguro.plugpag

/**
 * Cleans the messages the engine takes from the reader's display before they are notified:
 * control characters go, the display's line breaks and padding become single spaces.
 */
open class NotificationEventSanitizer {

    fun sanitize(message: String?): String =
        message.orEmpty()
            .replace(CONTROL_CHARS, " ")
            .replace(SPACES, " ")
            .trim()

    private companion object {
        val CONTROL_CHARS = Regex("\\p{Cntrl}")
        val SPACES = Regex(" {2,}")
    }
}
