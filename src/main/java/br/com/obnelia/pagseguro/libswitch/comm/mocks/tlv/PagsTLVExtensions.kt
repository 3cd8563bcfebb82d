/*
 * Reads the bytes one-to-one as ISO-8859-1 characters, then re-encodes them as UTF-8 and returns
 * that text.
 */
@file:JvmName("PagsTLVKt")

package br.com.obnelia.pagseguro.libswitch.comm.mocks.tlv

import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import kotlin.text.Charsets

fun ByteArray.toMobileUtf8(): String {
    return Charsets.UTF_8.encode(Charsets.ISO_8859_1.decode(ByteBuffer.wrap(this))).toByteString().utf8()
}
