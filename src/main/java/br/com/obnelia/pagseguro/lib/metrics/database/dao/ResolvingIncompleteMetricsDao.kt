/*
 * Wraps the generated SQLDelight query objects for each metric kind in the event database. Each
 * method runs that kind's two resolve statements: first the one for rows without a start, then the
 * one for rows without a result. What each statement changes is set in the generated SQL, not
 * here. The query objects are read from the database once at construction and reused by every
 * later call. The methods are independent of each other, so callers can choose which metric kinds
 * to resolve and in what order.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.dao

import br.com.obnelia.pagseguro.lib.metrics.database.internal.EventMetricDatabase
import br.com.obnelia.pagseguro.lib.metrics.database.internal.OnboardingActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagManualActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagPagBankActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.PlugPagTechActivationQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceBeepQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceLedQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServiceMifareQueries
import br.com.obnelia.pagseguro.lib.metrics.database.internal.TerminalServicePrinterQueries

/**
 * The database passed in supplies every query field below, and it must stay usable for as long as
 * this DAO is in use.
 */
internal class ResolvingIncompleteMetricsDao(
    database: EventMetricDatabase
) {

    private val mifareQueries: TerminalServiceMifareQueries =
        database.terminalServiceMifareQueries
    private val ledQueries: TerminalServiceLedQueries =
        database.terminalServiceLedQueries
    private val beepQueries: TerminalServiceBeepQueries =
        database.terminalServiceBeepQueries
    private val printerQueries: TerminalServicePrinterQueries =
        database.terminalServicePrinterQueries

    /**
     * One query object serves two pairs of resolve statements: tech activation rows and the print
     * rows belonging to tech activation.
     */
    private val techActivationQueries: PlugPagTechActivationQueries =
        database.plugPagTechActivationQueries

    /**
     * Onboarding, PagBank and manual activation each have their own query object, so each is
     * resolved by its own method.
     */
    private val activationQueries: OnboardingActivationQueries =
        database.onboardingActivationQueries
    private val pagBankActivationQueries: PlugPagPagBankActivationQueries =
        database.plugPagPagBankActivationQueries
    private val manualActivationQueries: PlugPagManualActivationQueries =
        database.plugPagManualActivationQueries

    /**
     * The same order, rows without a start first and then rows without a result, is followed by
     * every method below, so the two steps are never swapped.
     */
    fun resolveIncompleteMifareMetrics() {
        mifareQueries.resolveMifareMetricsWithoutStart()
        mifareQueries.resolveMifareMetricsWithoutResult()
    }

    fun resolveIncompleteLedMetrics() {
        ledQueries.resolveLedMetricsWithoutStart()
        ledQueries.resolveLedMetricsWithoutResult()
    }

    fun resolveIncompleteBeepMetrics() {
        beepQueries.resolveBeepMetricsWithoutStart()
        beepQueries.resolveBeepMetricsWithoutResult()
    }

    fun resolveIncompletePrinterMetrics() {
        printerQueries.resolvePrinterMetricsWithoutStart()
        printerQueries.resolvePrinterMetricsWithoutResult()
    }

    fun resolveIncompleteTechActivationMetrics() {
        techActivationQueries.resolveTechActivationMetricsWithoutStart()
        techActivationQueries.resolveTechActivationMetricsWithoutResult()
    }

    /**
     * Tech activation print steps are resolved with the tech activation queries, not with
     * printerQueries, so resolving printer metrics does not touch them.
     */
    fun resolveIncompleteTechActivationPrinterMetrics() {
        techActivationQueries.resolveTechActivationPrintMetricsWithoutStart()
        techActivationQueries.resolveTechActivationPrintMetricsWithoutResult()
    }

    fun resolveIncompleteOnboardingActivationMetrics() {
        activationQueries.resolveActivationMetricsWithoutStart()
        activationQueries.resolveActivationMetricsWithoutResult()
    }

    fun resolveIncompletePagBankActivationMetrics() {
        pagBankActivationQueries.resolvePagBankActivationMetricsWithoutStart()
        pagBankActivationQueries.resolvePagBankActivationMetricsWithoutResult()
    }

    /**
     * A failure in the first statement throws before the second one runs, because nothing here
     * catches errors.
     */
    fun resolveIncompleteManualActivationMetrics() {
        manualActivationQueries.resolveManualActivationMetricsWithoutStart()
        manualActivationQueries.resolveManualActivationMetricsWithoutResult()
    }

}
