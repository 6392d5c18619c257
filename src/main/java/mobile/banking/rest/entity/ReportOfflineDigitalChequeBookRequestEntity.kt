/*
 * Request body with two optional fields: a committed deposit number and a tracking code.
 */
package mobile.banking.rest.entity

data class ReportOfflineDigitalChequeBookRequestEntity(
    val committedDepositNumber: String? = null,
    val trackingCode: String? = null
)
