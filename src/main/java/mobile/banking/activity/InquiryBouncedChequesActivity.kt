/*
 * Shows the bounced cheques inquiry flow in a navigation host under a back header whose title
 * tracks the current screen. initForm runs the base setup, binds the layout, then wires
 * navigation. Navigation reads the host id from the binding, so it must follow setContentView.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityInquiryBouncedChequesBinding
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils

@AndroidEntryPoint(GeneralActivity::class)
class InquiryBouncedChequesActivity : Hilt_InquiryBouncedChequesActivity() {
    lateinit var navController: NavController
    lateinit var binding: ActivityInquiryBouncedChequesBinding
    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun getActivityTitle() = getString(R.string.bouncedChequeList)

    override fun initForm() {
        super.initForm()

        try {

            binding = DataBindingUtil.setContentView(
                this, R.layout.activity_inquiry_bounced_cheques
            )

            // Moves the navigation host to the top of its parent's child order so it draws above
            // overlapping siblings.
            binding.navHost.bringToFront()

            binding.viewHeaderWithBack.rightImageView.visibility = View.GONE
            setupNavigation()

            Util.setFont(binding.root as ViewGroup)

        } catch (e: java.lang.Exception) {
            Log.e(null, e.message)
        }

    }

    private fun setupNavigation() {
        val fragment =
            supportFragmentManager.findFragmentById(binding.navHost.id) as NavHostFragment
        // Kept in a field; reading it before initForm reaches this line throws
        // UninitializedPropertyAccessException.
        navController = fragment.navController

        onFragmentChangedListener(navController)
    }

    // Shows the current destination's label as the header title
    private fun onFragmentChangedListener(navController: NavController) {
        Utils.addFragmentChangedListener(navController) {
            // A destination without a label yields null here, which TextView shows as empty text.
            binding.viewHeaderWithBack.activityTitleTextview.text=it.label
        }
    }

}
