package br.com.obnelia.pagseguro.plugpagservice.wrapper

import kotlin.jvm.JvmStatic

/**
 * Aguardando cartão.
 */
class WaitingCardEvent(customMessage: String) :
    PlugPagEventData(
        0,
        getWaitingCardMessage(customMessage),
        getWaitingCardForeignMessage(customMessage)
    ) {

    companion object {
        private const val FLAG_WAITING_CARD_CONTACTLESS_ENABLE = "APROXIME"
        private const val FLAG_WAITING_CARD_MAGNETIC_ENABLE = "PASSE"
        private const val FLAG_WAITING_CARD_CHIP_ENABLE = "INSIRA"

        /**
         * Indica se está habilita/desabilitada a leitura de cartão através da tarja magnética
         *
         * @return contenha o carater específico que indica a disponibilidade da tarja na mensagem de
         * espera por transação
         */
        @JvmStatic
        private fun hasMagnetic(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_MAGNETIC_ENABLE, true)
        }

        /**
         * Indica se está habilita/desabilitada a leitura de cartão através do chip
         *
         * @return contenha o carater específico que indica a disponibilidade do chip na mensagem de
         * espera por transação
         */
        @JvmStatic
        private fun hasChip(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_CHIP_ENABLE, true)
        }

        /**
         * Indica se está habilita/desabilitada a leitura de cartão através do ContactLess
         *
         * @return contenha o carater específico que indica a disponibilidade do ContactLess na mensagem
         * de espera por transação
         */
        @JvmStatic
        private fun hasContactless(message: String): Boolean {
            return message.contains(FLAG_WAITING_CARD_CONTACTLESS_ENABLE, true)
        }

        @JvmStatic
        private fun getWaitingCardMessage(message: String): String {
            return when {
                hasContactless(message) && hasChip(message) && hasMagnetic(message) -> "APROXIME, INSIRA OU PASSE O CARTAO"
                hasContactless(message) && hasChip(message) -> "APROXIME OU INSIRA O CARTAO"
                hasChip(message) && hasMagnetic(message) -> "INSIRA OU PASSE O CARTAO"
                else -> "INSIRA O CARTAO"
            }
        }

        @JvmStatic
        private fun getWaitingCardForeignMessage(message: String): String {
            return when {
                hasContactless(message) && hasChip(message) && hasMagnetic(message) -> "APPROACH, INSERT OR SWIPE THE CARD"
                hasContactless(message) && hasChip(message) -> "APPROACH OR INSERT CARD"
                hasChip(message) && hasMagnetic(message) -> "INSERT OR SWIPE THE CARD"
                else -> "INSERT CARD"
            }
        }
    }

}
