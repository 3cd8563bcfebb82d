package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

import java.io.Serializable

/**
 * Parameters of an NFC card operation.
 *
 * @property typeCard the type of card to interact with, one of the following values:
 *   ISO14443_AB, EMV_AB, ONLY_A, ONLY_B or ONLY_M
 *
 * @property timeOutReadInSeconds the timeout of the reading operation in seconds.
 */
open class NFCData : Serializable {

    var typeCard: Int =  4
    var timeOutReadInSeconds: Int = 10
    var startSlot: Int = 1
    var endSlot: Int = 63
    var slots: Array<HashMap<String, ByteArray>> = Array(SLOT_ARRAY_SIZE) { hashMapOf<String, ByteArray>(
        NFC_PWD to byteArrayOf(0xff.toByte(), 0xff.toByte(), 0xff.toByte(), 0xff.toByte(), 0xff.toByte(), 0xff.toByte()),
        NFC_DATA to byteArrayOf(0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte(), 0.toByte() )
    ) }

    companion object {
        private const val serialVersionUID = 1L
        private const val READ_TIMEOUT_IN_SECONDS = 10
        private const val SLOT_ARRAY_SIZE = 64
        private const val END_SLOT = SLOT_ARRAY_SIZE - 1

        const val ISO14443_AB = 0
        const val EMV_AB = 1
        const val ONLY_A = 2
        const val ONLY_B = 3
        const val ONLY_M = 4

        const val NFC_PWD = "pwd"
        const val NFC_DATA = "data"
    }
}
