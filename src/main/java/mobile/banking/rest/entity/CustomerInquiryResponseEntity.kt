/*
 * Holds a customer inquiry result and lets Android pass it between components through a Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order. Each
 * nullable Int is written as a 0 or 1 presence flag, followed by the value only when the flag is
 * 1.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class CustomerInquiryResponseEntity(
        var status: Int? = null,
        var statusDescription: String? = null,
        var shahabId: String? = null,
        var idCode: String? = null,
        var idType: Int? = null
) : Parcelable {

    /**
     * Reverses writeToParcel field by field. A 0 flag gives null without reading a value. For
     * example, status 5 was written as 1 then 5, so it reads back as 5.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.status!!)
        }
        parcel.writeString(statusDescription)
        parcel.writeString(shahabId)
        parcel.writeString(idCode)
        if (idType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.idType!!)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerInquiryResponseEntity> = object : Parcelable.Creator<CustomerInquiryResponseEntity> {
            override fun createFromParcel(source: Parcel) = CustomerInquiryResponseEntity(source)
            override fun newArray(size: Int) = arrayOfNulls<CustomerInquiryResponseEntity>(size)
        }
    }
}
