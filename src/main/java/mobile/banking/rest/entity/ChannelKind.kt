/*
 * Pairs an optional numeric channel kind with a description and makes the pair Parcelable. The
 * writer and the Creator share a fixed layout: presence flag, optional long, then string.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChannelKind(val kind: Long? = null,
                       val description: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the kind is present
        if (kind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because kind is a val, the null check smart-casts it to Long, so no !! is needed.
            parcel.writeLong(kind)
        }
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<ChannelKind> {
        override fun createFromParcel(parcel: Parcel): ChannelKind =
            ChannelKind(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString())

        override fun newArray(size: Int): Array<ChannelKind?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelKind> = Creator()
    }
}
