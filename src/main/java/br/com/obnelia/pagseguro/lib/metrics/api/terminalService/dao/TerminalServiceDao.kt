/*
 * Records and reads terminal-service metrics for four kinds of command (mifare, led, beep and
 * printer) through the query groups of one EventMetricDatabase, which is also handed to
 * MetricDataDao. Each kind follows the same path: a link row ties a command id to a metric id and
 * returns the new row id, or -1 on any failure. A start record and a result record are written
 * under that same command id, and a select returns the unsent rows mapped one-to-one into DTOs. A
 * per-kind clear call drops incomplete rows. Nothing here enforces the order of these calls, and
 * the only state shared between methods is the four query objects.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao

import br.com.obnelia.pagseguro.lib.metrics.api.common.dao.MetricDataDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.beep.BeepMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.led.LedMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.mifare.MifareMetricDto
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dto.printer.PrinterMetricDto
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectBeepMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectLedMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectMifareMetricToSend
import br.com.obnelia.pagseguro.lib.metrics.database.internal.SelectPrinterMetricToSend

/**
 * Dao responsible for TerminalService's metrics queries
 */
class TerminalServiceDao(database: EventMetricDatabase) : MetricDataDao(database) {

    /**
     * Read once at construction from the database passed to the constructor; every mifare method
     * below goes through this object and no other, so all mifare reads and writes use that one
     * database.
     */
    private val mifareQueries = database.terminalServiceMifareQueries

    /**
     * Query group for the led tables, taken from the same database as the other three groups; only
     * the led methods use it.
     */
    private val ledQueries = database.terminalServiceLedQueries

    /**
     * Query group for the beep tables; only the beep methods use it, and it shares the
     * constructor's database with the others.
     */
    private val beepQueries = database.terminalServiceBeepQueries

    /**
     * Query group for the printer tables; only the printer methods use it, and it is taken from
     * the same database as the other groups.
     */
    private val printerQueries = database.terminalServicePrinterQueries

    /**
     * Insert a mifare metric into database
     * @param metric mifare metric to insert
     */
    fun insert(metric: MifareMetricData): Long = runCatching {
        // The insert and the id read run in one transaction, so no other write can slip between
        // them on this database. If either step throws, the transaction is rolled back and
        // runCatching turns the failure into -1L. For example, a successful insert whose id query
        // yields 12 returns 12, while a rejected insert returns -1.
        mifareQueries.transactionWithResult {
            // Arguments are positional, so they must stay in the order the generated query
            // declares them: command id first, then metric id.
            mifareQueries.insertMifareMetricData(
                metric.idMifareCommand,
                metric.idMetric
            )
            // executeAsOne throws unless the query yields exactly one row. That exception also
            // ends in the -1L fallback rather than reaching the caller.
            mifareQueries.selectLastRowIdFromMifareMetricData().executeAsOne()
        }
    }.getOrElse { -1L }

    /**
     * Insert a led metric into database
     * @param metric led metric to insert
     */
    fun insert(metric: LedMetricData): Long = runCatching {
        // Same pattern as the mifare link insert: the write and the id read share one transaction,
        // and any exception becomes -1L, so callers must treat a negative result as "nothing
        // stored".
        ledQueries.transactionWithResult {
            // Positional arguments: the led command id, then the metric id it is linked to.
            ledQueries.insertLedMetricData(
                metric.idLedCommand,
                metric.idMetric
            )
            // This row id is the method's return value. If this query does not yield exactly one
            // row, executeAsOne throws and the caller gets -1L.
            ledQueries.selectLastRowIdFromLedMetricData().executeAsOne()
        }
    }.getOrElse { -1L }

    /**
     * Insert a beep metric into database
     * @param metric beep metric to insert
     */
    fun insert(metric: BeepMetricData): Long = runCatching {
        // The beep link row and its id lookup share one transaction. A failure in either rolls
        // back the insert and yields -1L instead of an exception.
        beepQueries.transactionWithResult {
            // The beep command id goes first and the metric id second, matching the generated
            // query's parameter order.
            beepQueries.insertBeepMetricData(
                metric.idBeepCommand,
                metric.idMetric
            )
            // The id read inside the transaction becomes the result; any error here, including a
            // wrong row count, maps to -1L.
            beepQueries.selectLastRowIdFromBeepMetricData().executeAsOne()
        }
    }.getOrElse { -1L }

