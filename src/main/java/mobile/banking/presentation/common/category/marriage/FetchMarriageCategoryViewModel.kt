/*
 * Loads marital-status categories once on creation and exposes them as a plain list with no
 * search. The Fetch event sent from init hands the interactor flow to the base class. Results
 * return through handleNewData, which records the view state and, on success, publishes a new copy
 * of the item list. contentState merges the progress flag with the current view state into one
 * screen state.
 */
package mobile.banking.presentation.common.category.marriage

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.common.GeneralCategoryViewState
import mobile.banking.domain.general.interactors.marriage_status.GeneralMarriageStatusCategoryInteractor
import mobile.banking.domain.general.interactors.marriage_status.GeneralMarriageStatusCategoryStateEvent
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel
class FetchMarriageCategoryViewModel @Inject constructor(
    application: Application,
    private val fetchMarriageInteractor: GeneralMarriageStatusCategoryInteractor,
) : BaseViewModel<GeneralCategoryViewState, GeneralMarriageStatusCategoryStateEvent>(
    application
) {

    private val _items =
        MutableStateFlow(mutableStateListOf<GeneralCategoryItemResponseDomainEntity>())

    val items: StateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity>> = _items

    init {
        setStateEvent(GeneralMarriageStatusCategoryStateEvent.Fetch)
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
            Log.e("contentStateMarriage", e.message)
            // Any exception is logged under its own tag and turned into one Error emission, which
            // ends the flow.
            emit(ContentState.Error)
        }

    override fun handleNewData(data: GeneralCategoryViewState) {
        setViewState(data)
        // Only Success replaces the list. Empty, Error and Loading keep the previous items, and a
        // null itemList yields an empty list.
        if (data is GeneralCategoryViewState.Success) {
            val itemList = data.itemList
            _items.value = mutableStateListOf<GeneralCategoryItemResponseDomainEntity>().apply {
                this.addAll(itemList ?: emptyList())
            }
        }
    }

    override fun setStateEvent(stateEvent: GeneralMarriageStatusCategoryStateEvent) {
        // Only Fetch starts work. Any other event of this type is ignored.
        if (stateEvent is GeneralMarriageStatusCategoryStateEvent.Fetch) {
            val task: Flow<DataState<GeneralCategoryViewState>> =
                fetchMarriageInteractor(stateEvent)
            launchJob(stateEvent, task)
        }
    }

    /**
     * The starting view state is Loading, which matches the fetch already started in init.
     */
    override fun initNewViewState(): GeneralCategoryViewState = GeneralCategoryViewState.Loading

}
