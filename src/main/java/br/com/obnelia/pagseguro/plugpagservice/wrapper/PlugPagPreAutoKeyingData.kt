package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents data from a Pré Auto Keying transaction.
 */
data class PlugPagPreAutoKeyingData(

    /**
     * The value to be parsed into cents
     */
    val amount: Int? = 0,

    /**
     * The installment type
     */
    val installmentType: Int = 0,

    /**
     * The number of installments to split the amount.
     */
    val installments: Int = 0,

    /**
     * The reference to print on the voucher.
     */
    val userReference: String? = "",

    /**
     * true = print|
     * false = not print: default value
     */
    val printReceipt: Boolean? = false,

    /**
     * The card data number
     */
    val pan: String = "",

    /**
     * The Security code
     */
    val securityCode: String = "",

    /**
     * The expiration date
     */
    val expirationDate: String = ""
) : Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [Parcelable.writeToParcel],
     * the return value of this method must include the
     * [Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        dest.writeInt(installmentType)
        dest.writeInt(installments)
        dest.writeString(userReference)
        if (printReceipt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (printReceipt) 1 else 0)
        }
        dest.writeString(pan)
        dest.writeString(securityCode)
        dest.writeString(expirationDate)
    }

    override fun toString(): String {
        return this::class.java.simpleName
    }

    companion object CREATOR : Parcelable.Creator<PlugPagPreAutoKeyingData> {
        override fun createFromParcel(parcel: Parcel): PlugPagPreAutoKeyingData {
            return PlugPagPreAutoKeyingData(
                    amount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    installmentType = parcel.readInt(),
                    installments = parcel.readInt(),
                    userReference =  parcel.readString(),
                    printReceipt = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    pan = parcel.readString()!!,
                    securityCode = parcel.readString()!!,
                    expirationDate = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlugPagPreAutoKeyingData?> {
            return arrayOfNulls(size)
        }
    }
}
