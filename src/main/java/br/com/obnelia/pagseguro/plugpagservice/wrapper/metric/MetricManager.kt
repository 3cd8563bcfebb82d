/*
 * Builds metric events for one command. The start, bind and unbind events are named from the
 * command without its prefix, plus a stage suffix, and all go to PPS_EVENT. Each event records
 * whether the call was async. startMetric calls startTime on the shared timer, and unBindMetric
 * later reads getInterval from it, so call startMetric first on the same instance.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.metric

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand
import br.com.obnelia.pagseguro.plugpagservice.wrapper.removePrefix

class MetricManager(
    val command: PlugPagCommand,
    private val isAsync: Boolean
){
    /**
     * Each manager has its own timer, and startMetric and createMapData both use it.
     */
    private val wrapperTime = WrapperTime()

    companion object{
        const val EVENT_TABLE_NAME = "PPS_EVENT"
        const val START = "START"
        const val BIND = "BIND"
        const val UNBIND = "UNBIND"
        const val ASYNC = "WrapperAsync"
        const val INTERVAL = "WrapperInterval"
        const val ERROR_CODE = "WrapperErrorCode"
        const val ERROR_MESSAGE = "WrapperErrorMessage"
        const val RESULT = "WrapperResult"
        const val RESULT_INITIALIZED = "WrapperResultInitialized"
    }

    fun startMetric(): WrapperMetric{
        val event = "${command.removePrefix()}_$START"
        val metric = createMetric(event)
        // The timer starts after the start event is built; that event never has an interval
        // because hasEnd is false.
        wrapperTime.startTime()
        return metric
    }

    fun bindMetric(): WrapperMetric {
        val event = "${command.removePrefix()}_$BIND"
        return createMetric(event)
    }

    fun unBindMetric(metricResult: MetricResult?): WrapperMetric{
        val event = "${command.removePrefix()}_$UNBIND"
        // This is the only call here with hasEnd true, so only unbind events get WrapperInterval.
        // A null result leaves out the four result keys.
        return createMetric(event, true, metricResult)
    }

    fun createMetric(
        name: String,
        hasEnd: Boolean = false,
        metricResult: MetricResult? = null
    ): WrapperMetric {
        return createMapData(hasEnd, metricResult) {
            WrapperMetric(name, EVENT_TABLE_NAME, this)
        }
    }

    fun createMapData(
        hasEnd: Boolean,
        metricResult: MetricResult? = null,
        runBlock: MutableMap<String, String>.() -> WrapperMetric
    ): WrapperMetric {
        // Example: for an async manager with hasEnd false and no result, the map is just
        // {WrapperAsync=true}.
        return mutableMapOf<String, String>().apply {
            this[ASYNC] = isAsync.toString()

            if (hasEnd) {
                this[INTERVAL] = wrapperTime.getInterval().toString()
            }

            // When a result is given, all four keys are written, even if their values are empty.
            metricResult?.let {
                this[ERROR_CODE] = metricResult.errorCode
                this[ERROR_MESSAGE] = metricResult.errorMessage
                this[RESULT] = metricResult.result
                this[RESULT_INITIALIZED] = metricResult.resultInitialized.toString()
            }
        }.runBlock()
    }

}
