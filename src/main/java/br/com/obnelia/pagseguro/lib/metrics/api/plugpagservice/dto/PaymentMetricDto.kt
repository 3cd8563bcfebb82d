/*
 * Turns one payment's recorded measurements into analytics events for two destinations. The data
 * class holds flat, mostly nullable fields grouped by payment phase. Each attributesOf method
 * projects one group into a string-keyed map through createMap, which stamps the payment id into
 * every map. generateNewRelicMetricEvents merges all groups into a single PAYMENT_METRIC event.
 * generateFirebaseMetricEvents emits one event per group in a fixed order, plus one event per
 * embedded step and update record, which build their own maps.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dto

import br.com.obnelia.pagseguro.lib.metrics.api.common.dto.BaseMetricDataDto
import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * Immutable snapshot of one payment's metrics. idMetric, sendToNewRelic and sendToFirebase
 * override members of BaseMetricDataDto, and the two generate methods implement its event
 * contract. Nullable fields are copied into the maps unchanged, so a missing value becomes an
 * entry with a null value rather than an absent key.
 */
data class PaymentMetricDto(
    override val idMetric: Long,
    val metricType: MetricType?,
    override val sendToNewRelic: Boolean,
    override val sendToFirebase: Boolean,
    val metricTime: Long?,

    val idPayment: String,
    val type: Int?,
    val amount: Int?,
    val installmentType: Int?,
    val installments: Int?,
    val userReference: String?,
    val printReceipt: Boolean?,
    val printerDialogMaxTimeShowPopUp: Int?,
    val paymentCarne: Boolean?,
    val timeMetricStart: Long?,
    //SDK Metrics (Library)
    val appPlugPagServiceVersion: String?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val runningCommand: Int?,
    val appWrapperVersion: String?,
    val appName: String?,
    val appVersion: String?,

    val amountTransactionResult: String?,
    val originalAmount: Int?,
    val cardApplication: String?,
    val cardBrand: String?,
    val date: String?,
    val message: String?,
    val terminalSn: String?,
    val time: String?,
    val transactionCode: String?,
    val transactionId: String?,
    val userReferenceTransactionResult: String?,
    val carrierName: String?,
    val paymentType: String?,
    val installmentsTransactionResult: String?,
    val errorCode: String?,
    val result: Int?,
    val readerModel: String?,
    val cardHolderNameExt: String?,
    val cardHolder: String?,
    val cardBin: String?,
    val accountBalance: String?,
    val cardHolderName: String?,
    val hostNsu: String?,
    val label: String?,
    val nsu: String?,
    val autoCode: String?,
    val buyerName: String?,
    val appIdentification: String?,
    val cardHash: String?,
    val typeTransaction: String?,
    val preAutoDueDate: String?,
    val partialPayPartiallyAuthorizedAmount: String?,
    val partialPayRemainingAmount: String?,

    val timeMetricResult: Long?,
    val batteryLevel: Double?,
    val hsmKeyExchanged: Int?,
    val idSimCard: String?,
    val nsuTerminal: String?,
    val operatorName: String?,
    val captureMode: String?,
    val tcpCommState: String?,
    val modemConnState: String?,
    val connChannel: String?,
    val ppError: Int?,
    val aError: Int?,
    val bcError: Int?,
    val bcFunc: String?,
    val linuxError: Int?,
    val libSwitchError: Int?,
    val switchError: Int?,
    val mobileError: Int?,
    val acquirerError: Int?,
    val terminalKeyIndex: String?,
    val terminalKey: String?,
    val timeMetricTerminalError: Long?,
    val printerResult: Int?,
    val printerErrorMessage: String?,
    val printerErrorCode: String?,
    val resultEstablishment: Int?,
    val errorCodeEstablishment: String?,
    val errorMessageEstablishment: String?,
    val ppPhoneNumber: String?,
    val receiptOption: String?,
    val prePrinterFailed: Boolean?,
    val prePrinterEnabled: Boolean?,
    val timeMetricPrint: Long?,
    val timeTransaction: Long?,
    val timeStartToWaitCard: Long?,
    val timeWaitCardToVerifiedCard: Long?,
    val timeStartToVerifiedPassword: Long?,
    val timeStartToTransactionFinish: Long?,
    val timeCardRemovedToVerifiedCard: Long?,
    val pollingInitialDelay: Int?,
    val pollingInterval: Int?,
    val pollingDisplayTimeout: Int?,
    val pollingLoopTime: Int?,
    val pollingResultMessage: String?,
    val timeMetricPooling: Long?,

    val embedUpdateMetrics: List<EmbedUpdateMetric>,
    val embedStepMetrics: List<EmbedStepMetric>
) : BaseMetricDataDto() {
    // Event names used by the two generate methods; internal makes them visible across the module
    // but not outside it.
    internal companion object {
        /**
         * The only name used on the New Relic path, which sends one merged event.
         */
        const val EVENT_NAME_PAYMENT = "PAYMENT_METRIC"

        /**
         * The names from here down are used only by the Firebase path, one per attribute group or
         * embedded record kind.
         */
        const val EVENT_NAME_PAYMENT_DEFAULT = "PAYMENT_DEFAULT"
        const val EVENT_NAME_PAYMENT_START = "PAYMENT_START"
        const val EVENT_NAME_PAYMENT_UPDATE = "PAYMENT_UPDATE"
        const val EVENT_NAME_PAYMENT_METRICS = "PAYMENT_METRICS"
        const val EVENT_NAME_PAYMENT_METRICS_ERROR = "PAYMENT_METRICS_ERROR"
        const val EVENT_NAME_PAYMENT_METRICS_KEYS = "PAYMENT_METRICS_KEYS"
        const val EVENT_NAME_PAYMENT_METRICS_STEPS = "PAYMENT_METRICS_STEPS"
        const val EVENT_NAME_PAYMENT_METRICS_POLLING = "PAYMENT_METRICS_POLLING"
        const val EVENT_NAME_PAYMENT_PRINTER = "PAYMENT_PRINTER"
        const val EVENT_NAME_PAYMENT_RESULT = "PAYMENT_RESULT"
        const val EVENT_NAME_PAYMENT_RESULT_INFO = "PAYMENT_RESULT_INFO"
        const val EVENT_NAME_PAYMENT_RESULT_PARTIAL = "PAYMENT_RESULT_PARTIAL"
        /**
         * The constant is named PAYMENT_TIME, but the event goes out under the string
         * PAYMENT_RESULT_TIME.
         */
        const val EVENT_NAME_PAYMENT_TIME = "PAYMENT_RESULT_TIME"
    }
    // Returns a one-element list. Groups are merged with putAll in the order listed, so a later
    // group overwrites any key it shares with an earlier one. ID_TRANSACTION holds the same
    // idPayment in every group, so its overwrite is harmless. Time, however, ends as
    // timeMetricPooling, because polling comes after start (timeMetricStart) and result
    // (timeMetricResult). PP_PAYMENT_TYPE ends as the String paymentType from the result group,
    // not the Int type from the start group. Embedded step and update records are not part of this
    // event.
    override fun generateNewRelicMetricEvents(): List<MetricEvent> {
        return buildList {
            val allAttributes: Map<String, Any?> = buildMap {
                putAll(attributesOfDefault())
                // Its Time and PP_PAYMENT_TYPE entries are replaced by later groups in this merge.
                putAll(attributesOfStart())
                // Reordering these calls changes which value wins for a duplicated key. For
                // example, moving this line below attributesOfPolling would make Time carry
                // timeMetricResult.
                putAll(attributesOfMetricResult())
                putAll(attributesOfMetricResultInfo())
                putAll(attributesOfMetricResultPartial())
                putAll(attributesOfPaymentData())
                putAll(attributesOfPaymentError())
                putAll(attributesOfPaymentKeys())
                putAll(attributesOfPrinter())
                // Start and result times are not lost, because attributesOfTransactionTime below
                // re-adds them under PP_TIME_METRIC_START and PP_TIME_RESULT.
                putAll(attributesOfPolling())
                putAll(attributesOfTransactionTime())
            }

            // All attributes travel in this single event, so its size grows with every field added
            // to any group.
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT,
                    attributes = allAttributes
                )
            )
        }
    }

    // Emits every group as its own event, so keys that collide in the merged New Relic map, such
    // as Time and PP_PAYMENT_TYPE, keep separate values here. The list holds 11 fixed events plus
    // one per step and one per update; with 3 step metrics and 2 update metrics it holds 16. Each
    // group event is added even when all its fields are null, in which case it carries
    // ID_TRANSACTION and null-valued keys.
    override fun generateFirebaseMetricEvents(): List<MetricEvent> {
        return buildList {
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_DEFAULT,
                    attributes = attributesOfDefault()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_START,
                    attributes = attributesOfStart()
                )
            )

            // Step events come before update events, even though the constructor declares updates
            // first; each list keeps its own order, and an empty list adds nothing.
            addAll(
                embedStepMetrics.map {
                    MetricEvent(
                        eventName = EVENT_NAME_PAYMENT_METRICS_STEPS,
                        attributes = it.attributes()
                    )
                }
            )

            // Each update record becomes a separate PAYMENT_UPDATE event carrying that record's
            // own idPayment.
            addAll(
                embedUpdateMetrics.map {
                    MetricEvent(
                        eventName = EVENT_NAME_PAYMENT_UPDATE,
                        attributes = it.attributes()
                    )
                }
            )

            // From here the order is data, error, keys, polling, printer, result, info, partial,
            // time. This differs from the New Relic merge order, but only list position is
            // affected, since nothing is merged here.
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_METRICS,
                    attributes = attributesOfPaymentData()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_METRICS_ERROR,
                    attributes = attributesOfPaymentError()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_METRICS_KEYS,
                    attributes = attributesOfPaymentKeys()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_METRICS_POLLING,
                    attributes = attributesOfPolling()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_PRINTER,
                    attributes = attributesOfPrinter()
                )
            )

            // Here Time is timeMetricResult, which the merged New Relic event does not keep under
            // that key.
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_RESULT,
                    attributes = attributesOfMetricResult()
                )
            )
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_RESULT_INFO,
                    attributes = attributesOfMetricResultInfo()
                )
            )

            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_RESULT_PARTIAL,
                    attributes = attributesOfMetricResultPartial()
                )
            )

            // Last event in the list; it repeats timeMetricStart and timeMetricResult, which were
            // already sent as Time in the start and result events.
            add(
                MetricEvent(
                    eventName = EVENT_NAME_PAYMENT_TIME,
                    attributes = attributesOfTransactionTime()
                )
            )
        }
    }

    // Library and host-app version fields; runningCommand is an Int passed through unchanged.
    internal fun attributesOfDefault(): Map<String, Any?> {
        return createMap(
            "AppPlugPagServiceVersion" to appPlugPagServiceVersion,
            "AppBindedVersion" to appBindedVersion,
            "AppBindedName" to appBindedName,
            "RunningCommand" to runningCommand,
            "AppWrapperVersion" to appWrapperVersion
        )
    }

    // Request parameters as given when the payment begins; Time here is timeMetricStart, and
    // PP_PAYMENT_TYPE is the Int type.
    internal fun attributesOfStart(): Map<String, Any?> {
        return createMap(
            "PP_PAYMENT_TYPE" to type,
            "PP_PAYMENT_AMOUNT" to amount,
            "PP_PAYMENT_INSTALLMENT_TYPE" to installmentType,
            "PP_PAYMENT_INSTALLMENTS" to installments,
            "PP_PAYMENT_USER_REFERENCE" to userReference,
            "PP_PRINT_RECEIPT" to printReceipt,
            "PP_PRINTER_DIALOG_MAX_TIME_SHOW_POPUP" to printerDialogMaxTimeShowPopUp,
            "Time" to timeMetricStart,
            "PP_PAYMENT_CARNE" to paymentCarne,
            "PP_APP_NAME" to appName,
            "PP_APP_VERSION" to appVersion
        )
    }

    // Card and authorization details from the transaction result; none of these keys collide with
    // other groups in the merged event.
    internal fun attributesOfMetricResultInfo(): Map<String, Any?> {
        return createMap(
            "PP_READER_MODEL" to readerModel,
            "PP_CARD_HOLDER_NAME_EXT" to cardHolderNameExt,
            "PP_CARD_HOLDER" to cardHolder,
            "PP_CARD_BIN" to cardBin,
            "PP_ACCOUNT_BALANCE" to accountBalance,
            "PP_CARD_HOLDER_NAME" to cardHolderName,
            "PP_HOST_NSU" to hostNsu,
            "PP_LABEL" to label,
            "PP_NSU" to nsu,
            "PP_AUTO_CODE" to autoCode,
            "PP_BUYER_NAME" to buyerName,
            "PP_APP_IDENTIFICATION" to appIdentification,
            "PP_CARD_HASH" to cardHash,
            "PP_TYPE_TRANSACTION" to typeTransaction,
            "PRE_AUTO_DUE_DATE" to preAutoDueDate
        )
    }

    // Partial-payment amounts, passed on as the strings they are held as.
    internal fun attributesOfMetricResultPartial(): Map<String, Any?> {
        return createMap(
            "PP_PARTIAL_PAY_AUTHORIZED_AMOUNT" to partialPayPartiallyAuthorizedAmount,
            "PP_PARTIAL_PAY_REMAINING_AMOUNT" to partialPayRemainingAmount
        )
    }

    // Core outcome of the transaction. It supplies the only PP_ERROR_CODE and PP_RESULT in the
    // merged event, and its Time is timeMetricResult. Its PP_PAYMENT_TYPE is the String
    // paymentType, which shares a key with the Int type in the start group.
    internal fun attributesOfMetricResult(): Map<String, Any?> {
        return createMap(
            "AMOUNT_TRANSACTION_RESULT" to amountTransactionResult,
            "PP_ORIGINAL_AMOUNT" to originalAmount,
            "PP_CARD_APPLICATION" to cardApplication,
            "PP_CARD_BRAND" to cardBrand,
            "PP_DATE" to date,
            "PP_MESSAGE" to message,
            "PP_TERMINAL_SN" to terminalSn,
            "PP_TIME" to time,
            "PP_TRANSACTION_CODE" to transactionCode,
            "PP_TRANSACTION_ID" to transactionId,
            "USER_REFERENCE_TRANSACTION_RESULT" to userReferenceTransactionResult,
            "CARRIER_NAME" to carrierName,
            "PP_PAYMENT_TYPE" to paymentType,
            "INSTALLMENTS_TRANSACTION_RESULT" to installmentsTransactionResult,
            "PP_ERROR_CODE" to errorCode,
            "PP_RESULT" to result,
            "Time" to timeMetricResult
        )
    }

    // Error codes from several layers, each an independent nullable field; these keys use
    // camelCase rather than the PP_ prefix of other groups.
    internal fun attributesOfPaymentError(): Map<String, Any?> {
        return createMap(
            "ppError" to ppError,
            "aError" to aError,
            "bcError" to bcError,
            "bcFunc" to bcFunc,
            "linuxError" to linuxError,
            "libSwitchError" to libSwitchError,
            "switchError" to switchError,
            "mobileError" to mobileError,
            "acquirerError" to acquirerError
        )
    }

    // Device and connectivity state; tcpCommState is emitted under the key tcpConnState, so
    // consumers must query that spelling.
    internal fun attributesOfPaymentData(): Map<String, Any?> {
        return createMap(
            "batteryLevel" to batteryLevel,
            "hsmKeyExchanged" to hsmKeyExchanged,
            "idSimCard" to idSimCard,
            "NSUTerminal" to nsuTerminal,
            "operatorName" to operatorName,
            "captureMode" to captureMode,
            "tcpConnState" to tcpCommState,
            "modemConnState" to modemConnState,
            "connChannel" to connChannel
        )
    }

    // Terminal key fields passed through as held, with no transformation in this class.
    internal fun attributesOfPaymentKeys(): Map<String, Any?> {
        return createMap(
            "terminalKey" to terminalKey,
            "terminalKeyIndex" to terminalKeyIndex
        )
    }

    // QR code polling settings and outcome; its Time is timeMetricPooling, which wins the Time key
    // in the merged New Relic event.
    internal fun attributesOfPolling(): Map<String, Any?> {
        return createMap(
            "QrCodePollingInitialDelay" to pollingInitialDelay,
            "QrCodePollingInterval" to pollingInterval,
            "QrCodePollingDisplayTimeout" to pollingDisplayTimeout,
            "QrCodePollingLoopTime" to pollingLoopTime,
            "QrCodePollingResultMessage" to pollingResultMessage,
            "Time" to timeMetricPooling
        )
    }

    // Printing outcome, with the Establishment fields kept under their own keys. PP_ERROR_MESSAGE
    // here is printerErrorMessage, which matches a key name in EmbedUpdateMetric but never shares
    // a map with it.
    internal fun attributesOfPrinter(): Map<String, Any?> {
        return createMap(
            "PP_PRINTER_RESULT" to printerResult,
            "PP_ERROR_MESSAGE" to printerErrorMessage,
            "PP_PRINTER_ERROR_CODE" to printerErrorCode,
            "PP_RESULT_ESTABLISHMENT" to resultEstablishment,
            "PP_ERROR_CODE_ESTABLISHMENT" to errorCodeEstablishment,
            "PP_ERROR_MESSAGE_ESTABLISHMENT" to errorMessageEstablishment,
            "PP_PHONE_NUMBER" to ppPhoneNumber,
            "PP_RECEIPT_OPTION" to receiptOption,
            "PP_PRE_PRINTER_FAILED" to prePrinterFailed,
            "PP_PRE_PRINTER_ENABLED" to prePrinterEnabled
        )
    }

    // Durations and timestamps under distinct PP_TIME_ keys, so this group keeps the start and
    // result times that the shared Time key loses in the merge.
    internal fun attributesOfTransactionTime(): Map<String, Any?> {
        return createMap(
            "PP_TIME_TRANSACTION" to timeTransaction,
            "PP_TIME_METRIC_START" to timeMetricStart,
            "PP_TIME_RESULT" to timeMetricResult,
            "PP_TIME_START_TO_WAIT_CARD" to timeStartToWaitCard,
            "PP_TIME_WAIT_CARD_TO_VERIFIED_CARD" to timeWaitCardToVerifiedCard,
            "PP_TIME_START_TO_VERIFIED_PASSWORD" to timeStartToVerifiedPassword
        )
    }

    // Every attribute group carries the payment id so events can be correlated.
    internal fun createMap(vararg pairs: Pair<String, Any?>): Map<String, Any?> {
        // buildMap returns a read-only map that keeps insertion order, so ID_TRANSACTION is always
        // the first entry.
        return buildMap {
            put("ID_TRANSACTION", idPayment)
            // Pairs go in after the id, so a pair keyed ID_TRANSACTION would replace it, and a
            // later duplicate pair replaces an earlier one.
            putAll(pairs)
        }
    }

    // One progress update recorded during a payment, emitted only as a PAYMENT_UPDATE Firebase
    // event. All its fields are private and are read only through attributes().
    class EmbedUpdateMetric(
        private val idUpdateMetric: Long,
        private val idPayment: String,
        private val action: String?,
        private val eventCode: Int?,
        private val message: String?,
        private val result: Int?,
        private val printerStep: Int?,
        private val errorCode: String?,
        private val errorMessage: String?,
        private val timeMetricUpdate: Long?
    ) {
        /**
         * Builds the map with mapOf rather than createMap, so ID_TRANSACTION comes from this
         * record's own idPayment, not from the enclosing payment.
         */
        fun attributes(): Map<String, Any?> {
            return mapOf(
                "ID_TRANSACTION" to idPayment,
                "PP_ACTION" to action,
                "PP_CODE" to eventCode,
                "PP_MESSAGE" to message,
                "PP_RESULT" to result,
                "PP_STEP" to printerStep,
                "PP_ERROR_CODE" to errorCode,
                "PP_ERROR_MESSAGE" to errorMessage,
                "Time" to timeMetricUpdate
            )
        }
    }

    // One named transaction step with its time, emitted only as a PAYMENT_METRICS_STEPS Firebase
    // event.
    class EmbedStepMetric(
        private val idStepMetric: Long,
        private val idPayment: String,
        private val transactionStep: String?,
        private val timeMetricStep: Long?
    ) {
        /**
         * Same approach as EmbedUpdateMetric: uses its own idPayment, and Time comes from
         * timeMetricStep.
         */
        fun attributes(): Map<String, Any?> {
            return mapOf(
                "ID_TRANSACTION" to idPayment,
                "transactionStep" to transactionStep,
                "Time" to timeMetricStep
            )
        }
    }
}
