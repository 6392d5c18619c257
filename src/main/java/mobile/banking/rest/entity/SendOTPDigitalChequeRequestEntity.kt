/*
 * Holds inquiryId, sayadId and an optional acceptTransfer flag, and moves them through an Android
 * Parcel. The createFromParcel reads must follow the writeToParcel order exactly.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class SendOTPDigitalChequeRequestEntity(
    var inquiryId: String? = null,
    var sayadId: String? = null,
    var acceptTransfer: Boolean? = null
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inquiryId)
        parcel.writeString(sayadId)
        // A leading flag tells whether the value is present
        val transfer = acceptTransfer
        if (transfer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (transfer) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SendOTPDigitalChequeRequestEntity> {
        override fun createFromParcel(parcel: Parcel): SendOTPDigitalChequeRequestEntity {
            return SendOTPDigitalChequeRequestEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SendOTPDigitalChequeRequestEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendOTPDigitalChequeRequestEntity> = Creator()
    }
}
