/*
 * Backs the screen where the user chooses how to authorize login, and reports which options the
 * device supports. It holds the navigation model recovered from saved state. fireStateEvent sends
 * a core OTP request through setStateEvent, which passes the interactor's flow to launchJob.
 * handleNewData publishes incoming view state and, on success, stamps the held navigation model
 * with the core self-authentication purpose so it travels onward. The hint text is built once,
 * from the mobile number, when the view model is created.
 */
package mobile.banking.presentation.account.login.ui.authorization_type

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.authorization.interactors.RequestCoreOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationStateEvent
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.domain.state.DataState
import mobile.banking.enums.AuthenticationPurpose
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.PlayServicesUtil
import mobile.module.compose.theme.MobileBankColors

@HiltViewModel
class AuthorizationTypeViewModel @Inject constructor(
    private val application: Application,
    savedInstanceHandle: SavedStateHandle,
    private val requestCoreOTPInteractor: RequestCoreOTPInteractor
) : BaseViewModel<AuthorizationViewState, AuthorizationStateEvent>(application) {

    /**
     * Falls back to an empty model when nothing is stored under the key, so every field, including
     * mobileNumber, may be null afterwards.
     */
    val loginNavigationModel =
        savedInstanceHandle.get<DepositLoginNavigationModel>("depositLoginNavigationKey")
            ?: DepositLoginNavigationModel()

    fun hasGooglePlayServices(): Boolean = PlayServicesUtil.isGooglePlayServicesAvailable(application, 20)

    fun hasSmsPermission(): Boolean =
        application.checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED

    val hasMatchingSimCard = true

    var hasShahkarAuthentication = false
        private set

    /**
     * Evaluated at construction, so it uses loginNavigationModel as it is at that moment. It must
     * stay declared after that property, because Kotlin initializes properties in declaration
     * order.
     */
    val authenticationHintText: AnnotatedString = buildAnnotatedString {
        val message = application.getString(
            R.string.loginAuthenticationMessageWithPhoneNumberPlaceHolder,
            loginNavigationModel.mobileNumber.toString()
        )
        append(text = message)
        // Emphasizes the quoted mobile number
        addStyle(
            style = SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold,
            ),
            start = message.indexOf('”'),
            end = message.lastIndexOf('“') + (loginNavigationModel.mobileNumber?.length ?: 0) + 1
        )
        // Hides the first 'a' character
        addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Medium,
                color = Color.Transparent,
            ),
            start = message.indexOf('a'),
            end = message.indexOf('a') + 1
        )
    }

    override fun handleNewData(data: AuthorizationViewState) {
        setViewState(data)
        // Mutates the same model instance taken from saved state rather than making a copy, so
        // anything already holding that instance sees the new purpose.
        if (data is AuthorizationViewState.RequestCoreOTPSuccess)
            loginNavigationModel.authenticationPurpose = AuthenticationPurpose.CoreSelfAuthentication
    }

    override fun setStateEvent(stateEvent: AuthorizationStateEvent) {
        // Only the core OTP event starts work; any other event is ignored.
        if (stateEvent is AuthorizationStateEvent.RequestCoreOTPStateEvent) {
            val flow: Flow<DataState<AuthorizationViewState>> =
                requestCoreOTPInteractor.executeOTPServiceCall(stateEvent)
            launchJob(stateEvent, flow)
        }
    }

    /**
     * Starts the screen in the None state, before any request has run.
     */
    override fun initNewViewState(): AuthorizationViewState = AuthorizationViewState.None

    fun fireStateEvent() {
        setStateEvent(AuthorizationStateEvent.RequestCoreOTPStateEvent)
    }
}
