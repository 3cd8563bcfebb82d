package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler

/**
 * An interface that constraints the way to interact with the worker scheduler.
 */
internal interface IBackgroundScheduler {
    fun scheduleAll()
    fun cancelSenderCurrentWorker()
}
