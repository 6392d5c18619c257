package mobile.banking.data.general.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a general list of the bank (a state, city, job, education, religion or marriage
 * status): its id and name. Parcelled by hand, so callers can write it inline and read it back
 * with CREATOR.
 */
data class GeneralCategoryItemResponseDomainEntity(
    val id: String? = null,
    val name: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GeneralCategoryItemResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel) = GeneralCategoryItemResponseDomainEntity(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<GeneralCategoryItemResponseDomainEntity?> = arrayOfNulls(size)
    }
}
