/*
 * Hosts the promissory screens in a navigation host and picks the first screen from an integer
 * passed in the launching intent. initForm first reads that integer through getContent, then
 * inflates the layout and the promissory graph. It swaps the graph's start destination when the
 * parsed purpose maps to one, and only then attaches the graph to the controller.
 */
package mobile.banking.activity

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.ActivityRegisterPromissoryBinding
import mobile.banking.enums.PromissoryInquiryPurpose
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class RegisterPromissoryActivity : Hilt_RegisterPromissoryActivity() {

    lateinit var binding: ActivityRegisterPromissoryBinding
    private var navController: NavController? = null
    var pdfDigest: String? = null
    var type = 0

    override fun getActivityTitle(): String {
        return getString(R.string.promissory_information)
    }

    override fun initForm() {
        // Must run before the graph is built, because type decides the start destination below.
        getContent()

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_register_promissory)



        with(binding) {
            navHostPromissory.bringToFront()
            Util.setFont(root as ViewGroup)
        }

        // If the host fragment is not found, setup stops here and no graph is attached.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostPromissory) as NavHostFragment? ?: return

        val navigation = navHostFragment.navController

        val navGraph = navigation.navInflater.inflate(R.navigation.promissory_nav)

        // Example: a code that parses to Guarantee opens the inquiry fragment instead of the
        // graph's own start screen.
        val startNavigationDestination =
            getStartNavigationDestinationId(PromissoryInquiryPurpose.parseWithCode(type))
        // A null result keeps the start destination declared in the inflated graph.
        startNavigationDestination?.let {
            navGraph.setStartDestination(startNavigationDestination)
        }
        // The start destination is changed before this assignment, since setting the graph is what
        // opens its start screen.
        navigation.graph = navGraph

        navController = navigation

    }

    fun getContent() {
        intent.extras?.let {
            if (it.size() > 0) {
                // type stays 0 when there are no extras, and Bundle.getInt also returns 0 when the
                // key is absent.
                type = it.getInt("promissoryDestination")
            }
        }
    }

    /**
     * Any purpose other than these three yields null.
     */
    private fun getStartNavigationDestinationId(promissoryInquiryPurpose: PromissoryInquiryPurpose): Int? =
        when (promissoryInquiryPurpose) {
            PromissoryInquiryPurpose.Issue -> {
                R.id.registerPromissoryAmountFragment
            }
            PromissoryInquiryPurpose.Guarantee -> {
                R.id.promissoryInquiryFragment
            }
            PromissoryInquiryPurpose.List -> {
                R.id.registerPromissoryListFragment
            }
            else -> null
        }

    override fun hasOkCommand(): Boolean {
        return false
    }
}
