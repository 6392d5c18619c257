/*
 * Pairs a nullable national number with a promissory id for an inquiry.
 */
package mobile.banking.rest.entity

data class PromissoryRequestInquiryEntity(
    var nationalNumber: String?,
    var promissoryId: String?,
)
