/*
 * Holds one Mifare command result as an immutable record. Only the command id is required; every
 * other field is nullable, so any of them may be absent. The class adds only a multi-line toString
 * that prints each field by name.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * The data class bases equals, hashCode and copy on all seventeen constructor properties, so two
 * results with the same values compare equal.
 */
public data class TableMifareResultMetric(
    val idMifareCommand: String,
    val timeout: Int?,
    val cardType: String?,
    val cardKeyType: String?,
    val removeMode: String?,
    val cid: String?,
    val operationName: String?,
    val terminalServiceResult: Int?,
    val errorCode: String?,
    val message: String?,
    val hasErrorDeliver: Boolean?,
    val busySafeService: Boolean?,
    val timeMetricResult: Long?,
    val srcBlockNumber: String?,
    val destBlockNumber: String?,
    val blockNumber: String?,
    val blockValue: String?,
) {
    /**
     * trimMargin removes everything up to and including each leading '|' and drops the first and
     * last blank lines, so no source indentation reaches the output. A null field prints as
     * "null".
     */
    override fun toString(): String = """
        |TableMifareResultMetric [
        |  idMifareCommand: $idMifareCommand
        |  timeout: $timeout
        |  cardType: $cardType
        |  cardKeyType: $cardKeyType
        |  removeMode: $removeMode
        |  cid: $cid
        |  operationName: $operationName
        |  terminalServiceResult: $terminalServiceResult
        |  errorCode: $errorCode
        |  message: $message
        |  hasErrorDeliver: $hasErrorDeliver
        |  busySafeService: $busySafeService
        |  timeMetricResult: $timeMetricResult
        |  srcBlockNumber: $srcBlockNumber
        |  destBlockNumber: $destBlockNumber
        |  blockNumber: $blockNumber
        |  blockValue: $blockValue
        |]
    """.trimMargin()
}
