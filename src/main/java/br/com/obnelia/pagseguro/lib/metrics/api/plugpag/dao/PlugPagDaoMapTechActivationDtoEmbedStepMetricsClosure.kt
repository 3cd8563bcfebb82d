/*
 * Builds a TechActivationMetricDto.EmbedStepMetric from four values: step metric id, activation
 * id, optional step name and optional time.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao

import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.TechActivationMetricDto

internal object PlugPagDaoMapTechActivationDtoEmbedStepMetricsClosure :
    Function4<Long, String, String?, Long?, TechActivationMetricDto.EmbedStepMetric> {

    /**
     * Arguments go to the constructor in the order they arrive, so reordering either list breaks
     * the mapping; null step names and times pass through unchanged.
     */
    override fun invoke(
        idActivationStepMetric: Long,
        idActivation: String,
        activationStep: String?,
        timeMetric: Long?
    ): TechActivationMetricDto.EmbedStepMetric =
        TechActivationMetricDto.EmbedStepMetric(
            idActivationStepMetric,
            idActivation,
            activationStep,
            timeMetric
        )
}
