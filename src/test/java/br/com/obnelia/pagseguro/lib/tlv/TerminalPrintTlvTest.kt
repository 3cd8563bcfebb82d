/*
 * Round-trips print request and response messages through TerminalBluetoothMessage and checks the
 * wire layout. A message opens with a 6-byte head of two leading bytes, the two-byte message type
 * and a two-byte length of the rest. Tags follow, each written as a two-byte tag, a two-byte
 * length and the value. Decoding a hand-built frame that has no status tag leaves the status
 * empty.
 */
package br.com.obnelia.pagseguro.lib.tlv

import br.com.obnelia.pagseguro.lib.printerbluetooth.TerminalBluetoothMessage
import br.com.obnelia.pagseguro.lib.tlv.delivery.constant.TerminalConstant
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.messageType
import br.com.obnelia.pagseguro.lib.tlv.delivery.request.TerminalPrintRequest
import br.com.obnelia.pagseguro.lib.tlv.delivery.response.TerminalPrintResponse
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TerminalPrintTlvTest {

    @Test
    fun printRequestEncodesToTlvMessageAndDecodesBack() {
        val image = byteArrayOf(0x1f, 0x8b.toByte(), 8, 0, 0x7f, 1, 2, 3)
        val request = TerminalPrintRequest("1.2.3", "2", "Valratix", "1.0", "0", "305419896", "1", "1", "8", image)

        val bytes = TerminalBluetoothMessage.encodeToBluetoothMessage(request)

        assertEquals(TerminalConstant.MSG_TYPE_PRINT_REQUEST, bytes.messageType)
        // The length in bytes 4 and 5 is read big-endian and counts everything after the 6-byte
        // head.
        assertEquals(bytes.size - 6, ((bytes[4].toInt() and 0xFF) shl 8) or (bytes[5].toInt() and 0xFF))
        // first tag: firmware 0x0019, length 5, "1.2.3"
        assertEquals(listOf<Byte>(0, 0x19, 0, 5) + "1.2.3".toByteArray().toList(), bytes.substring(6, 15).toByteArray().toList())
        val decoded = TerminalBluetoothMessage.decodeFromBluetoothMessage<TerminalPrintRequest>(bytes)
        // The image is nulled on both sides before comparing toString, because a data class prints
        // a ByteArray by identity. The image is then compared separately by content.
        assertEquals(request.copy(bmpBuffer = null).toString(), decoded.copy(bmpBuffer = null).toString())
        assertArrayEquals(image, decoded.bmpBuffer)
    }

    @Test
    fun printResponseOfTerminalDecodesItsStatusTags() {
        val response = TerminalPrintResponse(printStatus = "0", printPage = "12", serialnumber = "PB0123456789")
        val bytes = TerminalBluetoothMessage.encodeToBluetoothMessage(response)

        val decoded = TerminalBluetoothMessage.decodeFromBluetoothMessage<TerminalPrintResponse>(bytes)

        assertEquals(TerminalConstant.MSG_TYPE_PRINT_RESPONSE, bytes.messageType)
        assertTrue(decoded.isStatusOk())
        assertEquals("12", decoded.printPage)
        assertEquals("PB0123456789", decoded.serialnumber)
        // firmware was never set, so its tag is absent and decodes to null.
        assertNull(decoded.firmware)
    }

    @Test
    fun responseWithoutStatusTagIsNotOk() {
        // header 0x0001, type 0x0B10, 8 bytes of tags: page (0x0BB5) "3"
        val bytes = byteArrayOf(0, 1, 0x0B, 0x10, 0, 5, 0x0B, 0xB5.toByte(), 0, 1, '3'.code.toByte()).toByteString()

        val decoded = TerminalBluetoothMessage.decodeFromBluetoothMessage<TerminalPrintResponse>(bytes)

        assertEquals("3", decoded.printPage)
        // With no status tag the status decodes as null or empty, so the response cannot pass as
        // OK.
        assertTrue(decoded.isStatusNullOrEmpty())
    }
}
