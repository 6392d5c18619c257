package mobile.banking.data.card.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the user's own (source) cards as the card services give it. Its number, holder and expiry
 * date, as the card pickers hand it on.
 */
@Parcelize
class SourceCardResponseDomainModel(
    var cardNumber: String? = null,
    var holderName: String? = null,
    var expireDate: String? = null,
) : Parcelable
