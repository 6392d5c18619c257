/*
 * Carries one credit bureau item between screens as a Parcelable. Every property is a nullable
 * String: writeToParcel writes them in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. A Parcel holds values by position, not by name, so the two lists must
 * stay in step. Adding, removing or reordering a property means changing both, or each field after
 * the change receives its neighbour's value. All properties default to null, so an item can also
 * be built empty and filled through its setters.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One loan, guarantee or other obligation of the customer in the credit bureau's (Samat) answer;
 * amounts are kept as the strings received.
 */
data class LoansInquiryModel(
    var type: String? = null,
    var typeDescription: String? = null,
    var requestType: String? = null,
    var requestTypeDescription: String? = null,
    var date: String? = null,
    var dateEstehal: String? = null,
    var arzCode: String? = null,
    var amOriginal: String? = null,
    var amBenefit: String? = null,
    var amBedehiKol: String? = null,
    var amSarResid: String? = null,
    var amMoavagh: String? = null,
    var amMashkuk: String? = null,
    var amSukht: String? = null,
    var amTahod: String? = null,
    var amEltezam: String? = null,
    var amDirkard: String? = null,
    var shobeCode: String? = null,
    var shobeName: String? = null,
    var placeCdMasraf: String? = null,
    var mainName: String? = null,
    var mainLName: String? = null,
    var mainIdNo: String? = null,
    var mainLgId: String? = null,
    var dasteBandiDescription: String? = null,
    var estehalDescription: String? = null,
    var hadafAzDaryaftDescription: String? = null,
    var rsrcTaminDescription: String? = null,
    var adamSabtSanadEntezami: String? = null
) : Parcelable {

    /**
     * Writes all 29 properties as strings. writeString accepts null and readString returns it
     * again, so absent values survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeDescription)
        parcel.writeString(requestType)
        parcel.writeString(requestTypeDescription)
        parcel.writeString(date)
        parcel.writeString(dateEstehal)
        parcel.writeString(arzCode)
        parcel.writeString(amOriginal)
        parcel.writeString(amBenefit)
        parcel.writeString(amBedehiKol)
        parcel.writeString(amSarResid)
        parcel.writeString(amMoavagh)
        parcel.writeString(amMashkuk)
        parcel.writeString(amSukht)
        parcel.writeString(amTahod)
        parcel.writeString(amEltezam)
        parcel.writeString(amDirkard)
        parcel.writeString(shobeCode)
        parcel.writeString(shobeName)
        parcel.writeString(placeCdMasraf)
        parcel.writeString(mainName)
        parcel.writeString(mainLName)
        parcel.writeString(mainIdNo)
        parcel.writeString(mainLgId)
        parcel.writeString(dasteBandiDescription)
        parcel.writeString(estehalDescription)
        parcel.writeString(hadafAzDaryaftDescription)
        parcel.writeString(rsrcTaminDescription)
        parcel.writeString(adamSabtSanadEntezami)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoansInquiryModel> = object : Parcelable.Creator<LoansInquiryModel> {
            // Reads in exactly the order writeToParcel wrote. Named arguments only bind each read
            // to its property. Kotlin evaluates them top to bottom as written, so this list's
            // order is the read order.
            override fun createFromParcel(parcel: Parcel) = LoansInquiryModel(
                type = parcel.readString(),
                typeDescription = parcel.readString(),
                requestType = parcel.readString(),
                requestTypeDescription = parcel.readString(),
                date = parcel.readString(),
                dateEstehal = parcel.readString(),
                arzCode = parcel.readString(),
                amOriginal = parcel.readString(),
                amBenefit = parcel.readString(),
                amBedehiKol = parcel.readString(),
                amSarResid = parcel.readString(),
                amMoavagh = parcel.readString(),
                amMashkuk = parcel.readString(),
                amSukht = parcel.readString(),
                amTahod = parcel.readString(),
                amEltezam = parcel.readString(),
                amDirkard = parcel.readString(),
                shobeCode = parcel.readString(),
                shobeName = parcel.readString(),
                placeCdMasraf = parcel.readString(),
                mainName = parcel.readString(),
                mainLName = parcel.readString(),
                mainIdNo = parcel.readString(),
                mainLgId = parcel.readString(),
                dasteBandiDescription = parcel.readString(),
                estehalDescription = parcel.readString(),
                hadafAzDaryaftDescription = parcel.readString(),
                rsrcTaminDescription = parcel.readString(),
                adamSabtSanadEntezami = parcel.readString()
            )

            // Gives the framework an array of the asked size, every slot null, when it unparcels
            // an array of items.
            override fun newArray(size: Int): Array<LoansInquiryModel?> = arrayOfNulls(size)
        }
    }
}
