/*
 * Runs each PlugPag operation asynchronously. Each method hands its listener to the matching
 * asyncMethods call, along with a lambda that does the work, usually a servicePagCommand call with
 * isAsync = true. Payment, void and activation first wrap the caller's listener in adapters from
 * getEventListener and getPrinterListener, so service callbacks turn into the caller's own
 * callbacks. NFC and APDU work calls helper methods instead of servicePagCommand.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context

import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAPDUCmdExchangeListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagAbortListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagActivationListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagInstallmentsListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagIsActivatedListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagLastTransactionListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagNFCListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagPaymentListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagSetStylesListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.WrapperMetric

abstract class AsyncPlugPag(
    context: Context,
    metricListener: ((WrapperMetric) -> Unit)?
) : BasePlugPag(context, metricListener) {

    /**
     * The lambda calls doPayment with the adapters made from this listener, so progress events
     * arrive at onPaymentProgress and print results arrive at onPrinterError or onPrinterSuccess.
     */
    override fun doAsyncPayment(
        paymentData: PlugPagPaymentData,
        listener: PlugPagPaymentListener
    ): Unit = with(listener) {
        // These are set before the lambda is handed over. The lambda reads eventListener and
        // printerListener when it runs, not when it is created, so they must already hold this
        // call's adapters.
        eventListener = getEventListener(this)
        printerListener = getPrinterListener(this)
        asyncMethods.doAsyncPayment(this) {
            servicePagCommand.doPayment(
                paymentData = paymentData,
                listener = eventListener,
                printerListener = printerListener,
                printerLayout = printerLayout,
                isAsync = true
            ) {
                // doPayment hands back a connection value through this callback, and it is kept in
                // paymentConnection; no other operation here stores one.
                paymentConnection = it
            }
        }
    }

    /**
     * Only an event adapter is made here; getEventListener sees a PlugPagActivationListener and
     * routes progress to onActivationProgress.
     */
    override fun doAsyncInitializeAndActivatePinpad(
        activationData: PlugPagActivationData,
        listener: PlugPagActivationListener
    ): Unit = with(listener) {
        eventListener = getEventListener(this)
        asyncMethods.doAsyncInitializeAndActivatePinpad(this) {
            servicePagCommand.initializeAndActivatePinpad(
                activationData = activationData,
                listener = eventListener,
                isAsync = true
            )
        }
    }

    /**
     * Deactivation uses the activation listener type, so its progress also arrives at
     * onActivationProgress.
     */
    override fun asyncDeactivate(
        activationData: PlugPagActivationData,
        listener: PlugPagActivationListener
    ): Unit = with(listener) {
        eventListener = getEventListener(this)
        asyncMethods.asyncDeactivate(this) {
            servicePagCommand.deactivate(
                activationData = activationData,
                listener = eventListener,
                isAsync = true,
            )
        }
    }

    /**
     * No adapter is made here; the call takes only isAsync, and any result goes back through the
     * listener given to asyncMethods.
     */
    override fun asyncIsAuthenticated(isActivatedListener: PlugPagIsActivatedListener): Unit =
        with(isActivatedListener) {
            asyncMethods.asyncIsAuthenticated(this) {
                servicePagCommand.isAuthenticated(isAsync = true)
        }
    }

    override fun asyncSetStyles(
        styleData: PlugPagStyleData,
        isSetStylesListener: PlugPagSetStylesListener
    ): Unit = with(isSetStylesListener) {
        asyncMethods.asyncSetStyle(this) {
            servicePagCommand.setStyleData(
                styleData = styleData,
                printerLayout = printerLayout,
                isAsync = true
            )
        }
    }

    /**
     * Mirrors payment with fresh event and printer adapters, but nothing is stored from the void
     * call.
     */
    override fun doAsyncVoidPayment(
        voidData: PlugPagVoidData,
        listener: PlugPagPaymentListener
    ): Unit = with(listener) {
        eventListener = getEventListener(this)
        printerListener = getPrinterListener(this)
        asyncMethods.doAsyncVoidPayment(this) {
            servicePagCommand.voidPayment(
                voidData = voidData,
                listener = eventListener,
                printerListener = printerListener,
                printerLayout = printerLayout,
                isAsync = true
            )
        }
    }

    /**
     * No adapter is made here: abort receives whichever eventListener is already in scope, for
     * example one set by a payment that is still running.
     */
    override fun asyncAbort(listener: PlugPagAbortListener): Unit = with(listener) {
        asyncMethods.asyncAbort(this) {
            servicePagCommand.abort(
                listener = eventListener,
                isAsync = true
            )
        }
    }

    override fun asyncGetLastApprovedTransaction(listener: PlugPagLastTransactionListener): Unit =
        with(listener) {
            asyncMethods.asyncGetLastApprovedTransaction(this) {
                servicePagCommand.getLastApprovedTransaction(isAsync = true)
        }
    }

    override fun asyncCalculateInstallments(
        saleValue: String,
        listener: PlugPagInstallmentsListener,
    ): Unit = with(listener) {
        asyncMethods.asyncCalculateInstallments(this) {
            servicePagCommand.calculateInstallments(
                saleValue = saleValue,
                isAsync = true
            )
        }
    }

    /**
     * The caller's PlugPagPrinterListener goes only to asyncMethods. The reprint call receives the
     * eventListener and printerListener currently in scope, which this method does not refresh;
     * the establishment reprint below works the same way.
     */
    override fun asyncReprintCustomerReceipt(listener: PlugPagPrinterListener): Unit =
        with(listener) {
            asyncMethods.asyncReprintCustomerReceipt(this) {
                servicePagCommand.reprintCustomerReceipt(
                    listener = eventListener,
                    printerListener = printerListener,
                    isAsync = true
                )
            }
    }

    override fun asyncReprintEstablishmentReceipt(listener: PlugPagPrinterListener): Unit =
        with(listener) {
            asyncMethods.asyncReprintEstablishmentReceipt(this) {
            servicePagCommand.reprintStablishmentReceipt(
                listener = eventListener,
                printerListener = printerListener,
                isAsync = true
            )
        }
    }

    /**
     * The NFC methods call readFromNFCCard, abortNFC and writeToNFCCard directly rather than going
     * through servicePagCommand, and they pass no isAsync flag.
     */
    override fun asyncReadNFC(
        cardData: PlugPagNearFieldCardData,
        listener: PlugPagNFCListener,
    ): Unit = with(listener) {
        asyncMethods.asyncReadNFC(this) {
                readFromNFCCard(cardData = cardData)
            }
    }

    override fun asyncAbortNFC(listener: PlugPagAbortListener): Unit = with(listener) {
        asyncMethods.asyncAbortNFC(this) {
                abortNFC()
            }
    }

    override fun asyncWriteNFC(
        cardData: PlugPagNearFieldCardData,
        listener: PlugPagNFCListener,
    ): Unit = with(listener) {
        asyncMethods.asyncWriteNFC(this) {
                writeToNFCCard(cardData = cardData)
        }
    }

    /**
     * Unlike the others, this method is not wrapped in with; the listener goes straight to
     * asyncApduCommand, and the lambda forwards the raw command and dataLength.
     */
    override fun doAsyncApduCommand(
        command: ByteArray,
        dataLength: Int,
        listener: PlugPagAPDUCmdExchangeListener,
    ) {
        asyncMethods.asyncApduCommand(listener) {
            apduCommand(command, dataLength)
        }
    }

    /**
     * Cleanup is left entirely to asyncMethods.
     */
    override fun disposeSubscriber() {
        asyncMethods.disposeSubscriber()
    }

    /**
     * Lets a payment listener act as a printer listener: onError forwards to onPrinterError and
     * onSuccess forwards to onPrinterSuccess.
     */
    fun getPrinterListener(paymentListener: PlugPagPaymentListener): PlugPagPrinterListener {
        return object : PlugPagPrinterListener {
            override fun onError(result: PlugPagPrintResult): Unit =
                with(paymentListener) {
                    onPrinterError(result)
                }

            override fun onSuccess(result: PlugPagPrintResult): Unit =
                with(paymentListener) {
                    onPrinterSuccess(result)
                }
        }
    }

    /**
     * Each event is rebuilt by getSanitizedEvent from only its eventCode and customMessage, then
     * dispatched by the listener's runtime type. Payment listeners get onPaymentProgress,
     * activation listeners get onActivationProgress, and any other type is only logged, so the
     * event is lost. A listener that implements both interfaces gets onPaymentProgress, because
     * that branch is checked first.
     */
    fun <T> getEventListener(listener: T): PlugPagEventListener {
        return object : PlugPagEventListener {
            override fun onEvent(data: PlugPagEventData) = with(listener) {
                val plugPagEventData = PlugPagEventData.getSanitizedEvent(data.eventCode, data.customMessage)
                when (this) {
                    is PlugPagPaymentListener -> this.onPaymentProgress(
                        plugPagEventData
                    )
                    is PlugPagActivationListener -> this.onActivationProgress(plugPagEventData)
                    else -> Logger.info("Listener type not found")
                }
            }
        }
    }
}
