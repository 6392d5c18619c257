/*
 * View model for the registration waiting screen: it picks which backend call to make (video
 * comparison, inquiry of the current registration state, or creating a user without a customer)
 * and turns each resulting view state into updates on a shared WaitingInteractionManager. The
 * manager is built from the SavedStateHandle and holds all screen state; this class only
 * re-exposes its fields. A video comparison starts by itself when the manager's fetchVideoCompare
 * flow emits true. Other requests start from fireStateEvent, and each is routed through
 * setStateEvent to its interactor and launchJob.
 */
package mobile.banking.presentation.account.register.ui.waiting

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.domain.account.register.interactors.createuserwithoutcustomer.NeoRegisterCreateUserWithoutCustomerInteractor
import mobile.banking.domain.account.register.interactors.inquirystate.NeoRegisterInquiryStateInteractor
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingStateEvent
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.account.register.interactors.videocompare.NeoRegisterVideoCompareInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class WaitingAuthenticationViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    val videoCompareInteractor: NeoRegisterVideoCompareInteractor,
    val inquiryCurrentStateInteractor: NeoRegisterInquiryStateInteractor,
    val createUserWithoutCustomerInteractor: NeoRegisterCreateUserWithoutCustomerInteractor
) : BaseViewModel<NeoRegisterWaitingViewState, NeoRegisterWaitingStateEvent>(application) {

    /**
     * Owns all screen state and reads its starting values from savedStateHandle, so every public
     * field below is backed by this one object.
     */
    private val interactionManager = WaitingInteractionManager(savedStateHandle)

    /**
     * Only this field is wrapped with asStateFlow, so observers get a read-only view of the
     * navigation model. The others are exposed exactly as the manager provides them.
     */
    val neobankNavigationModel = interactionManager.neoNavigationModel.asStateFlow()
    val stepsItem = interactionManager.stepsItem
    val currentStateIconId = interactionManager.currentStateIconId
    val currentStateTitleId = interactionManager.currentStateTitleId
    val videoStateErrorMessage = interactionManager.videoStateErrorMessage
    val videoErrorButtonTitle = interactionManager.videoErrorButtonTitle
    val shouldShowButton = interactionManager.shouldShowButton
    val buttonTitleStringResource = interactionManager.buttonTitleStringResource
    val isAllowedToNavigateToIdentifyScreen = interactionManager.isAllowedToNavigateToIdentifyScreen

    init {
        // Start the video comparison once requested, then clear the request flag
        viewModelScope.launch {
            interactionManager.fetchVideoCompare.collectLatest {
                // False emissions are ignored, so only a true value triggers a comparison.
                if (it) {
                    setStateEvent(
                        NeoRegisterWaitingStateEvent.NeoRegisterVideoCompare
                    )
                    // Stores false under the key that requests an immediate comparison, so the
                    // request counts as handled.
                    savedStateHandle["neobankCompareVideoImmediately"] = false
                }
            }
        }
    }

    override fun handleNewData(data: NeoRegisterWaitingViewState) {
        // Sets the view state before the branching, so observers get every result, including those
        // without a branch.
        data.let { viewSate ->

            setViewState(viewSate)
            when (viewSate) {
                is NeoRegisterWaitingViewState.StateInquirySuccess -> {

                    interactionManager.updateNeoNavigationModel(viewSate)

                    val result = viewSate.neoRegisterInquiryResultDomainEntity

                    // A null result, or any other state, shows no dialog. When the server gives no
                    // resultMessage, a default localized error text is shown instead.
                    if (result?.state == NeoRegisterAuthenticationState.WAITING_FOR_VIDEO_CONFIRMATION) {
                        setErrorDialog(
                            result.resultMessage
                                ?: application.getString(R.string.register_customer_waiting_waiting_for_video_default_error)
                        )
                    }

                }

                is NeoRegisterWaitingViewState.VideoCompareSuccess -> {
                    interactionManager.updateNeoNavigationModelState(viewSate)
                }

                is NeoRegisterWaitingViewState.VideoCompareError -> {
                    // A VideoCompareError with a null error leaves the navigation model unchanged.
                    viewSate.error?.apply {
                        interactionManager.updateNeoNavigationResultMessage(errorMessage)
                    }
                }

                else -> {
                    // Nothing ToDo
                }
            }
        }

    }

    override fun setStateEvent(stateEvent: NeoRegisterWaitingStateEvent) {
        // This when is used as an expression with no else branch, so it must cover every event
        // type. Adding a new event requires a new branch here.
        val job: Flow<DataState<NeoRegisterWaitingViewState>> =
            when (stateEvent) {
                is NeoRegisterWaitingStateEvent.NeoRegisterVideoCompare -> {
                    videoCompareInteractor.invoke(stateEvent)
                }

                is NeoRegisterWaitingStateEvent.NeoRegisterInquiryCurrentState -> {
                    inquiryCurrentStateInteractor.invoke(stateEvent)
                }

                is NeoRegisterWaitingStateEvent.NeoRegisterCreateUserWithoutCustomer -> {
                    createUserWithoutCustomerInteractor.invoke(stateEvent)
                }
            }
        launchJob(stateEvent, job)
    }

    /**
     * The order of checks matters. If a customer exists, an authenticated one leads to user
     * creation and an unauthenticated one to a state inquiry. Without a customer, a state inquiry
     * runs only while waiting for video confirmation. Otherwise no request is made.
     */
    fun fireStateEvent() {
        when {
            interactionManager.isCustomerExist() -> {
                when {
                    interactionManager.isAuthenticated() -> {
                        setStateEvent(
                            NeoRegisterWaitingStateEvent.NeoRegisterCreateUserWithoutCustomer
                        )
                    }

                    else -> {
                        setStateEvent(
                            NeoRegisterWaitingStateEvent.NeoRegisterInquiryCurrentState
                        )
                    }

                }
            }

            interactionManager.isWaitingForVideoConfirmation() -> {
                setStateEvent(
                    NeoRegisterWaitingStateEvent.NeoRegisterInquiryCurrentState
                )
            }

            else -> {

            }
        }
    }

    /**
     * The initial state is None, which falls into the no-op branch of handleNewData.
     */
    override fun initNewViewState(): NeoRegisterWaitingViewState = NeoRegisterWaitingViewState.None

    private fun setErrorDialog(message: String) {
        // Adds the message to the response stack as an error-type dialog. Nothing is shown
        // directly from this method.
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
