package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Informações para realizar um estorno de uma venda.
 *
 * @param transactionCode Código da transação
 * @param transactionId Identificador da transação
 * @param printReceipt Indica se deve (true) ou não (false) realizar impressão. A impressão pode ser feita
 *                     pela CAPPs (caso true) ou pela impressora do Pinpad.
 * @param voidType Tipo do estorno, por padrão é o estorno total.
 */
data class PlugPagVoidData @JvmOverloads constructor(
    val transactionCode: String,
    val transactionId: String,
    val printReceipt: Boolean = false,
    val voidType: Int = 1
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
