/*
 * Stores activation metrics in a local database and reads back the ones still to be sent, for four
 * kinds of activation: tech, PagBank, manual and tech activation print. For each kind, the parent
 * record is written first with a data insert. That insert returns the new row id inside a
 * transaction, or -1 when anything fails. Start, step, result and profile records are then written
 * by overloads keyed on the activation id. The select methods join these back into DTOs, attaching
 * step rows where the kind has them, and turn any failure into an empty list. The remove methods
 * clear incomplete records per kind.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dao

import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricProductInitialization
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.manualactivation.ManualActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricPoolingCounter
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.pagbankactivation.PagBankActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricPoolingCounter
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricRollMeterDate
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricStep
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivation.TechActivationMetricUserProfile
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricResult
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.data.techactivationprint.TechActivationPrintMetricStart
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.ManualActivationMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.PagBankActivationMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.TechActivationMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.plugpag.dto.TechActivationPrintMetricDto
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectManualActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPagBankActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTechActivationMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectTechActivationPrintMetricsToSend
import br.com.obnelia.pagseguro.lib.metrics.log.Logger

/**
 * The database is handed on to MetricDataDao, and the three query groups below are also pulled
 * from it once, at construction. Every insert and select in this class goes through those same
 * query objects.
 */
internal class PlugPagDao(database: EventMetricDatabase) : MetricDataDao(database) {

    /**
     * Serves both tech activation and tech activation print metrics; this class has no separate
     * print query group.
     */
    private val techActivationQueries = database.plugPagTechActivationQueries
    /**
     * Holds every query for PagBank activation metrics, including the step lookup used when
     * building DTOs.
     */
    private val pagBankActivationQueries = database.plugPagPagBankActivationQueries
    /**
     * Holds every query for manual activation metrics, including the product initialization
     * insert.
     */
    private val manualActivationQueries = database.plugPagManualActivationQueries

    /**
     * Writes the parent row linking a tech activation id to a metric id and returns the new row
     * id. Any exception from the insert or the id read is swallowed, and the method returns -1
     * instead. So a return of 7 means row 7 was created, while -1 means nothing can be assumed
     * about the row. Callers must check for -1 before using the value as a key.
     */
    fun insert(metric: TechActivationMetricData): Long {
        return kotlin.runCatching {
            // The insert and the row-id read share one transaction. If either step throws, the
            // transaction rolls back and the outer runCatching yields -1, so no half-written
            // parent row is left behind.
            techActivationQueries.transactionWithResult {
                techActivationQueries.insertTechActivationMetricData(
                    idTechActivation = metric.idTechActivation,
                    idMetric = metric.idMetric
                )

                // executeAsOne throws unless exactly one row comes back, and that failure also
                // ends up as -1 through getOrElse.
                return@transactionWithResult techActivationQueries.selectLastRowIdFromTechActivationMetricData()
                    .executeAsOne()
            }
        }.getOrElse {
            -1L
        }
    }

