/*
 * Carries a scheduled-deposit list response (a timestamp, a client request id and a nullable list
 * of transfer results) and lets it travel inside an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and createFromParcel reads them back in exactly that order, so the two
 * methods must always be changed together. Each list element is written and read through
 * ScheduledDepositTransferResultsEntity's own writeToParcel and CREATOR, so that type's layout
 * sits nested inside this one.
 */
package mobile.banking.data.transfer.report.model.todeposit

import android.os.Parcel
import android.os.Parcelable

//region ###################################### DOMAIN ENTITY ######################################

data class ScheduledDepositListResponseDomainEntity(
    var timestamp: String? = null,
    var clientRequestId: String? = null,
    var scheduledDepositTransferResults: ArrayList<ScheduledDepositTransferResultsEntity>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(clientRequestId)
        // A presence flag precedes the list: 0 for null, otherwise 1, the size and each element
        val results = scheduledDepositTransferResults
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            for (entity in results) {
                // Elements are written back to back with no marker between them, so the reader
                // depends on the size written above to know how many to read.
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledDepositListResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledDepositListResponseDomainEntity {
            val timestamp = parcel.readString()
            val clientRequestId = parcel.readString()
            val results: ArrayList<ScheduledDepositTransferResultsEntity>?
            if (parcel.readInt() == 0) {
                results = null
            } else {
                val size = parcel.readInt()
                // A written size of 3, for example, leads to three nested createFromParcel calls,
                // each consuming one element's bytes in turn.
                results = ArrayList(size)
                for (i in 0 until size) {
                    results.add(ScheduledDepositTransferResultsEntity.CREATOR.createFromParcel(parcel))
                }
            }
            return ScheduledDepositListResponseDomainEntity(timestamp, clientRequestId, results)
        }

        /**
         * Returns an array whose slots all start as null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<ScheduledDepositListResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }

}

//endregion
