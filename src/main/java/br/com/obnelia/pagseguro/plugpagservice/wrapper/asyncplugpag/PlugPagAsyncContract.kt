/*
 * Declares the asynchronous entry points. Every method except disposeSubscriber takes a listener
 * plus a blocking lambda, and the lambda's return type decides what must reach that listener.
 * Several pairs differ in type, so an implementation has to convert before calling back. For
 * example, it must turn a PlugPagAbortResult into the Boolean of onAbortRequested, or a nullable
 * array into the non-null array the installments listener takes.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.asyncplugpag

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAbortResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInstallment
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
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
 * Operações assíncronas: cada uma roda a operação síncrona e entrega o resultado ao listener.
 */
interface PlugPagAsyncContract {
    /**
     * Shares PlugPagPaymentListener with doAsyncVoidPayment, so both can report progress and
     * printer outcomes as well as the final result.
     */
    fun doAsyncPayment(listener: PlugPagPaymentListener, operation: () -> PlugPagTransactionResult)
    fun asyncSetStyle(listener: PlugPagSetStylesListener, operation: () -> Boolean)
    fun doAsyncInitializeAndActivatePinpad(listener: PlugPagActivationListener, operation: () -> PlugPagInitializationResult)
    fun asyncIsAuthenticated(isActivatedListener: PlugPagIsActivatedListener, operation: () -> Boolean)
    /**
     * Reports through the same listener and result type as activation.
     */
    fun asyncDeactivate(listener: PlugPagActivationListener, operation: () -> PlugPagInitializationResult)
    fun doAsyncVoidPayment(listener: PlugPagPaymentListener, operation: () -> PlugPagTransactionResult)
    fun asyncAbort(listener: PlugPagAbortListener, operation: () -> PlugPagAbortResult)
    fun asyncGetLastApprovedTransaction(listener: PlugPagLastTransactionListener, operation: () -> PlugPagTransactionResult)
    /**
     * The lambda may return null, while onCalculateInstallments takes a non-null array, so null
     * has to be handled before the callback.
     */
    fun asyncCalculateInstallments(listener: PlugPagInstallmentsListener, operation: () -> Array<String>?)
    /**
     * Needs the same null handling before calling onCalculateInstallmentsWithTotalAmount.
     */
    fun asyncCalculateInstallmentsWithTotalAmount(listener: PlugPagInstallmentsListener, operation: () -> Array<PlugPagInstallment>?)
    fun asyncReprintCustomerReceipt(listener: PlugPagPrinterListener, operation: () -> PlugPagPrintResult)
    fun asyncReprintEstablishmentReceipt(listener: PlugPagPrinterListener, operation: () -> PlugPagPrintResult)
    fun asyncWriteNFC(listener: PlugPagNFCListener, operation: () -> PlugPagNFCResult)
    fun asyncReadNFC(listener: PlugPagNFCListener, operation: () -> PlugPagNFCResult)
    /**
     * Pairs an abort listener with an NFC result, so the result must be turned into
     * onAbortRequested or onError.
     */
    fun asyncAbortNFC(listener: PlugPagAbortListener, operation: () -> PlugPagNFCResult)
    fun disposeSubscriber()
    fun asyncApduCommand(listener: PlugPagAPDUCmdExchangeListener, operation: () -> PlugPagCmdExchangeResult)
}
