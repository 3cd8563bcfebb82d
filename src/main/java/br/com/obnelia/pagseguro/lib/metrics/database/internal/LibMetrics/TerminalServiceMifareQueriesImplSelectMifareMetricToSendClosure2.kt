/*
 * Builds a SelectMifareMetricToSend from an untyped argument array through Kotlin's FunctionN
 * interface. The vararg invoke checks the count, casts each slot to its column type in order, and
 * passes the results to the typed invoke. The typed invoke forwards every value to the
 * constructor. No state is kept between calls.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectMifareMetricToSend
import kotlin.jvm.functions.FunctionN

// Maps the 29 columns of a selected Mifare metric row to a SelectMifareMetricToSend.
internal object TerminalServiceMifareQueriesImplSelectMifareMetricToSendClosure2 : FunctionN<Any> {
    /**
     * FunctionN callers read this as the expected argument count, so it must match both the size
     * check and the number of typed parameters.
     */
    override val arity: Int
        get() = 29

    override fun invoke(vararg args: Any?): Any {
        // Rejects an array of the wrong length before any cast, so a short array fails here
        // instead of with an index error.
        if (args.size != 29) {
            throw IllegalArgumentException("Expected 29 arguments")
        }
        // Casts go by position, so swapping two slots of the same type, such as two nullable
        // String columns, silently mixes up fields. Slot 1 goes through Number.toLong(), so an Int
        // or a Long there both become a Long. Slots 0 to 3 are non-null casts and throw on null,
        // while the rest accept null. A wrong type in any slot throws ClassCastException.
        return invoke(
            args[0] as kotlin.String,
            (args[1] as kotlin.Number).toLong(),
            args[2] as kotlin.Boolean,
            args[3] as kotlin.Boolean,
            args[4] as kotlin.String?,
            args[5] as kotlin.String?,
            args[6] as kotlin.Long?,
            args[7] as kotlin.String?,
            args[8] as kotlin.Long?,
            args[9] as kotlin.String?,
            args[10] as kotlin.String?,
            args[11] as kotlin.String?,
            args[12] as kotlin.Int?,
            args[13] as kotlin.String?,
            args[14] as kotlin.String?,
            args[15] as kotlin.String?,
            args[16] as kotlin.String?,
            args[17] as kotlin.String?,
            args[18] as kotlin.Int?,
            args[19] as kotlin.String?,
            args[20] as kotlin.String?,
            args[21] as kotlin.Boolean?,
            args[22] as kotlin.Boolean?,
            args[23] as kotlin.Long?,
            args[24] as kotlin.String?,
            args[25] as kotlin.String?,
            args[26] as kotlin.String?,
            args[27] as kotlin.String?,
            args[28] as kotlin.Long?
      )
    }

    /**
     * Passes each parameter unchanged and in the same order to the constructor; only the first
     * four parameters are non-null.
     */
    operator fun invoke(
      idMifareCommand: kotlin.String,
      idMetric: kotlin.Long,
      sendToFirebase: kotlin.Boolean,
      sendToNewRelic: kotlin.Boolean,
      operationServiceName: kotlin.String?,
      terminalServiceCommand: kotlin.String?,
      timeMetricStart: kotlin.Long?,
      appTerminalServiceVersion: kotlin.String?,
      timeBindedService: kotlin.Long?,
      appBindedVersion: kotlin.String?,
      appBindedName: kotlin.String?,
      appWrapperVersion: kotlin.String?,
      timeout: kotlin.Int?,
      cardType: kotlin.String?,
      cardKeyType: kotlin.String?,
      removeMode: kotlin.String?,
      cid: kotlin.String?,
      operationName: kotlin.String?,
      terminalServiceResult: kotlin.Int?,
      errorCode: kotlin.String?,
      message: kotlin.String?,
      hasErrorDeliver: kotlin.Boolean?,
      busySafeService: kotlin.Boolean?,
      timeMetricResult: kotlin.Long?,
      srcBlockNumber: kotlin.String?,
      destBlockNumber: kotlin.String?,
      blockNumber: kotlin.String?,
      blockValue: kotlin.String?,
      durationCommand: kotlin.Long?,
    ): SelectMifareMetricToSend = SelectMifareMetricToSend(
      idMifareCommand,
      idMetric,
      sendToFirebase,
      sendToNewRelic,
      operationServiceName,
      terminalServiceCommand,
      timeMetricStart,
      appTerminalServiceVersion,
      timeBindedService,
      appBindedVersion,
      appBindedName,
      appWrapperVersion,
      timeout,
      cardType,
      cardKeyType,
      removeMode,
      cid,
      operationName,
      terminalServiceResult,
      errorCode,
      message,
      hasErrorDeliver,
      busySafeService,
      timeMetricResult,
      srcBlockNumber,
      destBlockNumber,
      blockNumber,
      blockValue,
      durationCommand,
    )
}
