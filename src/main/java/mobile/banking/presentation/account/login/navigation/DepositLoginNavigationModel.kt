/*
 * Carries the login details that deposit-login screens pass to one another, and flattens them into
 * an Android Parcel so they can be stored in bundles or saved state. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Strings are written
 * directly, while each enum is preceded by an int flag: 0 means null, and 1 means the constant's
 * name follows. Several fields are var, so a screen can fill them in as the flow moves along.
 */
package mobile.banking.presentation.account.login.navigation

import android.os.Parcel
import android.os.Parcelable

import mobile.banking.data.account.login.enums.CustomerType
import mobile.banking.data.account.login.enums.LoginType
import mobile.banking.enums.AuthenticationPurpose

data class DepositLoginNavigationModel(
    val username: String? = null,
    var password: String? = null,
    var customerNumber: String? = null,
    var nationalCode: String? = null,
    var customerType: CustomerType? = null,
    var mobileNumber: String? = null,
    var fullName: String? = null,
    val loginType: LoginType? = null,
    var authenticationPurpose: AuthenticationPurpose? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here is the parcel layout, so adding or moving a field needs the same change
     * in createFromParcel; otherwise every later read gets the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.username)
        out.writeString(this.password)
        out.writeString(this.customerNumber)
        out.writeString(this.nationalCode)
        if (this.customerType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.customerType!!.name)
        }
        out.writeString(this.mobileNumber)
        out.writeString(this.fullName)
        if (this.loginType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.loginType.name)
        }
        if (this.authenticationPurpose == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.authenticationPurpose!!.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<DepositLoginNavigationModel> {
        /**
         * Reads in write order. For each enum, the int flag decides whether a name string follows,
         * and valueOf throws IllegalArgumentException if that name matches no constant.
         */
        override fun createFromParcel(source: Parcel): DepositLoginNavigationModel = DepositLoginNavigationModel(
            username = source.readString(),
            password = source.readString(),
            customerNumber = source.readString(),
            nationalCode = source.readString(),
            customerType = if (source.readInt() == 0) null else CustomerType.valueOf(source.readString()!!),
            mobileNumber = source.readString(),
            fullName = source.readString(),
            loginType = if (source.readInt() == 0) null else LoginType.valueOf(source.readString()!!),
            authenticationPurpose = if (source.readInt() == 0) null else AuthenticationPurpose.valueOf(source.readString()!!),
        )

        override fun newArray(size: Int): Array<DepositLoginNavigationModel?> = arrayOfNulls(size)
    }
}
