/*
 * Parcels a promissory certificate inquiry result with three nullable fields. Each nullable
 * primitive gets a leading 0/1 presence int, the string comes last, and createFromParcel reads the
 * same sequence.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateInquiryForPromissoryResponseModel(

	var timestamp: Long?,

	var valid: Boolean?,

	var inquiryId: String?

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val timestamp = this.timestamp
		if (timestamp == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(timestamp)
		}
		// When valid is present it takes two ints, the presence flag 1 and then 1 or 0. For
		// example, false is written as 1,0 and null as a single 0.
		val valid = this.valid
		if (valid == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (valid) 1 else 0)
		}
		parcel.writeString(inquiryId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DigitalCertificateInquiryForPromissoryResponseModel> {
		override fun createFromParcel(parcel: Parcel): DigitalCertificateInquiryForPromissoryResponseModel {
			return DigitalCertificateInquiryForPromissoryResponseModel(
				if (parcel.readInt() == 0) null else parcel.readLong(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DigitalCertificateInquiryForPromissoryResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
