/*
 * Single entry point to the metrics database, exposing one query group per metric family as a
 * property. Setup order: build a SqlDriver with Schema, create the database through invoke with
 * that driver and the TableMetricData adapter, then reach each family through its property. The
 * database is itself a Transacter, so callers can open transactions on it directly.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

import br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics.newInstance
import br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

public interface EventMetricDatabase : Transacter {
  public val metricDataQueries: MetricDataQueries

  public val metricAuditQueries: MetricAuditQueries

  public val plugPagQueries: PlugPagQueries

  public val terminalServiceQueries: TerminalServiceQueries

  public val terminalServiceBeepQueries: TerminalServiceBeepQueries

  public val terminalServiceLedQueries: TerminalServiceLedQueries

  public val terminalServiceMifareQueries: TerminalServiceMifareQueries

  public val terminalServicePrinterQueries: TerminalServicePrinterQueries

  public val plugPagServiceQueries: PlugPagServiceQueries

  public val plugPagServicePaymentQueries: PlugPagServicePaymentQueries

  public val infoSisQueries: InfoSisQueries

  public val infoSisGenericMetricQueries: InfoSisGenericMetricQueries

  public val analysisResultQueries: AnalysisResultQueries

  public val plugPagManualActivationQueries: PlugPagManualActivationQueries

  public val plugPagPagBankActivationQueries: PlugPagPagBankActivationQueries

  public val plugPagTechActivationQueries: PlugPagTechActivationQueries

  public val onboardingQueries: OnboardingQueries

  public val onboardingActivationQueries: OnboardingActivationQueries

  public val onboardingButtonsQueries: OnboardingButtonsQueries

  public val onboardingStepsQueries: OnboardingStepsQueries

  public val onboardingTutorialQueries: OnboardingTutorialQueries

  public companion object {
    /**
     * Resolved through the schema extension on the class imported from LibMetrics; a SqlDriver
     * needs it to create or upgrade the tables before invoke is used.
     */
    public val Schema: SqlDriver.Schema
      get() = EventMetricDatabase::class.schema

    /**
     * The operator form lets callers write EventMetricDatabase(driver, adapter). The
     * TableMetricData adapter carries column conversions, and MetricType is the only non-primitive
     * column type in the shown query signatures.
     */
    public operator fun invoke(driver: SqlDriver, TableMetricDataAdapter: TableMetricData.Adapter):
        EventMetricDatabase = EventMetricDatabase::class.newInstance(driver,
        TableMetricDataAdapter)
  }
}