    /**
     * Insert a printer metric into database
     * @param metric printer metric to insert
     */
    fun insert(metric: PrinterMetricData): Long = runCatching {
        // Printer version of the transactional link insert: it returns the new row id on success
        // and -1L on any thrown error, and a failed step leaves no partial row.
        printerQueries.transactionWithResult {
            // Positional arguments: the printer command id, then the metric id.
            printerQueries.insertPrinterMetricData(
                metric.idPrinterCommand,
                metric.idMetric
            )
            // This value is returned to the caller. executeAsOne throws unless exactly one row is
            // found, and that also falls back to -1L.
            printerQueries.selectLastRowIdFromPrinterMetricData().executeAsOne()
        }
    }.getOrElse { -1L }

    /**
     * Insert a start mifare metric
     * @param metric mifare start metric
     */
    fun insert(metric: MifareStartMetric) {
        // There is no runCatching here, so any database error propagates to the caller, unlike the
        // link inserts that return -1. The nested appInformation fields are flattened into
        // separate columns. All nine arguments are positional, so a new column must be added in
        // the same place as in the query.
        mifareQueries.insertTableMifareStartMetric(
            metric.idMifareCommand,
            metric.operationServiceName,
            metric.terminalServiceCommand,
            metric.timeMetricStart,
            metric.appInformation.appTerminalServiceVersion,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedVersion,
            metric.appInformation.appBindedName,
            metric.appInformation.appWrapperVersion
        )
    }

    /**
     * Insert a mifare result metric
     * @param metric mifare result metric
     */
    fun insert(metric: MifareResultMetric) {
        // Writes the mifare result under the same idMifareCommand as its start record, so both can
        // be matched later. Errors propagate to the caller. The seventeen arguments are
        // positional, and the block fields (srcBlockNumber, destBlockNumber, blockNumber,
        // blockValue) must stay last, in that order, to match the query.
        mifareQueries.insertTableMifareResultMetric(
            metric.idMifareCommand,
            metric.timeout,
            metric.cardType,
            metric.cardKeyType,
            metric.removeMode,
            metric.cid,
            metric.operationName,
            metric.result,
            metric.errorCode,
            metric.message,
            metric.hasErrorDeliver,
            metric.busySafeService,
            metric.timeMetricResult,
            metric.srcBlockNumber,
            metric.destBlockNumber,
            metric.blockNumber,
            metric.blockValue
        )
    }

    /**
     * Insert a led start metric
     * @param metric led start metric
     */
    fun insert(metric: LedStartMetric) {
        // The led start record is keyed by idLedCommand. appInformation is flattened into five
        // trailing columns, and exceptions are not caught here.
        ledQueries.insertTableLedStartMetric(
            metric.idLedCommand,
            metric.operationServiceName,
            metric.terminalServiceCommand,
            metric.timeMetricStart,
            metric.appInformation.appTerminalServiceVersion,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedVersion,
            metric.appInformation.appBindedName,
            metric.appInformation.appWrapperVersion
        )
    }

    /**
     * Insert a led result metric
     * @param metric led result metric
     */
    fun insert(metric: LedResultMetric) {
        // The led result is keyed by the same idLedCommand as its start record. metric.result is
        // stored here and comes back from the select as terminalServiceResult. Exceptions
        // propagate to the caller.
        ledQueries.insertTableLedResultMetric(
            metric.idLedCommand,
            metric.timeout,
            metric.led,
            metric.operationName,
            metric.result,
            metric.errorCode,
            metric.message,
            metric.hasErrorDeliver,
            metric.busySafeService,
            metric.timeMetricResult
        )
    }

    /**
     * Insert a beep start metric
     * @param metric beep start metric
     */
    fun insert(metric: BeepStartMetric) {
        // The beep start record is keyed by idBeepCommand and carries the flattened appInformation
        // columns in a fixed positional order; errors reach the caller.
        beepQueries.insertTableBeepStartMetric(
            metric.idBeepCommand,
            metric.operationServiceName,
            metric.terminalServiceCommand,
            metric.timeMetricStart,
            metric.appInformation.appTerminalServiceVersion,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedVersion,
            metric.appInformation.appBindedName,
            metric.appInformation.appWrapperVersion
        )
    }

