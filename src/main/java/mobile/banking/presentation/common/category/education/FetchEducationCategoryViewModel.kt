/*
 * Loads the education category list as soon as it is created and serves it, narrowed by a search
 * text, to a Compose screen. The Fetch event from init goes through setStateEvent to the
 * interactor, and the flow it returns is run by the base class's launchJob, whose view states
 * arrive in handleNewData. A successful result refreshes the full and shown lists, while search
 * edits rebuild only the shown list.
 */
package mobile.banking.presentation.common.category.education

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.common.GeneralCategoryViewState
import mobile.banking.domain.general.interactors.education.GeneralEducationCategoryInteractor
import mobile.banking.domain.general.interactors.education.GeneralEducationCategoryStateEvent
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel
class FetchEducationCategoryViewModel @Inject constructor(
    application: Application,
    private val fetchEducationInteractor: GeneralEducationCategoryInteractor
) : BaseViewModel<GeneralCategoryViewState, GeneralEducationCategoryStateEvent>(application) {

    private val _searchValue = MutableStateFlow(TextFieldValue(""))
    val searchValue = _searchValue.asStateFlow()

    // استفاده از SnapshotStateList
    private val _items = MutableStateFlow(SnapshotStateList<GeneralCategoryItemResponseDomainEntity>())
    /**
     * Shown list; it starts empty and is replaced, never mutated, by handleNewData and
     * filterItems.
     */
    private val _filteredItems = MutableStateFlow(SnapshotStateList<GeneralCategoryItemResponseDomainEntity>())
    val filteredItems: StateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity>> = _filteredItems

    /**
     * Runs during construction, so no trigger call is needed; the list flows are declared above
     * this block, so they already exist if a result reaches handleNewData.
     */
    init {
        setStateEvent(GeneralEducationCategoryStateEvent.Fetch)
    }

    /**
     * While the progress flag is true the output is Loading; otherwise the stored view state maps
     * one-to-one onto ContentState, and an exception ends the flow with one Error.
     */
    val contentState = combine(
        viewState, shouldDisplayProgressBar
    ) { viewState, shouldDisplayProgressBar ->
        if (shouldDisplayProgressBar) {
            ContentState.Loading
        } else {
            when (getCurrentViewStateOrNew()) {
                GeneralCategoryViewState.Loading -> ContentState.Loading
                GeneralCategoryViewState.Error -> ContentState.Error
                GeneralCategoryViewState.Empty -> ContentState.Empty
                is GeneralCategoryViewState.Success -> ContentState.Success
            }
        }
    }.catch { e ->
        Log.e("contentState", e.message)
        emit(ContentState.Error)
    }

    /**
     * The view state is always stored; only Success touches the lists, and a null itemList turns
     * into empty lists rather than a failure.
     */
    override fun handleNewData(data: GeneralCategoryViewState) {
        setViewState(data)

        if (data is GeneralCategoryViewState.Success) {
            val newList = SnapshotStateList<GeneralCategoryItemResponseDomainEntity>()
            newList.addAll(data.itemList ?: emptyList())
            _items.value = newList
            // The search text is not reapplied here, so a fresh result shows unfiltered until the
            // next edit.
            _filteredItems.value = newList
        }
    }

    /**
     * Fetch is the only event acted on; any other falls to the empty branch.
     */
    override fun setStateEvent(stateEvent: GeneralEducationCategoryStateEvent) {
        when (stateEvent) {
            is GeneralEducationCategoryStateEvent.Fetch -> {
                fetchEducationInteractor(stateEvent).run {
                    launchJob(stateEvent, this)
                }
            }

            else -> {

            }
        }
    }

    override fun initNewViewState(): GeneralCategoryViewState {
        return GeneralCategoryViewState.Loading
    }

    /**
     * Keeps the full TextFieldValue, cursor included, but filters by its text alone.
     */
    fun onSearchValueChanged(searchText: TextFieldValue) {
        _searchValue.value = searchText
        filterItems(searchText.text)
    }

    private fun filterItems(searchText: String) {
        val filteredList = if (searchText.isBlank()) {
            _items.value
        } else {
            // Case-insensitive substring match on name; items whose name is null drop out whenever
            // the text is not blank.
            _items.value.filter { item ->
                item.name?.contains(searchText, ignoreCase = true) == true
            }
        }
        // تبدیل لیست معمولی به SnapshotStateList
        val newFilteredList = SnapshotStateList<GeneralCategoryItemResponseDomainEntity>()
        newFilteredList.addAll(filteredList)
        _filteredItems.value = newFilteredList
    }
}
