/*
 * Asks the peer to play a preset audio clip by sending its one-byte code, and expects an ack back.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BlePresetAudio
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleSendData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleSendPlayAudio(var audio: BlePresetAudio) : BleSendData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_SEND_PLAY_AUDIO
    }

    override fun needAck(): Boolean {
        return true
    }

    /**
     * The payload is audio.code read when pack runs, so reassigning audio before sending changes
     * what goes out.
     */
    override fun pack(): ByteArray {
        val data = ByteArray(1)
        data[0] = audio.code
        return data
    }

    companion object {
        const val AUDIO_ID_TIP: Byte = 1
    }
}
