package br.com.obnelia.pagseguro.lib.bluetooth.enums

internal enum class BlePresetAudio(var code: Byte) {
    AUDIO_TIP(0x01)
}
