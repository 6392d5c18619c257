/*
 * Holds route-level state for the video step. It holds the navigation model restored from saved
 * state, whether the take-video hint should still show, and whether recording is active. The hint
 * flag starts from a stored preference and is turned off persistently by disableShouldShowHint.
 */
package mobile.banking.presentation.account.register.ui.videoauthentication

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.util.PreferenceUtil

@HiltViewModel
class VideoRouteViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) : AndroidViewModel(application) {

    /**
     * Read once at construction and never reassigned here.
     */
    val neoNavigationModel = savedStateHandle.get<NeobankNavigationModel>("neobankNavigationKey") ?: NeobankNavigationModel()

    /**
     * Read synchronously at construction and defaults to true when no preference has been stored.
     */
    private val _shouldShowTakeVideoHint =
        MutableStateFlow(PreferenceUtil.getBooleanValue("neoBankShouldShowTakeVideoHint", true))
    val shouldShowTakeVideoHint = _shouldShowTakeVideoHint.asStateFlow()

    private val _isVideoRecording = MutableStateFlow<Boolean>(false)
    val isVideoRecording = _isVideoRecording.asStateFlow()

    fun disableShouldShowHint() {
        // The preference is written on the IO dispatcher first, so the flow turns false only after
        // the write; later instances then start with false.
        viewModelScope.launch(ioDispatcher) {
            PreferenceUtil.setBooleanValue("neoBankShouldShowTakeVideoHint", false)
            _shouldShowTakeVideoHint.emit(false)
        }
    }

    fun onVideoRecordingStateChanged(isVideoRecording: Boolean) {
        _isVideoRecording.value = isVideoRecording
    }
}
