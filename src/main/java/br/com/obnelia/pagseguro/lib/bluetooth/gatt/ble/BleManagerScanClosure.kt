/*
 * Forwards BLE scan hits whose advertised device name contains either of two substrings to the
 * device callback. Batched results only fire the finish callback, and scan failures are only
 * logged with the platform error code.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import br.com.obnelia.pagseguro.lib.bluetooth.utils.FunctionVoid
import br.com.obnelia.pagseguro.lib.bluetooth.utils.FunctionVoid1
import br.com.obnelia.pagseguro.lib.log.SmartLog

class BleManagerScanClosure internal constructor(
    private val onNewDevice: FunctionVoid1<BluetoothDevice>,
    private val onFinish: FunctionVoid
) : ScanCallback() {
    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // A null name skips the result. Matching is case-sensitive, and nothing here removes
        // repeated reports of the same device.
        result.device.name?.let {
            if (it.contains("PagBank") || it.contains("ME25")) {
                onNewDevice.invoke(result.device)
            }
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        onFinish.invoke()
    }

    override fun onScanFailed(errorCode: Int) {
        SmartLog.log("Scan failed with error code: $errorCode")
    }
}
