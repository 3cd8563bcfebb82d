/*
 * Base for typed incoming bodies: parse reads the payload, needAck says whether to reply, and
 * generateAck builds that reply with this type's op code.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleSendAck

abstract class BleReceiveData {

    fun generateAck(isSuccess: Boolean): BleSendAck {
        return BleSendAck(getOpCode(), isSuccess)
    }

    abstract fun getOpCode(): Byte

    abstract fun needAck(): Boolean

    abstract fun parse(data: ByteArray?):Boolean
}
