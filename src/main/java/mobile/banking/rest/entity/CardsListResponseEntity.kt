/*
 * Carries a list of CardOtpModel entries plus a request id and timestamp, and lets the whole
 * response pass between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel
 * must agree on order: id string, timestamp flag and value, list flag, size, then each card.
 * Nullable fields get a leading 0/1 int so that null survives the round trip.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mobile.banking.model.CardOtpModel

data class CardsListResponseEntity(
    @SerializedName("clientRequestId")
    var clientRequestId: String?,
    @SerializedName("timestamp")
    var timestamp: Long?,
    @SerializedName("cardList")
    var cardList: ArrayList<CardOtpModel>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientRequestId)
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.timestamp!!)
        }
        if (cardList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the elements so the reader knows how many cards to rebuild.
            // For two cards the stream holds 1, 2, then both cards.
            dest.writeInt(this.cardList!!.size)
            for (model in this.cardList!!) {
                model.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CardsListResponseEntity> {
        override fun createFromParcel(parcel: Parcel): CardsListResponseEntity {
            val clientRequestId = parcel.readString()
            val timestamp: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            // A zero flag leaves the list null. An empty list is kept distinct from null because
            // it is written as flag 1 and size 0.
            val cardListSize: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            var cardList: ArrayList<CardOtpModel>? = null
            if (cardListSize != null) {
                cardList = ArrayList(cardListSize)
                for (i in 0 until cardListSize) {
                    // Each card is rebuilt by CardOtpModel's own creator, which must consume
                    // exactly what its writeToParcel wrote, or every later read shifts.
                    cardList.add(CardOtpModel.CREATOR.createFromParcel(parcel))
                }
            }

            return CardsListResponseEntity(clientRequestId, timestamp, cardList)
        }

        override fun newArray(size: Int): Array<CardsListResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
