/*
 * Models a terminal print request as a serializable data class with a message type and a numeric
 * TLV tag on each property. Print metadata is held as strings, and the optional bitmap buffer uses
 * a dedicated byte-array serializer. Equality and hashing compare the buffer by content.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.request

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.Message
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag
import br.com.obnelia.pagseguro.lib.tlv.delivery.processor.serializer.ByteArrayValueSerializer
import kotlinx.serialization.Serializable

/**
 * bmpBuffer defaults to null, so a request can be built from metadata alone.
 */
@Message(type = 0x0b00)
@Serializable
data class TerminalPrintRequest(
    @TlvTag(tag = 0x0019)
    val firmware: String,
    @TlvTag(tag = 0x00cd)
    val btOrigSO: String,
    @TlvTag(tag = 0x00ce)
    val appName: String,
    @TlvTag(tag = 0x00cf)
    val appVersion: String,
    @TlvTag(tag = 0x0bb6)
    val printHasMore: String,
    @TlvTag(tag = 0x0bb4)
    val printHash: String,
    @TlvTag(tag = 0x0bb5)
    val printPage: String,
    @TlvTag(tag = 0x0bb3)
    val printIsCompressed: String,
    @TlvTag(tag = 0x0bb2)
    val bmpPrintSize: String,
    @TlvTag(tag = 0x0bb0)
    @Serializable(with = ByteArrayValueSerializer::class)
    val bmpBuffer: ByteArray? = null
) : Request {
    /**
     * trimMargin strips each line up to its leading '|', giving one field per line.
     */
    override fun toString(): String = """
            |TerminalPrintRequest(
            |  firmware='$firmware',
            |  btorig='$btOrigSO',
            |  appName='$appName',
            |  appVersion='$appVersion',
            |  printHasMore='$printHasMore',
            |  printHash='$printHash',
            |  printPage='$printPage',
            |  printIsCompressed='$printIsCompressed',
            |  bmpPrintSize='$bmpPrintSize',
            |  bmpBuffer='$bmpBuffer',
            |)
        """.trimMargin()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TerminalPrintRequest

        // Two null buffers are equal, one null is unequal, and otherwise contentEquals compares
        // byte by byte.
        if (bmpBuffer != null) {
            if (other.bmpBuffer == null) return false
            if (!bmpBuffer.contentEquals(other.bmpBuffer)) return false
        } else if (other.bmpBuffer != null) return false

        return true
    }

    /**
     * A null buffer hashes to 0, so equal requests share a hash.
     */
    override fun hashCode(): Int {
        return bmpBuffer?.contentHashCode() ?: 0
    }
}
