package br.com.obnelia.pagseguro.plugpag.libterminal.nfc

/**
 * Tipos de cartão/tag que o leitor NFC do Smart POS procura.
 */
enum class NFCCardType(val value: Int) {
    ISO14443_AB(0)
}
