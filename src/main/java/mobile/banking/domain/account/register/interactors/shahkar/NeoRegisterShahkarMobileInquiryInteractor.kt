/*
 * Sends the mobile number and national code to the bank's Shahkar inquiry through neoRegisterFlow.
 * On success the view state marks the code as sent and keeps the returned value as its expiry
 * time. An error brings the bank's message without a view state, and loading carries none.
 */
package mobile.banking.domain.account.register.interactors.shahkar

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.shahkar.state.NeoRegisterShahkarMobileInquiryStateEvent
import mobile.banking.domain.account.register.interactors.shahkar.state.NeoRegisterShahkarMobileInquiryViewState

class NeoRegisterShahkarMobileInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterShahkarMobileInquiryStateEvent.NeoRegisterMobileRegisterInquiry) =
        neoRegisterFlow(application, { repository.mobileNumberInquiry(stateEvent.mobileNumber, stateEvent.nationalCode) }) {
            NeoRegisterShahkarMobileInquiryViewState(isSent = true, otpExpireTime = it)
        }
}
