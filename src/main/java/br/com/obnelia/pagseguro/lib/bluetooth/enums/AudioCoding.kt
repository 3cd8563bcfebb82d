/*
 * Lists the audio codings PCM_16K and OPUS_16K, with no attached data.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.enums

enum class AudioCoding {
    PCM_16K,
    OPUS_16K
}
