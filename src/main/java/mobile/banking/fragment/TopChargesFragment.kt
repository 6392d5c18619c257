/*
 * Shows up to ten recent successful mobile charge purchases as a horizontal list of shortcuts,
 * each of which reopens the matching charge screen with the same operator, amount and mobile
 * number. The card-charge history for each of four operators and the deposit-charge history are
 * read through EntityManager. They are filtered to successful records whose amount is in the
 * configured amount lists and de-duplicated by amount plus mobile number. The survivors are merged
 * and ordered by transaction id, newest first. Refreshes happen in onResume and whenever a local
 * "last_charges" broadcast arrives. A tap runs a policy check, then an optional fingerprint step,
 * and only then starts the charge activity.
 */
package mobile.banking.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import mob.banking.android.R
import mobile.banking.activity.ChargeCardActivity2
import mobile.banking.activity.ChargeDepositActivity2
import mobile.banking.activity.GeneralActivity
import mobile.banking.adapter.TopChargesServicesRecyclerAdapter
import mobile.banking.entity.ChargeDepositReport
import mobile.banking.entity.Entity
import mobile.banking.entity.HamrahChargeCardReport
import mobile.banking.entity.ICChargeCardReport
import mobile.banking.entity.RightelChargeCardReport
import mobile.banking.entity.TaliaChargeCardReport
import mobile.banking.entity.TransactionReport
import mobile.banking.entity.manager.EntityManager
import mobile.banking.enums.OperatorType
import mobile.banking.enums.ServiceSource
import mobile.banking.enums.TransactionPolicy
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.interfaces.IPolicyCallback
import mobile.banking.manager.PolicyManager
import mobile.banking.model.TopChargeModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.viewmodel.TopChargeViewModel

class TopChargesFragment : Fragment() {
    /**
     * Filter for the local receiver; registerBroadcastReceiver adds the "last_charges" action to
     * it before registering.
     */
    protected var intentFilter = IntentFilter()
    private var topChargeViewModel: TopChargeViewModel? = null
    private lateinit var recyclerLastCharge: RecyclerView
    private lateinit var tvTitleChargeList: TextView

    private lateinit var topChargesServicesRecyclerAdapter: TopChargesServicesRecyclerAdapter

    /**
     * Size of the list most recently built by lastChargeEntities; updateCharges reads it to decide
     * whether the whole section is shown or hidden.
     */
    private var chargeCount: Int = 0

