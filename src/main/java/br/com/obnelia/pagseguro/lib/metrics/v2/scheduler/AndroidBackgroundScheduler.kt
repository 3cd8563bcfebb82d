/*
 * Keeps two periodic WorkManager jobs, one that sends metrics and one that cleans them, each under
 * a fixed unique name with the KEEP policy. scheduleAll is throttled by lastConfigurationInMillis:
 * within an hour of the last successful run it only logs, otherwise it enqueues the sender, then
 * the cleaner, and records the time. cancelSenderCurrentWorker cancels the sender and clears that
 * timestamp so the next scheduleAll goes through. Work requests and constraints are getters, so
 * each enqueue builds a new request from the current RemoteConfig intervals.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler

import android.annotation.SuppressLint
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
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.remoteconfig.RemoteConfig
import br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.cleaner.CleanMetricWorker
import br.com.obnelia.pagseguro.lib.metrics.v2.scheduler.sender.SendMetricWorker
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf

@SuppressLint("RestrictedApi")
class AndroidBackgroundScheduler : IBackgroundScheduler {

    companion object {
        private const val SENDER_WORKER_UNIQUE_NAME = "SendV2MetricWorker"
        private const val CLEAN_WORKER_UNIQUE_NAME = "CleanV2MetricWorker"
        /**
         * 1000 * 60 * 60 = 3,600,000 ms, so workers are reconfigured at most once an hour.
         */
        private const val MIN_TIME_RECONFIGURE_WORKERS_IN_MILLIS =
            1000L /*sec*/ * 60 /*min*/ * 60 /*hr*/
    }

    /**
     * The Context is fetched from GlobalScope on first use, not at construction, so only the
     * WorkManager calls need it to be registered.
     */
    private val context: Context by lazy {
        GlobalScope.getInstance(object : FullInjectType<Context>(typeOf<Context>()) {}.type) as Context
    }

    /**
     * With KEEP, a request whose unique name already has unfinished work is dropped, so new
     * RemoteConfig intervals do not replace an existing schedule.
     */
    private val policy: ExistingPeriodicWorkPolicy =
        /* This setting means that if more than one worker is sent, only ONE will be executed,
             then, not more of them */
        ExistingPeriodicWorkPolicy.KEEP

    /**
     * Zero marks "never configured"; now minus 0 exceeds the hour, so the first scheduleAll
     * schedules.
     */
    @VisibleForTesting
    var lastConfigurationInMillis = 0L

    /**
     * @see [IBackgroundScheduler.scheduleAll]
     */
    override fun scheduleAll() {
        if (isConfigurationUpdated()) {
            Logger.log("The configuration is up-to-date (v2).")
            return
        }
        scheduleSender()
        scheduleCleaner()
        // Stored only after both enqueue calls return; if either throws, the time is not saved and
        // the next call retries.
        lastConfigurationInMillis = Clock.currentTimeMillis()
    }

    /**
     * @see [IBackgroundScheduler.cancelSenderCurrentWorker]
     */
    override fun cancelSenderCurrentWorker() {
        WorkManager.getInstance(context)
            .cancelUniqueWork(SENDER_WORKER_UNIQUE_NAME)
        // Clearing the timestamp lets the next scheduleAll pass the hourly check and enqueue the
        // sender again; the cleaner still exists, so KEEP leaves it alone.
        lastConfigurationInMillis = 0L
        Logger.log("Current sender worker execution cancelled.")
    }

    fun scheduleSender() {
        Logger.log("Trying to schedule a sender (v2).")
        // The request is built here from RemoteConfig's sender repeat and flex intervals, in
        // milliseconds.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                /* uniqueWorkName = */ SENDER_WORKER_UNIQUE_NAME,
                /* existingPeriodicWorkPolicy = */ policy,
                /* periodicWork = */ senderPeriodicWorkRequest,
            )

        Logger.log("scheduleSender -> Sender scheduled (v2).")
    }

    /**
     * @return [PeriodicWorkRequest] to send the metrics in background with [WorkManager]
     */
    @VisibleForTesting
    val senderPeriodicWorkRequest: PeriodicWorkRequest
        get() = PeriodicWorkRequest.Builder(
            /* worker = */ SendMetricWorker::class.java,
            /* repeatInterval = */ RemoteConfig.repeatIntervalForSenderInMillis,
            /* repeatIntervalTimeUnit = */ TimeUnit.MILLISECONDS,
            /* flexInterval = */ RemoteConfig.flexIntervalForSenderInMillis,
            /* flexTimeUnit = */ TimeUnit.MILLISECONDS
        ).setConstraints(sharedSendConstraintWorker)
            .build()

    fun scheduleCleaner() {
        Logger.log("Trying schedule a cleaner (v2).")
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            /* uniqueWorkName = */ CLEAN_WORKER_UNIQUE_NAME,
            /* existingPeriodicWorkPolicy = */ policy,
            /* periodicWork = */ cleanerPeriodicWorkRequest
        )
        Logger.log("Cleaner scheduled (v2).")
    }

    /**
     * @return [PeriodicWorkRequest] to clean the metrics in background with [WorkManager]
     */
    @VisibleForTesting
    val cleanerPeriodicWorkRequest: PeriodicWorkRequest
        get() = PeriodicWorkRequest.Builder(
            /* worker = */ CleanMetricWorker::class.java,
            /* repeatInterval = */ RemoteConfig.repeatIntervalForCleanerInMillis,
            /* repeatIntervalTimeUnit = */ TimeUnit.MILLISECONDS,
            /* flexInterval = */ RemoteConfig.flexIntervalForCleanerInMillis,
            /* flexTimeUnit = */ TimeUnit.MILLISECONDS
        ).setConstraints(sharedCleanConstraintWorker)
            .build()

    fun isConfigurationUpdated(): Boolean {
        // Example: last run at 1,000,000 and now 4,500,000 gives 3,500,000 < 3,600,000, so true
        // and scheduling is skipped. A clock that moved backwards gives a negative difference,
        // which also counts as up to date.
        return (Clock.currentTimeMillis() - lastConfigurationInMillis) < MIN_TIME_RECONFIGURE_WORKERS_IN_MILLIS
    }

    /**
     * Cleaning needs only a battery that is not low; unlike the sender, it has no network
     * requirement.
     */
    @VisibleForTesting
    val sharedCleanConstraintWorker: Constraints
        get() = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .build()

    /**
     * Sending also waits for a connected network of any type.
     */
    @VisibleForTesting
    val sharedSendConstraintWorker: Constraints
        get() = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
}
