/*
 * Stores metric records in TableMetricData through a SqlDriver and tracks, per record, whether it
 * still has to be sent to New Relic and to Firebase. Rows are inserted with both flags set, the
 * flags are cleared one by one after sending, and removeAllSent deletes the rows whose flags are
 * both cleared. After every write, notifyQueries receives the combined listener lists of many
 * select queries reachable from the database object, so live Query results re-run. selectLastRowId
 * reads the rowid of the last insert made on the connection.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.MetricDataQueries
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The database parameter supplies the column adapter for metricType and the listener lists of the
 * other query classes; TransacterImpl supplies notifyQueries.
 */
internal class MetricDataQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MetricDataQueries {
  /**
   * Holds the listeners of every Query built by selectLastRowId(); each write method includes a
   * selectLastRowId list in its notifyQueries lambda so those queries re-execute.
   */
  internal val selectLastRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() ignores the table, so without LIMIT 1 it would come back once per row; on
   * an empty table no row is returned at all.
   */
  override fun selectLastRowId(): Query<Long> = Query(-433301893, selectLastRowId, driver,
      "MetricData.sq", "selectLastRowId",
      "SELECT last_insert_rowid() FROM TableMetricData LIMIT 1") { cursor ->
    cursor.getLong(0)!!
  }

  override fun insertMetricData(
    idMetric: Long?,
    metricType: MetricType,
    sendToNewRelic: Boolean,
    sendToFirebase: Boolean,
    metricTime: Long?
  ) {
    // With OR ROLLBACK, a constraint failure aborts the statement and also rolls back any
    // enclosing transaction, not only this insert.
    driver.execute(1120611227, """
    |INSERT OR ROLLBACK
    |INTO TableMetricData (idMetric, metricType, sendToNewRelic, sendToFirebase, metricTime)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindLong(1, idMetric)
      // The enum is stored as the text produced by the table adapter, so the adapter must be able
      // to decode every value it encodes here.
      bindString(2, database.TableMetricDataAdapter.metricTypeAdapter.encode(metricType))
      // SQLite has no boolean type, so flags are stored as 1 or 0, where 1 means still pending for
      // that destination. For example, true and false store (1, 0); after
      // updateMetricDataSentToNewRelic the row becomes (0, 0) and removeAllSent deletes it.
      bindLong(3, if (sendToNewRelic) 1L else 0L)
      bindLong(4, if (sendToFirebase) 1L else 0L)
      // A null metricTime, like a null idMetric, is bound as SQL NULL.
      bindLong(5, metricTime)
    }
    // The lambda concatenates the listener lists of all affected queries into one list for
    // notifyQueries.
    notifyQueries(1120611227, {
      database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend +
          database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.terminalServiceLedQueries.selectLedMetricToSend +
          database.analysisResultQueries.selectAnalysisResultMetricToSend +
          database.terminalServiceMifareQueries.selectMifareMetricToSend +
          database.onboardingButtonsQueries.selectButtonsMetricToSend +
          database.metricDataQueries.selectLastRowId +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend +
          database.onboardingStepsQueries.selectStepsMetricToSend +
          database.terminalServiceBeepQueries.selectBeepMetricToSend +
          database.onboardingActivationQueries.selectActivationMetricToSend +
          database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend +
          database.onboardingTutorialQueries.selectTutorialMetricToSend
    })
  }

  override fun updateMetricDataSentToNewRelic(idMetric: Long) {
    // Clearing the flag marks the row as sent to New Relic; an idMetric that matches no row
    // changes nothing and raises no error.
    driver.execute(-975596143, "UPDATE TableMetricData SET sendToNewRelic = 0 WHERE idMetric = ?", 1) {
      bindLong(1, idMetric)
    }
    notifyQueries(-975596143, {
      database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend +
          database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.terminalServiceLedQueries.selectLedMetricToSend +
          database.analysisResultQueries.selectAnalysisResultMetricToSend +
          database.terminalServiceMifareQueries.selectMifareMetricToSend +
          database.onboardingButtonsQueries.selectButtonsMetricToSend +
          database.metricDataQueries.selectLastRowId +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend +
          database.onboardingStepsQueries.selectStepsMetricToSend +
          database.terminalServiceBeepQueries.selectBeepMetricToSend +
          database.onboardingActivationQueries.selectActivationMetricToSend +
          database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend +
          database.onboardingTutorialQueries.selectTutorialMetricToSend
    })
  }

  override fun updateMetricDataSentToFirebase(idMetric: Long) {
    // Same pattern as the New Relic update, applied to the Firebase flag; the row stays in the
    // table until removeAllSent runs.
    driver.execute(1391139301, "UPDATE TableMetricData SET sendToFirebase = 0 WHERE idMetric = ?", 1) {
      bindLong(1, idMetric)
    }
    notifyQueries(1391139301, {
      database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend +
          database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.terminalServiceLedQueries.selectLedMetricToSend +
          database.analysisResultQueries.selectAnalysisResultMetricToSend +
          database.terminalServiceMifareQueries.selectMifareMetricToSend +
          database.onboardingButtonsQueries.selectButtonsMetricToSend +
          database.metricDataQueries.selectLastRowId +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend +
          database.onboardingStepsQueries.selectStepsMetricToSend +
          database.terminalServiceBeepQueries.selectBeepMetricToSend +
          database.onboardingActivationQueries.selectActivationMetricToSend +
          database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend +
          database.onboardingTutorialQueries.selectTutorialMetricToSend
    })
  }

  override fun removeAllSent() {
    // A row is deleted only when both destinations are cleared, so a row still pending for either
    // destination survives.
    driver.execute(737195565, """DELETE FROM TableMetricData WHERE sendToFirebase = 0 AND sendToNewRelic = 0""", 0)
    // Unlike the other writes, this list also includes the two selectLastRowIdFrom listener lists
    // of the manual and PagBank activation queries.
    notifyQueries(737195565, {
      database.plugPagServicePaymentQueries.selectPaymentMetricsToSend +
          database.terminalServicePrinterQueries.selectPrinterMetricToSend +
          database.plugPagTechActivationQueries.selectTechActivationPrintMetricsToSend +
          database.terminalServiceLedQueries.selectLedMetricToSend +
          database.analysisResultQueries.selectAnalysisResultMetricToSend +
          database.terminalServiceMifareQueries.selectMifareMetricToSend +
          database.plugPagManualActivationQueries.selectLastRowIdFromManualActivationMetricData +
          database.onboardingButtonsQueries.selectButtonsMetricToSend +
          database.metricDataQueries.selectLastRowId +
          database.plugPagManualActivationQueries.selectManualActivationMetricsToSend +
          database.plugPagTechActivationQueries.selectTechActivationMetricsToSend +
          database.onboardingStepsQueries.selectStepsMetricToSend +
          database.terminalServiceBeepQueries.selectBeepMetricToSend +
          database.onboardingActivationQueries.selectActivationMetricToSend +
          database.plugPagPagBankActivationQueries.selectPagBankActivationMetricsToSend +
          database.infoSisGenericMetricQueries.selectInfoSisGenericMetricToSend +
          database.onboardingTutorialQueries.selectTutorialMetricToSend +
          database.plugPagPagBankActivationQueries.selectLastRowIdFromPagBankActivationMetricData
    })
  }
}
