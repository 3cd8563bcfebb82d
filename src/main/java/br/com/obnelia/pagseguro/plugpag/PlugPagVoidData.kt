package br.com.obnelia.pagseguro.plugpag

import java.io.Serializable

/**
 * Informações para realizar um estorno de uma venda.
 *
 * @param transactionCode Código da transação
 * @param transactionId Identificador da transação
 * @param printReceipt Indica se o Pinpad deve imprimir o comprovante.
 */
data class PlugPagVoidData(
    val transactionCode: String?,
    val transactionId: String?,
    val printReceipt: Boolean
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
