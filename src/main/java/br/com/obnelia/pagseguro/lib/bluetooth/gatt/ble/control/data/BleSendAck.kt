/*
 * Builds the outgoing acknowledgement body: the op code being answered, followed by a status byte.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleSendData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleSendAck(private val oriOpCode: Byte, private val isSuccess: Boolean) : BleSendData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_SEND_ACK
    }

    override fun needAck(): Boolean {
        return false
    }

    override fun pack(): ByteArray {
        val data = ByteArray(2)
        data[0] = oriOpCode
        // Framed by toSendBytes, a successful ack of op code 0x02 becomes [0x04, 0x01, 0x02, 0x02,
        // 0x00].
        data[1] = if (isSuccess) {
            BleControlConst.STATUS_SUCCESS
        } else {
            BleControlConst.STATUS_FAIL
        }
        return data
    }
}
