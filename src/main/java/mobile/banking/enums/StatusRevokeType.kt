package mobile.banking.enums

/**
 * How a revoking state is asked for: by the cheque just shown (its Sayad id), or by a Sayad id or
 * reference number the user types.
 */
enum class StatusRevokeType {
    WithSayadId,
    WithSayadIdOrReferenceNumber
}
