/*
 * Wraps the offline report list, which Gson reads from the JSON key "result". The list itself may
 * be null.
 */
package mobile.banking.rest.entity

import com.google.gson.annotations.SerializedName

data class ReportOfflineDigitalChequeBookResponseEntity(
    @SerializedName("result") val reportList: List<ReportOfflineDigitalChequeBook>? = null
)
