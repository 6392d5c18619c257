/*
 * Holds one customer relation, which Gson fills from the JSON keys named in @SerializedName.
 * Missing keys keep their 0 or empty-string defaults.
 */
package mobile.banking.rest.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomersRelation : Serializable {

    @SerializedName("relation")
    var relation: Int = 0

    @SerializedName("customerName")
    var customerName: String = ""

    @SerializedName("customerNumber")
    var customerNumber: String = ""

    @SerializedName("relationTitle")
    var relationTitle: String = ""
}
