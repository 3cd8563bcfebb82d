/*
 * Turns a raw waiting-card prompt into a fixed pair of Portuguese and English messages sent with
 * code 0. The companion checks which of the keywords INSIRA, PASSE and APROXIME appear in the
 * input, and both message builders choose a phrase from that combination.
 */
package br.com.obnelia.pagseguro.plugpag

import kotlin.jvm.JvmStatic

class WaitingCardEvent(customMessage: String) : PlugPagEventData(
    0, getWaitingCardMessage(customMessage), getWaitingCardForeignMessage(customMessage)
) {

    companion object {
        /**
         * Each keyword is matched with ignoreCase set to true, so "insira o cartao" also counts as
         * the chip keyword.
         */
        private const val FLAG_WAITING_CARD_CHIP_ENABLE = "INSIRA"
        private const val FLAG_WAITING_CARD_MAGNETIC_ENABLE = "PASSE"
        private const val FLAG_WAITING_CARD_CONTACTLESS_ENABLE = "APROXIME"

        @JvmStatic
        private fun hasMagnetic(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_MAGNETIC_ENABLE, true)
        }

        @JvmStatic
        private fun hasChip(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_CHIP_ENABLE, true)
        }

        @JvmStatic
        private fun hasContactless(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_CONTACTLESS_ENABLE, true)
        }

        @JvmStatic
        private fun getWaitingCardMessage(message: String): String {
            // Branches are tried top down and the first match wins, so "APROXIME OU PASSE" matches
            // no branch because the chip keyword is missing, and it falls through to "INSIRA O
            // CARTAO".
            return when {
                hasContactless(message) && hasChip(message) && hasMagnetic(message) -> "APROXIME, INSIRA OU PASSE O CARTAO"
                hasContactless(message) && hasChip(message) -> "APROXIME OU INSIRA O CARTAO"
                hasChip(message) && hasMagnetic(message) -> "INSIRA OU PASSE O CARTAO"
                else -> "INSIRA O CARTAO"
            }
        }

        @JvmStatic
        private fun getWaitingCardForeignMessage(message: String): String {
            // Uses the same conditions in the same order as getWaitingCardMessage, so the two
            // messages always describe the same combination.
            return when {
                hasContactless(message) && hasChip(message) && hasMagnetic(message) -> "APPROACH, INSERT OR SWIPE THE CARD"
                hasContactless(message) && hasChip(message) -> "APPROACH OR INSERT CARD"
                hasChip(message) && hasMagnetic(message) -> "INSERT OR SWIPE THE CARD"
                else -> "INSERT CARD"
            }
        }
    }
}
