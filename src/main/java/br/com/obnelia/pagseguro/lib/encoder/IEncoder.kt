package br.com.obnelia.pagseguro.lib.encoder

import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.OpusException

interface IEncoder {
    /** Encodes [frameSize] 16-bit PCM samples of [pcm]; returns the number of bytes written to [output]. */
    @Throws(OpusException::class)
    fun encode(pcm: ByteArray, pcmOffset: Int, frameSize: Int, output: ByteArray, outputOffset: Int, maxOutputBytes: Int): Int
}
