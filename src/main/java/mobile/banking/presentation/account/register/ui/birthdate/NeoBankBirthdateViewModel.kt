/*
 * Runs the birth date step of registration. A Persian date picker held in a state flow keeps the
 * chosen date, fireStateEvent turns it into a date and sends it through the inquiry interactor,
 * and handleNewData copies that sent date into the navigation model before it publishes the
 * result. sentBirthDate must be set before the event is launched, because handleNewData reads it
 * when the result arrives. The navigation model is read from saved state under
 * "neobankNavigationKey".
 */
package mobile.banking.presentation.account.register.ui.birthdate

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mobile.banking.domain.account.register.interactors.birthdate.NeoRegisterBirthDateInquiryInteractor
import mobile.banking.domain.account.register.interactors.birthdate.state.NeoRegisterBirthDateInquiryStateEvent
import mobile.banking.domain.account.register.interactors.common.state.NeoRegisterInquiryViewState
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.DateUtil
import mobile.module.compose.components.picker.view.PersianDatePicker

@HiltViewModel
class NeoBankBirthdateViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val neoRegisterBirthDateInquiryInteractor: NeoRegisterBirthDateInquiryInteractor
) : BaseViewModel<NeoRegisterInquiryViewState, NeoRegisterBirthDateInquiryStateEvent>(
    application
) {

    /**
     * If the saved state has no entry under the key, a default-constructed model is used, so later
     * copy calls always have a non-null model to work on.
     */
    private val prevNeoNavigationModel = savedStateHandle.get<NeobankNavigationModel>(
        "neobankNavigationKey"
    ) ?: NeobankNavigationModel()

    /**
     * handleNewData replaces this whole reference with a copy rather than changing the existing
     * object, so a reference taken earlier still holds the old birth date.
     */
    var neoNavigationModel = prevNeoNavigationModel

    private val _persianDatePicker = MutableStateFlow(
        PersianDatePicker(
            5, 1370, 16
        )
    )
    val persianDatePicker: StateFlow<PersianDatePicker> = _persianDatePicker.asStateFlow()

    /**
     * Starts from the picker's initial date and is overwritten by each fireStateEvent call, so it
     * holds the date that was last sent, not the one the picker shows now.
     */
    private var sentBirthDate = DateUtil.getDate(_persianDatePicker.value.persianDate.timestamp)

    override fun handleNewData(data: NeoRegisterInquiryViewState) {
        // The birthday is the one that was sent with the inquiry. It is stored
        // before the view state is published, so observers of that state see the updated
        // navigation model.
        neoNavigationModel = neoNavigationModel.copy(
            birthDate = sentBirthDate
        )

        setViewState(data)
    }

    override fun setStateEvent(stateEvent: NeoRegisterBirthDateInquiryStateEvent) {

        // Only the birthday inquiry event starts a job through the interactor; any other event is
        // ignored.
        when (stateEvent) {
            is NeoRegisterBirthDateInquiryStateEvent.NeoRegisterInquiryBirthday -> {
                val flow = neoRegisterBirthDateInquiryInteractor(stateEvent)
                launchJob(stateEvent, flow)
            }
            else -> {}
        }
    }

    override fun initNewViewState(): NeoRegisterInquiryViewState {
        return NeoRegisterInquiryViewState()
    }

    fun fireStateEvent() {
        // The date is read from the picker when it is sent, so changes made to the picker after
        // this call don't reach the date that handleNewData stores.
        sentBirthDate = DateUtil.getDate(persianDatePicker.value.persianDate.timestamp)
        setStateEvent(
            NeoRegisterBirthDateInquiryStateEvent.NeoRegisterInquiryBirthday(
                birthDate = sentBirthDate
            )
        )
    }

    fun onSelectedDateChanged(year: Int, month: Int, day: Int) {
        // The update runs in viewModelScope because emit is a suspending call.
        viewModelScope.launch {
            // Changes the current picker instance in place and then emits that same object.
            // fireStateEvent reads the date from this value.
            val persianDatePickerValue = _persianDatePicker.value.apply {
                this.selectedYear = year
                this.selectedMonth = month
                this.selectedDay = day
            }
            _persianDatePicker.emit(persianDatePickerValue)
        }
    }
}
