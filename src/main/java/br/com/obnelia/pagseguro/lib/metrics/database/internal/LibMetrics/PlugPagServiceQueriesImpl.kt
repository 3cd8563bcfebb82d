/*
 * Declares no statements of its own; PlugPagServiceQueries gets only transaction support through
 * TransacterImpl over the given driver.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagServiceQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class PlugPagServiceQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PlugPagServiceQueries
