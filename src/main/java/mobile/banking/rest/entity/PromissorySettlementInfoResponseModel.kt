/*
 * Gson fills these nullable fields from a promissory settlement JSON object by serialized name,
 * and BigDecimal keeps the amount's decimal digits exact.
 */
package mobile.banking.rest.entity

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PromissorySettlementInfoResponseModel(
        @SerializedName("settlementAmount")
        val settlementAmount:BigDecimal?,
        @SerializedName("settlementType")
        val settlementType:String?,
        @SerializedName("number")
        val number:String?,
        @SerializedName("creationDateTime")
        val creationDateTime:String?)
{
}
