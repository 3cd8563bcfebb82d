/*
 * Records onboarding step events and lists those awaiting delivery. Each step is written in one
 * insert under an idStepsCommand with step name, type, time and the bound app and device fields,
 * then tied to a metric id through insertStepsMetricData. The mapper receives these columns in the
 * same order as the insert, after the metric id and flags.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface OnboardingStepsQueries : Transacter {
  public fun insertTableStepsMetricEvent(
    idStepsCommand: String,
    stepName: String?,
    stepType: String?,
    stepTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?,
  ): Unit

  public fun insertStepsMetricData(idStepsCommand: String, idMetric: Long): Unit

  public fun selectLastRowIdFromStepsMetricData(): Query<Long>

  public fun selectStepsMetricToSend(): Query<SelectStepsMetricToSend>

  public fun <T : Any> selectStepsMetricToSend(mapper: (
    id_steps_command: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    stepName: String?,
    stepType: String?,
    step_time_metric: Long?,
    time_binded_service: Long?,
    app_binded_name: String?,
    serial_number_key: String?,
    device_model_key: String?,
    plug_pag_service_version: String?,
  ) -> T): Query<T>
}
