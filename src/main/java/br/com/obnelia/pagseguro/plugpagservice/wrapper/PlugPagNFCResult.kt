package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.util.HashMap

class PlugPagNFCResult(
    /**
     * O primeiro slot lido na leitura.
     */
    val startSlot: Int = 0,
    /**
     * Ultimo slot final a ter sido lido.
     */
    val endSlot: Int = 0,
    /**
     * Hashmap contendo os dados lidos
     */
    val slots: Array<HashMap<String, ByteArray?>> = arrayOf(),
    /**
     * Resultado final da leitura do NFC
     */
    val result: Int = 1,
    /**
     * Mensagem de erro caso ocorra
     */
    var message: String? = "",
    /**
     * Código do erro caso ocorra
     */
    var errorCode: String? = ""
)
