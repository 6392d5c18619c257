/*
 * Carries an access-token reply across Android Parcels: writeToParcel flattens the four fields in
 * a fixed order, and the nested Creator, exposed as CREATOR, reads them back in that order.
 */
package mobile.banking.message

import android.os.Parcel
import android.os.Parcelable

data class AccessTokenResponseMessage(
    var timestamp: Long? = null,
    var accessToken: String? = null,
    var errorMessage: String? = null,
    var expireTimeInSecond: Long? = null,
    ):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Long can't be written directly, so an int flag comes first: timestamp 5
        // writes 1 then 5, while null writes only 0.
        if (timestamp == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }

        parcel.writeString(accessToken);
        parcel.writeString(errorMessage);


        if (expireTimeInSecond == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(expireTimeInSecond!!)
        }

    }

    class Creator : Parcelable.Creator<AccessTokenResponseMessage> {
        override fun createFromParcel(parcel: Parcel): AccessTokenResponseMessage {


            // Reads must mirror writeToParcel's order, since reading one field out of turn shifts
            // every later one.
            val timestamp = if (0 == parcel.readInt()) null else parcel.readLong()
            val accessToken = parcel.readString()
            val errorMessage =parcel.readString()
            val expire = if (0 == parcel.readInt()) null else parcel.readLong()

            return AccessTokenResponseMessage(timestamp, accessToken , errorMessage, expire)
        }


        override fun newArray(size: Int): Array<AccessTokenResponseMessage?> {
            return arrayOfNulls(size)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessTokenResponseMessage> = Creator()
    }
}
