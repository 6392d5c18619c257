/*
 * Drives the video authentication upload. fireStateEvent wraps a file path in an upload event, and
 * setStateEvent hands it to the upload interactor via the base launchJob. Results return through
 * handleNewData into the view state, which is exposed as LiveData together with the base's
 * response messages. A separate recording flag lets the UI track whether capture is in progress.
 */
package mobile.banking.presentation.account.register.ui.videoauthentication

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import mobile.banking.domain.account.register.interactors.uploadvideo.NeoRegisterUploadVideoInteractor
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoStateEvent
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoStateEvent.NeoRegisterUploadVideo
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoViewState
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class NeobankVideoViewModel @Inject constructor(
    application: Application,
    val uploadVideoInteractor: NeoRegisterUploadVideoInteractor
) : BaseViewModel<NeoRegisterUploadVideoViewState, NeoRegisterUploadVideoStateEvent>(application) {

    /**
     * Written with postValue, so setIsVideoRecording can be called from any thread; observers get
     * the value later on the main thread.
     */
    private val _isVideoRecording = MutableLiveData(false)
    val isVideoRecording = _isVideoRecording as LiveData<Boolean>


    /**
     * asLiveData builds a new LiveData on every read. Observe a single instance rather than
     * reading this repeatedly. (Named apart from the base's viewState flow, which it wraps.)
     */
    val uploadVideoViewState: LiveData<NeoRegisterUploadVideoViewState?>
        get() = getViewState().asLiveData()
    /**
     * Built once at construction, unlike uploadVideoViewState, so every read returns the same
     * LiveData.
     */
    val stateMessageEvent = responseStateMessage.asLiveData() as LiveData<ResponseStateMessage>



    override fun handleNewData(data: NeoRegisterUploadVideoViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: NeoRegisterUploadVideoStateEvent) {
        // Other event types are ignored and start no job.
        if (stateEvent is NeoRegisterUploadVideo) {
            val responseFlow = uploadVideoInteractor.invoke(stateEvent)
            launchJob(stateEvent, responseFlow)
        }
    }

    /**
     * The view state starts as None until an upload response arrives.
     */
    override fun initNewViewState(): NeoRegisterUploadVideoViewState = NeoRegisterUploadVideoViewState.None



    fun fireStateEvent(path: String) {
        setStateEvent(NeoRegisterUploadVideo(path))
    }

    fun setIsVideoRecording(isVideoRecording: Boolean) {
        _isVideoRecording.postValue(isVideoRecording)
    }
}
