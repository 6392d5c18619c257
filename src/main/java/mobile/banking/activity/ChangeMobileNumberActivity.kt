/*
 * Shows the mobile-number change flow in a navigation host inside its own layout, with a fixed
 * title and no OK command.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityChangeMobileNumberBinding
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class ChangeMobileNumberActivity : Hilt_ChangeMobileNumberActivity() {

    lateinit var binding: ActivityChangeMobileNumberBinding
    lateinit var navController: NavController

    override fun getActivityTitle(): String {
        return getString(R.string.changeMobile_changeMobileNumber)
    }

    override fun hasOkCommand() = false

    override fun initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile_number)
        // Raises the navigation host above its sibling views so its fragments draw over anything
        // overlapping it.
        binding.navHost.bringToFront()
        Util.setFont(binding.root as ViewGroup)
    }

}