    /**
     * Insert a beep result metric
     * @param metric beep result metric
     */
    fun insert(metric: BeepResultMetric) {
        // The beep result shares idBeepCommand with the start record. beepDuration and
        // beepFrequency sit between timeout and operationName, and this order must match the
        // generated query.
        beepQueries.insertTableBeepResultMetric(
            metric.idBeepCommand,
            metric.timeout,
            metric.beepDuration,
            metric.beepFrequency,
            metric.operationName,
            metric.result,
            metric.errorCode,
            metric.message,
            metric.hasErrorDeliver,
            metric.busySafeService,
            metric.timeMetricResult
        )
    }

    /**
     * Insert a printer start metric
     * @param metric printer start metric
     */
    fun insert(metric: PrinterStartMetric) {
        // The printer start record is keyed by idPrinterCommand and follows the same nine-argument
        // layout as the other start inserts; exceptions are not caught.
        printerQueries.insertTablePrinterStartMetric(
            metric.idPrinterCommand,
            metric.operationServiceName,
            metric.terminalServiceCommand,
            metric.timeMetricStart,
            metric.appInformation.appTerminalServiceVersion,
            metric.appInformation.timeBindedService,
            metric.appInformation.appBindedVersion,
            metric.appInformation.appBindedName,
            metric.appInformation.appWrapperVersion
        )
    }

    /**
     * Insert a printer result metric
     * @param metric printer result metric
     */
    fun insert(metric: PrinterResultMetric) {
        // The printer result shares idPrinterCommand with its start record. The six
        // printer-specific fields come before the common result fields, unlike the mifare insert,
        // where its extra fields come last. Errors propagate to the caller.
        printerQueries.insertTablePrinterResultMetric(
            metric.idPrinterCommand,
            metric.printerPath,
            metric.printerResult,
            metric.printerMessage,
            metric.printerErrorCode,
            metric.printerStep,
            metric.fileSize,
            metric.operationName,
            metric.result,
            metric.errorCode,
            metric.message,
            metric.hasErrorDeliver,
            metric.busySafeService,
            metric.timeMetricResult
        )
    }

    /**
     * Select all mifare metrics not already sent to NewRelic nor Firebase
     */
    fun selectAllMifareMetricsNotSent(): List<MifareMetricDto> = runCatching {
        // Each row already holds the start fields, the result fields, durationCommand and both
        // send flags, so mapMifareDto builds one DTO per row without further queries. None of the
        // inserts above write durationCommand. Any failure, including a mapping error, returns an
        // empty list, so the caller cannot tell an error from having nothing to send.
        mifareQueries
            .selectMifareMetricToSend()
            .executeAsList()
            .map(::mapMifareDto)
    }.getOrElse { emptyList() }

    /**
     * Select all beep metrics not already sent to NewRelic nor Firebase
     */
    fun selectAllBeepMetricsNotSent(): List<BeepMetricDto> = runCatching {
        // Beep rows are mapped one-to-one by mapBeepDto. On any exception the method returns an
        // empty list instead of throwing, and that result looks the same as an empty table.
        beepQueries
            .selectBeepMetricToSend()
            .executeAsList()
            .map(::mapBeepDto)
    }.getOrElse { emptyList() }

    /**
     * Select all led metrics not already sent to NewRelic nor Firebase
     */
    fun selectAllLedMetricsNotSent(): List<LedMetricDto> = runCatching {
        // Led rows go through mapLedDto, and the DTO list keeps the query's row order. An
        // exception anywhere yields an empty list.
        ledQueries
            .selectLedMetricToSend()
            .executeAsList()
            .map(::mapLedDto)
    }.getOrElse { emptyList() }

    /**
     * Select all printer metrics not already sent to NewRelic nor Firebase
     */
    fun selectAllPrinterMetricsNotSent(): List<PrinterMetricDto> = runCatching {
        // Printer rows are mapped by mapPrinterDto. As in the other selects, failures are
        // swallowed and reported as an empty list. The clear calls below, by contrast, are not
        // wrapped and let errors through.
        printerQueries
            .selectPrinterMetricToSend()
            .executeAsList()
            .map(::mapPrinterDto)
    }.getOrElse { emptyList() }

