/*
 * Asks the bank about the national card serial the user entered, as one registration step through
 * neoRegisterFlow. The serial goes to the repository as given, and the answer is wrapped in the
 * shared inquiry view state. Loading and error carry no view state, and success shows no dialog.
 */
package mobile.banking.domain.account.register.interactors.nationalcardserial

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.common.state.NeoRegisterInquiryViewState
import mobile.banking.domain.account.register.interactors.nationalcardserial.state.NeoRegisterNationalCardSerialInquiryStateEvent

class NeoRegisterNationalCardSerialInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterNationalCardSerialInquiryStateEvent.NeoRegisterNationalCardSerialInquiry) =
        neoRegisterFlow(application, { repository.cardSerialInquiry(stateEvent.cardSerial) }) { NeoRegisterInquiryViewState(it) }
}
