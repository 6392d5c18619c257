/*
 * Shows the close-deposit flow inside a navigation host and keeps the header in step with it.
 * After inflating the layout and applying the font, initForm registers a listener so that each
 * destination change updates the title text and the right-hand icon.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityRequestToCloseDepositBinding
import mobile.banking.util.Util
import mobile.banking.util.Utils

@AndroidEntryPoint(GeneralActivity::class)
class RequestToCloseDepositActivity : Hilt_RequestToCloseDepositActivity() {

    lateinit var binding: ActivityRequestToCloseDepositBinding

    override fun getActivityTitle(): String = getString(R.string.closeDeposit_title)

    override fun initForm() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_request_to_close_deposit)

        with(binding) {
            imageViewAddDeposit.visibility = View.VISIBLE
            navHost.bringToFront()
            Util.setFont(root as ViewGroup)
        }

        // Registered only after binding is assigned, because the listener writes to binding views.
        onFragmentChangedListener()

    }

    private fun onFragmentChangedListener() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.navHost.id) as NavHostFragment

        // Icon per destination: the add icon on the list, the info icon on the request screen, and
        // hidden on the filter and detail screens. Any other destination leaves the icon as it
        // was.
        Utils.addFragmentChangedListener(navHostFragment.navController) {
            when (it.id) {
                R.id.closeDepositListFragment -> {
                    binding.imageViewAddDeposit.visibility = View.VISIBLE
                    binding.imageViewAddDeposit.setImageResource(R.drawable.config_add)
                }
                R.id.closeDepositRequestFragment -> {
                    binding.imageViewAddDeposit.visibility = View.VISIBLE
                    binding.imageViewAddDeposit.setImageResource(R.drawable.info)
                }
                R.id.closeDepositFilterFragment -> {
                    binding.imageViewAddDeposit.visibility = View.GONE
                }
                R.id.closeDepositRequestDetailFragment -> {
                    binding.imageViewAddDeposit.visibility = View.GONE
                }
            }
            // Runs for every destination, including ones not matched above, so the title always
            // shows the current destination's label.
            binding.activityTitleTextview.text = it.label
        }
    }
}
