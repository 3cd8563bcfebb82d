package br.com.obnelia.pagseguro.lib.encoder

import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.OpusException

interface IDecoder {
    /** Decodes [length] bytes of [input] into 16-bit PCM in [pcm]; returns the number of samples per channel. */
    @Throws(OpusException::class)
    fun decode(input: ByteArray, inputOffset: Int, length: Int, pcm: ByteArray, pcmOffset: Int, frameSize: Int, decodeFec: Boolean): Int
}
