/*
 * Shared base for PagBank activation metrics, holding one activation id per metric.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.IPlugPagMetric

/**
 * Metric data for PagBank Activation process
 */
abstract class PagBankActivationMetric(idActivation: String = ""):
    IPlugPagMetric, IMetricWithUniqueId {
    /**
     * Mutable, so code in this module can set it after construction; subclasses here start with it
     * empty.
     */
    internal var idActivation: String = idActivation
}
