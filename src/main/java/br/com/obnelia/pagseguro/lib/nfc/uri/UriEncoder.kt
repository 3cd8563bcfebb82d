/*
 * Form-URL-encodes a QR code string with UTF-8 and returns that ASCII-only text as UTF-8 bytes.
 */
package br.com.obnelia.pagseguro.lib.nfc.uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object UriEncoder {

    @Throws(UnsupportedEncodingException::class)
    fun encodeQRCode(qrCode: String): ByteArray {
        return URLEncoder.encode(qrCode, "UTF-8").toByteArray(Charsets.UTF_8)
    }

}
