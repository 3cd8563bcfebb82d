/*
 * Stores onboarding metrics in a local SQL database and reads back the ones still waiting to be
 * sent. Each of the four metric kinds (activation, buttons, steps and tutorial) has its own query
 * object. A data row links a command id to a metric id and is inserted inside a transaction that
 * returns the new row id. Event rows carry that same command id plus app and device details. The
 * select methods run one pending-metrics query per kind and copy each result row into a DTO
 * through the map functions, turning failures into empty lists or -1.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dao

import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.activation.OnboardingActivationStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons.OnboardingButtonsMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.buttons.OnboardingButtonsMetricEvent
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps.OnboardingStepsMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.steps.OnboardingStepsMetricEvent
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial.OnboardingTutorialMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data.tutorial.OnboardingTutorialMetricPermissions
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.activation.OnboardingActivationMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.buttons.OnboardingButtonsMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.steps.OnboardingStepsMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.onboarding.dto.tutorial.OnboardingTutorialMetricDto
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectActivationMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectButtonsMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectStepsMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTutorialMetricToSend

/**
 * Receives the generated database and passes it to MetricDataDao. The four query objects below are
 * taken from it once, when the object is built.
 */
internal class OnboardingDao(database: EventMetricDatabase) : MetricDataDao(database) {
    /**
     * Each query object serves one metric kind. Every insert, select and cleanup method in this
     * class goes through exactly one of them.
     */
    private val activationQueries = database.onboardingActivationQueries
    private val buttonsQueries = database.onboardingButtonsQueries
    private val stepsQueries = database.onboardingStepsQueries
    private val tutorialQueries = database.onboardingTutorialQueries

    // Returns the row id of the inserted metric, or -1 if the transaction fails.
    fun insert(metric: OnboardingActivationMetricData): Long = kotlin.runCatching {
        // The insert and the last-row-id read run in one transaction, so the read happens right
        // after this insert. If the read throws, the transaction is rolled back and the caller
        // gets -1 instead of an id for a half-written insert.
        activationQueries.transactionWithResult {
            activationQueries.insertActivationMetricData(
                idActivationCommand = metric.idActivationCommand,
                idMetric = metric.idMetric
            )
            // executeAsOne throws when the query returns no row or more than one. runCatching
            // turns that exception into the -1 default, which is inferred as a Long.
            return@transactionWithResult activationQueries.selectLastRowIdFromActivationMetricData()
                .executeAsOne()
        }
    }.getOrDefault(-1)

    /**
     * Same pattern as the activation insert, but for the buttons table. It returns the new row id,
     * or -1 if anything in the transaction throws.
     */
    fun insert(metric: OnboardingButtonsMetricData): Long = kotlin.runCatching {
        buttonsQueries.transactionWithResult {
            buttonsQueries.insertButtonsMetricData(
                idButtonsCommand = metric.idButtonsCommand,
                idMetric = metric.idMetric
            )
            return@transactionWithResult buttonsQueries.selectLastRowIdFromButtonsMetricData()
                .executeAsOne()
        }
    }.getOrDefault(-1)

    /**
     * Same transactional pattern for the steps table. A failed insert or id read gives -1 and
     * leaves nothing committed.
     */
    fun insert(metric: OnboardingStepsMetricData): Long = kotlin.runCatching {
        stepsQueries.transactionWithResult {
            stepsQueries.insertStepsMetricData(
                idStepsCommand = metric.idStepsCommand,
                idMetric = metric.idMetric
            )
            return@transactionWithResult stepsQueries.selectLastRowIdFromStepsMetricData()
                .executeAsOne()
        }
    }.getOrDefault(-1)

    /**
     * Same transactional pattern for the tutorial table, returning the new row id or -1.
     */
    fun insert(metric: OnboardingTutorialMetricData): Long = kotlin.runCatching {
        tutorialQueries.transactionWithResult {
            tutorialQueries.insertTutorialMetricData(
                idTutorialCommand = metric.idTutorialCommand,
                idMetric = metric.idMetric
            )
            return@transactionWithResult tutorialQueries.selectLastRowIdFromTutorialMetricData()
                .executeAsOne()
        }
    }.getOrDefault(-1)

