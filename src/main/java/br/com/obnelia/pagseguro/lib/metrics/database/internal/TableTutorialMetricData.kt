/*
 * Immutable link from an idTutorialCommand to a numeric idMetric, both required.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class TableTutorialMetricData (
    val idTutorialCommand: String,
    val idMetric: Long
) {
    /**
     * Prints both fields on separate lines.
     */
    override fun toString(): String {
        return """
  |TableTutorialMetricData [
  |  idTutorialCommand: $idTutorialCommand
  |  idMetric: $idMetric
  |]
  """.trimMargin()
    }
}
