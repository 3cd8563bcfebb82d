package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request

/**
 * Um bloco do cartão NFC para ler ou gravar.
 */
data class PlugPagSimpleNFCData @JvmOverloads constructor(
    val cardType: Int,
    val slot: Int,
    val value: ByteArray = byteArrayOf(),
    val timeOutRead: Int = 0
) {
    val startSlot: Int get() = slot
}
