/*
 * Carries a bill inquiry request; info defaults to "0" when omitted.
 */
package mobile.banking.rest.entity

data class MCIBillInquiryRequestEntity(
    var type: String,
    var parameter: String,
    var secondParameter: String? = null,
    var info: String? = "0",
)
