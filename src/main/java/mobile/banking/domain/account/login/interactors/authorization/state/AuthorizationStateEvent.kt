/*
 * The second factor's four requests, each run by one interactor in OTPInteractors: a core code,
 * which needs no input; a Shahkar code for a mobile number; and the verification of either, with
 * its request entity.
 */
package mobile.banking.domain.account.login.interactors.authorization.state

import mobile.banking.data.account.login.model.otp.VerifyCoreOTPRequestDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyShahkarOTPRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class AuthorizationStateEvent : StateEvent {
    data object RequestCoreOTPStateEvent : AuthorizationStateEvent()

    data class RequestShahkarOTPStateEvent(val mobileNumber: String) : AuthorizationStateEvent()

    data class VerifyCoreOTPStateEvent(val request: VerifyCoreOTPRequestDomainEntity) : AuthorizationStateEvent()

    data class VerifyShahkarOTPStateEvent(val request: VerifyShahkarOTPRequestDomainEntity) : AuthorizationStateEvent()
}
