/*
 * Holds one row of activation metric values as an immutable data class: a required command
 * identifier and metric id, two delivery flags named for Firebase and New Relic, and twelve
 * nullable activation, device and result details, with a multi-line text form.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * Being a data class, it gets equals, hashCode, copy and componentN from all fifteen constructor
 * properties, while toString is replaced below.
 */
public data class SelectActivationMetricToSend(

    val idActivationCommand: String,
    val idMetric: Long,
    val sendToFirebase: Boolean,
    val sendToNewRelic: Boolean,
    val activationCode: String?,
    val activationName: String?,
    val activationType: String?,
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?,
    val statusResult: String?,
    val errorCode: String?,
    val errorMessage: String?
) {

    /**
     * trimMargin drops the blank first and last lines and everything up to each '|', so output
     * begins with the class name and a bracket and lists each property on its own line, indented
     * two spaces; a null property prints as null.
     */
    override fun toString(): String = """
        |SelectActivationMetricToSend [
        |  idActivationCommand: $idActivationCommand
        |  idMetric: $idMetric
        |  sendToFirebase: $sendToFirebase
        |  sendToNewRelic: $sendToNewRelic
        |  activationCode: $activationCode
        |  activationName: $activationName
        |  activationType: $activationType
        |  timeBindedService: $timeBindedService
        |  appBindedName: $appBindedName
        |  serialNumberKey: $serialNumberKey
        |  deviceModelKey: $deviceModelKey
        |  plugPagServiceVersion: $plugPagServiceVersion
        |  statusResult: $statusResult
        |  errorCode: $errorCode
        |  errorMessage: $errorMessage
        |]
        """.trimMargin()
}
