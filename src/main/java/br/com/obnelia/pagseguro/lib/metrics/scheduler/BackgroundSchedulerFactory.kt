/*
 * Supplies the IBackgroundScheduler, always a new AndroidBackgroundScheduler on each call.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler

internal object BackgroundSchedulerFactory {

    fun createScheduler() : IBackgroundScheduler {
        return AndroidBackgroundScheduler()
    }
}
