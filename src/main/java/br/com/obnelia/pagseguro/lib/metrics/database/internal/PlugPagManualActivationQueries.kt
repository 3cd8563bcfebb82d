package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface PlugPagManualActivationQueries : Transacter {
  public fun insertManualActivationMetricStart(
    idActivation: String,
    applicationCode: String,
    serialNumber: String?,
    timeMetricStart: Long?,
  ): Unit

  public fun insertManualActivationMetricResult(
    idActivation: String,
    dateTime: String,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?,
  ): Unit

  public fun insertManualActivationMetricStep(
    idStepMetric: Long?,
    idActivation: String,
    activationStep: String,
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

  public fun <T : Any> selectManualActivationMetricsToSend(mapper: (
    id_metric: Long,
    metrics_status: MetricType,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    metric_time: Long?,
    id_activation: String,
    application_code: String,
    serial_number: String?,
    time_metric_start: Long?,
    date_time: String,
    result: Int?,
    error_code: String?,
    error_message: String?,
    time_metric_result: Long?,
    user_profile_saved: Boolean?,
    roll_meter_date_saved: Boolean?,
    product_initialization_successfully: Boolean?,
    pps_version: String?,
    total_time: Long?,
  ) -> T): Query<T>

  public fun resolveManualActivationMetricsWithoutStart(): Unit

  public fun resolveManualActivationMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricTableManualActivation(): Unit

  public fun selectStepsMetricsByIdActivation(idActivation: String):
      Query<TableManualActivationMetricStep>

  public fun <T : Any> selectStepsMetricsByIdActivation(idActivation: String,
      mapper: (
    id_step_metric: Long,
    id_activation: String,
    activation_step: String,
    time_metric_step: Long?,
  ) -> T): Query<T>
}
