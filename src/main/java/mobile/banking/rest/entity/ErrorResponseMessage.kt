/*
 * Holds an error's message, numeric code, timestamp, a client request id and a map of validation
 * messages. It implements Parcelable, but only a single marker int crosses the parcel, so an
 * instance rebuilt by the Creator has every field null.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

open class ErrorResponseMessage() : Parcelable {

    constructor(errorMsg: String?, errorCode: Int?, timestamp: Long?) : this() {
        this.errorMessage = errorMsg
        this.errorCode = errorCode
        this.timestamp = timestamp
    }

    var clientRequestId: String? = null
    /**
     * Neither constructor sets this or clientRequestId, so both stay null unless assigned after
     * construction.
     */
    var validations: Map<String, String>? = null

    var errorMessage: String? = null
    var errorCode: Int? = null
    var timestamp: Long? = null

    // Only a marker is parcelled; the fields themselves are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ErrorResponseMessage> {
        override fun createFromParcel(parcel: Parcel): ErrorResponseMessage {
            // Reads the marker so the parcel position moves past exactly what writeToParcel wrote.
            parcel.readInt()
            return ErrorResponseMessage()
        }

        override fun newArray(size: Int): Array<ErrorResponseMessage?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponseMessage> = Creator()
    }
}
