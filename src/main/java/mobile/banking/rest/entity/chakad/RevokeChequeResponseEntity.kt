/*
 * Holds the result of a cheque revocation (a timestamp and two request ids) and writes it to and
 * reads it back from a Parcel.
 */
package mobile.banking.rest.entity.chakad

import android.os.Parcel
import android.os.Parcelable

 data class RevokeChequeResponseEntity(
    var timestamp: Long? =null,
    var clientRequestId:String? =null,
    var requestId: String? = null
    ): Parcelable {
     override fun writeToParcel(parcel: Parcel, flags: Int) {
         // A leading flag marks whether the nullable timestamp follows
         val timestamp = this.timestamp
         // Only a non-null timestamp is written as 1 followed by the long, so the reader's flag
         // check knows whether a long follows.
         if (timestamp == null) {
             parcel.writeInt(0)
         } else {
             parcel.writeInt(1)
             parcel.writeLong(timestamp)
         }
         parcel.writeString(clientRequestId)
         parcel.writeString(requestId)
     }

     override fun describeContents(): Int {
         return 0
     }

     companion object CREATOR : Parcelable.Creator<RevokeChequeResponseEntity> {
         override fun createFromParcel(parcel: Parcel): RevokeChequeResponseEntity {
             // Reads in write order: the flag decides whether a long is read, so a 0 gives a null
             // timestamp and the two strings are read right after it.
             return RevokeChequeResponseEntity(
                 if (parcel.readInt() == 0) null else parcel.readLong(),
                 parcel.readString(),
                 parcel.readString()
             )
         }

         override fun newArray(size: Int): Array<RevokeChequeResponseEntity?> {
             return arrayOfNulls(size)
         }
     }
 }
