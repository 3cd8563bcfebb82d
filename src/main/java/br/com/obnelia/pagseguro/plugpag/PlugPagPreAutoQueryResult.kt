/*
 * Carries a query's result code, optional message and error code, and transactions.
 */
package br.com.obnelia.pagseguro.plugpag

data class PlugPagPreAutoQueryResult(
    val result: Int = 0,
    val message: String? = null,
    val errorCode: String? = null,
    val transactions: Array<PlugPagTransactionResult>
)
