/*
 * Adapts a BleManager into a suspend function that returns once its status flow yields
 * DISCONNECTED.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class BleManagerDisconnectClosure(
    private val manager: BleManager
) : suspend (CoroutineScope) -> BluetoothStatus {
    // Suspends until the manager reports the device as disconnected
    override suspend fun invoke(scope: CoroutineScope): BluetoothStatus {
        // Earlier statuses are skipped; the call stays suspended as long as the flow remains open
        // without emitting DISCONNECTED.
        return manager.currentStatus.first { status -> status == BluetoothStatus.DISCONNECTED }
    }
}
