/*
 * Defines the messages for the card subsidiary deposit report filter. The screen sends events to
 * load the filter's config or to fetch the report for a request, and the view states answer them.
 * The config request has loading, success and error states, while the report list has loading and
 * success states. Each success state carries the bank's response entity.
 */
package mobile.banking.domain.card.managedeposit.interactors.report.filter.state

import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigResponseDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportRequestDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class CardSubsidiaryDepositFilterListStateEvent : StateEvent {
    /** The filter's choices. */
    data object GetConfig : CardSubsidiaryDepositFilterListStateEvent()

    /**
     * Carries the whole report request as one entity, so each fetch is described by this object
     * alone.
     */
    data class GetReportList(val request: CardSubsidiaryDepositReportRequestDomainEntity) : CardSubsidiaryDepositFilterListStateEvent()
}

sealed class CardSubsidiaryDepositFilterListViewState : ViewState {
    /**
     * Holds no data and stands for neither loading nor a result.
     */
    data object None : CardSubsidiaryDepositFilterListViewState()

    data object GetConfigLoading : CardSubsidiaryDepositFilterListViewState()

    data class GetConfigSuccess(
        val cardSubsidiaryDepositConfigResponseDomainEntity: CardSubsidiaryDepositConfigResponseDomainEntity,
    ) : CardSubsidiaryDepositFilterListViewState()

    data object GetConfigError : CardSubsidiaryDepositFilterListViewState()

    data object GetReportListLoading : CardSubsidiaryDepositFilterListViewState()

    data class GetReportListSuccess(
        val cardSubsidiaryDepositReportResponseDomainEntity: CardSubsidiaryDepositReportResponseDomainEntity,
    ) : CardSubsidiaryDepositFilterListViewState()
}
