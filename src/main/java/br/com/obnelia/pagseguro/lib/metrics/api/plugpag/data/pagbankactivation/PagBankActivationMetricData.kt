/*
 * Pairs an activation id with a metric id and compares instances by both values.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation

internal data class PagBankActivationMetricData(var idActivation: String, var idMetric: Long) {

    /**
     * Equal only when the runtime class matches and both the activation id and the metric id
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        other as PagBankActivationMetricData

        return this.idActivation == other.idActivation && this.idMetric == other.idMetric
    }

    /**
     * Combines both fields with multiplier 31, so equal instances always share a hash code.
     */
    override fun hashCode(): Int {
        var result = idActivation.hashCode()
        result = 31 * result + idMetric.hashCode()
        return result
    }
}
