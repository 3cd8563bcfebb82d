/*
 * Records onboarding activation metrics in two halves: a start row and a result row, written
 * separately under the same idActivationCommand and then linked to a metric id. The select
 * overloads return both halves in one row with every start and result field nullable. The three
 * parameterless maintenance calls act on stored rows without taking any id.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface OnboardingActivationQueries : Transacter {
  public fun insertTableActivationStartMetric(
    idActivationCommand: String,
    activationCode: String?,
    activationName: String?,
    activationType: String?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?,
  ): Unit

  /**
   * Carries only the outcome fields; the binding and device fields come from the start insert with
   * the same idActivationCommand.
   */
  public fun insertTableActivationResultMetric(
    idActivationCommand: String,
    statusResult: String?,
    errorCode: String?,
    errorMessage: String?,
  ): Unit

  public fun insertActivationMetricData(idActivationCommand: String, idMetric: Long): Unit

  public fun selectLastRowIdFromActivationMetricData(): Query<Long>

  public fun selectActivationMetricToSend(): Query<SelectActivationMetricToSend>

  public fun <T : Any> selectActivationMetricToSend(mapper: (
    id_activation_command: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    activationCode: String?,
    activationName: String?,
    activationType: String?,
    time_binded_service: Long?,
    app_binded_name: String?,
    serial_number_key: String?,
    device_model_key: String?,
    plug_pag_service_version: String?,
    statusResult: String?,
    error_code: String?,
    error_message: String?,
  ) -> T): Query<T>

  public fun resolveActivationMetricsWithoutStart(): Unit

  public fun resolveActivationMetricsWithoutResult(): Unit

  public fun clearIncompleteMetricActivation(): Unit
}