    /**
     * Map SelectMifareMetricToSend from database to domain Mapper
     */
    internal fun mapMifareDto(selectMifareMetricsNotSent: SelectMifareMetricToSend) =
        MifareMetricDto(
            idMetric = selectMifareMetricsNotSent.idMetric,
            sendToNewRelic = selectMifareMetricsNotSent.sendToNewRelic,
            sendToFirebase = selectMifareMetricsNotSent.sendToFirebase,
            idMifareCommand = selectMifareMetricsNotSent.idMifareCommand,
            operationServiceName = selectMifareMetricsNotSent.operationServiceName,
            terminalServiceCommand = selectMifareMetricsNotSent.terminalServiceCommand,
            appTerminalServiceVersion = selectMifareMetricsNotSent.appTerminalServiceVersion,
            timeBindedService = selectMifareMetricsNotSent.timeBindedService,
            appBindedVersion = selectMifareMetricsNotSent.appBindedVersion,
            appBindedName = selectMifareMetricsNotSent.appBindedName,
            appWrapperVersion = selectMifareMetricsNotSent.appWrapperVersion,
            timeMetricStart = selectMifareMetricsNotSent.timeMetricStart,
            timeMetricResult = selectMifareMetricsNotSent.timeMetricResult,
            durationCommand = selectMifareMetricsNotSent.durationCommand,
            timeout = selectMifareMetricsNotSent.timeout,
            cardType = selectMifareMetricsNotSent.cardType,
            cardKeyType = selectMifareMetricsNotSent.cardKeyType,
            removeMode = selectMifareMetricsNotSent.removeMode,
            cid = selectMifareMetricsNotSent.cid,
            operationName = selectMifareMetricsNotSent.operationName,
            terminalServiceResult = selectMifareMetricsNotSent.terminalServiceResult,
            errorCode = selectMifareMetricsNotSent.errorCode,
            message = selectMifareMetricsNotSent.message,
            hasErrorDeliver = selectMifareMetricsNotSent.hasErrorDeliver,
            busySafeService = selectMifareMetricsNotSent.busySafeService,
            srcBlockNumber = selectMifareMetricsNotSent.srcBlockNumber,
            destBlockNumber = selectMifareMetricsNotSent.destBlockNumber,
            blockNumber = selectMifareMetricsNotSent.blockNumber,
            blockValue = selectMifareMetricsNotSent.blockValue
        )

    /**
     * Map SelectLedMetricToSend from database to domain Mapper
     */
    internal fun mapLedDto(selectLedMetricsNotSent: SelectLedMetricToSend) = LedMetricDto(
        idMetric = selectLedMetricsNotSent.idMetric,
        sendToNewRelic = selectLedMetricsNotSent.sendToNewRelic,
        sendToFirebase = selectLedMetricsNotSent.sendToFirebase,
        idLedCommand = selectLedMetricsNotSent.idLedCommand,
        operationServiceName = selectLedMetricsNotSent.operationServiceName,
        terminalServiceCommand = selectLedMetricsNotSent.terminalServiceCommand,
        appTerminalServiceVersion = selectLedMetricsNotSent.appTerminalServiceVersion,
        timeBindedService = selectLedMetricsNotSent.timeBindedService,
        appBindedVersion = selectLedMetricsNotSent.appBindedVersion,
        appBindedName = selectLedMetricsNotSent.appBindedName,
        appWrapperVersion = selectLedMetricsNotSent.appWrapperVersion,
        timeMetricStart = selectLedMetricsNotSent.timeMetricStart,
        timeMetricResult = selectLedMetricsNotSent.timeMetricResult,
        durationCommand = selectLedMetricsNotSent.durationCommand,
        timeout = selectLedMetricsNotSent.timeout,
        terminalServiceResult = selectLedMetricsNotSent.terminalServiceResult,
        errorCode = selectLedMetricsNotSent.errorCode,
        message = selectLedMetricsNotSent.message,
        hasErrorDeliver = selectLedMetricsNotSent.hasErrorDeliver,
        busySafeService = selectLedMetricsNotSent.busySafeService,
        operationName = selectLedMetricsNotSent.operationName,
        led = selectLedMetricsNotSent.led
    )

