/*
 * Parcels a certificate inquiry result. Timestamp and price are plain longs, while exist and
 * customerInfo each get a leading 0/1 presence int, and the reader must follow this order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateInquiryResponseModel(

	var timestamp: Long,

	var certificatePrice: Long,

	var exist: Boolean?,

	var customerInfo: DigitalCertificateUserCustomerInfo?

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(timestamp)
		parcel.writeLong(certificatePrice)
		val exist = this.exist
		if (exist == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (exist) 1 else 0)
		}
		val customerInfo = this.customerInfo
		if (customerInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Customer info follows its flag and is rebuilt on read by
			// DigitalCertificateUserCustomerInfo.CREATOR.
			customerInfo.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DigitalCertificateInquiryResponseModel> {
		override fun createFromParcel(parcel: Parcel): DigitalCertificateInquiryResponseModel {
			// exist reads as null for a 0 flag and otherwise as true only if the next int is
			// nonzero.
			return DigitalCertificateInquiryResponseModel(
				parcel.readLong(),
				parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() != 0) DigitalCertificateUserCustomerInfo.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<DigitalCertificateInquiryResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
