/*
 * Fetches the options for the subsidiary deposit report filter as a cold flow. GetConfigLoading
 * comes first, then either GetConfigSuccess with the repository's data or the user-facing message.
 */
package mobile.banking.domain.card.managedeposit.interactors.report.filter.config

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
 * The choices of the subsidiary deposits' report filter: loading, then the choices or the bank's error.
 */
class CardSubsidiaryDepositConfigInteractor @Inject constructor(
    private val application: Application,
    private val repository: ManageCardDepositRepository,
) {
    /**
     * Each collection runs a new request. A Loading result emits nothing after the loading state.
     */
    operator fun invoke(stateEvent: CardSubsidiaryDepositFilterListStateEvent.GetConfig): Flow<DataState<CardSubsidiaryDepositFilterListViewState>> = flow {
        emit(DataState.loading(CardSubsidiaryDepositFilterListViewState.GetConfigLoading))
        // Errors pair the message with GetConfigError, unlike the report list, which falls back to
        // None.
        when (val result = repository.getReportConfig()) {
            is Result.Success -> emit(DataState.data(CardSubsidiaryDepositFilterListViewState.GetConfigSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), CardSubsidiaryDepositFilterListViewState.GetConfigError))
            Result.Loading -> Unit
        }
    }
}
