/*
 * Records analysis-result metrics and lists the ones still to be delivered. A caller writes the
 * result fields under an idAnalysisResult and ties that id to a metric row with
 * insertAnalysisResultMetricData. Pending rows are read back through either select overload, and
 * Transacter lets the writes run in one transaction.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface AnalysisResultQueries : Transacter {
  public fun insertTableAnalysisResultMetric(
    idAnalysisResult: String,
    timeMetric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    hasAccountActive: Boolean?,
    name: String?,
    result: String?,
    status: String?,
    message: String?,
    analysisOrigin: String?,
    simOperatorName: String?,
  ): Unit

  /**
   * Needs a non-null idMetric, so the metric row's id must be known before this link is written.
   */
  public fun insertAnalysisResultMetricData(idAnalysisResult: String, idMetric: Long): Unit

  public fun selectLastRowIdFromAnalysisResultMetricData(): Query<Long>

  public fun selectAnalysisResultMetricToSend(): Query<SelectAnalysisResultMetricToSend>

  public fun <T : Any> selectAnalysisResultMetricToSend(mapper: (
    id_analysis_result: String,
    id_metric: Long,
    send_to_new_relic: Boolean,
    send_to_firebase: Boolean,
    time_metric: Long?,
    appVersion: String?,
    appName: String?,
    accountName: String?,
    has_account_active: Boolean?,
    name: String?,
    result: String?,
    status: String?,
    message: String?,
    analysis_origin: String?,
    sim_operator_name: String?,
  ) -> T): Query<T>
}
