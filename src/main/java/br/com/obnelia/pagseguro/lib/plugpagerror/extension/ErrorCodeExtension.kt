/*
 * Formats PlugPag error codes and tells which error fields of a PlugPagError hold a real code. A
 * field counts as set only when it has some character other than '0', so zero-filled codes read as
 * no error.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.extension

import br.com.obnelia.pagseguro.lib.plugpagerror.PlugPagError

/**
 * Prepends [prefix] to the error code; with [usePadStart], the code is left-padded with zeros
 * so that prefix and code together have four characters.
 * */
internal fun String.formatErrorCode(prefix: String, usePadStart: Boolean = false): String {
    // With usePadStart and prefix "E", the code "7" is padded to "007", giving "E007". Otherwise
    // the target length is 0 and the code stays as it is.
    val errorFormatted = this.padStart(
        length = if (usePadStart) DEFAULT_LENGTH_ERROR_CODE - prefix.length else 0,
        padChar = DEFAULT_CHAR_PAD_ERROR_CODE
    )
    return prefix + errorFormatted
}

private const val DEFAULT_LENGTH_ERROR = 3
private const val DEFAULT_LENGTH_ERROR_CODE = 4
private const val DEFAULT_CHAR_PAD_ERROR_CODE = '0'

/**
 * Null, blank and all-zero strings such as "000" give false, while "012" gives true.
 */
internal fun String?.exists(): Boolean = !isNullOrBlank() && any { !it.equals('0') }

internal fun PlugPagError.hasApplicationError() = this.applicationError.exists()
internal fun PlugPagError.hasLibSwitchError() = this.libSwitchError.exists()
internal fun PlugPagError.hasLibBCError() = this.libBcError.exists()
internal fun PlugPagError.hasPrinterError() = this.printerError.exists()
internal fun PlugPagError.hasBackendMobileError() = this.beMobileError.exists()
internal fun PlugPagError.hasBackendSwitchError() = this.beSwitchError.exists()
internal fun PlugPagError.hasBackendAcquirerError() = this.beAcquirerError.exists()
/**
 * True for any beMobileError other than "2071", and also for null.
 */
internal fun PlugPagError.hasNotMobileDisabledAccountError() =
    this.beMobileError != ERR_BE_MOBILE_DISABLED_ACCOUNT
/**
 * False only when an application error exists and libSwitchError, padded to three digits, is one
 * of the communication codes. For example, "21" becomes "021" and matches.
 */
internal fun PlugPagError.hasNotApplicationCommError() = !(hasApplicationError() && libSwitchError?.padStart(3, '0') in ERR_LIB_SWITCH_COMM)

private const val ERR_LIB_SWITCH_COMMUNICATION_ERROR = "021"
private const val ERR_LIB_SWITCH_RESPONSE_TAG_MISSING = "022"
private const val ERR_LIB_SWITCH_HOST_ERROR = "028"
private val ERR_LIB_SWITCH_COMM = listOf(ERR_LIB_SWITCH_COMMUNICATION_ERROR, ERR_LIB_SWITCH_RESPONSE_TAG_MISSING, ERR_LIB_SWITCH_HOST_ERROR)

private const val ERR_BE_MOBILE_DISABLED_ACCOUNT = "2071"
