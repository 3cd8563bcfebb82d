/*
 * Abstract base for the manual activation metrics, typing each as both IPlugPagMetric and
 * IMetricWithUniqueId and carrying a reassignable, module-internal idActivation.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.IPlugPagMetric

abstract class ManualActivationMetric(
    internal var idActivation: String = ""
) : IPlugPagMetric, IMetricWithUniqueId
