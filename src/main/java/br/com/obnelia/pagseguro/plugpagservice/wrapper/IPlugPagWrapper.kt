/*
 * Operations an app can ask of the Smart terminal. Each group comes in two forms: blocking calls
 * that return their result, and calls that hand the result to a listener. The groups cover device
 * info, activation, payments and voids, receipts and printing, NFC card access and APDU exchange.
 * PlugPag implements the blocking side here and inherits the listener side from AsyncPlugPag.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.request.PlugPagNFCAuth
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAPDUCmdExchangeListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAbortListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagActivationListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagInstallmentsListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagIsActivatedListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagLastTransactionListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagNFCListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagPaymentListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagSetStylesListener

/**
 * O que o app pode pedir ao terminal Smart pelo PlugPagService.
 */
interface IPlugPagWrapper {
    /**
     * Identity of the terminal; PlugPag reads both values from currentDevice.
     */
    fun getSerialNumber(): String
    fun getModel(): String
    /**
     * PlugPag asks servicePagCommand whether the PlugPagService may be used.
     */
    fun checkPermissionPlugPagService(): Boolean
    fun isAuthenticated(): Boolean
    fun initializeAndActivatePinpad(activationData: PlugPagActivationData): PlugPagInitializationResult
    /**
     * In PlugPag the listener is kept and given to later activation, payment, void, reprint and
     * print-action calls.
     */
    fun setEventListener(listener: PlugPagEventListener)
    fun doPayment(paymentData: PlugPagPaymentData): PlugPagTransactionResult
    fun voidPayment(voidData: PlugPagVoidData): PlugPagTransactionResult
    /**
     * Blocking reprint of the customer receipt; asyncReprintCustomerReceipt is the listener form.
     */
    fun reprintCustomerReceipt(): PlugPagPrintResult
    /**
     * phoneNumber defaults to null, so callers may pass only the action.
     */
    fun doPrintAction(action: Int, phoneNumber: String? = null)
    fun unbindService()

    /**
     * Without a timeout the call delegates with 0.
     */
    fun authNFCCardDirectly(authData: PlugPagNFCAuth): Int = authNFCCardDirectly(authData, 0)
    fun authNFCCardDirectly(authData: PlugPagNFCAuth, timeout: Int): Int
    /**
     * Read, write and abort return a PlugPagNFCResult; the async forms below report through
     * PlugPagNFCListener or PlugPagAbortListener.
     */
    fun readFromNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult
    fun writeToNFCCard(cardData: PlugPagNearFieldCardData): PlugPagNFCResult
    fun abortNFC(): PlugPagNFCResult
    /**
     * dataLength is passed alongside the command bytes.
     */
    fun apduCommand(command: ByteArray, dataLength: Int): PlugPagCmdExchangeResult

    /**
     * Listener forms of the operations above; each receives its result through the given listener
     * instead of a return value.
     */
    fun doAsyncPayment(paymentData: PlugPagPaymentData, listener: PlugPagPaymentListener)
    fun doAsyncInitializeAndActivatePinpad(activationData: PlugPagActivationData, listener: PlugPagActivationListener)
    /**
     * Uses the same PlugPagActivationData and listener types as activation.
     */
    fun asyncDeactivate(activationData: PlugPagActivationData, listener: PlugPagActivationListener)
    fun asyncIsAuthenticated(isActivatedListener: PlugPagIsActivatedListener)
    fun asyncSetStyles(styleData: PlugPagStyleData, isSetStylesListener: PlugPagSetStylesListener)
    fun doAsyncVoidPayment(voidData: PlugPagVoidData, listener: PlugPagPaymentListener)
    fun asyncAbort(listener: PlugPagAbortListener)
    fun asyncGetLastApprovedTransaction(listener: PlugPagLastTransactionListener)
    /**
     * The sale value is given as a String.
     */
    fun asyncCalculateInstallments(saleValue: String, listener: PlugPagInstallmentsListener)
    fun asyncReprintCustomerReceipt(listener: PlugPagPrinterListener)
    fun asyncReprintEstablishmentReceipt(listener: PlugPagPrinterListener)
    fun asyncReadNFC(cardData: PlugPagNearFieldCardData, listener: PlugPagNFCListener)
    fun asyncAbortNFC(listener: PlugPagAbortListener)
    fun asyncWriteNFC(cardData: PlugPagNearFieldCardData, listener: PlugPagNFCListener)
    fun doAsyncApduCommand(command: ByteArray, dataLength: Int, listener: PlugPagAPDUCmdExchangeListener)
    /**
     * Part of the listener-based side, next to the async calls.
     */
    fun disposeSubscriber()
}
