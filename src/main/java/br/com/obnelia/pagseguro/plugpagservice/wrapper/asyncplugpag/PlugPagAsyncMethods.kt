/*
 * Runs blocking PlugPag operations, passed in as lambdas, on RxJava Singles built by
 * PlugPagObservables, then hands each outcome to a listener callback. Every method follows the
 * same path. It wraps the lambda with createSimpleObservable, subscribes, and logs the emitted
 * value or the error. It then routes the value to a success or error callback by result code or
 * emptiness, or forwards it unconditionally. A thrown error is turned into the listener's own
 * result type via errorCodeOrUnknown and messageOrUnknown. All methods write to one shared
 * Disposable field, so disposeSubscriber can only cancel the operation started most recently.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.asyncplugpag

import br.com.obnelia.pagseguro.plugpagservice.wrapper.Logger
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAbortResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInstallment
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagNFCResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.data.result.PlugPagCmdExchangeResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.applyErrorOrUnknown
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.errorCodeOrUnknown
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.messageOrUnknown
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAPDUCmdExchangeListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAbortListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagActivationListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagInstallmentsListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagIsActivatedListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagLastTransactionListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagNFCListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagPaymentListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagSetStylesListener

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Holds no state except the last subscription; the callback thread is whatever the Single from
 * createSimpleObservable emits on, since no scheduler is applied here.
 */
class PlugPagAsyncMethods(private val plugPagObservables: PlugPagObservables) : PlugPagAsyncContract {

    /**
     * Each async call overwrites this reference, so starting a second operation before the first
     * completes leaves the first one unreachable from disposeSubscriber.
     */
    private var subscribe: Disposable? = null

    companion object {
        /**
         * Equivalent to calling the constructor directly with the same PlugPagObservables.
         */
        fun create(observables: PlugPagObservables) = PlugPagAsyncMethods(observables)

        /**
         * Fallback text for activation and deactivation errors when the throwable carries no
         * message.
         */
        private const val GENERIC_ACTIVATION_ERROR_MESSAGE = "Erro ao ativar"
        /**
         * Fills the fourth constructor argument of the PlugPagPrintResult synthesized when a
         * reprint throws.
         */
        private const val NO_STEPS_PRINTED = 0
    }

    /**
     * Success requires a result code of exactly 0. For example, 0 goes to onSuccess, while 5 or
     * null goes to onError with the original, unmodified result.
     */
    override fun doAsyncPayment(listener: PlugPagPaymentListener, operation: () -> PlugPagTransactionResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { transactionResult ->
                Logger.info("doAsyncPayment = $transactionResult")
                // Both a null code and any non-zero code take the error branch.
                if (transactionResult.result == null || transactionResult.result != 0) {
                    listener.onError(transactionResult)
                } else {
                    listener.onSuccess(transactionResult)
                }
            }, { throwable ->
                Logger.error("doAsyncPayment = Error", throwable)
                // Uses the raw throwable.message here, so the message can be null, unlike
                // doAsyncVoidPayment, which uses messageOrUnknown.
                listener.onError(
                    PlugPagTransactionResult(
                        message = throwable.message,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }

    /**
     * The Boolean is forwarded as is: false is still reported through onSetStylesFinished, and
     * only a thrown error reaches onError.
     */
    override fun asyncSetStyle(listener: PlugPagSetStylesListener, operation: () -> Boolean) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("asyncSetStyle = $result")
                listener.onSetStylesFinished(result)
            }, { throwable ->
                Logger.error("asyncSetStyle = Error", throwable)
                listener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * A result code of 0 means success. A thrown error becomes PlugPagInitializationResult(-9999,
     * errorCode, message), with GENERIC_ACTIVATION_ERROR_MESSAGE used when the message is null.
     */
    override fun doAsyncInitializeAndActivatePinpad(
        listener: PlugPagActivationListener,
        operation: () -> PlugPagInitializationResult
    ) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("doAsyncInitializeAndActivatePinpad = $result")
                if (result.result == 0) listener.onSuccess(result) else listener.onError(result)
            }, { throwable ->
                Logger.error("doAsyncInitializeAndActivatePinpad = Error", throwable)
                listener.onError(
                    PlugPagInitializationResult(
                        -9999,
                        throwable.errorCodeOrUnknown,
                        throwable.message ?: GENERIC_ACTIVATION_ERROR_MESSAGE
                    )
                )
            })
    }