    /**
     * There is no runCatching or transaction here, so a database error reaches the caller. The
     * arguments are positional, so they must follow the column order of the generated query. A
     * swap between two values of the same type would compile but fill the wrong columns.
     */
    fun insert(metric: OnboardingActivationStartMetric) {
        activationQueries.insertTableActivationStartMetric(
            metric.idActivationCommand,
            metric.code,
            metric.name,
            metric.type,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedName,
            metric.appInformation.serialNumberKey,
            metric.appInformation.deviceModelKey,
            metric.appInformation.plugPagServiceVersion
        )
    }

    /**
     * Stores only the command id with the outcome fields and takes no app information, unlike the
     * start event. A database error propagates to the caller here as well.
     */
    fun insert(metric: OnboardingActivationResultMetric) {
        activationQueries.insertTableActivationResultMetric(
            metric.idActivationCommand,
            metric.statusResult,
            metric.errorCode,
            metric.errorMessage
        )
    }

    /**
     * Button events repeat the same five appInformation values as the activation start. timeMetric
     * sits between type and that block in the argument order.
     */
    fun insert(metric: OnboardingButtonsMetricEvent) {
        buttonsQueries.insertTableButtonsMetricEvent(
            metric.idButtonsCommand,
            metric.name,
            metric.type,
            metric.timeMetric,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedName,
            metric.appInformation.serialNumberKey,
            metric.appInformation.deviceModelKey,
            metric.appInformation.plugPagServiceVersion
        )
    }

    /**
     * Step events use the same column layout as button events. They are written to the steps table
     * and keyed by idStepsCommand.
     */
    fun insert(metric: OnboardingStepsMetricEvent) {
        stepsQueries.insertTableStepsMetricEvent(
            metric.idStepsCommand,
            metric.name,
            metric.type,
            metric.timeMetric,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedName,
            metric.appInformation.serialNumberKey,
            metric.appInformation.deviceModelKey,
            metric.appInformation.plugPagServiceVersion
        )
    }

    /**
     * The tutorial permissions event stores one granted flag per row next to the shared
     * appInformation columns. Failures are not caught.
     */
    fun insert(metric: OnboardingTutorialMetricPermissions) {
        tutorialQueries.insertTableTutorialMetricPermissions(
            metric.idTutorialCommand,
            metric.allPermissionGranted,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedName,
            metric.appInformation.serialNumberKey,
            metric.appInformation.deviceModelKey,
            metric.appInformation.plugPagServiceVersion
        )
    }

    /**
     * Any exception from the query or the mapping gives an empty list. An empty result can
     * therefore mean either that nothing is pending or that the read failed. For example, three
     * pending rows map to three DTOs, kept in the order the query returns them.
     */
    fun selectAllActivationMetricsNotSent(): List<OnboardingActivationMetricDto> {
        return kotlin.runCatching {
            activationQueries.selectActivationMetricToSend()
                .executeAsList()
                .map { selectActivationMetricToSend ->
                    mapActivationDto(selectActivationMetricToSend)
                }
        }.getOrDefault(emptyList())
    }

