/*
 * Holds NFC authentication parameters: a type, slot number, password bytes and a card key type
 * that defaults to TYPE_A. equals and hashCode compare the password by content rather than by
 * array identity. toString prints only the class name.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

import br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters.NFCCardKeyType.TYPE_A

data class NFCAuth(
    val type: Int,
    val slotNumber: Byte,
    val password: ByteArray,
    val cardKeyType: NFCCardKeyType = TYPE_A,
) {
    override fun toString(): String {
        // Only the class name is returned, so the password bytes never appear in logs or string
        // output.
        return this::class.java.simpleName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as NFCAuth

        if (type != other.type) return false

        if (slotNumber != other.slotNumber) return false
        if (!password.contentEquals(other.password)) return false
        if (cardKeyType != other.cardKeyType) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = type
        result = 31 * result + slotNumber
        result = 31 * result + password.contentHashCode()
        // Uses the enum's name hash, which is the same on every run, unlike the identity-based
        // hash of the enum itself.
        result = 31 * result + cardKeyType.name.hashCode()
        return result
    }
}
