package br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request

/**
 * Autenticação de um setor do cartão NFC.
 */
data class PlugPagNFCAuth @JvmOverloads constructor(
    val type: Int,
    val slotNumber: Byte,
    val password: ByteArray,
    val em1KeyType: EM1KeyType = EM1KeyType.TYPE_A
)

/**
 * Tipo da chave MIFARE usada na autenticação.
 */
enum class EM1KeyType(val value: Int) {
    TYPE_A(0),
    TYPE_B(1)
}
