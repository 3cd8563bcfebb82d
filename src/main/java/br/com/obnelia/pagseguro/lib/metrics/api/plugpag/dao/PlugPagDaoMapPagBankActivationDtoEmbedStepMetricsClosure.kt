/*
 * Builds a PagBankActivationMetricDto.EmbedStepMetric from four values: step metric id, activation
 * id, optional step name and optional time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao

import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.PagBankActivationMetricDto

internal object PlugPagDaoMapPagBankActivationDtoEmbedStepMetricsClosure :
    Function4<Long, String, String?, Long?, PagBankActivationMetricDto.EmbedStepMetric> {

    /**
     * Arguments go to the constructor in the order they arrive, so reordering either list breaks
     * the mapping; null step names and times pass through unchanged.
     */
    override fun invoke(
        idActivationStepMetric: Long,
        idActivation: String,
        activationStep: String?,
        timeMetric: Long?
    ): PagBankActivationMetricDto.EmbedStepMetric =
        PagBankActivationMetricDto.EmbedStepMetric(
            idActivationStepMetric,
            idActivation,
            activationStep,
            timeMetric
        )
}
