/*
 * Carries a cheque search result, made up of a count and a list of cheque info models, and
 * implements Parcelable by hand. writeToParcel and createFromParcel must stay in step: first the
 * count's flag and value, then the list's flag, its size and each element.
 */
package mobile.banking.rest.entity.chakad

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.rest.entity.BaseResponseMessage

data class AdvancedDigitalChequeSearchNetworkResponse(var count: Int?, var chequesInfo: ArrayList<ChakadChequeInfoNetworkModel>?) : BaseResponseMessage(), Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.count!!.toInt())
        }
        if (chequesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements, so the reader knows how many element
            // records to consume.
            parcel.writeInt(this.chequesInfo!!.size)
            val iterator = chequesInfo!!.iterator()
            while (iterator.hasNext()) {
                // Each element is written inline into the same parcel, so its layout must match
                // what ChakadChequeInfoNetworkModel.CREATOR reads back.
                iterator.next().writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdvancedDigitalChequeSearchNetworkResponse> = object : Parcelable.Creator<AdvancedDigitalChequeSearchNetworkResponse> {

            override fun createFromParcel(parcel: Parcel): AdvancedDigitalChequeSearchNetworkResponse {
                var chequesInfo: ArrayList<ChakadChequeInfoNetworkModel>? = null
                // Reads the flag first and reads a value only if the flag is non-zero. For
                // example, the ints 1, 7 give 7, while a lone 0 gives null.
                val count = if (parcel.readInt() == 0) null else parcel.readInt()
                if (parcel.readInt() != 0) {
                    val listSize = parcel.readInt()
                    chequesInfo = ArrayList(listSize)
                    for (i in 0 until listSize) {
                        chequesInfo.add(ChakadChequeInfoNetworkModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return AdvancedDigitalChequeSearchNetworkResponse(count, chequesInfo)
            }

            override fun newArray(size: Int): Array<AdvancedDigitalChequeSearchNetworkResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
