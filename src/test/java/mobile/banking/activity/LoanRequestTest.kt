/*
 * Robolectric tests, run under Hilt, of the loan request screens: the add form with its deposit
 * picker, the life insurance step, the request list with cancel, confirm, contract download and
 * details, and the insurance terms page. setUp logs in, binds the returned Retrofit in place of
 * NetworkModule, clears FileProvider's cached roots and injects. The helpers build on each other.
 * form picks the first deposit through the picker screen and types the fields. insurance submits
 * form with 100,000,000. list builds the list screen, waits for rows and lays out the RecyclerView
 * so its rows can be reached. Tests check BankServer.state.loanRequests, the showing box and files
 * under the cache dir's "temporary" folder.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.io.File
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.Resource
import mobile.banking.view.TextRowComponent
import mobile.banking.viewmodel.LoanRequestViewModel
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

/**
 * The loan requests (new request with its life insurance, the list's cancel, confirm and contract), each
 * screen started as its caller starts it, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LoanRequestTest {

    /**
     * Hilt's rule; hilt.inject() in setUp depends on it.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Supplies the named Retrofit while NetworkModule is uninstalled; it is assigned in setUp
     * before hilt.inject().
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // The first value of logIn's pair is the Retrofit the screens get through Hilt.
        retrofit = ComposeStandIn.logIn().first
        // FileProvider keeps the roots of the first data dir it saw in the process (an earlier test's).
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        hilt.inject()
    }

    /**
     * Clears the last dialog, stops BankServer and clears the session, so nothing carries into the
     * next test.
     */
    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Pumps the main looper until the condition holds, by default 200 rounds with 50 ms sleeps
     * between them (about 10 s). It does not fail on its own; the next assertion does.
     */
    private fun idle(times: Int = 200, until: () -> Boolean) {
        for (i in 0 until times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * Null unless the last box is still showing, so a dismissed box is never mistaken for the one
     * awaited.
     */
    private fun dialog(): MessageBox? = MessageBox.lastOpenDialog?.takeIf { it.isShowing }

    /**
     * first throws NoSuchElementException if no request has that serial.
     */
    private fun request(serial: String) = BankServer.state.loanRequests.first { it.serialNumber == serial }

    /** The form with the Kanon deposit picked and the amount, duration and description typed. */
    private fun form(amount: String): LoanRequestAddActivity {
        val form = Robolectric.buildActivity(LoanRequestAddActivity::class.java,
            Intent(app, LoanRequestAddActivity::class.java)).setup().get()
        // Choosing a deposit starts the picker screen, which is built from the recorded intent.
        form.findViewById<View>(R.id.layout_select_deposit).performClick()
        idle { shadowOf(form).peekNextStartedActivity() != null }
        val pick = shadowOf(form).nextStartedActivity
        val picker = Robolectric.buildActivity(EntityLoanDepositListSelectActivity::class.java, pick).setup().get()
        SelectAgentBranchActivityTest.list(picker).getChildAt(0).performClick()
        // The picker's result is fed back with RESULT_OK and no data; the next assertion checks
        // that the form still shows the picked Kanon.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, null)
        assertEquals("Employees' Kanon(4021)", form.findViewById<TextView>(R.id.kanoon_text).text.toString())
        form.findViewById<EditText>(R.id.transfer_amount_value).setText(amount)
        form.findViewById<EditText>(R.id.duration_edit_text).setText("12")
        form.findViewById<EditText>(R.id.description_edit_text).setText("Car")
        return form
    }

    /** The insurance screen the form's OK opens for a request of 100,000,000 rial. */
    private fun insurance(): LoanRequestInsuranceActivity {
        // 100,000,000 rial; OK must start the insurance screen, built from the recorded intent.
        val form = form("100000000")
        form.findViewById<View>(R.id.okButton).performClick()
        idle { shadowOf(form).peekNextStartedActivity() != null }
        val insurance = Robolectric.buildActivity(LoanRequestInsuranceActivity::class.java,
            shadowOf(form).nextStartedActivity).setup().get()
        return insurance
    }

    /** A new request shows its life insurance, and with it accepted is registered at the bank. */
    @Test
    fun newRequestWithLifeInsuranceIsRegistered() {
        val insurance = insurance()
        // For this request the amount row is expected to read 500,000.
        assertEquals("500,000", insurance.findViewById<TextRowComponent>(R.id.amount_row).dataBinding.textViewValue.text.toString())
        insurance.findViewById<RadioButton>(R.id.radio_yes).isChecked = true
        insurance.findViewById<View>(R.id.button_accept).performClick()
        idle { dialog() != null }
        // The neutral button closes the success box; the idle after it lets the screen set its
        // result.
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(insurance).resultCode)
        val added = BankServer.state.loanRequests.last()
        // The last request added at the server is checked for deposit, amount, state 25 and life
        // insurance.
        assertEquals(listOf("1000123002", 100000000L, 25, true), listOf(added.deposit, added.amount, added.state, added.lifeInsurance))
    }

    /** An amount above the bank's maximum stops the form before anything is asked. */
    @Test
    fun amountAboveTheMaximumIsRefused() {
        val form = form("6000000000")
        // The condition never holds, so all 20 rounds (about 1 s) run, giving the screen's pending
        // work time to finish before OK.
        idle(20) { false }
        form.findViewById<View>(R.id.okButton).performClick()
        // The expected text is loan_request_alert10 formatted with the maximum as the screen
        // writes it.
        assertEquals(form.getString(R.string.loan_request_alert10, "۵,۰۰۰,۰۰۰,۰۰۰"),
            dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
    }

    /** With no deposit of a Kanon there is nothing to pick, and the user is told so. */
    @Test
    fun noKanonDepositIsTold() {
        // Clearing kanonCode on every server deposit leaves none to pick.
        BankServer.state.deposits.forEach { it.kanonCode = null }
        val form = Robolectric.buildActivity(LoanRequestAddActivity::class.java,
            Intent(app, LoanRequestAddActivity::class.java)).setup().get()
        form.findViewById<View>(R.id.layout_select_deposit).performClick()
        idle { dialog() != null }
        assertEquals(form.getString(R.string.loan_request_alert11),
            dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Only the alert is shown; no picker screen is started.
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
    }

    private fun list(): Pair<LoanRequestListActivity, RecyclerView> {
        // The list is started with "exit" false and "refreshLoan" true.
        val activity = Robolectric.buildActivity(LoanRequestListActivity::class.java,
            Intent(app, LoanRequestListActivity::class.java).putExtra("exit", false).putExtra("refreshLoan", true)).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        // A missing adapter counts as no rows.
        idle { (rows.adapter?.itemCount ?: 0) > 0 }
        // Measure and layout make the RecyclerView bind its rows. Without them,
        // findViewHolderForAdapterPosition returns null; the 4000 px height leaves room for both
        // rows.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 4000)
        return Pair(activity, rows)
    }

    /** The request waiting for the customer is cancelled from its row. */
    @Test
    fun waitingRequestIsCancelled() {
        val (_, rows) = list()
        assertEquals(2, rows.adapter!!.itemCount)
        // Row 1 holds request 8000101; its cancel asks first, and the positive button confirms.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.loan_request_cancel_layout).performClick()
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the server to record state 29 for the request; the assertion after it fails if
        // the wait timed out.
        idle { request("8000101").state == 29 }
        assertEquals(29, request("8000101").state)
    }

    /** The request waiting for the customer opens its contract, and confirming it makes it confirmed. */
    @Test
    fun waitingRequestIsConfirmedWithItsContract() {
        val (activity, rows) = list()
        // Row 1's confirm opens the contract screen, which is built from the recorded intent.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.loan_request_confirm_layout).performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        val confirm = Robolectric.buildActivity(LoanRequestConfirmActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        confirm.findViewById<CheckBox>(R.id.save_check_box).isChecked = true
        confirm.findViewById<View>(R.id.okButton).performClick()
        idle { dialog() != null }
        // The server already holds state 1 once the success box shows, before that box is closed.
        assertEquals(1, request("8000101").state)
        dialog()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
    }

    /** The confirmed request's signed contract is downloaded as PDF and handed to a viewer. */
    @Test
    fun confirmedRequestsContractIsDownloaded() {
        val (_, rows) = list()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.loan_request_download_contract_layout).performClick()
        // The viewer is started from the application context, so the application's shadow is
        // polled, not the list screen's.
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val view = shadowOf(app).nextStartedActivity
        assertEquals("application/pdf", view.type)
        // listFiles() is null if the folder is missing, and single() throws unless exactly one
        // file is there.
        val file = File(app.cacheDir, "temporary").listFiles()!!.single()
        assertTrue(file.readText().startsWith("%PDF") && file.readText().contains("Loan contract 8000102"))
    }

    /** With the bank out of reach, the contract's download fails with no uncaught exception (a crash on a device). */
    @Test
    fun contractDownloadWithTheBankOutOfReachDoesNotCrash() {
        val (activity, rows) = list()
        // The main thread's handler is swapped for one that collects uncaught exceptions, and the
        // finally block puts the old one back for later tests.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // The server stops before the click, so the download itself meets no server.
            BankServer.stop()
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.loan_request_download_contract_layout).performClick()
            // The download's LiveData is read from the LoanRequestViewModel in the activity's
            // ViewModelStore.
            val download = ViewModelProvider(activity)[LoanRequestViewModel::class.java].downloadLoanContract
            // The wait stops at the first crash or once the download reports ERROR.
            idle { crashes.isNotEmpty() || download.value?.status == Resource.Status.ERROR }
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
    }

    /** A row's header opens the request's details. */
    @Test
    fun rowOpensTheRequestsDetails() {
        val (activity, rows) = list()
        // Row 0's header opens request 8000102's details, which are built from the recorded
        // intent.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.loan_cell_header).performClick()
        val detail = Robolectric.buildActivity(LoanRequestDetailActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val shown = TransferReportsTest.rows(detail)
        // The shown text must hold the serial, status and amount, each followed by a bar.
        assertTrue(shown, shown.contains("8000102|") && shown.contains("Confirmed|") && shown.contains("150,000,000|"))
    }

    /** The insurance screen's terms link shows the bank's life insurance page. */
    @Test
    fun insuranceTermsAreShown() {
        val insurance = insurance()
        val title = insurance.findViewById<TextView>(R.id.accept_title)
        (title.text as android.text.Spanned).getSpans(0, title.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(title)
        val terms = Robolectric.buildActivity(WebViewWithObservationActivity::class.java,
            shadowOf(insurance).nextStartedActivity).setup().get()
        // The terms page is expected as a file in the cache dir's "temporary" folder.
        val page = File(File(app.cacheDir, "temporary"), "life_insurance.html")
        // Waits until the page file exists and the WebView has loaded a URL.
        idle { page.isFile && shadowOf(terms.webView).lastLoadedUrl != null }
        assertEquals("file:///" + page.path, shadowOf(terms.webView).lastLoadedUrl)
        assertTrue(page.readText().contains("life is insured"))
    }
}
