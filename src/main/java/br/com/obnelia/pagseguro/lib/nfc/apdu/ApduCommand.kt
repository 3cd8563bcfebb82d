/*
 * Holds named byte fragments, each with a description, that ApduObject concatenates in a fixed
 * order to build select and update commands. Each code is appended as is, so changing its length
 * changes every command built from it.
 */
package br.com.obnelia.pagseguro.lib.nfc.apdu

enum class ApduCommand(val code: ByteArray, val description: String) {
    SELECT_APDU_HEADER(byteArrayOf(), "APDU Header"),
    SHORT_SENDER_HEADER(byteArrayOf(0xD1.toByte(), 0x01), "APDU short header"),
    EXTENDED_SENDER_HEADER(byteArrayOf(0xC1.toByte(), 0x01), "APDU long header"),
    COMMAND_TO_SEND(byteArrayOf(), ""),

    HEADER_READ_BINARY(byteArrayOf(), "Cabeçalho do comando Update Binary"),
    NDEF_MESSAGE_TYPE(byteArrayOf(), "Tipo da mensagem NDEF"),
    READ_BINARY(byteArrayOf(0x80.toByte(), 0xB0.toByte()), "Comando para ler dados binários"),
    AID_PAGBANK(byteArrayOf(), "aid-filter"),
    AID_GPAY(byteArrayOf(), "aid-filter"),
    UPDATE_APDU_HEADER(byteArrayOf(), "APDU update header"),
    FLAG_APDU_EXTENDED(byteArrayOf(0x00), "Indica que vamos enviar um APDU estendido"),
    UPDATE_APDU_P1_P2_OFFSET(byteArrayOf(0x00, 0x00), ""),
    /**
     * Used as a trailing byte after the AID in select commands and after the data in
     * createPagbankPixMessage, but createPagBankPixShortMessage appends it to the payload before
     * chunking.
     */
    NO_DATA_EXPECTED(byteArrayOf(0x00), "Max número de bytes esperado na resposta")
}
