/*
 * Carries a Paya advanced-search response (a timestamp, a client request id and a nullable list of
 * search results) and lets it travel inside an Android Parcel. writeToParcel and createFromParcel
 * share one field order that both must keep. The list is written with a presence flag and a size,
 * and each element is written and read by PayaAdvancedSearchResultDomainEntity's own writeToParcel
 * and CREATOR.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

//region ###################################### DOMAIN ENTITY ######################################

data class PayaAdvancedSearchResponseDomainEntity(
    var timestamp: String? = null,
    var clientRequestId: String? = null,
    var payaAdvancedSearchResults: ArrayList<PayaAdvancedSearchResultDomainEntity>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(clientRequestId)
        // A presence flag precedes the list: 0 for null, otherwise 1, the size and each element
        val results = payaAdvancedSearchResults
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            for (entity in results) {
                // Each element writes its own fields inline, so this parcel's layout also changes
                // whenever that type's layout changes.
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayaAdvancedSearchResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): PayaAdvancedSearchResponseDomainEntity {
            val timestamp = parcel.readString()
            val clientRequestId = parcel.readString()
            val results: ArrayList<PayaAdvancedSearchResultDomainEntity>?
            if (parcel.readInt() == 0) {
                results = null
            } else {
                val size = parcel.readInt()
                // For a size of 2, two results are read one after another from the current parcel
                // position.
                results = ArrayList(size)
                for (i in 0 until size) {
                    results.add(PayaAdvancedSearchResultDomainEntity.CREATOR.createFromParcel(parcel))
                }
            }
            return PayaAdvancedSearchResponseDomainEntity(timestamp, clientRequestId, results)
        }

        override fun newArray(size: Int): Array<PayaAdvancedSearchResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }

}

//endregion
