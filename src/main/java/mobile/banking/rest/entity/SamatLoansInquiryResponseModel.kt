/*
 * Holds a loan inquiry response as nullable strings plus an optional list of LoansInquiryModel,
 * and moves it through an Android Parcel. writeToParcel writes the ten strings in declaration
 * order, then the list; Creator.createFromParcel reads them back in that same order. Adding,
 * removing or reordering a field therefore means changing both methods together, or every later
 * value is read into the wrong field. The companion CREATOR is the static field that Parcelable
 * requires for reading the object back.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class SamatLoansInquiryResponseModel(
    var dateEstlm: String?,
    var shenaseEstlm: String?,
    var customerType: String?,
    var nationalCd: String?,
    var legalId: String?,
    var country: String?,
    var badHesabiDate: String?,
    var shenaseRes: String?,
    var fname: String?,
    var lname: String?,
    var loansInquiry: ArrayList<LoansInquiryModel>?
):Parcelable

{
    // Parcel.writeString also encodes null, so each nullable string round-trips without a separate
    // presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateEstlm)
        parcel.writeString(shenaseEstlm)
        parcel.writeString(customerType)
        parcel.writeString(nationalCd)
        parcel.writeString(legalId)
        parcel.writeString(country)
        parcel.writeString(badHesabiDate)
        parcel.writeString(shenaseRes)
        parcel.writeString(fname)
        parcel.writeString(lname)

        // A leading flag tells whether the list is present, then its size and items follow
        if (loansInquiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loansInquiry!!.size)
            loansInquiry!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SamatLoansInquiryResponseModel> {
        override fun createFromParcel(parcel: Parcel): SamatLoansInquiryResponseModel {
            val dateEstlm = parcel.readString()
            val shenaseEstlm = parcel.readString()
            val customerType = parcel.readString()
            val nationalCd = parcel.readString()
            val legalId = parcel.readString()
            val country = parcel.readString()
            val badHesabiDate = parcel.readString()
            val shenaseRes = parcel.readString()
            val fname = parcel.readString()
            val lname = parcel.readString()
            // Example: a list of two loans arrives as 1, 2 and then two item blocks. A leading 0
            // gives null, which stays distinct from an empty list (1 followed by 0).
            val loansInquiry = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read just before presizes the list and bounds the repeat, so exactly
                // that many items are consumed from the parcel.
                ArrayList<LoansInquiryModel>(size).apply {
                    repeat(size) { add(LoansInquiryModel.CREATOR.createFromParcel(parcel)) }
                }
            }
            return SamatLoansInquiryResponseModel(
                dateEstlm,
                shenaseEstlm,
                customerType,
                nationalCd,
                legalId,
                country,
                badHesabiDate,
                shenaseRes,
                fname,
                lname,
                loansInquiry
            )
        }

        /**
         * The returned array holds only nulls, for the caller to fill.
         */
        override fun newArray(size: Int): Array<SamatLoansInquiryResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SamatLoansInquiryResponseModel> = Creator()
    }

}
