/*
 * Parses the peer's two-byte acknowledgement: the op code being acknowledged, then a status byte.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleReceiveAck : BleReceiveData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_RECEIVE_ACK
    }

    override fun needAck(): Boolean {
        return false
    }

    var oriOpCode: Byte = 0
    var isSuccess: Boolean = false

    override fun parse(data: ByteArray?): Boolean {
        // Null or any length other than two is rejected and the fields keep their previous values;
        // e.g. [0x05, 0x00] gives oriOpCode 5 and isSuccess true.
        return if (data == null || data.size != 2) {
            false
        } else {
            oriOpCode = data[0]
            isSuccess = data[1] == BleControlConst.STATUS_SUCCESS
            true
        }
    }
}
