/*
 * Collects a new customer's identity details for the registration flow: birth and issue locations,
 * issue date, marital status, religion, job, education, branch and exchange code, each held in its
 * own state flow that the UI reads and sets. fireStateEvent snapshots those flows into a request
 * entity and passes the interactor's resulting flow to launchJob from BaseViewModel. handleNewData
 * stores each incoming view state. When a view state allows continuing, it copies the same
 * selections into neoNavigationModel, which started from the model kept in SavedStateHandle. The
 * issue date is held twice: as a picker object and as a formatted string.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.domain.account.register.interactors.customeridentity.NeoRegisterCustomerIdentityInteractor
import mobile.banking.domain.account.register.interactors.customeridentity.state.NeoRegisterCustomerIdentityStateEvent
import mobile.banking.domain.account.register.interactors.customeridentity.state.NeoRegisterCustomerIdentityViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.DateUtil
import mobile.module.compose.components.picker.view.PersianDatePicker

@HiltViewModel
class NeobankIdentifyInformationViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val neoRegisterCustomerIdentityInteractor: NeoRegisterCustomerIdentityInteractor,
) : BaseViewModel<NeoRegisterCustomerIdentityViewState, NeoRegisterCustomerIdentityStateEvent>(
    application,
) {

    /**
     * A missing "neobankNavigationKey" entry gives null, so the screen falls back to a default
     * model rather than failing.
     */
    private val prevNeoNavigationModel =
        savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey")
            ?: NeobankNavigationModel()

    /**
     * Replaced with a copy, never mutated, in handleNewData, so it keeps the data from earlier
     * steps and adds this screen's selections only after a successful validation.
     */
    var neoNavigationModel = prevNeoNavigationModel

    private val _chosenBirthState = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenBirthState = _chosenBirthState.asStateFlow()

    private val _chosenBirthCity = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenBirthCity = _chosenBirthCity.asStateFlow()

    private val _chosenIssueState = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenIssueState = _chosenIssueState.asStateFlow()

    private val _chosenIssueCity = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenIssueCity = _chosenIssueCity.asStateFlow()

    /**
     * onSelectedIssueDateChanged changes this picker's persianDate in place and never assigns a
     * new value, so collectors of preSelectedDate see no new emission then; only _issueDate emits.
     */
    private val _preSelectedDate = MutableStateFlow(PersianDatePicker())
    val preSelectedDate = _preSelectedDate.asStateFlow()
    /**
     * Stays null until the user picks a date and goes back to null on onResetIssueDate.
     */
    private val _issueDate = MutableStateFlow<String?>(null)
    val issueDate = _issueDate.asStateFlow()

    private val _chosenMarriageStatus = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenMarriageStatus = _chosenMarriageStatus.asStateFlow()
    private val _chosenReligion = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenReligion = _chosenReligion.asStateFlow()
    private val _chosenJob = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenJob = _chosenJob.asStateFlow()
    private val _chosenEducation = MutableStateFlow<GeneralCategoryItemResponseDomainEntity?>(null)
    val chosenEducation = _chosenEducation.asStateFlow()
    private val _chosenBranch = MutableStateFlow<EsbBranchDomainEntity?>(null)
    val chosenBranch = _chosenBranch.asStateFlow()

    private val _exchangeCode = MutableStateFlow(TextFieldValue())
    val exchangeCode = _exchangeCode.asStateFlow()
    /**
     * Cuts the text to exchangeCodeMaxLength and keeps the rest of the incoming field state. If
     * the limit were 10, a pasted 14-character code would keep its first 10 characters.
     */
    fun onExchangeCodeChanged(exchangeCode: TextFieldValue) {
        _exchangeCode.value =
            exchangeCode.copy(text = exchangeCode.text.take(AndroidAppConfig.exchangeCodeMaxLength))
    }

    override fun handleNewData(data: NeoRegisterCustomerIdentityViewState) {
        setViewState(data)
        // isAllowedToContinue is nullable, so only an explicit true copies the selections; false
        // or null leaves the navigation model as it was. The values are read when the response
        // arrives, not when fireStateEvent ran, so edits made while the request is pending end up
        // in the model.
        if (data.isAllowedToContinue == true) {
            neoNavigationModel = neoNavigationModel.copy(
                birthState = chosenBirthState.value,
                birthCity = chosenBirthCity.value,
                identityState = chosenIssueState.value,
                identityCity = chosenIssueCity.value,
                marriageStatus = chosenMarriageStatus.value,
                job = chosenJob.value,
                religion = chosenReligion.value,
                exchangeCode = exchangeCode.value.text,
                education = chosenEducation.value,
                branch = chosenBranch.value,
                issueDate = issueDate.value,
            )
        }
    }

    override fun setStateEvent(stateEvent: NeoRegisterCustomerIdentityStateEvent) {
        // Only the validate-input event is handled; its interactor flow is run through launchJob
        // together with the event.
        when (stateEvent) {
            is NeoRegisterCustomerIdentityStateEvent.NeoRegisterCustomerIdentityValidateInput -> {
                val flow: Flow<DataState<NeoRegisterCustomerIdentityViewState>> =
                    neoRegisterCustomerIdentityInteractor.invoke(stateEvent)
                launchJob(stateEvent, flow)
            }
        }
    }

    override fun initNewViewState(): NeoRegisterCustomerIdentityViewState {
        return NeoRegisterCustomerIdentityViewState(false)
    }

    /**
     * Reads each flow's current value as is. Anything the user has not chosen goes into the
     * request as null, because this method makes no checks of its own.
     */
    private fun getRequestDomainEntity(): NeoRegisterCreateUserWithCustomerRequestDomainEntity {
        return NeoRegisterCreateUserWithCustomerRequestDomainEntity(
            religion = chosenReligion.value,
            identityState = chosenIssueState.value,
            identityCity = chosenIssueCity.value,
            birthState = chosenBirthState.value,
            birthCity = chosenBirthCity.value,
            marriageStatus = chosenMarriageStatus.value,
            job = chosenJob.value,
            education = chosenEducation.value,
            issueDate = issueDate.value,
            branch = chosenBranch.value,
            exchangeCode = exchangeCode.value.text,
        )
    }

    /**
     * The entry point for submitting the screen: it builds a fresh request from the current
     * selections and starts validation.
     */
    fun fireStateEvent() {
        setStateEvent(
            NeoRegisterCustomerIdentityStateEvent.NeoRegisterCustomerIdentityValidateInput(
                getRequestDomainEntity()
            )
        )
    }

    fun setBirthState(birthState: GeneralCategoryItemResponseDomainEntity) {
        _chosenBirthState.value = birthState
    }

    fun setBirthCity(birthCity: GeneralCategoryItemResponseDomainEntity) {
        _chosenBirthCity.value = birthCity
    }

    fun setIssueState(issueState: GeneralCategoryItemResponseDomainEntity) {
        _chosenIssueState.value = issueState
    }

    fun setIssueCity(issueCity: GeneralCategoryItemResponseDomainEntity) {
        _chosenIssueCity.value = issueCity
    }

    fun setMarriageStatus(marriageStatus: GeneralCategoryItemResponseDomainEntity) {
        _chosenMarriageStatus.value = marriageStatus
    }

    fun setReligion(religion: GeneralCategoryItemResponseDomainEntity) {
        _chosenReligion.value = religion
    }

    fun setJob(job: GeneralCategoryItemResponseDomainEntity) {
        _chosenJob.value = job
    }

    fun setEducation(education: GeneralCategoryItemResponseDomainEntity) {
        _chosenEducation.value = education
    }

    fun setBranch(branch: EsbBranchDomainEntity) {
        _chosenBranch.value = branch
    }

    fun onSelectedIssueDateChanged(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            // The date must be set on the picker before its timestamp is read on the next step;
            // otherwise the emitted string would describe the previous date.
            _preSelectedDate.value.persianDate.setDate(year, month, day)
            _issueDate.emit(
                DateUtil.getDate(
                    preSelectedDate.value.persianDate.timestamp
                )
            )
        }
    }

    /**
     * Clears both representations together, so the string and the picker cannot disagree after a
     * reset.
     */
    fun onResetIssueDate() {
        viewModelScope.launch {
            _issueDate.value = null
            _preSelectedDate.value = PersianDatePicker()
        }
    }

    /**
     * The reverse of onSelectedIssueDateChanged: it pushes the stored date string back into the
     * current picker, or replaces the picker with a fresh one when no date is stored.
     */
    fun setPreSelectedIssueDate() {
        _issueDate.value?.let {
            _preSelectedDate.value.onDateChanged(
                it
            )
        } ?: run {
            _preSelectedDate.value = PersianDatePicker()
        }
    }

    /**
     * Queues the message on dataChannelManager's responseMessageStack, inherited from
     * BaseViewModel, as an error shown in a dialog.
     */
    fun setErrorDialog(message: String) {
        dataChannelManager.responseMessageStack.add(
            ResponseStateMessage(
                Response(
                    message = message,
                    uiComponentType = UIComponentType.Dialog,
                    messageType = MessageType.Error,
                )
            )
        )
    }
}
