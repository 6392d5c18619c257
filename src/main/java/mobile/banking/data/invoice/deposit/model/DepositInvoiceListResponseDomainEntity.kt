/*
 * Moves a statement list through a Parcel by hand. writeToParcel writes a count and then each line
 * as a Serializable, and createFromParcel reads them back in the same order, so the two must
 * change together.
 */
package mobile.banking.data.invoice.deposit.model

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceApiEntity

/**
 * A deposit's statement as the statement list takes it: its lines, oldest first.
 */
data class DepositInvoiceListResponseDomainEntity(
    val invoiceList: List<DepositInvoiceApiEntity?>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 stands for a null list; an empty list writes 0 and comes back as an empty list.
        parcel.writeInt(invoiceList?.size ?: -1)
        invoiceList?.forEach { parcel.writeSerializable(it) }
    }

    companion object CREATOR : Parcelable.Creator<DepositInvoiceListResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): DepositInvoiceListResponseDomainEntity {
            val size = parcel.readInt()
            return DepositInvoiceListResponseDomainEntity(
                if (size < 0) null else List(size) { parcel.readSerializable() as DepositInvoiceApiEntity? }
            )
        }

        override fun newArray(size: Int): Array<DepositInvoiceListResponseDomainEntity?> = arrayOfNulls(size)
    }
}
