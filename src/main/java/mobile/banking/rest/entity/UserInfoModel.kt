/*
 * Holds eight optional user details and moves them through an Android Parcel as nullable strings,
 * so a null field is written and read back as null without failing.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class UserInfoModel(
        var type: String?,
        var nationalNumber: String?,
        var sanaCode: String?,
        var cellphone: String?,
        var fullName: String?,
        var accountNumber: String?,
        var address: String?,
        var description: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads fields back in this write order, so adding or moving a field
        // means changing both in step.
        dest.writeString(type)
        dest.writeString(nationalNumber)
        dest.writeString(sanaCode)
        dest.writeString(cellphone)
        dest.writeString(fullName)
        dest.writeString(accountNumber)
        dest.writeString(address)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoModel> {
        override fun createFromParcel(src: Parcel): UserInfoModel {
            // Arguments map to constructor parameters by position, so the nth read fills the nth
            // field, with type first and description last.
            return UserInfoModel(
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString(),
                    src.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoModel?> {
            return arrayOfNulls(size)
        }

    }


}
