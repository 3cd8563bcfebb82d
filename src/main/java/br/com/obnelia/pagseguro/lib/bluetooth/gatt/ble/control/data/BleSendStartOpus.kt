/*
 * Sends the start-opus command with no payload, so the framed packet is just the header [0x04,
 * 0x02, 0x00], and expects an ack.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleSendData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleSendStartOpus : BleSendData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_SEND_START_OPUS
    }

    override fun needAck(): Boolean {
        return true
    }

    override fun pack(): ByteArray? {
        return null
    }
}
