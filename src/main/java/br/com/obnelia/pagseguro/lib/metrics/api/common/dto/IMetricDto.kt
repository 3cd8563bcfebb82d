package br.com.obnelia.pagseguro.lib.metrics.api.common.dto

import br.com.obnelia.pagseguro.lib.metrics.event.MetricEvent

/**
 * A Metric implements IMetricDto when it generates its own NewRelic and Firebase events
 * and needs to implement `sendToFirebase` and `sendToNewRelic` flags
 *
 * @property sendToNewRelic Flag for indicating this metric needs to be sent to NewRelic
 * @property sendToFirebase Flag for indicating this metric needs to be sent to Firebase
 *
 * See also: [BaseMetricDataDto]
 */
interface IMetricDto {
    val sendToNewRelic: Boolean
    val sendToFirebase: Boolean

    fun generateNewRelicMetricEvents(): List<MetricEvent>

    fun generateFirebaseMetricEvents(): List<MetricEvent>
}
