/*
 * Links a non-null string id to a Long metric id, and toString prints each on its own line.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TableInfoSisGenericMetricData(
    val idInfoSisGenericMetric: String,
    val idMetric:Long
) {
    override fun toString(): String = """
  |TableInfoSisGenericMetricData [
  |  idInfoSisGenericMetric: $idInfoSisGenericMetric
  |  idMetric: $idMetric
  |]
  """.trimMargin()
}
