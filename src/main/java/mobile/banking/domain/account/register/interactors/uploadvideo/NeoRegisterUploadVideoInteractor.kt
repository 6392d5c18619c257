/*
 * Uploads the recorded video file through neoRegisterFlow and wraps the bank's answer in
 * UploadVideoSuccess. An error comes as the bank's message with UploadVideoError, whose
 * errorResponse stays null because this path builds it with no arguments. Loading carries no view
 * state, and success shows no dialog.
 */
package mobile.banking.domain.account.register.interactors.uploadvideo

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoStateEvent
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoViewState
import mobile.banking.domain.state.DataState

class NeoRegisterUploadVideoInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    /**
     * The event's path goes to the repository as given.
     */
    operator fun invoke(stateEvent: NeoRegisterUploadVideoStateEvent.NeoRegisterUploadVideo): Flow<DataState<NeoRegisterUploadVideoViewState>> =
        neoRegisterFlow(
            application,
            { repository.uploadVideo(stateEvent.path) },
            error = NeoRegisterUploadVideoViewState.UploadVideoError(),
        ) { NeoRegisterUploadVideoViewState.UploadVideoSuccess(it) }
}
