/*
 * Request and response bodies for the other-loan web service: the list and add responses extend
 * BaseResponseMessage, and each entry carries an id, number, name and order.
 */
package mobile.banking.data.notebook.otherloan.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class OtherLoanApiEntity(
    val id: Long? = null,
    val loanNumber: String? = null,
    val loanName: String? = null,
    val order: Int? = null,
)

class OtherLoanListResponseApiEntity(val loans: List<OtherLoanApiEntity>? = null) : BaseResponseMessage()

class OtherLoanAddRequestApiEntity(val loanNumber: String?, val loanName: String?)

class OtherLoanAddResponseApiEntity(val id: Long? = null) : BaseResponseMessage()

/**
 * Every field here, id included, is nullable.
 */
class OtherLoanUpdateRequestApiEntity(val id: Long?, val loanNumber: String?, val loanName: String?, val order: Int?)

class OtherLoanSingleDeleteRequestApiEntity(val id: Long?)

class OtherLoanMultipleDeleteRequestApiEntity(val ids: List<Long?>)
