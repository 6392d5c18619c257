/*
 * Asks the bank about the entered birth date as one registration step through neoRegisterFlow, and
 * wraps the answer in the shared inquiry view state. Loading and error carry no view state, and
 * success shows no dialog.
 */
package mobile.banking.domain.account.register.interactors.birthdate

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.birthdate.state.NeoRegisterBirthDateInquiryStateEvent
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.common.state.NeoRegisterInquiryViewState

class NeoRegisterBirthDateInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    /**
     * The event's date string goes to the repository as given.
     */
    operator fun invoke(stateEvent: NeoRegisterBirthDateInquiryStateEvent.NeoRegisterInquiryBirthday) =
        neoRegisterFlow(application, { repository.birthDateInquiry(stateEvent.birthDate) }) { NeoRegisterInquiryViewState(it) }
}
