/*
 * Holds the mutable state of a deposit invoice screen's basic information: the chosen deposit,
 * which controls are selectable, currency choices, the record count, date and time filter fields
 * and the fetched invoice list. The class is made Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR rebuilds an instance through the private constructor, which
 * reads them back in that same order. Each nullable Boolean, the currency list and the invoice
 * result is preceded by a presence int of 1 or 0, and the value follows only when that int is 1.
 */
package mobile.banking.domain.invoice.deposit.interactors.state

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.invoice.deposit.model.DepositInvoiceListResponseDomainEntity
import mobile.banking.domain.state.ViewState
import mobile.banking.entity.AmountInfo
import mobile.banking.entity.Deposit

data class DepositInvoiceBasicInformationViewState(
    var deposit: Deposit? = null,
    var isDepositSelectable: Boolean? = null,
    var isTimeOptionEnabled: Boolean? = null,
    var isCurrencySelectable: Boolean? = null,
    var currencyItems: List<AmountInfo>? = null, var currencyName: String? = null,
    var recordCount: String? = null,
    var selectedSegmentId: Int? = null,
    var isFilteredByDate: Boolean? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var startHour: String? = null,
    var startMinute: String? = null,
    var endHour: String? = null,
    var endMinute: String? = null,
    var invoiceResult: DepositInvoiceListResponseDomainEntity? = null
) : ViewState, Parcelable {

    // selectedSegmentId is not part of the parcel and always comes back as null
    private constructor(parcel: Parcel) : this(
        deposit = parcel.readSerializable() as Deposit?,
        isDepositSelectable = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        isTimeOptionEnabled = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        isCurrencySelectable = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        currencyItems = parcel.readInt().takeIf { it != 0 }?.let {
            // The size is written right after the presence flag, and then that many AmountInfo
            // items are read back in the order they were written.
            val size = parcel.readInt()
            List(size) { parcel.readSerializable() as AmountInfo }
        },
        currencyName = parcel.readString(),
        recordCount = parcel.readString(),
        selectedSegmentId = null,
        isFilteredByDate = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        startDate = parcel.readString(),
        endDate = parcel.readString(),
        startHour = parcel.readString(),
        startMinute = parcel.readString(),
        endHour = parcel.readString(),
        endMinute = parcel.readString(),
        invoiceResult = parcel.readInt().takeIf { it != 0 }?.let {
            // The nested entity reads its own fields from the current parcel position, so its
            // layout must match its own writeToParcel.
            DepositInvoiceListResponseDomainEntity.CREATOR.createFromParcel(parcel)
        }
    )

    // Instances never compare equal, not even to themselves
    override fun equals(other: Any?): Boolean = false

    /**
     * This returns Any's identity-based hash, so field values play no part in it.
     */
    override fun hashCode(): Int = super.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(deposit)
        // For example, false writes 1 and then 0, true writes 1 and then 1, and null writes only
        // 0, which the reader turns back into null.
        parcel.writeInt(isDepositSelectable?.let { 1 } ?: 0)
        isDepositSelectable?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(isTimeOptionEnabled?.let { 1 } ?: 0)
        isTimeOptionEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(isCurrencySelectable?.let { 1 } ?: 0)
        isCurrencySelectable?.let { parcel.writeInt(if (it) 1 else 0) }
        // A two-item list writes 1, then 2, then each item as a Serializable.
        parcel.writeInt(currencyItems?.let { 1 } ?: 0)
        currencyItems?.let { items ->
            parcel.writeInt(items.size)
            items.forEach { parcel.writeSerializable(it) }
        }
        // writeString accepts null, and readString returns it as null, so the nullable strings
        // need no presence flag.
        parcel.writeString(currencyName)
        parcel.writeString(recordCount)
        parcel.writeInt(isFilteredByDate?.let { 1 } ?: 0)
        isFilteredByDate?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(startHour)
        parcel.writeString(startMinute)
        parcel.writeString(endHour)
        parcel.writeString(endMinute)
        parcel.writeInt(invoiceResult?.let { 1 } ?: 0)
        // The same flags are passed on to the nested entity's own writeToParcel.
        invoiceResult?.writeToParcel(parcel, flags)
    }

    /**
     * Because the companion object is named CREATOR, it is exposed as the static CREATOR field
     * that Android looks up when it unparcels this class.
     */
    companion object CREATOR :
        Parcelable.Creator<DepositInvoiceBasicInformationViewState> {
        override fun createFromParcel(parcel: Parcel): DepositInvoiceBasicInformationViewState {
            return DepositInvoiceBasicInformationViewState(parcel)
        }

        override fun newArray(size: Int): Array<DepositInvoiceBasicInformationViewState?> {
            return arrayOfNulls(size)
        }
    }
}
