/*
 * Shared by the register steps whose model exposes a NeoRegisterInquiryViewState. It watches the
 * view state and the response message, forwards once an inquiry result arrives, and shows messages
 * with a dismiss that clears them.
 */
package mobile.banking.presentation.account.register.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mobile.banking.domain.account.register.interactors.common.state.NeoRegisterInquiryViewState
import mobile.banking.domain.state.StateEvent
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel

/**
 * A step the bank confirms: once it answered, the step's model (nextModel) goes on to onAction;
 * a refusal shows the bank's message.
 */
@Composable
fun <SE : StateEvent> NeoRegisterInquiryStep(
    model: BaseViewModel<NeoRegisterInquiryViewState, SE>,
    nextModel: () -> NeobankNavigationModel,
    onAction: (NeobankNavigationModel) -> Unit,
) {
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val message by model.responseStateMessage.collectAsStateWithLifecycle()

    LaunchedEffect(viewState) {
        // A null view state or a null inquiryResult forwards nothing.
        if (viewState?.inquiryResult != null) {
            onAction(nextModel())
            // Resetting to a new view state makes each result forward only once. Otherwise,
            // re-entering composition would forward it again.
            model.setViewState(model.initNewViewState())
        }
    }
    LoginResponseMessage(message) { model.clearStateMessage() }
}
