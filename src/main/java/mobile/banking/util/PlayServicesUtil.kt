package mobile.banking.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesUtil {

    /**
     * True when Google Play services of at least minApkVersion are installed and usable (the SMS
     * retriever needs them).
     */
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        Log.e("isGooglePlayServicesAvailable", e.message)
        false
    }
}
