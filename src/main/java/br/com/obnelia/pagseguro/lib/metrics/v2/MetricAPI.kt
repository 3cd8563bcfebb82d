/*
 * Buffers incoming metrics in a shared flow and writes them to storage on a background coroutine,
 * scheduling background work after each accepted emission. recordEvent goes through
 * internalRecord: on SmartPOS devices where remote config disables the library, it skips the
 * emission and cancels the sender worker; otherwise it emits and schedules. A collector started at
 * construction drains the flow into onMetricReceived, which inserts each metric through the lazily
 * resolved repository. getLocalMetricsEventList reads the stored metrics back as DTOs.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.v2.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.MetricDto
import br.com.obnelia.pagseguro.lib.metrics.v2.model.toMetric
import br.com.obnelia.pagseguro.lib.metrics.v2.model.toMetricDto
import br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.BackgroundSchedulerFactory
import br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.IBackgroundScheduler
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

internal class MetricAPI(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job())
) : IMetricAPI {

    private val repository: MetricRepository by lazy {
        GlobalScope.getInstance(
            object : FullInjectType<MetricRepository>(typeOf<MetricRepository>()) {}.type
        ) as MetricRepository
    }

    /**
     * Emit suspends only when a subscriber's buffer is full, and that buffer holds up to 110 items
     * (10 replay plus 100 extra). Before the collector subscribes, the last 10 emissions stay in
     * the replay cache, so the collector still sees them once it starts.
     */
    private val metricFlow: MutableSharedFlow<MetricDto> =
        MutableSharedFlow(
            replay = REPLAY_CAPACITY,
            extraBufferCapacity = EXTRA_BUFFER_CAPACITY,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
    private val scheduler: IBackgroundScheduler by lazy {
        Logger.log("Creating scheduler (v2)")
        BackgroundSchedulerFactory.createScheduler()
    }

    init {
        // The collector starts in init, so it runs in the constructor's scope for as long as that
        // scope is active.
        metricFlow
            .onEach { metric ->
                try {
                    onMetricReceived(metric)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that cancelling the scope stops collection
                    // instead of being logged as a failure.
                    throw e
                } catch (e: Exception) {
                    // Other failures are logged for that one metric, and the collector keeps
                    // consuming later metrics.
                    Logger.log("Fail to handle a metric received", throwable = e)
                }
            }
            .catch { Logger.log("Fail to handle a metric received", throwable = it) }
            .launchIn(scope)
    }

    /**
     * Method to receive the metrics. It intake into flow and handle this into persistent data layer.
     */
    override suspend fun recordEvent(metric: MetricDto) {
        Logger.log("recordEvent -> saving metric (v2)")
        internalRecord {
            metricFlow.emit(metric)
        }
        Logger.log("recordEvent -> metric saved (v2)")
    }

    override suspend fun getLocalMetricsEventList(): List<MetricDto> {
        Logger.log("recordEvent -> get metric (v2)")
        // Reads only from the repository, so metrics still waiting in the flow buffer are not
        // included.
        val list = repository.getLocalMetrics().map { it.toMetricDto() }
        Logger.log("recordEvent -> get saved (v2)")
        return list
    }

    private suspend fun internalRecord(emitBlock: suspend () -> Unit) {
        when {
            // On devices that are not SmartPOS, the remote flag is never checked and recording
            // always proceeds.
            !isSmartpos() || RemoteConfig.isLibEnabled -> {
                emitBlock.invoke()
                // Runs once emit returns, which means the metric is buffered but may not yet be
                // inserted.
                scheduleBackground()
            }
            else -> {
                // Library disabled by remote config on SmartPOS: stop the pending sender work.
                scheduler.cancelSenderCurrentWorker()
                Logger.log("The LibMetrics (v2) was disabled. Nothing to do.")
            }
        }
    }

    private fun scheduleBackground() {
        scheduler.scheduleAll()
    }

    /**
     * Called every time that a metric is emitted into metricFlow
     * It saves the metric into persistent data layer with metricRepository.
     */
    @Throws(MetricException::class, CancellationException::class)
    internal suspend fun onMetricReceived(metric: MetricDto) {
        Logger.log("Metric received -> ${metric::class.simpleName} (v2)")
        repository.insert(metric.toMetric())
    }

    companion object {
        private const val REPLAY_CAPACITY = 10
        private const val EXTRA_BUFFER_CAPACITY = 100

        fun getInstance(): IMetricAPI {
            // Each call builds a separate instance with its own flow and collector.
            return MetricAPI()
        }
    }
}
