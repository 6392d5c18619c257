package mobile.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A loan carried by a QR code (as JSON, short keys): loan number, amount, the owner's name, the
 * code of the bank that holds the loan and the kind of code ("loan").
 */
@Parcelize
data class QRCodeLoanModel(
    var ln: String? = null,
    var am: String? = null,
    var n: String? = null,
    var bc: String? = null,
    var t: String? = null
) : Parcelable
