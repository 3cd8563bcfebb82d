package br.com.obnelia.pagseguro.lib.metrics.api.common.data

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

/**
 * MetricData is the main entity used when a Metric is inserted on the database,
 * while waiting to send to NewRelic/Firebase.
 * It is built generically as we may need
 * some "shared data" between all types of Metrics that we must send on the same request
 *
 * @property idMetric The MetricData id, generated after the insert is executed
 * @property metricType [MetricType] is an enum type for describing the metrics types
 * @property sendToNewRelic Flag for indicating this metric needs to be sent to NewRelic
 * @property sendToFirebase Flag for indicating this metric needs to be sent to Firebase
 * @property metricTime If the metric wasn't sent,
 *   we can remove old metrics using this data as a condition for deleting them
 */
class MetricData(
    var idMetric: Long? = null,
    val metricType: MetricType,
    val sendToNewRelic: Boolean = true,
    val sendToFirebase: Boolean = true,
    val metricTime: Long = Clock.currentTimeMillis(),
) : IMetric
