package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

import java.nio.ByteBuffer

import okio.ByteString.Companion.toByteString

/**
 * Extension function to convert a [String] Into ISO-8859-1 [ByteArray] data [Byte]
 */
fun String.toISO88591ByteArray(): ByteArray = toByteArray(charset = Charsets.ISO_8859_1)

fun ByteArray.toMobileUtf8() = this.run {
        Charsets.UTF_8.encode(
    Charsets.ISO_8859_1.decode(ByteBuffer.wrap(this))).toByteString()
        .utf8()
}
