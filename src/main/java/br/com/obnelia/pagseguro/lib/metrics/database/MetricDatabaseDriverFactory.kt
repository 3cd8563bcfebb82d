/*
 * Builds the SQLDelight Android driver for the event metrics database. The Android Context is
 * fetched lazily from the global injection scope the first time a driver is created. A single
 * schema callback is reused, and it turns on foreign key enforcement whenever SQLite configures a
 * connection.
 */
package br.com.obnelia.pagseguro.lib.metrics.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.typeOf

class MetricDatabaseDriverFactory {

    // Resolved from the global injection scope on first use
    private val context: Context
            by lazy {
                val injectType = object : FullInjectType<Context>(typeOf<Context>()) {}
                // The cast throws if the scope returns null or an object that is not a Context.
                GlobalScope.getInstance(injectType.type) as Context
            }
    private val callback
            by lazy {
                object : AndroidSqliteDriver.Callback(EventMetricDatabase.Schema) {
                    override fun onConfigure(db: SupportSQLiteDatabase) {
                        super.onConfigure(db)
                        // This runs after the default configuration, so foreign keys are enforced
                        // on every connection this callback configures.
                        db.setForeignKeyConstraintsEnabled(true)
                    }
                }
            }

    /**
     * Each call returns a new driver over the same database file, sharing the one lazy context and
     * callback.
     */
    fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(
            schema = EventMetricDatabase.Schema,
            context = context,
            name = DATABASE_NAME,
            callback = callback
        )
    }

    companion object {
        private const val DATABASE_NAME = "ps_event_metrics.db"
    }

}
