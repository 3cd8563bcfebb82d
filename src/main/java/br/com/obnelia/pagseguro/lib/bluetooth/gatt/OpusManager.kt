/*
 * Converts between 16 kHz mono PCM (2 bytes per sample) and Opus packets, through one shared
 * instance whose decoder and encoder are created when it is first built. Decoding walks the input
 * in fixed 40-byte chunks and appends each chunk's PCM. Encoding cuts the PCM into 640-byte
 * frames, encodes each one and joins the packets. Both methods run on Dispatchers.IO and log Opus
 * errors instead of throwing them.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.OutputStreamNotAvailableException
import br.com.obnelia.pagseguro.lib.bluetooth.utils.CustomByteBuffer
import br.com.obnelia.pagseguro.lib.encoder.IDecoder
import br.com.obnelia.pagseguro.lib.encoder.IEncoder
import br.com.obnelia.pagseguro.lib.encoder.PlugPagOpusDecoder
import br.com.obnelia.pagseguro.lib.encoder.PlugPagOpusEncoder
import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.OpusException
import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.enums.OpusApplication
import br.com.obnelia.pagseguro.lib.log.SmartLog

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpusManager @Throws(OpusException::class) private constructor(){

    companion object {
        const val FRAME_SAMPLES = 320
        /**
         * Decoding steps through its input in fixed 40-byte chunks (320 / 8), so each Opus packet
         * must be exactly this size.
         */
        const val LEN_COPY = FRAME_SAMPLES / 8
        /**
         * Capacity of the per-frame encode output buffer; 1275 bytes is the largest packet Opus
         * defines.
         */
        const val ENCODE_BUF_SIZE = 1275

        @Volatile
        private var instance: OpusManager? = null

        @Throws(OpusException::class)
        fun getInstance(): OpusManager {
            // Locking lets concurrent first calls create only one instance; if construction throws
            // OpusException, instance stays null and the next call tries again.
            return synchronized(this) {
                instance ?: OpusManager().also { instance = it }
            }
        }
    }

    /**
     * Both codecs use 16000 Hz and one channel; the fields are internal vars, so code in the same
     * module can replace them.
     */
    internal var opusDecoder: IDecoder = PlugPagOpusDecoder.getInstance(16000, 1)
    internal var opusEncoder: IEncoder = PlugPagOpusEncoder.getInstance(16000, 1, OpusApplication.OPUS_APPLICATION_AUDIO)

    suspend fun decodeOpusData(inputData: ByteArray): ByteArray {
        return withContext(Dispatchers.IO) {
            var decodeData: ByteArray
            SmartLog.log("decode data")
            val outPCMData = ByteArrayOutputStream(inputData.size)
            val frameBytes = FRAME_SAMPLES * 2

            try {
                var bytesDecoded = 0
                val pcm = ByteArray(frameBytes)
                // For example, 120 input bytes are decoded as three chunks at offsets 0, 40 and
                // 80, giving up to 3 × 640 bytes of PCM.
                while (bytesDecoded < inputData.size) {

                    val samplesDecoded = opusDecoder.decode(
                        inputData,
                        bytesDecoded,
                        LEN_COPY,
                        pcm,
                        0,
                        FRAME_SAMPLES,
                        false
                    )

                    // A non-positive sample count is only logged; that chunk adds no PCM and the
                    // loop still moves to the next one.
                    if (samplesDecoded > 0) {
                        outPCMData.write(pcm, 0, samplesDecoded * 2)
                    } else {
                        SmartLog.log("decode failed: $samplesDecoded")
                    }
                    bytesDecoded += LEN_COPY
                }

            } catch (e: OpusException) {
                // An OpusException ends decoding, but any PCM decoded before it is still returned.
                SmartLog.throwable(e)
                SmartLog.log("decode failed")
            }

            try {
                outPCMData.close()
            } catch (e: IOException) {
                SmartLog.throwable(e)
                SmartLog.log("ByteArrayOutputStream failed")
            }

            decodeData = outPCMData.toByteArray()
            return@withContext decodeData
        }
    }

    suspend fun encodeOpusData(inputData: ByteArray): ByteArray {
        return withContext(Dispatchers.IO) {
            SmartLog.log("encode data")

            val frameBytes = FRAME_SAMPLES * 2

            // Empty input throws before any work is done, whereas decodeOpusData returns an empty
            // array for empty input.
            if (inputData.isEmpty()) {
                throw OutputStreamNotAvailableException()
            }

            val encodeData = ByteArrayOutputStream(inputData.size)

            val outEncodeData = ByteArray(ENCODE_BUF_SIZE)

            val frameBuf = ByteArray(frameBytes)
            val byteData = CustomByteBuffer(inputData.size)
            byteData.write(inputData)

            // Leftover bytes shorter than one frame are dropped: 1500 bytes give two 640-byte
            // frames, and the last 220 bytes are never encoded.
            while (byteData.available() >= frameBytes) {

                val readData = byteData.read(frameBuf, frameBytes)
                if (readData == frameBytes) {

                    try {
                        val encodedSize = opusEncoder.encode(
                            frameBuf,
                            0,
                            FRAME_SAMPLES,
                            outEncodeData,
                            0,
                            outEncodeData.size
                        )
                        if (encodedSize > 0) {
                            // Packets are joined with no length prefix or separator.
                            encodeData.write(outEncodeData, 0, encodedSize)
                        } else {
                            SmartLog.log("Encode returned $encodedSize")
                        }
                    } catch (e: OpusException) {
                        SmartLog.throwable(e)
                        SmartLog.log("OpusData encode error")
                        // An encoder error stops the loop, and the packets already produced are
                        // returned.
                        break
                    }

                } else {
                    break
                }
            }
            return@withContext encodeData.toByteArray()
        }
    }
}
