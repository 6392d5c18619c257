/*
 * Holds one uniqueId string, which Gson writes under the JSON key uniqueId.
 */
package mobile.banking.entity

import com.google.gson.annotations.SerializedName

data class CancelRequestDepositCloseEntity(
        @SerializedName("uniqueId")var uniqueId: String
)
