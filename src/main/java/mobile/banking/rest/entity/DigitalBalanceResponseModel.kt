/*
 * Parcels an optional PodAccountBalance as an int flag (0 for null, 1 for present) followed by the
 * balance's own fields when it is present.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DigitalBalanceResponseModel(
    var podAccountBalance: PodAccountBalance? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val podAccountBalance = this.podAccountBalance
        if (podAccountBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            podAccountBalance.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DigitalBalanceResponseModel> {
        override fun createFromParcel(parcel: Parcel): DigitalBalanceResponseModel {
            // A 0 flag yields a null balance; any other value rebuilds it through the creator that
            // kotlinx.parcelize supplies for PodAccountBalance.
            return DigitalBalanceResponseModel(
                if (parcel.readInt() == 0) null else parcelableCreator<PodAccountBalance>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DigitalBalanceResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
