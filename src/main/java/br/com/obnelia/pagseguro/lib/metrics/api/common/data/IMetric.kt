package br.com.obnelia.pagseguro.lib.metrics.api.common.data

/**
 * IMetric is an Interface extendable by other Metrics
 * It shouldn't have any attribute
 */
interface IMetric
