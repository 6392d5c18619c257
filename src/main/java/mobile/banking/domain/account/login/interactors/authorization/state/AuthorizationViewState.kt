package mobile.banking.domain.account.login.interactors.authorization.state

import mobile.banking.data.account.login.model.otp.CallOTPResponseDomainEntity
import mobile.banking.domain.state.ViewState

/**
 * The second factor's steps: sending a code (a critical error ends the attempt, a normal one may
 * be retried) and verifying it.
 */
sealed class AuthorizationViewState : ViewState {
    data object None : AuthorizationViewState()

    data object RequestOTPLoading : AuthorizationViewState()

    data object RequestOTPNormalError : AuthorizationViewState()

    data object RequestOTPCriticalError : AuthorizationViewState()

    data class RequestCoreOTPSuccess(val callCoreOTPResponseDomainEntity: CallOTPResponseDomainEntity) : AuthorizationViewState()

    data class RequestShahkarOTPSuccess(val callShahkarOTPResponseDomainEntity: CallOTPResponseDomainEntity) : AuthorizationViewState()

    data object VerifyOTPLoading : AuthorizationViewState()

    data object VerifyOTPError : AuthorizationViewState()

    data object VerifyCoreOTPSuccess : AuthorizationViewState()

    data object VerifyShahkarOTPSuccess : AuthorizationViewState()
}
