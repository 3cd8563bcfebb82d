/*
 * Carries pre-authorization parameters through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must follow the same sequence: amount, installmentType, installments,
 * userReference, printReceipt. The two nullable fields are each preceded by an int flag (0 for
 * null, 1 for present), so nulls round-trip.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcel
import android.os.Parcelable

data class PlugPagPreAutoData(
    val amount: Int? = 0,
    val installmentType: Int = 0,

    val installments: Int = 0,
    val userReference: String? = "",
    val printReceipt: Boolean? = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlugPagPreAutoData> {
        override fun createFromParcel(parcel: Parcel): PlugPagPreAutoData {
            return PlugPagPreAutoData(
                // Amount
                if ((parcel.readInt() == 0)) {
                    null
                } else {
                    parcel.readInt()
                },

                // Installment Type
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if ((parcel.readInt() == 0)) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<PlugPagPreAutoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlugPagPreAutoData> = Creator()
    }

    /**
     * Returns only the class name, so no field values appear in logs or in the string.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }

        // These three writes must stay in this order to match the reads in createFromParcel.
        dest.writeInt(installmentType)
        dest.writeInt(installments)
        dest.writeString(userReference)

        if (printReceipt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // compareTo(false) yields 1 for true and 0 for false, which matches the != 0 test on
            // read.
            dest.writeInt(printReceipt.compareTo(false))
        }
    }
}
