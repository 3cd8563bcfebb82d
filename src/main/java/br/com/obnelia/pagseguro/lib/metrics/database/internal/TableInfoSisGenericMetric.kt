/*
 * Holds one generic metric record keyed by a non-null string id. Every other field is nullable, so
 * absent values stay null instead of getting defaults.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

data class TableInfoSisGenericMetric (
    val idInfoSisGenericMetric: String,
    val timeMetric:Long?,
    val appVersion:String?,
    val appName:String?,
    val accountName:String?,
    val name:String?,
    val result:Long?,
    val errorMessage:String?,
    val errorCode:String?,
    val additionalData:String?,
    val runningCommand:Long?
) {
    /**
     * Replaces the generated toString with a multi-line block: trimMargin strips each line up to
     * and including its leading bar, and a null field prints as the text null.
     */
    override fun toString(): String = """
  |TableInfoSisGenericMetric [
  |  idInfoSisGenericMetric: $idInfoSisGenericMetric
  |  timeMetric: $timeMetric
  |  appVersion: $appVersion
  |  appName: $appName
  |  accountName: $accountName
  |  name: $name
  |  result: $result
  |  errorMessage: $errorMessage
  |  errorCode: $errorCode
  |  additionalData: $additionalData
  |  runningCommand: $runningCommand
  |]
  """.trimMargin()
}
