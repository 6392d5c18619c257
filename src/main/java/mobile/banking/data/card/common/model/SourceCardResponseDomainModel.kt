package mobile.banking.data.card.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobile.banking.data.card.common.enums.ShaparakActivationState

/**
 * One of the user's own (source) cards as the card services give it. Its number, holder and expiry
 * date, as the card pickers hand it on; whether it is saved with the bank, its place in the list,
 * its note book entry, its state in the Shaparak hub, its masked number and whether it is one of the
 * customer's own cards of this bank; the deposits joined to it besides its main one.
 */
@Parcelize
class SourceCardResponseDomainModel @JvmOverloads constructor(
    var cardNumber: String? = null,
    var holderName: String? = null,
    var isSynced: Boolean? = null,
    var order: Int? = null,
    var expireDate: String? = null,
    var mbsNoteBookUniqueId: Long? = null,
    var shaparakActivationState: ShaparakActivationState? = null,
    var maskedCardNumber: String? = null,
    var forCustomer: Boolean? = null,
    var shaparakHubCardIndex: String? = null,
    var subsidiaryDeposits: List<String>? = null,
) : Parcelable
