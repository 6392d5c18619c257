/*
 * Drives digital cheque issuing end to end against BankServer, with Hilt given a Retrofit from a
 * logged-in session. setUp adds a chakad customer and a receiver user. issueToReceiver fills the
 * form in the order the screen asks for it: sheet, amount, date, reason, receiver, preview,
 * confirm. It then stops at the bank's answer dialog, and each test picks one of that dialog's
 * buttons. The helpers find list rows inside dialogs and RecyclerViews, which Robolectric does not
 * lay out unless asked.
 */
package mobile.banking.chakad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.DigitalChequeIssueActivity
import mobile.banking.activity.DigitalChequeIssueReportListActivity
import mobile.banking.activity.ReportSayadActivity
import mobile.banking.activity.TransferReportsTest
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Deposit
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.model.BaseMenuModel
import mobile.banking.session.SessionData
import mobile.banking.util.Calender
import mobile.banking.view.AmountLayout
import mobile.banking.view.DepositSourceComponent
import mobile.banking.view.InputRowComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * Issuing a digital cheque from a ready sheet of the customer's digital cheque book, started as the cheque
 * menu starts it: sheet, amount, due date and reason, then a receiver found by national code, the preview and the
 * issued cheque's details.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DigitalChequeIssueTest {

    /**
     * Hilt's rule must run before injection, and inject() is called in setUp.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * NetworkModule is uninstalled, so this field supplies the named Retrofit. It is set before
     * hilt.inject().
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /** The first ready sheet of the customer's digital cheque books, the one the list shows first. */
    private fun readySheet() = BankServer.state.digitalCheques.first { it.deposit == "1000123001" && it.state == 1 }

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
        // The user added next has national code 0012345680, which the receiver inquiry in
        // issueToReceiver looks up to fill in "Receiver Person".
        BankServer.state.chakadCustomers.add("1000123")
        BankServer.state.users.add(BankState.User().apply {
            username = "receiver"; customerNumber = "2000456"; nationalCode = "0012345680"; fullName = "Receiver Person"
        })
        // lastOpenDialog is cleared so dialogMessage and pickFromDialog never read a dialog left
        // over from another test.
        MessageBox.lastOpenDialog = null
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when no dialog is open or the open one is no longer showing.
     */
    private fun dialogMessage(): String? =
        MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Picks the row of the list dialog shown last. */
    private fun pickFromDialog(position: Int) {
        // Walks the dialog's view tree one level at a time until a level has no children, then
        // takes the first ListView found. The row view is built from the adapter because the list
        // may not be laid out.
        val list = generateSequence(listOf(MessageBox.lastOpenDialog!!.window!!.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() } }.flatten().filterIsInstance<ListView>().first()
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        idle()
    }

    private fun tapFirstRow(list: RecyclerView) {
        // It is measured and laid out first so that child 0 exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        idle()
    }

    private fun issueForm(): DigitalChequeIssueActivity {
        val activity = Robolectric.buildActivity(DigitalChequeIssueActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DigitalChequeIssueActivity::class.java)).setup().get()
        idle()
        // Every issue starts from deposit 1000123001, the same deposit readySheet filters on.
        activity.findViewById<DepositSourceComponent>(R.id.deposit_source_layout)
            .setDepositWithOutShowingSourceButton(Deposit().apply { number = "1000123001" })
        idle()
        return activity
    }

    /** Issues the first ready sheet for 5,000,000 to the receiver, up to the bank's answer. */
    private fun issueToReceiver(): DigitalChequeIssueActivity {
        val sheet = readySheet()
        val activity = issueForm()
        activity.findViewById<View>(R.id.select_sayad_id).performClick()
        TransferReportsTest.waitFor { (activity.findViewById<RecyclerView>(R.id.sayad_id_list_rv)?.adapter?.itemCount ?: 0) > 0 }
        tapFirstRow(activity.findViewById(R.id.sayad_id_list_rv))
        // The chosen sheet is the first row of the list, and the wait ends when the button shows
        // that sheet's Sayad number.
        TransferReportsTest.waitFor { activity.findViewById<TextView>(R.id.select_sayad_id)?.text.toString() == sheet.sayadNumber }

        activity.findViewById<AmountLayout>(R.id.Cheque_amount).editTextAmount.setText("5000000")
        activity.findViewById<View>(R.id.date_chosen_tv).performClick()
        // The date picker is not run. Its start is read from the shadow, and a result is handed
        // back with a "date" extra from Calender.getDate(30).
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, 303, Intent().putExtra("date", Calender.getDate(30)))
        activity.findViewById<View>(R.id.concern_button).performClick()
        // The first row of the reason list is picked.
        pickFromDialog(0)
        activity.findViewById<View>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.button_id_type_name) != null }

        activity.findViewById<View>(R.id.button_id_type_name).performClick()
        // The first id type is picked, then the national code is entered. The inquiry fills the
        // name field from the user added in setUp.
        pickFromDialog(0)
        activity.findViewById<EditText>(R.id.edit_text_id_code).setText("0012345680")
        activity.findViewById<View>(R.id.inquiry_button).performClick()
        val name = activity.findViewById<InputRowComponent>(R.id.layout_name).dataBinding.editTextValue
        TransferReportsTest.waitFor { name.text.toString() == "Receiver Person" }
        activity.findViewById<View>(R.id.layout_add).performClick()
        idle()
        // buttonContinue here is a ViewGroup, so the click goes to its first child.
        activity.findViewById<ViewGroup>(R.id.buttonContinue).getChildAt(0).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.okLayout) != null }

        // The preview's Continue confirms the issue, and the test returns once the answer dialog
        // shows.
        activity.findViewById<View>(R.id.okLayout).findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog?.isShowing == true }
        return activity
    }

    @Test
    fun chequeIsIssuedToTheReceiver() {
        val sheet = readySheet()
        val activity = issueToReceiver()
        // After the issue, the sheet's state moves from 1 to 2 and its amount becomes 5,000,000.
        assertEquals(2, sheet.state)
        assertEquals(5000000L, sheet.amount)
        MessageBox.lastOpenDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.contentLayoutShare) != null }
        val rows = ArrayList<View>()
        // The receiver's name can be in either the content layout or the receivers list, so both
        // are searched into the same list.
        activity.findViewById<View>(R.id.contentLayout).findViewsWithText(rows, "Receiver Person", View.FIND_VIEWS_WITH_TEXT)
        activity.findViewById<View>(R.id.recycler_view_receivers).findViewsWithText(rows, "Receiver Person", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())
    }

    /** The issued cheque's receipt, as the Sayad receipts menu opens it, and its details again. */
    @Test
    fun issuedChequeReceiptIsListed() {
        val sayadId = readySheet().sayadNumber
        issueToReceiver()
        // The negative button leaves the answer dialog without opening the details, so the receipt
        // is reached only through the report menu.
        MessageBox.lastOpenDialog!!.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        val menu = Robolectric.buildActivity(ReportSayadActivity::class.java).setup().get()
        val rows = menu.findViewById<ListView>(R.id.listView)
        // The menu row is found by its model id of 5, not by its position.
        val row = (0 until rows.adapter.count).first { (rows.adapter.getItem(it) as BaseMenuModel).id == 5 }
        rows.performItemClick(rows.adapter.getView(row, null, rows), row, 0)
        val receipts = Robolectric.buildActivity(DigitalChequeIssueReportListActivity::class.java,
            shadowOf(menu).nextStartedActivity).setup().get()
        val list = receipts.findViewById<ListView>(R.id.sayadReportList)
        TransferReportsTest.waitFor { (list.adapter?.count ?: 0) == 1 }
        val receipt = list.adapter.getView(0, null, list)
        assertTrue(receipt.findViewById<TextView>(R.id.reportItemDescription).text.contains(sayadId!!))
        list.performItemClick(receipt, 0, 0)
        // Tapping the receipt starts DigitalChequeIssueActivity again. It is built from that
        // started intent and should show the same receiver.
        val details = Robolectric.buildActivity(DigitalChequeIssueActivity::class.java,
            shadowOf(receipts).nextStartedActivity).setup().get()
        TransferReportsTest.waitFor { details.findViewById<View>(R.id.recycler_view_receivers) != null }
        val names = ArrayList<View>()
        details.findViewById<View>(R.id.contentLayout).findViewsWithText(names, "Receiver Person", View.FIND_VIEWS_WITH_TEXT)
        details.findViewById<View>(R.id.recycler_view_receivers).findViewsWithText(names, "Receiver Person", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(names.isNotEmpty())
    }
}
