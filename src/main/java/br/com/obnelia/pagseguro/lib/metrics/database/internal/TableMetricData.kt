/*
 * Holds one metric row with its MetricType, two send flags for New Relic and Firebase, and an
 * optional time; the type is stored as a String column.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.ColumnAdapter

public data class TableMetricData(
    val idMetric: Long,
    val metricType: MetricType,
    val sendToNewRelic: Boolean,
    val sendToFirebase: Boolean,
    val metricTime: Long?
) {
    override fun toString(): String = """
  |TableMetricData [
  |  idMetric: $idMetric
  |  metricType: $metricType
  |  sendToNewRelic: $sendToNewRelic
  |  sendToFirebase: $sendToFirebase
  |  metricTime: $metricTime
  |]
  """.trimMargin()

    /**
     * Supplies the ColumnAdapter that converts metricType between MetricType and its stored String
     * form.
     */
    public class Adapter(
        val metricTypeAdapter: ColumnAdapter<MetricType, String>
    )
}
