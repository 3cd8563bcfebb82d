/*
 * Provides TerminalServiceQueries over a SQLDelight driver and gets transaction handling from
 * TransacterImpl, holding the database and driver without declaring members of its own.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class TerminalServiceQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), TerminalServiceQueries