    /**
     * Set only after registration succeeds, so onDestroyView unregisters only a receiver that was
     * actually registered.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is the view that updateCharges later hides or shows, along with the
        // title and the list.
        val view = inflater.inflate(R.layout.layout_horizontal_list, container, false)

        recyclerLastCharge = view.findViewById(R.id.recycler_list)
        tvTitleChargeList = view.findViewById(R.id.text_title)
        tvTitleChargeList.text = getString(R.string.topCharges)

        // Registering here pairs with the unregister in onDestroyView, so each view lifetime has
        // at most one live receiver.
        registerBroadcastReceiver()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The adapter starts with an empty list and is filled by updateCharges, first in
            // onResume. If construction fails, the lateinit stays unset and the later setValues
            // call throws, which updateCharges catches and logs.
            topChargesServicesRecyclerAdapter = TopChargesServicesRecyclerAdapter(
                R.layout.view_charge_item,
                ArrayList(),
                activity,
                { o, sourceType, msg ->
                    if (sourceType != null) {
                        // Taps with a null source or a null item do nothing. Source1 opens the
                        // deposit flow (isDeposit = true) and Source2 the card flow; any other
                        // source is ignored.
                        if (o != null) {
                            when (sourceType) {
                                ServiceSource.Source1 -> checkChargePolicyActivity(true, o as TopChargeModel)
                                ServiceSource.Source2 -> checkChargePolicyActivity(false, o as TopChargeModel)
                                else -> {}
                            }
                        }
                    }
                }
            )
            recyclerLastCharge.adapter = topChargesServicesRecyclerAdapter
            // A horizontal layout with reverseLayout = true places the first item, the newest
            // charge, at the end where the layout starts in reverse.
            recyclerLastCharge.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        } catch (e: Exception) {
            // Setup errors are only logged; the fragment stays up with an empty, unbound list.
            Log.e(null, e.message)
        }
    }

    private fun registerBroadcastReceiver() {
        try {
            // refresh the list when the last charges change
            val r: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onReceiveBroadcast(intent)
                }
            }
            // This action string must match the one compared in onReceiveBroadcast, or broadcasts
            // would be delivered but ignored.
            intentFilter.addAction("last_charges")
            val bm = LocalBroadcastManager.getInstance(
                requireContext())
            bm.registerReceiver(r, intentFilter)
            broadcastReceiver = r
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops broadcasts from reaching updateCharges
        // after the view references it uses are gone.
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        broadcastReceiver = null
        super.onDestroyView()
    }

    /**
     * Rebuilds the list only for the "last_charges" action; a null or different action returns
     * without doing anything.
     */
    protected fun onReceiveBroadcast(intent: Intent) {
        try {
            if (intent.action == null) {
                return
            }
            if (intent.action != "last_charges") {
                return
            }
            // update last charges
            updateCharges()
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    override fun onResume() {
        super.onResume()

        // update charges
        updateCharges()
    }

    private fun updateCharges() {
        try {
            // Reading lastChargeEntities rebuilds the list from storage and, as a side effect,
            // sets chargeCount. The visibility check below therefore has to run after this line.
            topChargesServicesRecyclerAdapter.setValues(lastChargeEntities)
            topChargesServicesRecyclerAdapter.notifyDataSetChanged()

            // With zero charges the root, title and list are all set to GONE, so the section takes
            // no space. Any non-empty result makes all three visible again.
            if (chargeCount == 0) {
                if (view != null) view!!.visibility = View.GONE
                tvTitleChargeList.visibility = View.GONE
                recyclerLastCharge.visibility = View.GONE
            } else {
                if (view != null) view!!.visibility = View.VISIBLE
                tvTitleChargeList.visibility = View.VISIBLE
                recyclerLastCharge.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.e(null, e.message, e)
        }
    }

    /**
     * Built fresh on each read and never cached. Each call queries every report manager again and
     * updates chargeCount to the returned size.
     */
    protected val lastChargeEntities: ArrayList<TopChargeModel>
        get() {

            val lastCharges = ArrayList<TopChargeModel>()
            try {
                val mciCharged = HashMap<String, Int>()
                val irancellCharged = HashMap<String, Int>()
                val taliaCharged = HashMap<String, Int>()
                val rightelCharged = HashMap<String, Int>()
                val charged = HashMap<String, Int>()
                val topChargeAllList = HashMap<Int, TopChargeModel>()
                val supportedIranCellAmounts = HashMap<Int, Any?>()
                // Card and top-up amount lists are merged into a single key set per operator, and
                // only the keys are used. A null config list contributes nothing. An entry that
                // does not parse as an Int throws, which sends control to the catch below.
                for (value in AndroidAppConfig.chargeCardIrancellAmounts.orEmpty()) {
                    supportedIranCellAmounts[value.toInt()] = null
                }
                for (value in AndroidAppConfig.chargeTopUpIrancellAmounts.orEmpty()) {
                    supportedIranCellAmounts[value.toInt()] = null
                }
                val supportedMCIAmounts = HashMap<Int, Any?>()
                for (value in AndroidAppConfig.chargeCardMciAmounts.orEmpty()) {
                    supportedMCIAmounts[value.toInt()] = null
                }
                for (value in AndroidAppConfig.chargeTopUpMciAmounts.orEmpty()) {
                    supportedMCIAmounts[value.toInt()] = null
                }
                val supportedTaliaAmounts = HashMap<Int, Any?>()
                for (value in AndroidAppConfig.chargeCardTaliaAmounts.orEmpty()) {
                    supportedTaliaAmounts[value.toInt()] = null
                }
                for (value in AndroidAppConfig.chargeTopUpTaliaAmounts.orEmpty()) {
                    supportedTaliaAmounts[value.toInt()] = null
                }
                val supportedRightelAmounts = HashMap<Int, Any?>()
                for (value in AndroidAppConfig.chargeCardRightelAmounts.orEmpty()) {
                    supportedRightelAmounts[value.toInt()] = null
                }
                for (value in AndroidAppConfig.chargeTopUpRightelAmounts.orEmpty()) {
                    supportedRightelAmounts[value.toInt()] = null
                }
                // tIds gathers the transaction ids of every accepted charge from all sources. max
                // caps each operator loader, the number of deposit reports examined, and the final
                // list length.
                val tIds = ArrayList<Int>()
                val max = 10

                // The four loaders run before the deposit pass and fill the per-operator maps. A
                // deposit charge with the same amount and mobile as a card charge already
                // collected for that operator is therefore skipped.
                getIrancellCharges(
                    max,
                    supportedIranCellAmounts,
                    irancellCharged,
                    tIds,
                    topChargeAllList
                )
                getMCICharges(
                    max,
                    supportedMCIAmounts,
                    mciCharged,
                    tIds,
                    topChargeAllList
                )
                getTaliaCharges(
                    max,
                    supportedTaliaAmounts,
                    taliaCharged,
                    tIds,
                    topChargeAllList
                )
                getRightelCharges(
                    max,
                    supportedRightelAmounts,
                    rightelCharged,
                    tIds,
                    topChargeAllList
                )
                val allReports = ArrayList<Entity>()
                // Deposit charge history is read only when Util.isGeneralUserLoggedIn() is false;
                // otherwise only card charges are listed.
                if (!Util.isGeneralUserLoggedIn()) {
                    allReports.addAll(
                        EntityManager.getInstance().chargeDepositReportManager
                            .getEntities(ChargeDepositReport().javaClass, null)
                    )
                }
                var i = 0
                // Only the first max deposit reports are examined, whether or not they are
                // accepted. If several of the first ten are duplicates or unsupported, fewer than
                // ten deposit charges can appear.
                while (i < max && i < allReports.size) {
                    var mobile = ""
                    val genericTransaction = allReports[i] as ChargeDepositReport
                    // A deposit report counts only with a non-null amount other than the text
                    // "null" and state "S". A missing or "null" mobile number becomes an empty
                    // string.
                    if (genericTransaction.amount != null && genericTransaction.amount
                            .trim { it <= ' ' } != "null" && genericTransaction.state != null &&
                        genericTransaction.state == "S"
                    ) {
                        if (genericTransaction.mobileNumber != null && genericTransaction.mobileNumber != "null") {
                            mobile = genericTransaction.mobileNumber
                        }
                        // charged guards against the same uniqueValue plus mobile pair being added
                        // twice within this pass.
                        val key = (genericTransaction.uniqueValue + mobile)
                        // if not exist
                        if (!charged.containsKey(key)) {
                            // A non-numeric amount or transaction id throws here and aborts the
                            // whole build through the outer catch.
                            val amount = genericTransaction.amount.toInt()
                            val id = genericTransaction.transactionId.toInt()
                            var name = ""
                            var resourceId = 0
                            var hasSet = false
                            var operator = 0
                            // 1: MCI, 2: Irancell, 3: Rightel, 4: Talia
                            when (genericTransaction.operatorType) {
                                // Each operator branch needs the amount to be in that operator's
                                // supported set and the amount+mobile key to be unused in that
                                // operator's map. For example, a 50000 MCI deposit for mobile "m1"
                                // is skipped if the MCI card loader already stored key "50000m1".
                                OperatorType.MCI.value -> if (supportedMCIAmounts.containsKey(
                                        amount
                                    )
                                ) {
                                    if (!mciCharged.containsKey(amount.toString() + mobile)) {
                                        name = getString(R.string.charge_Hamrah)
                                        resourceId = R.drawable.circle_mci
                                        mciCharged[amount.toString() + mobile] = id
                                        hasSet = true
                                        operator = OperatorType.MCI.value
                                    }
                                }

                                OperatorType.IRANCELL.value -> if (supportedIranCellAmounts.containsKey(
                                        amount
                                    )
                                ) {
                                    if (!irancellCharged.containsKey(amount.toString() + mobile)) {
                                        name = getString(R.string.charge_Irancell)
                                        resourceId = R.drawable.circle_irancell
                                        irancellCharged[amount.toString() + mobile] = id
                                        hasSet = true
                                        operator = OperatorType.IRANCELL.value
                                    }
                                }

                                OperatorType.RIGHTEL.value -> if (supportedRightelAmounts.containsKey(
                                        amount
                                    )
                                ) {
                                    if (!rightelCharged.containsKey(amount.toString() + mobile)) {
                                        name = getString(R.string.charge_Rightel)
                                        resourceId = R.drawable.circle_rightel
                                        rightelCharged[amount.toString() + mobile] = id
                                        hasSet = true
                                        operator = OperatorType.RIGHTEL.value
                                    }
                                }

                                OperatorType.TALIA.value -> if (supportedTaliaAmounts.containsKey(
                                        amount
                                    )
                                ) {
                                    if (!taliaCharged.containsKey(amount.toString() + mobile)) {
                                        name = getString(R.string.charge_Talia)
                                        resourceId = R.drawable.talia
                                        taliaCharged[amount.toString() + mobile] = id
                                        hasSet = true
                                        operator = OperatorType.TALIA.value
                                    }
                                }
                            }
                            // Reports with an unknown operator, an unsupported amount or a
                            // duplicate key leave hasSet false, so they are not recorded and not
                            // shown.
                            if (hasSet) {
                                tIds.add(id)
                                topChargeAllList[id] = TopChargeModel(
                                    i,
                                    name,
                                    Util.getSeparatedValue(amount.toString()),
                                    resourceId,
                                    0,
                                    allReports[i],
                                    operator,
                                    amount,
                                    mobile
                                )
                                charged[key] = id
                            }
                        }
                    }
                    ++i
                }
                // newest transactions first
                Collections.sort(
                    tIds
                ) { id1: Int?, id2: Int? -> id2!!.compareTo(id1!!) }
                // Up to four loaders can each give ten ids, plus deposit ids, so only the first
                // max of the sorted ids are kept.
                var t = 0
                for (id in tIds) {
                    val topCharge = topChargeAllList[id]
                    if (topCharge != null) lastCharges.add(topCharge)
                    t++
                    if (t == max) {
                        break
                    }
                }
            } catch (e: Exception) {
                // Any failure above happens before lastCharges is filled, so the result is empty
                // and the section is hidden.
                Log.e(null, e.message, e)
            }
            // Updated even after a failure, so updateCharges always sees the size of the list it
            // was just given.
            chargeCount = lastCharges.size
            return lastCharges
        }

    /**
     * Walks the Irancell card-charge reports in stored order, keeping successful ones with a
     * supported amount and a new amount+mobile key. It adds each kept id to tIds and its model to
     * topChargeAllList, and stops once irancellCharged holds max entries or the reports run out.
     */
    private fun getIrancellCharges(
        max: Int,
        supportedIranCellAmounts: HashMap<Int, Any?>,
        irancellCharged: HashMap<String, Int>,
        tIds: ArrayList<Int>,
        topChargeAllList: HashMap<Int, TopChargeModel>
    ) {
        val allIrancellReport =
            EntityManager.getInstance().iccCardReportManager
                .getEntities(ICChargeCardReport().javaClass, null)
        var i = 0
        // The bound counts accepted entries in irancellCharged, not reports read, so a run of
        // rejected reports does not use up the limit of ten.
        while (irancellCharged.size < max && i < allIrancellReport.size) {
            val iReport = allIrancellReport[i] as ICChargeCardReport
            if (isAllowToAddToChargeList(iReport)) {
                val amount = iReport.amount.toInt()
                if (supportedIranCellAmounts.containsKey(amount)) {
                    var mobile = ""
                    if (iReport.mobileNumber != null && iReport.mobileNumber != "null") {
                        mobile = iReport.mobileNumber
                    }
                    // The key is the amount followed by the mobile number, so repeated purchases
                    // of the same amount for the same number show up only once. The first one met
                    // in storage order wins.
                    if (!irancellCharged.containsKey(amount.toString() + mobile)) {
                        // The transaction id is the key in topChargeAllList and the value sorted
                        // later to order the combined list.
                        val id = (allIrancellReport[i] as TransactionReport).transactionId.toInt()
                        tIds.add(id)
                        topChargeAllList[id] =
                            TopChargeModel(
                                i,
                                getString(R.string.charge_Irancell),
                                Util.getSeparatedValue(amount.toString()),
                                R.drawable.circle_irancell,
                                0,
                                allIrancellReport[i],
                                OperatorType.IRANCELL.value,
                                amount,
                                mobile
                            )
                        irancellCharged[amount.toString() + mobile] = id
                    }
                }
            }
            ++i
        }
    }

    /**
     * Same selection as getIrancellCharges, applied to the MCI (Hamrah) card-charge reports, with
     * MCI's name, drawable and operator value.
     */
    private fun getMCICharges(
        max: Int,
        supportedMCIAmounts: HashMap<Int, Any?>,
        mciCharged: HashMap<String, Int>,
        tIds: ArrayList<Int>,
        topChargeAllList: HashMap<Int, TopChargeModel>
    ) {
        val allMCIReport = EntityManager.getInstance().hamrahChargeCardReportManager
            .getEntities(HamrahChargeCardReport().javaClass, null)
        var i = 0
        while (mciCharged.size < max && i < allMCIReport.size) {
            val iReport = allMCIReport[i] as ICChargeCardReport
            if (isAllowToAddToChargeList(iReport)) {
                val amount = iReport.amount.toInt()
                if (supportedMCIAmounts.containsKey(amount)) {
                    var mobile = ""
                    if (iReport.mobileNumber != null && iReport.mobileNumber != "null") mobile =
                        iReport.mobileNumber
                    if (!mciCharged.containsKey(amount.toString() + mobile)) {
                        val id = (allMCIReport[i] as TransactionReport).transactionId.toInt()
                        tIds.add(id)
                        topChargeAllList[id] = TopChargeModel(
                            i,
                            getString(R.string.charge_Hamrah),
                            Util.getSeparatedValue(amount.toString()),
                            R.drawable.circle_mci,
                            0,
                            allMCIReport[i],
                            OperatorType.MCI.value,
                            amount,
                            mobile
                        )
                        mciCharged[amount.toString() + mobile] = id
                    }
                }
            }
            ++i
        }
    }

    /**
     * Same selection as getIrancellCharges, applied to the Talia card-charge reports, with Talia's
     * name, drawable and operator value.
     */
    private fun getTaliaCharges(
        max: Int,
        supportedTaliaAmounts: HashMap<Int, Any?>,
        taliaCharged: HashMap<String, Int>,
        tIds: ArrayList<Int>,
        topChargeAllList: HashMap<Int, TopChargeModel>
    ) {
        val allTaliaReport = EntityManager.getInstance().taliaChargeCardReportManager
            .getEntities(TaliaChargeCardReport().javaClass, null)
        var i = 0
        while (taliaCharged.size < max && i < allTaliaReport.size) {
            val iReport = allTaliaReport[i] as ICChargeCardReport
            if (isAllowToAddToChargeList(iReport)) {
                val amount = iReport.amount.toInt()
                if (supportedTaliaAmounts.containsKey(amount)) {
                    var mobile = ""
                    if (iReport.mobileNumber != null && iReport.mobileNumber != "null") mobile =
                        iReport.mobileNumber
                    if (!taliaCharged.containsKey(amount.toString() + mobile)) {
                        val id = (allTaliaReport[i] as TransactionReport).transactionId.toInt()
                        tIds.add(id)
                        topChargeAllList[id] = TopChargeModel(
                            i,
                            getString(R.string.charge_Talia),
                            Util.getSeparatedValue(amount.toString()),
                            R.drawable.talia,
                            0,
                            allTaliaReport[i],
                            OperatorType.TALIA.value,
                            amount,
                            mobile
                        )
                        taliaCharged[amount.toString() + mobile] = id
                    }
                }
            }
            ++i
        }
    }

    /**
     * Same selection as getIrancellCharges, applied to the Rightel card-charge reports, with
     * Rightel's name, drawable and operator value.
     */
    private fun getRightelCharges(
        max: Int,
        supportedRightelAmounts: HashMap<Int, Any?>,
        rightelCharged: HashMap<String, Int>,
        tIds: ArrayList<Int>,
        topChargeAllList: HashMap<Int, TopChargeModel>
    ) {
        val allRightelReport = EntityManager.getInstance().rightelChargeCardReportManager
            .getEntities(RightelChargeCardReport().javaClass, null)
        var i = 0
        while (rightelCharged.size < max && i < allRightelReport.size) {
            val iReport = allRightelReport[i] as ICChargeCardReport
            if (isAllowToAddToChargeList(iReport)) {
                val amount = iReport.amount.toInt()
                if (supportedRightelAmounts.containsKey(amount)) {
                    var mobile = ""
                    if (iReport.mobileNumber != null && iReport.mobileNumber != "null") mobile =
                        iReport.mobileNumber
                    if (!rightelCharged.containsKey(amount.toString() + mobile)) {
                        val id = (allRightelReport[i] as TransactionReport).transactionId.toInt()
                        tIds.add(id)
                        topChargeAllList[id] = TopChargeModel(
                            i,
                            getString(R.string.charge_Rightel),
                            Util.getSeparatedValue(amount.toString()),
                            R.drawable.circle_rightel,
                            0,
                            allRightelReport[i],
                            OperatorType.RIGHTEL.value,
                            amount,
                            mobile
                        )
                        rightelCharged[amount.toString() + mobile] = id
                    }
                }
            }
            ++i
        }
    }

    /**
     * check if ic charge card transaction is registered successfully transaction
     * and has all needed field value
     *
     * @return can/cannot add to charge list
     */
    protected fun isAllowToAddToChargeList(icChargeCardReport: ICChargeCardReport?): Boolean {
        var allowToAdd = false
        // All conditions must hold: a non-null report, an amount that is not "null" after
        // trimming, year, month and day not null or "null", a time containing ':', and state "S".
        // For example, time "1230" or state "F" rejects the report.
        if (icChargeCardReport != null && icChargeCardReport.amount != null && icChargeCardReport.amount
                .trim { it <= ' ' } != "null" && icChargeCardReport.year != null && icChargeCardReport.year != "null" &&
            icChargeCardReport.month != null && icChargeCardReport.month != "null" &&
            icChargeCardReport.day != null && icChargeCardReport.day != "null" &&
            icChargeCardReport.time != null && icChargeCardReport.time != "null" &&
            icChargeCardReport.time.contains(":") && icChargeCardReport.state != null &&
            icChargeCardReport.state == "S"
        ) allowToAdd = true
        return allowToAdd
    }

    /**
     * Opening a charge screen depends on the policy check. Deposit taps are checked against
     * DepositTransaction and card taps against CardTransaction. Only onSuccess continues to
     * openChargeActivity; a failed check is just logged and nothing opens.
     */
    protected fun checkChargePolicyActivity(isDeposit: Boolean, chargeModel: TopChargeModel?) {
        val policyManager =
            PolicyManager.getInstance(object : IPolicyCallback<Any?> {
                override fun onSuccess(response: Any?) {
                    openChargeActivity(isDeposit, chargeModel)
                }

                override fun onFailed(response: Any?) {
                    Log.e(null, response.toString())
                }
            })
        if (isDeposit) policyManager.checkPolicy(TransactionPolicy.DepositTransaction)
        else policyManager.checkPolicy(TransactionPolicy.CardTransaction)
    }

    /**
     * Builds a callback that starts the deposit or card charge activity and runs it either after
     * the fingerprint activation screen or at once, depending on
     * FingerprintHelperWithoutReferencing.
     */
    protected fun openChargeActivity(isDeposit: Boolean, chargeModel: TopChargeModel?) {
        try {
            if (isDeposit) {
                val fingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
                    override fun onSuccess(response: String) {

                        val intent =
                            Intent(activity, ChargeDepositActivity2::class.java)
                        if (chargeModel != null) {
                            // The operator, amount and mobile extras prefill the charge screen.
                            // With a null model only showSourceButton is sent.
                            intent.putExtra("mobileNumber", chargeModel.mobile)
                            intent.putExtra("operator", chargeModel.operator)
                            intent.putExtra("amount", chargeModel.amount)
                        }
                        intent.putExtra("showSourceButton", true)
                        startActivity(intent)

                    }

                    // A failed fingerprint step opens nothing.
                    override fun onFailed(response: String) {

                    }
                }
                // The callback is also stored in the static
                // IFingerPrintServiceCallback.iFingerPrintServiceCallback field before the
                // activation screen may be shown.
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintServiceCallback
                // When showLoginForUsingService returns true for ChargeDeposit, the activation
                // screen is shown on GeneralActivity.lastActivity with this callback. Otherwise
                // onSuccess is called at once with "null" and the activity opens directly.
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.ChargeDeposit)) {
                    FingerprintHelper.showServiceActivationActivity(
                        GeneralActivity.lastActivity,
                        FingerSettingEnum.ChargeDeposit,
                        fingerPrintServiceCallback
                    )
                } else
                    fingerPrintServiceCallback.onSuccess("null")

            } else {
                // Card branch: same flow as the deposit branch, but it opens ChargeCardActivity2
                // and uses the ChargeCard fingerprint setting.
                val fingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
                    override fun onSuccess(response: String) {

                        val intent =
                            Intent(activity, ChargeCardActivity2::class.java)
                        if (chargeModel != null) {
                            intent.putExtra("mobileNumber", chargeModel.mobile)
                            intent.putExtra("operator", chargeModel.operator)
                            intent.putExtra("amount", chargeModel.amount)
                        }
                        intent.putExtra("showSourceButton", true)
                        startActivity(intent)

                    }

                    override fun onFailed(response: String) {

                    }
                }
                IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintServiceCallback
                // The ChargeCard setting decides between showing the activation screen and calling
                // onSuccess directly.
                if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.ChargeCard)) {
                    FingerprintHelper.showServiceActivationActivity(
                        GeneralActivity.lastActivity,
                        FingerSettingEnum.ChargeCard,
                        fingerPrintServiceCallback
                    )
                } else
                    fingerPrintServiceCallback.onSuccess("null")
            }
        } catch (e: java.lang.Exception) {
            // Errors while building or starting the flow are logged, and the tap then has no
            // visible effect.
            Log.e(null, e.message, e)
        }
    }
}
