package mobile.banking.database.entity.chakad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A signer of an issued digital cheque as its receipt keeps it.
 */
@Parcelize
data class DigitalChequeSignersModel(
    var name: String? = null,
    var shahabId: String? = null,
    var idCode: String? = null,
    var idType: Int? = null,
) : Parcelable
