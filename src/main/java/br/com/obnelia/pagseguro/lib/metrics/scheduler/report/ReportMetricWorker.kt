/*
 * Runs the report sender as a WorkManager job on the IO dispatcher and turns its outcome into a
 * work result.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler.report

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.obnelia.pagseguro.lib.log.SmartLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportMetricWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context, workerParams
) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            ReportSender.send()
            Result.success()
        } catch (exception: Exception) {
            SmartLog.throwable(exception)

            SmartLog.log("Error to send metrics report")

            Result.failure()
        }
    }
}
