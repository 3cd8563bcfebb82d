package br.com.obnelia.pagseguro.lib.metrics.v2.model

/**
 * DTO (Data Transfer Object) to used into application.
 *
 * @param name name of your personal tag/metric
 * @param attributes map containing information to better identify a tag
 * @param sendToNewRelic whether the metric is sent to New Relic
 * @param localMetric whether the metric is kept locally
 */
data class MetricDto(
    var name: String,
    var attributes: HashMap<String, String> = hashMapOf(),
    val sendToNewRelic: Boolean = true,
    val localMetric: Boolean = false,
) {
    /**
     * Generate the string DTO model of metric
     *
     * @return the string representation of the DTO
     */
    override fun toString(): String {
        return """
        | MetricDto(
        |   name = $name,
        |   attributes = $attributes,
        |   sendToNewRelic = $sendToNewRelic
        |   )
    """.trimMargin()
    }
}
