/*
 * Loads the branch list once when the view model is created and lets the user filter it by typed
 * text. The init block fires a Fetch event whose interactor flow runs through launchJob, and each
 * result comes back through handleNewData. A Success result fills both the full list and the
 * filtered list. Each keystroke then rebuilds the filtered list from the full one.
 */
package mobile.banking.presentation.common.branches

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.domain.general.interactors.branches.esb.FetchBranchesInteractor
import mobile.banking.domain.general.interactors.branches.esb.state.FetchBranchesStateEvent
import mobile.banking.domain.general.interactors.branches.esb.state.FetchBranchesViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.module.compose.components.ContentState

@HiltViewModel
class FetchBranchesViewModel @Inject constructor(
    application: Application,
    private val fetchBranchesInteractor: FetchBranchesInteractor,
) : BaseViewModel<FetchBranchesViewState, FetchBranchesStateEvent>(application) {

    init {
        // The fetch starts as soon as the view model is built, so the screen begins in the Loading
        // state from initNewViewState.
        setStateEvent(FetchBranchesStateEvent.Fetch)
    }

    private val _items = MutableStateFlow(SnapshotStateList<EsbBranchDomainEntity>())
    private val _searchValue = MutableStateFlow(TextFieldValue(""))
    val searchValue = _searchValue.asStateFlow()
    private val _filteredItems = MutableStateFlow(SnapshotStateList<EsbBranchDomainEntity>())
    val filteredItems: StateFlow<SnapshotStateList<EsbBranchDomainEntity>> = _filteredItems

    /**
     * The progress flag wins over the view state. The combined viewState value is ignored, and the
     * current state is re-read instead.
     */
    val contentState: Flow<ContentState> = combine(viewState, shouldDisplayProgressBar) { _, showProgress ->
        if (showProgress) {
            ContentState.Loading
        } else {
            when (getCurrentViewStateOrNew()) {
                FetchBranchesViewState.Error -> ContentState.Error
                FetchBranchesViewState.Loading -> ContentState.Loading
                FetchBranchesViewState.Empty -> ContentState.Empty
                is FetchBranchesViewState.Success -> ContentState.Success
            }
        }
    }.catch {
        // After an upstream failure, the flow emits Error once and then completes.
        Log.e("contentStateCity", it.message)
        emit(ContentState.Error)
    }

    override fun handleNewData(data: FetchBranchesViewState) {
        setViewState(data)
        // Only Success touches the lists. A null itemList becomes an empty list.
        if (data is FetchBranchesViewState.Success) {
            val items = SnapshotStateList<EsbBranchDomainEntity>().apply {
                addAll(data.itemList ?: emptyList())
            }
            _items.value = items
            // Both flows get the same instance, so new data shows the unfiltered list whatever
            // text is in searchValue.
            _filteredItems.value = items
        }
    }

    override fun setStateEvent(stateEvent: FetchBranchesStateEvent) {
        when (stateEvent) {
            is FetchBranchesStateEvent.Fetch -> {
                val flow = fetchBranchesInteractor(stateEvent)
                launchJob(stateEvent, flow)
            }
        }
    }

    override fun initNewViewState(): FetchBranchesViewState {
        return FetchBranchesViewState.Loading
    }

    fun onSearchValueChanged(searchText: TextFieldValue) {
        _searchValue.value = searchText
        filterItems(searchText.text)
    }

    private fun filterItems(searchText: String) {
        // The !! throws if the sanitizer returns null.
        val searchedText = PersianUtil.replaceForbidenCharacters(searchText)!!
        val filteredList = if (searchedText.isBlank()) {
            _items.value
        } else {
            // The match is a case-insensitive substring on name, code or address, and null fields
            // never match. For example, "12" matches branchCode "0123".
            _items.value.filter {
                (it.branchName?.contains(searchedText, ignoreCase = true) ?: false) ||
                        (it.branchCode?.contains(searchedText, ignoreCase = true) ?: false) ||
                        (it.address?.contains(searchedText, ignoreCase = true) ?: false)
            }
        }
        // The result is copied into a new list, so the full list is never handed out for editing.
        _filteredItems.value = SnapshotStateList<EsbBranchDomainEntity>().apply {
            addAll(filteredList)
        }
    }
}
