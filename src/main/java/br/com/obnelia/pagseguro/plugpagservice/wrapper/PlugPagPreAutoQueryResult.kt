package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcel
import android.os.Parcelable

/**
 * This class represents data from a Pre Auto Query transaction.
 */
data class PlugPagPreAutoQueryResult(

    /**
     * The result of the query
     */
    val result: Int? = 0,

    /**
     * The message of the transaction result
     */
    val message: String? = "",

    /**
     * The Error Code of the query result
     */
    val errorCode: String? = "",

    /**
     * The transaction results
     */
    val transactions: List<PlugPagTransactionResult>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable result is preceded by a presence flag
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(result)
        }
        dest.writeString(message)
        dest.writeString(errorCode)
        dest.writeInt(transactions.size)
        transactions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlugPagPreAutoQueryResult> {
        override fun createFromParcel(parcel: Parcel): PlugPagPreAutoQueryResult {
            val result = if (parcel.readInt() == 0) null else parcel.readInt()
            val message = parcel.readString()
            val errorCode = parcel.readString()
            val size = parcel.readInt()
            val transactionsParcel = ArrayList<PlugPagTransactionResult>(size)
            (0 until size).forEach { _ ->
                transactionsParcel.add(PlugPagTransactionResult.CREATOR.createFromParcel(parcel))
            }
            return PlugPagPreAutoQueryResult(
                    result = result,
                    message = message,
                    errorCode = errorCode,
                    transactions = transactionsParcel
            )
        }

        override fun newArray(size: Int): Array<PlugPagPreAutoQueryResult?> {
            return arrayOfNulls(size)
        }
    }
}
