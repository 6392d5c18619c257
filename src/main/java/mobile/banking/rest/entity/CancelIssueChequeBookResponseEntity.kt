/*
 * Response payload with an optional timestamp and client request id, both null by default.
 */
package mobile.banking.rest.entity

data class CancelIssueChequeBookResponseEntity(
    val timestamp:Long?=null,
    val clientRequestId:String?=null

)
