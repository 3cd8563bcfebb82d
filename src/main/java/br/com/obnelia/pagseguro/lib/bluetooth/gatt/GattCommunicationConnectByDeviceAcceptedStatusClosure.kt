/*
 * Checks whether a Bluetooth status reached during a GATT connection counts as accepted, which
 * depends on whether the device was already bonded.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus

internal class GattCommunicationConnectByDeviceAcceptedStatusClosure(
    private val alreadyBonded: Boolean
) : suspend (BluetoothStatus) -> Boolean {

    // Verifica se o status esperado foi atingido
    override suspend fun invoke(status: BluetoothStatus): Boolean {
        // Bonded devices accept CONNECTED, MTU_CONNECTED or PAIRED; unbonded ones accept only
        // PAIRED.
        return if (alreadyBonded) {
            status == BluetoothStatus.CONNECTED || status == BluetoothStatus.MTU_CONNECTED || status == BluetoothStatus.PAIRED
        } else {
            status == BluetoothStatus.PAIRED
        }
    }
}
