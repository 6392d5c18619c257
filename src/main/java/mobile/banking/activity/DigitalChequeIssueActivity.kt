/*
 * Hosts the digital cheque issue flow in one navigation host and keeps its shared header in step
 * with the current page. initForm binds the layout and takes the host's NavController. It replaces
 * the graph only when the launching intent carries a cheque model, so that case opens straight on
 * the details page. Errors from the view model's errorLiveData are shown through showError.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalChequeIssueBinding
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeIssueViewModel

@AndroidEntryPoint(GeneralActivity::class)
class DigitalChequeIssueActivity : Hilt_DigitalChequeIssueActivity() {

    override fun getActivityTitle(): String {
        return getString(R.string.digital_cheque_issue)
    }

    lateinit var binding: ActivityDigitalChequeIssueBinding
    private lateinit var navController: NavController
    private val viewModel: DigitalChequeIssueViewModel by viewModels<DigitalChequeIssueViewModel>()

    override fun initForm() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_digital_cheque_issue)

        binding.navHostDigitalChequeIssue.bringToFront()
        Util.setFont(binding.root as ViewGroup)

        val navHostFragment: Fragment =
            supportFragmentManager.findFragmentById(binding.navHostDigitalChequeIssue.id)!!
        navController = (navHostFragment as NavHostFragment).navController

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.digital_cheque_issue_nav)
        val stateView = changeInitialDataIfIsNeeded()
        // With no cheque model extra, the newly inflated graph is dropped and the controller keeps
        // whatever graph the host already has.
        stateView?.let {
            graph.setStartDestination(it)
            navController.graph = graph
        }

        observeLiveData()
        setFragmentChangedListener()
    }

    private fun observeLiveData() {
        viewModel.errorLiveData.observe(this) {
            showError(it)
        }
    }

    // Starts on the details page when a cheque model is passed in.
    private fun changeInitialDataIfIsNeeded(): Int? {
        // Only the presence of the key is checked, not its value.
        return if (intent.extras?.containsKey("digitalChequeModel") == true) {
            R.id.digitalChequeIssueDetailsFragment
        } else null
    }

    private fun setFragmentChangedListener() {
        Utils.addFragmentChangedListener(navController) {
            binding.header.activityTitleTextview.text = it.label

            // Close shows only on the Sayad id list page and share only on the details page. Both
            // are hidden everywhere else.
            binding.header.closeImageView.isVisible =
                it.id == R.id.digitalChequeBookSayadIdListFragment
            binding.header.shareImageView.isVisible =
                it.id == R.id.digitalChequeIssueDetailsFragment
        }
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

}
