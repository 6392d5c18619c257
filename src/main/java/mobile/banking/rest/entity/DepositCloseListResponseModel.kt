/*
 * Bundles a timestamp, a list of close responses and an error message, and writes them to a Parcel
 * in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DepositCloseListResponseModel(
    var timestamp: Long = 0L,
    var requests: MutableList<DepositCloseResponseModel> = mutableListOf(),
    var errorResponseMessage: ErrorResponseMessage = ErrorResponseMessage()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositCloseListResponseModel> = object : Parcelable.Creator<DepositCloseListResponseModel> {
            override fun createFromParcel(parcel: Parcel) = DepositCloseListResponseModel(
                parcel.readLong(),
                mutableListOf<DepositCloseResponseModel>().apply {
                    // The count written first sets how many entries are read. Each entry is
                    // decoded by its CREATOR straight from the shared parcel position, with no
                    // class name in between.
                    repeat(parcel.readInt()) {
                        add(DepositCloseResponseModel.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readParcelable<ErrorResponseMessage>(DepositCloseListResponseModel::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DepositCloseListResponseModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeInt(requests.size)
        requests.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeParcelable(errorResponseMessage, flags)
    }
}
