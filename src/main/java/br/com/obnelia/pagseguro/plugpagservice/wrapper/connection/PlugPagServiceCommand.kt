/*
 * Exposes each PlugPag service operation as one method that builds an Intent through the inherited
 * createServiceIntent, adds the request data as extras through the put-style extension functions,
 * and hands the Intent to a base-class runner. Each call also passes an operation command and a
 * lambda that builds the connection object. All but one method use genericSynchronousResultService
 * and cast its returned value to the operation's result type. Request data travels in the Intent,
 * while event and printer listeners are handed to the connection built by the factory lambda. The
 * isAsync flag is only forwarded and never read here, so the base class decides how a call runs.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.connection

import android.content.Context

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAbortResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagActivationData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagAppIdentification
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCardInfoResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCustomPrinterLayout
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEffectuatePreAutoData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInstallment
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPagBankActivationResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPaymentData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoKeyingData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoQueryData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPreAutoQueryResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintActionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagReceiptSMSData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagStyleData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagSubAcquirerData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagSubAcquirerResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTechActivation
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTechPrintResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagVoidData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.exception.PlugPagException
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.put
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.putCapabilityMode
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.putPreAutoCancelData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.putPreAutoEffectuateData
import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.putPrintAction
import br.com.obnelia.pagseguro.plugpagservice.wrapper.listeners.PlugPagPrintActionListener
import br.com.obnelia.pagseguro.plugpagservice.wrapper.metric.WrapperMetric
import br.com.obnelia.pagseguro.plugpagservice.wrapper.receivers.PlugPagPrintActionReceiver
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.AbortServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.ActivationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.CardDataServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.InstallmentCalculationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.InstallmentCalculationWithTotalAmountServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.InvalidateAuthenticationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PagBankActivationServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PaymentServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PermissionServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PlugPagPreAutoQueryServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.PrinterServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.QueryTransactionServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SetPrintActionListenerServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SimpleServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.SubAcquirerServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.TechnicianPrintServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.TechnicianServiceConnection
import br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections.VoidPaymentServiceConnection

/**
 * Holds no state of its own: every constructor argument goes straight to
 * PlugPagServiceCommandBase, and a null metricListener is passed on unchanged.
 */
