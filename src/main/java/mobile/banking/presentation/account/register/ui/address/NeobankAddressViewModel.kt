/*
 * Drives the address step of a registration form. Each field change is clipped to a length limit
 * and published in its own StateFlow for the UI. The same value, trimmed, is copied into a
 * NeobankNavigationModel that starts from the one found in saved state. fireStateEvent turns that
 * model into a validation request and passes it through setStateEvent to the interactor.
 * handleNewData replaces the view state with each result, and setErrorDialog pushes error dialogs
 * onto the inherited message stack.
 */
package mobile.banking.presentation.account.register.ui.address

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.account.register.interactors.customeraddress.NeoRegisterCustomerAddressInteractor
import mobile.banking.domain.account.register.interactors.customeraddress.state.NeoRegisterCustomerAddressStateEvent
import mobile.banking.domain.account.register.interactors.customeraddress.state.NeoRegisterCustomerAddressViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.navigation.asNeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.presentation.common.BaseViewModel
import mobile.module.compose.util.onlyDigits

@HiltViewModel
class NeobankAddressViewModel @Inject constructor(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val neobankAddressInteractor: NeoRegisterCustomerAddressInteractor,
) : BaseViewModel<NeoRegisterCustomerAddressViewState, NeoRegisterCustomerAddressStateEvent>(app) {

    /**
     * Falls back to an empty model when nothing is stored under "neobankNavigationKey", so the
     * screen can open without a model passed in.
     */
    private val prevNeoNavigationModel: NeobankNavigationModel =
        savedStateHandle["neobankNavigationKey"] ?: NeobankNavigationModel()

    /**
     * Every change handler replaces this with a modified copy, and fireStateEvent reads it, so it
     * is what gets validated rather than the raw flows.
     */
    var neoNavigationModel: NeobankNavigationModel = prevNeoNavigationModel

    private val _chosenState = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenState = _chosenState.asStateFlow()

    private val _chosenCity = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenCity = _chosenCity.asStateFlow()

    private val _mainStreet = MutableStateFlow(TextFieldValue())
    val mainStreet = _mainStreet.asStateFlow()

    private val _alley = MutableStateFlow(TextFieldValue())
    val alley = _alley.asStateFlow()

    private val _unit = MutableStateFlow(TextFieldValue())
    val unit = _unit.asStateFlow()

    private val _floor = MutableStateFlow(TextFieldValue())
    val floor = _floor.asStateFlow()

    private val _email = MutableStateFlow(TextFieldValue())
    val email = _email.asStateFlow()

    private val _plaque = MutableStateFlow(TextFieldValue())
    val plaque = _plaque.asStateFlow()

    /**
     * Internal rather than private, so code in the module can set it directly without going
     * through the digit filter in onPostalCodeChange.
     */
    internal val _postalCode = MutableStateFlow(TextFieldValue())
    val postalCode = _postalCode.asStateFlow()

    /**
     * Stores the selection for the UI and also in the navigation model, so the request carries the
     * same item the screen shows.
     */
    fun onStateChange(state: GeneralCategoryItemResponseDomainEntity) {
        viewModelScope.launch {
            _chosenState.value = state
            neoNavigationModel = neoNavigationModel.copy(addressState = state)
        }
    }

    fun onCityChange(city: GeneralCategoryItemResponseDomainEntity) {
        viewModelScope.launch {
            _chosenCity.value = city
            neoNavigationModel = neoNavigationModel.copy(addressCity = city)
        }
    }

    fun onMainStreetChange(mainStreet: TextFieldValue) {
        viewModelScope.launch {
            // The limit is 255 characters, and copy keeps the cursor and selection. The model
            // receives trimmed text, so "  Main  " stays on screen as typed but is sent as "Main".
            _mainStreet.value = mainStreet.copy(text = mainStreet.text.take(255))
            neoNavigationModel = neoNavigationModel.copy(mainStreet = _mainStreet.value.text.trim())
        }
    }

    fun onAlleyChange(alley: TextFieldValue) {
        viewModelScope.launch {
            // Alley, unit and floor are limited to 100 characters; the other text fields are
            // limited to 255.
            _alley.value = alley.copy(text = alley.text.take(100))
            neoNavigationModel = neoNavigationModel.copy(alley = _alley.value.text.trim())
        }
    }

    fun onUnitStreetChange(unit: TextFieldValue) {
        viewModelScope.launch {
            _unit.value = unit.copy(text = unit.text.take(100))
            neoNavigationModel = neoNavigationModel.copy(unit = _unit.value.text.trim())
        }
    }

    fun onFloorChange(floor: TextFieldValue) {
        viewModelScope.launch {
            _floor.value = floor.copy(text = floor.text.take(100))
            neoNavigationModel = neoNavigationModel.copy(floor = _floor.value.text.trim())
        }
    }

    fun onEmailChange(email: TextFieldValue) {
        viewModelScope.launch {
            _email.value = email.copy(text = email.text.take(255))
            neoNavigationModel = neoNavigationModel.copy(email = _email.value.text.trim())
        }
    }

    fun onPlaqueChange(plaque: TextFieldValue) {
        viewModelScope.launch {
            _plaque.value = plaque.copy(text = plaque.text.take(255))
            neoNavigationModel = neoNavigationModel.copy(plaque = _plaque.value.text.trim())
        }
    }

    fun onPostalCodeChange(postalCode: TextFieldValue){
        viewModelScope.launch {
            // Non-digits are stripped before clipping, so "12a34-567890123" becomes "1234567890".
            // A null result from onlyDigits becomes an empty string. Unlike the other fields, the
            // UI and the model get the identical text, with no trim.
            val text = postalCode.text.onlyDigits()?.take(10) ?: ""
            _postalCode.value = postalCode.copy(text = text)
            neoNavigationModel = neoNavigationModel.copy(postalCode = text)
        }
    }

    /**
     * Replaces the whole view state with each incoming result instead of merging it.
     */
    override fun handleNewData(data: NeoRegisterCustomerAddressViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: NeoRegisterCustomerAddressStateEvent) {
        // Only the validate-input event is acted on. Any other event type falls to the empty
        // branch and is ignored.
        when(stateEvent){
            is NeoRegisterCustomerAddressStateEvent.NeoRegisterCustomerAddressValidateInput -> {
                // Invoking the interactor with the event builds the job, which launchJob then runs
                // together with that event.
                val interactor = neobankAddressInteractor.invoke(stateEvent)
                launchJob(stateEvent, interactor)
            } else -> {}
        }
    }

    /**
     * Builds the request from the current navigation model, so it reflects every change handler
     * that has run so far.
     */
    fun fireStateEvent() {
        setStateEvent(
            NeoRegisterCustomerAddressStateEvent.NeoRegisterCustomerAddressValidateInput(
                neoNavigationModel.asNeoRegisterCreateUserWithCustomerRequestDomainEntity()
            )
        )
    }

    /**
     * Supplies an empty view state as the starting point before any result arrives.
     */
    override fun initNewViewState(): NeoRegisterCustomerAddressViewState {
        return NeoRegisterCustomerAddressViewState()
    }

    /**
     * Wraps the text as an error shown in a dialog and adds it to the shared response message
     * stack.
     */
    fun setErrorDialog(message: String){
        dataChannelManager.responseMessageStack.add(
            ResponseStateMessage(
                Response(message, UIComponentType.Dialog, MessageType.Error)
            )
        )
    }
}
