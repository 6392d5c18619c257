/*
 * Parcelable response holding a timestamp, client request id and a list of agent national codes
 * that defaults to empty.
 */
package mobile.banking.rest.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeneficiaryAgentsResponseEntity(

var timestamp: Long? = null,

var clientRequestId: String? = null,

var agentNationalCodes: ArrayList<String> = ArrayList()

) : Parcelable
