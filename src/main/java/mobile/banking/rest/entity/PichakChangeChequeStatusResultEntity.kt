/*
 * Plain data holder for a status-change result; every field is nullable, so callers must
 * null-check each one.
 */
package mobile.banking.rest.entity

data class PichakChangeChequeStatusResultEntity(
	var timestamp: Long?,
	var clientRequestId: String?,
	var success: Boolean?,
	var message: String?,
	var bankCode: String?,
	var sayadId: String?,
	var requestTraceId: String?
)
