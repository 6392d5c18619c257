/*
 * Keeps the registration's navigation model, read from saved state, and derives in refresh every
 * flow the waiting screen reads. Callers change the model only through the three update methods.
 * Each of them copies the current model, stores it and calls refresh, so the derived flows stay in
 * step with the model. refresh also runs once at construction.
 */
package mobile.banking.presentation.account.register.ui.waiting

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mob.banking.android.R
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepModel
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepStatus
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel

/**
 * The waiting screen's state, worked out from the registration's model: the steps and their status, the icon and
 * title, the video step's refusal and retry, and the button (inquiry, or the mobile user of a customer).
 */
class WaitingInteractionManager(savedStateHandle: SavedStateHandle) {

    /**
     * Falls back to a default-constructed NeobankNavigationModel when the saved state has no entry
     * under that key.
     */
    val neoNavigationModel = MutableStateFlow(savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey") ?: NeobankNavigationModel())

    /** True when the video step asked for the comparison at once; the view model resets the entry once sent. */
    val fetchVideoCompare: StateFlow<Boolean> = savedStateHandle.getStateFlow("neobankCompareVideoImmediately", false)

    private val _stepsItem = MutableStateFlow(listOf<NeobankRegistrationStepModel>())
    val stepsItem = _stepsItem.asStateFlow()
    private val _currentStateIconId = MutableStateFlow(R.drawable.waiting_authentication)
    val currentStateIconId = _currentStateIconId.asStateFlow()
    private val _currentStateTitleId = MutableStateFlow(R.string.register_customer_waiting_title)
    val currentStateTitleId = _currentStateTitleId.asStateFlow()
    private val _videoStateErrorMessage = MutableStateFlow<String?>(null)
    val videoStateErrorMessage = _videoStateErrorMessage.asStateFlow()
    private val _videoErrorButtonTitle = MutableStateFlow(R.string.retry)
    val videoErrorButtonTitle = _videoErrorButtonTitle.asStateFlow()
    private val _shouldShowButton = MutableStateFlow(false)
    val shouldShowButton = _shouldShowButton.asStateFlow()
    private val _buttonTitleStringResource = MutableStateFlow(R.string.inquiry)
    val buttonTitleStringResource = _buttonTitleStringResource.asStateFlow()
    private val _isAllowedToNavigateToIdentifyScreen = MutableStateFlow(false)
    val isAllowedToNavigateToIdentifyScreen = _isAllowedToNavigateToIdentifyScreen.asStateFlow()

    /**
     * init must stay below the flow fields. Property initialisers and init blocks run in
     * declaration order, so moving it up would make refresh write to fields not yet assigned.
     */
    init {
        refresh()
    }

    /**
     * customerExist is nullable, and null counts as not a customer.
     */
    fun isCustomerExist() = neoNavigationModel.value.customerExist == true

    fun isAuthenticated() = neoNavigationModel.value.state == NeoRegisterAuthenticationState.AUTHENTICATED

    fun isWaitingForVideoConfirmation() =
        neoNavigationModel.value.state == NeoRegisterAuthenticationState.WAITING_FOR_VIDEO_CONFIRMATION

    fun updateNeoNavigationModel(viewState: NeoRegisterWaitingViewState.StateInquirySuccess) {
        viewState.neoRegisterInquiryResultDomainEntity?.let {
            // A null customerExist from the inquiry keeps the one already known, while
            // mobileUserExist, status and resultMessage are replaced even when null. A null result
            // entity leaves the model untouched and skips refresh.
            update(neoNavigationModel.value.copy(
                state = it.state, customerExist = it.customerExist ?: neoNavigationModel.value.customerExist,
                mobileUserExist = it.mobileUserExist, status = it.status, resultMessage = it.resultMessage
            ))
        }
    }

    fun updateNeoNavigationModelState(viewState: NeoRegisterWaitingViewState.VideoCompareSuccess) {
        viewState.neoRegisterInquiryResultDomainEntity?.let {
            // Only state, status and resultMessage change here; customerExist and mobileUserExist
            // stay as they were.
            update(neoNavigationModel.value.copy(state = it.state, status = it.status, resultMessage = it.resultMessage))
        }
    }

    fun updateNeoNavigationResultMessage(message: String?) {
        // Clearing the message to null also clears a VIDEO_UPLOADED refusal, so that state counts
        // as waiting again.
        update(neoNavigationModel.value.copy(resultMessage = message))
    }

    /**
     * Writing neoNavigationModel.value directly would skip refresh and leave the derived flows
     * stale.
     */
    private fun update(model: NeobankNavigationModel) {
        neoNavigationModel.value = model
        refresh()
    }

    private fun refresh() {
        val model = neoNavigationModel.value
        val authenticated = isAuthenticated()
        // IMAGE_UPLOADED after a comparison: the face was not recognised, the video is recorded again.
        val refused = model.state == NeoRegisterAuthenticationState.IMAGE_UPLOADED ||
            (model.state == NeoRegisterAuthenticationState.VIDEO_UPLOADED && model.resultMessage != null)
        // Authentication wins over refusal. For example, VIDEO_UPLOADED with a message gives
        // FAILED, the same state without a message gives WAITING, and AUTHENTICATED gives DONE.
        val videoStatus = when {
            authenticated -> NeobankRegistrationStepStatus.DONE
            refused -> NeobankRegistrationStepStatus.FAILED
            else -> NeobankRegistrationStepStatus.WAITING
        }
        _stepsItem.value = listOf(
            NeobankRegistrationStepModel(NeobankRegistrationStep.PERSONAL_INFORMATION.title, NeobankRegistrationStepStatus.DONE),
            NeobankRegistrationStepModel(NeobankRegistrationStep.CAPTURE_FACE_VIDEO.title, videoStatus),
        )
        _currentStateIconId.value = if (authenticated) R.drawable.authentication_done else R.drawable.waiting_authentication
        _currentStateTitleId.value = if (authenticated) R.string.register_customer_authenticated_title else R.string.register_customer_waiting_title
        // IMAGE_UPLOADED with no message still marks the video step FAILED, but it leaves the
        // error text null.
        _videoStateErrorMessage.value = if (refused) model.resultMessage else null
        // Only IMAGE_UPLOADED asks for a new recording; a VIDEO_UPLOADED refusal keeps the retry
        // title.
        _videoErrorButtonTitle.value =
            if (model.state == NeoRegisterAuthenticationState.IMAGE_UPLOADED) R.string.register_customer_record_video_again else R.string.retry
        // The two authenticated terms together reduce to authenticated. So the button shows when
        // authenticated or when waiting for video confirmation, whether or not the customer
        // exists.
        _shouldShowButton.value = (authenticated && isCustomerExist()) || isWaitingForVideoConfirmation() ||
            (authenticated && !isCustomerExist())
        _buttonTitleStringResource.value = if (authenticated) R.string.cmd_continue else R.string.inquiry
        // When the user is authenticated and already a customer, the button shows but this flag
        // stays false.
        _isAllowedToNavigateToIdentifyScreen.value = authenticated && !isCustomerExist()
    }
}
