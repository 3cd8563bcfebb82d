package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric

/**
 * Marker interface for the metric classes which belong to PlugPag
 */
interface IPlugPagMetric : IMetric
