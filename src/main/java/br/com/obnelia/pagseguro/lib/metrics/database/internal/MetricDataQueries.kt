/*
 * Holds the shared metric rows that the family link tables reference. insertMetricData accepts a
 * null idMetric, but every link insert needs a non-null one, so a caller passing null must obtain
 * the id, for which selectLastRowId is the Long query here.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface MetricDataQueries : Transacter {
  public fun insertMetricData(
    idMetric: Long?,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?,
  ): Unit

  public fun removeAllSent(): Unit

  public fun updateMetricDataSentToNewRelic(idMetric: Long): Unit

  public fun updateMetricDataSentToFirebase(idMetric: Long): Unit

  public fun selectLastRowId(): Query<Long>
}