    override fun asyncIsAuthenticated(isActivatedListener: PlugPagIsActivatedListener, operation: () -> Boolean) {
        // The operation is wrapped in an extra lambda instead of being passed directly; the value
        // it produces is the same.
        val single = plugPagObservables.createSimpleObservable({ operation.invoke() })
        subscribe = single.subscribe(
            { result ->
                Logger.info("asyncIsAuthenticated = $result")
                // The Boolean goes straight to onIsActivated, so false is a normal answer rather
                // than an error.
                isActivatedListener.onIsActivated(result)
            }, { throwable ->
                Logger.error("asyncIsAuthenticated = Error", throwable)
                isActivatedListener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * Shares PlugPagActivationListener and the exact mapping of the activation method, including
     * the -9999 code and the fallback message on thrown errors.
     */
    override fun asyncDeactivate(
        listener: PlugPagActivationListener,
        operation: () -> PlugPagInitializationResult
    ) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("asyncDeactivate = $result")
                if (result.result == 0) listener.onSuccess(result) else listener.onError(result)
            }, { throwable ->
                Logger.error("asyncDeactivate = Error", throwable)
                listener.onError(
                    PlugPagInitializationResult(
                        -9999, throwable.errorCodeOrUnknown,
                        throwable.message ?: GENERIC_ACTIVATION_ERROR_MESSAGE
                    )
                )
            })
    }