    /**
     * Same error handling as the activation select. A failed buttons read is indistinguishable
     * from having no pending buttons metrics.
     */
    fun selectAllButtonsMetricsNotSent(): List<OnboardingButtonsMetricDto> {
        return kotlin.runCatching {
            buttonsQueries.selectButtonsMetricToSend()
                .executeAsList()
                .map { selectButtonsMetricToSend ->
                    mapButtonsDto(selectButtonsMetricToSend)
                }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the pending steps metrics and returns an empty list on any failure.
     */
    fun selectAllStepsMetricsNotSent(): List<OnboardingStepsMetricDto> {
        return kotlin.runCatching {
            stepsQueries.selectStepsMetricToSend()
                .executeAsList()
                .map { selectStepsMetricToSend ->
                    mapStepsDto(selectStepsMetricToSend)
                }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the pending tutorial metrics and returns an empty list on any failure.
     */
    fun selectAllTutorialMetricsNotSent(): List<OnboardingTutorialMetricDto> {
        return kotlin.runCatching {
            tutorialQueries.selectTutorialMetricToSend()
                .executeAsList()
                .map { selectTutorialMetricToSend ->
                    mapTutorialDto(selectTutorialMetricToSend)
                }
        }.getOrDefault(emptyList())
    }

    /**
     * Copies each column one-to-one into the DTO using named arguments. The row from the query
     * already carries the outcome fields (statusResult, errorCode, errorMessage) next to the start
     * fields, so one DTO holds both. The function is internal, so code elsewhere in the module can
     * call it directly as well as through the select method.
     */
    internal fun mapActivationDto(
        selectActivationMetricsNotSent: SelectActivationMetricToSend
    ): OnboardingActivationMetricDto {
        with(selectActivationMetricsNotSent) {
            return OnboardingActivationMetricDto(
                idMetric = idMetric,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                idActivationCommand = idActivationCommand,
                activationCode = activationCode,
                activationName = activationName,
                activationType = activationType,
                timeBindedService = timeBindedService,
                appBindedName = appBindedName,
                serialNumberKey = serialNumberKey,
                deviceModelKey = deviceModelKey,
                plugPagServiceVersion = plugPagServiceVersion,
                statusResult = statusResult,
                errorCode = errorCode,
                errorMessage = errorMessage
            )
        }
    }

    /**
     * Copies a pending buttons row into its DTO, field by field. The two send flags and idMetric
     * come first, as in every mapper here.
     */
    internal fun mapButtonsDto(
        selectButtonsMetricsNotSent: SelectButtonsMetricToSend
    ): OnboardingButtonsMetricDto {
        with(selectButtonsMetricsNotSent) {
            return OnboardingButtonsMetricDto(
                idMetric = idMetric,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                idButtonsCommand = idButtonsCommand,
                buttonName = buttonName,
                buttonType = buttonType,
                buttonTimeMetric = buttonTimeMetric,
                timeBindedService = timeBindedService,
                appBindedName = appBindedName,
                serialNumberKey = serialNumberKey,
                deviceModelKey = deviceModelKey,
                plugPagServiceVersion = plugPagServiceVersion
            )
        }
    }

    /**
     * Copies a pending steps row into its DTO. It has the same shape as the buttons mapper but
     * uses the step-prefixed columns.
     */
    internal fun mapStepsDto(
        selectStepsMetricsNotSent: SelectStepsMetricToSend
    ): OnboardingStepsMetricDto {
        with(selectStepsMetricsNotSent) {
            return OnboardingStepsMetricDto(
                idMetric = idMetric,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                idStepsCommand = idStepsCommand,
                stepName = stepName,
                stepType = stepType,
                stepTimeMetric = stepTimeMetric,
                timeBindedService = timeBindedService,
                appBindedName = appBindedName,
                serialNumberKey = serialNumberKey,
                deviceModelKey = deviceModelKey,
                plugPagServiceVersion = plugPagServiceVersion
            )
        }
    }

    /**
     * Copies a pending tutorial row into its DTO. This DTO has a single permissions flag and no
     * name, type or time fields.
     */
    internal fun mapTutorialDto(
        selectTutorialMetricsNotSent: SelectTutorialMetricToSend
    ): OnboardingTutorialMetricDto {
        with(selectTutorialMetricsNotSent) {
            return OnboardingTutorialMetricDto(
                idMetric = idMetric,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                idTutorialCommand = idTutorialCommand,
                allPermissionGranted = allPermissionGranted,
                timeBindedService = timeBindedService,
                appBindedName = appBindedName,
                serialNumberKey = serialNumberKey,
                deviceModelKey = deviceModelKey,
                plugPagServiceVersion = plugPagServiceVersion
            )
        }
    }

    /**
     * Runs the clearIncompleteMetricActivation query on the activation tables only. This class has
     * no matching cleanup for the buttons, steps or tutorial kinds, and any database error
     * propagates to the caller.
     */
    fun removeActivationIncompleteMetrics() {
        activationQueries.clearIncompleteMetricActivation()
    }
}
