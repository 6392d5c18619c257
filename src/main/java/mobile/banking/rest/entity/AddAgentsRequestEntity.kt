/*
 * Wraps a list of agent national codes for a request and parcels them as a single string list.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class AddAgentsRequestEntity(var agentNationalCodes: ArrayList<String> = arrayListOf()): Parcelable {
    /**
     * The property is non-null, so writeStringList never writes a null list, and the !! holds for
     * data written by this class.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(agentNationalCodes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddAgentsRequestEntity> {
        override fun createFromParcel(parcel: Parcel): AddAgentsRequestEntity {
            return AddAgentsRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddAgentsRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
