/*
 * A WorkManager coroutine worker that runs MetricSender.send on Dispatchers.IO. A run that ends
 * without an exception reports success, even when send returned early because workers were
 * disabled.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.sender

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMetricWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                MetricSender.send()
                Result.success()
            } catch (e: Exception) {
                SmartLog.throwable(e)
                SmartLog.log("Error to send metrics")
                Result.failure()
            }
        }
    }
}
