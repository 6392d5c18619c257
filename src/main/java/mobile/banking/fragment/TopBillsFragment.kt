/*
 * Shows a horizontal list of recently paid bills, built from stored bill payment reports, and
 * starts the payment flow for a tapped entry. The host either calls setBillData before the view
 * exists, and onCreateView then builds the list, or calls setupBillPaymentFragment once the view
 * is there. The list is refilled on every onResume and on every local "last_bills" broadcast. A
 * tap goes through a transaction policy check, then an optional fingerprint step, then either a
 * bill inquiry screen (when a pod bill type is set) or a deposit or card payment activity, and the
 * fragment hides itself when no entries are found.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import mob.banking.android.R
import mob.banking.android.databinding.LayoutHorizontalListBinding

import mobile.banking.activity.BillActivity
import mobile.banking.activity.BillPaymentActivity
import mobile.banking.activity.DepositBillPaymentActivity
import mobile.banking.activity.GeneralActivity
import mobile.banking.activity.TopServicesActivity
import mobile.banking.adapter.TopBillServicesRecyclerAdapter
import mobile.banking.entity.BillPaymentReport
import mobile.banking.enums.PodBillType
import mobile.banking.enums.ServiceSource
import mobile.banking.enums.ServiceType
import mobile.banking.enums.TransactionPolicy
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.interfaces.INavigateFromTopBillFragment
import mobile.banking.interfaces.IPolicyCallback
import mobile.banking.manager.PolicyManager
import mobile.banking.model.BaseMenuModel
import mobile.banking.session.BillPaymentReportInfo
import mobile.banking.session.SessionData
import mobile.banking.util.BillUtil
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.ValidationUtil

class TopBillsFragment : androidx.fragment.app.Fragment() {
    /**
     * Set in onCreateView, so setupList and updateBills only work after the view is created.
     * Before that, reading it throws, and their try blocks log the error.
     */
    private lateinit var binding: LayoutHorizontalListBinding

    /**
     * Intent supplied by the host. openBillPaymentActivity copies its "deposit" and "card" extras
     * into the payment intent.
     */
    private var intent: Intent? = null
    /**
     * Raised by setBillData so that onCreateView builds the list with the stored values.
     */
    private var setupAfterOnCreated = false

    private var billType = -1
    /**
     * Entry count from the last successful getLastBillEntities run. Zero hides the whole fragment
     * in updateBills.
     */
    private var billCount = 0
    protected var intentFilter: IntentFilter = IntentFilter()
    /**
     * Set through setNavigateToMci and used only when the host activity is not
     * TopServicesActivity.
     */
    private var navigate: INavigateFromTopBillFragment? = null

    private var topBillServicesRecyclerAdapter: TopBillServicesRecyclerAdapter? = null
    /**
     * Kept so onDestroyView can unregister exactly the receiver registered for this view.
     */
    private var lastBillsReceiver: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.layout_horizontal_list,container,false)

        registerBroadcastReceiver()

        // Handles the deferred case where setBillData was called before the view existed.
        if(setupAfterOnCreated){
            setupBillPaymentFragment(billType,intent)
        }
        return binding.root
    }

    /**
     * Only stores the values and raises the flag, touching no views, so it can be called before
     * onCreateView.
     */
    fun setBillData(billType: Int = -1,intent: Intent?){
        setupAfterOnCreated = true
        this.billType = billType
        this.intent = intent
    }

    /**
     * Builds the list at once, so the binding must already exist.
     */
    fun setupBillPaymentFragment(billType: Int = -1,intent: Intent?) {
        this.billType = billType
        this.intent = intent
        setupList()
    }

    private fun setTitleList(title: String) {
        binding.textTitle.text = title
        Util.setTypeface(binding.textTitle)
    }

    private fun setupList() {
        try{
            // The adapter starts empty. Entries arrive through updateBills, which onResume calls
            // after the view is created.
            topBillServicesRecyclerAdapter = TopBillServicesRecyclerAdapter(
                R.layout.view_service_bill_item,
                ArrayList(),
                context,
                billType
            ) { selected: Any?, source: ServiceSource?, _: ServiceType? ->
                if (source == null || selected == null)
                    return@TopBillServicesRecyclerAdapter
                // The selected item must be a BillPaymentReportInfo, and getLastBillEntities puts
                // one into each model it builds.
                val presentationObject = selected as BillPaymentReportInfo
                when (source) {
                    // Source1 starts the deposit-funded path and Source2 the card path. An entry
                    // without a mobile number does nothing on tap.
                    ServiceSource.Source1 -> {
                        if (presentationObject.mobileNumber != null)
                            checkBillPaymentPolicy(
                                true,
                                presentationObject.mobileNumber!!,
                                presentationObject.billId,
                                presentationObject.podBillType
                            )
                    }
                    ServiceSource.Source2 -> {
                        if (presentationObject.mobileNumber != null)
                            checkBillPaymentPolicy(
                                false,
                                presentationObject.mobileNumber!!,
                                presentationObject.billId,
                                presentationObject.podBillType
                            )
                    }
                    else -> {}
                }
            }

            binding.recyclerList.adapter = topBillServicesRecyclerAdapter
            // With reverseLayout true, the first entry sits at the end edge and the list fills
            // toward the start.
            binding.recyclerList.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    true
                )
            // The title is set only while the fragment has a context.
            context?.resources?.getString(R.string.bill_recently_title)?.let { setTitleList(it) }
        } catch (e: Exception){
            Log.e(null, e.message)
        }
    }

    /**
     * deposit selects the DepositTransaction policy, otherwise CardTransaction. Only onSuccess
     * continues the flow, so a failed policy check silently ends the tap.
     */
    private fun checkBillPaymentPolicy(deposit : Boolean, mobile : String, billId : String, podBillType : PodBillType?){
        PolicyManager.getInstance(object : IPolicyCallback<Any?>{
            override fun onSuccess(result: Any?) {
                checkFingerPrintAndOpenBillPayment(deposit, mobile, billId, podBillType)
            }

            override fun onFailed(result: Any?) {
            }
        }).apply {
            if (deposit) {
                checkPolicy(TransactionPolicy.DepositTransaction)
            } else {
                checkPolicy(TransactionPolicy.CardTransaction)
            }
        }
    }

     protected fun checkFingerPrintAndOpenBillPayment(
        deposit: Boolean,
        mobile: String,
        billId: String,
        podBillType: PodBillType?
    ) {
        // The deposit path uses payment type 0 and the DepositBillPayment fingerprint setting,
        // while the card path uses type 1 and BillPayment. Each callback then picks the inquiry
        // screen when podBillType is set, or the payment activity otherwise.
        try {
            if (deposit) {
                val iFingerPrintServiceCallback: IFingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
                    override fun onSuccess(response: String?) {
                        if (podBillType != null) {
                            navigateToMCiBillInquiry(0, mobile, podBillType)
                        } else {
                            openBillPaymentActivity(0, mobile, billId)
                        }
                    }

                    override fun onFailed(response: String) {}
                }
                // The callback is stored in the shared static field as well as passed to the
                // activation screen.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.DepositBillPayment)) {
                    FingerprintHelper.showServiceActivationActivity(GeneralActivity.lastActivity, FingerSettingEnum.DepositBillPayment, iFingerPrintServiceCallback)
                } else {
                    // No fingerprint step is required, so the flow continues immediately with a
                    // null response.
                    iFingerPrintServiceCallback.onSuccess(null)
                }
            } else {
                val iFingerPrintServiceCallback2: IFingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
                    override fun onSuccess(response: String?) {
                        if (podBillType != null) {
                            navigateToMCiBillInquiry(1, mobile, podBillType)
                        } else {
                            openBillPaymentActivity(1, mobile, billId)
                        }
                    }

                    override fun onFailed(response: String) {}
                }
                // Same pattern as the deposit branch, with the card-side setting.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback2
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.BillPayment)) {
                    FingerprintHelper.showServiceActivationActivity(GeneralActivity.lastActivity, FingerSettingEnum.BillPayment, iFingerPrintServiceCallback2)
                } else {
                    iFingerPrintServiceCallback2.onSuccess(null)
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    /**
     * Under TopServicesActivity, a new BillActivity is started with the bill type name and payment
     * type as extras. Under any other host, the activity is cast to BillActivity (a different host
     * makes the cast throw), its fields are set directly and the navigate callback runs. A null
     * podBillType does nothing.
     */
    fun navigateToMCiBillInquiry(billPaymentType : Int, mobileNumber : String?, podBillType: PodBillType?) {
        if (podBillType != null) {
            if (requireActivity() is TopServicesActivity){
                val intent = Intent(context, BillActivity::class.java).apply {
                    putExtra("BILL_TYPE", podBillType.name)
                    if(ValidationUtil.hasValidValue(mobileNumber))
                        putExtra("mobileNumber", mobileNumber)
                    putExtra("showSourceButton", true)
                    putExtra("BILL_TYPE_PAYMENT", billPaymentType)
                }
                startActivity(intent)
            }else{
                val activity = requireActivity() as BillActivity
                activity.billType = podBillType
                activity.mobileNumber = mobileNumber
                // This does nothing if setNavigateToMci was never called.
                navigate?.navigate()
            }
        }
    }

    /**
     * Payment type 0 opens DepositBillPaymentActivity and any other value opens
     * BillPaymentActivity. A valid mobile number wins over the bill id. When neither is valid, no
     * BILL_TYPE extra is added.
     */
    fun openBillPaymentActivity(billPaymentType: Int, mobileNumber: String?, billId: String?) {
        try {
            val intent: Intent = if (billPaymentType == 0) {
                Intent(context, DepositBillPaymentActivity::class.java)
            } else {
                Intent(context, BillPaymentActivity::class.java)
            }
            if (ValidationUtil.hasValidValue(mobileNumber)) {
                intent.putExtra("mobileNumber", mobileNumber)
                intent.putExtra("BILL_TYPE", 3)
            } else if (ValidationUtil.hasValidValue(billId)) {
                // A provider type of 3 is sent as 2, so bill-id entries never carry BILL_TYPE 3,
                // which is used for mobile entries.
                var billType = BillUtil.getServiceProviderType(billId)
                if (billType == 3) billType = 2
                intent.putExtra("billId", billId)
                intent.putExtra("BILL_TYPE", billType)
            }

            // The source button stays visible unless the launching intent already carries a
            // "deposit" or "card" extra. Whichever of these is present is forwarded, and both are
            // forwarded when both exist.
            var showSourceButton = true
            this.intent?.let {
                if(it.extras != null && it.extras?.containsKey("deposit") == true){
                    showSourceButton = false
                    intent.putExtra("deposit", it.extras?.getSerializable("deposit"))
                }
                if(it.extras != null && it.extras?.containsKey("card") == true){
                    showSourceButton = false
                    intent.putExtra("card", it.extras?.getSerializable("card"))
                }
            }
            intent.putExtra("showSourceButton", showSourceButton)

            startActivity(intent)
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun registerBroadcastReceiver() {
        try {
            // The receiver only forwards to onReceiveBroadcast.
            val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(contxt: Context, intent: Intent) {
                    onReceiveBroadcast(intent)
                }
            }
            intentFilter.addAction("last_bills")
            // Registration happens only with a context. Without one, lastBillsReceiver stays null
            // and onDestroyView has nothing to unregister.
            context?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
                lastBillsReceiver = broadcastReceiver
            }
        } catch (e: Exception) {
            Log.e(null, "", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume so that payments made elsewhere show up.
        updateBills()
    }

    override fun onDestroyView() {
        // The receiver is unregistered before the view goes away, and clearing the reference keeps
        // a second call from unregistering it again.
        lastBillsReceiver?.let { receiver ->
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
        }
        lastBillsReceiver = null
        super.onDestroyView()
    }

    protected fun onReceiveBroadcast(myIntent: Intent) {
        try {
            // Only the "last_bills" action triggers work. Other actions are ignored.
            when (myIntent.action) {
                "last_bills" -> {
                    updateBills()
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateBills() {
        try {
            // When the adapter is null, the safe call skips its argument, so getLastBillEntities
            // does not run and billCount keeps its earlier value (0 unless a list was loaded
            // before).
            topBillServicesRecyclerAdapter?.setValues(getLastBillEntities())
            topBillServicesRecyclerAdapter?.notifyDataSetChanged()
            // billCount was just refreshed by getLastBillEntities, so visibility follows the list
            // that was just loaded.
            if (billCount == 0) {
                view?.visibility = View.GONE
                binding.textTitle.visibility = View.GONE
                binding.recyclerList.visibility = View.GONE
            } else {
                view?.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
                binding.recyclerList.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    /**
     * Walks the stored reports in order and returns at most one model per distinct successful bill
     * id.
     */
    private fun getLastBillEntities(): ArrayList<BaseMenuModel> {
        val result = ArrayList<BaseMenuModel>()
        try {
            val billPaymentReports = mobile.banking.entity.manager.EntityManager.getInstance().billPaymentReportManager.getEntities(
                BillPaymentReport::class.java, null).toList()
            val temp = ArrayList(billPaymentReports)
            // Used as a set of bill ids already listed, so a bill paid in several reports appears
            // once.
            val map = HashMap<String, Any?>()
            var counter = 0
            for (m in temp.indices) {
                // The limit of five is checked only before each report, so one report can push the
                // total past it. For example, at 4 entries, a report adding three new ones gives
                // 7.
                if (counter >= 5) break
                val report = temp[m] as BillPaymentReport
                // Only reports without a bill id of their own are listed, through their bill info entries
                if (report.billId != null && report.billId.trim { it <= ' ' } != "null") continue
                // For a temp customer, only reports whose card number contains "." are kept.
                if (SessionData.isTempCustomer() && !report.cardNumber.contains(".")) continue
                if (report.billInfoAsArrayList != null) {
                    for (l in report.billInfoAsArrayList.indices) {
                        // An entry is kept only when its result is "1" or "S" and its bill id has
                        // not been seen yet.
                        if (!map.containsKey(report.billInfoAsArrayList[l].billId) && (report.billInfoAsArrayList[l].result == "1" || report.billInfoAsArrayList[l].result == "S")) {
                            map[report.billInfoAsArrayList[l].billId] = null
                            val serviceProvider =
                                BillUtil.getServiceProvider(context, report.billInfoAsArrayList[l].billId.trim { it <= ' ' })
                            // The first value passed is the report's index, so entries from the
                            // same report share it.
                            result.add(
                                BaseMenuModel(
                                    m,
                                    serviceProvider,
                                    report.billInfoAsArrayList[l].billId,
                                    BillUtil.getTopServiceProviderIcon(report.billInfoAsArrayList[l].billId),
                                    0,
                                    report.billInfoAsArrayList[l]
                                )
                            )
                            counter++
                        }
                    }
                }
            }
            // Assigned only when the loop finishes. After an exception, billCount keeps its old
            // value while the partial result is still returned.
            billCount = result.size
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
        return result
    }

    /**
     * Needed before a tap under a host other than TopServicesActivity, otherwise navigation is
     * skipped.
     */
    fun setNavigateToMci(navigateToMCi: INavigateFromTopBillFragment) {
        navigate = navigateToMCi
    }
}
