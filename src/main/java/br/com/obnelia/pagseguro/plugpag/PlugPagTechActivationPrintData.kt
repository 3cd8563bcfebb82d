/*
 * Carries the six text fields printed on a PlugPag technical activation receipt and moves them
 * through Android Parcels. writeToParcel writes the strings in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both must change together.
 */
package br.com.obnelia.pagseguro.plugpag

import android.os.Parcel
import android.os.Parcelable

/**
 * Contém dados à serem preenchidos na impressão de comprovante de ativação técnica do PlugPag
 **/
data class PlugPagTechActivationPrintData(
    val simCard: String,
    val commType: String,
    val operatorName: String,
    val technicianName: String,
    val serviceOrderNumber: String,
    val dateTime: String
) : Parcelable {

    /**
     * Zero declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here defines the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.simCard)
        dest.writeString(this.commType)
        dest.writeString(this.operatorName)
        dest.writeString(this.technicianName)
        dest.writeString(this.serviceOrderNumber)
        dest.writeString(this.dateTime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlugPagTechActivationPrintData> = Creator()
    }

    class Creator : Parcelable.Creator<PlugPagTechActivationPrintData> {
        /**
         * Each readString is forced non-null with !!, so a null or missing field throws
         * NullPointerException instead of building an object.
         */
        override fun createFromParcel(parcel: Parcel): PlugPagTechActivationPrintData {
            return PlugPagTechActivationPrintData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PlugPagTechActivationPrintData?> {
            return arrayOfNulls(size)
        }
    }
}
