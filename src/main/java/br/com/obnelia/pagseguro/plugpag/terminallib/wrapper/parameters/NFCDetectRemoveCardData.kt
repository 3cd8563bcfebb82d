package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

/**
 * Class representing the parameters that configure the options of the NFC card remove detect mode.
 * The calling of these options must be defined by the [NFCRemoveCardType::value] which is associated
 * with the info of the mode to be detected.
 * @param detectRemoveCardType: the type of mode used to detect the removal of the card.
 * @param cardId: the id of the card.
 * */
data class NFCDetectRemoveCardData(
    val detectRemoveCardType: NFCRemoveCardType,
    val cardId: Byte,
)
