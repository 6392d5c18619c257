/*
 * Holds the outcome of a deposit-close request so Android can pass it between components as a
 * Parcel. writeToParcel writes all fifteen constructor fields in declaration order, and CREATOR
 * reads them back in that same order and with the same types. The two sequences must change
 * together: adding or moving a field on only one side shifts every later read.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DepositCloseResponseModel(
    var partialCloseDeposit: Boolean,
    var partialCloseDepositAmount: Long,
    var depositNumber: String? = null,
    var amountSettlementDepositNumber: String? = null,
    var uniqueId: String? = null,
    var requestTime: String? = null,
    var stateTime: String? = null,
    var requestUserAccessId: Int,
    var comment: String? = null,
    var agentBranchCode: String? = null,
    var serialNumber: String? = null,
    var requestGateway: Int,
    var userName: String? = null,
    var mainState: Int,
    var state: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DepositCloseResponseModel> {
        override fun createFromParcel(parcel: Parcel): DepositCloseResponseModel {
            // Arguments follow the constructor order; the leading readInt() != 0 turns the stored
            // 1 or 0 back into partialCloseDeposit, so any nonzero int reads as true.
            return DepositCloseResponseModel(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DepositCloseResponseModel?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (partialCloseDeposit) 1 else 0)
        parcel.writeLong(partialCloseDepositAmount)
        parcel.writeString(depositNumber)
        parcel.writeString(amountSettlementDepositNumber)
        parcel.writeString(uniqueId)
        parcel.writeString(requestTime)
        parcel.writeString(stateTime)
        parcel.writeInt(requestUserAccessId)
        parcel.writeString(comment)
        parcel.writeString(agentBranchCode)
        parcel.writeString(serialNumber)
        parcel.writeInt(requestGateway)
        parcel.writeString(userName)
        parcel.writeInt(mainState)
        parcel.writeInt(state)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
