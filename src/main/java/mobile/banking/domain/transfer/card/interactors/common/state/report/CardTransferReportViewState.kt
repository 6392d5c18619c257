/*
 * Lists what the receipt screens can show for each request: a shared loading object and a shared
 * error object for reading, successes carrying the list, one receipt, the deleted id or the status
 * answer, and separate loading and error states for the status inquiry.
 */
package mobile.banking.domain.transfer.card.interactors.common.state.report

import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.data.transfer.card.model.common.TransferStatusResponseDomainEntity
import mobile.banking.domain.state.ViewState

sealed class CardTransferReportViewState : ViewState {
    object CardTransferReportLoading : CardTransferReportViewState()
    /**
     * CardTransferReportInteractor emits this when the cache has no receipt with the requested id.
     */
    object CardTransferReportError : CardTransferReportViewState()
    data class GetAllCardTransferReportSuccess(val reportCardTransferList: List<CardTransferReportDomainEntity>) : CardTransferReportViewState()
    data class CardTransferReportSuccess(val cardTransferReportDomainEntity: CardTransferReportDomainEntity) : CardTransferReportViewState()
    data class DeleteCardTransferReportSuccess(val id: String) : CardTransferReportViewState()
    object DeleteMultipleCardTransferReportSuccess : CardTransferReportViewState()
    object UpdateCardTransferReportSuccess : CardTransferReportViewState()
    object TransferStatusLoadingReport : CardTransferReportViewState()
    /**
     * errorMessage is the failed call's user message and may be null.
     */
    data class TransferStatusErrorReport(val errorMessage: String?) : CardTransferReportViewState()
    data class TransferStatusSuccessReport(val transferStatusResponseDomainEntity: TransferStatusResponseDomainEntity) : CardTransferReportViewState()
}
