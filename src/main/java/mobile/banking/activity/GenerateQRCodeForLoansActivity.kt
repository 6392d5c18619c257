/*
 * Hosts the loan QR code screens in a navigation host and keeps the header in step with them.
 * initForm binds the layout, then subscribes to the view model's errors and to destination
 * changes. The destination listener reads views from the binding, so it must run after
 * setContentView.
 */
package mobile.banking.activity

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import mob.banking.android.R
import mob.banking.android.databinding.ActivityGenerateQrcodeForLoansBinding
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.GenerateQRCodeForLoansViewModel

class GenerateQRCodeForLoansActivity : GeneralActivity() {

    lateinit var binding: ActivityGenerateQrcodeForLoansBinding
    private val viewModel: GenerateQRCodeForLoansViewModel by viewModels()

    override fun getActivityTitle(): String =
        getString(R.string.generate_qr_code_for_loans_activity_title)

    override fun initForm() {

        try {

            binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_generate_qrcode_for_loans
            )

            Util.setTypeface(binding.root)

            observeLiveData()
            setOnFragmentChangedListener()

        } catch (e: Exception) {
            // Any setup failure is logged under the class name instead of rethrown, leaving the
            // activity open with whatever steps finished before it.
            Log.e(this::class.simpleName, e.message)
        }

    }

    override fun checkSessionNull(): Boolean = false

    override fun hasOkCommand(): Boolean = false

    private fun observeLiveData() = with(viewModel) {
        // The activity is the lifecycle owner, so error messages reach showError only while it is
        // at least started.
        errorLiveData.observe(this@GenerateQRCodeForLoansActivity) { errorMsg ->
            showError(errorMsg)
        }
    }

    private fun setOnFragmentChangedListener() {

        val navHostFragment = supportFragmentManager.findFragmentById(binding.revokeNavHost.id) as NavHostFragment

        // The share icon is shown only on the share QR code screen
        Utils.addFragmentChangedListener(navHostFragment.navController) { destination ->
            binding.header.apply {
                // The close icon is hidden on every destination, not only on the share screen.
                closeImageView.visibility = View.GONE
                shareImageView.visibility = if (destination.id == R.id.shareQRCodeForLoansFragment) View.VISIBLE else View.GONE
            }
        }

    }

}