class PlugPagServiceCommand(
    context: Context,
    metricListener: ((WrapperMetric) -> Unit)?,
    appIdentification: PlugPagAppIdentification
) : PlugPagServiceCommandBase(context, metricListener, appIdentification) {

    /**
     * The only method here that names a target service class in createServiceIntent; every other
     * method uses the default intent. No extras are added, and the Boolean cast means any other
     * answer type, or null, ends in a cast exception rather than a PlugPagException.
     */
    @Throws(PlugPagException::class)
    fun checkPermissionPlugPagService(isAsync: Boolean = false): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_CHECK_PERMISSION,
            intent = createServiceIntent(className = "br.com.obnelia.pagseguro.plugpagservice.common.PermissionService"),
            connection = { PermissionServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * Activation data goes into the Intent through the put extension, while the optional event
     * listener is handed to ActivationServiceConnection. deactivate and initializeSubAcquirer
     * build the same connection type; only the command and the extras differ.
     */
    @Throws(PlugPagException::class)
    fun initializeAndActivatePinpad(
        activationData: PlugPagActivationData,
        listener: PlugPagEventListener?,
        isAsync: Boolean = false
    ): PlugPagInitializationResult =
        genericSynchronousResultService<PlugPagInitializationResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_ACTIVATE,
            intent = createServiceIntent()
                .put(activationData),
            connection = { ActivationServiceConnection.newInstance(it, listener) }
        ) as PlugPagInitializationResult

    /**
     * The only method here that calls genericSynchronousService instead of the result variant. Its
     * return value is passed back as is, with no cast, and the Intent carries no extras.
     */
    @Throws(PlugPagException::class)
    fun invalidateAuthentication(isAsync: Boolean = false) =
        genericSynchronousService(
            isAsync,
            command = PlugPagCommand.OPERATION_INVALIDATE_AUTHENTICATION,
            intent = createServiceIntent(),
            connection = { InvalidateAuthenticationServiceConnection.newInstance(it) }
        )

    /**
     * isAuthenticated, updateRemoteConfig and isServiceBusy add no extras and use
     * SimpleServiceConnection; only the command differs. The cast on each fixes the type the
     * caller sees: Boolean here, Int for updateRemoteConfig.
     */
    @Throws(PlugPagException::class)
    fun isAuthenticated(isAsync: Boolean = false): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_CHECK_AUTHENTICATION,
            intent = createServiceIntent(),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * The Int cast means an answer of another type, or null, ends in a cast exception rather than
     * a PlugPagException, so a caller that catches only PlugPagException will not see that
     * failure.
     */
    @Throws(PlugPagException::class)
    fun updateRemoteConfig(isAsync: Boolean = false): Int =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_UPDATE_REMOTE_CONFIGURATION,
            intent = createServiceIntent(),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Int

    /**
     * Same shape as isAuthenticated. The service's Boolean answer is returned unchanged; nothing
     * in this method waits or retries when the answer is true.
     */
    @Throws(PlugPagException::class)
    fun isServiceBusy(isAsync: Boolean = false): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_SERVICE_BUSY,
            intent = createServiceIntent(),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * Mirrors initializeAndActivatePinpad: it uses the same activation extras and the same
     * ActivationServiceConnection with the listener. Only OPERATION_DEACTIVATE differs, so the
     * result is again a PlugPagInitializationResult.
     */
    @Throws(PlugPagException::class)
    fun deactivate(
        activationData: PlugPagActivationData,
        listener: PlugPagEventListener?,
        isAsync: Boolean = false
    ): PlugPagInitializationResult =
        genericSynchronousResultService<PlugPagInitializationResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_DEACTIVATE,
            intent = createServiceIntent()
                .put(activationData),
            connection = { ActivationServiceConnection.newInstance(it, listener) }
        ) as PlugPagInitializationResult

    /**
     * The sale value is passed as a String under the PP_PAYMENT_AMOUNT extra with no parsing or
     * checking here, so its format is judged by the service alone. The raw array from the service
     * is returned as is.
     */
    @Throws(PlugPagException::class)
    fun calculateInstallments(
        saleValue: String,
        isAsync: Boolean = false
    ): Array<String> =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_CALCULATE_INSTALLMENTS,
            intent = createServiceIntent()
                .putExtra("PP_PAYMENT_AMOUNT", saleValue),
            connection = { InstallmentCalculationServiceConnection.newInstance(it) }
        ) as Array<String>

    /**
     * This overload adds the installment type as an Int extra and switches to the total-amount
     * command and connection, so the answer is a list of PlugPagInstallment rather than plain
     * strings. Because of type erasure, the List cast checks only that a List comes back, not its
     * element type. A wrong element type would surface later, when an element is read.
     */
    @Throws(PlugPagException::class)
    fun calculateInstallments(
        saleValue: String,
        installmentType: Int,
        isAsync: Boolean = false
    ): List<PlugPagInstallment> =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_CALCULATE_INSTALLMENTS_WITH_TOTAL_AMOUNT,
            intent = createServiceIntent()
                .putExtra("PP_PAYMENT_AMOUNT", saleValue)
                .putExtra("PP_PAYMENT_INSTALLMENT_TYPE", installmentType),
            connection = { InstallmentCalculationWithTotalAmountServiceConnection.newInstance(it) }
        ) as List<PlugPagInstallment>

    /**
     * Payment data and a printer layout both go into the Intent. When printerLayout is null a
     * default PlugPagCustomPrinterLayout is put instead, so the service always receives a layout.
     * runPaymentConnection is the extra hook that exposes the newly built PaymentServiceConnection
     * to the caller.
     */
    @Throws(PlugPagException::class)
    fun doPayment(
        paymentData: PlugPagPaymentData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false,
        runPaymentConnection: (PaymentServiceConnection) -> Unit
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PAYMENT,
            intent = createServiceIntent()
                .put(paymentData)
                .put(printerLayout ?: PlugPagCustomPrinterLayout()),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                ).apply {
                    // Runs inside apply, so the caller's callback sees the connection right after
                    // newInstance and before apply returns it to the base class. It runs once for
                    // each time the base invokes this factory lambda.
                    runPaymentConnection(this)
                }
            }
        ) as PlugPagTransactionResult

    /**
     * Same Intent shape as doPayment, with void data in place of payment data and a default layout
     * when none is given. It uses VoidPaymentServiceConnection and offers no callback to reach the
     * connection.
     */
    @Throws(PlugPagException::class)
    fun voidPayment(
        voidData: PlugPagVoidData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_REFUND,
            intent = createServiceIntent()
                .put(voidData)
                .put(printerLayout ?: PlugPagCustomPrinterLayout()),
            connection = {
                VoidPaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * Queries with no extras and no listener; the answer is cast to the same
     * PlugPagTransactionResult type that the payment methods return.
     */
    @Throws(PlugPagException::class)
    fun getLastApprovedTransaction(isAsync: Boolean = false): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_QUERY_LAST_APPROVED_TRANSACTION,
            intent = createServiceIntent(),
            connection = { QueryTransactionServiceConnection.newInstance(it) }
        ) as PlugPagTransactionResult

    /**
     * No extras and no listener: CardDataServiceConnection receives only the factory argument, and
     * the answer must be a PlugPagCardInfoResult.
     */
    @Throws(PlugPagException::class)
    fun getCardData(isAsync: Boolean = false): PlugPagCardInfoResult =
        genericSynchronousResultService<PlugPagCardInfoResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_GET_CARD_DATA,
            intent = createServiceIntent(),
            connection = { CardDataServiceConnection.newInstance(it) }
        ) as PlugPagCardInfoResult

    /**
     * The abort request carries nothing in the Intent. The optional listener is handed to
     * AbortServiceConnection, and the answer is cast to PlugPagAbortResult.
     */
    @Throws(PlugPagException::class)
    fun abort(
        listener: PlugPagEventListener?,
        isAsync: Boolean = false
    ): PlugPagAbortResult =
        genericSynchronousResultService<PlugPagAbortResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_ABORT,
            intent = createServiceIntent(),
            connection = { AbortServiceConnection.newInstance(it, listener) }
        ) as PlugPagAbortResult

    /**
     * Stores the print listener in the shared PlugPagPrintActionReceiver.printListener field and
     * tells the service, through a 1 or 0 print-action flag, whether one is registered. let only
     * names printListener as it; inside the connection lambda below, it refers to that lambda's
     * own parameter instead.
     */
    @Throws(PlugPagException::class)
    fun setPrintActionListener(
        listener: PlugPagEventListener?,
        printListener: PlugPagPrintActionListener?,
        isAsync: Boolean = false
    ): PlugPagPrintActionResult =
        printListener.let {
            // Assigned before the service call, so the receiver holds the new listener, or null,
            // even if the call that follows throws. The field is reached through the class name,
            // so every PlugPagServiceCommand instance shares it.
            PlugPagPrintActionReceiver.printListener = it
            // Example: passing null clears the field, the check below reads null, and
            // putPrintAction gets 0; passing a listener gives 1. The flag is read back from the
            // field just set rather than from printListener, which gives the same value here.
            genericSynchronousResultService<PlugPagPrintActionResult>(
                isAsync,
                command = PlugPagCommand.OPERATION_SET_PRINT_LISTENER,
                intent = createServiceIntent()
                    .putPrintAction(
                        if (PlugPagPrintActionReceiver.printListener != null) 1 else 0
                    ),
                connection = { SetPrintActionListenerServiceConnection.newInstance(it, listener) }
            ) as PlugPagPrintActionResult
        }

    /**
     * Reprints need no data in the Intent; the event and printer listeners go to
     * PrinterServiceConnection. reprintStablishmentReceipt is identical except for its command.
     */
    @Throws(PlugPagException::class)
    fun reprintCustomerReceipt(
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        isAsync: Boolean = false
    ): PlugPagPrintResult =
        genericSynchronousResultService<PlugPagPrintResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_REPRINT_CUSTOMER_RECEIPT,
            intent = createServiceIntent(),
            connection = {
                PrinterServiceConnection.newInstance(
                    it, listener, printerListener
                )
            }
        ) as PlugPagPrintResult

    /**
     * Differs from reprintCustomerReceipt only in OPERATION_REPRINT_ESTABLISHMENT_RECEIPT; both
     * share the connection type and the PlugPagPrintResult cast.
     */
    @Throws(PlugPagException::class)
    fun reprintStablishmentReceipt(
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        isAsync: Boolean = false
    ): PlugPagPrintResult =
        genericSynchronousResultService<PlugPagPrintResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_REPRINT_ESTABLISHMENT_RECEIPT,
            intent = createServiceIntent(),
            connection = {
                PrinterServiceConnection.newInstance(
                    it, listener, printerListener
                )
            }
        ) as PlugPagPrintResult

    /**
     * The capability code goes into the Intent through the Int put overload, and its meaning is
     * left to the service. Unlike in hasSoftwareCapability, a PlugPagException from the call
     * reaches the caller.
     */
    @Throws(PlugPagException::class)
    fun hasCapability(
        capability: Int,
        isAsync: Boolean = false
    ): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_HAS_CAPABILITY,
            intent = createServiceIntent()
                .put(capability),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * Never lets a PlugPagException out: any such failure becomes false, so a caller cannot tell
     * an absent capability from a failed service call. Other exception types, including a failed
     * Boolean cast, are not caught and still propagate.
     */
    fun hasSoftwareCapability(
        operation: Int,
        mode: Int,
        isAsync: Boolean = false
    ): Boolean =
        try {
            // The operation code and the mode are sent as two separate extras, the first through
            // put and the second through putCapabilityMode, and the service answers for that pair.
            genericSynchronousResultService(
                isAsync,
                command = PlugPagCommand.OPERATION_HAS_SOFTWARE_CAPABILITY,
                intent = createServiceIntent()
                    .put(operation)
                    .putCapabilityMode(mode),
                connection = { SimpleServiceConnection.newInstance(it) }
            ) as Boolean
        } catch (exception: PlugPagException) {
            // The caught exception is dropped here, without being logged or rethrown.
            false
        }

    /**
     * The SMS data is put into the Intent as extras. The Boolean result is whatever the service
     * returns for OPERATION_SEND_SMS.
     */
    @Throws(PlugPagException::class)
    fun sendReceiptSMS(
        smsData: PlugPagReceiptSMSData,
        isAsync: Boolean = false
    ): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_SEND_SMS,
            intent = createServiceIntent()
                .put(smsData),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * Starts the PagBank activation with no extras. The listener is handed to
     * PagBankActivationServiceConnection, and the answer is cast to
     * PlugPagPagBankActivationResult.
     */
    @Throws(PlugPagException::class)
    fun initPagBankActivation(
        listener: PlugPagEventListener?,
        isAsync: Boolean = false
    ): PlugPagPagBankActivationResult =
        genericSynchronousResultService<PlugPagPagBankActivationResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_INIT_PAGBANK_ACTIVATION,
            intent = createServiceIntent(),
            connection = { PagBankActivationServiceConnection.newInstance(it, listener) }
        ) as PlugPagPagBankActivationResult

    /**
     * Unlike in doPayment, the layout is put before the pre-auto data; both become extras on the
     * same Intent. This overload and the keyed one below send the same OPERATION_PRE_AUTO_CREATE
     * command and differ only in the data type that is put.
     */
    @Throws(PlugPagException::class)
    fun doPreAutoCreate(
        plugPagPreAutoData: PlugPagPreAutoData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRE_AUTO_CREATE,
            intent = createServiceIntent()
                .put(printerLayout ?: PlugPagCustomPrinterLayout())
                .put(plugPagPreAutoData),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * Overload for keyed-in data. Kotlin picks it by the static type of the first argument, so the
     * put extension called here is the one for PlugPagPreAutoKeyingData.
     */
    @Throws(PlugPagException::class)
    fun doPreAutoCreate(
        plugPagPreAutoKeyingData: PlugPagPreAutoKeyingData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRE_AUTO_CREATE,
            intent = createServiceIntent()
                .put(printerLayout ?: PlugPagCustomPrinterLayout())
                .put(plugPagPreAutoKeyingData),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * The query data is nullable here and is put even when null, so the put overload it reaches
     * must accept a null value. This method uses PaymentServiceConnection, so its listeners are
     * wired the same way as in the pre-auto creation methods.
     */
    @Throws(PlugPagException::class)
    fun getPreAutoData(
        plugPagPreAutoQueryData: PlugPagPreAutoQueryData?,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRE_AUTO_GET_DATA,
            intent = createServiceIntent()
                .put(plugPagPreAutoQueryData),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * Same Intent and connection as getPreAutoData, but with OPERATION_KEYEDIN_PRE_AUTO_GET_DATA
     * and a non-null query, so passing null is rejected at compile time.
     */
    @Throws(PlugPagException::class)
    fun getKeyedInPreAutoData(
        plugPagPreAutoQueryData: PlugPagPreAutoQueryData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_KEYEDIN_PRE_AUTO_GET_DATA,
            intent = createServiceIntent()
                .put(plugPagPreAutoQueryData),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * Lists pre-authorizations with no extras. It is the only pre-auto call that uses
     * PlugPagPreAutoQueryServiceConnection and returns a PlugPagPreAutoQueryResult instead of a
     * transaction result.
     */
    @Throws(PlugPagException::class)
    fun getPreAutoList(
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        isAsync: Boolean = false
    ): PlugPagPreAutoQueryResult =
        genericSynchronousResultService<PlugPagPreAutoQueryResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRE_AUTO_GET_LIST,
            intent = createServiceIntent(),
            connection = {
                PlugPagPreAutoQueryServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagPreAutoQueryResult

    /**
     * The transaction id and code are passed together to putPreAutoCancelData, after the layout.
     * Neither string is checked by this method before it reaches the service.
     */
    @Throws(PlugPagException::class)
    fun doPreAutoCancel(
        transactionId: String,
        transactionCode: String,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRE_AUTO_CANCEL,
            intent = createServiceIntent()
                .put(printerLayout ?: PlugPagCustomPrinterLayout())
                .putPreAutoCancelData(transactionId, transactionCode),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * The effectuate data goes through putPreAutoEffectuateData rather than a put overload.
     * Otherwise the Intent shape, the default layout and PaymentServiceConnection match
     * doPreAutoCancel.
     */
    @Throws(PlugPagException::class)
    fun doEffectuatePreAuto(
        effectuatePreAutoData: PlugPagEffectuatePreAutoData,
        listener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): PlugPagTransactionResult =
        genericSynchronousResultService<PlugPagTransactionResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_EFFECTUATE_PRE_AUTO,
            intent = createServiceIntent()
                .put(printerLayout ?: PlugPagCustomPrinterLayout())
                .putPreAutoEffectuateData(effectuatePreAutoData),
            connection = {
                PaymentServiceConnection.newInstance(
                    it,
                    listener,
                    printerListener
                )
            }
        ) as PlugPagTransactionResult

    /**
     * The layout, or a default one when null, and the style data go into one Intent.
     * SimpleServiceConnection carries no listener, and the result is the service's Boolean answer.
     */
    @Throws(PlugPagException::class)
    fun setStyleData(
        styleData: PlugPagStyleData,
        printerLayout: PlugPagCustomPrinterLayout?,
        isAsync: Boolean = false
    ): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_SET_STYLE_DATA,
            intent = createServiceIntent()
                .put(printerLayout ?: PlugPagCustomPrinterLayout())
                .put(styleData),
            connection = { SimpleServiceConnection.newInstance(it) }
        ) as Boolean

    /**
     * Puts this appIdentification argument into the Intent. It is separate from the one given to
     * the constructor, which only the base class receives, so the two can differ.
     */
    @Throws(PlugPagException::class)
    fun initTechActivation(
        eventListener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        appIdentification: PlugPagAppIdentification,
        isAsync: Boolean = false
    ): PlugPagTechActivation =
        genericSynchronousResultService<PlugPagTechActivation>(
            isAsync,
            command = PlugPagCommand.OPERATION_INIT_TECH_ACTIVATION,
            intent = createServiceIntent()
                .put(appIdentification),
            connection = {
                TechnicianServiceConnection.newInstance(
                    it, eventListener, printerListener
                )
            }
        ) as PlugPagTechActivation

    /**
     * Takes a PlugPagTechActivation, the type that initTechActivation returns, and puts it into
     * the Intent. The event and printer listeners go to TechnicianPrintServiceConnection.
     */
    @Throws(PlugPagException::class)
    fun printLastTechActivationReceipt(
        eventListener: PlugPagEventListener?,
        printerListener: PlugPagPrinterListener?,
        ppTechActivation: PlugPagTechActivation,
        isAsync: Boolean = false
    ): PlugPagTechPrintResult =
        genericSynchronousResultService<PlugPagTechPrintResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_PRINT_LAST_TECH_ACTIVATION,
            intent = createServiceIntent()
                .put(ppTechActivation),
            connection = {
                TechnicianPrintServiceConnection.newInstance(
                    it, eventListener, printerListener
                )
            }
        ) as PlugPagTechPrintResult

    /**
     * Reuses the ActivationServiceConnection from pinpad activation, with the sub-acquirer data in
     * the Intent, so the result type is again PlugPagInitializationResult.
     */
    @Throws(PlugPagException::class)
    fun initializeSubAcquirer(
        subData: PlugPagSubAcquirerData,
        listener: PlugPagEventListener?,
        isAsync: Boolean = false
    ): PlugPagInitializationResult =
        genericSynchronousResultService<PlugPagInitializationResult>(
            isAsync,
            command = PlugPagCommand.OPERATION_ACTIVATE_SUB_ACQUIRER,
            intent = createServiceIntent()
                .put(subData),
            connection = { ActivationServiceConnection.newInstance(it, listener) }
        ) as PlugPagInitializationResult

    /**
     * The function reference SimpleServiceConnection.Companion::newInstance serves as the
     * connection factory, standing in for a lambda that calls newInstance with the factory
     * argument.
     */
    @Throws(PlugPagException::class)
    fun invalidateSubAcquirer(isAsync: Boolean = false): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_INVALIDATE_SUB_ACQUIRER,
            intent = createServiceIntent(),
            connection = SimpleServiceConnection.Companion::newInstance
        ) as Boolean

    /**
     * Uses the same factory reference as invalidateSubAcquirer and also adds no extras; only the
     * command differs.
     */
    @Throws(PlugPagException::class)
    fun hasSubAcquirer(isAsync: Boolean = false): Boolean =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_HAS_SUB_ACQUIRER,
            intent = createServiceIntent(),
            connection = SimpleServiceConnection.Companion::newInstance
        ) as Boolean

    /**
     * The only method here that uses SubAcquirerServiceConnection; the answer is cast to
     * PlugPagSubAcquirerResult.
     */
    @Throws(PlugPagException::class)
    fun getSubAcquirerData(isAsync: Boolean = false): PlugPagSubAcquirerResult =
        genericSynchronousResultService(
            isAsync,
            command = PlugPagCommand.OPERATION_GET_SUB_ACQUIRER_DATA,
            intent = createServiceIntent(),
            connection = SubAcquirerServiceConnection.Companion::newInstance
        ) as PlugPagSubAcquirerResult

}
