package br.com.obnelia.pagseguro.lib.metrics.v2.scheduler

/**
 * A factory for background scheduler management.
 */
internal object BackgroundSchedulerFactory {

    /**
     * @return an instance of [IBackgroundScheduler] to use
     */
    fun createScheduler(): IBackgroundScheduler {
        return AndroidBackgroundScheduler()
    }
}
