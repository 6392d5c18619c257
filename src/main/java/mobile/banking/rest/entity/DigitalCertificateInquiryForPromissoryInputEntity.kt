/*
 * Carries a nullable device id and certificate, written and read as two parcel strings in that
 * fixed order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateInquiryForPromissoryInputEntity(

	var deviceId: String?,

	var certificate: String?

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(deviceId)
		parcel.writeString(certificate)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DigitalCertificateInquiryForPromissoryInputEntity> {
		override fun createFromParcel(parcel: Parcel): DigitalCertificateInquiryForPromissoryInputEntity {
			// Arguments are evaluated left to right, so the first readString fills deviceId and
			// the second fills certificate, matching writeToParcel; swapping them would exchange
			// the values.
			return DigitalCertificateInquiryForPromissoryInputEntity(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DigitalCertificateInquiryForPromissoryInputEntity?> {
			return arrayOfNulls(size)
		}
	}
}
