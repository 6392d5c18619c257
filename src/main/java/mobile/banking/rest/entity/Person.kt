/*
 * Wraps a person's names, national id and optional type as a hand-written Parcelable. The three
 * strings go as plain strings. personType goes as an int flag, 1 followed by the long or 0 alone,
 * so createFromParcel must read the fields in exactly this order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Person(
    var firstName: String? = null,
    var lastName: String? = null,
    var nationalId: String? = null,
    var personType: Long? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(firstName)
            writeString(lastName)
            writeString(nationalId)
            // A null personType writes only 0, so no long follows it in the parcel.
            personType?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Person> {
            override fun createFromParcel(parcel: Parcel): Person {
                return Person(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Person?> {
                return arrayOfNulls(size)
            }
        }
    }
}
