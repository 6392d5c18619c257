/*
 * Loads job categories once when the view model is created and serves them to a searchable Compose
 * list. Construction sends a Fetch event, and the base class runs the interactor flow for it. Each
 * resulting view state comes back through handleNewData, which stores it and, on success, fills
 * the full and filtered lists. Search text changes rebuild the filtered list from the full list.
 * contentState combines the progress flag with the current view state into one screen state.
 */
package mobile.banking.presentation.common.category.job

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.common.GeneralCategoryViewState
import mobile.banking.domain.general.interactors.job.GeneralJobCategoryInteractor
import mobile.banking.domain.general.interactors.job.GeneralJobCategoryStateEvent
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel

class FetchJobCategoryViewModel @Inject constructor(
    application: Application,
    private val fetchJobInteractor: GeneralJobCategoryInteractor
) : BaseViewModel<GeneralCategoryViewState, GeneralJobCategoryStateEvent>(
    application
) {

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue = _searchValue.asStateFlow()
   /**
    * Holds the full fetched list, which is never exposed. filterItems always searches against the
    * last successful result stored here.
    */
   private val _items = MutableStateFlow(mutableStateListOf<GeneralCategoryItemResponseDomainEntity>())
   private val _filteredItems = MutableStateFlow(mutableStateListOf<GeneralCategoryItemResponseDomainEntity>())
    val filteredItems: StateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity>> = _filteredItems

    /**
     * Runs after the fields above are initialised, so the lists already exist before any fetch
     * result is handled.
     */
    init {
        setStateEvent(GeneralJobCategoryStateEvent.Fetch)
    }
    val contentState: Flow<ContentState> =
        viewState.combine(shouldDisplayProgressBar) { viewState, isLoading ->
            if (isLoading) ContentState.Loading // Show loading state
            else when (getCurrentViewStateOrNew()) {
                GeneralCategoryViewState.Empty -> ContentState.Empty
                GeneralCategoryViewState.Error -> ContentState.Error
                GeneralCategoryViewState.Loading -> ContentState.Loading
                is GeneralCategoryViewState.Success -> ContentState.Success
            }
        }.catch { e ->
            Log.e("contentState", e.message)
            // An exception from either source is logged and replaced by a single Error value,
            // after which this flow completes.
            emit(ContentState.Error)
        }


    override fun handleNewData(data: GeneralCategoryViewState) {
        setViewState(data)
        // Only Success replaces the lists. Empty, Error and Loading leave the previous items in
        // place, and a null itemList becomes an empty list.
        if (data is GeneralCategoryViewState.Success) {
            val itemList = data.itemList
            // The full list and the filtered list start out as the same instance
            val list = mutableStateListOf<GeneralCategoryItemResponseDomainEntity>().apply {
                this.addAll(itemList ?: emptyList())
            }
            _items.value = list
            // filterItems never mutates this shared list. It only assigns a new one to
            // _filteredItems, so searching leaves _items intact.
            _filteredItems.value = list
        }
    }

    override fun setStateEvent(stateEvent: GeneralJobCategoryStateEvent) {
        if (stateEvent is GeneralJobCategoryStateEvent.Fetch) {
            val task: Flow<DataState<GeneralCategoryViewState>> = fetchJobInteractor(stateEvent)
            launchJob(stateEvent, task)
        }
    }

    override fun initNewViewState(): GeneralCategoryViewState = GeneralCategoryViewState.Loading

    fun onSearchValueChanged(searchText: TextFieldValue) {
        _searchValue.value = searchText
        filterItems(searchText.text)
    }
    private fun filterItems(searchText: String) {

        // Blank text (empty or whitespace) restores every item. Otherwise names are matched as
        // case-insensitive substrings, so "dev" keeps "Web Developer" and drops items with a null
        // name.
        val list = if (searchText.isBlank())_items.value
        else _items.value.filter {
            it.name?.contains(
                searchText,
                ignoreCase = true
            ) == true
        }
        // A new list is assigned on every call, including the blank case. After the first search,
        // the filtered list no longer shares its instance with _items.
        _filteredItems.value = mutableStateListOf<GeneralCategoryItemResponseDomainEntity>().apply {
            this.addAll(list)
        }

    }

}
