/*
 * Records whether the tutorial ended with all permissions granted, along with bound app and device
 * fields, and lists entries awaiting delivery. Each entry is one insert under an idTutorialCommand
 * followed by insertTutorialMetricData with the metric id. all_permission_granted reaches the
 * mapper as a nullable Boolean, so a missing answer stays distinct from false.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface OnboardingTutorialQueries : Transacter {
  public fun insertTableTutorialMetricPermissions(
    idTutorialCommand: String,
    allPermissionGranted: Boolean?,
    timeBindedService: Long?,
    appBindedName: String?,
    serialNumberKey: String?,
    deviceModelKey: String?,
    plugPagServiceVersion: String?,
  ): Unit

  public fun insertTutorialMetricData(idTutorialCommand: String, idMetric: Long): Unit

  public fun selectLastRowIdFromTutorialMetricData(): Query<Long>

  public fun selectTutorialMetricToSend(): Query<SelectTutorialMetricToSend>

  public fun <T : Any> selectTutorialMetricToSend(mapper: (
    id_tutorial_command: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    all_permission_granted: Boolean?,
    time_binded_service: Long?,
    app_binded_name: String?,
    serial_number_key: String?,
    device_model_key: String?,
    plug_pag_service_version: String?,
  ) -> T): Query<T>
}
