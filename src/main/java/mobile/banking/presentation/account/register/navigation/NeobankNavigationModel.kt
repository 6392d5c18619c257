/*
 * Gathers the data collected across the register flow into one immutable value that Android can
 * pass through a Parcel, and converts it into the create-user request. The parceling is written by
 * hand: writeToParcel emits the fields as one flat sequence and CREATOR reads that same sequence
 * back, so the two must change together. Nullable booleans, numbers, enums and nested entities are
 * stored as a presence int (0 for null, 1 otherwise) followed by the value. Strings and the bitmap
 * use Parcel calls that carry null themselves. The extension at the end builds the request from a
 * subset of the fields.
 */
package mobile.banking.presentation.account.register.navigation

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.account.register.enums.Gender
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import kotlinx.parcelize.parcelableCreator
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

/**
 * Every property except state defaults to null, and state defaults to START, so a model can start
 * empty and be filled in with copy as values arrive.
 */
data class NeobankNavigationModel(
    val state: NeoRegisterAuthenticationState = NeoRegisterAuthenticationState.START,
    val customerExist: Boolean? = null,
    val mobileUserExist: Boolean? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
    val otpExpireTime: Long? = null,
    val familyName: String? = null,
    val name: String? = null,
    val fatherName: String? = null,
    val gender: Gender? = null,
    val nationalCode: String? = null,
    val mobile: String? = null,
    val cardSerial: String? = null,
    val birthDate: String? = null,
    val address: String? = null,
    val identityNumber: Long? = null,
    val identitySeri: String? = null,
    val identitySerial: String? = null,
    val postalCode: String? = null,
    val mainStreet: String? = null,
    val plaque: String? = null,
    val addressState: GeneralCategoryItemResponseDomainEntity? = null,
    val addressCity: GeneralCategoryItemResponseDomainEntity? = null,
    val signatureOrStampPicture: Bitmap? = null,
    val religion: GeneralCategoryItemResponseDomainEntity? = null,
    val identityState: GeneralCategoryItemResponseDomainEntity? = null,
    val identityCity: GeneralCategoryItemResponseDomainEntity? = null,
    val birthState: GeneralCategoryItemResponseDomainEntity? = null,
    val birthCity: GeneralCategoryItemResponseDomainEntity? = null,
    val marriageStatus: GeneralCategoryItemResponseDomainEntity? = null,
    val job: GeneralCategoryItemResponseDomainEntity? = null,
    val education: GeneralCategoryItemResponseDomainEntity? = null,
    val branch: EsbBranchDomainEntity? = null,
    val exchangeCode: String? = null,
    val floor: String? = null,
    val email: String? = null,
    val alley: String? = null,
    val unit: String? = null,
    val issueDate: String? = null
) : Parcelable {

    // Writes each field in declaration order. For a nullable non-string field the presence flag
    // goes first: customerExist = false writes 1 then 0, true writes 1 then 1, and null writes
    // only 0. The reader must therefore check the flag before it reads anything else for that
    // field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written as its constant name. The reader passes that name to valueOf, which
        // throws if it no longer matches a constant.
        parcel.writeString(state.name)
        if (customerExist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (customerExist) 1 else 0)
        }
        if (mobileUserExist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (mobileUserExist) 1 else 0)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        // writeString records null itself, so string fields need no presence flag and readString
        // returns null for them.
        parcel.writeString(resultMessage)
        if (otpExpireTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A value of 90000L is stored as the int 1 followed by the long 90000.
            parcel.writeLong(otpExpireTime)
        }
        parcel.writeString(familyName)
        parcel.writeString(name)
        parcel.writeString(fatherName)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Gender is stored by name after its flag, so it is read back with Gender.valueOf, as
            // state is.
            parcel.writeString(gender.name)
        }
        parcel.writeString(nationalCode)
        parcel.writeString(mobile)
        parcel.writeString(cardSerial)
        parcel.writeString(birthDate)
        parcel.writeString(address)
        if (identityNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(identityNumber)
        }
        parcel.writeString(identitySeri)
        parcel.writeString(identitySerial)
        parcel.writeString(postalCode)
        parcel.writeString(mainStreet)
        parcel.writeString(plaque)
        if (addressState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested entity writes its own fields straight into this parcel with no class name
            // in front. createFromParcel must therefore rebuild it through
            // GeneralCategoryItemResponseDomainEntity.CREATOR directly, and the same pattern holds
            // for the other category fields below.
            addressState.writeToParcel(parcel, flags)
        }
        if (addressCity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressCity.writeToParcel(parcel, flags)
        }
        // Unlike its neighbours, the bitmap goes through writeParcelable, which writes the class
        // name and handles null on its own. There is no presence flag here, and the reader uses
        // readParcelable with a class loader.
        parcel.writeParcelable(signatureOrStampPicture, flags)
        if (religion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            religion.writeToParcel(parcel, flags)
        }
        if (identityState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            identityState.writeToParcel(parcel, flags)
        }
        if (identityCity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            identityCity.writeToParcel(parcel, flags)
        }
        if (birthState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            birthState.writeToParcel(parcel, flags)
        }
        if (birthCity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            birthCity.writeToParcel(parcel, flags)
        }
        if (marriageStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marriageStatus.writeToParcel(parcel, flags)
        }
        if (job == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            job.writeToParcel(parcel, flags)
        }
        if (education == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            education.writeToParcel(parcel, flags)
        }
        if (branch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The branch entity is written inline in the same way and is read back through
            // parcelableCreator for EsbBranchDomainEntity.
            branch.writeToParcel(parcel, flags)
        }
        // The six trailing strings end the sequence; a new field must go at the matching position
        // in createFromParcel as well.
        parcel.writeString(exchangeCode)
        parcel.writeString(floor)
        parcel.writeString(email)
        parcel.writeString(alley)
        parcel.writeString(unit)
        parcel.writeString(issueDate)
    }

    // Returns 0, flagging no special objects such as file descriptors in this model's parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which
    // Android's Parcel looks up when it rebuilds a NeobankNavigationModel.
    companion object CREATOR : Parcelable.Creator<NeobankNavigationModel> {
        // Fields are read back in the same order writeToParcel wrote them
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): NeobankNavigationModel {
            // Kotlin evaluates named arguments in the order they are written here, and each one
            // consumes values from the parcel, so this order is what ties reading to writing;
            // swapping two lines would shift every later read. For a flagged field, 1 then 0
            // yields false, while a lone 0 yields null and leaves the next value unread.
            return NeobankNavigationModel(
                state = NeoRegisterAuthenticationState.valueOf(parcel.readString()!!),
                customerExist = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                mobileUserExist = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                status = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                resultMessage = parcel.readString(),
                otpExpireTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                familyName = parcel.readString(),
                name = parcel.readString(),
                fatherName = parcel.readString(),
                gender = if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                nationalCode = parcel.readString(),
                mobile = parcel.readString(),
                cardSerial = parcel.readString(),
                birthDate = parcel.readString(),
                address = parcel.readString(),
                identityNumber = if (parcel.readInt() == 0) null else parcel.readLong(),
                identitySeri = parcel.readString(),
                identitySerial = parcel.readString(),
                postalCode = parcel.readString(),
                mainStreet = parcel.readString(),
                plaque = parcel.readString(),
                addressState = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                addressCity = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                signatureOrStampPicture = parcel.readParcelable(NeobankNavigationModel::class.java.classLoader),
                religion = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                identityState = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                identityCity = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                birthState = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                birthCity = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                marriageStatus = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                job = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                education = if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(parcel),
                branch = if (parcel.readInt() != 0) parcelableCreator<EsbBranchDomainEntity>().createFromParcel(parcel) else null,
                exchangeCode = parcel.readString(),
                floor = parcel.readString(),
                email = parcel.readString(),
                alley = parcel.readString(),
                unit = parcel.readString(),
                issueDate = parcel.readString()
            )
        }

        /**
         * Gives Parcel a sized array for reading several models, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<NeobankNavigationModel?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Arguments are passed by position, so their order must match the request constructor's
 * parameters. Only the address, identity and birth selections, the signature, the branch and the
 * contact fields are passed; the names, national code, mobile, card serial and authentication
 * flags stay in the model.
 */
fun NeobankNavigationModel.asNeoRegisterCreateUserWithCustomerRequestDomainEntity() =
	NeoRegisterCreateUserWithCustomerRequestDomainEntity(
		postalCode,
		mainStreet,
		plaque,
		addressState,
		addressCity,
		signatureOrStampPicture,
		religion,
		identityState,
		identityCity,
		birthState,
		birthCity,
		marriageStatus,
		job,
		education,
		issueDate,
		branch,
		alley,
		unit,
		floor,
		email,
		exchangeCode,
	)
