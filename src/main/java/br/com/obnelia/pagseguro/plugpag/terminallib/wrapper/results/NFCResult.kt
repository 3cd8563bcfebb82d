/*
 * Holds the slot range, the per-slot maps and the result code of an NFC operation, with
 * array-aware equality.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results

data class NFCResult(val startSlot: Int,
                     val endSlot: Int,
                     val slots: Array<HashMap<String, ByteArray>>,
                     val result: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NFCResult

        if (startSlot != other.startSlot) return false
        if (endSlot != other.endSlot) return false
        // The maps are compared one by one in order, but the ByteArray values inside each map are
        // compared by reference, because HashMap equality calls their equals.
        if (!slots.contentEquals(other.slots)) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = startSlot
        result1 = 31 * result1 + endSlot
        // Each map is hashed in order, which matches the element-wise comparison above.
        result1 = 31 * result1 + slots.contentHashCode()
        result1 = 31 * result1 + result
        return result1
    }
}
