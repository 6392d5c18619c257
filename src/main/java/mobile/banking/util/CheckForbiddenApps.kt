package mobile.banking.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Looks for remote-control apps, which could let another person see or drive the bank's screens.
 */
object CheckForbiddenApps {

    private val forbiddenPackages = listOf(
        "com.teamviewer.quicksupport.market",
        "com.teamviewer.teamviewer.market.mobile",
        "com.anydesk.anydeskandroid",
    )

    /** The forbidden apps found on the device by the last check. */
    val installedForbiddenApps = ArrayList<String>()

    fun checkInstalledApps(context: Context) {
        installedForbiddenApps.clear()
        for (packageName in forbiddenPackages) {
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                installedForbiddenApps.add(packageName)
                Log.i("CheckForbiddenApps", "installed: $packageName")
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed
            }
        }
    }
}
