/*
 * Carries the file path of the recorded video to NeoRegisterUploadVideoInteractor, which uploads
 * it.
 */
package mobile.banking.domain.account.register.interactors.uploadvideo.state

import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterUploadVideoStateEvent : StateEvent {
    /** path: the recorded video's file. */
    data class NeoRegisterUploadVideo(val path: String) : NeoRegisterUploadVideoStateEvent()
}
