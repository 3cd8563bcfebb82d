/*
 * Wraps one byte array of a given card type as NFC data in a single slot, stored under the key
 * "data".
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

class NFCSimpleData(cardType: Int,
                    slot: Int,
                    value: ByteArray = byteArrayOf()): NFCData() {

    init {
        this.typeCard = cardType
        this.startSlot = slot
        // The start and end slots are the same, so the range covers only this slot.
        this.endSlot = this.startSlot
        this.slots[this.startSlot]["data"] = value
    }

    fun getValue(): ByteArray? = this.slots[this.startSlot]["data"]
}
