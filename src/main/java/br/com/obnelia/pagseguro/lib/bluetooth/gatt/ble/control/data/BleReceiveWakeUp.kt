/*
 * Wake-up notice with no fields: parse accepts any payload, null included, and needAck returns
 * true, so the caller is expected to answer, e.g. with generateAck.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

class BleReceiveWakeUp : BleReceiveData() {
    override fun getOpCode(): Byte {
        return BleControlConst.OP_CODE_RECEIVE_WAKE_UP
    }

    override fun needAck(): Boolean {
        return true
    }

    override fun parse(data: ByteArray?): Boolean {
        return true
    }
}
