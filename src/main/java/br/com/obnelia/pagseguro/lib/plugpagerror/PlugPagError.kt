/*
 * Holds error codes from several layers of a payment flow in one mutable record: application,
 * libSwitch, libBc, backend mobile, switch and acquirer, and printer. It turns them into a single
 * prefixed code and message. The errorCode and errorMessage getters walk the layers in the same
 * fixed priority, acquirer first and printer last, and report an unknown error when only result is
 * nonzero. merge fills only layers that hold no error yet, and reset clears everything.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror

import br.com.obnelia.pagseguro.lib.plugpagerror.application.ApplicationError
import br.com.obnelia.pagseguro.lib.plugpagerror.application.PinpadError
import br.com.obnelia.pagseguro.lib.plugpagerror.application.PrinterError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.formatErrorCode
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasApplicationError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasBackendAcquirerError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasBackendMobileError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasBackendSwitchError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasLibBCError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasLibSwitchError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasNotApplicationCommError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasNotMobileDisabledAccountError
import br.com.obnelia.pagseguro.lib.plugpagerror.extension.hasPrinterError
import kotlin.LazyThreadSafetyMode

/**
 * All eleven fields are public vars, so any caller can also overwrite them directly, bypassing
 * merge's keep-the-first rule.
 */
data class PlugPagError(
        var result: Int = 0,
        var applicationError: String? = null,
        var libSwitchError: String? = null,
        var libSwitchErrorMessage: String? = null,
        var libBcError: String? = null,
        var beMobileError: String? = null,
        var beMobileErrorMessage: String? = null,
        var beSwitchError: String? = null,
        var beAcquirerError: String? = null,
        var bcFunction: String? = null,
        var printerError: String? = null
) {

    companion object {

        const val ERROR_CODE_SUCCESS = "0000"

        const val ERROR_CODE_UNKNOWN_ERROR = "PP9999"

        const val MESSAGE_SUCCESS = ""

        const val MESSAGE_UNKNOWN_ERROR = "Erro desconhecido"

        const val MOBILE_TOKEN_ERROR_CODE = "3021"

        /**
         * One-letter prefixes handed to formatErrorCode so a combined code shows which layer it
         * came from; errorCode pairs each with its field, e.g. R with beAcquirerError.
         */
        private const val PREFIX_APPLICATION_ERROR = "A"

        private const val PREFIX_LIB_SWITCH_ERROR = "B"

        private const val PREFIX_LIB_BC_ERROR = "C"

        private const val PREFIX_BE_MOBILE_ERROR = "M"

        private const val PREFIX_BE_SWITCH_ERROR = "S"

        private const val PREFIX_BE_ACQUIRER_ERROR = "R"

        private const val PREFIX_PRINTER_ERROR = "I"

        /**
         * In PUBLICATION mode, concurrent first calls may each run the initializer, but only one
         * object is stored and then returned to every caller of instance; being mutable and
         * shared, it keeps earlier values until reset.
         */
        private val singletonInstance: PlugPagError by lazy(LazyThreadSafetyMode.PUBLICATION) {
            PlugPagError()
        }

        val instance: PlugPagError
            get() = singletonInstance

    }

    /**
     * Example: with no has* check true and result 5, errorCode is PP9999, so this returns false;
     * with result 0 it is 0000 and this returns true.
     */
    fun isSuccess(): Boolean {
        return errorCode == ERROR_CODE_SUCCESS &&
                result == 0
    }

    fun isFailure(): Boolean {
        return !isSuccess()
    }

    /**
     * The first matching branch wins, so when acquirer and printer errors are both present the
     * code gets prefix R and the printer code is hidden. A backend switch error whose
     * hasNotMobileDisabledAccountError is false, or a lib switch error whose
     * hasNotApplicationCommError is false, falls through to the lower branches.
     */
    val errorCode: String
        get() = when {
            hasBackendAcquirerError() -> beAcquirerError!!.formatErrorCode(PREFIX_BE_ACQUIRER_ERROR)
            hasBackendSwitchError() && hasNotMobileDisabledAccountError() -> beSwitchError!!.formatErrorCode(PREFIX_BE_SWITCH_ERROR)
            hasBackendMobileError() -> beMobileError!!.formatErrorCode(PREFIX_BE_MOBILE_ERROR, true)
            hasLibBCError() -> libBcError!!.formatErrorCode(PREFIX_LIB_BC_ERROR)
            hasLibSwitchError() && hasNotApplicationCommError() -> libSwitchError!!.formatErrorCode(PREFIX_LIB_SWITCH_ERROR)
            hasApplicationError() -> applicationError!!.formatErrorCode(PREFIX_APPLICATION_ERROR, true)
            hasPrinterError() -> printerError!!.formatErrorCode(PREFIX_PRINTER_ERROR, true)
            result != 0 -> ERROR_CODE_UNKNOWN_ERROR // result was changed and errorCode wasn't be mapped yet.
            else -> ERROR_CODE_SUCCESS
        }

    /**
     * Uses exactly the same branch order and guards as errorCode, so the message always belongs to
     * the layer the code came from.
     */
    val errorMessage: String
        get() {
            val errorMessage = when {
                // There is no message field for the acquirer or backend switch layers, so both of
                // these branches return libSwitchErrorMessage.
                hasBackendAcquirerError() -> libSwitchErrorMessage
                hasBackendSwitchError() && hasNotMobileDisabledAccountError() -> libSwitchErrorMessage
                hasBackendMobileError() -> beMobileErrorMessage
                // A lib switch message is preferred when present; if it is null or empty, the
                // PinpadError table is looked up with the libBcError code.
                hasLibBCError() -> if (libSwitchErrorMessage.isNullOrEmpty()) {
                    PinpadError.getErrorMessage(libBcError)
                } else {
                    libSwitchErrorMessage
                }
                hasLibSwitchError() && hasNotApplicationCommError() -> libSwitchErrorMessage
                hasApplicationError() -> ApplicationError.getErrorMessage(applicationError)
                hasPrinterError() -> PrinterError.getErrorMessage(printerError)
                result != 0 ->  MESSAGE_UNKNOWN_ERROR
                else -> MESSAGE_SUCCESS
            }
            // A branch yielding null, such as a backend mobile code with beMobileErrorMessage
            // unset, ends as MESSAGE_UNKNOWN_ERROR; the success message is empty, not null, so it
            // passes through.
            return errorMessage ?: MESSAGE_UNKNOWN_ERROR
        }

    /**
     * Returns every field to its constructor default; a reused shared instance needs this, because
     * merge never replaces a layer that already holds an error.
     */
    fun reset() {
        this.result = 0
        this.applicationError = null
        this.libSwitchError = null
        this.libSwitchErrorMessage = null
        this.libBcError = null
        this.beMobileError = null
        this.beMobileErrorMessage = null
        this.beSwitchError = null
        this.beAcquirerError = null
        this.bcFunction = null
        this.printerError = null
    }

    /**
     * Each parameter defaults to the current value, so omitted arguments change nothing. Example:
     * with libSwitchError already set and result 0, merge(newResult = 3, newLibSwitchError = "X")
     * keeps the old switch code but sets result to 3. bcFunction is filled only while null or
     * empty.
     */
    fun merge(
            newResult: Int = this.result,
            newApplicationError: String? = this.applicationError,
            newLibSwitchError: String? = this.libSwitchError,
            newLibSwitchErrorMessage: String? = this.libSwitchErrorMessage,
            newLibBcError: String? = this.libBcError,
            newBeMobileError: String? = this.beMobileError,
            newBeMobileErrorMessage: String? = this.beMobileErrorMessage,
            newBeSwitchError: String? = this.beSwitchError,
            newBeAcquirerError: String? = this.beAcquirerError,
            newBcFunction: String? = this.bcFunction,
            newPrinterError: String? = this.printerError
    ) {
        // A nonzero result is never replaced; a zero result takes newResult even when that is also
        // 0.
        if (this.result == 0) {
            this.result = newResult
        }

        if (!this.hasApplicationError()) {
            this.applicationError = newApplicationError
        }

        // Code and message are replaced as a pair, so a message from a later merge never ends up
        // beside an earlier code; the backend mobile layer below does the same.
        if (!this.hasLibSwitchError()) {
            this.libSwitchError = newLibSwitchError
            this.libSwitchErrorMessage = newLibSwitchErrorMessage
        }

        if (!this.hasLibBCError()) {
            this.libBcError = newLibBcError
        }

        if (!this.hasBackendMobileError()) {
            this.beMobileError = newBeMobileError
            this.beMobileErrorMessage = newBeMobileErrorMessage
        }

        if (!this.hasBackendSwitchError()) {
            this.beSwitchError = newBeSwitchError
        }

        if (!this.hasBackendAcquirerError()) {
            this.beAcquirerError = newBeAcquirerError
        }

        if (!this.hasPrinterError()) {
            this.printerError = newPrinterError
        }

        // Non-interfering properties:
        bcFunction = if (bcFunction.isNullOrEmpty()) newBcFunction else bcFunction
    }

    /**
     * Also prints the derived code, message and success flags, so each call reruns the priority
     * checks and message lookups; trimMargin strips up to each leading bar.
     */
    override fun toString(): String {
        return """
            |PlugPagError {
            |   applicationError = ${applicationError}
            |   libSwitchError = ${libSwitchError}
            |   libSwitchErrorMessage = ${libSwitchErrorMessage}
            |   libBcError = ${libBcError}
            |   beMobileError = ${beMobileError}
            |   beMobileErrorMessage = ${beMobileErrorMessage}
            |   beSwitchError = ${beSwitchError}
            |   beAcquirerError = ${beAcquirerError}
            |   printerError = ${printerError}
            |   bcFunction = ${bcFunction}
            |   result = ${result}
            |   errorCode = ${errorCode}
            |   errorMessage = ${errorMessage}
            |   isSuccess = ${isSuccess()}
            |   isFailure = ${isFailure()}
            |}
        """.trimMargin()
    }

    /**
     * Compares only the eleven stored fields; errorCode, errorMessage and the success flags are
     * computed from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlugPagError) return false

        if (result != other.result) return false
        if (applicationError != other.applicationError) return false
        if (libSwitchError != other.libSwitchError) return false
        if (libSwitchErrorMessage != other.libSwitchErrorMessage) return false
        if (libBcError != other.libBcError) return false
        if (beMobileError != other.beMobileError) return false
        if (beMobileErrorMessage != other.beMobileErrorMessage) return false
        if (beSwitchError != other.beSwitchError) return false
        if (beAcquirerError != other.beAcquirerError) return false
        if (bcFunction != other.bcFunction) return false
        if (printerError != other.printerError) return false

        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, starting from result and counting null
     * as 0; e.g. result 0 with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result1 = result
        result1 = 31 * result1 + (applicationError?.hashCode() ?: 0)
        result1 = 31 * result1 + (libSwitchError?.hashCode() ?: 0)
        result1 = 31 * result1 + (libSwitchErrorMessage?.hashCode() ?: 0)
        result1 = 31 * result1 + (libBcError?.hashCode() ?: 0)
        result1 = 31 * result1 + (beMobileError?.hashCode() ?: 0)
        result1 = 31 * result1 + (beMobileErrorMessage?.hashCode() ?: 0)
        result1 = 31 * result1 + (beSwitchError?.hashCode() ?: 0)
        result1 = 31 * result1 + (beAcquirerError?.hashCode() ?: 0)
        result1 = 31 * result1 + (bcFunction?.hashCode() ?: 0)
        result1 = 31 * result1 + (printerError?.hashCode() ?: 0)
        return result1
    }
}
