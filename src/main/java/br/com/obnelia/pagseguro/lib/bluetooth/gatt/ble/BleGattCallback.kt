/*
 * Handles Android GATT events for one BLE peripheral and runs its connection setup as a chain of
 * callbacks. A connection is checked against an expected device name, then services are
 * discovered, characteristics are mapped, a larger MTU is requested, and notifications are enabled
 * one descriptor at a time before the status becomes MTU_CONNECTED. Connection state is kept by
 * the owner and reached through the constructor lambdas and the shared characteristic map.
 * Notifications are routed by characteristic: data goes to the receive callback, and control bytes
 * go to a suspending handler on an IO coroutine. The enabled flag is cleared on disconnect, which
 * makes most later callbacks return early.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.SharedPreferences
import androidx.core.content.edit
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.CommunicationConstants
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

class BleGattCallback(
    private val parameter: BleParameters,
    private val onNewControlData: suspend (ByteArray) -> Unit,
    private val sharedPreferences: SharedPreferences,
    private val characteristicMapping: MutableMap<BleCharacteristics, BluetoothGattCharacteristic>,
    private val setCurrentGatt: (BluetoothGatt?) -> Unit,
    private val onReconnectIfNeeded: suspend () -> Unit,
    private val getExpectConnectName: () -> String?,
    private val clearExpectConnectName: () -> Unit,
    private val setStatus: (BluetoothStatus) -> Unit,
    private val getStatus: () -> BluetoothStatus
) : BluetoothGattCallback() {

    /**
     * Set to true on every STATE_CONNECTED and to false on STATE_DISCONNECTED. Discovery, MTU,
     * write, notification and service-change handling all check it before doing any work.
     */
    private var enabled = true

    /**
     * Lets the non-suspending overrides call the suspending lambdas and the status callbacks off
     * the callback thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Carries descriptor-write statuses from onDescriptorWrite to the waiting loop in
     * onMtuChanged. Because it is conflated, only the newest status is kept, and a status that
     * arrives after its waiter timed out stays buffered until the next receive takes it.
     */
    private val descriptorWritten = Channel<Int>(Channel.CONFLATED)

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        coroutineScope.launch {
            // The raw newState is reported to the listener before any checks, so a device that is
            // then rejected still shows up as connected to the listener.
            parameter.statusChangedCallback.onStatusChanged(
                gatt.device,
                BluetoothStatus.fromCode(newState)
            )
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    enabled = true
                    // Interrompe se o device atual não for o esperado
                    val expectName = getExpectConnectName()
                    // The name check applies only when an expected name is set; a null or empty
                    // name accepts any device. Returning here skips the final setStatus, and the
                    // disconnect later arrives as STATE_DISCONNECTED.
                    if (!expectName.isNullOrEmpty() && gatt.device.name != expectName) {
                        gatt.disconnect()
                        return@launch
                    }
                    // Usa a referência que recebeu no callback
                    clearExpectConnectName()
                    setCurrentGatt(gatt)
                    if (parameter.isAutoReconnect) {
                        // The address is stored under LAST_CONNECT_DEVICE only when auto-reconnect
                        // is on.
                        sharedPreferences.edit {
                            putString("LAST_CONNECT_DEVICE", gatt.device.address)
                        }
                    }
                    // Setup continues in onServicesDiscovered.
                    gatt.discoverServices()
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    setCurrentGatt(null)
                    characteristicMapping.clear()
                    enabled = false
                    // An unexpected drop, for example while the status is MTU_CONNECTED, sets
                    // DISCONNECTED and asks for a reconnect. The return skips the generic
                    // setStatus below. If the status was already disconnected, control falls
                    // through instead.
                    if (getStatus().code != BluetoothProfile.STATE_DISCONNECTED) {
                        setStatus(BluetoothStatus.DISCONNECTED)
                        onReconnectIfNeeded()
                        return@launch
                    }
                }
            }
            // Maps newState to the enum entry with the same code. When no entry matches, the
            // status falls back to DISCONNECTED.
            setStatus(BluetoothStatus.entries.find { it.code == newState } ?: BluetoothStatus.DISCONNECTED)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (!enabled) {
            SmartLog.log("BleGatt disabled")
            return
        }
        val service = gatt.getService(CommunicationConstants.LE_SERVICE_UUID)
        // Without the main service, the device is dropped, and the disconnect path clears the
        // owner's state.
        if (service == null) {
            gatt.disconnect()
            return
        }
        // The map is cleared before it is rebuilt, so a repeated discovery after onServiceChanged
        // leaves no stale entries.
        characteristicMapping.clear()

        BleCharacteristics.entries.forEach { eC ->
            val service = if(service.uuid == eC.serviceUUID) service else gatt.getService(eC.serviceUUID)
            service?.getCharacteristic(eC.uuid)?.let { bluetoothGattCharacteristic ->
                characteristicMapping[eC] = bluetoothGattCharacteristic
            }
        }

        // Notifications are enabled in onMtuChanged, which runs only after this request is
        // answered.
        gatt.requestMtu(512)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        bluetoothGattCharacteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        if (!enabled) {
            SmartLog.log("BleGatt disabled")
            return
        }
        // Only logs the outcome. The first predicate that matches picks the branch, and a UUID
        // unknown to BleCharacteristics is logged as not found.
        BleCharacteristics.from(bluetoothGattCharacteristic.uuid)?.let {
            when {
                it.isSpeakerWrite() -> {
                    SmartLog.log("Speaker Write BleCharacteristics : $status")
                }

                it.isControl() -> {
                    SmartLog.log("Control BleCharacteristics : $status")
                }

                it.isMicNotify() -> {
                    SmartLog.log("Microfone Notify BleCharacteristics")
                }

                it.isDataNotify() -> {
                    SmartLog.log("Data Notify BleCharacteristics $status")
                }

                it.isDataWrite() -> {
                    SmartLog.log("Data Write BleCharacteristics $status")
                }

                else -> {
                    SmartLog.log("BleCharacteristics not defined $status")
                }
            }
        } ?: SmartLog.log("BleCharacteristics not found: ${bluetoothGattCharacteristic.uuid} - $status")
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristics: BluetoothGattCharacteristic
    ) {
        val bluetoothGattCharacteristicValue = characteristics.value
        val bluetoothGattCharacteristicUuid = characteristics.uuid
        val hex = DataBytes.bytesToHex(bluetoothGattCharacteristicValue)
        // The payload is logged before the enabled check, so notifications received while disabled
        // are still logged.
        SmartLog.log("onCharacteristicChanged $bluetoothGattCharacteristicUuid $hex")
        if (!enabled) {
            SmartLog.log("BleGatt disabled")
            return
        }
        // Empty payloads are dropped without routing.
        if (bluetoothGattCharacteristicValue.isEmpty()) return
        BleCharacteristics.from(bluetoothGattCharacteristicUuid)?.let {
            when {
                it.isMicNotify() -> {
                    SmartLog.log("Microphone BleCharacteristics")
                }

                it.isDataNotify() -> {
                    SmartLog.log("Data Notify BleCharacteristics: ${String(bluetoothGattCharacteristicValue)} - ${
                        DataBytes.bytesToHex(bluetoothGattCharacteristicValue)
                    }")
                    // Data is delivered synchronously on the callback thread. Control data below
                    // is handed to a coroutine because its handler suspends.
                    parameter.dataReceiveCallback.onDataReceived(bluetoothGattCharacteristicValue)
                }

                it.isControl() -> {
                    SmartLog.log("Control Notify BleCharacteristics: ${String(bluetoothGattCharacteristicValue)} - ${
                        DataBytes.bytesToHex(bluetoothGattCharacteristicValue)
                    }")
                    coroutineScope.launch {
                        onNewControlData(bluetoothGattCharacteristicValue)
                    }
                }

                it.isSpeakerWrite() -> {
                    SmartLog.log("Speaker Write BleCharacteristics")
                }

                it.isDataWrite() -> {
                    SmartLog.log("Data Write BleCharacteristics")
                }

                else -> {
                    SmartLog.log("BleCharacteristics not defined")
                }
            }
        } ?: SmartLog.log("BleCharacteristics not found: $bluetoothGattCharacteristicUuid")
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        coroutineScope.launch {
            if (!enabled) {
                SmartLog.log("BleGatt disabled")
                return@launch
            }
            // Notification descriptors are enabled in this fixed order. A characteristic missing
            // from the map is skipped.
            arrayOf(
                BleCharacteristics.MIC_NOTIFY,
                BleCharacteristics.DATA_NOTIFY,
                BleCharacteristics.CONTROL
            ).forEach {
                characteristicMapping[it]?.run {
                    gatt.setCharacteristicNotification(this, true)
                    // The peripheral sends notifications only once its client configuration descriptor
                    // allows them; GATT takes one write at a time, so each waits for its answer.
                    getDescriptor(CLIENT_CONFIGURATION_UUID)?.let { descriptor ->
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        // The loop waits only when the write was accepted, and for at most 1000
                        // ms. A timeout or an error status does not stop the loop, so three slow
                        // writes can delay MTU_CONNECTED by about 3 s.
                        if (gatt.writeDescriptor(descriptor)) {
                            withTimeoutOrNull(DESCRIPTOR_WRITE_TIMEOUT) { descriptorWritten.receive() }
                        }
                    }
                }
            }

            // Set even if some descriptor writes failed or timed out.
            setStatus(BluetoothStatus.MTU_CONNECTED)
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // trySend on a conflated channel always succeeds. The waiter receives the status but does
        // not inspect it.
        descriptorWritten.trySend(status)
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        coroutineScope.launch {
            if (!enabled) {
                SmartLog.log("BleGatt disabled")
                return@launch
            }
            // Rediscovery reruns the whole chain: the map is rebuilt, the MTU is requested again
            // and notifications are re-enabled.
            gatt.discoverServices()
        }
    }

    companion object {
        /**
         * The standard Client Characteristic Configuration descriptor UUID.
         */
        private val CLIENT_CONFIGURATION_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val DESCRIPTOR_WRITE_TIMEOUT = 1000L

        @Volatile
        private var instance: BleGattCallback? = null

        fun getInstance(
            parameter: BleParameters,
            onNewControlData: suspend (ByteArray) -> Unit,
            sharedPreferences: SharedPreferences,
            characteristicMapping: MutableMap<BleCharacteristics, BluetoothGattCharacteristic>,
            setCurrentGatt: (BluetoothGatt?) -> Unit,
            onReconnectIfNeeded: suspend () -> Unit,
            getExpectConnectName: () -> String?,
            clearExpectConnectName: () -> Unit,
            setStatus: (BluetoothStatus) -> Unit,
            getStatus: () -> BluetoothStatus
        ) : BleGattCallback {
            // Double-checked locking with a volatile field builds at most one instance. Only the
            // first call's arguments are used, and later calls get that same instance with their
            // arguments ignored.
            return instance ?: synchronized(this) {
                instance ?: BleGattCallback(
                    parameter,
                    onNewControlData,
                    sharedPreferences,
                    characteristicMapping,
                    setCurrentGatt,
                    onReconnectIfNeeded,
                    getExpectConnectName,
                    clearExpectConnectName,
                    setStatus,
                    getStatus
                ).also {
                    instance = it
                }
            }
        }
    }
}
