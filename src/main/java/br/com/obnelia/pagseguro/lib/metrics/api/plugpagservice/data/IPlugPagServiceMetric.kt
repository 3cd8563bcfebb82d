/*
 * A marker interface that groups the service's metrics under IMetric without adding members.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric

interface IPlugPagServiceMetric : IMetric
