/*
 * Holds one metric record as an immutable data class: a required string id, a numeric metric id
 * and two send flags, with all six later fields nullable.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

public data class SelectTutorialMetricToSend (
    val idTutorialCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val allPermissionGranted: Boolean?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
) {
    /**
     * Prints one field per line once trimMargin removes the bar margins, with absent values shown
     * as null.
     */
    override fun toString() = """
        |SelectTutorialMetricToSend [
        |  idTutorialCommand: $idTutorialCommand
        |  idMetric: $idMetric
        |  sendToFirebase: $sendToFirebase
        |  sendToNewRelic: $sendToNewRelic
        |  allPermissionGranted: $allPermissionGranted
        |  timeBindedService: $timeBindedService
        |  appBindedName: $appBindedName
        |  serialNumberKey: $serialNumberKey
        |  deviceModelKey: $deviceModelKey
        |  plugPagServiceVersion: $plugPagServiceVersion
        |]
        """.trimMargin()
}
