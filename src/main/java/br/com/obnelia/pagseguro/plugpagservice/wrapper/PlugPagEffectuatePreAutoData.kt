/*
 * Immutable Parcelable carrying an amount, user reference, receipt flag and transaction id and
 * code; the string fields default to empty rather than null.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlugPagEffectuatePreAutoData(
    val amount: Int = 0,
    val userReference: String? = "",
    val printReceipt: Boolean = false,
    val transactionId: String? = "",
    val transactionCode: String? = ""
) : Parcelable
