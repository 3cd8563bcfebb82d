/*
 * Builds a SelectBeepMetricToSend row from 23 column values, given either as typed parameters or
 * as an untyped argument array. The vararg invoke checks the count, casts each slot by position
 * and hands off to the typed invoke, which passes every value by name to the constructor. The
 * array order must match the typed parameter order exactly, since slots are read only by index.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectBeepMetricToSend
import kotlin.jvm.functions.FunctionN

internal object TerminalServiceBeepQueriesImplSelectBeepMetricToSendClosure2 : FunctionN<Any> {
    /**
     * Typed entry point: the four leading columns are required, and every nullable column, null
     * included, is passed through unchanged.
     */
    fun invoke(
        idBeepCommand: String,
        idMetric: Long,
        sendToFirebase: Boolean,
        sendToNewRelic: Boolean,
        operationServiceName: String?,
        terminalServiceCommand: String?,
        timeMetricStart: Long?,
        appTerminalServiceVersion: String?,
        timeBindedService: Long?,
        appBindedVersion: String?,
        appBindedName: String?,
        appWrapperVersion: String?,
        timeout: Int?,
        beepDuration: Int?,
        beepFrequency: String?,
        operationName: String?,
        terminalServiceResult: Int?,
        errorCode: String?,
        message: String?,
        hasErrorDeliver: Boolean?,
        busySafeService: Boolean?,
        timeMetricResult: Long?,
        durationCommand: Long?,
    ): SelectBeepMetricToSend {
        return SelectBeepMetricToSend(
            idBeepCommand = idBeepCommand,
            idMetric = idMetric,
            sendToFirebase = sendToFirebase,
            sendToNewRelic = sendToNewRelic,
            operationServiceName = operationServiceName,
            terminalServiceCommand = terminalServiceCommand,
            timeMetricStart = timeMetricStart,
            appTerminalServiceVersion = appTerminalServiceVersion,
            timeBindedService = timeBindedService,
            appBindedVersion = appBindedVersion,
            appBindedName = appBindedName,
            appWrapperVersion = appWrapperVersion,
            timeout = timeout,
            beepDuration = beepDuration,
            beepFrequency = beepFrequency,
            operationName = operationName,
            terminalServiceResult = terminalServiceResult,
            errorCode = errorCode,
            message = message,
            hasErrorDeliver = hasErrorDeliver,
            busySafeService = busySafeService,
            timeMetricResult = timeMetricResult,
            durationCommand = durationCommand,
        )
    }

    /**
     * Reported to FunctionN callers; it equals the number of slots the vararg invoke reads and the
     * count it enforces.
     */
    override val arity: Int = 23

    override fun invoke(vararg args: Any?): SelectBeepMetricToSend {
        // A wrong count fails here with IllegalArgumentException before any slot is read or cast.
        require(args.size == 23) { "Expected 23 arguments" }
        // Only idMetric goes through Number.toLong(), so a boxed Int 5 or Long 5L both yield 5L.
        // Every other slot must already hold its exact type or null, so an Int in slot 6
        // (timeMetricStart) throws ClassCastException.
        return invoke(
            args[0] as String, (args[1] as Number).toLong(), args[2] as Boolean, args[3] as Boolean,
            args[4] as String?, args[5] as String?, args[6] as Long?, args[7] as String?, args[8] as Long?, args[9]
                    as String?, args[10] as String?, args[11] as String?, args[12] as Int?, args[13]
                    as Int?, args[14] as String?, args[15] as String?, args[16] as Int?, args[17]
                    as String?, args[18] as String?, args[19] as Boolean?, args[20] as Boolean?, args[21]
                    as Long?, args[22] as Long?,
        )
    }
}
