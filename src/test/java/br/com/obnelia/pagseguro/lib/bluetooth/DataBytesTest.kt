/*
 * Checks that DataBytes.packData frames an LED command as a start byte, the ASCII command, an end
 * byte and two CRC bytes, high byte first, by comparing the whole frame with a hand-built array.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import br.com.obnelia.pagseguro.libswitch.comm.BCCommandApi
import br.com.obnelia.pagseguro.libswitch.comm.LedColor
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class DataBytesTest {

    @Test
    fun ledCommandIsFramedWithSynEtbAndXModemCrc() {
        val frame = DataBytes.packData(BCCommandApi.turnOnLed(LedColor.RED, 5))

        // 0x16 + "LED0051R005" + 0x17 + CRC-16/XModem("LED0051R005" + 0x17) = 0x015B
        val expected = byteArrayOf(0x16) + "LED0051R005".toByteArray() + byteArrayOf(0x17, 0x01, 0x5B)
        assertArrayEquals(expected, frame)
    }
}
