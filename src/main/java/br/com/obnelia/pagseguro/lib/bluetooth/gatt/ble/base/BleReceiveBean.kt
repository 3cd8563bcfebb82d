/*
 * Holds one received packet's header fields, raw payload and parsed typed body, and builds the
 * acknowledgement reply for it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleSendAck

class BleReceiveBean<T : BleReceiveData?> {
    var pkgType: Byte? = null
    var opCode: Byte? = null
    var length: Int? = null
    var data: ByteArray? = null
    var dataBean: T? = null

    /**
     * If opCode was never set, the ack echoes op code 0.
     */
    fun generateAck(isSuccess: Boolean): BleSendAck {
        return BleSendAck(opCode ?: 0, isSuccess)
    }

    companion object {
        const val TAG: String = "BleReceiveBean"
    }
}
