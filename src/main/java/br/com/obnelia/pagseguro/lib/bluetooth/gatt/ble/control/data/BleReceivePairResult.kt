/*
 * Reads a pairing result from the first payload byte; needAck returns false, so no reply is sent.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleReceivePairResult : BleReceiveData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_RECEIVE_PAIR_RESULT
    }

    override fun needAck(): Boolean {
        return false
    }

    var isPairSuccess: Boolean = false

    override fun parse(data: ByteArray?): Boolean {
        // A null or empty payload is rejected; bytes after the first are ignored, and any first
        // byte other than 0x00 means failure.
        return if (data == null || data.isEmpty()) {
            false
        } else {
            isPairSuccess = (data[0] == BleControlConst.STATUS_SUCCESS)
            true
        }
    }
}
