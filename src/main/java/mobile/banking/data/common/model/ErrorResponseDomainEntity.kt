/*
 * Carries error details as a Parcelable, so they can travel inside a Bundle or Intent.
 * writeToParcel and Creator.createFromParcel must stay in lockstep. Both strings are written
 * directly, and the nullable Int and Long each get a 0/1 presence flag first. The map gets a flag,
 * then its size, then key/value pairs. Because the class is open, subclasses inherit this
 * implementation, but CREATOR always rebuilds the base type.
 */
package mobile.banking.data.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Base error response entity.
 */
open class ErrorResponseDomainEntity(
    val clientRequestId: String? = null,
    val errorMessage: String? = null,
    val errorCode: Int? = null,
    val timestamp: Long? = null,
    val validations: Map<String, String>? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<ErrorResponseDomainEntity> {
        // Nullable fields are preceded by a 0/1 presence flag, matching writeToParcel
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ErrorResponseDomainEntity {
            return ErrorResponseDomainEntity(
                clientRequestId = parcel.readString(),
                errorMessage = parcel.readString(),
                errorCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                timestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                validations = parcel.run {
                    if (readInt() != 0) {
                        val size = readInt()
                        // The map is presized to the written count and kept as a LinkedHashMap, so
                        // entries come back in the order writeToParcel iterated them. The
                        // unchecked cast relies on the written map having non-null keys and
                        // values.
                        LinkedHashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(readString(), readString())
                            }
                        } as Map<String, String>
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<ErrorResponseDomainEntity?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponseDomainEntity> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientRequestId)
        out.writeString(errorMessage)
        if (errorCode == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(errorCode) }
        if (timestamp == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(timestamp) }
        // An empty map writes 1 then 0 and reads back as an empty map, distinct from null, which
        // writes just 0.
        if (validations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(validations.size)
            validations.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
    }
}
