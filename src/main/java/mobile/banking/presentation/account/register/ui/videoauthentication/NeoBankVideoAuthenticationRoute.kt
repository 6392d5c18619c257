/*
 * Renders the face-video step of neobank registration as a Compose screen that hosts a fragment
 * inflated through view binding. The route collects the hint and recording flags from
 * VideoRouteViewModel and passes callbacks down to the screen. The screen subscribes once to the
 * hosted fragment's view-model LiveData. Upload results go through handleUploadVideoState, which
 * either navigates to the waiting screen or hides the fragment. Error messages are shown by the
 * composable, and the fragment's recording state flows back up so the info button can be blocked
 * while recording.
 */
package mobile.banking.presentation.account.register.ui.videoauthentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mob.banking.android.databinding.VideoAuthenticationHolderBinding
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ShowErrorMessage
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.presentation.account.register.composable.JCNeobankStepper
import mobile.banking.presentation.account.register.enums.NeobankRegistrationStep
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.theme.MobileBankWidgetSizes
import mobile.module.compose.util.clickableWithoutInteraction

@Composable
fun NeoBankVideoAuthenticationRoute(
    model: VideoRouteViewModel = hiltViewModel(),
    navigateToWaitingScreen: (NeobankNavigationModel, Boolean) -> Unit,
    onNavigateToHintDialog: () -> Unit,
) {
    val shouldShowTakeVideoHint by model.shouldShowTakeVideoHint.collectAsStateWithLifecycle()
    // The recording flag comes from the model and is updated only by the fragment's
    // isVideoRecording observer, through onVideoRecordingStateChanged.
    val isRecording by model.isVideoRecording.collectAsStateWithLifecycle()

    // onInfoClicked does nothing while recording, so the hint dialog cannot interrupt a capture in
    // progress.
    NeoBankVideoAuthenticationScreen(
        model = model.neoNavigationModel,
        onInfoClicked = { if (!isRecording) onNavigateToHintDialog() },
        onVideoRecordingStateChanged = model::onVideoRecordingStateChanged,
        navigateToWaitingScreen = navigateToWaitingScreen
    )

    // The dialog is opened directly from composition, not from an effect. The model is told to
    // disable the hint straight after, but any recomposition that runs while the collected flag is
    // still true opens it again.
    if (shouldShowTakeVideoHint) {
        onNavigateToHintDialog()
        model.disableShouldShowHint()
    }
}

