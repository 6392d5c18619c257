/*
 * Direct top-up response in which every field is nullable but has no default, so each one must be
 * passed.
 */
package mobile.banking.rest.entity

class DirectChargeResponseEntity(
    var timestamp: Long?,
    var clientRequestId: String?,
    var seqNumber: String?,
    var referenceNumber: String?,
    var transactionDate: String?,
    var unqReferenceNumber: String?
)
