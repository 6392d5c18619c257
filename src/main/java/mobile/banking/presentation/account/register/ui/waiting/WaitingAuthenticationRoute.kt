/*
 * Shows the waiting screen of the customer registration flow. The route reads a dozen state flows
 * from a Hilt-provided WaitingAuthenticationViewModel. From them it shows and then clears error
 * messages, and it navigates when the view state changes. It hands the rest to a stateless screen
 * composable, which lists the registration steps and draws the face-video step with an error
 * message and a retry action. An optional confirm button sits at the end.
 */
package mobile.banking.presentation.account.register.ui.waiting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingStateEvent
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.composable.JCAuthenticationItem
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepModel
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStepStatus
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.common.NeobankDimensions
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.typography
import mobile.module.compose.widgets.TitleText

@Composable
fun WaitingAuthenticationRoute(
    model: WaitingAuthenticationViewModel = hiltViewModel(),
    goToVideoAuthenticationScreen: (neobankNavigationModel: NeobankNavigationModel) -> Unit,
    goToCreateUserResult: (username: String) -> Unit,
    goToIdentifyInformationScreen: (neobankNavigationModel: NeobankNavigationModel) -> Unit
) {
    // This flow is collected with collectAsState, which keeps collecting for as long as the route
    // is composed. The other flows use collectAsStateWithLifecycle, which stops collecting while
    // the lifecycle is below STARTED.
    val shouldDisplayProgressBar by model.shouldDisplayProgressBar.collectAsState()
    val uiState by model.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()
    val stepsItem by model.stepsItem.collectAsStateWithLifecycle()
    val currentStateIconId by model.currentStateIconId.collectAsStateWithLifecycle()
    val currentStateTitleId by model.currentStateTitleId.collectAsStateWithLifecycle()
    val videoStateErrorMessage by model.videoStateErrorMessage.collectAsStateWithLifecycle()
    val videoErrorButtonTitle by model.videoErrorButtonTitle.collectAsStateWithLifecycle()
    val shouldShowButton by model.shouldShowButton.collectAsStateWithLifecycle()
    val buttonTitleId by model.buttonTitleStringResource.collectAsStateWithLifecycle()
    val isAllowedToNavigateToIdentifyScreen by model.isAllowedToNavigateToIdentifyScreen.collectAsStateWithLifecycle()
    val neobankNavigationModel by model.neobankNavigationModel.collectAsStateWithLifecycle()

    // A dialog appears only for MessageType.Error. Its title is the R.string.empty resource after
    // a successful state inquiry and R.string.error in every other view state.
    responseStateMessage?.response?.run {
        if (messageType == MessageType.Error) {
            ShowErrorMessage(
                uiComponentType = uiComponentType,
                message = message,
                title = if(uiState is NeoRegisterWaitingViewState.StateInquirySuccess) {
                    stringResource(R.string.empty)

                } else
                    stringResource(R.string.error)
            )
        }
        // This runs after each composition that holds a response, whatever its message type. It
        // asks the view model to drop the message so that the same message is not shown again on
        // later recompositions.
        SideEffect {
            model.clearStateMessage()
        }
    }

    // Navigate once the view state changes while a response is present
    LaunchedEffect(uiState){
        responseStateMessage?.run {
            // The effect restarts only when uiState changes. Navigation also needs a non-null
            // response message when the effect runs, so a state change that arrives without a
            // message never navigates.
            when(uiState){
                is NeoRegisterWaitingViewState.CreateUserSuccess -> {
                    (uiState as NeoRegisterWaitingViewState.CreateUserSuccess).username?.let {
                        goToCreateUserResult(it)
                    }
                }
                is NeoRegisterWaitingViewState.StateInquirySuccess -> {
                    // A successful inquiry opens the identify-information screen only when the
                    // view model allows it. It passes the navigation model that was last
                    // collected.
                    if (isAllowedToNavigateToIdentifyScreen){
                        goToIdentifyInformationScreen(neobankNavigationModel)
                    }
                }
                else -> {}
            }
        }
    }

    // The video step counts as loading only while the view state is VideoCompareLoading. Retrying
    // depends on the upload state. For VIDEO_UPLOADED it asks the view model for a new video
    // comparison. For IMAGE_UPLOADED it goes back to video capture. For any other state the tap
    // does nothing. videoErrorButtonTitle is a string resource id and is resolved here.
    WaitingAuthenticationScreen(
        currentStateIconId = currentStateIconId,
        currentStateTitleId = currentStateTitleId,
        isVideoLoading = uiState is NeoRegisterWaitingViewState.VideoCompareLoading,
        videoErrorMessage = videoStateErrorMessage,
        videoErrorButtonTitle = stringResource(videoErrorButtonTitle),
        onVideoTryAgain = {
            if (neobankNavigationModel.state == NeoRegisterAuthenticationState.VIDEO_UPLOADED)
                model.setStateEvent(NeoRegisterWaitingStateEvent.NeoRegisterVideoCompare)
            else if (neobankNavigationModel.state == NeoRegisterAuthenticationState.IMAGE_UPLOADED)
                goToVideoAuthenticationScreen(neobankNavigationModel)
        },
        isOkButtonLoading = shouldDisplayProgressBar,
        onOkButtonClick = model::fireStateEvent,
        shouldShowButton = shouldShowButton,
        buttonTitleId = buttonTitleId,
        stateList = stepsItem
    )
}

