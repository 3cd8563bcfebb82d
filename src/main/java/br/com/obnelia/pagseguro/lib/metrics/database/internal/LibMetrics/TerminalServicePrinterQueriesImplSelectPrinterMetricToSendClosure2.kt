/*
 * Turns one row of 26 column values into a SelectPrinterMetricToSend by passing each value, in
 * order, to its constructor. The object implements Kotlin's FunctionN, the function type used for
 * more than 22 parameters, so it can serve as a single function value of arity 26. The typed
 * invoke builds the result. The vararg invoke checks the argument count, casts each slot by its
 * position and delegates to the typed invoke.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPrinterMetricToSend
import kotlin.jvm.functions.FunctionN

internal object TerminalServicePrinterQueriesImplSelectPrinterMetricToSendClosure2 : FunctionN<SelectPrinterMetricToSend> {
  /**
   * This value must match both the count checked in the vararg invoke and the number of parameters
   * in the typed invoke.
   */
  public override val arity: Int
    get() = 26

  public operator fun invoke(
    idPrinterCommand: String,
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
    printerPath: String?,
    printerResult: Int?,
    printerMessage: String?,
    printerErrorCode: String?,
    printerStep: Int?,
    fileSize: Long?,
    operationName: String?,
    terminalServiceResult: Int?,
    errorCode: String?,
    message: String?,
    hasErrorDeliver: Boolean?,
    busySafeService: Boolean?,
    timeMetricResult: Long?,
    durationCommand: Long?,
  ): SelectPrinterMetricToSend = SelectPrinterMetricToSend(
    idPrinterCommand,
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
    printerPath,
    printerResult,
    printerMessage,
    printerErrorCode,
    printerStep,
    fileSize,
    operationName,
    terminalServiceResult,
    errorCode,
    message,
    hasErrorDeliver,
    busySafeService,
    timeMetricResult,
    durationCommand
  )

  /**
   * Casts go strictly by position: slot 0 is idPrinterCommand and slot 25 is durationCommand. A
   * value of the wrong type in any slot throws ClassCastException, and a null in slots 0 to 3
   * fails their non-null casts.
   */
  public override operator fun invoke(vararg parameters: Any?): SelectPrinterMetricToSend {
    // Passing 25 or 27 values throws IllegalArgumentException with this message before any cast
    // runs.
    require(parameters.size == 26) { "Expected 26 arguments" }
    // Only slot 1 goes through Number.toLong(), so an Int 7 there becomes 7L. The other nullable
    // Long slots cast directly, so an Int in any of them would throw.
    return invoke(
      parameters[0] as String,
      (parameters[1] as Number).toLong(),
      parameters[2] as Boolean,
      parameters[3] as Boolean,
      parameters[4] as String?,
      parameters[5] as String?,
      parameters[6] as Long?,
      parameters[7] as String?,
      parameters[8] as Long?,
      parameters[9] as String?,
      parameters[10] as String?,
      parameters[11] as String?,
      parameters[12] as String?,
      parameters[13] as Int?,
      parameters[14] as String?,
      parameters[15] as String?,
      parameters[16] as Int?,
      parameters[17] as Long?,
      parameters[18] as String?,
      parameters[19] as Int?,
      parameters[20] as String?,
      parameters[21] as String?,
      parameters[22] as Boolean?,
      parameters[23] as Boolean?,
      parameters[24] as Long?,
      parameters[25] as Long?
    )
  }
}
