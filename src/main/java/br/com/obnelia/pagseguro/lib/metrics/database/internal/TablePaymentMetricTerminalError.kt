/*
 * Holds one terminal error record for a payment as an immutable data class, where idPayment is the
 * only required field and every other value may be null. Equality, hashing and copy come from the
 * constructor properties as usual for a data class. Only toString is replaced, with a multi-line
 * dump of every field.
 */
package br.com.obnelia.pagseguro.lib.metrics.database.internal

/**
 * All twenty-two properties are vals, so changing a value needs copy(). A missing value stays
 * null, because no property has a default.
 */
data class TablePaymentMetricTerminalError(
        val idPayment : String,
        val batteryLevel : Double?,
        val hsmKeyExchanged : Int?,
        val idSimCard : String?,
        val nsuTerminal : String?,
        val operatorName : String?,
        val captureMode : String?,
        val tcpCommState : String?,
        val modemConnState : String?,
        val connChannel : String?,
        val ppError : Int?,
        val aError : Int?,
        val bcError : Int?,
        val bcFunc : String?,
        val linuxError : Int?,
        val libSwitchError : Int?,
        val switchError : Int?,
        val mobileError : Int?,
        val acquirerError : Int?,
        val terminalKeyIndex : String?,
        val terminalKey : String?,
        val timeMetricTerminalError : Long?
) {
    /**
     * trimMargin strips the indentation up to and including each leading '|' and drops the blank
     * first and last lines, so the text starts at the header. A null field prints as the word
     * null, for example "batteryLevel: null".
     */
    override fun toString() = """
        |TablePaymentMetricTerminalError [
        |  idPayment: $idPayment
        |  batteryLevel: $batteryLevel
        |  hsmKeyExchanged: $hsmKeyExchanged
        |  idSimCard: $idSimCard
        |  nsuTerminal: $nsuTerminal
        |  operatorName: $operatorName
        |  captureMode: $captureMode
        |  tcpCommState: $tcpCommState
        |  modemConnState: $modemConnState
        |  connChannel: $connChannel
        |  ppError: $ppError
        |  aError: $aError
        |  bcError: $bcError
        |  bcFunc: $bcFunc
        |  linuxError: $linuxError
        |  libSwitchError: $libSwitchError
        |  switchError: $switchError
        |  mobileError: $mobileError
        |  acquirerError: $acquirerError
        |  terminalKeyIndex: $terminalKeyIndex
        |  terminalKey: $terminalKey
        |  timeMetricTerminalError: $timeMetricTerminalError
        |]
        """.trimMargin()

}
