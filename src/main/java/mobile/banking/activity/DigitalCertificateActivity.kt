/*
 * Hosts the digital certificate screens inside a navigation host fragment. initForm calls
 * getContent, inflates the data-binding layout, applies the app font, and then takes the
 * NavController from the host fragment. The activity has no OK command.
 */
package mobile.banking.activity

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalCertificateBinding

import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class DigitalCertificateActivity : Hilt_DigitalCertificateActivity() {
    lateinit var binding: ActivityDigitalCertificateBinding
    private lateinit var navController: NavController
    var type: Int = 0

    override fun initForm() {
        getContent()
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_digital_certificate)
        Util.setFont(binding.root as ViewGroup)
        // The cast is to a nullable type, so a missing host fragment gives null. initForm then
        // returns early and navController stays uninitialized.
        val navHostFragment =  supportFragmentManager.findFragmentById(R.id.navHostDigitalCertificate) as NavHostFragment?
        navController = navHostFragment?.navController ?: return
    }

    fun getContent() {
    }

    override fun getActivityTitle(): String {
        return getString(R.string.my_digital_certificate_title)
    }
    /**
     * Returning false tells the base activity this screen has no OK command.
     */
    override fun hasOkCommand(): Boolean {
        return false
    }
}
