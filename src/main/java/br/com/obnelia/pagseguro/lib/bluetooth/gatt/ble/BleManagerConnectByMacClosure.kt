/*
 * Adapts a BleManager into a suspend function that returns once its status flow yields
 * MTU_CONNECTED.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class BleManagerConnectByMacClosure(
    private val manager: BleManager
) : suspend (CoroutineScope) -> BluetoothStatus {
    // Suspends until the manager reports the MTU as connected
    override suspend fun invoke(scope: CoroutineScope): BluetoothStatus {
        // first stops collecting at the match, and throws NoSuchElementException if the flow
        // completes without one.
        return manager.currentStatus.first { status -> status == BluetoothStatus.MTU_CONNECTED }
    }
}
