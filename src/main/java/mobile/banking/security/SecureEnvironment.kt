package mobile.banking.security

import android.content.Context
import android.provider.Settings

import mobile.banking.enums.DeviceSecureState
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.RootUtil

/**
 * The device checks of the start screen's security gate. A failed check that the user accepted on
 * its alert screen ("pinAlertAccepted", "usbDebuggerAlertAccepted") counts as passed.
 */
object SecureEnvironment {

    fun isDeviceLockPassed(context: Context): Boolean =
        RootUtil.isDeviceScreenLocked(context) || PreferenceUtil.getBooleanValue("pinAlertAccepted")

    fun isUsbDebuggingPassed(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 0 ||
                PreferenceUtil.getBooleanValue("usbDebuggerAlertAccepted")

    fun isUsbDebuggerAndPinPassed(context: Context): Boolean =
        isDeviceLockPassed(context) && isUsbDebuggingPassed(context)

    fun shouldRedirectToAlertUsbDebuggerAndPinActivity(context: Context): Boolean =
        !isUsbDebuggerAndPinPassed(context)

    /**
     * The alert screen itself tells the lock and USB debugging cases apart.
     */
    fun getSecureState(isUsbDebuggerAndPinPassed: Boolean): DeviceSecureState =
        if (isUsbDebuggerAndPinPassed) DeviceSecureState.Secure else DeviceSecureState.UnlockedAndUSBDebuggerEnabled

    fun getSecureState(isRootPassed: Boolean, isUsbDebuggerAndPinPassed: Boolean): DeviceSecureState =
        if (!isRootPassed) DeviceSecureState.Rooted else getSecureState(isUsbDebuggerAndPinPassed)
}
