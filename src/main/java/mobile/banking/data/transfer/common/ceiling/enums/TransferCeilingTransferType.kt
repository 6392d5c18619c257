package mobile.banking.data.transfer.common.ceiling.enums

/**
 * Whether the ceiling asked for is that of transfers between the user's own deposits or to anyone.
 */
enum class TransferCeilingTransferType {
    UNKNOWN,
    USER_ACCOUNT,
    ALL_ACCOUNT,
}
