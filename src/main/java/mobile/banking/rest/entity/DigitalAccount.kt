/*
 * Holds a digital account's identity and banking fields, moves them across Android parcels and
 * maps them onto Deposit and DepositItemResponseModel. writeToParcel and the secondary constructor
 * share one field order, and CREATOR reads the leading marker before handing the parcel to that
 * constructor. Both converters read only the account passed in, not the receiver.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.entity.Deposit

class DigitalAccount() : Parcelable {

    var firstName: String? = null

    var lastName: String? = null

    var podUserId: String? = null

    var sheba: String? = null

    var depositNumber: String? = null

    var cardNumber: String? = null

    var nationalCode: String? = null

    var cellphoneNumber: String? = null

    /**
     * Reads the eight strings in the order writeToParcel writes them; the marker int must already
     * have been consumed.
     */
    constructor(parcel: Parcel) : this() {
        firstName = parcel.readString()
        lastName = parcel.readString()
        podUserId = parcel.readString()
        sheba = parcel.readString()
        depositNumber = parcel.readString()
        cardNumber = parcel.readString()
        nationalCode = parcel.readString()
        cellphoneNumber = parcel.readString()
    }
    /**
     * Uses the fixed kind "101" and joins first and last name with a space, so a null part shows
     * as the text null. A missing cellphone number becomes an empty string.
     */
    fun convertToDeposit(digitalAccount: DigitalAccount) : Deposit{
        val deposit = Deposit()
        deposit.kind = "101"
        deposit.number = digitalAccount.depositNumber
        deposit.shebaNumber = digitalAccount.sheba
        deposit.depositName = digitalAccount.firstName+" "+digitalAccount.lastName
        deposit.depositOwnerNumber = digitalAccount.cellphoneNumber ?: ""
        return deposit
    }
    /**
     * Like convertToDeposit, but kind is the int parsed from "101". String.valueOf turns a null
     * deposit or sheba number into the text null instead of keeping it null.
     */
    fun convertToDepositItem(digitalAccount: DigitalAccount) : DepositItemResponseModel{
        val depositItem = DepositItemResponseModel()
        depositItem.kind = ("101").toInt()
        depositItem.depositNumber = java.lang.String.valueOf(digitalAccount.depositNumber)
        depositItem.shebaNumber = java.lang.String.valueOf(digitalAccount.sheba)
        depositItem.depositName = digitalAccount.firstName+" "+digitalAccount.lastName
        depositItem.depositOwnerNumber = digitalAccount.cellphoneNumber ?: ""
        return depositItem
    }
    override fun describeContents(): Int {
        return 0
    }

    // A presence marker is written first, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(podUserId)
        parcel.writeString(sheba)
        parcel.writeString(depositNumber)
        parcel.writeString(cardNumber)
        parcel.writeString(nationalCode)
        parcel.writeString(cellphoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<DigitalAccount> {
        override fun createFromParcel(parcel: Parcel): DigitalAccount {
            // Consumes the marker int so the read position stays aligned with writeToParcel. The
            // fields are then read in the order they were written.
            parcel.readInt()
            return DigitalAccount(parcel)
        }

        override fun newArray(size: Int): Array<DigitalAccount?> {
            return arrayOfNulls(size)
        }
    }
}
