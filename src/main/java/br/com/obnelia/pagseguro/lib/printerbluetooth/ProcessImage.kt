/*
 * Reads files from a path, gzips their contents, computes CRC32 checksums and supplies the Android
 * platform code string.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.GZIPOutputStream

object ProcessImage {
    fun isExists(path: String): Boolean = File(path).exists()

    fun isEmptyOrNull(path: String): Boolean = path.isEmpty()

    fun getBytes(path: String): ByteArray = File(path).readBytes()

    /**
     * Reads the whole file into memory. The use block closes the GZIP stream, which writes the
     * trailer before toByteArray.
     */
    fun compressWithGZip(path: String): ByteArray {
        val byteStream = ByteArrayOutputStream()
        val content = File(path).readBytes()

        GZIPOutputStream(byteStream).use {
            it.write(content)
        }

        return byteStream.toByteArray()
    }

    /**
     * Returns the CRC32 of the whole buffer as a Long that holds an unsigned 32-bit value.
     */
    fun getHash(buffer: ByteArray) = CRC32().let {
        it.update(buffer)
        it.value
    }

    private const val PLATAFORM_CODE_ANDROID = "2"

    val versionSOTLV: String
        get() = PLATAFORM_CODE_ANDROID
}
