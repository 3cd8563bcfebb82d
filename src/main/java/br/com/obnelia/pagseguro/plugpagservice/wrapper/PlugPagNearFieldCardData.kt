package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable
import java.util.HashMap

open class PlugPagNearFieldCardData: Serializable {

    /**
     * Tipo de cartão que vai ser lido
     */
    var typeCard: Int = ONLY_M
    /**
     * Tempo máximo em que o NFC vai esperar até a leitura do cartão ser realizada
     */
    var timeOutRead: Int = TIMEOUT_LIMIT_IN_SECONDS
    /**
     * Primeiro slot a ser lido
     */
    var startSlot: Int = 1
    /**
     * Ultimo slot a ser lido
     */
    var endSlot: Int = 63
    /**
     * 64 slots de leitura, cada um com a senha (NFC_PWD) e os dados (NFC_DATA)
     */
    var slots: Array<HashMap<String, ByteArray?>> = Array(SLOTS_SIZE) {
        hashMapOf(
            NFC_PWD to byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()),
            NFC_DATA to byteArrayOf(0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0)
        )
    }


    companion object {
        private const val serialVersionUID: Long = 1L
        private const val NFC_FINAL_SLOT = 63
        private const val TIMEOUT_LIMIT_IN_SECONDS = 10
        private const val SLOTS_SIZE = (NFC_FINAL_SLOT + 1)
        /**
         * Constante da senha utilizada para realizar a leitura dos slots
         */
        const val NFC_PWD: String = "pwd"
        /**
         * Constante de dados onde estarão guardados e serão lidos
         */
        const val NFC_DATA: String = "data"

        /*
         * Tipos de cartão aceitos em typeCard
         */
        const val ISO14443_AB = 0
        const val EMV_AB = 1
        const val ONLY_A = 2
        const val ONLY_B = 3
        const val ONLY_M = 4
    }
}
