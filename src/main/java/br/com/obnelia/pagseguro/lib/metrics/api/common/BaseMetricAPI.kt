/*
 * Gives metric APIs a shared pipeline in which recorded metrics go into a shared flow that a
 * coroutine in the owned scope collects and passes to the subclass's onMetricReceived. Both record
 * paths check the remote switch, emit, then ask a lazily built scheduler to schedule all its work.
 * recordEvent suspends while the buffer is full, while tryRecordEvent returns at once and emits
 * from a launched coroutine.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.common

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.scheduler.BackgroundSchedulerFactory
import br.com.obnelia.pagseguro.lib.metrics.scheduler.IBackgroundScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseMetricAPI<T : IMetric> constructor(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job()),
) : IMetricAPI<T> {

    /**
     * Up to 10 recent metrics are replayed to a new collector and 100 more can wait beyond that;
     * when both are full, emit suspends and tryEmit returns false.
     */
    internal val metricFlow = MutableSharedFlow<T>(
        replay = 10,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    private val scheduler: IBackgroundScheduler by lazy {
        BackgroundSchedulerFactory.createScheduler()
    }

    init {
        // Every recorded metric is handed to the subclass; a failure is logged and the collection goes on.
        metricFlow.onEach {
            try {
                onMetricReceived(it)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                Logger.log("Fail to handle a metric received", throwable = cause)
            }
        }.catch { cause ->
            Logger.log("Fail to handle a metric received", throwable = cause)
        }.launchIn(scope)
    }

    override suspend fun recordEvent(metric: T) {
        internalRecord {
            metricFlow.emit(metric)
        }
    }

    override fun tryRecordEvent(metric: T) {
        scope.launch {
            internalRecord {
                // The Boolean from tryEmit is discarded, so a metric that finds the buffer full is
                // not kept, but scheduling still runs.
                metricFlow.tryEmit(metric)
            }
        }
    }

    private suspend fun internalRecord(emitBlock: suspend () -> Unit) {
        // When the library is disabled, nothing is emitted and the scheduler is neither touched
        // nor created by this call.
        if (!RemoteConfig.isLibEnabled()) {
            Logger.log("The LibMetrics was disabled. Nothing to do.")
            return
        }
        emitBlock.invoke()
        scheduleBackground()
    }

    private fun scheduleBackground() {
        scheduler.scheduleAll()
    }

    @Throws(MetricException::class, CancellationException::class)
    internal abstract suspend fun onMetricReceived(metric: T)
}
