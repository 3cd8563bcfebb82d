/*
 * Shared base for technical-activation metrics; its mutable id sits outside subclass constructors,
 * so data-class equality ignores it.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.IPlugPagMetric

abstract class TechActivationMetric(
    internal var idTechActivation: String = ""
) : IPlugPagMetric, IMetricWithUniqueId
