/*
 * Builds the byte commands sent over NFC to select an application and deliver a Pix QR code,
 * either wrapped in an NDEF URI message or as the raw QR string. Each builder concatenates
 * ApduCommand fragments in order: header, offset, length field, data, and sometimes a trailing
 * byte. The extended builders return one command with a 2-byte length. The short builders split
 * the payload into chunks and give each chunk its own header, a 2-byte offset computed from the
 * chunk index and a 1-byte length. Payloads and results are logged through SmartLog.
 */
package br.com.obnelia.pagseguro.lib.nfc.apdu

import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.lib.nfc.apdu.ApduCommand.*

object ApduObject {
    // Chunk sizes must stay at or below 255, because each short command stores the chunk length in
    // one byte.
    private const val MAX_SHORT_CHUNK_SIZE = 250
    private const val MAX_SHORT_PAGBANK_CHUNK_SIZE = 253

    // Layout is header, one-byte AID length, AID bytes, then the NO_DATA_EXPECTED byte.
    fun createSelectAidPagbank(): ByteArray {
        var selectAid = byteArrayOf()
        selectAid += SELECT_APDU_HEADER.code
        selectAid += ApduCommand.AID_PAGBANK.code.size.toByte()
        selectAid += AID_PAGBANK.code
        selectAid += ApduCommand.NO_DATA_EXPECTED.code

        return selectAid
    }

    fun createSelectAidGooglePay(): ByteArray {
        var selectAid = byteArrayOf()
        selectAid += SELECT_APDU_HEADER.code
        selectAid += AID_GPAY.code.size.toByte()
        selectAid += AID_GPAY.code
        selectAid += NO_DATA_EXPECTED.code

        return selectAid
    }

    // The NDEF bytes go into a single command whose length field is two bytes, so a 300-byte
    // message gets the length 0x01 0x2C; no byte follows the data.
    fun createPixNdefMessage(qrcode: String): ByteArray {
        val payload =
            Uri.Builder().scheme(PIX).authority(HOSTNAME).appendQueryParameter(QR_CODE_PARAM, qrcode)
                .build()
        SmartLog.log("payload: $payload")

        val ndefRecord = NdefRecord.createUri(payload)

        val ndefMessage = NdefMessage(ndefRecord)
        var ndefMessageCommand = byteArrayOf()
        ndefMessageCommand += UPDATE_APDU_HEADER.code
        ndefMessageCommand += UPDATE_APDU_P1_P2_OFFSET.code
        ndefMessageCommand += FLAG_APDU_EXTENDED.code
        ndefMessageCommand += intTo2Byte(ndefMessage.toByteArray().size)
        ndefMessageCommand += ndefMessage.toByteArray()
        return ndefMessageCommand
    }

    fun createPagbankPixMessage(qrcode: String): ByteArray {
        var pixMessageCommand = byteArrayOf()
        pixMessageCommand += UPDATE_APDU_HEADER.code
        pixMessageCommand += UPDATE_APDU_P1_P2_OFFSET.code
        pixMessageCommand += FLAG_APDU_EXTENDED.code
        // Kotlin encodes the string as UTF-8, so the length counts bytes, not characters.
        pixMessageCommand += intTo2Byte(qrcode.toByteArray().size)
        pixMessageCommand += qrcode.toByteArray()
        // This byte comes after the data and is not counted in the length field.
        pixMessageCommand += ApduCommand.NO_DATA_EXPECTED.code
        return pixMessageCommand
    }

    fun createPixNdefShortMessage(qrcode: String): List<ByteArray> {
        val payload =
            Uri.Builder().scheme(PIX).authority(HOSTNAME).appendQueryParameter(QR_CODE_PARAM, qrcode)
                .build()
        SmartLog.log("payload: $payload")

        val ndefRecord = NdefRecord.createUri(payload)

        val ndefMessage = NdefMessage(ndefRecord)

        val pixMessage = ndefMessage.toByteArray().toHex()
        SmartLog.log("NDEFMessage: $pixMessage")
        // A 600-byte NDEF message yields chunks of 250, 250 and 100 bytes at offsets 0, 250 and
        // 500.
        return ndefMessage.toByteArray()
            .toList()
            .chunked(MAX_SHORT_CHUNK_SIZE)
            .map { it.toByteArray() }.mapIndexed { i, messagePart ->
                var ndefMessageCommand = byteArrayOf()
                ndefMessageCommand += UPDATE_APDU_HEADER.code
                ndefMessageCommand += intTo2Byte(i * MAX_SHORT_CHUNK_SIZE)
                // toByte keeps the low 8 bits, so a 250-byte chunk is written as 0xFA.
                ndefMessageCommand += messagePart.size.toByte()
                ndefMessageCommand += messagePart
                ndefMessageCommand
            }.also {
                SmartLog.log("Pix command: ${it.map { array -> array.toHex() }}}")
            }
    }

    fun createPagBankPixShortMessage(qrcode: String): List<ByteArray> {
        var payload = qrcode.toByteArray()
        // Because this byte is added before chunking, it is counted as data: a 300-byte QR code
        // becomes 301 bytes, split into chunks of 253 and 48.
        payload += NO_DATA_EXPECTED.code
        SmartLog.log("payload: ${payload.toHex()} ")
        return payload.toList().chunked(MAX_SHORT_PAGBANK_CHUNK_SIZE).map { it.toByteArray() }
            .mapIndexed { i, messagePart ->
                var pixMessageCommand = byteArrayOf()
                pixMessageCommand += UPDATE_APDU_HEADER.code
                pixMessageCommand += intTo2Byte(i * MAX_SHORT_PAGBANK_CHUNK_SIZE)
                pixMessageCommand += messagePart.size.toByte()
                pixMessageCommand += messagePart
                pixMessageCommand
            }.also {
                SmartLog.log("Pix command: ${it.map { array -> array.toHex() }}}")
            }
    }

    // Formats each byte and joins them with the default separator, for logging
    private fun ByteArray.toHex(): String = joinToString { String.format("", it) }

    // Writes the value big-endian and keeps only its low 16 bits; 500 gives 0x01 0xF4, and
    // anything above 65535 loses its higher bits.
    private fun intTo2Byte(value: Int): ByteArray {
        return byteArrayOf(
            (value shr 8).toByte(),
            value.toByte()
        )
    }
}
