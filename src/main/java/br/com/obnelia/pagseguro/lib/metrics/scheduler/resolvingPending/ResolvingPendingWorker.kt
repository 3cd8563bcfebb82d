/*
 * WorkManager worker that runs the metric resolver on the IO dispatcher and turns the outcome into
 * a WorkManager Result.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.resolvingPending

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolvingPendingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        return withContext(Dispatchers.IO) {
            try {
                MetricResolver.resolvingAllIncompleteMetrics()
                Result.success()
            } catch (e: Exception) {
                SmartLog.throwable(e)
                SmartLog.log("Error to resolving incomplete metrics metrics")
                Result.failure()
            }
        }
    }
}
