/*
 * Holds a nullable promissory list plus a count that is never null.
 */
package mobile.banking.rest.entity

data class MyPromissoryInquiryListResponseModel(
    val timestamp: Long?,
    val clientRequestId: String?,
    val promissoryList: List<PromissoryInquiryModel>?,
    val count: Int,
)
