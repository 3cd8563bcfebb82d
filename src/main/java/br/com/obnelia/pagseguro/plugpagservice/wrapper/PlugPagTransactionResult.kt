/*
 * Carries a transaction outcome as nullable values that all default to null, so a partial result
 * can be built by naming only the fields at hand. It crosses process boundaries as one
 * Java-serialized value written into the Parcel, and the companion reads it back by casting.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Resultado de uma transação (pagamento, estorno, pré-autorização) devolvido pelo PlugPagService.
 */
data class PlugPagTransactionResult(
    val message: String? = null,
    val errorCode: String? = null,
    val transactionCode: String? = null,
    val transactionId: String? = null,
    val date: String? = null,
    val time: String? = null,
    val hostNsu: String? = null,
    val cardBrand: String? = null,
    val bin: String? = null,
    val holder: String? = null,
    val userReference: String? = null,
    val terminalSerialNumber: String? = null,
    val amount: String? = null,
    val availableBalance: String? = null,
    val cardApplication: String? = null,
    val label: String? = null,
    val holderName: String? = null,
    val cardHolderNameExt: String? = null,
    val cardIssuerNationality: CardIssuerNationality? = null,
    val result: Int? = null,
    val readerModel: String? = null,
    val nsu: String? = null,
    val autoCode: String? = null,
    val installments: Int? = null,
    val originalAmount: Int? = null,
    val buyerName: String? = null,
    val paymentType: Int? = null,
    val typeTransaction: String? = null,
    val applicationIdentification: String? = null,
    val cardHash: String? = null,
    val preAutoDueDate: String? = null,
    val preAutoOriginalAmount: String? = null,
    val userRegistered: Int? = null,
    val accumulatedValue: String? = null,
    val consumerIdentification: String? = null,
    val currentBalance: String? = null,
    val consumerPhoneNumber: String? = null,
    val dynamicMessageListData: String? = null,
    val partialPayAuthorizedAmount: String? = null,
    val partialPayRemainingAmount: String? = null,
    val pixTransactionIdCode: String? = null,
    val isDcc: Boolean? = null,
    val foreignAmount: String? = null,
    val currencyDestinyLabel: String? = null,
    val currencyOriginLabel: String? = null,
    val minorUnitsForeign: Int? = null
) : Parcelable, Serializable {

    // Zero because the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Writes the object through Java serialization rather than field by field, so every property
    // type, including CardIssuerNationality, must be serializable or the write fails.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    companion object CREATOR : Parcelable.Creator<PlugPagTransactionResult> {
        /**
         * As a const in the companion this becomes a static field of the outer class, which is
         * where serialization looks for it. Changing it makes previously serialized results
         * unreadable.
         */
        private const val serialVersionUID = 1L

        override fun createFromParcel(parcel: Parcel): PlugPagTransactionResult =
            parcel.readSerializable() as PlugPagTransactionResult

        override fun newArray(size: Int): Array<PlugPagTransactionResult?> = arrayOfNulls(size)
    }
}
