/*
 * Hides the scheduling of every background metric job behind a single call.
 */
package br.com.obnelia.pagseguro.lib.metrics.scheduler

internal interface IBackgroundScheduler {

    fun scheduleAll()
}