/**
 * Draws only what it is given and keeps no state of its own, so the route and the preview can both
 * drive it. The face-video error text, its button title and its retry action reach only the step
 * whose title matches the face-video step.
 */
@Composable
fun WaitingAuthenticationScreen(
    modifier: Modifier = Modifier,
    @DrawableRes currentStateIconId: Int,
    @StringRes currentStateTitleId: Int,
    isVideoLoading: Boolean,
    videoErrorMessage: String? = null,
    videoErrorButtonTitle: String? = null,
    isOkButtonLoading: Boolean,
    shouldShowButton: Boolean,
    @StringRes buttonTitleId: Int,
    stateList: List<NeobankRegistrationStepModel>,
    onVideoTryAgain: () -> Unit,
    onOkButtonClick: () -> Unit
){
    AppLayoutWithHeader(title = stringResource(id = R.string.register_customer_title), showBackButton = false) {
        // Vertical scrolling lets a long list of steps, plus the button, fit on small screens. It
        // sits inside the header layout, which has no back button.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = MobileBankPaddings.superLargePadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.height(MobileBankPaddings.superLargePadding))
            // The icon is tinted dim gray, so the drawable's own colours are replaced by that
            // tint.
            Image(
                modifier = Modifier.size(
                    width = NeobankDimensions.waitingIconWidth,
                    height = NeobankDimensions.waitingIconHeight
                ),
                painter = painterResource(currentStateIconId),
                contentDescription = stringResource(id = R.string.empty),
                colorFilter = ColorFilter.tint(MobileBankColors.dimGray)
            )
            // With maxLines set to Int.MAX_VALUE, a long state title wraps rather than being cut
            // off.
            TitleText(
                text = stringResource(currentStateTitleId),
                modifier = Modifier.padding(vertical = MobileBankPaddings.standardPadding),
                maxLines = Int.MAX_VALUE,
                style = typography.h6.copy(fontWeight = FontWeight.Medium)
            )
            // An empty list leaves only the icon and title above the optional button, as in the
            // preview.
            for (state in stateList){
                // Steps are matched by comparing titles. Only a step whose stepTitle equals the
                // CAPTURE_FACE_VIDEO title gets error and retry support. While the comparison is
                // loading, that step shows WAITING whatever its stored status is.
                if (state.stepTitle == NeobankRegistrationStep.CAPTURE_FACE_VIDEO.title){
                    JCAuthenticationItem(
                        stateTitle = state,
                        stateResult = if (isVideoLoading) NeobankRegistrationStepStatus.WAITING else state.status,
                        errorMessage = videoErrorMessage,
                        errorButtonTitle = videoErrorButtonTitle,
                        onErrorButtonClick = { onVideoTryAgain() }
                    )
                }else{
                    JCAuthenticationItem(
                        stateTitle = state,
                        stateResult = state.status
                    )
                }
                // The spacer follows every step, including the last, so the button sits one medium
                // padding below the list.
                Spacer(modifier = Modifier.height(MobileBankPaddings.mediumPadding))
            }
            // When the button is hidden, onOkButtonClick cannot be reached. The loading flag shows
            // the progress state on the button itself.
            if (shouldShowButton){
                LoginOkButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(buttonTitleId),
                    loading = isOkButtonLoading,
                    onClick = { onOkButtonClick() }
                )
            }
        }
    }
}

/**
 * The preview uses an empty step list with the button shown, so it renders only the header, icon,
 * title and continue button.
 */
@Preview
@Composable
private fun WaitingAuthenticationScreenPreview(){
    WaitingAuthenticationScreen(
        currentStateIconId = R.drawable.waiting_authentication,
        currentStateTitleId = R.string.register_customer_waiting_title,
        isVideoLoading = false,
        videoErrorMessage = null,
        videoErrorButtonTitle = null,
        isOkButtonLoading = false,
        shouldShowButton = true,
        buttonTitleId = R.string.cmd_continue,
        stateList = listOf(),
        onVideoTryAgain = {},
        onOkButtonClick = {}
    )
}
