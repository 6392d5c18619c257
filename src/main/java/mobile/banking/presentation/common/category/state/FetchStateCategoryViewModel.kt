/*
 * Backs a searchable list of state categories. On creation it sends a Fetch event through the
 * interactor, and each Success result replaces both the full item list and the displayed list.
 * Typing updates the search value and rebuilds the displayed list from the full one by
 * case-insensitive name match. A combined flow turns the progress flag and current view state into
 * a ContentState for the screen.
 */
package mobile.banking.presentation.common.category.state

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.common.GeneralCategoryViewState
import mobile.banking.domain.general.interactors.state.GeneralStateCategoryInteractor
import mobile.banking.domain.general.interactors.state.GeneralStateCategoryStateEvent
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel
class FetchStateCategoryViewModel @Inject constructor(
    application: Application,
    private val fetchStateInteractor: GeneralStateCategoryInteractor
) : BaseViewModel<GeneralCategoryViewState, GeneralStateCategoryStateEvent>(application) {

    /**
     * Starts with empty text, so the displayed list equals the full list until the user types.
     */
    private val _searchValue = MutableStateFlow(TextFieldValue(""))
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()
    /**
     * Holds the unfiltered items from the last Success; filterItems always reads from here, so
     * each search starts from the full list rather than an already narrowed one.
     */
    private val _items = MutableStateFlow(mutableStateListOf<GeneralCategoryItemResponseDomainEntity>())
    private val _filteredItems = MutableStateFlow(mutableStateListOf<GeneralCategoryItemResponseDomainEntity>())
    val filteredItems: StateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity>> = _filteredItems

    init {
        // Runs during construction, so the fetch starts as soon as the ViewModel is created, with
        // no call needed from the screen.
        setStateEvent(GeneralStateCategoryStateEvent.Fetch)
    }

    val contentState: Flow<ContentState> = combine(getViewState(), getShouldDisplayProgressBar()) { viewState, shouldDisplayProgressBar ->
        if (shouldDisplayProgressBar) {
            // The progress flag wins over any view state, so a Success that arrives while progress
            // is shown still renders as Loading.
            return@combine ContentState.Loading
        }

        when (getCurrentViewStateOrNew()) {
            GeneralCategoryViewState.Empty -> ContentState.Empty
            GeneralCategoryViewState.Error -> ContentState.Error
            GeneralCategoryViewState.Loading -> ContentState.Loading
            is GeneralCategoryViewState.Success -> ContentState.Success
        }
    }.catch { e ->
        Log.e("contentState", e.message)
        // After an exception anywhere in the chain, Error is emitted once and the flow then
        // completes, because catch ends the upstream.
        emit(ContentState.Error)
    }

    override fun handleNewData(data: GeneralCategoryViewState) {
        setViewState(data)

        if (data is GeneralCategoryViewState.Success) {
            // Both flows share the same list instance
            val list = mutableStateListOf<GeneralCategoryItemResponseDomainEntity>().apply {
                // A null itemList becomes an empty list, so a Success with no items shows an empty
                // result instead of failing.
                addAll(data.itemList ?: emptyList())
            }
            _items.value = list
            _filteredItems.value = list
        }
    }

    override fun setStateEvent(stateEvent: GeneralStateCategoryStateEvent) {
        if (stateEvent is GeneralStateCategoryStateEvent.Fetch) {
            // Other event types are ignored; only Fetch starts a job.
            launchJob(stateEvent, fetchStateInteractor.invoke(stateEvent))
        }
    }

    override fun initNewViewState(): GeneralCategoryViewState = GeneralCategoryViewState.Loading

    fun onSearchValueChanged(searchText: TextFieldValue) {
        _searchValue.value = searchText
        filterItems(searchText.text)
    }

    private fun filterItems(searchText: String) {
        // Blank text, including whitespace only such as "  ", restores the full list.
        val filteredList = if (searchText.isBlank()) {
            _items.value
        } else {
            _items.value.filter {
                // Items with a null name never match; for example "nor" matches "North Region" but
                // never an item whose name is null.
                it.name?.contains(searchText, ignoreCase = true) == true
            }
        }
        // A new list is built on every search, so after the first one _filteredItems no longer
        // shares its instance with _items.
        _filteredItems.value = mutableStateListOf<GeneralCategoryItemResponseDomainEntity>().apply {
            addAll(filteredList)
        }
    }
}
