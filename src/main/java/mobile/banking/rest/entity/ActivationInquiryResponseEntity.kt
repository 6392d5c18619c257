/*
 * Holds an activation inquiry reply (a timestamp, two ids and a nested
 * CustomerInquiryResponseEntity), flattened into a Parcel and rebuilt through CREATOR. The reading
 * constructor must consume values in exactly the order writeToParcel emits them, because a Parcel
 * carries no field names.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivationInquiryResponseEntity(
    var timestamp : Long? = null,
    var clientRequestId : String? = null,
    var requestTraceId : String? = null,
    var customerInquiry : CustomerInquiryResponseEntity? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString() as? String,
        parcel.readString() as? String,
        if (parcel.readInt() != 0) CustomerInquiryResponseEntity.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }
        parcel.writeString(clientRequestId)
        parcel.writeString(requestTraceId)

        // A flag of 0 on its own stands for null; a flag of 1 is followed by the nested entity's
        // own writeToParcel output.
        if (customerInquiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerInquiry!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivationInquiryResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ActivationInquiryResponseEntity {
            return ActivationInquiryResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<ActivationInquiryResponseEntity?> {
            return arrayOfNulls(size)
        }
    }


}
