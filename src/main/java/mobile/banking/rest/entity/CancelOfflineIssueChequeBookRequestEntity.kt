/*
 * Request payload holding one optional Long id, null unless set.
 */
package mobile.banking.rest.entity

data class CancelOfflineIssueChequeBookRequestEntity(
    val id:Long ?=null)
