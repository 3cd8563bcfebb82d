package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Suspends until the connection status flow of [communication] emits a status accepted
 * for the given bonding state, and returns that status.
 */
internal class GattCommunicationConnectByDeviceStatusReachedClosure(
    private val communication: GattCommunication,
    private val alreadyBonded: Boolean
) : suspend (CoroutineScope) -> BluetoothStatus {

    /**
     * Collection stops at the first accepted status; if the flow completes without one, first
     * throws NoSuchElementException instead of returning.
     */
    override suspend fun invoke(scope: CoroutineScope): BluetoothStatus =
        communication.connectionStatusFlow.first(GattCommunicationConnectByDeviceAcceptedStatusClosure(alreadyBonded))
}
