/*
 * Sends each metric to the dispatcher one at a time, logging each before handing it over with the
 * shared callback.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.extension

import br.com.obnelia.pagseguro.lib.metrics.v2.dispatcher.MetricDispatcher
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.v2.model.Metric

internal fun Iterable<Metric>.dispatch(callback: MetricDispatcher.MetricSendCallback) = forEach {
    Logger.log("dispatch -> dispatching metric = $it (v2)")
    MetricDispatcher.dispatch(callback, it)
}
