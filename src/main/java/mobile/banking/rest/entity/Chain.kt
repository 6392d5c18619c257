/*
 * Models a role, by numeric type and description, with its list of Customers, and flattens it to a
 * Parcel and back. The optional roleType gets a 0/1 presence flag. Because customers is never
 * null, only its size and entries are written, in the order createFromParcel reads them.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Chain(
    var roleType: Int? = null,
    var roleTypeDescription: String? = null,
    var customers: ArrayList<Customers> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (roleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roleType!!)
        }
        dest.writeString(this.roleTypeDescription)
        // An empty list writes size 0, and reading it back creates an empty list without calling
        // the Customers creator.
        dest.writeInt(this.customers.size)
        for (customers in this.customers) {
            customers.writeToParcel(dest, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<Chain> {
        override fun createFromParcel(parcel: Parcel): Chain {
            val roleType: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val roleTypeDescription = parcel.readString()

            val size = parcel.readInt()

            // Setting the capacity from the count avoids growing the list while appending.
            val customers = ArrayList<Customers>(size)
            for (i in 0 until size) {
                customers.add(Customers.CREATOR.createFromParcel(parcel))
            }
            return Chain(roleType, roleTypeDescription, customers)
        }

        override fun newArray(size: Int): Array<Chain?> {
            return arrayOfNulls(size)
        }
    }
}
