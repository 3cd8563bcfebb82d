/*
 * Records PlugPag activation metrics through a PlugPagDao that is fetched lazily from the global
 * injection scope. Four activation flows (tech, PagBank, manual and tech print) each get two
 * methods. One inserts a MetricData row tagged with the flow's MetricType, then a link row that
 * carries the caller's activation id and the id returned by the first insert. The other routes one
 * flow-specific metric subtype to dao.insert, or throws MetricException for a subtype it does not
 * list. The methods share no state besides the dao and need no particular call order among
 * themselves.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.MetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao.PlugPagDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricProductInitialization
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricPoolingCounter
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricPoolingCounter
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetric
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricStart
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.extension.isInserted
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType

class PlugPagRepository {

    /**
     * The dao is resolved on first access rather than at construction, so a repository can be
     * created before the registry holds a PlugPagDao. Kotlin's default lazy synchronizes that
     * first lookup, and later reads reuse the same dao.
     */
    private val dao: PlugPagDao by lazy(PlugPagDaoProvider)

    companion object {
        // Returns a new repository on every call instead of a shared one, so each instance makes
        // its own dao lookup the first time it is used.
        fun getInstance(): PlugPagRepository {
            return PlugPagRepository()
        }
    }

    /**
     * Writes the row pair for one tech activation. Returns true only when both the MetricData
     * insert and the TechActivationMetricData insert pass isInserted, and false when either fails.
     */
    fun insertMetricDataAndTechActivationMetricData(
        idTechActivation: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and TechActivation (PP)")

        // The value insert returns serves both as the success check and as the new row's id, which
        // becomes idMetric below. For example, a returned 42 yields
        // TechActivationMetricData(idTechActivation = idTechActivation, idMetric = 42).
        val resultIdMetricData = dao.insert(
            MetricData(
                metricType = MetricType.PP_TECH_ACTIVATION
            )
        )

        // The link row is attempted only after the parent insert passes isInserted, so idMetric
        // never carries a value that failed that check.
        return if (resultIdMetricData.isInserted()) {
            dao.insert(
                TechActivationMetricData(
                    idTechActivation = idTechActivation,
                    idMetric = resultIdMetricData
                )
            ).isInserted()
        } else {
            // Only a parent failure is logged. A failed link insert returns false without any log
            // line.
            Logger.log("Fail to insert MetricData on tech activation metric (PP)")
            false
        }
    }

    /**
     * Same two-step shape as the tech variant, using PP_PAGBANK_ACTIVATION and a
     * PagBankActivationMetricData row keyed by idActivation.
     */
    fun insertMetricDataAndPagBankActivationMetricData(
        idActivation: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and PagBankActivation (PP)")

        val resultIdMetricData = dao.insert(
            MetricData(
                metricType = MetricType.PP_PAGBANK_ACTIVATION
            )
        )

        return if (resultIdMetricData.isInserted()) {
            dao.insert(
                PagBankActivationMetricData(
                    idActivation = idActivation,
                    idMetric = resultIdMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on PagBank activation metric (PP)")
            false
        }
    }

    /**
     * Same two-step shape as the tech variant, using PP_MANUAL_ACTIVATION and a
     * ManualActivationMetricData row keyed by idActivation.
     */
    fun insertMetricDataAndManualActivationMetricData(
        idActivation: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and ManualActivation (PP)")

        val resultIdMetricData = dao.insert(
            MetricData(
                metricType = MetricType.PP_MANUAL_ACTIVATION
            )
        )

        return if (resultIdMetricData.isInserted()) {
            dao.insert(
                ManualActivationMetricData(
                    idActivation = idActivation,
                    idMetric = resultIdMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on manual activation metric (PP)")
            false
        }
    }

    /**
     * Stores one tech activation metric by branching on its runtime subtype. The value dao.insert
     * returns is discarded, so the caller gets no success flag from this method.
     */
    @Throws(MetricException::class)
    fun insertTechActivationByType(metric: TechActivationMetric) {
        // simpleName is null for anonymous classes, and the template then logs the text null.
        Logger.log("Inserting tech activation metric by type -> ${metric::class.simpleName}")

        // Each branch smart-casts metric to its concrete subtype before calling dao.insert, so the
        // call is resolved against that subtype rather than against TechActivationMetric.
        when (metric) {
            is TechActivationMetricStart -> {
                dao.insert(metric)
            }
            is TechActivationMetricStep -> {
                dao.insert(metric)
            }
            is TechActivationMetricResult -> {
                dao.insert(metric)
            }
            is TechActivationMetricUserProfile -> {
                dao.insert(metric)
            }
            is TechActivationMetricRollMeterDate -> {
                dao.insert(metric)
            }
            is TechActivationMetricPoolingCounter -> {
                dao.insert(metric)
            }
            else -> {
                // Any subtype not listed above, such as a newly added TechActivationMetric
                // subclass, ends here and throws, so a new subtype needs its own branch.
                throw MetricException("Metric unknown")
            }
        }
    }

    /**
     * Accepts the same six kinds as the tech version: start, step, result, user profile, roll
     * meter date and pooling counter. Any other PagBankActivationMetric subtype throws
     * MetricException.
     */
    @Throws(MetricException::class)
    fun insertPagBankActivationByType(metric: PagBankActivationMetric) {
        Logger.log("Inserting PagBank activation metric by type -> ${metric::class.simpleName}")

        when (metric) {
            is PagBankActivationMetricStart -> {
                dao.insert(metric)
            }
            is PagBankActivationMetricStep -> {
                dao.insert(metric)
            }
            is PagBankActivationMetricResult -> {
                dao.insert(metric)
            }
            is PagBankActivationMetricUserProfile -> {
                dao.insert(metric)
            }
            is PagBankActivationMetricRollMeterDate -> {
                dao.insert(metric)
            }
            is PagBankActivationMetricPoolingCounter -> {
                dao.insert(metric)
            }
            else -> {
                // Reached by every PagBankActivationMetric subtype without a branch above.
                throw MetricException("Unknown metric")
            }
        }
    }

    /**
     * Accepts ProductInitialization where the tech and PagBank versions accept a pooling counter.
     * The other five kinds match theirs, and the insert result is likewise discarded.
     */
    @Throws(MetricException::class)
    fun insertManualActivationByType(metric: ManualActivationMetric) {
        Logger.log("Inserting manual activation metric by type -> ${metric::class.simpleName}")

        when (metric) {
            is ManualActivationMetricStart -> {
                dao.insert(metric)
            }
            is ManualActivationMetricStep -> {
                dao.insert(metric)
            }
            is ManualActivationMetricResult -> {
                dao.insert(metric)
            }
            is ManualActivationMetricUserProfile -> {
                dao.insert(metric)
            }
            is ManualActivationMetricRollMeterDate -> {
                dao.insert(metric)
            }
            is ManualActivationMetricProductInitialization -> {
                dao.insert(metric)
            }
            else -> {
                // Reached by every ManualActivationMetric subtype without a branch above, so
                // adding a subtype requires a matching branch.
                throw MetricException("Unknown metric")
            }
        }
    }

    /**
     * Writes the row pair for one tech activation print: MetricData typed
     * PP_TECH_ACTIVATION_PRINT, then TechActivationPrintMetricData keyed by idTechActivationPrint.
     * Returns true only when both inserts pass isInserted.
     */
    fun insertMetricDataAndTechActivationPrintMetricData(
        idTechActivationPrint: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and TechActivationPrint (PP)")

        val resultIdMetricData = dao.insert(
            MetricData(
                metricType = MetricType.PP_TECH_ACTIVATION_PRINT
            )
        )

        // As in the other pair methods, the parent's returned id is reused as idMetric, and the
        // link insert is skipped when the parent fails the check.
        return if (resultIdMetricData.isInserted()) {
            dao.insert(
                TechActivationPrintMetricData(
                    idTechActivationPrint = idTechActivationPrint,
                    idMetric = resultIdMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on tech activation print metric (PP)")
            false
        }
    }

    /**
     * Print metrics accept only two kinds, Start and Result. Every other TechActivationPrintMetric
     * subtype reaches the else branch and throws MetricException.
     */
    @Throws(MetricException::class)
    fun insertTechActivationPrintByType(metric: TechActivationPrintMetric) {
        Logger.log("Inserting tech activation print metric by type -> ${metric::class.simpleName}")

        // The smart cast in each branch hands dao.insert the concrete print metric type.
        when (metric) {
            is TechActivationPrintMetricStart -> {
                dao.insert(metric)
            }
            is TechActivationPrintMetricResult -> {
                dao.insert(metric)
            }
            else -> {
                throw MetricException("Metric unknown")
            }
        }
    }
}
