/*
 * Holds one offline cheque book request entry from the offline report's result list.
 */
package mobile.banking.rest.entity

/**
 * Every field is nullable and defaults to null, so callers must handle each one being absent.
 */
data class ReportOfflineDigitalChequeBook(
    val id: Long? = null,
    val requestDate: String? = null,
    val chequeType: Int? = null,
    val chequeTypeDescription: String? = null,
    val chequeBookCount: Int? = null,
    val requestCode: String? = null,
    val state: Int? = null,
    val stateDescription: String? = null,
    val isOnlineFlow: Boolean? = null,
    val trackingCode: String? = null
)
