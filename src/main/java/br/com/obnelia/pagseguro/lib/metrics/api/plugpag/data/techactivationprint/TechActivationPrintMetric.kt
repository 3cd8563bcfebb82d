/*
 * Base class for the start and result metrics of a tech activation print; both inherit a mutable,
 * module-internal idTechActivationPrint.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetricWithUniqueId
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.IPlugPagMetric

abstract class TechActivationPrintMetric(
    internal var idTechActivationPrint: String = ""
) : IPlugPagMetric, IMetricWithUniqueId
