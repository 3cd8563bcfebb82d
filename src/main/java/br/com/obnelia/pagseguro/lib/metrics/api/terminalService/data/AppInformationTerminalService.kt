/*
 * Groups five nullable values for a terminal service and its bound app; any may be missing.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.terminalService.data

data class AppInformationTerminalService(
    val timeBindedService: Long?,
    val appTerminalServiceVersion: String?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val appWrapperVersion: String?,
)
