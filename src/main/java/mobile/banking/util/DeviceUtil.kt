package mobile.banking.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

/**
 * What a login tells the bank of the device it comes from.
 */
object DeviceUtil {

    fun getDeviceName(context: Context): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * The last known position as "latitude,longitude"; empty without the location permission or
     * a fix.
     */
    fun getDeviceLocation(context: Context): String {
        try {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) return ""
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time } ?: return ""
            return "${location.latitude},${location.longitude}"
        } catch (e: Exception) {
            Log.e("getDeviceLocation", e.message)
            return ""
        }
    }
}
