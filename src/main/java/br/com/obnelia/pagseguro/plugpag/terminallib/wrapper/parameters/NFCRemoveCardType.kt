package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

/**
 * Enum class representing the NFC card detection modes.
 * The types are:
 * HALT: Send an HALT command after read card.
 * REMOVE: Send a message to the library informing then card is removed.
 * EMV: For emv cards, remain in collision state.
 * */
enum class NFCRemoveCardType (val value: Byte) {
    HALT(0x48),
    REMOVE(0x52),
    EMV(0x45);

    companion object {
        /**
         * Get the value that corresponds to the NFCRemoveCardType
         * @param value the value to get the NFCRemoveCardType
         * @return the NFCRemoveCardType corresponded by the passed value
         * */
        fun getByValueOrNull(value: Byte): NFCRemoveCardType? = NFCRemoveCardType.values().find { it.value == value }
    }
}
