/*
 * Hosts the bill-payment navigation graph and holds the data its fragments start from. initForm
 * binds the layout and calls getContent, which copies intent extras into public fields. setupForm
 * then inflates the graph and sets its start destination from billType. The BILL_TYPE extra is
 * required: without it, billType stays uninitialized and setupForm throws
 * UninitializedPropertyAccessException.
 */
package mobile.banking.activity

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R
import mob.banking.android.databinding.ActivityBillHostBinding

import mobile.banking.entity.Card
import mobile.banking.entity.Deposit
import mobile.banking.enums.PodBillType
import mobile.banking.util.Util

@AndroidEntryPoint(GeneralActivity::class)
class BillActivity : Hilt_BillActivity() {
    /**
     * Set only after setupNavigation finds the nav host; it stays null otherwise.
     */
    private var navController: NavController? = null
    lateinit var binding: ActivityBillHostBinding
    /**
     * Stays -1 unless the BILL_TYPE_PAYMENT extra is present.
     */
    var paymentType: Int = -1

    //components
    var showSourceButton = false
    var deposit: Deposit? = null
    var card: Card? = null
    lateinit var billType: PodBillType
    var correction = false

    //common data
    var mobileNumber: String? = null

    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun initForm() {
        binding = DataBindingUtil.setContentView<ActivityBillHostBinding>(this, R.layout.activity_bill_host)
        // bringToFront raises the nav host above its siblings in drawing order.
        binding.navHost.bringToFront()
        Util.setFont(binding.root as ViewGroup)
        getContent()
    }

    override fun getActivityTitle(): String {
        return getString(R.string.mci_bill_title)
    }

    override fun setupForm() {
        super.setupForm()
        // Depends on billType already being set by getContent during initForm.
        setupNavigation(billType = billType)
    }


    fun setupToolbar() {
        // Hides both header images. Nothing in this class calls it.
        binding.headerLayout.rightImageView.visibility = View.GONE
        binding.headerLayout.backImageView.visibility = View.GONE
    }

    override fun showError(errorMessage: String) {
        Util.createAlertDialogBuilder(this)
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setCancelable(false)
            .setNeutralButton(getString(R.string.cmd_Ok)) { di, _ -> di.dismiss() }
            .show()
    }

    private fun setupNavigation(billType: PodBillType) {
        // The safe cast returns null for a missing or different fragment, and the method then
        // leaves the graph unset.
        val navHost = supportFragmentManager.findFragmentById(R.id.navHost) as? NavHostFragment
        if (navHost == null) {
            return
        }
        val controller = navHost.navController
        // The graph is inflated by hand so its start destination can be changed before it is given
        // to the controller.
        val graph: NavGraph = controller.navInflater.inflate(R.navigation.bill_navigation)
        val startDest = billDestination(billType)
        // A null destination keeps the start destination declared in the graph resource.
        if (startDest != null) {
            graph.setStartDestination(startDest)
        }
        controller.graph = graph
        navController = controller
    }

    private fun billDestination(billType: PodBillType): Int? {
        // Matches by enum name. MOBILE and MOBILENOW both open the MCI bill information screen,
        // MENU opens the payment menu, and any other type gives null.
        return when (billType.name) {
            PodBillType.MOBILE.name, PodBillType.MOBILENOW.name -> {
                R.id.MCIBillInformationFragment
            }

            PodBillType.MENU.name -> R.id.billPaymentMenuFragment

            else -> null
        }
    }

    fun getContent() {
        intent.extras?.let { bundle ->
            if (bundle.containsKey("showSourceButton")) showSourceButton =
                bundle.getBoolean("showSourceButton", false)
            // These casts throw ClassCastException when the extra holds a different type.
            if (bundle.containsKey("deposit")) deposit = bundle.get("deposit") as Deposit
            if (bundle.containsKey("card")) card = bundle.get("card") as Card
            if (bundle.containsKey("correction")) correction = bundle.getBoolean("correction", false)
            if (bundle.containsKey("BILL_TYPE_PAYMENT")) paymentType =
                bundle.getInt("BILL_TYPE_PAYMENT", 0)
            if (bundle.containsKey("mobileNumber")) mobileNumber = bundle.getString("mobileNumber")
        }

        intent.let {
            if (it.hasExtra("BILL_TYPE")) {
                val extra = it.getStringExtra("BILL_TYPE")
                // A null extra falls back to "MENU". An unknown name makes valueOf throw
                // IllegalArgumentException.
                billType = PodBillType.valueOf(extra ?: "MENU")
            }
        }
    }
}
