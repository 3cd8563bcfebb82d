/*
 * Checks how PlugPagError picks one code and one message out of several error fields. Each code
 * gets a one-letter prefix for its source, some sources win over others, zero-valued codes count
 * as no error, and merge fills only fields still unset.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlugPagErrorTest {

    @Test
    fun acquirerErrorWinsOverTheOthers() {
        val error = PlugPagError(
            beAcquirerError = "51", beSwitchError = "12", applicationError = "301",
            libSwitchErrorMessage = "Saldo insuficiente"
        )

        // The acquirer code wins, prefixed R, and carries the message given for the switch
        // library.
        assertEquals("R51", error.errorCode)
        assertEquals("Saldo insuficiente", error.errorMessage)
    }

    @Test
    fun switchCommunicationErrorGivesWayToTheApplicationError() {
        val error = PlugPagError(libSwitchError = "21", applicationError = "301")

        // Switch communication code 21 yields to the application code, prefixed A, with the
        // default text for it.
        assertEquals("A301", error.errorCode)
        assertEquals("Falha na transacao\nTente novamente", error.errorMessage)
    }

    @Test
    fun disabledMobileAccountIsReportedInsteadOfTheSwitchError() {
        val error = PlugPagError(beSwitchError = "05", beMobileError = "2071", beMobileErrorMessage = "Conta desativada")

        // The mobile code, prefixed M, and its own message are reported instead of switch code 05.
        assertEquals("M2071", error.errorCode)
        assertEquals("Conta desativada", error.errorMessage)
    }

    @Test
    fun pinpadErrorWithoutSwitchMessageUsesThePinpadTable() {
        val error = PlugPagError(libBcError = "31")

        assertEquals("C31", error.errorCode)
        // Only the start of the pinpad table's text is checked.
        assertTrue(error.errorMessage.startsWith("Erro de comunicação"))
    }

    @Test
    fun zeroCodesAreNoErrorButANonZeroResultIsUnknown() {
        // "000" and "0" read as no error, but a result of -1 still yields the unknown-error code
        // and message.
        val error = PlugPagError(result = -1, applicationError = "000", libBcError = "0")

        assertEquals(PlugPagError.ERROR_CODE_UNKNOWN_ERROR, error.errorCode)
        assertEquals(PlugPagError.MESSAGE_UNKNOWN_ERROR, error.errorMessage)
    }

    @Test
    fun mergeKeepsTheFirstErrorAndFillsTheMissingOnes() {
        val error = PlugPagError(result = -1, applicationError = "301")

        // The -1 result and the "301" code were already set, so they stay and the new values are
        // dropped. printerError was unset, so it takes "5".
        error.merge(newResult = -2, newApplicationError = "1030", newPrinterError = "5")

        assertEquals(-1, error.result)
        assertEquals("301", error.applicationError)
        assertEquals("5", error.printerError)
    }
}
