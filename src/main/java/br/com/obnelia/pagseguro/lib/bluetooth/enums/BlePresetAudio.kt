/*
 * Audio presets, each carrying the single byte that identifies it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.enums

enum class BlePresetAudio(var code: Byte) {
    AUDIO_TIP(0x01)
}
