/*
 * Loads the religion category list once the view model is created and exposes the list and a
 * screen content state derived from it. The init block sends a Fetch event, and setStateEvent
 * hands the interactor's job to launchJob. handleNewData stores each view state it is given and,
 * on Success, publishes a fresh item list. contentState recomputes whenever the view state or the
 * progress flag changes.
 */
package mobile.banking.presentation.common.category.religion

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import androidx.compose.runtime.snapshots.SnapshotStateList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.general.interactors.common.GeneralCategoryViewState
import mobile.banking.domain.general.interactors.religion.GeneralReligionCategoryInteractor
import mobile.banking.domain.general.interactors.religion.GeneralReligionCategoryStateEvent
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.components.ContentState

@HiltViewModel
class FetchReligionCategoryViewModel @Inject constructor(
    application: Application,
    private val fetchReligionInteractor: GeneralReligionCategoryInteractor,
) : BaseViewModel<GeneralCategoryViewState, GeneralReligionCategoryStateEvent>(application) {

    /**
     * Each Success assigns a brand-new list instead of mutating this one, so the StateFlow value
     * changes identity and collectors are notified.
     */
    private val _items =
        MutableStateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity?>>(
            SnapshotStateList()
        )
    val items: StateFlow<SnapshotStateList<GeneralCategoryItemResponseDomainEntity?>> = _items

    init {
        // Fetching starts as soon as the view model is built, so callers never trigger the first
        // load themselves.
        setStateEvent(GeneralReligionCategoryStateEvent.Fetch)
    }

    // The progress bar takes precedence; otherwise the current view state decides the content state.
    val contentState: Flow<ContentState> = combine(
        getViewState(),
        getShouldDisplayProgressBar()
    ) { _, shouldDisplayProgressBar ->

        return@combine when {
            shouldDisplayProgressBar -> ContentState.Loading
            else -> {
                // The combined view-state value is ignored and the stored current state is read
                // instead.
                when (getCurrentViewStateOrNew()) {
                    GeneralCategoryViewState.Empty -> ContentState.Empty
                    GeneralCategoryViewState.Error -> ContentState.Error
                    GeneralCategoryViewState.Loading -> ContentState.Loading
                    is GeneralCategoryViewState.Success -> ContentState.Success
                }
            }
        }

    }.catch {
        // Any upstream exception becomes one final Error emission, after which this flow completes
        // and stops tracking later states.
        Log.e("contentStateReligion", it.message)
        emit(ContentState.Error)
    }

    override fun handleNewData(data: GeneralCategoryViewState) {
        setViewState(data)

        when (data) {
            is GeneralCategoryViewState.Success -> {
                val itemList: SnapshotStateList<GeneralCategoryItemResponseDomainEntity?> =
                    SnapshotStateList()
                // A null itemList becomes an empty list, so earlier items are still cleared.
                itemList.addAll(data.itemList ?: emptyList())
                _items.value = itemList
            }
            else -> {}
        }
    }

    override fun setStateEvent(stateEvent: GeneralReligionCategoryStateEvent) {
        // Only Fetch starts work; any other event type is ignored.
        when (stateEvent) {
            is GeneralReligionCategoryStateEvent.Fetch -> {
                val job = fetchReligionInteractor.invoke(stateEvent)
                launchJob(stateEvent = stateEvent, job)
            }
            else -> {}
        }
    }

    /**
     * The initial state is Loading, so contentState reports Loading before the first result
     * arrives.
     */
    override fun initNewViewState(): GeneralCategoryViewState {
        return GeneralCategoryViewState.Loading
    }
}
