/*
 * Shows a warning screen when the device has no screen lock, has USB debugging on, or both, and
 * records that the user acknowledged it. initForm runs the SecureEnvironment checks, builds one
 * alert string, picks a DeviceSecureState and adds the text to the layout as a new view. onClick
 * later reads that state to decide which acceptance flags to store in preferences before opening
 * StartActivity. deviceSecureState is shared by the two methods, so initForm must assign it before
 * the OK button is used.
 */
package mobile.banking.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import mob.banking.android.R

import mobile.banking.enums.DeviceSecureState
import mobile.banking.security.SecureEnvironment
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils

class AlertUsbDebuggerAndPinActivity : BaseSafeEnvironmentActivity(), View.OnClickListener {

    private lateinit var imageViewClose: ImageView
    private lateinit var okCommand: Button
    private lateinit var alertTextView: TextView
    private lateinit var extraAlertLinearLayout: LinearLayout
    /**
     * Assigned by the branch in initForm and read by onClick to pick which preference flags to
     * set.
     */
    private lateinit var deviceSecureState: DeviceSecureState

    override fun initForm() {
        super.initForm()
        try {
            setContentView(R.layout.activity_base_safe_environment)

            okCommand = findViewById(R.id.okButton)
            imageViewClose = findViewById(R.id.image_close)
            okCommand.setOnClickListener(this)
            extraAlertLinearLayout = findViewById(R.id.extra_title_layout)

            var alert = StringBuilder()

            alert
                .append(getString(R.string.secure_environment_alert))
                .append("\n")

            // The branches are tested in order: both checks failing first, then a missing lock
            // alone. The last branch is reached whenever the lock check passes, and it adds the
            // USB debugging texts without testing USB debugging again.
            if (!SecureEnvironment.isDeviceLockPassed(this) && !SecureEnvironment.isUsbDebuggingPassed(
                    GeneralActivity.lastActivity
                )
            ) {
                alert
                    .append(getString(R.string.secure_environment_pin_alert))
                    .append("\n")
                    .append(getString(R.string.secure_environment_usb_debugging_alert))
                    .append("\n")
                    .append(getString(R.string.secure_environment_usb_debugging_alert_en))
                deviceSecureState = DeviceSecureState.UnlockedAndUSBDebuggerEnabled
            } else if (!SecureEnvironment.isDeviceLockPassed(this)) {
                alert.append(getString(R.string.secure_environment_pin_alert))
                deviceSecureState = DeviceSecureState.Unlocked
            } else {
                alert
                    .append(getString(R.string.secure_environment_usb_debugging_alert))
                    .append("\n")
                    .append(getString(R.string.secure_environment_usb_debugging_alert_en))
                deviceSecureState = DeviceSecureState.USBDebuggerEnabled
            }

            imageViewClose.visibility = View.GONE

            alert.toString().let {
                addAlertTextView(it)
            }

            Util.setTypeface(extraAlertLinearLayout)
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + " :initForm", e.javaClass.name + ": " + e.message)
        }
    }

    /**
     * Creates the text view with GeneralActivity.lastActivity as context rather than this
     * activity. It styles the text gray, 14sp and right-aligned, then appends it to the
     * extra-title layout. Errors are only logged.
     */
    private fun addAlertTextView(alert: String?) {
        try {
            alertTextView = Utils.createDynamicTextView(GeneralActivity.lastActivity)
            alertTextView.text = alert

            alertTextView.setTextColor(
                ContextCompat.getColor(
                    GeneralActivity.lastActivity,
                    R.color.Gray
                )
            )
            alertTextView.textSize = 14f
            alertTextView.gravity = Gravity.RIGHT

            extraAlertLinearLayout.addView(alertTextView)

        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + " :addAlertTextView", e.javaClass.name + ": " + e.message)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == okCommand) {
            // Each flag matches one failed check, and the combined state sets both keys. For
            // example, a device with no lock and USB debugging on stores true under both
            // pinAlertAccepted and usbDebuggerAlertAccepted.
            when (deviceSecureState) {
                DeviceSecureState.Unlocked -> PreferenceUtil.setBooleanValue("pinAlertAccepted", true)
                DeviceSecureState.USBDebuggerEnabled -> PreferenceUtil.setBooleanValue("usbDebuggerAlertAccepted", true)
                DeviceSecureState.UnlockedAndUSBDebuggerEnabled -> {
                    PreferenceUtil.setBooleanValue("pinAlertAccepted", true)
                    PreferenceUtil.setBooleanValue("usbDebuggerAlertAccepted", true)
                }
                else -> {}
            }
            // StartActivity is started on every OK click, whatever the state; this activity is not
            // finished here.
            startActivity(Intent(this, StartActivity::class.java))
        }
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun checkSessionNull() = false

    override fun checkExpiration() = false
}
