/*
 * Stores generic InfoSis metrics and lists those awaiting delivery. Rows are written under an
 * idInfoSisGenericMetric and linked to a metric id with insertInfoSisGenericMetricData. They are
 * read back through either select overload, where the mapper also gets the two send flags as
 * non-null Booleans.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface InfoSisGenericMetricQueries : Transacter {
  /**
   * result is a nullable Long here, unlike the String result of analysis metrics, so mappers for
   * the two families are not interchangeable.
   */
  public fun insertTableInfoSisGenericMetric(
    idInfoSisGenericMetric: String,
    timeMetric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    name: String?,
    result: Long?,
    errorMessage: String?,
    errorCode: String?,
    additionalData: String?,
    runningCommand: Long?,
  ): Unit

  public fun insertInfoSisGenericMetricData(idInfoSisGenericMetric: String, idMetric: Long): Unit

  public fun selectLastRowIdFromInfoSisGenericMetricData(): Query<Long>

  public fun selectInfoSisGenericMetricToSend(): Query<SelectInfoSisGenericMetricToSend>

  public fun <T : Any> selectInfoSisGenericMetricToSend(mapper: (
    id_info_sis_generic_metric: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    time_metric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    name: String?,
    result: Long?,
    error_message: String?,
    error_code: String?,
    additional_data: String?,
    running_command: Long?,
  ) -> T): Query<T>
}
