/*
 * Adapts a Concentus OpusEncoder to IEncoder, passing every encode call through unchanged.
 */
package br.com.obnelia.pagseguro.lib.encoder

import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.OpusException
import br.com.obnelia.pagseguro.lib.encoder.opusEncoder.enums.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder

/** Opus encoder over the Concentus codec. */
class PlugPagOpusEncoder private constructor(private val encoder: OpusEncoder) : IEncoder {

    override fun encode(pcm: ByteArray, pcmOffset: Int, frameSize: Int, output: ByteArray, outputOffset: Int, maxOutputBytes: Int): Int =
        encoder.encode(pcm, pcmOffset, frameSize, output, outputOffset, maxOutputBytes)

    companion object {
        // Each call builds a new encoder for the given sample rate, channel count and application
        // mode. An OpusException from the Concentus constructor reaches the caller, and @Throws
        // declares it to Java.
        @Throws(OpusException::class)
        fun getInstance(sampleRate: Int, channels: Int, application: OpusApplication): IEncoder =
            PlugPagOpusEncoder(OpusEncoder(sampleRate, channels, application))
    }
}
