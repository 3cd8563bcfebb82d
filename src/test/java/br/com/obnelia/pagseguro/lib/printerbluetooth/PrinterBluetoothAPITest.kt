/*
 * Runs PrinterBluetoothAPI.print against ImpressoraPinPadFalsa with a generated BMP file and
 * checks the result code and the bytes the printer received. A printable file arrives byte for
 * byte with result 0. The printer built with true ends with -5002, and a missing file gives -5011
 * with nothing handed to the printer.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import stubs.bluetooth.ImpressoraPinPadFalsa
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class PrinterBluetoothAPITest {

    @get:Rule
    val folder = TemporaryFolder()

    /** A 1-bit 64x64 BMP with a diagonal line. */
    private fun smallBmp(): File {
        val rowSize = 8
        // Each row is 8 bytes, or 64 one-bit pixels. File row r sets bit 0x80 shr (r % 8) of byte
        // r / 8, so row 10 sets mask 0x20 in byte 1, which is pixel column 10.
        val pixels = ByteArray(rowSize * 64) { i -> if (i % rowSize == (i / rowSize) / 8) (0x80 shr ((i / rowSize) % 8)).toByte() else 0 }
        // A 62-byte header: the 14-byte file header, the 40-byte info header and a two-colour
        // palette, all little-endian as BMP requires. It declares 64 by 64 pixels, one plane, one
        // bit per pixel and no compression.
        val header = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN)
            .put('B'.code.toByte()).put('M'.code.toByte()).putInt(62 + pixels.size).putInt(0).putInt(62)
            .putInt(40).putInt(64).putInt(64).putShort(1).putShort(1).putInt(0).putInt(pixels.size)
            .putInt(2835).putInt(2835).putInt(2).putInt(2).putInt(0).putInt(0x00FFFFFF)
        return folder.newFile("recibo.bmp").apply { writeBytes(header.array() + pixels) }
    }

    @Test
    fun printsBmpOnTerminalPrinter() {
        val bmp = smallBmp()
        val printer = ImpressoraPinPadFalsa(false)

        val result = PrinterBluetoothAPI("1.0.0", "Valratix", "1.0", bmp.path, printer).print()

        assertEquals(0, result.result)
        assertArrayEquals(bmp.readBytes(), printer.impresso())
    }

    @Test
    fun printerWithoutPaperEndsWithNoPaperError() {
        val printer = ImpressoraPinPadFalsa(true)

        val result = PrinterBluetoothAPI("1.0.0", "Valratix", "1.0", smallBmp().path, printer).print()

        assertEquals(-5002, result.result)
    }

    @Test
    fun missingFileIsNotSentToPrinter() {
        val printer = ImpressoraPinPadFalsa(false)

        val result = PrinterBluetoothAPI("1.0.0", "Valratix", "1.0", File(folder.root, "nada.bmp").path, printer).print()

        assertEquals(-5011, result.result)
        assertNull(printer.impresso())
    }
}
