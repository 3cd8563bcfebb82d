/*
 * Implements the blocking half of IPlugPagWrapper over state that AsyncPlugPag provides:
 * currentDevice, servicePagCommand, wrapperNFC and the listeners. Service operations go to
 * servicePagCommand with the stored eventListener. Payments and voids also get printerListener and
 * printerLayout. NFC calls go to wrapperNFC instead, so none of those listeners take part in them.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.putPrintAction
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SetPrintActionListenerServiceConnection

/**
 * Ponto de entrada do app no terminal Smart: cada operação vira um comando ao PlugPagService.
 */
class PlugPag(context: Context) : AsyncPlugPag(context, null) {

    /**
     * Both values come from currentDevice with no service call.
     */
    override fun getSerialNumber(): String = currentDevice.serialNumber

    override fun getModel(): String = currentDevice.model

    override fun checkPermissionPlugPagService(): Boolean = servicePagCommand.checkPermissionPlugPagService()

    override fun isAuthenticated(): Boolean = servicePagCommand.isAuthenticated()

    override fun initializeAndActivatePinpad(activationData: PlugPagActivationData): PlugPagInitializationResult =
        servicePagCommand.initializeAndActivatePinpad(activationData, eventListener)

    override fun setEventListener(listener: PlugPagEventListener) {
        // Only later calls pick up the new listener, since each passes eventListener at the moment
        // it runs.
        eventListener = listener
    }

    /**
     * The trailing lambda receives the service connection used by the payment and keeps it in
     * paymentConnection.
     */
    override fun doPayment(paymentData: PlugPagPaymentData): PlugPagTransactionResult =
        servicePagCommand.doPayment(paymentData, eventListener, printerListener, printerLayout) {
            paymentConnection = it
        }

    /**
     * Unlike doPayment, no connection is handed back here, so paymentConnection is left unchanged.
     */
    override fun voidPayment(voidData: PlugPagVoidData): PlugPagTransactionResult =
        servicePagCommand.voidPayment(voidData, eventListener, printerListener, printerLayout)

    override fun reprintCustomerReceipt(): PlugPagPrintResult =
        servicePagCommand.reprintCustomerReceipt(eventListener, printerListener)

    override fun doPrintAction(action: Int, phoneNumber: String?) {
        // Sends OPERATION_SET_PRINT_LISTENER with an intent carrying the print action and phone
        // number, and builds a new connection around the current eventListener for each call.
        servicePagCommand.genericSynchronousResultService(
            false,
            command = PlugPagCommand.OPERATION_SET_PRINT_LISTENER,
            intent = servicePagCommand.createServiceIntent().putPrintAction(action, phoneNumber),
            connection = { SetPrintActionListenerServiceConnection.newInstance(it, eventListener) }
        )
    }

    /**
     * NFC operations go straight to wrapperNFC rather than through servicePagCommand.
     */
    override fun authNFCCardDirectly(authData: PlugPagNFCAuth, timeout: Int): Int =
        wrapperNFC.authNFCCardDirectly(authData, timeout)

    override fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult =
        wrapperNFC.readFromNFCCard(cardData)

    override fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult =
        wrapperNFC.writeToNFCCard(cardData)

    override fun abortNFC(): PlugPagNFCResult = wrapperNFC.abortNFC()

    override fun apduCommand(command: ByteArray, dataLength: Int): PlugPagCmdExchangeResult =
        wrapperNFC.apduCommand(command, dataLength)
}
