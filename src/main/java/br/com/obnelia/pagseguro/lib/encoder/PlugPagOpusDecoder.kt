/*
 * Adapts a Concentus OpusDecoder to IDecoder, passing every decode call through unchanged.
 */
package br.com.obnelia.pagseguro.lib.encoder

import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.OpusException
import io.github.jaredmdobson.concentus.OpusDecoder

/** Opus decoder over the Concentus codec. */
class PlugPagOpusDecoder private constructor(private val decoder: OpusDecoder) : IDecoder {

    override fun decode(input: ByteArray, inputOffset: Int, length: Int, pcm: ByteArray, pcmOffset: Int, frameSize: Int, decodeFec: Boolean): Int =
        decoder.decode(input, inputOffset, length, pcm, pcmOffset, frameSize, decodeFec)

    companion object {
        // Each call builds a new decoder. An OpusException from the Concentus constructor reaches
        // the caller, and @Throws declares it to Java.
        @Throws(OpusException::class)
        fun getInstance(sampleRate: Int, channels: Int): IDecoder = PlugPagOpusDecoder(OpusDecoder(sampleRate, channels))
    }
}
