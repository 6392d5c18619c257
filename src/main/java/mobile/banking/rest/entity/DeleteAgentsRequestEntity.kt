/*
 * Wraps one agent national code for a delete-agents request so it can pass through a Parcel. Here
 * a null code goes through writeString and readString with no separate presence flag.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DeleteAgentsRequestEntity(
        var agentNationalCode: String? = null) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentNationalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteAgentsRequestEntity> {
            override fun createFromParcel(parcel: Parcel): DeleteAgentsRequestEntity {
                return DeleteAgentsRequestEntity(parcel)
            }

            override fun newArray(size: Int): Array<DeleteAgentsRequestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
