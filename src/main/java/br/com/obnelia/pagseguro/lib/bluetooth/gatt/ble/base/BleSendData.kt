/*
 * Base for outgoing packets: subclasses supply the op code, whether an ack is expected, and the
 * payload, and toSendBytes frames them behind a three-byte header.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst

abstract class BleSendData {
    // Header layout: package type, op code, payload length
    fun toSendBytes(): ByteArray {
        val data = pack()
        // A null payload gives a header-only packet, e.g. three bytes for BleSendStartOpus.
        val dataLen: Int = if (data == null) {
            0
        } else {
            data.size
        }
        val sendData = ByteArray(HEADER_SIZE + dataLen)
        sendData[0] = BleControlConst.PKG_TYPE_SEND
        sendData[1] = getOpCode()
        // Only the low eight bits of the length fit, so a 300-byte payload is framed with length
        // byte 44.
        sendData[2] = dataLen.toByte()
        if (data != null) {
            System.arraycopy(data, 0, sendData, HEADER_SIZE, dataLen)
        }
        return sendData
    }

    abstract fun getOpCode(): Byte

    abstract fun needAck(): Boolean

    abstract fun pack(): ByteArray?

    companion object {
        const val TAG = "BleSendData"
        const val HEADER_SIZE = 3
    }
}
