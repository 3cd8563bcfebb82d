/*
 * Singleton that writes control packets over BLE and hands each sender the PinPad's ack result.
 * Callbacks waiting for an ack are kept by op code in a locked map. sendControlData fills the map
 * and onAckDataReceived drains it, and the two may run on different threads.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveBean
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleSendData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceiveAck
import br.com.obnelia.pagseguro.lib.log.SmartLog

/**
 * Writes control packets to the PinPad and answers each sender when the PinPad acknowledges its op code.
 */
class BleControlWriter private constructor() {

    private val pendingAcks = HashMap<Byte, (Boolean) -> Unit>()

    /**
     * Drops every waiting callback without calling it.
     */
    fun init() {
        synchronized(pendingAcks) { pendingAcks.clear() }
    }

    fun sendControlData(data: BleSendData, onResult: (Boolean) -> Unit) {
        // The callback is registered before the write, so an ack that arrives at once finds it. A
        // second send with the same op code replaces the earlier callback, which is then never
        // called.
        if (data.needAck()) synchronized(pendingAcks) { pendingAcks[data.getOpCode()] = onResult }
        BleManager.getInstance().writeControlData(data.toSendBytes())
        if (!data.needAck()) onResult(true)
    }

    fun onAckDataReceived(bean: BleReceiveBean<BleReceiveData>) {
        val ack = bean.dataBean as? BleReceiveAck ?: return
        val onResult = synchronized(pendingAcks) { pendingAcks.remove(ack.oriOpCode) }
        SmartLog.log("Control ack ${ack.oriOpCode}: ${ack.isSuccess}")
        onResult?.invoke(ack.isSuccess)
    }

    companion object {
        @Volatile
        private var instance: BleControlWriter? = null

        fun getInstance(): BleControlWriter =
            instance ?: synchronized(this) { instance ?: BleControlWriter().also { instance = it } }
    }
}
