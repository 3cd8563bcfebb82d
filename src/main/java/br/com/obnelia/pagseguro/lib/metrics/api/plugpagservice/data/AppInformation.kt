/*
 * Holds nullable version and name details for the service, the bound app and the wrapper, plus a
 * running command code.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.plugpagservice.data

data class AppInformation(
    val appPlugPagServiceVersion: String?,
    val appBindedVersion: String?,
    val appBindedName: String?,
    val runningCommand: Int?,
    val appWrapperVersion: String?
)
