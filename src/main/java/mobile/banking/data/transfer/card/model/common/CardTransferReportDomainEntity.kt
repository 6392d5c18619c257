package mobile.banking.data.transfer.card.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card transfer receipt as the report screens show it; the destination is a card, a deposit or
 * an IBAN by transferType.
 */
@Parcelize
data class CardTransferReportDomainEntity(
    var reportId: String,
    var sourceCardNumber: String? = null,
    var destinationCardNumber: String? = null,
    var destCardName: String? = null,
    var destinationDepositNumber: String? = null,
    var destinationDepositName: String? = null,
    var destIban: String? = null,
    var destIbanName: String? = null,
    var amount: String? = null,
    var balance: String? = null,
    var sequenceNumber: String? = null,
    var referenceNumber: String? = null,
    var transferFromDesc: String? = null,
    var transferToDesc: String? = null,
    var encryptedSMS: String? = null,
    var transactionDate: String? = null,
    var time: String? = null,
    var transferType: Int? = null,
    var state: Int? = null,
    var description: String? = null,
    var customerNumber: String? = null,
    var transactionId: String? = null,
    var registrationDate: String? = null,
    var shaparakTID: String? = null,
    var persianDate: String? = null,
    var selected: Boolean = false,
) : Parcelable
