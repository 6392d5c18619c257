/*
 * Carries one digital cheque's details and passes them between Android components through a
 * Parcel. writeToParcel writes every property in constructor order, with strings written directly
 * and each nullable Int written as a presence flag followed by its value. CREATOR.createFromParcel
 * reads the values back in that same order and passes them straight into the constructor. The
 * write and read sequences must match field for field, so adding, removing or reordering a
 * property means changing both sides.
 */
package mobile.banking.rest.entity.chakad

import android.os.Parcel
import android.os.Parcelable

data class DigitalChequeSatchelModel(
    var sayadId: String? = null, // شناسه صیادی چک دیجیتال
    var serialNo: String? = null, // سریال چک
    var seriesNo: String? = null, // سری چک
    var fromIban: String? = null, // شماره حساب
    var amount: String? = null, // مبلغ
    var dueDate: String? = null, // تاریخ سر رسید
    var description: String? = null, // شرح
    var bankName: String? = null, // نام بانک
    var bankLogo: Int? = null, // لوگو بانک
    var branchCode: Int? = null, // کد شعبه
    var currencyImage: String? = null, // واحد پول
    var chequeTypeDescription: String? = null, // نوع چک
    var chequeMediaDescription: String? = null, // نوع مدیا
    var digitalSatchelState: Int? = null, // state of satchel
    var chequeStatusDescription: String? = null, // وضعیت چک
    var guaranteeStatusDescription: String? = null, // وضعیت ضمانت
    var blockStatusDescription: String? = null, // وضعیت انسداد و رفع انسداد
    var locked: String?= null, // قفل
    var shared: String? = null // اشتراک
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sayadId)
        parcel.writeString(serialNo)
        parcel.writeString(seriesNo)
        parcel.writeString(fromIban)
        parcel.writeString(amount)
        parcel.writeString(dueDate)
        parcel.writeString(description)
        parcel.writeString(bankName)
        // Writes 1 and then the value, or just 0 when null. For example, bankLogo 5 is written as
        // 1,5 and null as 0, which the read side tells apart by checking the flag for 0.
        bankLogo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        branchCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(currencyImage)
        parcel.writeString(chequeTypeDescription)
        parcel.writeString(chequeMediaDescription)
        // Uses the same flag-and-value pattern, placed between the string fields at the position
        // the constructor expects digitalSatchelState.
        digitalSatchelState?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(chequeStatusDescription)
        parcel.writeString(guaranteeStatusDescription)
        parcel.writeString(blockStatusDescription)
        parcel.writeString(locked)
        parcel.writeString(shared)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that it serves as the creator the Parcelable
     * contract looks up when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<DigitalChequeSatchelModel> {
        override fun createFromParcel(parcel: Parcel): DigitalChequeSatchelModel {
            // nullable Int fields are preceded by a presence flag
            return DigitalChequeSatchelModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<DigitalChequeSatchelModel?> {
            return arrayOfNulls(size)
        }
    }

}