    /**
     * Same routing as doAsyncPayment (only code 0 succeeds), but a thrown error's message goes
     * through messageOrUnknown.
     */
    override fun doAsyncVoidPayment(listener: PlugPagPaymentListener, operation: () -> PlugPagTransactionResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("doAsyncVoidPayment = $result")
                if (result.result == null || result.result != 0) {
                    listener.onError(result)
                } else {
                    listener.onSuccess(result)
                }
            }, { throwable ->
                Logger.error("doAsyncVoidPayment = Error", throwable)
                listener.onError(
                    PlugPagTransactionResult(
                        message = throwable.messageOrUnknown,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }

    /**
     * The result code is reduced to a Boolean: 0 gives onAbortRequested(true), and any other code
     * gives onAbortRequested(false). onError is reached only when the operation throws.
     */
    override fun asyncAbort(listener: PlugPagAbortListener, operation: () -> PlugPagAbortResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { abortResult ->
                Logger.info("asyncAbort = $abortResult")
                listener.onAbortRequested(abortResult.result == 0)
            }, { throwable ->
                Logger.error("asyncAbort = Error", throwable)
                listener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * The transaction result is forwarded without checking its code, so the listener has to
     * inspect it itself. Only a thrown error is converted into a PlugPagTransactionResult.
     */
    override fun asyncGetLastApprovedTransaction(
        listener: PlugPagLastTransactionListener,
        operation: () -> PlugPagTransactionResult
    ) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { transactionResult ->
                Logger.info("asyncGetLastApprovedTransaction = $transactionResult")
                listener.onRequestedLastTransaction(transactionResult)
            }, { throwable ->
                Logger.error("asyncGetLastApprovedTransaction = Error", throwable)
                listener.onError(
                    PlugPagTransactionResult(
                        message = throwable.messageOrUnknown,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }

    /**
     * A null array and an empty array both produce the fixed error text. Any non-empty array, even
     * one entry, goes to onCalculateInstallments.
     */
    override fun asyncCalculateInstallments(listener: PlugPagInstallmentsListener, operation: () -> Array<String>?) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("asyncCalculateInstallments = $result")
                if (result.isNullOrEmpty()) {
                    listener.onError("N\u00e2o foi poss\u00edvel calcular as parcelas")
                } else {
                    listener.onCalculateInstallments(result)
                }
            }, { throwable ->
                Logger.error("asyncCalculateInstallments = Error", throwable)
                listener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * Same rule as asyncCalculateInstallments, applied to PlugPagInstallment objects and routed to
     * onCalculateInstallmentsWithTotalAmount.
     */
    override fun asyncCalculateInstallmentsWithTotalAmount(
        listener: PlugPagInstallmentsListener,
        operation: () -> Array<PlugPagInstallment>?
    ) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { result ->
                Logger.info("asyncCalculateInstallmentsWithTotalAmount = $result")
                if (result.isNullOrEmpty()) {
                    listener.onError("Não foi possível calcular as parcelas")
                } else {
                    listener.onCalculateInstallmentsWithTotalAmount(result)
                }
            }, { throwable ->
                Logger.error("asyncCalculateInstallmentsWithTotalAmount = Error", throwable)
                listener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * Code 0 goes to onSuccess and any other code to onError with the original result. The
     * synthesized PlugPagPrintResult takes its arguments in the order (code, message, errorCode,
     * steps), which differs from the order used by PlugPagInitializationResult.
     */
    override fun asyncReprintCustomerReceipt(listener: PlugPagPrinterListener, operation: () -> PlugPagPrintResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { printResult ->
                Logger.info("asyncReprintCustomerReceipt = $printResult")
                if (printResult.result == 0) {
                    listener.onSuccess(printResult)
                } else {
                    listener.onError(printResult)
                }
            }, { throwable ->
                Logger.error("asyncReprintCustomerReceipt = Error", throwable)
                listener.onError(
                    PlugPagPrintResult(
                        -9999, throwable.messageOrUnknown,
                        throwable.errorCodeOrUnknown, NO_STEPS_PRINTED
                    )
                )
            })
    }

    /**
     * Mapping identical to asyncReprintCustomerReceipt: only code 0 succeeds, and a thrown error
     * becomes a -9999 print result with NO_STEPS_PRINTED.
     */
    override fun asyncReprintEstablishmentReceipt(
        listener: PlugPagPrinterListener,
        operation: () -> PlugPagPrintResult
    ) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { printResult ->
                Logger.info("asyncReprintEstablishmentReceipt = $printResult")
                if (printResult.result == 0) {
                    listener.onSuccess(printResult)
                } else {
                    listener.onError(printResult)
                }
            }, { throwable ->
                Logger.error("asyncReprintEstablishmentReceipt = Error", throwable)
                listener.onError(
                    PlugPagPrintResult(
                        -9999, throwable.messageOrUnknown,
                        throwable.errorCodeOrUnknown, NO_STEPS_PRINTED
                    )
                )
            })
    }

    /**
     * Unlike the payment and print methods, NFC success is code 1. Any other value, including 0,
     * is passed through applyErrorOrUnknown before onError.
     */
    override fun asyncWriteNFC(listener: PlugPagNFCListener, operation: () -> PlugPagNFCResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { nfcResult ->
                Logger.info("asyncWriteNFC = $nfcResult")
                if (nfcResult.result == 1) {
                    listener.onSuccess(nfcResult)
                } else {
                    listener.onError(nfcResult.applyErrorOrUnknown())
                }
            }, { throwable ->
                Logger.error("asyncWriteNFC = Error", throwable)
                // Built with named arguments only, so every other field of PlugPagNFCResult keeps
                // its default.
                listener.onError(
                    PlugPagNFCResult(
                        message = throwable.messageOrUnknown,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }

    /**
     * Same success rule as asyncWriteNFC: only result 1 succeeds, and every other code is
     * normalized by applyErrorOrUnknown.
     */
    override fun asyncReadNFC(listener: PlugPagNFCListener, operation: () -> PlugPagNFCResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { nfcResult ->
                Logger.info("asyncReadNFC = $nfcResult")
                if (nfcResult.result == 1) {
                    listener.onSuccess(nfcResult)
                } else {
                    listener.onError(nfcResult.applyErrorOrUnknown())
                }
            }, { throwable ->
                Logger.error("asyncReadNFC = Error", throwable)
                listener.onError(
                    PlugPagNFCResult(
                        message = throwable.messageOrUnknown,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }

    /**
     * Reports onAbortRequested(true) whenever a value is emitted, whatever that value contains;
     * only a thrown error reaches onError.
     */
    override fun asyncAbortNFC(listener: PlugPagAbortListener, operation: () -> PlugPagNFCResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { nfcResult ->
                Logger.info("asyncAbortNFC = $nfcResult")
                listener.onAbortRequested(true)
            }, { throwable ->
                Logger.error("asyncAbortNFC = Error", throwable)
                listener.onError(throwable.messageOrUnknown)
            })
    }

    /**
     * Does nothing if no operation has been started. The field is not cleared afterwards, so
     * repeated calls dispose the same Disposable again, which RxJava treats as a no-op.
     */
    override fun disposeSubscriber() {
        subscribe?.dispose()
    }

    /**
     * Every emitted result goes to onSuccess after applyErrorOrUnknown, with no code check, so the
     * listener decides whether the exchange worked. onError receives only results synthesized from
     * thrown errors.
     */
    override fun asyncApduCommand(listener: PlugPagAPDUCmdExchangeListener, operation: () -> PlugPagCmdExchangeResult) {
        val single = plugPagObservables.createSimpleObservable(operation)
        subscribe = single.subscribe(
            { apduResult ->
                Logger.info("asyncApduCommand = $apduResult")
                listener.onSuccess(apduResult.applyErrorOrUnknown())
            }, { throwable ->
                Logger.error("asyncApduCommand = Error", throwable)
                listener.onError(
                    PlugPagCmdExchangeResult(
                        message = throwable.messageOrUnknown,
                        errorCode = throwable.errorCodeOrUnknown
                    )
                )
            })
    }
}
