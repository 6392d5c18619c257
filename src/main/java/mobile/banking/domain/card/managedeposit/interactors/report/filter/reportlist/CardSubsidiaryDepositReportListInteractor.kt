/*
 * Fetches the subsidiary deposit report for the filter the user chose, as a cold flow.
 * GetReportListLoading comes first, then either GetReportListSuccess with the repository's data,
 * or the user-facing message paired with the None state.
 */
package mobile.banking.domain.card.managedeposit.interactors.report.filter.reportlist

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.managedeposit.repository.ManageCardDepositRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.managedeposit.interactors.report.filter.state.CardSubsidiaryDepositFilterListStateEvent
import mobile.banking.domain.card.managedeposit.interactors.report.filter.state.CardSubsidiaryDepositFilterListViewState
import mobile.banking.domain.state.DataState

/**
 * The requests to join deposits to cards or take them off that the filter names, or the bank's error.
 */
class CardSubsidiaryDepositReportListInteractor @Inject constructor(
    private val application: Application,
    private val repository: ManageCardDepositRepository,
) {
    /**
     * Failure maps to None rather than to a list-specific error state.
     */
    operator fun invoke(stateEvent: CardSubsidiaryDepositFilterListStateEvent.GetReportList): Flow<DataState<CardSubsidiaryDepositFilterListViewState>> = flow {
        emit(DataState.loading(CardSubsidiaryDepositFilterListViewState.GetReportListLoading))
        // The filter request from the event goes to the repository unchanged.
        when (val result = repository.getReport(stateEvent.request)) {
            is Result.Success -> emit(DataState.data(CardSubsidiaryDepositFilterListViewState.GetReportListSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), CardSubsidiaryDepositFilterListViewState.None))
            // A Loading result emits nothing, so the loading state is the last emission.
            Result.Loading -> Unit
        }
    }
}
