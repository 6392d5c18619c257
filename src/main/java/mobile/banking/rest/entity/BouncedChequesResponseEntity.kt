/*
 * Parcelable response bundling a person, request details, a cheque list and an error message; the
 * list and error message default to non-null values.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BouncedChequesResponseEntity(

        var timestamp: Long? = null,

        var person: Person? = Person(),

        var requestDateTime: String? = null,

        var requestInfo: String? = null,

        var cheques: ArrayList<Cheques> = ArrayList(),

        var errorResponseMessage: ErrorResponseMessage = ErrorResponseMessage()

) : Parcelable
