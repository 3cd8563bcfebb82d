/*
 * Records activation metrics for this family and lists those awaiting delivery. An activation
 * under one idActivation is built from a start insert, a result insert, any number of steps, and
 * single-value inserts for user profile, roll meter date and pooling counter, then linked to a
 * metric id. The to-send row carries no steps, so they are read separately by idActivation.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface PlugPagPagBankActivationQueries : Transacter {
  public fun insertPagBankActivationMetricStart(
    idActivation: String,
    applicationCode: String?,
    serialNumber: String?,
    timeMetricStart: Long?,
  ): Unit

  public fun insertPagBankActivationMetricResult(
    idActivation: String,
    dateTime: String?,
    result: Int?,
    errorCode: String?,
    errorMessage: String?,
    timeMetricResult: Long?,
    ppsVersion: String?,
  ): Unit

  public fun insertPagBankActivationMetricStep(
    idStepMetric: Long?,
    idActivation: String,
    activationStep: String?,
    timeMetricStep: Long?,
  ): Unit

  public fun insertPagBankActivationMetricUserProfile(
    idActivation: String,
    userProfileSaved: Boolean?,
  ): Unit

  public fun insertPagBankActivationMetricRollMeterDate(
    idActivation: String,
    rollMeterDateSaved: Boolean?,
  ): Unit

  /**
   * poolingCounter is an Int? written through its own insert, separate from the result.
   */
  public fun insertPagBankActivationMetricPoolingCounter(
    idActivation: String,
    poolingCounter: Int?,
  ): Unit

  public fun insertPagBankActivationMetricData(idActivation: String, idMetric: Long): Unit

  public fun selectLastRowIdFromPagBankActivationMetricData(): Query<Long>

  public fun selectPagBankActivationMetricsToSend(): Query<SelectPagBankActivationMetricsToSend>

  /**
   * The MetricType column reaches the mapper as metrics_status. total_time matches no insert
   * parameter, so its value is produced by the select.
   */
  public fun <T : Any> selectPagBankActivationMetricsToSend(mapper: (
    id_metric: Long,
    metrics_status: MetricType,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    metric_time: Long?,
    id_activation: String,
    applicationCode: String?,
    serial_number: String?,
    time_metric_start: Long?,
    dateTime: String?,
    result: Int?,
    error_code: String?,
    error_message: String?,
    time_metric_result: Long?,
    user_profile_saved: Boolean?,
    roll_meter_date_saved: Boolean?,
    pooling_counter: Int?,
    pps_version: String?,
    total_time: Long?,
  ) -> T): Query<T>

  public fun resolvePagBankActivationMetricsWithoutStart(): Unit

  public fun resolvePagBankActivationMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricTablePagBankActivation(): Unit

  /**
   * Returns the step rows for one idActivation; idStepMetric is non-null in the mapper even though
   * the insert accepts null.
   */
  public fun selectStepsMetricsByIdActivation(idActivation: String):
      Query<TablePagBankActivationMetricStep>

  public fun <T : Any> selectStepsMetricsByIdActivation(idActivation: String, mapper: (
      idStepMetric: Long,
      idActivation: String,
      activationStep: String?,
      timeMetricStep: Long?
  ) -> T): Query<T>
}
