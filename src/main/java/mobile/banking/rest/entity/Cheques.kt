/*
 * Holds one cheque record as a data class and converts it to and from an Android Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. channelKind
 * and the nullable Long fields each get an int presence flag, the String fields use Parcel's own
 * null handling, and bouncedReason writes a flag, a count and then each element. Android rebuilds
 * instances through CREATOR, which calls that constructor.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is mutable and nullable, but channelKind defaults to a new ChannelKind and
 * bouncedReason to an empty list, so a default-built instance writes flag 1 for both, not 0.
 */
data class Cheques(var amount : Long? = null,
                   var channelKind : ChannelKind? = ChannelKind(),
                   var currencyRate : Long? = null,
                    var customerType : Long? = null,
                   var idCheque : Long? = null,
                   var bankCode : Long? = null,
                   var bouncedAmount : Long? = null,
                   var bouncedBranchName: String? = null,
                   var bouncedDate: String? = null,
                   var branchBounced: String? = null,
                   var currencyCode: String? = null,
                   var deadlineDate: String? = null,
                   var branchOrigin: String? = null,
                   var iban: String? = null,
                   var originBranchName: String? = null,
                   var serial: String? = null,
                   var bouncedReason: List<ChannelKind>? = arrayListOf()
                ): Parcelable {
    // Nullable values are read after an int presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else ChannelKind.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { ChannelKind.CREATOR.createFromParcel(parcel) }) {
    }

    // Writes an int presence flag followed by the value when it is not null
    private fun writeNullableLong(parcel: Parcel, value: Long?) {
        // For amount = 500 this writes 1 then 500; for null it writes only 0, and the constructor
        // then returns null without reading a Long.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(value)
        }
    }

    /**
     * The order of these writes is the wire format, so adding, removing or reordering one without
     * the same change in the Parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableLong(parcel, amount)
        // Kotlin cannot smart-cast a mutable property to non-null after a null check, so the value
        // is copied to a local val first.
        val channelKind = this.channelKind
        if (channelKind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            channelKind.writeToParcel(parcel, flags)
        }
        writeNullableLong(parcel, currencyRate)
        writeNullableLong(parcel, customerType)
        writeNullableLong(parcel, idCheque)
        writeNullableLong(parcel, bankCode)
        writeNullableLong(parcel, bouncedAmount)
        // writeString accepts null directly, so the String fields need no separate presence flag.
        parcel.writeString(bouncedBranchName)
        parcel.writeString(bouncedDate)
        parcel.writeString(branchBounced)
        parcel.writeString(currencyCode)
        parcel.writeString(deadlineDate)
        parcel.writeString(branchOrigin)
        parcel.writeString(iban)
        parcel.writeString(originBranchName)
        parcel.writeString(serial)
        val bouncedReason = this.bouncedReason
        if (bouncedReason == null) {
            parcel.writeInt(0)
        } else {
            // A list of two reasons writes 1, 2, then both ChannelKind payloads; the constructor
            // reads the count and calls ChannelKind.CREATOR that many times.
            parcel.writeInt(1)
            parcel.writeInt(bouncedReason.size)
            for (kind in bouncedReason) {
                kind.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR, and newArray only allocates a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Cheques> {
        override fun createFromParcel(parcel: Parcel): Cheques {
            return Cheques(parcel)
        }

        override fun newArray(size: Int): Array<Cheques?> {
            return arrayOfNulls(size)
        }
    }

}
