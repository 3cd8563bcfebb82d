/*
 * Stores terminal-service metrics for mifare, LED, beep and printer commands through a
 * TerminalServiceDao taken from the global inject scope. Each insertMetricDataAnd… method first
 * writes a MetricData row tagged with the matching MetricType. It then writes a link row pairing
 * the caller's id with the value that first insert returned, and reports success as a Boolean. The
 * insert…MetricsByType methods store a start or result metric and throw MetricException for any
 * other subtype. Calls share only the lazily resolved dao; nothing else is kept between them.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService

import br.com.obnelia.pagseguro.lib.inject.factory.InjectFactory
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.inject.registry.FullInjectType
import br.com.obnelia.pagseguro.lib.metrics.api.common.data.MetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.dao.TerminalServiceDao
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.beep.BeepStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.led.LedStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.mifare.MifareStartMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterMetricData
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterResultMetric
import br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data.printer.PrinterStartMetric
import br.com.obnelia.pagseguro.lib.metrics.exception.MetricException
import br.com.obnelia.pagseguro.lib.metrics.extension.isInserted
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.type.MetricType
import kotlin.reflect.typeOf

internal class TerminalServiceRepository {

    companion object {

        /**
         * Each call returns a fresh repository, so the lazy dao below is resolved once per
         * instance, not once per process.
         */
        fun getInstance() = TerminalServiceRepository()
    }

    // Resolved lazily from the global inject scope
    private val dao: TerminalServiceDao by lazy {
        val injectFactory: InjectFactory = GlobalScope
        // The anonymous subclass with typeOf keeps the full Kotlin type, which is passed to
        // getInstance to pick the instance; the cast on the next line throws ClassCastException if
        // the factory returns something else.
        val forType = object : FullInjectType<TerminalServiceDao>(typeOf<TerminalServiceDao>()) {}
        injectFactory.getInstance(forType.type) as TerminalServiceDao
    }

    /**
     * Two dependent inserts: a MetricData row of type TS_MIFARE, then a MifareMetricData row
     * linking idMetric, stored as idMifareCommand, to it. Returns true only when both inserts pass
     * isInserted. The LED, beep and printer variants below follow the same steps with their own
     * MetricType and link class.
     */
    fun insertMetricDataAndMifareMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and MifareMetric")
        // The value this insert returns becomes the link row's idMetric, so it is checked before
        // it is used.
        val idMetricData = dao.insert(
            MetricData(
                metricType = MetricType.TS_MIFARE
            )
        )

        return if (idMetricData.isInserted()) {
            dao.insert(
                MifareMetricData(
                    idMifareCommand = idMetric,
                    idMetric = idMetricData
                )
            ).isInserted()
        } else {
            // Returns false without trying the link insert, since there is no MetricData value to
            // reference.
            Logger.log("Fail to insert MetricData on mifare metric (terminal service)")
            false
        }
    }

    fun insertMetricDataAndLedMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and LedMetric")
        val idMetricData = dao.insert(
            MetricData(
                metricType = MetricType.TS_LED
            )
        )

        return if (idMetricData.isInserted()) {
            dao.insert(
                LedMetricData(
                    idLedCommand = idMetric,
                    idMetric = idMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on led metric (terminal service)")
            false
        }
    }

    fun insertMetricDataAndBeepMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and BeepMetric")
        val idMetricData = dao.insert(
            MetricData(
                metricType = MetricType.TS_BEEP
            )
        )

        return if (idMetricData.isInserted()) {
            dao.insert(
                BeepMetricData(
                    idBeepCommand = idMetric,
                    idMetric = idMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on beep metric (terminal service)")
            false
        }
    }

    fun insertMetricDataAndPrinterMetricData(
        idMetric: String
    ): Boolean {
        Logger.log("Inserting relationship between MetricData and PrinterMetric")
        val idMetricData = dao.insert(
            MetricData(
                metricType = MetricType.TS_PRINTER
            )
        )

        return if (idMetricData.isInserted()) {
            dao.insert(
                PrinterMetricData(
                    idPrinterCommand = idMetric,
                    idMetric = idMetricData
                )
            ).isInserted()
        } else {
            Logger.log("Fail to insert MetricData on PrinterMetric (terminal service)")
            false
        }
    }

    /**
     * Stores one mifare metric by its concrete subtype: MifareStartMetric and MifareResultMetric
     * go to dao.insert, and any other MifareMetric implementation throws MetricException without
     * touching the dao. The LED, beep and printer methods below follow the same pattern.
     */
    @Throws(MetricException::class)
    fun insertMifareMetricsByType(
        metric: MifareMetric
    ) {
        Logger.log("Inserting mifare metric by type -> ${metric::class.simpleName}")
        // Each branch passes the smart-cast subtype to dao.insert; the else branch rejects unknown
        // subtypes, so a new subtype needs its own branch here.
        when (metric) {
            is MifareStartMetric -> dao.insert(metric)
            is MifareResultMetric -> dao.insert(metric)
            else -> throw MetricException("Metric unknown")
        }
    }

    @Throws(MetricException::class)
    fun insertLedMetricsByType(
        metric: LedMetric
    ) {
        Logger.log("Inserting led metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is LedStartMetric -> dao.insert(metric)
            is LedResultMetric -> dao.insert(metric)
            else -> throw MetricException("Metric unknown")
        }
    }

    @Throws(MetricException::class)
    fun insertBeepMetricsByType(
        metric: BeepMetric
    ) {
        Logger.log("Inserting beep metric by type -> ${metric::class.simpleName}")
        when (metric) {
            is BeepStartMetric -> dao.insert(metric)
            is BeepResultMetric -> dao.insert(metric)
            else -> throw MetricException("Metric unknown")
        }
    }

    @Throws(MetricException::class)
    fun insertPrinterMetricsByType(
        metric: PrinterMetric
    ) {
        Logger.log("Inserting PrinterMetric by type -> ${metric::class.simpleName}")
        when (metric) {
            is PrinterStartMetric -> dao.insert(metric)
            is PrinterResultMetric -> dao.insert(metric)
            else -> throw MetricException("Metric unknown")
        }
    }

}
