/*
 * Carries the outcome of an activation through an Android Parcel. writeToParcel and the nested
 * Creator must handle the fields in the same order: result, then errorCode, then errorMessage.
 * result is preceded by a presence flag so that a null value survives the round trip.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcel
import android.os.Parcelable

class PlugPagPagBankActivationResult(

    /**
     * Resultado final do processo de ativação do PagBank
     */
    var result: Int? = 0,

    /**
     * Código do erro em caso de falha.
     */
    var errorCode: String? = "",

    /**
     * Mensagem amigável do erro.
     */
    var errorMessage: String? = "",

    ) : Parcelable {

    class Creator : Parcelable.Creator<PlugPagPagBankActivationResult> {
        override fun createFromParcel(`in`: Parcel): PlugPagPagBankActivationResult {
            return PlugPagPagBankActivationResult(
                // Result
                if ((`in`.readInt() == 0)) {
                    null
                } else {
                    `in`.readInt()
                },

                // Result Error Code
                `in`.readString(),

                // Result Error Message
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<PlugPagPagBankActivationResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlugPagPagBankActivationResult> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (result == null) {
            dest.writeInt(0)
        } else {
            // Writing 1 here makes createFromParcel read the following int as the result.
            dest.writeInt(1)
            dest.writeInt(result!!)
        }

        dest.writeString(errorCode)
        dest.writeString(errorMessage)
    }
}
