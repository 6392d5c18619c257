/*
 * Activates a phone number from a form. The number first goes through viewModel.checkPolicy, and
 * any returned message is shown as an error. When no general user is logged in, activation goes by
 * SMS OTP, so the RECEIVE_SMS permission must be granted before viewModel.validatePhoneNumber
 * runs. If the permission was denied earlier and the system will no longer ask, a dialog sends the
 * user to the app's settings instead. When a general user is logged in, validation runs directly
 * without any permission step.
 */
package mobile.banking.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import mob.banking.android.R
import mob.banking.android.databinding.ActivityActivatePhoneWithShahkarBinding

import mobile.banking.interfaces.FragmentPermissionInterface
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.util.ValidationUtil
import mobile.banking.viewmodel.ActivatePhoneViewModel

class ShahkarActivateWithPhoneNumberActivity : GeneralActivity(), View.OnClickListener {

    private lateinit var binding: ActivityActivatePhoneWithShahkarBinding
    /**
     * Stays null when a general user is logged in, because the permission flow is then never used.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    private lateinit var viewModel: ActivatePhoneViewModel
    private val RECEIVE_SMS_PERMISSIONS = Manifest.permission.RECEIVE_SMS

    override fun getActivityTitle(): String {
        return getString(R.string.activation_Title)
    }

    override fun initForm() {
        super.initForm()
        viewModel = ViewModelProviders.of(this)[ActivatePhoneViewModel::class.java]
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_activate_phone_with_shahkar
        )
        // The permission launcher is registered here during form setup, before any click can need
        // it.
        if (!Util.isGeneralUserLoggedIn()) {//activation with sms-otp
            initialLauncher()
        }
        binding.activatePhoneConfirm.setOnClickListener(this)
    }

    private fun initialLauncher() {
        launcher = startPermissionRequest(object : FragmentPermissionInterface {
            override fun granted() {
                viewModel.validatePhoneNumber(binding.phoneNumber.text.toString())
            }

            // Records a denial so checkPermissionGranted can later tell a past refusal from a
            // first-ever request.
            override fun denied() {
                PreferenceUtil.setBooleanValue(
                    "isNotFirstTimeRequestPermission",
                    true
                )
            }
        })
    }

    /**
     * shouldShowRequestPermissionRationale returns false both before the first request and after a
     * permanent denial. The stored flag tells these two cases apart. Example: on the first click
     * the flag is unset, so the system prompt launches. After a denial with "don't ask again", the
     * rationale check is false and the flag is true, so the settings dialog opens instead.
     */
    private fun checkPermissionGranted() {
        if (hasPermissionsGranted())
            viewModel.validatePhoneNumber(binding.phoneNumber.text.toString())
        else
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, RECEIVE_SMS_PERMISSIONS)
                && PreferenceUtil.getBooleanValue("isNotFirstTimeRequestPermission")
            )
                openDialogGotoSettingApp()
            else
                launcher?.launch(RECEIVE_SMS_PERMISSIONS)

    }

    private fun hasPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, RECEIVE_SMS_PERMISSIONS) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * The contract reports one boolean for the single permission, which is routed to granted() or
     * denied().
     */
    private fun startPermissionRequest(listener: FragmentPermissionInterface): ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted)
                listener.granted()
            else listener.denied()
        }

    private fun openDialogGotoSettingApp() {
        // The positive button opens the app's details screen, where the permission can be turned
        // on by hand. Cancel only closes the dialog.
        Util.createAlertDialogBuilder(this)
            .setTitle(getString(R.string.alert_Alert))
            .setMessage(getString(R.string.message_after_permission_sms_deny))
            .setPositiveButton(
                getString(R.string.setting_Setting)
            ) { _: DialogInterface?, _: Int ->
                Utils.gotoDetailApplication(this)
            }.setNegativeButton(
                getString(R.string.cmd_Cancel)
            ) { _: DialogInterface?, _: Int -> }
            .show()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == binding.activatePhoneConfirm) {
            try {
                // A non-empty message from checkPolicy means the number is rejected, and no
                // validation request is sent.
                val error: String? = viewModel.checkPolicy(binding.phoneNumber.text.toString())
                if (ValidationUtil.hasValidValue(error))
                    showError(error)
                else {
                    if (!Util.isGeneralUserLoggedIn())//activation with sms-otp
                        checkPermissionGranted()
                    else //activation with mfa-otp
                        viewModel.validatePhoneNumber(binding.phoneNumber.text.toString())
                }

            } catch (e: Exception) {
                // Exceptions are only logged, so a failure here leaves the screen unchanged with
                // no message to the user.
                Log.e(
                    this.javaClass.simpleName + ":activatePhoneConfirm",
                    e.javaClass.name + ": " + e.message
                )
            }
        }
    }

    override fun hasOkCommand(): Boolean {
        return false
    }


}
