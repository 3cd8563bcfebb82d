package br.com.obnelia.pagseguro.lib.metrics.api.onboarding

import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.metrics.api.common.data.MetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao.OnboardingDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons.OnboardingButtonsMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons.OnboardingButtonsMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons.OnboardingButtonsMetricEvent
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps.OnboardingStepsMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps.OnboardingStepsMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps.OnboardingStepsMetricEvent
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial.OnboardingTutorialMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial.OnboardingTutorialMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial.OnboardingTutorialMetricPermissions
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.extension.isInserted
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import kotlin.reflect.typeOf

/**
 * OnboardingRepository is the access module for Onboarding tables using OnboardingDao
 */
class OnboardingRepository {

    companion object {
        fun getInstance() = OnboardingRepository()
    }

    private val dao: OnboardingDao by lazy {
        val type = typeOf<OnboardingDao>()
        val wrapper = OnboardingDaoType(type)
        GlobalScope.getInstance(wrapper.type) as OnboardingDao
    }

    /**
     * Inserts a relation on the database between MetricData and Metric Activation
     *
     * @param idMetric The id for the [OnboardingActivationMetric]
     * @return True if the inserts were successful, or False otherwise
     */
    fun insertMetricDataAndActivationMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and ActivationMetric")
        val idMetricData = dao.insert(MetricData(metricType = MetricType.OB_ACTIVATION))
        return if (idMetricData.isInserted()) {
            dao.insert(OnboardingActivationMetricData(idMetric, idMetricData)).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on activation metric (onboarding)")
            false
        }
    }

    /**
     * Inserts a relation on the database between MetricData and Metric Buttons
     *
     * @param idMetric The id for the [OnboardingButtonsMetric]
     * @return True if the inserts were successful, or False otherwise
     */
    fun insertMetricDataAndButtonsMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and ButtonsMetric")
        val idMetricData = dao.insert(MetricData(metricType = MetricType.OB_BUTTONS))
        return if (idMetricData.isInserted()) {
            dao.insert(OnboardingButtonsMetricData(idMetric, idMetricData)).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on buttons metric (onboarding)")
            false
        }
    }

    /**
     * Inserts a relation on the database between MetricData and Metric Steps
     *
     * @param idMetric The id for the [OnboardingStepsMetric]
     * @return True if the inserts were successful, or False otherwise
     */
    fun insertMetricDataAndStepsMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and StepsMetric")
        val idMetricData = dao.insert(MetricData(metricType = MetricType.OB_STEPS))
        return if (idMetricData.isInserted()) {
            dao.insert(OnboardingStepsMetricData(idMetric, idMetricData)).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on steps metric (onboarding)")
            false
        }
    }

    /**
     * Inserts a relation on the database between MetricData and Metric Tutorial
     *
     * @param idMetric The id for the [OnboardingTutorialMetric]
     * @return True if the inserts were successful, or False otherwise
     */
    fun insertMetricDataAndTutorialMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and TutorialMetric")
        val idMetricData = dao.insert(MetricData(metricType = MetricType.OB_TUTORIAL))
        return if (idMetricData.isInserted()) {
            dao.insert(OnboardingTutorialMetricData(idMetric, idMetricData)).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on tutorial metric (onboarding)")
            false
        }
    }

    /**
     * Inserts activation tracker by type
     * @param metric Activation start or activation result
     */
    @Throws(MetricException::class)
    fun insertActivationMetricsByType(metric: OnboardingActivationMetric) {
        Logger.log("Inserting activation metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is OnboardingActivationStartMetric -> {
                dao.insert(metric)
            }
            is OnboardingActivationResultMetric -> {
                dao.insert(metric)
            }
            else -> throw MetricException("Metric unknown")
        }
    }

    /**
     * Inserts buttons metric by type
     * @param metric Back less, back more, continue button, etc
     */
    @Throws(MetricException::class)
    fun insertButtonsMetricsByType(metric: OnboardingButtonsMetric) {
        Logger.log("Inserting buttons metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is OnboardingButtonsMetricEvent -> {
                dao.insert(metric)
            }
            else -> throw MetricException("Metric unknown")
        }
    }

    /**
     * Inserts steps metric by type
     * @param metric Back less, back more, continue button, etc
     */
    @Throws(MetricException::class)
    fun insertStepsMetricsByType(metric: OnboardingStepsMetric) {
        Logger.log("Inserting steps metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is OnboardingStepsMetricEvent -> {
                dao.insert(metric)
            }
            else -> throw MetricException("Metric unknown")
        }
    }

    /**
     * Inserts tutorial tracker by type
     * @param metric Permissions
     */
    @Throws(MetricException::class)
    fun insertTutorialMetricsByType(metric: OnboardingTutorialMetric) {
        Logger.log("Inserting tutorial metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is OnboardingTutorialMetricPermissions -> {
                dao.insert(metric)
            }
            else -> throw MetricException("Metric unknown")
        }
    }
}
