/*
 * WorkManager entry point for sending metrics. On the IO dispatcher it logs the app name, rejects
 * any retried attempt, then calls MetricSender.send and reports success.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.sender

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.metrics.v2.application.ApplicationIdentification
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMetricWorker(context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO){

        try {
            Logger.log(ApplicationIdentification.appName + " - starting SendMetricWorker")

            // Only the first attempt is allowed; retries fail immediately
            if(workerParams.runAttemptCount > 0) {
                Logger.log("SendMetricWorker reached the maximum number of attempts")
                // Returns failure rather than retry, which ends this work request.
                return@withContext Result.failure()
            }

            // Reports success once send returns, even when remote config has disabled sending.
            MetricSender.send()
            Result.success()
        } catch(e: Exception) {
            // Exceptions from logging or sending also end in failure, so no retry is requested.
            Logger.log("Error to send metrics (v2)", throwable = e)
            Result.failure()
        }

    }
}
