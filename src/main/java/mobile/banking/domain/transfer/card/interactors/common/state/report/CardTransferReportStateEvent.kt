/*
 * Names each request the card transfer receipt screens can make: list all receipts, read one by
 * id, delete one or several, ask the bank for a transfer's status, or store an updated receipt.
 */
package mobile.banking.domain.transfer.card.interactors.common.state.report

import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.data.transfer.card.model.common.TransferStatusRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class CardTransferReportStateEvent : StateEvent {
    /**
     * A single object, since listing all receipts needs no input.
     */
    object GetAllTransferCardReportStateEvent : CardTransferReportStateEvent()
    data class GetCardTransferReportStateEvent(val reportId: String) : CardTransferReportStateEvent()
    data class DeleteTransferCardReportStateEvent(val reportCardDomainEntity: CardTransferReportDomainEntity) : CardTransferReportStateEvent()
    /**
     * Holds the whole list, so one event deletes many receipts.
     */
    data class DeleteMultipleCardTransferReportStateEvent(val reportList: List<CardTransferReportDomainEntity>) : CardTransferReportStateEvent()
    data class TransferStatusReportStateEvent(val request: TransferStatusRequestDomainEntity) : CardTransferReportStateEvent()
    data class UpdateTransferCardReportStateEvent(val report: CardTransferReportDomainEntity) : CardTransferReportStateEvent()
}
