/*
 * Hosts the digital cheque cashing flow in one navigation host. initForm binds the layout, builds
 * the navigation graph with a start page chosen from the launching intent, and then keeps the
 * shared header in step with each destination. getStateView picks the start destination and also
 * sets titleToolbar, which getActivityTitle later returns. Errors posted to the view model's
 * errorLiveData are shown through showError.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalChequeCashingBinding
import mobile.banking.enums.DigitalChequeCashingTarget
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeCashingViewModel
import androidx.navigation.NavController

@AndroidEntryPoint(GeneralActivity::class)
class DigitalChequeCashingActivity : Hilt_DigitalChequeCashingActivity() {

    lateinit var binding: ActivityDigitalChequeCashingBinding
    private lateinit var navController: NavController
    private val viewModel: DigitalChequeCashingViewModel by viewModels<DigitalChequeCashingViewModel>()
    private var titleToolbar: String = ""

    override fun initForm() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_digital_cheque_cashing)
        // Keeps the nav host drawn above its sibling views in the layout.
        binding.navHostDigitalChequeCashing.bringToFront()
        Util.setFont(binding.root as ViewGroup)
        // Must run before setFragmentChangedListener, which reads navController. If no fragment is
        // found under the host id, navController is never assigned.
        setupNavigation()
        setFragmentChangedListener()
        observeLiveData()
    }

    private fun observeLiveData() {
        viewModel.errorLiveData.observe(this) {
            showError(it)
        }
    }

    private fun setupNavigation()
    {
             supportFragmentManager.findFragmentById(binding.navHostDigitalChequeCashing.id)
                 ?.let {fragment ->
                     (fragment as NavHostFragment).navController.apply {
                         val navGraph =
                             navInflater.inflate(R.navigation.digital_cheque_cashing_nav)
                         // The start destination is set before the graph is assigned, because
                         // assigning a graph to a NavController navigates to its start
                         // destination.
                         navGraph.setStartDestination(getStateView())

                         graph = navGraph
                         navController = this
                     }
                 }
    }

    // Picks the start destination and toolbar title from the "cashingTarget" extra.
    private fun getStateView() : Int
    {
        // A missing extras bundle passes null to parseWithCode. Any result other than Inquiry
        // opens the basic-information page with the general cashing title.
        return when (DigitalChequeCashingTarget.parseWithCode(intent.extras?.getInt("cashingTarget"))) {
            DigitalChequeCashingTarget.Inquiry -> {
                titleToolbar = getString(R.string.digital_cheque_cashing_inquiry_title)
                R.id.digitalChequeInquiryCashingFragment
            }

            else -> {
                titleToolbar = getString(R.string.digital_cheque_cashing_title)
                R.id.digitalChequeCashingBasicInformationFragment
            }
        }
    }

    private fun setFragmentChangedListener() {
        Utils.addFragmentChangedListener(navController ) {
            binding.header.activityTitleTextview.text = it.label

            // The close icon stays hidden on every page. The share icon shows only on the inquiry
            // result and details pages.
            binding.header.closeImageView.isGone = true

            binding.header.shareImageView.isGone = !(it.id == R.id.digitalChequeCashingInquiryResultFragment ||
                    it.id == R.id.digitalChequeCashingDetailsFragment)
        }
    }

    override fun getActivityTitle(): String {
        return titleToolbar
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

}
