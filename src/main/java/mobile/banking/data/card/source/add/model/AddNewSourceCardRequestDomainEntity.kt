/*
 * Holds the input for adding a source card and converts it into a request for the card owner's
 * name or into a card response model. Its Parcelable layout is written by hand: strings in field
 * order, with an int flag before the Long and before the enum, and createFromParcel must read
 * exactly the sequence that writeToParcel writes.
 */
package mobile.banking.data.card.source.add.model

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity

data class AddNewSourceCardRequestDomainEntity(
    var keyId: String? = null,
    var transactionId: String? = null,
    var cardNumber: String? = null,
    var cardName: String? = null,
    var noteBookId: Long? = null,
    var helperCardNumber: String? = null,
    var expireDate: String? = null,
    var shaparakActivationState: ShaparakActivationState? = null
) : Parcelable {

    /**
     * Only the card number and helper card number are passed on, and every other field is left
     * out.
     */
    fun toSourceCardNameRequestDomainEntity(): InquiryCardOwnerNameRequestDomainEntity {
        return InquiryCardOwnerNameRequestDomainEntity(
            cardNumber,
            helperCardNumber
        )
    }

    /**
     * Passes the card number and name by position and the expiry date by name. keyId,
     * transactionId, noteBookId, helperCardNumber and shaparakActivationState are not passed.
     */
    fun toShaparakSourceCardResponseDomainModel(): SourceCardResponseDomainModel {
        return SourceCardResponseDomainModel(
            cardNumber,
            cardName,
            expireDate = expireDate
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyId)
        parcel.writeString(transactionId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardName)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (noteBookId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(noteBookId!!)
        }
        parcel.writeString(helperCardNumber)
        parcel.writeString(expireDate)
        if (shaparakActivationState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored as its constant name, and on reading, valueOf needs that name to
            // match an existing constant.
            parcel.writeString(shaparakActivationState?.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddNewSourceCardRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): AddNewSourceCardRequestDomainEntity {
            return AddNewSourceCardRequestDomainEntity(
                keyId = parcel.readString(),
                transactionId = parcel.readString(),
                cardNumber = parcel.readString(),
                cardName = parcel.readString(),
                noteBookId = if (parcel.readInt() == 0) null else parcel.readLong(),
                helperCardNumber = parcel.readString(),
                expireDate = parcel.readString(),
                shaparakActivationState = if (parcel.readInt() == 0) null else ShaparakActivationState.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<AddNewSourceCardRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
