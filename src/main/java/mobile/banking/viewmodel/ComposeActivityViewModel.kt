/*
 * Holds navigation state for a Compose-hosted activity: the start route, the last keyId taken from
 * a browser deep link, and an exit message read once from saved state. A deep link whose path
 * contains "/shaparak" emits its keyId query parameter and picks the start route from the path.
 * Otherwise, setDestination supplies the route.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ComposeActivityViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {

    private val _startDestination = MutableStateFlow("")
    val startDestination: StateFlow<String>
        get() = _startDestination

    /**
     * replay = 1 keeps the latest keyId, so a collector that subscribes after the deep link
     * arrives still receives it.
     */
    private val _keyId = MutableSharedFlow<String>(replay = 1)
    val keyId: SharedFlow<String>
        get() = _keyId

    var currentScreen: String = ""

    /**
     * remove() takes the message out of saved state, so it is not restored again after process
     * recreation; onExitMessageConsumed clears the in-memory copy.
     */
    private val _exitMessage = MutableStateFlow<String?>(
        savedStateHandle.remove("exitMessage")
    )
    val exitMessage: StateFlow<String?>
        get() = _exitMessage

    fun setDestination(composeRoute: String?) {
        composeRoute?.let {
            _startDestination.value = it
        }
    }

    fun handleNewIntentFromBrowser(data: Uri) {
        val path = data.path ?: ""
        if (path.contains("/shaparak")) {
            _keyId.tryEmit(parseDeepLinkUri(data, "keyId"))
            // "update" is tested first, so a path containing both words goes to EditSourceCard. A
            // path containing neither still emits keyId but leaves the start route unchanged.
            if (path.contains("update")) {
                _startDestination.value = "EditSourceCard"
            } else if (path.contains("insert")) {
                _startDestination.value = "CardOption"
            }
        }
    }

    private fun parseDeepLinkUri(uri: Uri, keyword: String): String {
        // A missing parameter becomes "", which is still emitted as the keyId.
        return uri.getQueryParameter(keyword) ?: ""
    }

    fun onExitMessageConsumed() {
        _exitMessage.value = null
    }

}
