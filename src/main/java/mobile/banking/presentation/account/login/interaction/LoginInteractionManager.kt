package mobile.banking.presentation.account.login.interaction

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import mob.banking.android.R
import mobile.banking.entity.FingerprintSetting
import mobile.banking.presentation.account.login.navigation.DepositLoginScreens
import mobile.banking.util.PreferenceUtil

/**
 * What the login screen keeps between its visits: the saved username, first login, the change
 * log, the card services entry and the fingerprint login.
 */
class LoginInteractionManager(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
) {
    val defaultUsername: String
        get() = PreferenceUtil.getStringValue(KEY_SAVED_USERNAME, "")

    val loginHintText: AnnotatedString = AnnotatedString(application.getString(R.string.login_first_hint))

    val fingerprintVisibility: Boolean
        get() = FingerprintSetting.getInstance(false)?.isActivated == true

    /**
     * True after the screen has left for another, until it shows again with its fields reset.
     */
    val shouldResetLayoutAfterNavigation = MutableStateFlow(false)

    /**
     * The card services' password screen once they were used on this device; else null.
     */
    val cardServicesDestination: DepositLoginScreens?
        get() = if (PreferenceUtil.getBooleanValue("key_card_services_login_before")) DepositLoginScreens.CardPassword else null

    private var fingerprintPromptVisible = false

    fun isFromNeobankBusiness(): Boolean = savedStateHandle.get<Boolean>("neobankNavigateToLoginKey") ?: false

    fun isFirstLogin(): Boolean = !PreferenceUtil.getBooleanValue(KEY_LOGGED_IN_BEFORE)

    /**
     * The change log shows once per app version.
     */
    fun showChangeLog(): Boolean {
        val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty()
        if (PreferenceUtil.getStringValue(KEY_CHANGE_LOG_VERSION, "") == version) return false
        PreferenceUtil.setStringValue(KEY_CHANGE_LOG_VERSION, version)
        return !isFirstLogin()
    }

    fun isFingerPrintVisible(): Boolean = fingerprintPromptVisible

    fun dismissAuthenticationVisibility() {
        fingerprintPromptVisible = false
    }

    fun isFingerPrintDefaultLoginMethod(): Boolean =
        FingerprintSetting.getInstance(false)?.let { it.isActivated && it.isDefaultFingerprintLogin } == true

    /**
     * The fingerprint login hands the saved credentials on; it needs the fingerprint activation of
     * the settings, so until then it tells the user it is not available.
     */
    fun openFingerprintDialog(
        onFingerprintAuthenticated: (String, String) -> Unit,
        onError: (String?) -> Unit,
    ) {
        onError(application.getString(R.string.login_fingerprint_unavailable))
    }

    companion object {
        const val KEY_SAVED_USERNAME = "key_saved_username"
        const val KEY_LOGGED_IN_BEFORE = "key_deposit_login_before"
        private const val KEY_CHANGE_LOG_VERSION = "key_change_log_version"
    }
}
