/*
 * Holds the single Fetch event and the four states FetchBranchesInteractor emits. Success's list
 * is nullable in type, but the interactor builds it only with a non-empty list.
 */
package mobile.banking.domain.general.interactors.branches.esb.state

import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class FetchBranchesStateEvent : StateEvent {
    data object Fetch : FetchBranchesStateEvent()
}

sealed class FetchBranchesViewState {
    data object Loading : FetchBranchesViewState()

    data object Error : FetchBranchesViewState()

    data object Empty : FetchBranchesViewState()

    data class Success(val itemList: List<EsbBranchDomainEntity>?) : FetchBranchesViewState()
}
