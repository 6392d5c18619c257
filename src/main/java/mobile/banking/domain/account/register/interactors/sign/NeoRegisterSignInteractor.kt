/*
 * Checks that a signature exists, then asks the bank for the person's details for the preview. A
 * null signature ends the flow with one error and an empty view state, with no loading and no call
 * to the bank. Otherwise personInquiry runs through neoRegisterFlow with no arguments, so the
 * bitmap itself is not sent from here. The details come back in the view state with a success
 * dialog.
 */
package mobile.banking.domain.account.register.interactors.sign

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mob.banking.android.R
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.sign.state.NeoRegisterSignStateEvent
import mobile.banking.domain.account.register.interactors.sign.state.NeoRegisterSignViewState
import mobile.banking.domain.state.DataState

/** With a signature given, the person's details are asked of the civil registry for the preview. */
class NeoRegisterSignInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterSignStateEvent.NeoRegisterPersonInquiry): Flow<DataState<NeoRegisterSignViewState>> =
        if (stateEvent.signature == null)
            flow { emit(DataState.error(application.getString(R.string.register_customer_sign_empty_error), NeoRegisterSignViewState())) }
        else
            neoRegisterFlow(application, successMessage = true, call = { repository.personInquiry() }) { NeoRegisterSignViewState(it) }
}
