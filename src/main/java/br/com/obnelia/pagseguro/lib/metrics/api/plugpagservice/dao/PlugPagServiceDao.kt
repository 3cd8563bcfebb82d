/*
 * Stores each stage of a payment's metric data in the local database and reads back the rows still
 * waiting to be sent, as PaymentMetricDto objects. Each insert overload copies one metric data
 * class, field by field, into a generated insert query. All of them share the paymentQueries
 * handle taken from the database. The PaymentMetricData insert returns a row id and turns failures
 * into a sentinel value, while the other inserts let database exceptions reach the caller. When
 * pending payments are read back, the update and step rows stored for each idPayment are fetched
 * by separate queries and embedded as lists in the DTO.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dao

import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricPolling
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricPrint
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricTerminalError
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricUpdate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dto.PaymentMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dto.PaymentMetricDto.EmbedStepMetric as PaymentMetricStepDto
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dto.PaymentMetricDto.EmbedUpdateMetric as PaymentMetricUpdateDto
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPaymentMetricsToSend

/**
 * Passes the same database to MetricDataDao and takes its payment-specific queries from that
 * database's plugPagServicePaymentQueries group.
 */
class PlugPagServiceDao(
    database: EventMetricDatabase
) : MetricDataDao(database) {

    /**
     * Every method below uses this one query object, both for the inserts and for the read path,
     * including the transaction in the PaymentMetricData insert.
     */
    private val paymentQueries = database.plugPagServicePaymentQueries

    /**
     * Writes the row that links idPayment to idMetric and returns the row id that is read right
     * after it. Failures never escape this method: runCatching catches any exception thrown by the
     * transaction and returns -1L instead. Callers therefore receive -1L, not an exception,
     * whenever the row could not be stored or its id could not be read.
     */
    fun insert(metric: PaymentMetricData): Long = kotlin.runCatching {
        // transactionWithResult returns the lambda's value as the transaction's result. If
        // anything inside the lambda throws, the transaction is rolled back, so the insert is not
        // kept when the id read fails.
        paymentQueries.transactionWithResult {
            paymentQueries.insertPaymentMetricData(
                idPayment = metric.idPayment,
                idMetric = metric.idMetric
            )
            // Reading the id inside the same transaction as the insert keeps the returned id
            // paired with this insert. executeAsOne needs exactly one row; an empty result or a
            // result with several rows throws, and that also ends as -1L.
            return@transactionWithResult paymentQueries.selectLastRowIdFromPaymentMetricData().executeAsOne()
        }
    }.getOrDefault(-1L)

    /**
     * Flattens the nested appInformation object into separate columns next to the payment
     * parameters, so the start row holds the app versions and running command recorded at that
     * moment. This insert is not wrapped in runCatching, so a failed insert throws to the caller.
     */
    fun insert(metric: PaymentMetricStart) {
        paymentQueries.insertPaymentMetricStart(
            type = metric.type,
            amount = metric.amount,
            installmentType = metric.installmentType,
            installments = metric.installments,
            userReference = metric.userReference,
            printReceipt = metric.printReceipt,
            printerDialogMaxTimeShowPopUp = metric.printerDialogMaxTimeShowPopUp,
            paymentCarne = metric.paymentCarne,
            timeMetricStart = metric.timeMetricStart,
            idPayment = metric.idPayment,
            appPlugPagServiceVersion = metric.appInformation.appPlugPagServiceVersion,
            appBindedVersion = metric.appInformation.appBindedVersion,
            appBindedName = metric.appInformation.appBindedName,
            runningCommand = metric.appInformation.runningCommand,
            appWrapperVersion = metric.appInformation.appWrapperVersion,
            appName = metric.appName,
            appVersion = metric.appVersion
        )
    }

    /**
     * Each update carries its own idUpdateMetric as well as idPayment, so one payment can hold
     * several update rows. mapPaymentDto gathers them back through selectUpdateMetricsByIdPayment
     * into embedUpdateMetrics.
     */
    fun insert(metric: PaymentMetricUpdate) {
        paymentQueries.insertPaymentMetricUpdate(
            idUpdateMetric = metric.idUpdateMetric,
            idPayment = metric.idPayment,
            action = metric.action,
            eventCode = metric.eventCode,
            message = metric.message,
            result = metric.result,
            printerStep = metric.printerStep,
            errorCode = metric.errorCode,
            errorMessage = metric.errorMessage,
            timeMetricUpdate = metric.timeMetricUpdate
        )
    }

    /**
     * Copies the transaction result one-to-one into columns. Three names that would clash with the
     * start data (amount, installments, userReference) carry a TransactionResult suffix, so both
     * values can sit side by side in the pending-metrics row that mapPaymentDto reads.
     */
    fun insert(metric: PaymentMetricResult) {
        paymentQueries.insertPaymentMetricResult(
            idPayment = metric.idPayment,
            amountTransactionResult = metric.amountTransactionResult,
            originalAmount = metric.originalAmount,
            cardApplication = metric.cardApplication,
            cardBrand = metric.cardBrand,
            date = metric.date,
            message = metric.message,
            terminalSn = metric.terminalSn,
            time = metric.time,
            transactionCode = metric.transactionCode,
            transactionId = metric.transactionId,
            userReferenceTransactionResult = metric.userReferenceTransactionResult,
            carrierName = metric.carrierName,
            paymentType = metric.paymentType,
            installmentsTransactionResult = metric.installmentsTransactionResult,
            errorCode = metric.errorCode,
            result = metric.result,
            readerModel = metric.readerModel,
            cardHolderNameExt = metric.cardHolderNameExt,
            cardHolder = metric.cardHolder,
            cardBin = metric.cardBin,
            accountBalance = metric.accountBalance,
            cardHolderName = metric.cardHolderName,
            hostNsu = metric.hostNsu,
            label = metric.label,
            nsu = metric.nsu,
            autoCode = metric.autoCode,
            buyerName = metric.buyerName,
            appIdentification = metric.appIdentification,
            cardHash = metric.cardHash,
            typeTransaction = metric.typeTransaction,
            preAutoDueDate = metric.preAutoDueDate,
            partialPayPartiallyAuthorizedAmount = metric.partialPayPartiallyAuthorizedAmount,
            partialPayRemainingAmount = metric.partialPayRemainingAmount,
            timeMetricResult = metric.timeMetricResult
        )
    }

    /**
     * Stores the printer outcome and its Establishment-suffixed counterparts as separate columns,
     * together with the receipt option and the pre-printer flags. Values pass through without any
     * conversion, and exceptions reach the caller.
     */
    fun insert(metric: PaymentMetricPrint) {
        paymentQueries.insertPaymentMetricPrint(
            idPayment = metric.idPayment,
            printerResult = metric.printerResult,
            printerErrorMessage = metric.printerErrorMessage,
            printerErrorCode = metric.printerErrorCode,
            resultEstablishment = metric.resultEstablishment,
            errorCodeEstablishment = metric.errorCodeEstablishment,
            errorMessageEstablishment = metric.errorMessageEstablishment,
            ppPhoneNumber = metric.ppPhoneNumber,
            receiptOption = metric.receiptOption,
            prePrinterFailed = metric.prePrinterFailed,
            prePrinterEnabled = metric.prePrinterEnabled,
            timeMetricPrint = metric.timeMetricPrint
        )
    }

    /**
     * Like updates, steps carry their own idStepMetric, so one payment can gather many step rows.
     * They come back grouped by idPayment as the embedStepMetrics list of the DTO.
     */
    fun insert(metric: PaymentMetricStep) {
        paymentQueries.insertPaymentMetricStep(
            idStepMetric = metric.idStepMetric,
            idPayment = metric.idPayment,
            transactionStep = metric.transactionStep,
            timeMetricStep = metric.timeMetricStep
        )
    }

    /**
     * Records terminal state and the error codes of several layers for the payment. Every field is
     * passed through unchanged, so the accepted types and nullability are those declared by the
     * generated insert query.
     */
    fun insert(metric: PaymentMetricTerminalError) {
        paymentQueries.insertPaymentMetricTerminalError(
            idPayment = metric.idPayment,
            batteryLevel = metric.batteryLevel,
            hsmKeyExchanged = metric.hsmKeyExchanged,
            idSimCard = metric.idSimCard,
            nsuTerminal = metric.nsuTerminal,
            operatorName = metric.operatorName,
            captureMode = metric.captureMode,
            tcpCommState = metric.tcpCommState,
            modemConnState = metric.modemConnState,
            connChannel = metric.connChannel,
            ppError = metric.ppError,
            aError = metric.aError,
            bcError = metric.bcError,
            bcFunc = metric.bcFunc,
            linuxError = metric.linuxError,
            libSwitchError = metric.libSwitchError,
            switchError = metric.switchError,
            mobileError = metric.mobileError,
            acquirerError = metric.acquirerError,
            terminalKeyIndex = metric.terminalKeyIndex,
            terminalKey = metric.terminalKey,
            timeMetricTerminalError = metric.timeMetricTerminalError
        )
    }

    /**
     * This is the only insert that renames fields: initialDelay, interval, displayTimeout,
     * loopTime and resultMessage are written to polling-prefixed columns. mapPaymentDto reads them
     * back under those prefixed names, and timeMetricPooling keeps its spelling on both sides.
     */
    fun insert(metric: PaymentMetricPolling) {
        paymentQueries.insertPaymentMetricPolling(
            idPayment = metric.idPayment,
            pollingInitialDelay = metric.initialDelay,
            pollingInterval = metric.interval,
            pollingDisplayTimeout = metric.displayTimeout,
            pollingLoopTime = metric.loopTime,
            pollingResultMessage = metric.resultMessage,
            timeMetricPooling = metric.timeMetricPooling
        )
    }

    /**
     * Returns one DTO for each row of selectPaymentMetricsToSend. The main query and the
     * sub-queries run for each row are all inside runCatching, so a failure while mapping any
     * single row gives an empty list rather than a partial one. Because an empty list also means
     * nothing is pending, callers cannot tell the two cases apart.
     */
    fun selectAllPaymentMetricsNotSent(): List<PaymentMetricDto> {
        return kotlin.runCatching {
            paymentQueries.selectPaymentMetricsToSend()
                .executeAsList()
                .map(::mapPaymentDto)
        }.getOrElse { emptyList() }
    }

    /**
     * Builds the DTO by copying every column of the pending row and then running two more queries
     * keyed by that row's idPayment. For N pending rows the read therefore costs 1 + 2N queries;
     * with 3 pending payments, for example, that is the main select plus 6 sub-queries. Fields
     * such as timeTransaction, timeStartToWaitCard and the other timeStart values are written by
     * no insert in this class and come only from the select row.
     */
    private fun mapPaymentDto(selectPaymentMetricsNotSent: SelectPaymentMetricsToSend): PaymentMetricDto {
        // The constructor references passed as mapper receive each sub-query's columns in order,
        // by position. The parameter order of EmbedUpdateMetric and EmbedStepMetric must therefore
        // match the column order of selectUpdateMetricsByIdPayment and
        // selectStepsMetricsByIdPayment. Both lists are empty when no update or step rows exist
        // for the payment.
        return PaymentMetricDto(
            idMetric = selectPaymentMetricsNotSent.idMetric,
            metricType = selectPaymentMetricsNotSent.metricType,
            sendToNewRelic = selectPaymentMetricsNotSent.sendToNewRelic,
            sendToFirebase = selectPaymentMetricsNotSent.sendToFirebase,
            metricTime = selectPaymentMetricsNotSent.metricTime,
            idPayment = selectPaymentMetricsNotSent.idPayment,
            type = selectPaymentMetricsNotSent.type,
            amount = selectPaymentMetricsNotSent.amount,
            installmentType = selectPaymentMetricsNotSent.installmentType,
            installments = selectPaymentMetricsNotSent.installments,
            userReference = selectPaymentMetricsNotSent.userReference,
            printReceipt = selectPaymentMetricsNotSent.printReceipt,
            printerDialogMaxTimeShowPopUp = selectPaymentMetricsNotSent.printerDialogMaxTimeShowPopUp,
            paymentCarne = selectPaymentMetricsNotSent.paymentCarne,
            timeMetricStart = selectPaymentMetricsNotSent.timeMetricStart,
            appPlugPagServiceVersion = selectPaymentMetricsNotSent.appPlugPagServiceVersion,
            appBindedVersion = selectPaymentMetricsNotSent.appBindedVersion,
            appBindedName = selectPaymentMetricsNotSent.appBindedName,
            runningCommand = selectPaymentMetricsNotSent.runningCommand,
            appWrapperVersion = selectPaymentMetricsNotSent.appWrapperVersion,
            appName = selectPaymentMetricsNotSent.appName,
            appVersion = selectPaymentMetricsNotSent.appVersion,
            amountTransactionResult = selectPaymentMetricsNotSent.amountTransactionResult,
            originalAmount = selectPaymentMetricsNotSent.originalAmount,
            cardApplication = selectPaymentMetricsNotSent.cardApplication,
            cardBrand = selectPaymentMetricsNotSent.cardBrand,
            date = selectPaymentMetricsNotSent.date,
            message = selectPaymentMetricsNotSent.message,
            terminalSn = selectPaymentMetricsNotSent.terminalSn,
            time = selectPaymentMetricsNotSent.time,
            transactionCode = selectPaymentMetricsNotSent.transactionCode,
            transactionId = selectPaymentMetricsNotSent.transactionId,
            userReferenceTransactionResult = selectPaymentMetricsNotSent.userReferenceTransactionResult,
            carrierName = selectPaymentMetricsNotSent.carrierName,
            paymentType = selectPaymentMetricsNotSent.paymentType,
            installmentsTransactionResult = selectPaymentMetricsNotSent.installmentsTransactionResult,
            errorCode = selectPaymentMetricsNotSent.errorCode,
            result = selectPaymentMetricsNotSent.result,
            readerModel = selectPaymentMetricsNotSent.readerModel,
            cardHolderNameExt = selectPaymentMetricsNotSent.cardHolderNameExt,
            cardHolder = selectPaymentMetricsNotSent.cardHolder,
            cardBin = selectPaymentMetricsNotSent.cardBin,
            accountBalance = selectPaymentMetricsNotSent.accountBalance,
            cardHolderName = selectPaymentMetricsNotSent.cardHolderName,
            hostNsu = selectPaymentMetricsNotSent.hostNsu,
            label = selectPaymentMetricsNotSent.label,
            nsu = selectPaymentMetricsNotSent.nsu,
            autoCode = selectPaymentMetricsNotSent.autoCode,
            buyerName = selectPaymentMetricsNotSent.buyerName,
            appIdentification = selectPaymentMetricsNotSent.appIdentification,
            cardHash = selectPaymentMetricsNotSent.cardHash,
            typeTransaction = selectPaymentMetricsNotSent.typeTransaction,
            preAutoDueDate = selectPaymentMetricsNotSent.preAutoDueDate,
            partialPayPartiallyAuthorizedAmount = selectPaymentMetricsNotSent.partialPayPartiallyAuthorizedAmount,
            partialPayRemainingAmount = selectPaymentMetricsNotSent.partialPayRemainingAmount,
            timeMetricResult = selectPaymentMetricsNotSent.timeMetricResult,
            batteryLevel = selectPaymentMetricsNotSent.batteryLevel,
            hsmKeyExchanged = selectPaymentMetricsNotSent.hsmKeyExchanged,
            idSimCard = selectPaymentMetricsNotSent.idSimCard,
            nsuTerminal = selectPaymentMetricsNotSent.nsuTerminal,
            operatorName = selectPaymentMetricsNotSent.operatorName,
            captureMode = selectPaymentMetricsNotSent.captureMode,
            tcpCommState = selectPaymentMetricsNotSent.tcpCommState,
            modemConnState = selectPaymentMetricsNotSent.modemConnState,
            connChannel = selectPaymentMetricsNotSent.connChannel,
            ppError = selectPaymentMetricsNotSent.ppError,
            aError = selectPaymentMetricsNotSent.aError,
            bcError = selectPaymentMetricsNotSent.bcError,
            bcFunc = selectPaymentMetricsNotSent.bcFunc,
            linuxError = selectPaymentMetricsNotSent.linuxError,
            libSwitchError = selectPaymentMetricsNotSent.libSwitchError,
            switchError = selectPaymentMetricsNotSent.switchError,
            mobileError = selectPaymentMetricsNotSent.mobileError,
            acquirerError = selectPaymentMetricsNotSent.acquirerError,
            terminalKeyIndex = selectPaymentMetricsNotSent.terminalKeyIndex,
            terminalKey = selectPaymentMetricsNotSent.terminalKey,
            timeMetricTerminalError = selectPaymentMetricsNotSent.timeMetricTerminalError,
            printerResult = selectPaymentMetricsNotSent.printerResult,
            printerErrorMessage = selectPaymentMetricsNotSent.printerErrorMessage,
            printerErrorCode = selectPaymentMetricsNotSent.printerErrorCode,
            resultEstablishment = selectPaymentMetricsNotSent.resultEstablishment,
            errorCodeEstablishment = selectPaymentMetricsNotSent.errorCodeEstablishment,
            errorMessageEstablishment = selectPaymentMetricsNotSent.errorMessageEstablishment,
            ppPhoneNumber = selectPaymentMetricsNotSent.ppPhoneNumber,
            receiptOption = selectPaymentMetricsNotSent.receiptOption,
            prePrinterFailed = selectPaymentMetricsNotSent.prePrinterFailed,
            prePrinterEnabled = selectPaymentMetricsNotSent.prePrinterEnabled,
            timeMetricPrint = selectPaymentMetricsNotSent.timeMetricPrint,
            timeTransaction = selectPaymentMetricsNotSent.timeTransaction,
            timeStartToWaitCard = selectPaymentMetricsNotSent.timeStartToWaitCard,
            timeWaitCardToVerifiedCard = selectPaymentMetricsNotSent.timeWaitCardToVerifiedCard,
            timeStartToVerifiedPassword = selectPaymentMetricsNotSent.timeStartToVerifiedPassword,
            timeStartToTransactionFinish = selectPaymentMetricsNotSent.timeStartToTransactionFinish,
            timeCardRemovedToVerifiedCard = selectPaymentMetricsNotSent.timeCardRemovedToVerifiedCard,
            pollingInitialDelay = selectPaymentMetricsNotSent.pollingInitialDelay,
            pollingInterval = selectPaymentMetricsNotSent.pollingInterval,
            pollingDisplayTimeout = selectPaymentMetricsNotSent.pollingDisplayTimeout,
            pollingLoopTime = selectPaymentMetricsNotSent.pollingLoopTime,
            pollingResultMessage = selectPaymentMetricsNotSent.pollingResultMessage,
            timeMetricPooling = selectPaymentMetricsNotSent.timeMetricPooling,
            embedUpdateMetrics = paymentQueries.selectUpdateMetricsByIdPayment(
                idPayment = selectPaymentMetricsNotSent.idPayment,
                mapper = ::PaymentMetricUpdateDto
            ).executeAsList(),
            embedStepMetrics = paymentQueries.selectStepsMetricsByIdPayment(
                idPayment = selectPaymentMetricsNotSent.idPayment,
                mapper = ::PaymentMetricStepDto
            ).executeAsList()
        )
    }
}
