/*
 * Tests the cheque inquiry and cheque agent screens under Hilt. NetworkModule is uninstalled, and
 * the Retrofit returned by ComposeStandIn.logIn is bound as the named default Retrofit. Each test
 * builds its screen from a plain intent, sometimes after changing BankServer.state, then uses
 * TransferReportsTest.waitFor until the screen shows the server's reply. Helpers start the
 * transfer chain screen with an optional type choice, read the last MessageBox message, fill the
 * add-agent bottom sheet and read agent codes from a laid-out list. Teardown clears the static
 * MessageBox.lastOpenDialog and ChequeAgentListFragment.identifyCodeList along with the server and
 * session.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.AddChequeAgentBottomSheetDialog
import mobile.banking.dialog.MessageBox
import mobile.banking.fragment.ChequeAgentListFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.TextRowComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * The cheque inquiries and services against the bank stand-in, each started as its menu starts it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChequeInquiriesTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Bound under the name data-module-default-retrofit, so code asking for that qualified
     * Retrofit receives this field's value; it is null until setUp assigns it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // The device is online: the screens check for a network with internet before they call the bank.
        retrofit = ComposeStandIn.logIn().first
        // Called after retrofit is assigned, so whatever is injected sees the logged-in Retrofit
        // and not null.
        hilt.inject()
    }

    @After
    fun tearDown() {
        // lastOpenDialog is static, so a dialog left from this test would otherwise be read by
        // shownMessage in the next.
        MessageBox.lastOpenDialog = null
        // A static list on the fragment; clearing it keeps one test's agent codes out of the next.
        ChequeAgentListFragment.identifyCodeList.clear()
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Reads the value text through the row component's data binding; used once the tapped cheque's
     * details are shown on the same activity.
     */
    private fun rowValue(activity: InquiryBouncedChequesActivity, id: Int): String =
        activity.findViewById<TextRowComponent>(id).dataBinding.textViewValue.text.toString()

    /** The customer's bounced cheques are listed; a tapped one shows its details and reasons. */
    @Test
    fun bouncedChequesListAndDetail() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InquiryBouncedChequesActivity::class.java)
        val activity = Robolectric.buildActivity(InquiryBouncedChequesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.bounced_cheque_recycler)
        // Waits until the list holds exactly one cheque as returned by BankServer.
        TransferReportsTest.waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("2200104", row.findViewById<android.widget.TextView>(R.id.textViewSerial).text.toString())
        row.performClick()
        // The tap's effect runs through the main looper; idling it fills the detail fields before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("80,000,000", rowValue(activity, R.id.bounced_amount_field))
        assertEquals("1403/02/20", rowValue(activity, R.id.bounced_date_field))
        assertEquals("North", rowValue(activity, R.id.bounced_branch_name_field))
        // The reasons are joined with an Arabic comma, so the expected text has that character and
        // not an ASCII comma.
        assertEquals("Not enough balance، Signature differs",
            activity.findViewById<ResponsiveTextRowComponent>(R.id.bounced_reason_field).dataBinding.textViewValue.text.toString())
        // A missing empty_view counts as GONE, so this fails only when the view exists and is
        // shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view)?.visibility ?: View.GONE)
    }

    /** A customer with no bounced cheques is told so. */
    @Test
    fun noBouncedChequesShowsTheEmptyView() {
        // Emptied before the activity is built, so its first request already finds no cheques.
        BankServer.state.bouncedCheques.clear()
        val intent = Intent(ApplicationProvider.getApplicationContext(), InquiryBouncedChequesActivity::class.java)
        val activity = Robolectric.buildActivity(InquiryBouncedChequesActivity::class.java, intent).setup().get()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    /**
     * Depth-first search that checks the root before its children and returns the first view of
     * the given type, or null when none matches; used to find the ListView inside a dialog.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is android.view.ViewGroup)
            for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * Builds a server-side cheque with a fixed issuer, amount and status, one former holder and
     * one holder whose id code is the argument. Tests change the holder code, and sometimes the
     * issuer, to decide whether the customer is a party to the cheque.
     */
    private fun sayadCheque(sayadId: String, holderCode: String) = BankState.SayadCheque().apply {
        this.sayadId = sayadId
        issuer = "1000123"
        amount = 5000000
        status = 4
        formerHolders.add(mapOf("name" to "Sara Ahmadi", "idCode" to "0011111111", "idType" to "1"))
        holders.add(mapOf("name" to "Reza Karimi", "idCode" to holderCode, "idType" to "1"))
    }

    /**
     * Enters the Sayad id, optionally picks the cheque type at typePosition in the type dialog,
     * then presses continue. It returns without waiting, so callers wait for the outcome
     * themselves; a null position leaves the type unchosen.
     */
    private fun startChain(sayadId: String, typePosition: Int?): ChequeTransferChainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChequeTransferChainActivity::class.java)
        val activity = Robolectric.buildActivity(ChequeTransferChainActivity::class.java, intent).setup().get()
        activity.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText(sayadId)
        if (typePosition != null) {
            activity.findViewById<View>(R.id.select_type_cheque_top_button).performClick()
            // The type choice opens as a dialog: getLatestDialog returns it, and find locates its
            // ListView.
            val types = find(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)!!
            types.performItemClick(null, typePosition, 0)
        }
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        return activity
    }

    /** The chain of a transferred cheque lists its issuer, the holder it came from and its holder. */
    @Test
    fun transferChainListsTheChequesHolders() {
        // The cheque must be in the server state before the inquiry is sent.
        BankServer.state.sayadCheques.add(sayadCheque("1402000000005555", "0022222222"))
        val activity = startChain("1402000000005555", 0)
        // Three rows are expected, in order: issuer, former holder and holder.
        TransferReportsTest.waitFor { activity.findViewById<RecyclerView>(R.id.transfer_chain_recycler_view)?.adapter?.itemCount == 3 }
        val list = activity.findViewById<RecyclerView>(R.id.transfer_chain_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        val names = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewName).text.toString() }
        assertEquals(listOf("Test Customer", "Sara Ahmadi", "Reza Karimi"), names)
        assertEquals("Holder", list.getChildAt(2).findViewById<TextView>(R.id.textViewRole).text.toString())
        // The issuer row carries the self marker; 1000123 is the customer code this test class
        // also uses for chequeAgentsOf.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.imageViewSelf).visibility)
    }

    /** Without a cheque type nothing is asked and the user is told to choose one; a stranger's cheque is refused. */
    @Test
    fun transferChainNeedsATypeAndAPartyOfTheCheque() {
        val noType = startChain("1402000000005555", null)
        // With no type chosen the message is checked at once, without waiting on the server.
        assertEquals(noType.getString(R.string.transfer_chain_cheque_type_not_selected), shownMessage())

        val cheque = sayadCheque("1402000000006666", "0033333333")
        // With the issuer changed and a holder code not used elsewhere in these tests, the
        // customer is not a party to this cheque, and the refusal text is awaited.
        cheque.issuer = "9999999"
        BankServer.state.sayadCheques.add(cheque)
        startChain("1402000000006666", 1)
        TransferReportsTest.waitFor { shownMessage() == "You are not one of the holders of this cheque" }
    }

    /**
     * Idles the main looper so pending dialog work runs, then reads the last MessageBox's message.
     * Returns null when no dialog was opened or it has no message view.
     */
    private fun shownMessage(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = MessageBox.lastOpenDialog ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** The scan icon opens the cheque QR scanner; the Sayad id it reads fills the field, other codes are refused. */
    @Test
    fun scannedChequeQRFillsTheSayadId() {
        // Granted before the click, so the permission is already held when the scan icon is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChequeTransferChainActivity::class.java)
        val activity = Robolectric.buildActivity(ChequeTransferChainActivity::class.java, intent).setup().get()
        val field = activity.findViewById<InputRowComponent>(R.id.layout_sayad_id)
        field.imageLeft.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The scanner is started for a result; this intent is used both to build it and to hand
        // its result back.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ScanSayadChequeQRActivity::class.java.name, started.component!!.className)

        val scanner = Robolectric.buildActivity(ScanSayadChequeQRActivity::class.java, started).setup().get()
        // The scanned text is passed to handleScanResult directly, so no camera is involved.
        scanner.handleScanResult("1402000000007777")
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Robolectric does not forward the scanner's result, so it is delivered to the chain
        // screen by hand.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        assertEquals("1402000000007777", field.dataBinding.editTextValue.text.toString())

        field.imageLeft.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(activity).nextStartedActivityForResult.intent
        val other = Robolectric.buildActivity(ScanSayadChequeQRActivity::class.java, again).setup().get()
        // Text with anything besides the id is refused: RESULT_CANCELED, and the field, filled by
        // the earlier scan, then reads empty while qr_code_is_invalid is shown.
        other.handleScanResult("cheque 1402000000007777")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, shadowOf(other).resultIntent)
        assertEquals("", field.dataBinding.editTextValue.text.toString())
        assertEquals(activity.getString(R.string.qr_code_is_invalid), shownMessage())
    }

    /**
     * Lays the list out so its rows exist as children, then returns each row's agent code. This
     * covers every item only while all rows fit in 2000 pixels.
     */
    private fun codes(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewAgentCode).text.toString() }
    }

    /** The cheque agents screen as the cheque menu starts it; it returns once the customer's two agents are listed. */
    private fun startChequeAgents(): ChequeAgentActivity {
        val activity = Robolectric.buildActivity(ChequeAgentActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ChequeAgentActivity::class.java)).setup().get()
        // Waits on the adapter count rather than on children, since rows exist only after a layout
        // such as the one in codes.
        TransferReportsTest.waitFor { activity.findViewById<RecyclerView>(R.id.agent_list_recycler_view).adapter?.itemCount == 2 }
        return activity
    }

    /** The add-agent sheet the list fragment shows in its own fragment manager. */
    private fun addAgent(activity: ChequeAgentActivity, code: String) {
        // Idling lets the sheet's fragment transaction run, so the sheet is attached and has a
        // view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // fragments[0] is taken as the list fragment; single() fails the test unless exactly one
        // add-agent sheet is in its child fragment manager.
        val sheet = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments
            .filterIsInstance<AddChequeAgentBottomSheetDialog>().single().requireView()
        sheet.findViewById<EditText>(R.id.editTextAgentCode).setText(code)
        sheet.findViewById<View>(R.id.buttonAdd).performClick()
    }

    /** The agents are listed and searched; one is added through the bottom sheet and one deleted after confirming. */
    @Test
    fun chequeAgentsListSearchAddDelete() {
        val activity = startChequeAgents()
        val list = activity.findViewById<RecyclerView>(R.id.agent_list_recycler_view)
        assertEquals(listOf("0012345679", "1234567891"), codes(list))

        val search = activity.findViewById<EditText>(R.id.searchField)
        // "7891" matches part of one code, leaving one row; clearing the field brings both back.
        search.setText("7891")
        assertEquals(1, list.adapter?.itemCount)
        search.setText("")
        assertEquals(2, list.adapter?.itemCount)

        // The toolbar's right icon opens the same add-agent sheet that button_add_agent opens in
        // refusedAgentIsNotAdded.
        activity.binding.agentToolbar.rightImageView.performClick()
        addAgent(activity, "0098765432")
        TransferReportsTest.waitFor { list.adapter?.itemCount == 3 }
        // The server state is checked as well as the list, so the new code reached the server and
        // was appended after the existing two.
        assertEquals(listOf("0012345679", "1234567891", "0098765432"), BankServer.state.chequeAgentsOf("1000123"))

        // Called only to lay out the list, so that row 0 exists before its delete icon is clicked.
        codes(list)
        list.getChildAt(0).findViewById<View>(R.id.imageViewDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Delete asks first; the positive button confirms it.
        MessageBox.lastOpenDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TransferReportsTest.waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("1234567891", "0098765432"), BankServer.state.chequeAgentsOf("1000123"))
    }

    /** A code the bank refuses (an agent already) is not added, and the bank's message is shown. */
    @Test
    fun refusedAgentIsNotAdded() {
        val activity = startChequeAgents()
        val list = activity.findViewById<RecyclerView>(R.id.agent_list_recycler_view)
        activity.findViewById<View>(R.id.button_add_agent).performClick()
        addAgent(activity, "1234567891")
        // The bank's refusal appears as a toast rather than a MessageBox, so the latest toast text
        // is polled.
        TransferReportsTest.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Already an agent: 1234567891" }
        assertEquals(2, list.adapter?.itemCount)
        assertEquals(listOf("0012345679", "1234567891"), BankServer.state.chequeAgentsOf("1000123"))
    }
}
