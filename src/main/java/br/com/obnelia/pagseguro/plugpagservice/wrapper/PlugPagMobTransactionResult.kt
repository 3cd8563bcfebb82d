/*
 * Serializable record of one transaction's outcome. Nearly every field is a nullable string, so
 * missing data stays null. Only result is a required Int, while installments and originalAmount
 * are nullable Ints.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

data class PlugPagMobTransactionResult(
    val message: String?,
    val errorCode: String?,
    val transactionCode: String?,
    val transactionId: String?,
    val date: String?,
    val time: String?,
    val hostNsu: String?,
    val cardBrand: String?,
    val bin: String?,
    val holder: String?,
    val userReference: String?,
    val terminalSerialNumber: String?,
    val amount: String?,
    val availableBalance: String?,
    val cardApplication: String?,
    val label: String?,
    val holderName: String?,
    val extendedHolderName: String?,
    val carrier: String?,
    val phoneNumber: String?,
    val paymentType: String?,
    val result: Int,
    val readerModel: String?,
    val nsu: String?,
    val autoCode: String?,
    val installments: Int?,
    val originalAmount: Int?,
    val cardHash: String?
) : Serializable {
    companion object {
        /**
         * An explicit serialVersionUID stops the JVM from deriving one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
