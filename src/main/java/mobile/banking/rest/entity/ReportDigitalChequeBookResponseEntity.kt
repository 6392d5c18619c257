/*
 * Holds the digital cheque book search response. The result list defaults to an empty mutable list
 * rather than null.
 */
package mobile.banking.rest.entity

data class ReportDigitalChequeBookResponseEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
    val searchChequeBookList: MutableList<SearchChequeBookList> = mutableListOf()
)
