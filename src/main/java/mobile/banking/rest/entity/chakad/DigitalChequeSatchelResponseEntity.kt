/*
 * Carries one page of cheque details with paging counts on top of BaseResponseMessage; its own
 * fields are nullable but have no defaults.
 */
package mobile.banking.rest.entity.chakad

import java.util.ArrayList

import mobile.banking.rest.entity.BaseResponseMessage

data class DigitalChequeSatchelResponseEntity(
    var requestTraceId: String?,
    var chequeDetails: ArrayList<DigitalChequeDetailsNetworkModel>?,
    var totalElement: Int?,
    var totalPages: Int?,
    var currentPage: Int?
) : BaseResponseMessage()
