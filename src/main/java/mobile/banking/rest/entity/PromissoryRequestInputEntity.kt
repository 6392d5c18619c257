/*
 * Carries the input of a promissory request and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds the object by
 * reading them back in that same order through the constructor's positional arguments. Every
 * property has a default, so an empty instance can be built and filled in later.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class PromissoryRequestInputEntity(
    var inquiryId: String? = null,
    var amount: Long? = null,
    var dueDate: String? = null,
    var description: String? = null,
    var issuerAccountNumber: String? = null,
    var issuerAddress: String? = null,
    var issuerPostalCode: String? = null,
    var promissoryForBank: Boolean? = null,
    var recipientIsReal: Boolean? = null,
    var recipientNN: String? = null,
    var recipientCellPhone: String? = null,
    var recipientFullName: String? = null,
    var recipientAddress: String? = null,
    val transferable: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inquiryId)
        // A nullable Long goes out as a presence flag, followed by the value only when it is set:
        // an amount of 5000 writes 1 then 5000, while null writes just 0.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(amount!!)
        }
        parcel.writeString(dueDate)
        parcel.writeString(description)
        parcel.writeString(issuerAccountNumber)
        parcel.writeString(issuerAddress)
        parcel.writeString(issuerPostalCode)
        // A nullable Boolean takes two ints when set: the flag 1, then 1 for true or 0 for false.
        // So false writes 1,0 and null writes a single 0.
        if (promissoryForBank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (promissoryForBank!!) 1 else 0)
        }
        if (recipientIsReal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recipientIsReal!!) 1 else 0)
        }
        parcel.writeString(recipientNN)
        parcel.writeString(recipientCellPhone)
        parcel.writeString(recipientFullName)
        parcel.writeString(recipientAddress)
        // transferable is non-null, so it is written as one int with no presence flag.
        parcel.writeInt(if (transferable) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromissoryRequestInputEntity> =
            object : Parcelable.Creator<PromissoryRequestInputEntity> {
                // Kotlin evaluates the arguments left to right, so the reads happen in the order
                // writeToParcel wrote them. Each flag read decides whether the value after it is
                // read at all. Reordering any field on either side misaligns every field after it.
                override fun createFromParcel(parcel: Parcel): PromissoryRequestInputEntity {
                    return PromissoryRequestInputEntity(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }

                // Android uses this to build typed arrays of this class, and every slot starts as
                // null.
                override fun newArray(size: Int): Array<PromissoryRequestInputEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
