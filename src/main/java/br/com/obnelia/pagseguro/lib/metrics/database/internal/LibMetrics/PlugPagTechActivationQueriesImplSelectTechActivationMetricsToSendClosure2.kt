/*
 * Turns 24 row values into a SelectTechActivationMetricsToSend, either through typed parameters or
 * as a FunctionN taking an untyped argument array. The untyped path checks the count, casts each
 * slot by position and forwards to the typed invoke, which hands the values to the constructor in
 * the same order.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTechActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import kotlin.jvm.functions.FunctionN

internal object PlugPagTechActivationQueriesImplSelectTechActivationMetricsToSendClosure2 : FunctionN<SelectTechActivationMetricsToSend> {
  /**
   * Reports 24 to FunctionN callers, the same count the vararg invoke demands.
   */
  override val arity: Int
    get() = 24

  fun invoke(
    idMetric: Long,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?,
    idTechActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
    simCard: String?,
    commType: String?,
    operatorName: String?,
    technicianName: String?,
    serviceOrderNumber: String?,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    userProfileSaved: Boolean?,
    rollMeterDateSaved: Boolean?,
    poolingCounter: Int?,
    ppsVersion: String?,
    techActivationTimeStartToResult: Long?
  ): SelectTechActivationMetricsToSend = SelectTechActivationMetricsToSend(
    idMetric,
    metricType,
    sendToNewRelic,
    sendToFirebase,
    metricTime,
    idTechActivation,
    applicationCode,
    serialNumber,
    timeMetricStart,
    simCard,
    commType,
    operatorName,
    technicianName,
    serviceOrderNumber,
    dateTime,
    result,
    errorCode,
    errorMessage,
    timeMetricResult,
    userProfileSaved,
    rollMeterDateSaved,
    poolingCounter,
    ppsVersion,
    techActivationTimeStartToResult
  )

  override fun invoke(vararg args: Any?): SelectTechActivationMetricsToSend {
    // Any other count fails here with IllegalArgumentException before a cast is tried.
    require(args.size == 24) { "Expected 24 arguments" }
    // Slot 0 accepts any Number, so an Int 5 becomes 5L; every other slot needs its exact boxed
    // type, so a Long in an Int? slot such as 15 fails the cast, and null in slot 0, 1, 2, 3 or 5
    // fails too.
    return invoke(
      (args[0] as Number).toLong(),
      args[1] as MetricType,
      args[2] as Boolean,
      args[3] as Boolean,
      args[4] as Long?,
      args[5] as String,
      args[6] as String?,
      args[7] as String?,
      args[8] as Long?,
      args[9] as String?,
      args[10] as String?,
      args[11] as String?,
      args[12] as String?,
      args[13] as String?,
      args[14] as String?,
      args[15] as Int?,
      args[16] as String?,
      args[17] as String?,
      args[18] as Long?,
      args[19] as Boolean?,
      args[20] as Boolean?,
      args[21] as Int?,
      args[22] as String?,
      args[23] as Long?
    )
  }
}
