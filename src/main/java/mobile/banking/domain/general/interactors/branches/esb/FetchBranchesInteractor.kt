/*
 * Fetches the branch list straight from the general web service rather than through a repository,
 * and builds the headers and the mapper itself. The call and the mapping run inside
 * safeApiDataSourceCall on the injected IO dispatcher, and the outcome is reported as DataState.
 */
package mobile.banking.domain.general.interactors.branches.esb

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.general.api.abstraction.GeneralWebService
import mobile.banking.data.general.api.mapper.EsbBranchListResponseMapper
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.general.interactors.branches.esb.state.FetchBranchesStateEvent
import mobile.banking.domain.general.interactors.branches.esb.state.FetchBranchesViewState
import mobile.banking.domain.state.DataState

/**
 * The bank's branches with their details: loading, then the list (Empty when the bank gives none)
 * or the bank's error.
 */
class FetchBranchesInteractor @Inject constructor(
    private val application: Application,
    private val webService: GeneralWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(stateEvent: FetchBranchesStateEvent): Flow<DataState<FetchBranchesViewState>> = flow {
        // Loading also carries the Loading view state, so every emission of this flow holds a view
        // state.
        emit(DataState.loading(FetchBranchesViewState.Loading))
        val result = safeApiDataSourceCall(ioDispatcher) {
            // A new mapper is made for each call. The header map is copied into a mutable map
            // before it is passed.
            EsbBranchListResponseMapper().mapFromEntity(webService.getEsbBranchList(headerMap(application).toMutableMap()))
        }
        // A null or empty mapped list becomes Empty, so Success always holds at least one branch.
        // For example, zero branches give Empty, and three give Success with all three. An error
        // carries the Error view state with the message.
        when (result) {
            is Result.Success -> emit(DataState.data(if (result.data.isNullOrEmpty()) FetchBranchesViewState.Empty else FetchBranchesViewState.Success(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), FetchBranchesViewState.Error))
            // A Loading result emits nothing further.
            Result.Loading -> Unit
        }
    }
}
