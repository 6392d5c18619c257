/*
 * Hosts the cheque transfer chain inquiry in a navigation host and mirrors each destination's
 * label into the toolbar title. Setup runs in onCreate after the superclass call: the layout is
 * inflated, the host is brought to the front, and a destination listener is registered on the host
 * fragment's controller. No graph is set here, so navigation follows whatever the layout's host
 * declares.
 */
package mobile.banking.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityChequeTransferChainBinding
import mobile.banking.util.Util
import mobile.banking.util.Utils

@AndroidEntryPoint(GeneralActivity::class)
class ChequeTransferChainActivity : Hilt_ChequeTransferChainActivity() {

    lateinit var binding: ActivityChequeTransferChainBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_cheque_transfer_chain
        )
        setupNavigation()
        Util.setFont(binding.root as ViewGroup)
    }

    override fun getActivityTitle() = getString(R.string.transfer_chain_inquiry)

    private fun setupNavigation() {
        // Brings the host view above its siblings so its fragments draw over anything overlapping
        // it.
        binding.navHost.bringToFront()
        // The controller is taken from the host fragment declared in the layout, which must exist
        // once the content view is set.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navHost.id) as NavHostFragment
        onFragmentChangedListener(navHostFragment.navController)
    }

    private fun onFragmentChangedListener(navController: NavController) {
        Utils.addFragmentChangedListener(navController) {
            // The label is the one the navigation graph gives the destination.
            binding.toolbarChain.activityTitleTextview.text = it.label
        }
    }

    override fun hasOkCommand() = false
}
