/*
 * Extensions on the EventMetricDatabase class object that return the implementation's schema and
 * build EventMetricDatabaseImpl from a driver and a TableMetricData adapter.
 */
@file:JvmName("EventMetricDatabaseImplKt")

package br.com.obnelia.pagseguro.lib.metrics.database.internal.LibMetrics

import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TableMetricData

import com.squareup.sqldelight.db.SqlDriver

import kotlin.reflect.KClass

internal val KClass<EventMetricDatabase>.schema: SqlDriver.Schema
  get() = EventMetricDatabaseImpl.Schema

/**
 * The adapter converts the custom column types of TableMetricData.
 */
internal fun KClass<EventMetricDatabase>.newInstance(driver: SqlDriver, TableMetricDataAdapter:
    TableMetricData.Adapter): EventMetricDatabase = EventMetricDatabaseImpl(driver, TableMetricDataAdapter)