    /**
     * Unlike the parent insert, this and the other child inserts have no runCatching. A database
     * error propagates to the caller rather than being turned into a return value.
     */
    fun insert(metric: TechActivationMetricStart) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricStart(
                idTechActivation = idTechActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart
            )
        }
    }

    /**
     * Each step gets its own idStepMetric, and many steps can belong to one idTechActivation. They
     * are read back as a list by selectStepsMetricsByIdTechActivation when the DTO is built.
     */
    fun insert(metric: TechActivationMetricStep) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricStep(
                idStepMetric = idStepMetric,
                idTechActivation = idTechActivation,
                techActivationStep = techActivationStep,
                timeMetricStep = timeMetricStep
            )
        }
    }

    /**
     * Records the outcome of a tech activation, with the network, technician, service order, error
     * and version details, in a single row keyed by idTechActivation.
     */
    fun insert(metric: TechActivationMetricResult) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricResult(
                idTechActivation = idTechActivation,
                simCard = simCard,
                commType = commType,
                operatorName = operatorName,
                technicianName = technicianName,
                serviceOrderNumber = serviceOrderNumber,
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                ppsVersion = ppsVersion
            )
        }
    }

    /**
     * Stores whether the user profile was saved, against the same activation id used by the start
     * and result rows.
     */
    fun insert(metric: TechActivationMetricUserProfile) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricUserProfile(
                idTechActivation = idTechActivation,
                userProfileSaved = userProfileSaved
            )
        }
    }

    /**
     * Stores whether the roll meter date was saved for this tech activation.
     */
    fun insert(metric: TechActivationMetricRollMeterDate) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricRollMeterDate(
                idTechActivation = idTechActivation,
                rollMeterDateSaved = rollMeterDateSaved
            )
        }
    }

    /**
     * Stores the pooling counter value reached for this tech activation.
     */
    fun insert(metric: TechActivationMetricPoolingCounter) {
        with(metric) {
            techActivationQueries.insertTechActivationMetricPoolingCounter(
                idTechActivation = idTechActivation,
                poolingCounter = poolingCounter
            )
        }
    }

    /**
     * Runs the to-send query, then builds one DTO per row, and each DTO build issues its own step
     * query. For example, 3 pending rows cost 1 + 3 = 4 queries.
     */
    fun selectAllTechActivationMetricsNotSent(): List<TechActivationMetricDto> {
        return kotlin.runCatching {
            techActivationQueries
                .selectTechActivationMetricsToSend()
                .executeAsList()
                .map { mapTechActivationDto(it) }
        }.getOrElse {
            // Because the whole mapping sits inside one runCatching, a failure on any single row
            // discards all rows. The caller then gets an empty list, which looks the same as
            // having nothing to send.
            emptyList()
        }
    }

    /**
     * Copies every column of the joined to-send row into the DTO, and adds the list of step
     * metrics fetched separately for the same idTechActivation.
     */
    private fun mapTechActivationDto(metric: SelectTechActivationMetricsToSend): TechActivationMetricDto {
        // The closure mapper shapes each step row into the element type that embedStepMetrics
        // expects. An activation with no steps yields an empty list, not an error.
        val stepMetrics = techActivationQueries
            .selectStepsMetricsByIdTechActivation(
                idTechActivation = metric.idTechActivation,
                mapper = PlugPagDaoMapTechActivationDtoEmbedStepMetricsClosure
            )
            .executeAsList()

        // techActivationTimeStartToResult comes from the query row as it is; this class does not
        // compute it from the start and result times.
        return with(metric) {
            TechActivationMetricDto(
                idMetric = idMetric,
                metricType = metricType,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                metricTime = metricTime,
                idTechActivation = idTechActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart,
                simCard = simCard,
                commType = commType,
                operatorName = operatorName,
                technicianName = technicianName,
                serviceOrderNumber = serviceOrderNumber,
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                userProfileSaved = userProfileSaved,
                rollMeterDateSaved = rollMeterDateSaved,
                poolingCounter = poolingCounter,
                ppsVersion = ppsVersion,
                techActivationTimeStartToResult = techActivationTimeStartToResult,
                embedStepMetrics = stepMetrics
            )
        }
    }

    /**
     * Same contract as the tech activation parent insert: it returns the new row id on success and
     * -1 on any failure, with the insert and id read rolled back together.
     */
    fun insert(metric: PagBankActivationMetricData): Long {
        return kotlin.runCatching {
            pagBankActivationQueries.transactionWithResult {
                pagBankActivationQueries.insertPagBankActivationMetricData(
                    idActivation = metric.idActivation,
                    idMetric = metric.idMetric
                )

                // The row id is read inside the transaction, so it is returned only if the insert
                // before it did not throw.
                return@transactionWithResult pagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData()
                    .executeAsOne()
            }
        }.getOrElse {
            -1L
        }
    }

    /**
     * PagBank child records are keyed by idActivation, which must match the id given to the parent
     * data insert so the to-send query can join them.
     */
    fun insert(metric: PagBankActivationMetricStart) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricStart(
                idActivation = idActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart
            )
        }
    }

    /**
     * Several steps may share one idActivation; mapPagBankActivationDto gathers them back into
     * embedStepMetrics.
     */
    fun insert(metric: PagBankActivationMetricStep) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricStep(
                idStepMetric = idStepMetric,
                idActivation = idActivation,
                activationStep = activationStep,
                timeMetricStep = timeMetricStep
            )
        }
    }

    /**
     * The PagBank result carries no network or technician fields, only the date, outcome, error,
     * timing and version.
     */
    fun insert(metric: PagBankActivationMetricResult) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricResult(
                idActivation = idActivation,
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                ppsVersion = ppsVersion
            )
        }
    }

    /**
     * Saves the user profile flag for this PagBank activation; errors propagate to the caller.
     */
    fun insert(metric: PagBankActivationMetricUserProfile) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricUserProfile(
                idActivation = idActivation,
                userProfileSaved = userProfileSaved
            )
        }
    }

    /**
     * Saves the roll meter date flag for this PagBank activation.
     */
    fun insert(metric: PagBankActivationMetricRollMeterDate) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricRollMeterDate(
                idActivation = idActivation,
                rollMeterDateSaved = rollMeterDateSaved
            )
        }
    }

    /**
     * Saves the pooling counter for this PagBank activation.
     */
    fun insert(metric: PagBankActivationMetricPoolingCounter) {
        with(metric) {
            pagBankActivationQueries.insertPagBankActivationMetricPoolingCounter(
                idActivation = idActivation,
                poolingCounter = poolingCounter
            )
        }
    }

    /**
     * The Result is kept in a variable instead of being unwrapped at once, so the logging below
     * runs whether the query and mapping succeeded or failed.
     */
    fun selectAllPagBankActivationMetricsNotSent(): List<PagBankActivationMetricDto> {
        val result = kotlin.runCatching {
            pagBankActivationQueries
                .selectPagBankActivationMetricsToSend()
                .executeAsList()
                .map { mapPagBankActivationDto(it) }
        }

        // Logs the DAO's own string form, not the metrics or any error that was caught.
        Logger.log(this@PlugPagDao.toString())

        // Any failure held in result becomes an empty list here, after the log call.
        return result.getOrElse {
            emptyList()
        }
    }

    /**
     * Mirrors the tech activation mapper. It runs one step query per row and copies each joined
     * column into the PagBank DTO together with the step list.
     */
    private fun mapPagBankActivationDto(metric: SelectPagBankActivationMetricsToSend): PagBankActivationMetricDto {
        val stepMetrics = pagBankActivationQueries
            .selectStepsMetricsByIdActivation(
                idActivation = metric.idActivation,
                mapper = PlugPagDaoMapPagBankActivationDtoEmbedStepMetricsClosure
            )
            .executeAsList()

        return with(metric) {
            PagBankActivationMetricDto(
                idMetric = idMetric,
                metricType = metricType,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                metricTime = metricTime,
                idActivation = idActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart,
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                userProfileSaved = userProfileSaved,
                rollMeterDateSaved = rollMeterDateSaved,
                poolingCounter = poolingCounter,
                ppsVersion = ppsVersion,
                pagBankActivationTimeStartToResult = pagBankActivationTimeStartToResult,
                embedStepMetrics = stepMetrics
            )
        }
    }

    /**
     * Parent insert for manual activations. It returns the new row id, or -1 when the transaction
     * or the id read throws.
     */
    fun insert(metric: ManualActivationMetricData): Long {
        return kotlin.runCatching {
            manualActivationQueries.transactionWithResult {
                manualActivationQueries.insertManualActivationMetricData(
                    idActivation = metric.idActivation,
                    idMetric = metric.idMetric
                )
                // The returned id is the value the caller needs for later inserts, so a -1 here
                // means no further child records should rely on it.
                return@transactionWithResult manualActivationQueries
                    .selectLastRowIdFromManualActivationMetricData()
                    .executeAsOne()
            }
        }.getOrElse {
            -1L
        }
    }

    fun insert(metric: ManualActivationMetricStart) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricStart(
                idActivation = idActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart
            )
        }
    }

    fun insert(metric: ManualActivationMetricStep) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricStep(
                idStepMetric = idStepMetric,
                idActivation = idActivation,
                activationStep = activationStep,
                timeMetricStep = timeMetricStep
            )
        }
    }

    /**
     * The arguments are named, so idActivation being listed last does not change which column each
     * value goes to.
     */
    fun insert(metric: ManualActivationMetricResult) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricResult(
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                ppsVersion = ppsVersion,
                idActivation = idActivation
            )
        }
    }

    fun insert(metric: ManualActivationMetricUserProfile) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricUserProfile(
                idActivation = idActivation,
                userProfileSaved = userProfileSaved
            )
        }
    }

    fun insert(metric: ManualActivationMetricRollMeterDate) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricRollMeterDate(
                idActivation = idActivation,
                rollMeterDateSaved = rollMeterDateSaved
            )
        }
    }

    /**
     * Only manual activations record whether product initialization succeeded; the other kinds
     * store a pooling counter in this position instead.
     */
    fun insert(metric: ManualActivationMetricProductInitialization) {
        with(metric) {
            manualActivationQueries.insertManualActivationMetricProductInitialization(
                idActivation = idActivation,
                productInitializationSuccessfully = productInitializationSuccessfully
            )
        }
    }

    /**
     * Works like the PagBank select: it keeps the Result, logs the DAO's string form, and then
     * returns the mapped list or an empty list on any failure.
     */
    fun selectAllManualActivationMetricsNotSent(): List<ManualActivationMetricDto> {
        val result = kotlin.runCatching {
            manualActivationQueries
                .selectManualActivationMetricsToSend()
                .executeAsList()
                .map { mapManualActivationDto(it) }
        }

        // Runs even when the query or one of the per-row step queries has thrown.
        Logger.log(this@PlugPagDao.toString())

        return result.getOrElse {
            emptyList()
        }
    }

    /**
     * Fetches the manual activation's steps with a second query per row and combines them with the
     * joined columns, including productInitializationSuccessfully, into the DTO.
     */
    private fun mapManualActivationDto(metric: SelectManualActivationMetricsToSend): ManualActivationMetricDto {
        val stepMetrics = manualActivationQueries
            .selectStepsMetricsByIdActivation(
                idActivation = metric.idActivation,
                mapper = PlugPagDaoMapManualActivationDtoEmbedStepMetricsClosure
            )
            .executeAsList()

        return with(metric) {
            ManualActivationMetricDto(
                idMetric = idMetric,
                metricType = metricType,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                metricTime = metricTime,
                idActivation = idActivation,
                applicationCode = applicationCode,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart,
                dateTime = dateTime,
                result = result,
                errorCode = errorCode,
                errorMessage = errorMessage,
                timeMetricResult = timeMetricResult,
                userProfileSaved = userProfileSaved,
                rollMeterDateSaved = rollMeterDateSaved,
                productInitializationSuccessfully = productInitializationSuccessfully,
                ppsVersion = ppsVersion,
                manualActivationTimeStartToResult = manualActivationTimeStartToResult,
                embedStepMetrics = stepMetrics
            )
        }
    }

    /**
     * Print metrics use techActivationQueries, but their own table and their own id,
     * idTechActivationPrint. The method returns the new row id, or -1 on failure.
     */
    fun insert(metric: TechActivationPrintMetricData): Long {
        return kotlin.runCatching {
            // The insert and the last-row-id read run in one transaction, as in the other parent
            // inserts, so a failure in either leaves no parent row.
            techActivationQueries.transactionWithResult {
                techActivationQueries.insertTechActivationPrintMetricData(
                    idTechActivationPrint = metric.idTechActivationPrint,
                    idMetric = metric.idMetric
                )
                return@transactionWithResult techActivationQueries
                    .selectLastRowIdFromTechActivationPrintMetricData()
                    .executeAsOne()
            }
        }.getOrElse {
            -1L
        }
    }

    /**
     * Reads the metric's fields directly rather than through with(metric). Errors from the insert
     * propagate to the caller.
     */
    fun insert(metric: TechActivationPrintMetricStart) {
        techActivationQueries.insertTechActivationPrintMetricStart(
            idTechActivationPrint = metric.idTechActivationPrint,
            serviceOrderNumber = metric.serviceOrderNumber,
            ppsVersion = metric.ppsVersion,
            serialNumber = metric.serialNumber,
            timeMetricStart = metric.timeMetricStart
        )
    }

    /**
     * A print result stores the step that was reached next to its outcome, so step here is a
     * single value and not a list of step rows.
     */
    fun insert(metric: TechActivationPrintMetricResult) {
        with(metric) {
            techActivationQueries.insertTechActivationPrintMetricResult(
                idTechActivationPrint = idTechActivationPrint,
                result = result,
                message = message,
                errorCode = errorCode,
                timeMetricResult = timeMetricResult,
                step = step
            )
        }
    }

    /**
     * No per-row step query is needed here, so the whole read is one query. Any failure still
     * collapses to an empty list.
     */
    fun selectAllTechActivationPrintMetricsNotSent(): List<TechActivationPrintMetricDto> {
        return kotlin.runCatching {
            techActivationQueries
                .selectTechActivationPrintMetricsToSend()
                .executeAsList()
                .map { mapTechActivationPrintDto(it) }
        }.getOrElse {
            emptyList()
        }
    }

    /**
     * Plain field copy from the joined to-send row. Unlike the other mappers, it adds no embedded
     * step metrics.
     */
    private fun mapTechActivationPrintDto(metric: SelectTechActivationPrintMetricsToSend): TechActivationPrintMetricDto {
        return with(metric) {
            TechActivationPrintMetricDto(
                idMetric = idMetric,
                metricType = metricType,
                sendToNewRelic = sendToNewRelic,
                sendToFirebase = sendToFirebase,
                metricTime = metricTime,
                idTechActivationPrint = idTechActivationPrint,
                serviceOrderNumber = serviceOrderNumber,
                ppsVersion = ppsVersion,
                serialNumber = serialNumber,
                timeMetricStart = timeMetricStart,
                result = result,
                message = message,
                errorCode = errorCode,
                step = step,
                timeMetricResult = timeMetricResult,
                techActivationPrintTimeStartToResult = techActivationPrintTimeStartToResult
            )
        }
    }

    /**
     * Deletes incomplete tech activation records by delegating to a single query. It is not
     * wrapped, so database errors reach the caller.
     */
    fun removeTechActivationIncompleteMetrics() {
        techActivationQueries.clearIncompleteMetricTableTechActivation()
    }

    /**
     * Clears incomplete tech activation print records, again through techActivationQueries.
     */
    fun removeTechActivationPrinterIncompleteMetrics() {
        techActivationQueries.clearIncompleteMetricTableTechActivationPrinter()
    }

    /**
     * Clears incomplete PagBank activation records; a database error propagates to the caller.
     */
    fun removePagBankActivationIncompleteMetrics() {
        pagBankActivationQueries.clearIncompleteMetricTablePagBankActivation()
    }

    /**
     * Clears incomplete manual activation records; a database error propagates to the caller.
     */
    fun removeManualActivationIncompleteMetrics() {
        manualActivationQueries.clearIncompleteMetricTableManualActivation()
    }
}
