/*
 * Row model for the tutorial-permissions metric, in which idTutorialCommand is required and every
 * other column is nullable.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TableTutorialMetricPermissions(
    val idTutorialCommand: String,
    val allPermissionGranted: Boolean?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
) {
    /**
     * Prints one field per line. trimMargin strips the indentation up to each leading bar, and
     * null fields print as null.
     */
    override fun toString(): String =
        """
        |TableTutorialMetricPermissions [
        |  idTutorialCommand: $idTutorialCommand
        |  allPermissionGranted: $allPermissionGranted
        |  timeBindedService: $timeBindedService
        |  appBindedName: $appBindedName
        |  serialNumberKey: $serialNumberKey
        |  deviceModelKey: $deviceModelKey
        |  plugPagServiceVersion: $plugPagServiceVersion
        |]
        """.trimMargin()
}
