/*
 * Holds an optional broker assignment id and an optional broker permission, both Long, and parcels
 * them. Each field is written as an int presence flag, followed by the long only when the field is
 * present. The parcel constructor reads the two flag-and-value pairs in the same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerRemovePermissionRequestEntity(
    var brokerAssignmentId: Long? = null,
    var brokerPermission: Long? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (brokerAssignmentId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            brokerAssignmentId?.let { parcel.writeLong(it) }
        }
        // The second flag is written even when the first field was null. An object with both
        // fields null therefore takes two ints, which keeps the reader in step.
        if (brokerPermission == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            brokerPermission?.let { parcel.writeLong(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerRemovePermissionRequestEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerRemovePermissionRequestEntity {
            return BrokerRemovePermissionRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerRemovePermissionRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
