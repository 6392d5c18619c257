/*
 * Carries one deposit permission record, with an optional broker and maximum amount, and makes it
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel must walk the seven fields in the
 * same order. Each nullable Long is sent as an int flag followed by the long only when the flag is
 * 1. Strings are written directly, and a null string reads back as null.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Permissions(
    var id: Long? = null,
    var depositNumber: String? = null,
    var permission: Long? = null,
    var permissionDescription: String? = null,
    var brokerId: Long? = null,
    var maxAmount: Long? = null,
    var brokerName: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Example: id = 5 and depositNumber = null write 1, then 5L, then a null string, and reading
     * those back gives the same two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            id?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(depositNumber)
            permission?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(permissionDescription)
            brokerId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            maxAmount?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(brokerName)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Permissions> {
            override fun createFromParcel(parcel: Parcel): Permissions {
                // The arguments are positional, so each read must match both the constructor order
                // and the write order above. A flag of 0 yields null and skips the long.
                return Permissions(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Permissions?> {
                return arrayOfNulls(size)
            }
        }
    }

}
