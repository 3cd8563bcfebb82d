/*
 * Records onboarding button events and lists those awaiting delivery. Each event is a single
 * insert under an idButtonsCommand carrying button name, type, time and the bound app and device
 * fields. insertButtonsMetricData then ties it to a metric id, and there are no resolve or clear
 * calls in this group.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface OnboardingButtonsQueries : Transacter {
  public fun insertTableButtonsMetricEvent(
    idButtonsCommand: String,
    buttonName: String?,
    buttonType: String?,
    buttonTimeMetric: Long?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?,
  ): Unit

  /**
   * idMetric must be non-null, so the metric row's id is fetched before this call.
   */
  public fun insertButtonsMetricData(idButtonsCommand: String, idMetric: Long): Unit

  public fun selectLastRowIdFromButtonsMetricData(): Query<Long>

  public fun selectButtonsMetricToSend(): Query<SelectButtonsMetricToSend>

  public fun <T : Any> selectButtonsMetricToSend(mapper: (
    id_buttons_command: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    buttonName: String?,
    buttonType: String?,
    button_time_metric: Long?,
    time_binded_service: Long?,
    app_binded_name: String?,
    serial_number_key: String?,
    device_model_key: String?,
    plug_pag_service_version: String?,
  ) -> T): Query<T>
}
