/*
 * Defines the package-type markers, send and receive op codes and status bytes of the control
 * protocol, and maps a received op code to a fresh typed body object for parsing.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceiveAck
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceiveHandleDataComplete
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceivePairResult
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceiveWakeUp

object BleControlConst {
    const val PKG_TYPE_SEND: Byte = 0x04
    const val PKG_TYPE_RECEIVE: Byte = 0x03

    /**
     * Send and receive op code values overlap, with 0x01 to 0x03 in both sets, so an op code alone
     * does not tell the direction.
     */
    const val OP_CODE_SEND_ACK: Byte = 0x01
    const val OP_CODE_SEND_START_OPUS: Byte = 0x02
    const val OP_CODE_SEND_STOP_OPUS: Byte = 0x03
    const val OP_CODE_SEND_APPLY_SEND_DATA: Byte = 0x04
    const val OP_CODE_SEND_PLAY_AUDIO: Byte = 0x05

    const val OP_CODE_RECEIVE_ACK: Byte = 0x01
    const val OP_CODE_RECEIVE_WAKE_UP: Byte = 0x02
    const val OP_CODE_RECEIVE_HANDLE_DATA_COMPLETE: Byte = 0x03
    const val OP_CODE_RECEIVE_PAIR_RESULT: Byte = 0x06

    /**
     * The receive parsers compare against 0x00, so any other status byte counts as failure.
     */
    const val STATUS_FAIL: Byte = 0x01
    const val STATUS_SUCCESS: Byte = 0x00

    @JvmStatic
    fun newDataBeanByOpCode(opCode: Byte): BleReceiveData? {
        return if (opCode == OP_CODE_RECEIVE_ACK) {
            BleReceiveAck()
        } else if (opCode == OP_CODE_RECEIVE_WAKE_UP) {
            BleReceiveWakeUp()
        } else if (opCode == OP_CODE_RECEIVE_HANDLE_DATA_COMPLETE) {
            BleReceiveHandleDataComplete()
        } else if (opCode == OP_CODE_RECEIVE_PAIR_RESULT) {
            BleReceivePairResult()
        } else {
            null
        }
    }
}
