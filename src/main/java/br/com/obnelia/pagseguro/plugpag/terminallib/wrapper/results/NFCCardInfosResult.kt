/*
 * Holds the outcome of reading NFC card information. Equality and hashing are overridden so that
 * byte arrays compare by content rather than by identity.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.results

import java.io.Serializable

data class NFCCardInfosResult(val result: Int,
                              val cardType: Byte? = null,
                              val cid: Byte? = null,
                              val other: ByteArray? = null,
                              val serialNumber: Serializable? = null) {
    /**
     * Returns only the class name, so printing or logging a result shows none of its fields, such
     * as the serial number.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NFCCardInfosResult

        if (result != other.result) return false
        // The nullable bytes are compared as Int values, so a null value matches only another
        // null.
        if (cardType?.toInt() != other.cardType?.toInt()) return false
        if (cid?.toInt() != other.cid?.toInt()) return false
        if (!this.other.contentEquals(other.other)) return false

        // The serial number may be a ByteArray, which needs a content comparison; any other
        // Serializable uses its own equals.
        if (serialNumber is ByteArray) {
            if (!serialNumber.contentEquals(other.serialNumber as? ByteArray)) return false
        } else {
            if (serialNumber != other.serialNumber) return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result1 = result
        result1 = 31 * result1 + (cardType?.toInt() ?: 0)
        result1 = 31 * result1 + (cid?.toInt() ?: 0)
        result1 = 31 * result1 + (other?.contentHashCode() ?: 0)
        // Follows the same split as equals, so two results that are equal always get the same
        // hash.
        result1 = if (serialNumber is ByteArray) {
            31 * result1 + serialNumber.contentHashCode()
        } else {
            31 * result1 + (serialNumber?.hashCode() ?: 0)
        }
        return result1
    }
}
