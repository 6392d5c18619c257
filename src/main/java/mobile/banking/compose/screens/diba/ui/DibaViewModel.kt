/*
 * Keeps the cheque identifier the user types and runs an inquiry for it, publishing each result as
 * view state. setSayadId stores a digits-only value of at most 16 characters in a StateFlow.
 * getInquiryOfCheque sends the InquiryDibaBySayadId event. setStateEvent then builds the
 * interactor flow from the text held at that moment and passes it to launchJob. Data that comes
 * back reaches handleNewData, which makes it the view state.
 */
package mobile.banking.compose.screens.diba.ui

import android.app.Application

import androidx.compose.ui.text.input.TextFieldValue

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import mobile.banking.data.diba.model.DibaRequestDomainEntity
import mobile.banking.domain.diba.interactor.InquiryDibaWithSayadIdInteractor
import mobile.banking.domain.diba.interactor.state.DibaInquiryStateEvent
import mobile.banking.domain.diba.interactor.state.DibaInquiryViewState
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class DibaViewModel @Inject constructor(
    private var inquiryDibaInteractor: InquiryDibaWithSayadIdInteractor,
    application: Application
) : BaseViewModel<DibaInquiryViewState, DibaInquiryStateEvent>(application) {

    private val _sayadId = MutableStateFlow(TextFieldValue())
    val sayadId: StateFlow<TextFieldValue>
        get() = _sayadId

    fun getInquiryOfCheque() {
        setStateEvent(DibaInquiryStateEvent.InquiryDibaBySayadId)
    }

    fun setSayadId(sayadId: TextFieldValue) {
        // Non-digits are dropped before the length check, so "12-34a" is stored as "1234". The
        // incoming selection is kept as given.
        val sayadIdNumber = sayadId.text.filter { it.isDigit() }
        // If the filtered text is longer than 16 characters, the whole edit is ignored and the
        // previous value stays.
        if (sayadIdNumber.length <= 16) {
            this._sayadId.value = TextFieldValue(sayadIdNumber, sayadId.selection)
        }
    }

    override fun handleNewData(data: DibaInquiryViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: DibaInquiryStateEvent) {
        // The request reads sayadId.value.text at call time, so the identifier must already be set
        // when the inquiry is triggered.
        val job: Flow<DataState<DibaInquiryViewState?>> =
            inquiryDibaInteractor.inquiryDibaInteractor(
                DibaRequestDomainEntity(sayadId.value.text),
                stateEvent
            )
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): DibaInquiryViewState {
        // The view state starts with a null payload until the first inquiry result arrives.
        return DibaInquiryViewState(null)
    }

}
