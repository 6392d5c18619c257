/*
 * Hosts the digital cheque revoke flow inside a navigation host. The `revokeType` intent extra
 * picks the start screen: the revoke request search or the revoke state inquiry. Toolbar text and
 * share-icon visibility then follow each destination. `initForm` must bind the layout before the
 * graph is set up, and set up the graph before the destination listener, because both steps read
 * lateinit fields. Errors from the view model are shown on screen once `setupForm` runs.
 */
package mobile.banking.activity

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalChequeRevokeBinding
import mobile.banking.util.Log
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeRevokeViewModel

@AndroidEntryPoint(GeneralActivity::class)
class DigitalChequeRevokeActivity : Hilt_DigitalChequeRevokeActivity() {

    private val viewModel: DigitalChequeRevokeViewModel by viewModels()

    lateinit var binding: ActivityDigitalChequeRevokeBinding
    lateinit var navController: NavController

    /**
     * This stays empty unless a `revokeType` extra is present.
     */
    var titleToolbar = ""

    override fun initForm() {
        super.initForm()

        // `binding` must be assigned here, because `setNavigationGraph` reads `revokeNavHost` from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_cheque_revoke)

        binding.agentToolbar.rightImageView.setImageResource(R.drawable.share)

        setNavigationGraph()

        // This runs after `setNavigationGraph`, because it reads the lateinit `navController` that
        // the graph setup assigns.
        onFragmentChangedListener()
    }

    private fun setNavigationGraph() {
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(binding.revokeNavHost.id) as NavHostFragment
            navController = navHostFragment.navController
            val inflater = navController.navInflater
            val graph = inflater.inflate(R.navigation.digital_cheque_revoke_nav)

            // Without this extra, no graph is assigned here and the title stays empty.
            if (intent.hasExtra("revokeType")) {
                // `RevokeCheque` opens the search screen. Any other value, including null, opens
                // the state inquiry.
                val fragment = when (intent.getStringExtra("revokeType")) {
                    "RevokeCheque" -> {
                        titleToolbar = getString(R.string.digital_cheque_revoke_request)
                        R.id.searchSayadIdFragment
                    }

                    else -> {
                        titleToolbar = getString(R.string.digital_cheque_revoke_state_inquiry)
                        R.id.inquiryDigitalChequeRevokeFragment
                    }
                }
                // The start destination is set before the graph is attached, because attaching the
                // graph navigates to its start destination.
                graph.setStartDestination(fragment)
                navController.graph = graph
            }
        } catch (exception: Exception) {
            // A failed cast or inflate is only logged, and the form stays open.
            Log.e(javaClass.simpleName, exception.message)
        }
    }

    private fun onFragmentChangedListener() {
        Utils.addFragmentChangedListener(navController) { navDestination ->
            binding.run {
                agentToolbar.run {
                    // Share icon is shown only on the detail screens
                    rightImageView.visibility =
                        if (navDestination.id != R.id.detailStateDigitalChequeRevokeFragment && navDestination.id != R.id.detailDigitalChequeFragment) View.GONE else View.VISIBLE
                    // The label of each destination replaces the title on every navigation.
                    activityTitleTextview.text = navDestination.label
                }
            }
        }
    }

    override fun setupForm() {
        super.setupForm()
        try {
            // The observer is bound to this activity's lifecycle, so errors only arrive while it
            // is active.
            viewModel.errorLiveData.observe(this) { errorError ->
                showError(errorError)
            }
        } catch (exception: Exception) {
            Log.e(javaClass.simpleName, exception.message)
        }
    }

    override fun getActivityTitle(): String = titleToolbar

    /**
     * This form has no OK command.
     */
    override fun hasOkCommand() = false
}
