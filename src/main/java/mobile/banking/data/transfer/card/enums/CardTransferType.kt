package mobile.banking.data.transfer.card.enums

/**
 * The kind of a card transfer receipt, kept by its ordinal.
 */
enum class CardTransferType {
    CardToCardInquiry, CardToCardConfirm, CardToDepositInquiry, CardToDepositConfirm, CardToIbanInquiry, CardToIbanConfirm
}
