/*
 * Runs metric cleanup as a WorkManager coroutine job on the IO dispatcher, delegating to
 * MetricCleaner.removeAllSent.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.cleaner

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CleanMetricWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext (Dispatchers.IO) {
        try {
            MetricCleaner.removeAllSent()
                Result.success()
        } catch (e: Exception) {
            // Any exception is logged and returned as failure, so WorkManager marks this run
            // failed instead of retrying it.
            SmartLog.throwable(e)
            SmartLog.log("Error to remove metrics (v2)")
            Result.failure()
        }
    }
}
