package br.com.obnelia.pagseguro.lib.metrics.v2.tool

import br.com.obnelia.pagseguro.lib.metrics.v2.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricEvent

//Interface que uma classe deve implementar para salvar métricas em um serviço externo
interface IMetricTool {
    val toolName: String

    @Throws(MetricException::class)
    fun sendMetricEvent(metricEvent: MetricEvent): Boolean
}
