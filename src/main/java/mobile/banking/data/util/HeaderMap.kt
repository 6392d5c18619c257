/*
 * Builds a new header map on every call from fixed language and operating-system values, this
 * app's version name, the device's Android ID, the OS release and a fresh random request id, and
 * adds the session's access token when there is one.
 */
package mobile.banking.data.util

import android.content.Context
import android.os.Build
import java.util.UUID
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.session.SessionData

/**
 * The headers every REST call carries; Authorization once a login gave an access token.
 */
fun headerMap(context: Context): Map<String, String> {
    // versionName and the Android ID can both be null; orEmpty sends an empty value instead of
    // failing.
    val headers = mutableMapOf(
        ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
        ApiConstants.HEADER_APP_VERSION to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        ApiConstants.HEADER_DEVICE_ID to android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID).orEmpty(),
        ApiConstants.HEADER_REQUEST_ID to UUID.randomUUID().toString(),
        ApiConstants.HEADER_OS_VERSION to Build.VERSION.RELEASE,
        ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE,
    )
    // An empty token counts as no token, so the header is left out rather than sent blank.
    SessionData.getAccessToken()?.takeIf { it.isNotEmpty() }?.let { headers[ApiConstants.HEADER_AUTH] = it }
    return headers
}
