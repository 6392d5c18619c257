/*
 * Drives the digital cheque book screen under Robolectric against the stub bank server, which
 * stands in for the uninstalled network module. One test registers a request on a deposit and
 * checks the cheques the server stored. The other lists a deposit's requests, cancels one and
 * opens its details. Each test builds the activity from an intent whose target code selects the
 * register or report flow, picks the deposit through the shared picker helper, taps the screen's
 * continue button and waits for a dialog or list rows before asserting. Set-up binds the Retrofit
 * before injection, and tear-down resets the server and the session.
 */
package mobile.banking.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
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
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.DigitalChequeBookTarget
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * A digital cheque book is requested on the customer's only current deposit, as the cheque menu opens the
 * request; its sheets are ready at the bank and the details show the request.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class DigitalChequeBookTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Takes the place of the Retrofit binding with this name that the uninstalled network module
     * would provide; it stays null until setUp assigns it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        // Adds the customer number to the stub server's chakadCustomers; the deposit both tests
        // pick, 1000123001, begins with it.
        BankServer.state.chakadCustomers.add("1000123")
        hilt.inject()
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing the session keeps one test's requests and login from
        // reaching the next.
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Collects, depth first, the text of every TextView under the view, EditText included since it
     * is a subclass; other leaf views give nothing. Callers test the list with contains, which
     * needs an exact entry, so "10" would not match a field showing "100".
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun registerChequeBook() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DigitalChequeBookActivity::class.java)
            .putExtra("digitalChequeBookTarget", DigitalChequeBookTarget.Register.code)
        val activity = Robolectric.buildActivity(DigitalChequeBookActivity::class.java, intent).setup().get()
        // Runs whatever setup posted to the main looper before the deposit is picked.
        shadowOf(Looper.getMainLooper()).idle()
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, "1000123001")
        activity.findViewById<View>(R.id.select_page_count).performClick()
        // The page-count choices open in a MessageBox; the first row is clicked as a tap would be,
        // by building its view from the adapter and passing it to performItemClick.
        val counts = CardSettingsTest.listIn(MessageBox.lastOpenDialog!!.window!!.decorView)!!
        counts.performItemClick(counts.adapter.getView(0, null, counts), 0, 0)
        activity.findViewById<View>(R.id.register_btn).findViewById<View>(R.id.buttonContinue).performClick()
        // Registration answers with a MessageBox, so polling until one shows keeps the server
        // check from running before the request has finished.
        TransferReportsTest.waitFor { (ShadowDialog.getLatestDialog() as? MessageBox)?.isShowing == true }
        // The stub server must now hold 13 cheques for the picked deposit.
        assertEquals(13, BankServer.state.digitalCheques.count { it.deposit == "1000123001" })
        (ShadowDialog.getLatestDialog() as MessageBox).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the dialog's positive button, idling lets the screen show the request details,
        // whose texts must include the deposit and 10 as whole entries.
        shadowOf(Looper.getMainLooper()).idle()
        val details = texts(activity.findViewById<View>(R.id.info_layout))
        assertTrue(details.contains("1000123001"))
        assertTrue(details.contains("10"))
    }

    /** The report lists the deposit's cheque book requests; one is cancelled, and its details show its state. */
    @Test
    fun reportListsAndCancelsRequests() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DigitalChequeBookActivity::class.java)
            .putExtra("digitalChequeBookTarget", DigitalChequeBookTarget.Report.code)
        val activity = Robolectric.buildActivity(DigitalChequeBookActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, "1000123001")
        activity.findViewById<View>(R.id.show_button).findViewById<View>(R.id.buttonContinue).performClick()
        // Waits until the recycler exists and its adapter holds exactly one request; a missing
        // view or adapter counts as zero.
        TransferReportsTest.waitFor { (activity.findViewById<RecyclerView>(R.id.cheque_book_recycler_view)?.adapter?.itemCount ?: 0) == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.cheque_book_recycler_view)
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this pass.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<View>(R.id.cancel_button).performClick()
        (ShadowDialog.getLatestDialog() as MessageBox).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls the row texts until Cancelled appears, which happens only after the cancel request
        // has answered.
        TransferReportsTest.waitFor { texts(activity.findViewById(R.id.cheque_book_recycler_view)).contains("Cancelled") }
        // On the stub server, request 7000001 must now hold status 3, and no cheque of series D402
        // may still have state 1.
        assertEquals(3, BankServer.state.digitalChequeBooks.first { it.requestCode == "7000001" }.status)
        assertEquals(0, BankServer.state.digitalCheques.count { it.series == "D402" && it.state == 1 })
        // Laid out again because the cancel rebinds the row, and the click must reach the current
        // child view.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        // The status field appears once the details are shown; texts reads from its root view so
        // the whole screen is searched.
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.status_cheque_book_field) != null }
        val details = texts(activity.findViewById<View>(R.id.status_cheque_book_field).rootView)
        assertTrue(details.contains("Cancelled"))
        assertTrue(details.contains("7000001"))
    }
}