    /**
     * Map SelectBeepMetricToSend from database to domain Mapper
     */
    internal fun mapBeepDto(selectBeepMetricsNotSent: SelectBeepMetricToSend) = BeepMetricDto(
        idMetric = selectBeepMetricsNotSent.idMetric,
        sendToNewRelic = selectBeepMetricsNotSent.sendToNewRelic,
        sendToFirebase = selectBeepMetricsNotSent.sendToFirebase,
        idBeepCommand = selectBeepMetricsNotSent.idBeepCommand,
        operationServiceName = selectBeepMetricsNotSent.operationServiceName,
        terminalServiceCommand = selectBeepMetricsNotSent.terminalServiceCommand,
        appTerminalServiceVersion = selectBeepMetricsNotSent.appTerminalServiceVersion,
        timeBindedService = selectBeepMetricsNotSent.timeBindedService,
        appBindedVersion = selectBeepMetricsNotSent.appBindedVersion,
        appBindedName = selectBeepMetricsNotSent.appBindedName,
        appWrapperVersion = selectBeepMetricsNotSent.appWrapperVersion,
        timeMetricStart = selectBeepMetricsNotSent.timeMetricStart,
        timeMetricResult = selectBeepMetricsNotSent.timeMetricResult,
        durationCommand = selectBeepMetricsNotSent.durationCommand,
        timeout = selectBeepMetricsNotSent.timeout,
        terminalServiceResult = selectBeepMetricsNotSent.terminalServiceResult,
        errorCode = selectBeepMetricsNotSent.errorCode,
        message = selectBeepMetricsNotSent.message,
        hasErrorDeliver = selectBeepMetricsNotSent.hasErrorDeliver,
        busySafeService = selectBeepMetricsNotSent.busySafeService,
        operationName = selectBeepMetricsNotSent.operationName,
        beepDuration = selectBeepMetricsNotSent.beepDuration,
        beepFrequency = selectBeepMetricsNotSent.beepFrequency
    )

    /**
     * Map SelectPrinterMetricToSend from database to domain Mapper
     */
    internal fun mapPrinterDto(selectPrinterMetricsNotSent: SelectPrinterMetricToSend) =
        PrinterMetricDto(
            idMetric = selectPrinterMetricsNotSent.idMetric,
            sendToNewRelic = selectPrinterMetricsNotSent.sendToNewRelic,
            sendToFirebase = selectPrinterMetricsNotSent.sendToFirebase,
            idPrinterCommand = selectPrinterMetricsNotSent.idPrinterCommand,
            operationServiceName = selectPrinterMetricsNotSent.operationServiceName,
            terminalServiceCommand = selectPrinterMetricsNotSent.terminalServiceCommand,
            appTerminalServiceVersion = selectPrinterMetricsNotSent.appTerminalServiceVersion,
            timeBindedService = selectPrinterMetricsNotSent.timeBindedService,
            appBindedVersion = selectPrinterMetricsNotSent.appBindedVersion,
            appBindedName = selectPrinterMetricsNotSent.appBindedName,
            appWrapperVersion = selectPrinterMetricsNotSent.appWrapperVersion,
            timeMetricStart = selectPrinterMetricsNotSent.timeMetricStart,
            timeMetricResult = selectPrinterMetricsNotSent.timeMetricResult,
            durationCommand = selectPrinterMetricsNotSent.durationCommand,
            terminalServiceResult = selectPrinterMetricsNotSent.terminalServiceResult,
            errorCode = selectPrinterMetricsNotSent.errorCode,
            message = selectPrinterMetricsNotSent.message,
            hasErrorDeliver = selectPrinterMetricsNotSent.hasErrorDeliver,
            busySafeService = selectPrinterMetricsNotSent.busySafeService,
            operationName = selectPrinterMetricsNotSent.operationName,
            printerPath = selectPrinterMetricsNotSent.printerPath,
            printerResult = selectPrinterMetricsNotSent.printerResult,
            printerMessage = selectPrinterMetricsNotSent.printerMessage,
            printerErrorCode = selectPrinterMetricsNotSent.printerErrorCode,
            printerStep = selectPrinterMetricsNotSent.printerStep,
            fileSize = selectPrinterMetricsNotSent.fileSize
        )

    /**
     * Remove incomplete metrics for Mifare
     */
    fun removeMifareIncompleteMetrics() = mifareQueries.clearIncompleteMetricMifare()

    /**
     * Remove incomplete metrics for Beep
     */
    fun removeBeepIncompleteMetrics() = beepQueries.clearIncompleteMetricBeep()

    /**
     * Remove incomplete metrics for Led
     */
    fun removeLedIncompleteMetrics() = ledQueries.clearIncompleteMetricLed()

    /**
     * Remove incomplete metrics for Printer
     */
    fun removePrinterIncompleteMetrics() = printerQueries.clearIncompleteMetricPrinter()
}
