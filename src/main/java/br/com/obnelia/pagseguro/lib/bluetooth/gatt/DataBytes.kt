package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.log.SmartLog

/**
 * Hex and decimal formatting helpers, plus packData. packData frames a command as STX, the command
 * bytes, ETX and a big-endian CRC-16 XModem checksum.
 */
object DataBytes {

    private const val BYTES = 4
    private val HEX_VOCABLE: CharArray =
        charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        )


    private fun intToByteArray(a: Int): ByteArray {
        // Keeps only the low 16 bits, high byte first: 0x1234 becomes [0x12, 0x34].
        return byteArrayOf((a shr 8 and 0xFF).toByte(), (a and 0xFF).toByte())
    }

    fun hexToString(hex: String): String {
        var hex = hex
        var output = ""
        var i = 0
        while (i < hex.length) {
            // Reads two hex digits per step, so "4142" gives "AB". An odd-length input makes
            // substring throw on the last digit.
            var pos = hex.substring(i, i + 2)
            var cur = pos.toInt(16)
            output += cur.toChar()
            i += 2
        }
        hex = output
        return hex
    }

    @JvmStatic
    fun bytesToHex(bs: ByteArray): String {
        var sb = ""
        for (b in bs) {
            // Masking after the shift keeps negative bytes unsigned: 0xFF gives F and F. Every
            // byte, including the last, is followed by a space, e.g. "0A FF ".
            val high = b.toInt() shr 4 and 0xf
            val low = b.toInt() and 0xf
            sb += HEX_VOCABLE[high]
            sb += HEX_VOCABLE[low]
            sb += " "
        }
        return sb
    }

    @JvmStatic
    fun byteArrayToDecimal(bytes: ByteArray): String {
        var sb = ""

        for (item in bytes) {
            // Prints each byte unsigned, so -1 appears as 255.
            sb += item.toInt() and 0xFF

            sb += " "
        }
        return sb
    }


    /**
     * Monta o pacote a ser enviado: STX + comando + ETX + CRC16 (XModem).
     */
    fun packData(cmdStr: String): ByteArray {
        val stx = byteArrayOf(0x16)
        val etx = byteArrayOf(0x17)
        // Adds 4 bytes for STX, ETX and the two CRC bytes. For "AB" the result is [0x16, 'A', 'B',
        // 0x17, crcHigh, crcLow].
        val stxbuf = ByteArray(cmdStr.length + 4)
        var checkStr = ByteArray(cmdStr.length + 1)
        System.arraycopy(cmdStr.toByteArray(), 0, checkStr, 0, cmdStr.length)
        System.arraycopy(etx, 0, checkStr, cmdStr.length, 1)
        // The checksum covers the command plus ETX but not STX.
        val crc = CRC_XModem(checkStr)
        val checkValue = intToByteArray(crc)
        SmartLog.log("crc16 = " + bytesToHex(checkValue))
        System.arraycopy(stx, 0, stxbuf, 0, 1)
        System.arraycopy(cmdStr.toByteArray(), 0, stxbuf, 1, cmdStr.length)
        System.arraycopy(etx, 0, stxbuf, cmdStr.length + 1, 1)
        System.arraycopy(checkValue, 0, stxbuf, cmdStr.length + 2, 2)
        return stxbuf
    }

    private fun CRC_XModem(bytes: ByteArray): Int {
        var crc = 0x0000
        val polynomial = 0x1021
        val length = bytes.size

        for (index in 0 until length) {
            val b = bytes[index]

            for (i in 0 until 8) {
                // Feeds bits most significant first. When the outgoing bit 15 differs from the
                // data bit, the polynomial is XORed in after the shift.
                val bit = b.toInt() shr 7 - i and 1 == 1
                val c15 = crc shr 15 and 1 == 1
                crc = crc shl 1

                if (c15.xor(bit)) {
                    crc = crc xor polynomial
                }
            }
        }

        // Bits above 15 pile up during the loop but never affect c15; this mask keeps the 16-bit
        // result.
        crc = crc and 65535
        return crc
    }

}
