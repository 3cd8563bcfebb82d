/*
 * Builds BleParameters whose callbacks pass BLE events to the two constructor lambdas and to an
 * optional microphone listener. Status changes go to onStatusChanged and received data goes to
 * onDataReceived. Microphone bytes go to microphoneGattListener, which may be set or replaced at
 * any time. Wake-up events are only logged. A null payload or status is logged or ignored, never
 * forwarded.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Cria os parâmetros de conexão BLE em conjunto com as callbacks de resultado.
 */
class BleParametersFactory(
    private val onStatusChanged: (BluetoothStatus) -> Unit,
    private val onDataReceived: (ByteArray) -> Unit
) {

    /**
     * Read on every microphone callback; while it is null, mic data is logged and dropped.
     */
    var microphoneGattListener: MicrophoneGattListener? = null

    fun create(): BleParameters =
        BleParameters.Builder()
            .statusChangedCallback { device, status ->
                if (status != null) {
                // Null statuses are dropped without logging or forwarding.
                SmartLog.log("Receive Status changed $status")

                onStatusChanged(status)

                if (status == BluetoothStatus.CONNECTED || status == BluetoothStatus.DISCONNECTED) {
                    SmartLog.log("statusChangedCallback status: $status")
                }

                }
            }
            .wakeUpCallback {
                // Starts a coroutine on the IO dispatcher only to log. The returned Deferred is
                // not kept or awaited.
                CoroutineScope(Dispatchers.IO).async {
                    SmartLog.log("Receive WAKEUP command")
                }
            }
            .micDataReceiveCallback { bytes: ByteArray? ->
                if (bytes != null) {
                    SmartLog.log("Mic Receive command")
                    microphoneGattListener?.onMicrophoneDataAvailable(bytes)
                } else {
                    SmartLog.log("Mic Receive command empty ")
                }
            }
            .dataReceiveCallback { data: ByteArray? ->
                synchronized(this) {
                    // Logging and forwarding run inside a synchronized block, so deliveries that
                    // lock the same object take turns.
                    data?.let {
                        // String(it) decodes with the default charset for the log only; the raw
                        // bytes are what get forwarded.
                        SmartLog.log("Receive command Data: ${String(it)}")
                        onDataReceived(it)

                    }?: run {SmartLog.log("Receive command empty Data")}
                }
            }
            .build()
}
