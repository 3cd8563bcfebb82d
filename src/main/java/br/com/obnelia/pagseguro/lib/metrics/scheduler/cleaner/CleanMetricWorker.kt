/*
 * A WorkManager coroutine job that runs the metric cleanup on the IO dispatcher and turns its
 * outcome into a work result.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.cleaner

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanMetricWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                MetricCleaner.removeAllSent()
                Result.success()
            } catch (exception: Exception) {
                SmartLog.throwable(exception)
                SmartLog.log("Error to remove metrics")
                // Any exception from the cleanup is logged and reported as failure, so WorkManager
                // does not retry the run. A cleanup skipped because workers are disabled still
                // counts as success.
                Result.failure()
            }
        }
    }
}
