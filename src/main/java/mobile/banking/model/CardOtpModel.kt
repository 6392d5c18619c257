/*
 * Card details that Gson fills from JSON through the SerializedName keys and that Android can pass
 * between components as a Parcel. writeToParcel writes every field in constructor order. The
 * nested Creator rebuilds the object by reading them back in that same order. The companion
 * CREATOR field exposes that Creator to the framework. Any field added or moved must change both
 * sides at the same position, or later reads pick up the wrong values.
 */
package mobile.banking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardOtpModel(
    @SerializedName("cardNumber")
    var cardNumber: String,

    @SerializedName("holderName")
    var holderName: String?,

    @SerializedName("holderNumber")
    var holderNumber: String?,

    @SerializedName("issuer")
    var issuer: String?,

    @SerializedName("relatedDeposit")
    var relatedDeposit: String?,

    @SerializedName("outerValue")
    var outerValue: String?,

    @SerializedName("mainDepositNumber")
    var mainDepositNumber: String?,
    @SerializedName("subsidiaryAccountNumbers")
    var subsidiaryAccountNumbers: ArrayList<String>?,

    @SerializedName("hasThirdPassword")
    var hasThirdPassword: Boolean,

    @SerializedName("thirdPasswordExpireDate")
    var thirdPasswordExpireDate: String?,
    @SerializedName("creditCardType")
    var creditCardType: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("typeDescription")
    var typeDescription: String?,
    @SerializedName("pin1ValidationType")
    var pin1ValidationType: Int,
    @SerializedName("pin1ValidationTypeDescription")
    var pin1ValidationTypeDescription: String?,
    @SerializedName("pin2ValidationType")
    var pin2ValidationType: Int,
    @SerializedName("pin2ValidationTypeDescription")
    var pin2ValidationTypeDescription: String?,
    @SerializedName("state")
    var state: String,
    @SerializedName("stateDescription")
    var stateDescription: String?,
    @SerializedName("pin2State")
    var pin2State: String,
    @SerializedName("pin2StateDescription")
    var pin2StateDescription: String?,) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(holderName)
        parcel.writeString(holderNumber)
        parcel.writeString(issuer)
        parcel.writeString(relatedDeposit)
        parcel.writeString(outerValue)
        parcel.writeString(mainDepositNumber)
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null, so subsidiaryAccountNumbers keeps its null through a round trip.
        parcel.writeStringList(subsidiaryAccountNumbers)
        // The Boolean goes out as the Int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (hasThirdPassword) 1 else 0)
        parcel.writeString(thirdPasswordExpireDate)
        parcel.writeInt(creditCardType)
        parcel.writeString(type)
        parcel.writeString(typeDescription)
        parcel.writeInt(pin1ValidationType)
        parcel.writeString(pin1ValidationTypeDescription)
        parcel.writeInt(pin2ValidationType)
        parcel.writeString(pin2ValidationTypeDescription)
        parcel.writeString(state)
        parcel.writeString(stateDescription)
        parcel.writeString(pin2State)
        parcel.writeString(pin2StateDescription)
    }

    // Zero because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardOtpModel> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): CardOtpModel {
            // The four non-null String fields (cardNumber, type, state, pin2State) are read with
            // !!, so a null stored in any of them throws NullPointerException here.
            return CardOtpModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Parcel calls this when reading an array of these objects and fills the null slots
         * afterwards.
         */
        override fun newArray(size: Int): Array<CardOtpModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardOtpModel> = Creator()
    }
}
