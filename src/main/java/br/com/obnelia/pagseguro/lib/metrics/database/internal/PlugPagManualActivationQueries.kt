/*
 * Records manual activation metrics and lists those awaiting delivery. One activation, identified
 * by idActivation, is assembled from several inserts: start, result, any number of steps, and
 * single-flag rows for user profile, roll meter date and product initialization, then linked to a
 * metric id. The to-send select carries no step fields, so steps are fetched separately by
 * idActivation.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface PlugPagManualActivationQueries : Transacter {
  public fun insertManualActivationMetricStart(
    idActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
  ): Unit

  public fun insertManualActivationMetricResult(
    idActivation: String,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?,
  ): Unit

  /**
   * idStepMetric may be null on insert yet comes back as a non-null id_step_metric from
   * selectStepsMetricsByIdActivation.
   */
  public fun insertManualActivationMetricStep(
    idStepMetric: Long?,
    idActivation: String,
    activationStep: String?,
    timeMetricStep: Long?,
  ): Unit

  public fun insertManualActivationMetricUserProfile(
    idActivation: String,
    userProfileSaved: Boolean?,
  ): Unit

  public fun insertManualActivationMetricRollMeterDate(
    idActivation: String,
    rollMeterDateSaved: Boolean?,
  ): Unit

  public fun insertManualActivationMetricProductInitialization(
    idActivation: String,
    productInitializationSuccessfully: Boolean?,
  ): Unit

  public fun insertManualActivationMetricData(idActivation: String, idMetric: Long): Unit

  public fun selectLastRowIdFromManualActivationMetricData(): Query<Long>

  public fun selectManualActivationMetricsToSend(): Query<SelectManualActivationMetricsToSend>

  /**
   * The shared metric columns come first, with sendToNewRelic before sendToFirebase, then
   * idActivation. manualActivationTimeStartToResult matches no insert parameter here, so its value
   * comes from the select itself.
   */
  public fun <T : Any> selectManualActivationMetricsToSend(
    mapper: (
    idMetric: Long,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?,
    idActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    userProfileSaved: Boolean?,
    rollMeterDateSaved: Boolean?,
    productInitializationSuccessfully: Boolean?,
    ppsVersion: String?,
    manualActivationTimeStartToResult: Long?
  ) -> T): Query<T>

  /**
   * Takes no arguments, so it applies to all stored manual activations at once; the same holds for
   * the two maintenance calls below.
   */
  public fun resolveManualActivationMetricsWithoutStart(): Unit

  public fun resolveManualActivationMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricTableManualActivation(): Unit

  public fun selectStepsMetricsByIdActivation(idActivation: String):
      Query<TableManualActivationMetricStep>

  public fun <T : Any> selectStepsMetricsByIdActivation(idActivation: String,
      mapper: (
    id_step_metric: Long,
    id_activation: String,
    activationStep: String?,
    time_metric_step: Long?,
  ) -> T): Query<T>
}
