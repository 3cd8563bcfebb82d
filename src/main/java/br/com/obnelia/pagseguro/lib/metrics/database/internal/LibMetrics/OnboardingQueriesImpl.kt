/*
 * Defines an onboarding query holder that only inherits transaction support over the driver from
 * TransacterImpl and declares no statements.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingQueries

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class OnboardingQueriesImpl(
  private val database: EventMetricDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OnboardingQueries
