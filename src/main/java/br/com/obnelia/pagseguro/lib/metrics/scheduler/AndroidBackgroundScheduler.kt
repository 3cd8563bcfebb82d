/*
 * Registers four periodic WorkManager jobs for metrics: sending, cleaning, daily reporting and
 * resolving pending entries. scheduleAll is the entry point. It does nothing if its last full pass
 * was under an hour ago; otherwise it enqueues each job under a fixed unique name and records the
 * time. Three jobs read their intervals from RemoteConfig each time a request is built, while the
 * report job uses a fixed one-day period. Because the KEEP policy leaves an already enqueued job
 * with the same name in place, new remote intervals do not replace a job that is still registered.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.scheduler.cleaner.CleanMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.report.ReportMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.resolvingPending.ResolvingPendingWorker
import br.com.obnelia.pagseguro.lib.metrics.scheduler.sender.SendMetricWorker
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf

internal class AndroidBackgroundScheduler : IBackgroundScheduler {

    companion object {
        private const val SENDER_WORKER_UNIQUE_NAME  = "SendPSMetricWorker"
        private const val CLEAN_WORKER_UNIQUE_NAME  = "CleanPSMetricWorker"
        private const val REPORT_WORKER_UNIQUE_NAME  = "ReportPSMetricWorker"
        private const val RESOLVING_PENDING_WORKER_UNIQUE_NAME = "ResolvingPendingPSMetricWorker"
        private const val REPORT_REPEAT_INTERVAL_IN_DAYS = 1L
        /**
         * One hour: 1000 ms * 60 * 60 = 3,600,000 ms, the minimum gap between two full scheduling
         * passes.
         */
        private const val MIN_TIME_RECONFIGURE_WORKERS_IN_MILLIS = 1000L * 60 * 60
    }

    private val context by lazy {
        GlobalScope.getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context
    }

    /**
     * Starts at 0, so the first scheduleAll schedules as long as the clock reads at least one hour
     * past the epoch. The value lives only in this instance, so every scheduler the factory
     * creates starts over.
     */
    @VisibleForTesting
    var lastConfigurationInMillis : Long = 0

    private val policy = ExistingPeriodicWorkPolicy.KEEP

    /**
     * Sending and reporting require a connected network and a battery that is not low. The cleaner
     * and the pending resolver require only the battery condition.
     */
    @VisibleForTesting
    val sharedSendConstraintWorker : Constraints
        get() {
            return Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }

    @VisibleForTesting
    val sharedCleanConstraintWorker : Constraints
        get() {
            return Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()
        }

    @VisibleForTesting
    val sharedResolvingPendingConstraintWorker : Constraints
        get() {
            return Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build()
        }

    /**
     * Each request getter builds a new request on every read, so RemoteConfig is queried again
     * each time it is used.
     */
    @VisibleForTesting
    val cleanerPeriodicWorkRequest : PeriodicWorkRequest
        get() {
            return PeriodicWorkRequest.Builder(
                CleanMetricWorker::class.java,
                RemoteConfig.getRepeatIntervalForCleanerInMillis(), TimeUnit.MILLISECONDS,
                RemoteConfig.getFlexIntervalForCleanerInMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(sharedCleanConstraintWorker)
                .build()
        }

    @VisibleForTesting
    val senderPeriodicWorkRequest : PeriodicWorkRequest
        get() {
            return PeriodicWorkRequest.Builder(
                SendMetricWorker::class.java,
                RemoteConfig.getRepeatIntervalForSenderInMillis(), TimeUnit.MILLISECONDS,
                RemoteConfig.getFlexIntervalForSenderInMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(sharedSendConstraintWorker)
                .build()
        }

    /**
     * The report period is fixed at one day instead of coming from RemoteConfig, and the job
     * reuses the sender's network and battery constraints.
     */
    @VisibleForTesting
    val reportPeriodicWorkRequest : PeriodicWorkRequest
        get() {
            // Flex interval of five minutes
            return PeriodicWorkRequest.Builder(
                ReportMetricWorker::class.java,
                REPORT_REPEAT_INTERVAL_IN_DAYS, TimeUnit.DAYS,
                300000L, TimeUnit.MILLISECONDS)
                .setConstraints(sharedSendConstraintWorker)
                .build()
        }

    @VisibleForTesting
    val resolvingPendingWorkRequest : PeriodicWorkRequest
        get() {
            return PeriodicWorkRequest.Builder(
                ResolvingPendingWorker::class.java,
                RemoteConfig.getRepeatIntervalForResolvingPendingInMillis(), TimeUnit.MILLISECONDS,
                RemoteConfig.getFlexIntervalForResolvingPendingInMillis(), TimeUnit.MILLISECONDS)
                .setConstraints(sharedResolvingPendingConstraintWorker)
                .build()
        }

    /**
     * The timestamp is written only after all four enqueue calls succeed. If any of them throws,
     * the timestamp is unchanged and the next call retries every job.
     */
    override fun scheduleAll() {
        if(isConfigurationUpdated()) {
            Logger.log("The configuration is up-to-date.")
            return
        }

        scheduleSender()
        scheduleCleaner()
        scheduleReport()
        scheduleResolvingPending()
        lastConfigurationInMillis = Clock.currentTimeMillis()
    }

    /**
     * Each schedule method can also be called on its own; none of them reads or updates
     * lastConfigurationInMillis.
     */
    fun scheduleSender() {
        Logger.log("Try schedule a sender.")
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(SENDER_WORKER_UNIQUE_NAME, policy, senderPeriodicWorkRequest)
    }

    fun scheduleCleaner() {
        Logger.log("Try schedule a cleaner.")
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(CLEAN_WORKER_UNIQUE_NAME, policy, cleanerPeriodicWorkRequest)
    }

    fun scheduleReport() {
        Logger.log("Try schedule a report.")
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(REPORT_WORKER_UNIQUE_NAME, policy, reportPeriodicWorkRequest)
    }

    fun scheduleResolvingPending() {
        Logger.log("Try schedule a resolving pending.")
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(RESOLVING_PENDING_WORKER_UNIQUE_NAME, policy, resolvingPendingWorkRequest)
    }

    /**
     * Example: with the last pass at 10,000,000 ms and now 12,000,000 ms, the gap is 2,000,000 <
     * 3,600,000, so this is true and scheduleAll skips. At 13,600,000 ms the gap equals the limit,
     * so it returns false and scheduling runs again.
     */
    fun isConfigurationUpdated() = Clock.currentTimeMillis() - lastConfigurationInMillis < MIN_TIME_RECONFIGURE_WORKERS_IN_MILLIS
}
