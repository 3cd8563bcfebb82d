/*
 * Singleton that owns one Bluetooth LE link: it scans, opens a GATT connection by MAC address,
 * writes bytes to the speaker, control and data characteristics, and parses framed control
 * notifications. init must run first, because scan, connect, write, reconnect and disconnect call
 * checkInit, which throws until init has run. connectByMac lazily builds one BleGattCallback and
 * passes it the shared preferences, the characteristicMapping that the write methods read, and
 * lambdas that set currentGatt, read or clear expectConnectName, and read or set the status flow.
 * connectByMac and disconnect block the calling thread with runBlocking while they wait under a
 * timeout.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveBean
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.base.BleReceiveData
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleReceivePairResult
import br.com.obnelia.pagseguro.lib.bluetooth.utils.FunctionVoid
import br.com.obnelia.pagseguro.lib.bluetooth.utils.FunctionVoid1
import br.com.obnelia.pagseguro.lib.log.SmartLog

import java.util.HashMap

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("MissingPermission")
class BleManager private constructor() {

    private lateinit var context: Context
    private var bluetoothManager: BluetoothManager? = null
    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Read once at construction; scan reads it again from the default adapter when it is still
     * null.
     */
    private var bluetoothLeScanner: BluetoothLeScanner? = bluetoothAdapter.bluetoothLeScanner
    /**
     * Keyed by characteristic role; each write method looks up its role here and only logs when
     * the entry is missing.
     */
    private val characteristicMapping: HashMap<BleCharacteristics, BluetoothGattCharacteristic> = HashMap()
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var parameter: BleParameters
    private var isInitialized = false
    private var callback: BleGattCallback? = null
    /**
     * Only the callback reads and clears this, through the getter and clearer lambdas handed over
     * in connectByMac.
     */
    private var expectConnectName: String? = null
    /**
     * True only while disconnect runs, so reconnectIfExists does nothing while the link is being
     * torn down on purpose.
     */
    private var disconnecting: Boolean = false
    /**
     * Handle from the latest connectGatt call, closed before the next attempt so an earlier client
     * is not left open.
     */
    private var pendingGatt: BluetoothGatt? = null

    /**
     * Assigned only through the lambda given to the callback; isConnected is just a non-null check
     * on it.
     */
    var currentGatt: BluetoothGatt? = null
        private set

    /**
     * Starts DISCONNECTED; the callback writes it through a lambda, and a successful pair result
     * sets PAIRED.
     */
    private val _currentStatus = MutableStateFlow(BluetoothStatus.DISCONNECTED)
    internal val currentStatus: StateFlow<BluetoothStatus> = _currentStatus

    companion object {
        const val TAG = "BleManager"
        /**
         * Milliseconds: connectByMac waits up to 15 s and disconnect up to 5 s.
         */
        const val DELAY_CONNECTED: Long = 15000
        const val DELAY_DISCONNECTED: Long = 5000

        @Volatile
        private var instance: BleManager? = null
            private set

        fun getInstance(): BleManager {
            // if the Instance is not Null, then return it
            // otherwise create the instance
            return instance ?: synchronized(this) {
                instance ?: BleManager().also { instance = it }
            }
        }
    }



    /**
     * Only the first call has any effect; later calls with another context or other parameters are
     * ignored.
     */
    fun init(context: Context, parameter: BleParameters
    ) {
        if (!isInitialized) {
            this.context = context
            this.parameter = parameter
            bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // The same preferences go to the callback, and reconnectIfExists reads
            // LAST_CONNECT_DEVICE from them.
            sharedPreferences = context.getSharedPreferences(
                "NewlandBtSdk",
                Context.MODE_PRIVATE
            )
            isInitialized = true
        }
    }

    private fun checkInit() {
        SmartLog.log("checkInit: $isInitialized")
        if (!isInitialized) {
            throw IllegalStateException("BleManager not initialized")
        }
    }

    /**
     * With an empty filter list every advertising device is reported, and a report delay of 0
     * delivers each result at once instead of in batches.
     */
    fun scan(onNewDevice: FunctionVoid1<BluetoothDevice>, onFinish: FunctionVoid) {

        checkInit()
        bluetoothLeScanner = bluetoothLeScanner ?: BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        val scanSettings = ScanSettings.Builder()
            .setReportDelay(0)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)

        bluetoothLeScanner?.startScan(
            emptyList(),
            scanSettings.build(),
            BleManagerScanClosure(onNewDevice, onFinish)
        )
    }

    /**
     * runBlocking blocks the caller for up to DELAY_CONNECTED, including when reconnectIfExists
     * calls it from a coroutine.
     */
    fun connectByMac(mac: String): Unit = runBlocking {
        SmartLog.log("ConnectByMac called")
        checkInit()

        // The callback is built once and reused for every later connection.
        if (callback == null) {
            SmartLog.log("callback is null, setting new callback")
            callback = BleGattCallback.getInstance(
                parameter,
                ::onNewControlData,
                sharedPreferences,
                characteristicMapping,
                { gatt -> currentGatt = gatt },
                ::reconnectIfExists,
                { expectConnectName },
                { expectConnectName = null },
                { status -> _currentStatus.value = status },
                { currentStatus.value }
            )
        }
        // getRemoteDevice accepts only an uppercase address, so a lowercase MAC would throw
        // without this.
        val device = bluetoothAdapter.getRemoteDevice(mac.uppercase())
        val state = bluetoothManager?.getConnectionState(device, BluetoothProfile.GATT)
        SmartLog.log("ConnectByMac connection state: $state")
        // A new connection is made unless the system reports GATT connected and a handle is held;
        // a connected device with a null currentGatt still gets a new connectGatt.
        if(state == null || state != BluetoothProfile.STATE_CONNECTED || currentGatt == null){
            pendingGatt?.close()
            // autoConnect true lets the stack wait for the device to come into range instead of
            // failing quickly.
            pendingGatt = callback?.let { device.connectGatt(context, true, it, BluetoothDevice.TRANSPORT_LE) }
            // The closure runs as the suspending block; if it has not returned within 15 s,
            // withTimeout throws TimeoutCancellationException out to the caller.
            withTimeout(DELAY_CONNECTED, BleManagerConnectByMacClosure(this@BleManager))
        } else{
            SmartLog.log("Device already connected")
        }
    }

    suspend fun writeSpeakerData(data: ByteArray) {
        checkInit()
        SmartLog.log("writeSpeakerData: ${data.size}")
        currentGatt?.apply {
            characteristicMapping[BleCharacteristics.SPEAKER_WRITE]?.let { characteristic: BluetoothGattCharacteristic ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    writeCharacteristic(
                        characteristic,
                        data,
                        BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    )
                } else {
                    characteristic.value = data
                    writeCharacteristic(characteristic)
                }
            } ?: SmartLog.log("currentGatt is null")
        } ?: SmartLog.log("currentGatt is null")
    }

    @SuppressLint("LongLogTag")
    internal suspend fun onNewControlData(data: ByteArray) {
        SmartLog.log("onNewControlData: ${String(data)} - DECIMAL ${DataBytes.byteArrayToDecimal(data)} - HEXA ${DataBytes.bytesToHex(data)}")

        // Frame layout is type, opcode, payload length, payload; for example 03 06 01 01 has
        // length 1, matches size minus 3, passes type 3, and yields payload [01] for opcode 6.
        if (data.size < 3) return

        val pkgType = data[0]
        val opCode = data[1]
        val length = data[2].toInt()
        //校验长度
        if (data.size - 3 != length) {
            SmartLog.log("parse error[bean.length not match]: ${DataBytes.bytesToHex(data)}")
            return
        }
        //校验固定开头
        if (pkgType.toInt() != 3) {
            SmartLog.log("parse error[type not match]: ${DataBytes.bytesToHex(data)}")
            return
        }
        val rawData = ByteArray(length)
        if (length > 0) {
            System.arraycopy(data, 3, rawData, 0, length)
        }

        // An opcode with no bean, or a payload the bean rejects, ends in the parse-failure log.
        val dataBean = BleControlConst.newDataBeanByOpCode(opCode)
        if (dataBean != null && dataBean.parse(rawData)) {
            val bean = BleReceiveBean<BleReceiveData>()
            bean.pkgType = pkgType
            bean.opCode = opCode
            bean.length = length
            bean.data = rawData
            bean.dataBean = dataBean

            // Opcode 1 acknowledgements go to the writer, 2 is accepted and dropped, 6 is a pair
            // result, and any other parsed opcode is ignored.
            when (bean.opCode?.toInt()) {
                1 -> {
                    BleControlWriter.getInstance().onAckDataReceived(bean)
                }
                2 -> {
                }
                6 -> {
                    //配对结果
                    val pairData: BleReceivePairResult? =
                        (bean.dataBean as? BleReceivePairResult)
                    // Only a successful pair moves the status to PAIRED; a failed result leaves it
                    // as it was.
                    if (pairData?.isPairSuccess == true) {
                        parameter.statusChangedCallback.onStatusChanged(
                            currentGatt?.device,
                            BluetoothStatus.PAIRED
                        )
                        _currentStatus.value = BluetoothStatus.PAIRED
                    }
                }
            }
        } else {
            SmartLog.log("parse data failed: ${DataBytes.bytesToHex(data)}")
        }
    }

    /**
     * Unlike writeSpeakerData, this always uses the older value-then-write path, so the
     * characteristic's current write type applies at every API level.
     */
    fun writeControlData(data: ByteArray) {
        checkInit()

        currentGatt?.apply {
            SmartLog.log("writeControlData")
            val characteristic = characteristicMapping[BleCharacteristics.CONTROL]

            if (characteristic != null) {
                characteristic.value = data
                writeCharacteristic(characteristic)
            } else {
                SmartLog.log("characteristic is null")
            }
        } ?: SmartLog.log("currentGatt is null")
    }

    fun writeData(data: ByteArray) {
        checkInit()
        currentGatt?.apply {
            val characteristic: BluetoothGattCharacteristic? =
                characteristicMapping[BleCharacteristics.DATA_WRITE]

            if (characteristic != null) {
                characteristic.value = data
                writeCharacteristic(characteristic)
            } else {
                SmartLog.log("characteristic is null")
            }
        } ?: SmartLog.log("currentGatt is null")
    }

    suspend fun reconnectIfExists() {
        SmartLog.log("reconnectIfExists called -> isConnected:$isConnected, isAutoReconnect: ${parameter.isAutoReconnect}")
        checkInit()
        // Returns when auto-reconnect is off, a handle is already held, or a disconnect is
        // running.
        if (!parameter.isAutoReconnect || isConnected || disconnecting) return

        val lastConnectDevice = sharedPreferences.getString("LAST_CONNECT_DEVICE", null)

        // A missing or empty stored MAC means nothing was saved to reconnect to, so the call does
        // nothing.
        if (!lastConnectDevice.isNullOrEmpty()) {
            SmartLog.log("Attempting reconnection to last known device: $lastConnectDevice")
            connectByMac(lastConnectDevice)
        }
    }

    fun disconnect() {
        SmartLog.log("disconnect called")
        checkInit()
        currentGatt?.let { gatt ->
            runBlocking {
                // Set before gatt.disconnect so a reconnect attempt triggered by the resulting
                // state change returns early.
                disconnecting = true
                gatt.disconnect()
                try {
                    withTimeout(DELAY_DISCONNECTED, BleManagerDisconnectClosure(this@BleManager))
                } finally {
                    gatt.close()
                    disconnecting = false
                }
            }
        } ?: SmartLog.log("currentGatt is null")
    }

    /**
     * Reflects only whether a GATT handle is held, not the live link state reported by the system.
     */
    val isConnected: Boolean get() = currentGatt != null


}
