/*
 * Handles a handle-data-complete notice; it carries no fields, so parse accepts any payload, null
 * included, and needAck returns false, so no reply is sent.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleReceiveHandleDataComplete : BleReceiveData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_RECEIVE_HANDLE_DATA_COMPLETE
    }

    override fun parse(data: ByteArray?): Boolean {
        return true
    }

    override fun needAck(): Boolean {
        return false
    }
}