@Composable
private fun NeoBankVideoAuthenticationScreen(
    model: NeobankNavigationModel,
    onInfoClicked: () -> Unit,
    onVideoRecordingStateChanged: (isRecording: Boolean) -> Unit,
    navigateToWaitingScreen: (NeobankNavigationModel, Boolean) -> Unit,
) {

    // Holds at most one pending error, written by the fragment's stateMessageEvent observer from
    // outside composition.
    var errorResponse by remember { mutableStateOf<Response?>(null) }
    // A plain remembered one-slot array rather than Compose state, so storing the fragment here
    // never triggers a recomposition.
    val observedFragment = remember { arrayOfNulls<NeoBankVideoAuthenticationFragment>(1) }

    // The error is emitted and then cleared in the same pass. The following recomposition
    // therefore drops ShowErrorMessage, and each error reaches it in one pass only.
    errorResponse?.let {
        ShowErrorMessage(
            uiComponentType = it.uiComponentType,
            message = it.message
        )
        errorResponse = null
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.register_customer_title),
        rightToolBarImageContent = {
            Image(
                painter = painterResource(R.drawable.info),
                contentDescription = stringResource(R.string.capture_video_hint),
                modifier = Modifier
                    .size(MobileBankWidgetSizes.infoToolbarIconSize)
                    .clickableWithoutInteraction { onInfoClicked() },
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.main_Banner_Color_Normal)
                ),
            )
        },
    ) {
        // A null customerExist is treated as false, and the highlighted step is always
        // CAPTURE_FACE_VIDEO.
        JCNeobankStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MobileBankPaddings.standardPadding),
            customerExist = (model.customerExist == true),
            currentIndex = NeobankRegistrationStep.CAPTURE_FACE_VIDEO.id
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The factory inflates the holder layout, and update looks up the fragment placed in
            // its videoAuthenticationContainer.
            AndroidViewBinding(
                factory = VideoAuthenticationHolderBinding::inflate,
                modifier = Modifier
                    .padding(vertical = MobileBankPaddings.standardPadding)
                    .weight(1f),
                update = {
                    with(videoAuthenticationContainer.getFragment<NeoBankVideoAuthenticationFragment>()) {
                        // update runs on every recomposition. This identity check keeps observers
                        // from piling up on the same fragment, while a new fragment instance gets
                        // a fresh set.
                        if (observedFragment[0] === this) return@with
                        observedFragment[0] = this
                        // Observers are registered once per fragment and run on the fragment's
                        // lifecycle.
                        viewModel.uploadVideoViewState.observe(this) {
                            // Null emissions are skipped without clearing the state message.
                            if (it == null) return@observe

                            when (it) {
                                is NeoRegisterUploadVideoViewState.UploadVideoError -> {
                                    // On error, the raw state string in the error response is
                                    // parsed into the enum, and its message is forwarded for the
                                    // waiting screen.
                                    val state = NeoRegisterAuthenticationState.parse(
                                        it.errorResponse?.state
                                    )
                                    handleUploadVideoState(
                                        state = state,
                                        errorMessage = it.errorResponse?.errorMessage,
                                        navigateToWaitingScreen = navigateToWaitingScreen,
                                        neobankNavigationModel = model,
                                        videoAuthenticationFragment = this
                                    )
                                }

                                is NeoRegisterUploadVideoViewState.UploadVideoSuccess -> {
                                    // On success the inquiry result already carries a typed state,
                                    // so no message is passed along.
                                    val state =
                                        it.neoBankRegisterInquiryResult?.state
                                    handleUploadVideoState(
                                        state = state,
                                        errorMessage = null,
                                        navigateToWaitingScreen = navigateToWaitingScreen,
                                        neobankNavigationModel = model,
                                        videoAuthenticationFragment = this
                                    )
                                }

                                NeoRegisterUploadVideoViewState.None -> {}
                            }
                            // Runs after every non-null upload state, None included.
                            viewModel.clearStateMessage()
                        }
                        viewModel.stateMessageEvent.observe(this) {
                            if (it == null) return@observe
                            // Only Error-type messages reach the screen, and they also hide the
                            // fragment. Any other message type is just cleared.
                            if (it.response?.messageType == MessageType.Error) {
                                errorResponse = it.response
                                changeVisibility(false)
                            }
                            viewModel.clearStateMessage()
                        }
                        // Forwards each recording change to the route's model, which feeds the
                        // isRecording flag used to gate the info button.
                        viewModel.isVideoRecording
                            .observe(this) {
                                onVideoRecordingStateChanged(it)
                            }
                    }
                }
            )
        }
    }
}

/**
 * Maps an upload outcome to navigation and visibility. VIDEO_UPLOADED navigates with the state,
 * the error message and a true flag. WAITING_FOR_VIDEO_CONFIRMATION navigates with the state only
 * and a false flag. IMAGE_UPLOADED, null and any other state do not navigate.
 */
private fun handleUploadVideoState(
    state: NeoRegisterAuthenticationState?,
    errorMessage: String?,
    navigateToWaitingScreen: (NeobankNavigationModel, Boolean) -> Unit,
    neobankNavigationModel: NeobankNavigationModel,
    videoAuthenticationFragment: NeoBankVideoAuthenticationFragment,
) {
    when (state) {
        NeoRegisterAuthenticationState.VIDEO_UPLOADED -> {
            navigateToWaitingScreen(
                neobankNavigationModel
                    .copy(state = state, resultMessage = errorMessage),
                true
            )
        }

        NeoRegisterAuthenticationState.IMAGE_UPLOADED -> videoAuthenticationFragment.changeVisibility(
            false
        )

        NeoRegisterAuthenticationState.WAITING_FOR_VIDEO_CONFIRMATION -> {
            navigateToWaitingScreen(
                neobankNavigationModel
                    .copy(state = state),
                false
            )
        }

        else -> {}
    }
    // Runs for every outcome, so the fragment is hidden in all cases. For example, a success whose
    // state is null does not navigate and only ends here. IMAGE_UPLOADED reaches this call after
    // already hiding the fragment in its branch.
    videoAuthenticationFragment.changeVisibility(false)
}

/**
 * The preview passes a default NeobankNavigationModel and no-op callbacks, so no view model is
 * needed to render it.
 */
@Preview
@Composable
private fun NeoBankVideoAuthenticationScreenPreview() {
    NeoBankVideoAuthenticationScreen(
        model = NeobankNavigationModel(),
        onInfoClicked = {},
        onVideoRecordingStateChanged = {},
        navigateToWaitingScreen = { _, _ -> }
    )
}
