/*
 * Opens the cheque confirmation flow and picks its first screen from the launching intent.
 * initForm binds the layout and brings the navigation host forward. getContent then reads the
 * extras, and initNavController inflates the graph with the chosen start destination and installs
 * it on the host. The parsed report is kept in a public field.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityPichakChequeConfirmBinding
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class PichakChequeConfirmActivity : Hilt_PichakChequeConfirmActivity() {
    lateinit var binding: ActivityPichakChequeConfirmBinding
    private lateinit var navController: NavController
    override fun hasOkCommand(): Boolean {
        return false
    }

    var pichakChequeConfirmReport: PichakChequeConfirmReport? = null
    override fun getActivityTitle() = getString(R.string.cheque_Status_Inquiry)


    override fun initForm() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_pichak_cheque_confirm
        )
        Util.setFont(binding.root as ViewGroup)
        binding.navHost.bringToFront()
        getContent()
    }

    // Opens the accept receipt when a report is passed in, otherwise the status inquiry
    fun getContent() {
        // let, not ?.let, runs even when extras are null, so the null check lives inside. A
        // non-empty bundle with no report under this key calls neither branch, and no graph is set
        // here.
        intent.extras.let { it ->
            if (it != null && it.size() > 0) {
                pichakChequeConfirmReport =
                    it.getParcelable("CHEQUE_ACCEPT_RESPONSE_MODEL")
                pichakChequeConfirmReport?.let {
                    initNavController(R.id.pichakChequeAcceptReceiptionFragment)

                }

            } else {
                initNavController(R.id.pichakChequeInquiryStatusFragment)


            }
        }
    }


    private fun initNavController(navImage: Int) {
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment?)?.navController?.let {
            val inflater = it.navInflater
            val profileNavGraph = inflater.inflate(R.navigation.cheque_confirm_nav)
            profileNavGraph.setStartDestination(R.id.pichakChequeInquiryStatusFragment)
            // This overrides the start set on the line above, so the graph always opens at
            // navImage.
            profileNavGraph.setStartDestination(navImage)
            it.setGraph(profileNavGraph, null)
            navController = it

        }

    }
}
