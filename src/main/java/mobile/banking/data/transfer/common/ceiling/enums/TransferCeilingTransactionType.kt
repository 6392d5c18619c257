package mobile.banking.data.transfer.common.ceiling.enums

/**
 * The kind of transfer whose ceiling the bank is asked for; sent by name.
 */
enum class TransferCeilingTransactionType {
    UNKNOWN,
    DEPOSIT,
    DEPOSIT_TO_DEPOSIT,
    DEPOSIT_TO_DIGITAL,
    PAYA,
    SATNA,
    POL,
    POL_PAYMENT,
}
