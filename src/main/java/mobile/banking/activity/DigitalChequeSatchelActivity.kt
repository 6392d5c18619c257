/*
 * Shows the digital cheque satchel screen as a navigation graph inside a NavHostFragment. initForm
 * inflates the data-bound layout, takes the NavController from the host fragment, then attaches a
 * view model error observer and a destination listener. Each navigation change rewrites the shared
 * header: the title comes from the destination label, the close icon is hidden, and the share icon
 * shows only on the details destination.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityDigitalChequeSatchelBinding
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeSatchelViewModel

@AndroidEntryPoint(GeneralActivity::class)
class DigitalChequeSatchelActivity : Hilt_DigitalChequeSatchelActivity() {
    private val viewModel: DigitalChequeSatchelViewModel by viewModels()
    private lateinit var navController: NavController
    lateinit var binding: ActivityDigitalChequeSatchelBinding

    override fun getActivityTitle(): String? = getString(R.string.digital_cheque_cashing_satchel_title)

    override fun hasOkCommand(): Boolean = false

    override fun initForm() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_cheque_satchel)
        // Raises the nav host in its parent's drawing order so sibling views in the same container
        // do not draw over the fragments.
        binding.navHost.bringToFront()
        Util.setFont(binding.root as ViewGroup)

        // The cast and the !! below assume the layout holds a NavHostFragment under navHost's id;
        // otherwise initForm throws.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navHost.id) as NavHostFragment?
        navController = navHostFragment!!.navController

        // navController is assigned above because setFragmentChangedListener registers its
        // listener on it.
        observeLiveData()
        setFragmentChangedListener()
    }

    private fun observeLiveData(){
        // The emitted value is ignored, so every error shows the same fixed failure message.
        viewModel.errorLiveData.observe(this){
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.digital_cheque_cashing_satchel_toast_error), ToastUtil.ToastType.Fail)
        }
    }

    private fun setFragmentChangedListener() {
        Utils.addFragmentChangedListener(navController) {
            binding.header.apply {
                activityTitleTextview.text = it.label
                closeImageView.visibility = View.GONE
                shareImageView.visibility = if(it.id == R.id.digitalChequeSatchelDetails)
                    View.VISIBLE else View.GONE
            }
        }
    }

}
