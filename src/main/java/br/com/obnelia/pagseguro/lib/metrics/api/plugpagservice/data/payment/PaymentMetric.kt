/*
 * Base type for every payment metric. idPayment defaults to empty and is internal and mutable, so
 * code in the module can set it after construction.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.payment

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data.IPlugPagServiceMetric

abstract class PaymentMetric(
    internal var idPayment: String = ""
) : IPlugPagServiceMetric, IMetricWithUniqueId
