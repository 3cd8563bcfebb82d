package br.com.obnelia.pagseguro.plugpag.libterminal.nfc.results

/**
 * Cartão/celular detectado pelo leitor NFC: [cid] identifica-o nos comandos APDU.
 */
data class CardInfoResult(val cid: Byte)
