/*
 * Request payload with a single optional request code that defaults to null.
 */
package mobile.banking.rest.entity

data class CancelIssueChequeBookRequestEntity(
    val requestCode:String?=null
)
