/*
 * Builds the SQLDelight database object for event metrics and the Schema that creates or upgrades
 * its SQLite tables at version 3. The class extends TransacterImpl over one SqlDriver and hands
 * that same driver, along with itself, to every query group. Apart from the standalone
 * TableMetricAudit, the schema is a two-level tree. TableMetricData holds one row per metric with
 * an autoincrement idMetric. Each feature has a link table pairing its own text id with an
 * idMetric, and that feature's start, step, result and similar detail tables point at the link
 * table's text id with ON DELETE CASCADE. Unique indexes on every link table's text id make those
 * ids valid foreign key targets, and migrate adds columns in the same end positions that create
 * gives them.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TableMetricData
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Implements EventMetricDatabase by extending TransacterImpl, which receives the same driver that
 * every query group gets. The driver is only a constructor parameter here, not a property of this
 * class, so each query object takes it directly. TableMetricDataAdapter is the only adapter the
 * constructor accepts, and it is kept as an internal property so other code in the module can
 * reach it through this object.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class EventMetricDatabaseImpl(
  driver: SqlDriver,
  internal val TableMetricDataAdapter: TableMetricData.Adapter
) : TransacterImpl(driver), EventMetricDatabase {
  /**
   * Properties are initialised top to bottom during construction, and each query object receives
   * this database before construction has finished. A query object's constructor therefore must
   * not read a query property declared below its own, because that field is still null at that
   * moment.
   */
  override val analysisResultQueries: AnalysisResultQueriesImpl = AnalysisResultQueriesImpl(this,
      driver)

  /**
   * This is the same driver instance that was passed to TransacterImpl, so a transaction begun
   * through this object and the statements of any query group all go to one driver.
   */
  override val infoSisQueries: InfoSisQueriesImpl = InfoSisQueriesImpl(this, driver)

  override val infoSisGenericMetricQueries: InfoSisGenericMetricQueriesImpl =
      InfoSisGenericMetricQueriesImpl(this, driver)

  override val metricAuditQueries: MetricAuditQueriesImpl = MetricAuditQueriesImpl(this, driver)

  override val metricDataQueries: MetricDataQueriesImpl = MetricDataQueriesImpl(this, driver)

  override val onboardingQueries: OnboardingQueriesImpl = OnboardingQueriesImpl(this, driver)

  override val onboardingActivationQueries: OnboardingActivationQueriesImpl =
      OnboardingActivationQueriesImpl(this, driver)

  override val onboardingButtonsQueries: OnboardingButtonsQueriesImpl =
      OnboardingButtonsQueriesImpl(this, driver)

  override val onboardingStepsQueries: OnboardingStepsQueriesImpl =
      OnboardingStepsQueriesImpl(this, driver)

  override val onboardingTutorialQueries: OnboardingTutorialQueriesImpl =
      OnboardingTutorialQueriesImpl(this, driver)

  /**
   * The PlugPag query groups that follow are built exactly like those above: each gets this object
   * and the shared driver, in declaration order.
   */
  override val plugPagQueries: PlugPagQueriesImpl = PlugPagQueriesImpl(this, driver)

  override val plugPagManualActivationQueries: PlugPagManualActivationQueriesImpl =
      PlugPagManualActivationQueriesImpl(this, driver)

  override val plugPagPagBankActivationQueries: PlugPagPagBankActivationQueriesImpl =
      PlugPagPagBankActivationQueriesImpl(this, driver)

  override val plugPagServiceQueries: PlugPagServiceQueriesImpl =
      PlugPagServiceQueriesImpl(this, driver)

  override val plugPagServicePaymentQueries: PlugPagServicePaymentQueriesImpl =
      PlugPagServicePaymentQueriesImpl(this, driver)

  override val plugPagTechActivationQueries: PlugPagTechActivationQueriesImpl =
      PlugPagTechActivationQueriesImpl(this, driver)

  /**
   * The terminal service query groups are the last to be constructed, so they are the only ones
   * that can safely read every other query property from their constructors.
   */
  override val terminalServiceQueries: TerminalServiceQueriesImpl =
      TerminalServiceQueriesImpl(this, driver)

  override val terminalServiceBeepQueries: TerminalServiceBeepQueriesImpl =
      TerminalServiceBeepQueriesImpl(this, driver)

  override val terminalServiceLedQueries: TerminalServiceLedQueriesImpl =
      TerminalServiceLedQueriesImpl(this, driver)

  override val terminalServiceMifareQueries: TerminalServiceMifareQueriesImpl =
      TerminalServiceMifareQueriesImpl(this, driver)

  override val terminalServicePrinterQueries: TerminalServicePrinterQueriesImpl =
      TerminalServicePrinterQueriesImpl(this, driver)

  /**
   * Implements SqlDriver.Schema. create builds the full version 3 layout in an empty database, and
   * migrate upgrades an existing file step by step. Both paths are meant to end with the same
   * tables, indexes and column order.
   */
  object Schema : SqlDriver.Schema {
    // Raising this number needs a matching branch in migrate. For example, moving to 4 without a
    // new branch would leave files upgraded from 3 without whatever create adds for version 4.
    override val version: Int
      get() = 3

    // Runs each DDL statement in order with a null statement identifier and zero bind parameters,
    // so nothing is cached or bound. Every statement uses IF NOT EXISTS, so rerunning create on a
    // populated file leaves existing objects untouched rather than failing. For the same reason it
    // never adds missing columns to an older table; that is left to migrate.
    override fun create(driver: SqlDriver) {
      // Root of every metric. AUTOINCREMENT makes SQLite hand out idMetric values above any used
      // before, even after deletes, so a stale link row can never match a newer metric. Both send
      // flags are integers defaulting to 1, so an insert that omits them sets both to 1.
      // metricTime may be null.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableMetricData (
          |    idMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    metricType TEXT NOT NULL,
          |    sendToNewRelic INTEGER NOT NULL DEFAULT 1,
          |    sendToFirebase INTEGER NOT NULL DEFAULT 1,
          |    metricTime INTEGER
          |)
          """.trimMargin(), 0)
      // Has no foreign key and no link to TableMetricData, so deleting metrics never removes audit
      // rows. eventDate is stored as text, so ordering by it is lexical and only follows time
      // order when writers use a fixed-width, sortable format.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableMetricAudit(
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    toolName TEXT NOT NULL,
          |    eventName TEXT NOT NULL,
          |    eventDate TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Links a tech activation id to a metric. The composite primary key alone would allow one id
      // under several metrics; Indx_idTechActivation, created further down, narrows that to one
      // metric per id. That unique index is also what lets the detail tables use idTechActivation
      // as a foreign key target, since SQLite requires a parent key to be a primary key or to
      // carry a unique index. The cascades only fire when foreign key enforcement is enabled on
      // the connection.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricData (
          |    idTechActivation TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableTechActivationMetricData_pk PRIMARY KEY(idTechActivation, idMetric),
          |
          |    CONSTRAINT fk_TableTechActivationMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Has no key of its own, so the schema allows several start rows per idTechActivation.
      // Deleting the link row cascades to all of them at once.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricStart (
          |    idTechActivation TEXT NOT NULL,
          |    applicationCode TEXT,
          |    serialNumber TEXT,
          |    timeMetricStart INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricStart_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Unlike the start and result tables, each step gets its own autoincrement idStepMetric.
      // Many steps can therefore be stored per activation, and sorting on idStepMetric recovers
      // the order in which they were inserted.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricStep(
          |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    idTechActivation TEXT NOT NULL,
          |    techActivationStep TEXT,
          |    timeMetricStep INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricStep_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Every column except idTechActivation is nullable, so a partial result can be stored.
      // ppsVersion sits last because migrate appends it with ALTER TABLE to version 1 files, which
      // keeps the column order the same on both paths.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricResult(
          |    idTechActivation TEXT NOT NULL,
          |    simCard TEXT,
          |    commType TEXT,
          |    operatorName TEXT,
          |    technicianName TEXT,
          |    serviceOrderNumber TEXT,
          |    dateTime TEXT,
          |    result INTEGER,
          |    errorCode TEXT,
          |    errorMessage TEXT,
          |    timeMetricResult INTEGER,
          |    ppsVersion TEXT,
          |
          |    CONSTRAINT fk_TableTechActivationMetricResult_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds one nullable integer per row under the activation id. Nothing makes the id unique
      // here, so a writer wanting a single value per activation has to replace or delete earlier
      // rows itself.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricRollMeterDate (
          |    idTechActivation TEXT NOT NULL,
          |    rollMeterDateSaved INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricRollMeterDate_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same one-value shape as the roll meter date table. SQLite has no boolean type, so a saved
      // flag lives in an integer column, and a null reads back differently from 0.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricUserProfile (
          |    idTechActivation TEXT NOT NULL,
          |    userProfileSaved INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricUserProfile_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Keeps a counter as a nullable integer. A null read back is distinct from a stored 0, so
      // callers must decide how to treat a missing counter.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationMetricPoolingCounter (
          |    idTechActivation TEXT NOT NULL,
          |    poolingCounter INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricPoolingCounter_idTechActivation
          |    FOREIGN KEY (idTechActivation)
          |    REFERENCES TableTechActivationMetricData (idTechActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // A print link table separate from TableTechActivationMetricData, with its own id column.
      // Indx_idTechActivationPrint makes each print id map to a single metric.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationPrintMetricData (
          |    idTechActivationPrint TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableTechActivationPrintMetricData_pk PRIMARY KEY(idTechActivationPrint, idMetric),
          |
          |    CONSTRAINT fk_TableTechActivationPrintMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Rows here and in the print result table below are removed when their print link row is
      // deleted. That link row in turn cascades from its TableMetricData row.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationPrintMetricStart (
          |    idTechActivationPrint TEXT NOT NULL,
          |    serviceOrderNumber TEXT,
          |    ppsVersion TEXT,
          |    serialNumber TEXT,
          |    timeMetricStart INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricPrintStart_idTechActivationPrint
          |    FOREIGN KEY (idTechActivationPrint)
          |    REFERENCES TableTechActivationPrintMetricData (idTechActivationPrint)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // step is an integer here, while the activation step tables keep steps as text. All outcome
      // columns are nullable.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTechActivationPrintMetricResult (
          |    idTechActivationPrint TEXT NOT NULL,
          |    result INTEGER,
          |    message TEXT,
          |    errorCode TEXT,
          |    step INTEGER,
          |    timeMetricResult INTEGER,
          |
          |    CONSTRAINT fk_TableTechActivationMetricPrintResult_idTechActivationPrint
          |    FOREIGN KEY (idTechActivationPrint)
          |    REFERENCES TableTechActivationPrintMetricData (idTechActivationPrint)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The manual activation link table. The version 1 to 2 migration creates it with the same
      // SQL, so a fresh file and an upgraded file hold the same definition. Its id is made unique
      // by Indx_idManualActivation.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricData (
          |    idActivation TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableManualActivationMetricData_pk PRIMARY KEY(idActivation, idMetric),
          |
          |    CONSTRAINT fk_TableManualActivationMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same columns as the tech and PagBank activation start tables, apart from the name of the
      // id column.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricStart (
          |    idActivation TEXT NOT NULL,
          |    applicationCode TEXT,
          |    serialNumber TEXT,
          |    timeMetricStart INTEGER,
          |
          |    CONSTRAINT fk_TableManualActivationMetricStart_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Each manual step gets an autoincrement idStepMetric, so several steps per activation are
      // kept and can be ordered by that id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricStep(
          |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    idActivation TEXT NOT NULL,
          |    activationStep TEXT,
          |    timeMetricStep INTEGER,
          |
          |    CONSTRAINT fk_TableManualActivationMetricStep_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Has exactly the same columns as TablePagBankActivationMetricResult. It is narrower than
      // the tech activation result, which adds SIM, operator, technician and service order
      // columns.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricResult(
          |    idActivation TEXT NOT NULL,
          |    dateTime TEXT,
          |    result INTEGER,
          |    errorCode TEXT,
          |    errorMessage TEXT,
          |    timeMetricResult INTEGER,
          |    ppsVersion TEXT,
          |
          |    CONSTRAINT fk_TableManualActivationMetricResult_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Stores one nullable integer per row for the manual activation id, with no uniqueness on
      // that id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricRollMeterDate (
          |    idActivation TEXT NOT NULL,
          |    rollMeterDateSaved INTEGER,
          |
          |    CONSTRAINT fk_TableManualActivationMetricRollMeterDate_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same one-value flag shape as the tech and PagBank user profile tables.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricUserProfile (
          |    idActivation TEXT NOT NULL,
          |    userProfileSaved INTEGER,
          |
          |    CONSTRAINT fk_TableManualActivationMetricUserProfile_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds a nullable integer per row for product initialization. It is the only activation
      // detail table of this kind, and manual activation has no pooling counter table, unlike the
      // tech and PagBank flows.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableManualActivationMetricProductInitialization (
          |    idActivation TEXT NOT NULL,
          |    productInitializationSuccessfully INTEGER,
          |
          |    CONSTRAINT fk_TableManualActivationMetricUserProfile_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TableManualActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Mifare command link keyed by idMifareCommand. The Beep, Led and Printer sections below
      // follow the same pattern of link, start and result tables, each with its own command id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableMifareMetricData (
          |    idMifareCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableMifareMetricData_pk PRIMARY KEY(idMifareCommand, idMetric),
          |
          |    CONSTRAINT fk_TableMifareMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // These start columns, from operationServiceName to appWrapperVersion, have the same names
      // and types in the Beep, Led and Printer start tables. Only the id column differs.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableMifareStartMetric (
          |    idMifareCommand TEXT NOT NULL,
          |    operationServiceName TEXT,
          |    terminalServiceCommand TEXT,
          |    timeMetricStart INTEGER,
          |    appTerminalServiceVersion TEXT,
          |    timeBindedService INTEGER,
          |    appBindedVersion TEXT,
          |    appBindedName TEXT,
          |    appWrapperVersion TEXT,
          |
          |    CONSTRAINT fk_TableTerminalServiceMifareStartMetric_idMifareCommand
          |    FOREIGN KEY (idMifareCommand)
          |    REFERENCES TableMifareMetricData (idMifareCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The four block columns are text and sit at the end because the 2 to 3 migration appends
      // them in this same order. A file upgraded from version 2 therefore gets the same layout as
      // a fresh one. The columns from operationName to timeMetricResult match those of the Beep,
      // Led and Printer result tables.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableMifareResultMetric (
          |    idMifareCommand TEXT NOT NULL,
          |    timeout INTEGER,
          |    cardType TEXT,
          |    cardKeyType TEXT,
          |    removeMode TEXT,
          |    cid TEXT,
          |    operationName TEXT,
          |    terminalServiceResult INTEGER,
          |    errorCode TEXT,
          |    message TEXT,
          |    hasErrorDeliver INTEGER,
          |    busySafeService INTEGER,
          |    timeMetricResult INTEGER,
          |    srcBlockNumber TEXT,
          |    destBlockNumber TEXT,
          |    blockNumber TEXT,
          |    blockValue TEXT,
          |
          |    CONSTRAINT fk_TableTerminalServiceMifareResultMetric_idMifareCommand
          |    FOREIGN KEY (idMifareCommand)
          |    REFERENCES TableMifareMetricData (idMifareCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Beep link table. Indx_idBeepCommand makes idBeepCommand unique, so it can serve as the
      // parent key for the two beep detail tables.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableBeepMetricData (
          |    idBeepCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableBeepMetricData_pk PRIMARY KEY(idBeepCommand, idMetric),
          |
          |    CONSTRAINT fk_TableBeepMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same start columns as the Mifare, Led and Printer start tables, keyed by idBeepCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableBeepStartMetric (
          |    idBeepCommand TEXT NOT NULL,
          |    operationServiceName TEXT,
          |    terminalServiceCommand TEXT,
          |    timeMetricStart INTEGER,
          |    appTerminalServiceVersion TEXT,
          |    timeBindedService INTEGER,
          |    appBindedVersion TEXT,
          |    appBindedName TEXT,
          |    appWrapperVersion TEXT,
          |    CONSTRAINT fk_TableTerminalServiceBeepStartMetric_idBeepCommand
          |    FOREIGN KEY (idBeepCommand)
          |    REFERENCES TableBeepMetricData (idBeepCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // beepDuration is an integer but beepFrequency is text. With TEXT affinity, a number written
      // there is stored as a string, so comparisons on frequency are textual: '900' sorts after
      // '1000'.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableBeepResultMetric (
          |    idBeepCommand TEXT NOT NULL,
          |    timeout INTEGER,
          |    beepDuration INTEGER,
          |    beepFrequency TEXT,
          |    operationName TEXT,
          |    terminalServiceResult INTEGER,
          |    errorCode TEXT,
          |    message TEXT,
          |    hasErrorDeliver INTEGER,
          |    busySafeService INTEGER,
          |    timeMetricResult INTEGER,
          |
          |    CONSTRAINT fk_TableTerminalServiceBeepResultMetric_idBeepCommand
          |    FOREIGN KEY (idBeepCommand)
          |    REFERENCES TableBeepMetricData (idBeepCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Led link table, made unique on idLedCommand by Indx_idLedCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableLedMetricData (
          |    idLedCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableLedMetricData_pk PRIMARY KEY(idLedCommand, idMetric),
          |
          |    CONSTRAINT fk_TableLedMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same start columns as the other terminal service start tables, keyed by idLedCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableLedStartMetric (
          |    idLedCommand TEXT NOT NULL,
          |    operationServiceName TEXT,
          |    terminalServiceCommand TEXT,
          |    timeMetricStart INTEGER,
          |    appTerminalServiceVersion TEXT,
          |    timeBindedService INTEGER,
          |    appBindedVersion TEXT,
          |    appBindedName TEXT,
          |    appWrapperVersion TEXT,
          |
          |    CONSTRAINT fk_TableTerminalServiceLedStartMetric_idLedCommand
          |    FOREIGN KEY (idLedCommand)
          |    REFERENCES TableLedMetricData (idLedCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // led is a text column. The rest of the outcome columns match the shared terminal service
      // result set.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableLedResultMetric (
          |    idLedCommand TEXT NOT NULL,
          |    timeout INTEGER,
          |    led TEXT,
          |    operationName TEXT,
          |    terminalServiceResult INTEGER,
          |    errorCode TEXT,
          |    message TEXT,
          |    hasErrorDeliver INTEGER,
          |    busySafeService INTEGER,
          |    timeMetricResult INTEGER,
          |
          |    CONSTRAINT fk_TableTerminalServiceLedResultMetric_idLedCommand
          |    FOREIGN KEY (idLedCommand)
          |    REFERENCES TableLedMetricData (idLedCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Printer link table, made unique on idPrinterCommand by Indx_idPrinterCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePrinterMetricData (
          |    idPrinterCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TablePrinterMetricData_pk PRIMARY KEY(idPrinterCommand, idMetric),
          |
          |    CONSTRAINT fk_TablePrinterMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same start columns as the other terminal service start tables, keyed by idPrinterCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePrinterStartMetric (
          |    idPrinterCommand TEXT NOT NULL,
          |    operationServiceName TEXT,
          |    terminalServiceCommand TEXT,
          |    timeMetricStart INTEGER,
          |    appTerminalServiceVersion TEXT,
          |    timeBindedService INTEGER,
          |    appBindedVersion TEXT,
          |    appBindedName TEXT,
          |    appWrapperVersion TEXT,
          |
          |    CONSTRAINT fk_TableTerminalServicePrinterStartMetric_idPrinterCommand
          |    FOREIGN KEY (idPrinterCommand)
          |    REFERENCES TablePrinterMetricData (idPrinterCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds two independent, nullable sets of outcome columns. One set carries the printer
      // prefix; the other is the unprefixed terminalServiceResult, errorCode and message shared
      // with the other terminal service results. A row can therefore carry values in either set or
      // both. fileSize is an integer.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePrinterResultMetric (
          |    idPrinterCommand TEXT NOT NULL,
          |    printerPath TEXT,
          |    printerResult INTEGER,
          |    printerMessage TEXT,
          |    printerErrorCode TEXT,
          |    printerStep INTEGER,
          |    fileSize INTEGER,
          |    operationName TEXT,
          |    terminalServiceResult INTEGER,
          |    errorCode TEXT,
          |    message TEXT,
          |    hasErrorDeliver INTEGER,
          |    busySafeService INTEGER,
          |    timeMetricResult INTEGER,
          |
          |    CONSTRAINT fk_TableTerminalServicePrinterResultMetric_idPrinterCommand
          |    FOREIGN KEY (idPrinterCommand)
          |    REFERENCES TablePrinterMetricData (idPrinterCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Payment link table. Indx_idPayment makes idPayment unique, and the seven payment detail
      // tables below rely on it as their foreign key target.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricData (
          |    idPayment TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TablePaymentMetricData_pk PRIMARY KEY(idPayment, idMetric),
          |
          |    CONSTRAINT fk_TablePaymentMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Print outcome for a payment, with separate result, code and message columns for the
      // establishment. The pre-printer flags and receiptOption are nullable, and there is no key,
      // so more than one print row per payment is possible.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricPrint(
          |    idPayment TEXT NOT NULL,
          |    printerResult INTEGER,
          |    printerErrorMessage TEXT,
          |    printerErrorCode TEXT,
          |    resultEstablishment INTEGER,
          |    errorCodeEstablishment TEXT,
          |    errorMessageEstablishment TEXT,
          |    ppPhoneNumber TEXT,
          |    receiptOption TEXT,
          |    prePrinterFailed INTEGER,
          |    prePrinterEnabled INTEGER,
          |    timeMetricPrint INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricPrint_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Most values are text, including amountTransactionResult and both partial payment amounts,
      // while originalAmount is an integer. Numbers held in the text columns sort as strings:
      // '100' comes before '20'.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricResult(
          |    idPayment TEXT NOT NULL,
          |    amountTransactionResult TEXT,
          |    originalAmount INTEGER,
          |    cardApplication TEXT,
          |    cardBrand TEXT,
          |    date TEXT,
          |    message TEXT,
          |    terminalSn TEXT,
          |    time TEXT,
          |    transactionCode TEXT,
          |    transactionId TEXT,
          |    userReferenceTransactionResult TEXT,
          |    carrierName TEXT,
          |    paymentType TEXT,
          |    installmentsTransactionResult TEXT,
          |    errorCode TEXT,
          |    result INTEGER,
          |    readerModel TEXT,
          |    cardHolderNameExt TEXT,
          |    cardHolder TEXT,
          |    cardBin TEXT,
          |    accountBalance TEXT,
          |    cardHolderName TEXT,
          |    hostNsu TEXT,
          |    label TEXT,
          |    nsu TEXT,
          |    autoCode TEXT,
          |    buyerName TEXT,
          |    appIdentification TEXT,
          |    cardHash TEXT,
          |    typeTransaction TEXT,
          |    preAutoDueDate TEXT,
          |    partialPayPartiallyAuthorizedAmount TEXT,
          |    partialPayRemainingAmount TEXT,
          |    timeMetricResult INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricResult_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // amount, type, installmentType, installments and the print and carne flags are integers,
      // and userReference is text. The extra spaces in some column definitions do not change the
      // column names or types.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricStart (
          |    idPayment TEXT NOT NULL,
          |    type INTEGER,
          |    amount INTEGER,
          |    installmentType INTEGER,
          |    installments  INTEGER,
          |    userReference  TEXT,
          |    printReceipt  INTEGER,
          |    printerDialogMaxTimeShowPopUp INTEGER,
          |    paymentCarne  INTEGER,
          |    timeMetricStart  INTEGER,
          |    appPlugPagServiceVersion TEXT,
          |    appBindedVersion TEXT,
          |    appBindedName TEXT,
          |    runningCommand INTEGER,
          |    appWrapperVersion TEXT,
          |    appName TEXT,
          |    appVersion TEXT,
          |
          |    CONSTRAINT fk_TablePaymentMetricStart_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Each payment step gets an autoincrement idStepMetric, so any number of steps per payment
      // is kept and can be ordered by that id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricStep(
          |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    idPayment TEXT NOT NULL,
          |    transactionStep TEXT,
          |    timeMetricStep INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricStep_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // batteryLevel is the only REAL column in this schema. The various error values are
      // integers, while bcFunc, terminalKeyIndex and terminalKey are text.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricTerminalError (
          |    idPayment TEXT NOT NULL,
          |    batteryLevel REAL,
          |    hsmKeyExchanged INTEGER,
          |    idSimCard TEXT,
          |    nsuTerminal TEXT,
          |    operatorName TEXT,
          |    captureMode TEXT,
          |    tcpCommState TEXT,
          |    modemConnState TEXT,
          |    connChannel TEXT,
          |    ppError INTEGER,
          |    aError INTEGER,
          |    bcError INTEGER,
          |    bcFunc TEXT,
          |    linuxError INTEGER,
          |    libSwitchError INTEGER,
          |    switchError INTEGER,
          |    mobileError INTEGER,
          |    acquirerError INTEGER,
          |    terminalKeyIndex TEXT,
          |    terminalKey TEXT,
          |    timeMetricTerminalError INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricTerminalError_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Like the step tables, each row gets its own autoincrement idUpdateMetric, so repeated
      // updates for one payment are separate rows that can be ordered by that id.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricUpdate (
          |    idUpdateMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    idPayment TEXT NOT NULL,
          |    action TEXT,
          |    eventCode INTEGER,
          |    message TEXT,
          |    result INTEGER,
          |    printerStep INTEGER,
          |    errorCode TEXT,
          |    errorMessage TEXT,
          |    timeMetricUpdate INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricUpdate_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Stores four integer polling settings and a text result message per row. There is no key,
      // so several polling rows for one payment can coexist.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePaymentMetricPolling (
          |    idPayment TEXT NOT NULL,
          |    pollingInitialDelay INTEGER,
          |    pollingInterval INTEGER,
          |    pollingDisplayTimeout INTEGER,
          |    pollingLoopTime INTEGER,
          |    pollingResultMessage TEXT,
          |    timeMetricPooling INTEGER,
          |
          |    CONSTRAINT fk_TablePaymentMetricPolling_idPayment
          |    FOREIGN KEY (idPayment)
          |    REFERENCES TablePaymentMetricData (idPayment)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Activation command link table, made unique on idActivationCommand by
      // Indx_idActivationCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableActivationMetricData (
          |    idActivationCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableActivationMetricData_pk PRIMARY KEY(idActivationCommand, idMetric),
          |
          |    CONSTRAINT fk_TableActivationMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Its only time column is timeBindedService. The foreign key's name mentions onboarding, but
      // the reference itself goes to TableActivationMetricData.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableActivationStartMetric (
          |    idActivationCommand TEXT NOT NULL,
          |    activationCode TEXT,
          |    activationName TEXT,
          |    activationType TEXT,
          |    timeBindedService INTEGER,
          |    appBindedName TEXT,
          |    serialNumberKey TEXT,
          |    deviceModelKey TEXT,
          |    plugPagServiceVersion TEXT,
          |
          |    CONSTRAINT fk_TableOnboardingActivationStartMetric_idActivationCommand
          |    FOREIGN KEY (idActivationCommand)
          |    REFERENCES TableActivationMetricData (idActivationCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // statusResult is text, unlike the integer result columns elsewhere, and this table has no
      // time column at all.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableActivationResultMetric (
          |    idActivationCommand TEXT NOT NULL,
          |    statusResult TEXT,
          |    errorCode TEXT,
          |    errorMessage TEXT,
          |
          |    CONSTRAINT fk_TableOnboardingActivationResultMetric_idActivationCommand
          |    FOREIGN KEY (idActivationCommand)
          |    REFERENCES TableActivationMetricData (idActivationCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Buttons link table, made unique on idButtonsCommand by Indx_idButtonsCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableButtonsMetricData (
          |    idButtonsCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableButtonsMetricData_pk PRIMARY KEY(idButtonsCommand, idMetric),
          |
          |    CONSTRAINT fk_TableButtonsMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The trailing five columns, from timeBindedService to plugPagServiceVersion, also appear
      // with the same names in the activation start, steps event and tutorial permissions tables.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableButtonsMetricEvent (
          |    idButtonsCommand TEXT NOT NULL,
          |    buttonName TEXT,
          |    buttonType TEXT,
          |    buttonTimeMetric INTEGER,
          |    timeBindedService INTEGER,
          |    appBindedName TEXT,
          |    serialNumberKey TEXT,
          |    deviceModelKey TEXT,
          |    plugPagServiceVersion TEXT,
          |
          |    CONSTRAINT fk_TableOnboardingButtonsMetricEvent_idButtonsCommand
          |    FOREIGN KEY (idButtonsCommand)
          |    REFERENCES TableButtonsMetricData (idButtonsCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Steps link table, made unique on idStepsCommand by Indx_idStepsCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableStepsMetricData (
          |    idStepsCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableStepsMetricData_pk PRIMARY KEY(idStepsCommand, idMetric),
          |
          |    CONSTRAINT fk_TableStepsMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Unlike the activation step tables, this one has no key of its own, so the schema itself
      // records no step sequence. stepTimeMetric is an integer; stepName and stepType are text.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableStepsMetricEvent (
          |    idStepsCommand TEXT NOT NULL,
          |    stepName TEXT,
          |    stepType TEXT,
          |    stepTimeMetric INTEGER,
          |    timeBindedService INTEGER,
          |    appBindedName TEXT,
          |    serialNumberKey TEXT,
          |    deviceModelKey TEXT,
          |    plugPagServiceVersion TEXT,
          |
          |    CONSTRAINT fk_TableOnboardingStepsMetricEvent_idStepsCommand
          |    FOREIGN KEY (idStepsCommand)
          |    REFERENCES TableStepsMetricData (idStepsCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Tutorial link table, made unique on idTutorialCommand by Indx_idTutorialCommand.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTutorialMetricData (
          |    idTutorialCommand TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableTutorialMetricData_pk PRIMARY KEY(idTutorialCommand, idMetric),
          |
          |    CONSTRAINT fk_TableTutorialMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // allPermissionGranted is a nullable integer, so a null reads back differently from a stored
      // 0.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableTutorialMetricPermissions (
          |    idTutorialCommand TEXT NOT NULL,
          |    allPermissionGranted INTEGER,
          |    timeBindedService INTEGER,
          |    appBindedName TEXT,
          |    serialNumberKey TEXT,
          |    deviceModelKey TEXT,
          |    plugPagServiceVersion TEXT,
          |
          |    CONSTRAINT fk_TableOnboardingTutorialMetricPermissions_idTutorialCommand
          |    FOREIGN KEY (idTutorialCommand)
          |    REFERENCES TableTutorialMetricData (idTutorialCommand)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // PagBank activation link table. The 1 to 2 migration creates it with identical SQL.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricData (
          |    idActivation TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TablePagBankActivationMetricData_pk PRIMARY KEY(idActivation, idMetric),
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same shape as the tech and manual activation start tables, keyed by idActivation of the
      // PagBank link.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricStart (
          |    idActivation TEXT NOT NULL,
          |    applicationCode TEXT,
          |    serialNumber TEXT,
          |    timeMetricStart INTEGER,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricStart_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The autoincrement idStepMetric allows many ordered steps per PagBank activation.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricStep(
          |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    idActivation TEXT NOT NULL,
          |    activationStep TEXT,
          |    timeMetricStep INTEGER,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricStep_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Same columns as the manual activation result, with ppsVersion last.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricResult(
          |    idActivation TEXT NOT NULL,
          |    dateTime TEXT,
          |    result INTEGER,
          |    errorCode TEXT,
          |    errorMessage TEXT,
          |    timeMetricResult INTEGER,
          |    ppsVersion TEXT,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricResult_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // One nullable integer per row, with no uniqueness on idActivation.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricRollMeterDate (
          |    idActivation TEXT NOT NULL,
          |    rollMeterDateSaved INTEGER,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricRollMeterDate_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // One nullable integer flag per row, mirroring the tech and manual user profile tables.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricUserProfile (
          |    idActivation TEXT NOT NULL,
          |    userProfileSaved INTEGER,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricUserProfile_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Counter table matching the tech activation pooling counter, keyed by the PagBank
      // idActivation.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricPoolingCounter (
          |    idActivation TEXT NOT NULL,
          |    poolingCounter INTEGER,
          |
          |    CONSTRAINT fk_TablePagBankActivationMetricPoolingCounter_idActivation
          |    FOREIGN KEY (idActivation)
          |    REFERENCES TablePagBankActivationMetricData (idActivation)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Analysis result link table, made unique on idAnalysisResult by Indx_idAnalysisResult.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableAnalysisResultMetricData (
          |    idAnalysisResult TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableAnalysisResultMetricData_pk PRIMARY KEY(idAnalysisResult, idMetric),
          |
          |    CONSTRAINT fk_TableAnalysisResultMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // result and status are text, and hasAccountActive is an integer. simOperatorName is last
      // because migrate appends it to version 1 files, so both paths keep the same order.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableAnalysisResultMetric (
          |    idAnalysisResult TEXT NOT NULL,
          |    timeMetric INTEGER,
          |    appVersion TEXT,
          |    appName TEXT,
          |    accountName TEXT,
          |    hasAccountActive INTEGER,
          |    name TEXT,
          |    result TEXT,
          |    status TEXT,
          |    message TEXT,
          |    analysisOrigin TEXT,
          |    simOperatorName TEXT,
          |    CONSTRAINT fk_TableInfoSisTableAnalysisResultStartMetric_idAnalysisResult
          |    FOREIGN KEY (idAnalysisResult)
          |    REFERENCES TableAnalysisResultMetricData (idAnalysisResult)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // InfoSis generic link table, made unique on idInfoSisGenericMetric by the last index in
      // create.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableInfoSisGenericMetricData (
          |    idInfoSisGenericMetric TEXT NOT NULL,
          |    idMetric INTEGER NOT NULL,
          |
          |    CONSTRAINT TableInfoSisGenericMetricData_pk PRIMARY KEY(idInfoSisGenericMetric, idMetric),
          |
          |    CONSTRAINT fk_TableInfoSisGenericMetricData_idMetric
          |    FOREIGN KEY (idMetric)
          |    REFERENCES TableMetricData (idMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // additionalData is a single text column, so any structured extra data goes in as one
      // string. result and runningCommand are integers.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TableInfoSisGenericMetric (
          |    idInfoSisGenericMetric TEXT NOT NULL,
          |    timeMetric INTEGER,
          |    appVersion TEXT,
          |    appName TEXT,
          |    accountName TEXT,
          |    name TEXT,
          |    result INTEGER,
          |    errorMessage TEXT,
          |    errorCode TEXT,
          |    additionalData TEXT,
          |    runningCommand INTEGER,
          |    CONSTRAINT fk_TableInfoSisTableInfoSisGenericMetricStartMetric_idInfoSisGenericMetric
          |    FOREIGN KEY (idInfoSisGenericMetric)
          |    REFERENCES TableInfoSisGenericMetricData (idInfoSisGenericMetric)
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Indexes come after all the tables because CREATE INDEX needs its table to exist. Each
      // unique index backs the parent key of one feature's detail tables. Inserting an id that is
      // already used into a link table fails with a constraint error, even under a different
      // idMetric.
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idTechActivation ON TableTechActivationMetricData(idTechActivation)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idTechActivationPrint ON TableTechActivationPrintMetricData(idTechActivationPrint)",
          0)
      // Index names share one namespace per database. This index and Indx_idPagBankActivation both
      // cover a column named idActivation on different tables, so their names must stay distinct.
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idManualActivation ON TableManualActivationMetricData(idActivation)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idMifareCommand ON TableMifareMetricData(idMifareCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idBeepCommand ON TableBeepMetricData(idBeepCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idLedCommand ON TableLedMetricData(idLedCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idPrinterCommand ON TablePrinterMetricData(idPrinterCommand)",
          0)
      // The payment index is the parent key for seven detail tables, the most of any link table.
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idPayment ON TablePaymentMetricData(idPayment)", 0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idActivationCommand ON TableActivationMetricData(idActivationCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idButtonsCommand ON TableButtonsMetricData(idButtonsCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idStepsCommand ON TableStepsMetricData(idStepsCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idTutorialCommand ON TableTutorialMetricData(idTutorialCommand)",
          0)
      driver.execute(null,
          "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idPagBankActivation ON TablePagBankActivationMetricData(idActivation)",
          0)
      // Written as a trimmed multi-line string. After trimMargin it is the same kind of single
      // statement as the one-line forms above.
      driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS Indx_idAnalysisResult
          |    ON TableAnalysisResultMetricData(idAnalysisResult)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE UNIQUE INDEX IF NOT EXISTS Indx_idInfoSisGenericMetric
          |    ON TableInfoSisGenericMetricData(idInfoSisGenericMetric)
          """.trimMargin(), 0)
    }

    // Each branch tests whether the upgrade crosses one version boundary, so the branches run in
    // order and add up. Going from 1 to 3 runs all three blocks, 2 to 3 runs only the last, and 3
    // to 3 runs none. Any oldVersion of 1 or below takes the first two blocks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // ALTER TABLE ADD COLUMN has no IF NOT EXISTS form, so this statement fails if the column is
      // already present. It expects the table to be in its layout from before version 2.
      if (oldVersion <= 1 && newVersion > 1) {
        // Existing rows read null for the new column because it has no default.
        driver.execute(null, "ALTER TABLE TableAnalysisResultMetric ADD COLUMN simOperatorName TEXT",
            0)
      }
      // Has the same condition as the block above and runs right after it. It creates the PagBank
      // and manual activation tables and their unique indexes with IF NOT EXISTS, so tables that
      // already exist are left as they are.
      if (oldVersion <= 1 && newVersion > 1) {
        // Identical to the definition in create, so fresh and upgraded files match.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricData (
            |    idActivation TEXT NOT NULL,
            |    idMetric INTEGER NOT NULL,
            |
            |    CONSTRAINT TablePagBankActivationMetricData_pk PRIMARY KEY(idActivation, idMetric),
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricData_idMetric
            |    FOREIGN KEY (idMetric)
            |    REFERENCES TableMetricData (idMetric)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // The unique index is created right after its table and before the detail tables that
        // reference idActivation. That way the parent key is valid by the time any child row could
        // be written.
        driver.execute(null,
            "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idPagBankActivation ON TablePagBankActivationMetricData(idActivation)",
            0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricStart (
            |    idActivation TEXT NOT NULL,
            |    applicationCode TEXT,
            |    serialNumber TEXT,
            |    timeMetricStart INTEGER,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricStart_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricStep(
            |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    idActivation TEXT NOT NULL,
            |    activationStep TEXT,
            |    timeMetricStep INTEGER,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricStep_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricResult(
            |    idActivation TEXT NOT NULL,
            |    dateTime TEXT,
            |    result INTEGER,
            |    errorCode TEXT,
            |    errorMessage TEXT,
            |    timeMetricResult INTEGER,
            |    ppsVersion TEXT,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricResult_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricRollMeterDate (
            |    idActivation TEXT NOT NULL,
            |    rollMeterDateSaved INTEGER,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricRollMeterDate_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricUserProfile (
            |    idActivation TEXT NOT NULL,
            |    userProfileSaved INTEGER,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricUserProfile_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TablePagBankActivationMetricPoolingCounter (
            |    idActivation TEXT NOT NULL,
            |    poolingCounter INTEGER,
            |
            |    CONSTRAINT fk_TablePagBankActivationMetricPoolingCounter_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TablePagBankActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // Manual activation tables follow the PagBank ones, with the same
        // table-then-index-then-details order.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricData (
            |    idActivation TEXT NOT NULL,
            |    idMetric INTEGER NOT NULL,
            |
            |    CONSTRAINT TableManualActivationMetricData_pk PRIMARY KEY(idActivation, idMetric),
            |
            |    CONSTRAINT fk_TableManualActivationMetricData_idMetric
            |    FOREIGN KEY (idMetric)
            |    REFERENCES TableMetricData (idMetric)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // Gives the manual link table the same unique parent key that create builds with
        // Indx_idManualActivation.
        driver.execute(null,
            "CREATE UNIQUE INDEX IF NOT EXISTS Indx_idManualActivation ON TableManualActivationMetricData(idActivation)",
            0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricStart (
            |    idActivation TEXT NOT NULL,
            |    applicationCode TEXT,
            |    serialNumber TEXT,
            |    timeMetricStart INTEGER,
            |
            |    CONSTRAINT fk_TableManualActivationMetricStart_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricStep(
            |    idStepMetric INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    idActivation TEXT NOT NULL,
            |    activationStep TEXT,
            |    timeMetricStep INTEGER,
            |
            |    CONSTRAINT fk_TableManualActivationMetricStep_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricResult(
            |    idActivation TEXT NOT NULL,
            |    dateTime TEXT,
            |    result INTEGER,
            |    errorCode TEXT,
            |    errorMessage TEXT,
            |    timeMetricResult INTEGER,
            |    ppsVersion TEXT,
            |
            |    CONSTRAINT fk_TableManualActivationMetricResult_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricRollMeterDate (
            |    idActivation TEXT NOT NULL,
            |    rollMeterDateSaved INTEGER,
            |
            |    CONSTRAINT fk_TableManualActivationMetricRollMeterDate_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricUserProfile (
            |    idActivation TEXT NOT NULL,
            |    userProfileSaved INTEGER,
            |
            |    CONSTRAINT fk_TableManualActivationMetricUserProfile_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // Same SQL as in create, including the reused constraint name, so both paths define this
        // table identically.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TableManualActivationMetricProductInitialization (
            |    idActivation TEXT NOT NULL,
            |    productInitializationSuccessfully INTEGER,
            |
            |    CONSTRAINT fk_TableManualActivationMetricUserProfile_idActivation
            |    FOREIGN KEY (idActivation)
            |    REFERENCES TableManualActivationMetricData (idActivation)
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // Appends ppsVersion as the last column of TableTechActivationMetricResult, the position
        // create gives it. Existing rows read null for it.
        driver.execute(null, "ALTER TABLE TableTechActivationMetricResult ADD COLUMN ppsVersion TEXT",
            0)
      }
      // Version 2 to 3 only adds four Mifare result columns. They have no default, so existing
      // rows read null for each of them.
      if (oldVersion <= 2 && newVersion > 2) {
        // The order of these four statements fixes the column order, matching srcBlockNumber,
        // destBlockNumber, blockNumber, blockValue in create.
        driver.execute(null, "ALTER TABLE TableMifareResultMetric ADD COLUMN srcBlockNumber TEXT", 0)
        driver.execute(null, "ALTER TABLE TableMifareResultMetric ADD COLUMN destBlockNumber TEXT",
            0)
        driver.execute(null, "ALTER TABLE TableMifareResultMetric ADD COLUMN blockNumber TEXT", 0)
        driver.execute(null, "ALTER TABLE TableMifareResultMetric ADD COLUMN blockValue TEXT", 0)
      }
    }
  }
}
