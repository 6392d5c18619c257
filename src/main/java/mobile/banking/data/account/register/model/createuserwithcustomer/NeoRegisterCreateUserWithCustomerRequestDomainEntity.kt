package mobile.banking.data.account.register.model.createuserwithcustomer

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

/**
 * Data class representing the request model for creating a user with customer information
 * in the neo-bank registration process.
 */
data class NeoRegisterCreateUserWithCustomerRequestDomainEntity(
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

    val issueDate: String? = null,
    val branch: EsbBranchDomainEntity? = null,

    val alley: String? = null,
    val unit: String? = null,
    val floor: String? = null,
    val email: String? = null,
    val exchangeCode: String? = null,
) : Parcelable {

    /**
     * Constructs a [NeoRegisterCreateUserWithCustomerRequestDomainEntity] instance from a [Parcel].
     * This is used by the [CREATOR] for recreating the object from parcel data.
     *
     * @param parcel The [Parcel] object containing the serialized data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readParcelable(NeoRegisterCreateUserWithCustomerRequestDomainEntity::class.java.classLoader),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else GeneralCategoryItemResponseDomainEntity.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<EsbBranchDomainEntity>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Describes the kinds of special objects contained within this Parcelable's marshaled representation.
     *
     * @return The bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // Returns 0, so no special object bits are reported for this parcel.
        return 0
    }

    /**
     * Flattens this object into a [Parcel].
     *
     * @param parcel The [Parcel] into which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in exactly the order the Parcel constructor reads them. A parcel
        // carries no field names, so adding, removing or reordering a write here without the
        // matching read shifts every later value.
        parcel.writeString(postalCode)
        parcel.writeString(mainStreet)
        parcel.writeString(plaque)
        // Each nullable nested entity is written as a presence flag, 0 for null and 1 for present,
        // followed by the entity's own fields only when present. The constructor reads the flag
        // first and skips createFromParcel on 0, so the flag and the body must stay together in
        // this order.
        if (addressState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same flags are passed on, so the nested entity is written in the same context as
            // this object.
            addressState.writeToParcel(parcel, flags)
        }

        if (addressCity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressCity.writeToParcel(parcel, flags)
        }

        // The bitmap goes through writeParcelable, which writes its own null marker or class name
        // ahead of the data. No separate 0/1 flag is written here, and the constructor reads it
        // back with readParcelable at the same position.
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

        parcel.writeString(issueDate)

        // branch uses the same 0/1 flag scheme, but its body is read back by
        // EsbBranchDomainEntity.CREATOR, so that type's write and read must agree as well.
        if (branch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            branch.writeToParcel(parcel, flags)
        }

        parcel.writeString(alley)
        parcel.writeString(unit)
        parcel.writeString(floor)
        parcel.writeString(email)
        // This is the last value the constructor reads, so new fields belong after it in both
        // places.
        parcel.writeString(exchangeCode)
    }

    companion object {
        /**
         * Used to regenerate the [NeoRegisterCreateUserWithCustomerRequestDomainEntity] from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NeoRegisterCreateUserWithCustomerRequestDomainEntity> {
            /**
             * Creates a [NeoRegisterCreateUserWithCustomerRequestDomainEntity] instance from the given [Parcel].
             *
             * @param parcel The [Parcel] to read from.
             * @return The created [NeoRegisterCreateUserWithCustomerRequestDomainEntity] instance.
             */
            override fun createFromParcel(parcel: Parcel): NeoRegisterCreateUserWithCustomerRequestDomainEntity {
                // Reading stays in the Parcel constructor, so the read order is kept in one place
                // next to the property list.
                return NeoRegisterCreateUserWithCustomerRequestDomainEntity(parcel)
            }

            /**
             * Creates an array of [NeoRegisterCreateUserWithCustomerRequestDomainEntity].
             *
             * @param size The size of the array.
             * @return The created array.
             */
            override fun newArray(size: Int): Array<NeoRegisterCreateUserWithCustomerRequestDomainEntity?> {
                // The slots stay null until the caller fills them.
                return arrayOfNulls(size)
            }
        }
    }
}
