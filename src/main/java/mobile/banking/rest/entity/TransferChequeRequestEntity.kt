/*
 * Holds a cheque transfer request (receiver and signer lists, several identifiers, a nullable
 * confirmation flag and an OTP) and copies it into and out of an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel walk the fields in the same fixed order: receivers,
 * then signers, then the strings and the flag. Each list goes as a count followed by its elements,
 * so changing the order or encoding on one side without the other shifts every later field.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferChequeRequestEntity(
    var receivers: ArrayList<Receivers> = ArrayList(),      // گیرنده
    var signers: ArrayList<Signers> = ArrayList(),           // امضاء دارندگان
    var sayadId: String? = null,                                   // شناسه صیاد
    var description: String? = null,                              //  توضیحات
    var inquiryId: String? = null,                               //  شناسه استعلام
    var acceptTransfer: Boolean? = null,                          // تایید نهایی انتقال
    var toIban: String? = null,
    var reason: String? = null,
    var otp: String? = null                               // رمز یکبار مصرف
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferChequeRequestEntity> =
            object : Parcelable.Creator<TransferChequeRequestEntity> {
                override fun createFromParcel(source: Parcel): TransferChequeRequestEntity {
                    // The count comes from writeToParcel's receivers.size, so a zero count gives
                    // an empty list.
                    val receiversSize = source.readInt()
                    val receivers = ArrayList<Receivers>(receiversSize)
                    repeat(receiversSize) {
                        // Each element is read by the Receivers creator from the current position,
                        // so it must consume exactly what Receivers.writeToParcel wrote, or
                        // signers and every string after it are read from the wrong slots.
                        receivers.add(Receivers.CREATOR.createFromParcel(source))
                    }
                    val signersSize = source.readInt()
                    val signers = ArrayList<Signers>(signersSize)
                    repeat(signersSize) {
                        signers.add(Signers.CREATOR.createFromParcel(source))
                    }
                    val sayadId = source.readString()
                    val description = source.readString()
                    val inquiryId = source.readString()
                    // The second readInt runs only when the presence int is nonzero, matching the
                    // write side where a null flag leaves no value int.
                    val acceptTransfer = if (source.readInt() == 0) null else source.readInt() != 0
                    val toIban = source.readString()
                    val reason = source.readString()
                    val otp = source.readString()

                    return TransferChequeRequestEntity(
                        receivers = receivers,
                        signers = signers,
                        sayadId = sayadId,
                        description = description,
                        inquiryId = inquiryId,
                        acceptTransfer = acceptTransfer,
                        toIban = toIban,
                        reason = reason,
                        otp = otp
                    )
                }

                override fun newArray(size: Int): Array<TransferChequeRequestEntity?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(receivers.size)
        receivers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(signers.size)
        signers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(sayadId)
        dest.writeString(description)
        dest.writeString(inquiryId)
        // A nullable Boolean is sent as a presence int, then a value int only when present: null
        // becomes 0; true becomes 1, 1; false becomes 1, 0.
        dest.writeInt(if (acceptTransfer == null) 0 else 1)
        if (acceptTransfer != null) dest.writeInt(if (acceptTransfer!!) 1 else 0)
        dest.writeString(toIban)
        dest.writeString(reason)
        dest.writeString(otp)
    }
}
