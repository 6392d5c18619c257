/*
 * Carries the requested list page number, which Gson serializes as page.
 */
package mobile.banking.rest.entity

import com.google.gson.annotations.SerializedName

data class PromissoryListRequestApiEntity(
    @SerializedName("page")
    val page: Int
)
