/*
 * Holds parameters for direct NFC authentication: slot number, password, card key type and card
 * serial number. Unlike NFCAuth, it has no type field and no default key type. Both byte arrays
 * are compared by content, and toString omits every value.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

data class NFCAuthDirectly(
    val slotNumber: Byte,
    val password: ByteArray,
    val cardKeyType: NFCCardKeyType,
    val serialNumber: ByteArray,
) {
    override fun toString(): String {
        return this::class.java.simpleName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NFCAuthDirectly

        if (slotNumber != other.slotNumber) return false
        if (!password.contentEquals(other.password)) return false
        if (cardKeyType != other.cardKeyType) return false
        if (!serialNumber.contentEquals(other.serialNumber)) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Byte = slotNumber
        // Each step converts to Byte and keeps only the low 8 bits, so the final hash lies in
        // -128..127. For example, 31*1 + 300 = 331 becomes 75.
        result = (31 * result + password.contentHashCode()).toByte()
        result = (31 * result + cardKeyType.name.hashCode()).toByte()
        result = (31 * result + serialNumber.contentHashCode()).toByte()
        return result.toInt()
    }
}
