/*
 * Holds one receiver's fields as a Parcelable, nested in a cheque issue's receivers list.
 */
package mobile.banking.database.entity.chakad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalChequeReceiversModel(
    var name: String? = null,
    var shahabId: String? = null,
    var idCode: String? = null,
    var idType: Int? = null,
) : Parcelable
