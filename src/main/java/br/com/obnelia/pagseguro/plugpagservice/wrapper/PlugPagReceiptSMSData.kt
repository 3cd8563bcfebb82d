/*
 * Pairs a phone number with a transaction code for an SMS receipt.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

data class PlugPagReceiptSMSData(
    val phoneNumber: String,
    val transactionCode: String
)
