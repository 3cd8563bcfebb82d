/*
 * Records two metric families and lists what awaits delivery: activations keyed by
 * idTechActivation and activation prints keyed by idTechActivationPrint. Each family has a start
 * insert, a result insert and a link to a metric id, plus its own to-send select and three
 * parameterless maintenance calls. Steps and the extra single-value rows belong only to the
 * activation family, and steps are read separately by idTechActivation.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

public interface PlugPagTechActivationQueries : Transacter {
  public fun insertTechActivationMetricStart(
    idTechActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
  ): Unit

  /**
   * Compared with the other activation result inserts, this one also takes simCard, commType,
   * operatorName, technicianName and serviceOrderNumber.
   */
  public fun insertTechActivationMetricResult(
    idTechActivation: String,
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
    ppsVersion: String?,
  ): Unit

  /**
   * Called once per step; idStepMetric may be null here but is non-null when read through
   * selectStepsMetricsByIdTechActivation.
   */
  public fun insertTechActivationMetricStep(
    idStepMetric: Long?,
    idTechActivation: String,
    techActivationStep: String?,
    timeMetricStep: Long?,
  ): Unit

  public fun insertTechActivationMetricUserProfile(
    idTechActivation: String,
    userProfileSaved: Boolean?,
  ): Unit

  public fun insertTechActivationMetricRollMeterDate(
    idTechActivation: String,
    rollMeterDateSaved: Boolean?,
  ): Unit

  public fun insertTechActivationMetricPoolingCounter(
    idTechActivation: String,
    poolingCounter: Int?,
  ): Unit

  /**
   * Requires the metric id as a non-null Long, so the metric row must exist before linking.
   */
  public fun insertTechActivationMetricData(idTechActivation: String, idMetric: Long): Unit

  public fun selectLastRowIdFromTechActivationMetricData(): Query<Long>

  public fun selectTechActivationMetricsToSend(): Query<SelectTechActivationMetricsToSend>

  /**
   * The shared metric columns come first, with sendToNewRelic before sendToFirebase.
   * techActivationTimeStartToResult matches no insert parameter, so its value comes from the
   * select.
   */
  public fun <T : Any> selectTechActivationMetricsToSend(mapper: (idMetric: Long, metricType: MetricType, sendToNewRelic: Boolean, sendToFirebase: Boolean, metricTime: Long?, idTechActivation: String, applicationCode: String?, serialNumber: String?, timeMetricStart: Long?, simCard: String?, commType: String?, operatorName: String?, technicianName: String?, serviceOrderNumber: String?, dateTime: String?, result: Int?, errorCode: String?, errorMessage: String?, timeMetricResult: Long?, userProfileSaved: Boolean?, rollMeterDateSaved: Boolean?, poolingCounter: Int?, ppsVersion: String?, techActivationTimeStartToResult: Long?) -> T): Query<T>

  /**
   * Takes no arguments, so it applies to all stored activations at once, as do the two maintenance
   * calls below it.
   */
  public fun resolveTechActivationMetricsWithoutStart(): Unit

  public fun resolveTechActivationMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricTableTechActivation(): Unit

  public fun selectStepsMetricsByIdTechActivation(idTechActivation: String):
      Query<TableTechActivationMetricStep>

  public fun <T : Any> selectStepsMetricsByIdTechActivation(idTechActivation: String, mapper: (
    idStepMetric: Long,
    idTechActivation: String,
    techActivationStep: String?,
    timeMetricStep: Long?
  ) -> T): Query<T>

  /**
   * Print metrics use their own idTechActivationPrint and repeat serviceOrderNumber and
   * serialNumber. No idTechActivation appears here, so nothing in these signatures ties a print to
   * an activation except shared field values.
   */
  public fun insertTechActivationPrintMetricStart(
    idTechActivationPrint: String,
    serviceOrderNumber: String?,
    ppsVersion: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
  ): Unit

  /**
   * step is an Int? here, unlike the String? step names of the activation step rows.
   */
  public fun insertTechActivationPrintMetricResult(
    idTechActivationPrint: String,
    result: Int?,
    message: String?,
    errorCode: String?,
    step: Int?,
    timeMetricResult: Long?,
  ): Unit

  public fun insertTechActivationPrintMetricData(idTechActivationPrint: String, idMetric: Long):
      Unit

  public fun selectLastRowIdFromTechActivationPrintMetricData(): Query<Long>

  public fun selectTechActivationPrintMetricsToSend():
      Query<SelectTechActivationPrintMetricsToSend>

  /**
   * As in PlugPagPagBankActivationQueries, MetricType arrives as metrics_status. total_time
   * matches no insert parameter, so the select produces it.
   */
  public fun <T : Any> selectTechActivationPrintMetricsToSend(mapper: (
    id_metric: Long,
    metrics_status: MetricType,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    metric_time: Long?,
    id_tech_activation_print: String,
    serviceOrderNumber: String?,
    pps_version: String?,
    serial_number: String?,
    time_metric_start: Long?,
    result: Int?,
    message: String?,
    error_code: String?,
    step: Int?,
    time_metric_result: Long?,
    total_time: Long?,
  ) -> T): Query<T>

  /**
   * Takes no id, so it covers every stored print metric at once, as do the two calls below.
   */
  public fun resolveTechActivationPrintMetricsWithoutStart(): Unit

  public fun resolveTechActivationPrintMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricTableTechActivationPrinter(): Unit
}
