package mobile.banking.data.transfer.deposit.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A domain entity that the transfer view states write into a Parcel by hand (writeToParcel, then
 * CREATOR.createFromParcel). It travels as its serialized form, so its fields need no parcel code.
 */
abstract class ParcelableDomainEntity : Parcelable, Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0
}

/**
 * The CREATOR of a ParcelableDomainEntity: reads back what writeToParcel wrote.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> serializedCreator(): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = source.readSerializable() as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
