/*
 * Records payment metrics for the service through a DAO taken from the global injection scope.
 * insertMetricDataAndPaymentMetricData first writes a PPS_PAYMENT metric row and then links it to
 * a payment id. insertPaymentByType sends each PaymentMetric subtype to its own insert. The DAO is
 * looked up on first use in each instance.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.common.data.MetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.dao.PlugPagServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricPolling
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricPrint
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricTerminalError
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment.PaymentMetricUpdate
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.extension.isInserted
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import kotlin.reflect.typeOf

class PlugPagServiceRepository {

    // Resolved lazily from the global injection scope
    private val dao: PlugPagServiceDao by lazy {
        // The anonymous subclass keeps the full generic type PlugPagServiceDao, and its type is
        // used as the lookup key. The cast throws ClassCastException if the scope returns any
        // other type.
        val forType = object : FullInjectType<PlugPagServiceDao>(typeOf<PlugPagServiceDao>()) {}
        GlobalScope.getInstance(forType.type) as PlugPagServiceDao
    }

    /**
     * Returns true only when both inserts pass the isInserted check. The link row stores the new
     * row id as idMetric, so it is only attempted after the metric row succeeds. If the first
     * insert fails, the method logs and returns false.
     */
    fun insertMetricDataAndPaymentMetricData(idPayment: String): Boolean {
        Logger.log("Inserting relationship between MetricData and Payment (PPS)")
        val rowId = dao.insert(MetricData(metricType = MetricType.PPS_PAYMENT))

        return if (rowId.isInserted()) {
            dao.insert(PaymentMetricData(idPayment = idPayment, idMetric = rowId)).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on payment metric (PPS)")
            false
        }
    }

    fun insertPaymentByType(metric: PaymentMetric) {
        Logger.log("Inserting payment metric by type -> ${metric::class.simpleName}")
        // Each branch smart-casts the metric to its concrete type, which picks a separate
        // dao.insert overload. Any subtype not listed here throws MetricException, so a new
        // PaymentMetric subclass needs its own branch.
        when (metric) {
            is PaymentMetricStart -> dao.insert(metric)
            is PaymentMetricUpdate -> dao.insert(metric)
            is PaymentMetricPrint -> dao.insert(metric)
            is PaymentMetricStep -> dao.insert(metric)
            is PaymentMetricTerminalError -> dao.insert(metric)
            is PaymentMetricResult -> dao.insert(metric)
            is PaymentMetricPolling -> dao.insert(metric)

            else -> throw MetricException("Metric unknown")
        }
    }

    companion object {
        /**
         * Each call builds a new repository, and each one resolves its own lazy dao.
         */
        fun getInstance(): PlugPagServiceRepository {
            return PlugPagServiceRepository()

        }
    }
}
