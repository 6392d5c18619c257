/*
 * Pairs a timestamp and allowed flag with an inquiry result.
 */
package mobile.banking.rest.entity

data class DigitalSignAuthenticationStateResponse (
    var timestamp: Long,
    var allowed: Boolean = false,
    var inquiryResult: DigitalSignAuthenticationInquiryResult
)
