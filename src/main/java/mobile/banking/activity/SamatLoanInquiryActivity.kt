/*
 * Hosts the Samat loan inquiry screens: it inflates the layout, applies the app font to the whole
 * view tree and keeps the navigation host's controller.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivitySamatLoanInquiryBinding
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class SamatLoanInquiryActivity : Hilt_SamatLoanInquiryActivity() {

    lateinit var binding: ActivitySamatLoanInquiryBinding
    private var navController: NavController? = null

    override fun getActivityTitle(): String {
        return getString(R.string.loan_samat_title)
    }

    override fun initForm() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_samat_loan_inquiry)

        with(binding) {
            Util.setFont(root as ViewGroup)
        }

        // When no host fragment is found, the method returns early and navController stays null.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostSamatLoan) as NavHostFragment?
                ?: return

        val navigation = navHostFragment.navController

        navController = navigation

    }

    /**
     * Always false for this activity.
     */
    override fun hasOkCommand(): Boolean {
        return false
    }
}
