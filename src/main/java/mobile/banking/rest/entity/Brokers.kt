/*
 * Parcelable broker record with an optional numeric id, a name and a deposit number. Both sides
 * use the same order: id flag, the id if present, name, deposit number.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Brokers(var id:Int?=null,
var name:String?=null,
var depositNumber:String?=null):Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString() ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When id is null, the let block is skipped and the elvis writes flag 0; otherwise id 5,
        // for example, writes 1 then 5.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(depositNumber)
    }

    companion object CREATOR : Parcelable.Creator<Brokers> {
        override fun createFromParcel(parcel: Parcel): Brokers {
            return Brokers(parcel)
        }

        override fun newArray(size: Int): Array<Brokers?> {
            return arrayOfNulls(size)
        }
    }

}
