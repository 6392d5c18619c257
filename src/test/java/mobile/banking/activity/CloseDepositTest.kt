/*
 * Drives RequestToCloseDepositActivity under Robolectric with Hilt; its pages live in a navigation
 * host and are reached through page(). The network module is uninstalled and the Retrofit returned
 * by ComposeStandIn.logIn is bound in its place, so the screens' calls go to BankServer. The tests
 * both read BankServer.state and seed it directly. Pages load asynchronously, so each step polls
 * with TransferReportsTest.waitFor for the page, view or data it needs before acting.
 */
package mobile.banking.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import java.time.LocalDateTime
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.SiteType
import mobile.banking.fragment.CloseDepositFilterFragment
import mobile.banking.fragment.CloseDepositListFragment
import mobile.banking.fragment.CloseDepositRequestDetailFragment
import mobile.banking.fragment.CloseDepositRequestFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.MapUtil
import mobile.banking.util.PreferenceUtil
import mobile.banking.view.StatusTextView
import mobile.banking.view.TextRowComponent
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The close deposit requests as the settings menu's handler opens them, against the bank stand-in: the empty
 * list, a request to close one deposit into another (request, confirm, success), listed and cancelled; the form's
 * checks, the bank's refusal of a second open request for the same deposit, and the filter's dates.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CloseDepositTest {

    /**
     * Hilt's rule builds the test component; hilt.inject runs last in setUp, once the bound
     * Retrofit has been assigned.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // The pair from logIn holds the Retrofit in first; that is the value Hilt hands to the
        // screens.
        retrofit = ComposeStandIn.logIn().first
        // the branches, as the start screen fetches them before the login: the list's load waits for them
        MapUtil.syncBranchesFromServer(ApplicationProvider.getApplicationContext(), SiteType.Branch)
        TransferReportsTest.waitFor { SessionData.getBranchInfos().isNotEmpty() }
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    @After
    fun tearDown() {
        // The static dialog field and the session data are shared across tests, so both are reset
        // before the next test's setUp.
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * The current destination of the nav host's child fragment manager. It is null while the host
     * or its fragments do not yet exist, which the waits below rely on.
     */
    private fun RequestToCloseDepositActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    private fun open(): RequestToCloseDepositActivity =
        Robolectric.buildActivity(RequestToCloseDepositActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RequestToCloseDepositActivity::class.java)).setup().get()

    /** Opens the request form from the list (through the note shown the first time) and picks the two deposits. */
    private fun RequestToCloseDepositActivity.fillRequest(source: String, settlement: String): View {
        // The flag is read before the click, since the note is only awaited and closed when the
        // flag has not yet been set.
        val firstTime = !PreferenceUtil.getBooleanValue("isFirstTimeAddDepositClose")
        binding.imageViewAddDeposit.performClick()
        if (firstTime) {
            TransferReportsTest.waitFor { MessageBox.lastOpenDialog?.isShowing == true }
            MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        }
        // Both the page type and an inflated view are awaited, because the fragment can be current
        // before its view exists.
        TransferReportsTest.waitFor { page() is CloseDepositRequestFragment && page()!!.view != null }
        val form = page()!!.requireView()
        TransferReportsTest.pickDeposit(this, R.id.layout_select_define_deposit, source)
        TransferReportsTest.pickDeposit(this, R.id.layoutSelectPaymentDeposit, settlement)
        form.findViewById<View>(R.id.registerRequestButton).performClick()
        // Idling the main looper lets the register click's posted work finish, so the caller sees
        // the form's confirm or request layout as it now is.
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    private fun RequestToCloseDepositActivity.rows(): RecyclerView? =
        (page() as? CloseDepositListFragment)?.view?.findViewById(R.id.close_deposit_list_rv)

    @Test
    fun requestIsRegisteredListedAndCancelled() {
        val screen = open()
        // With no requests on the server, the list shows its empty view once it has loaded.
        TransferReportsTest.waitFor { screen.page()?.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.closeDeposit_list_empty),
            screen.page()!!.requireView().findViewById<TextView>(R.id.empty_textview).text.toString())

        val form = screen.fillRequest("1000123001", "1000123002")
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.confirm_layout).visibility)
        form.findViewById<View>(R.id.confirmButton).performClick()
        TransferReportsTest.waitFor { form.findViewById<View>(R.id.success_layout).visibility == View.VISIBLE }
        // single fails unless exactly one request was stored. Its two deposits and mainState 1 are
        // then checked together as one list.
        val request = BankServer.state.depositCloseRequests.single()
        assertEquals(listOf("1000123001", "1000123002", 1), listOf(request.depositNumber, request.amountSettlementDepositNumber, request.mainState))

        form.findViewById<View>(R.id.backButton).performClick()
        TransferReportsTest.waitFor { screen.rows()?.adapter?.itemCount == 1 }
        val rows = screen.rows()!!
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The first row is created and bound by hand from the adapter, giving a view whose buttons
        // can be clicked without a layout pass.
        val row = adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("1000123001", row.findViewById<TextView>(R.id.close_deposit_number).text.toString())
        row.findViewById<View>(R.id.close_deposit_cancel).performClick()
        // The cancel confirm is found as ShadowDialog's latest dialog and cast to MessageBox to
        // press its positive button.
        TransferReportsTest.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MessageBox).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Cancelling moves the stored request to mainState 5 on the server.
        TransferReportsTest.waitFor { request.mainState == 5 }
        assertEquals(5, request.mainState)

        // the reload after the cancel (an answer asked for earlier may still come in first)
        lateinit var reloadedRow: View
        // The wait needs an adapter different from the one held above, whose one row shows entry 5
        // of close_deposit_states, the same index as the mainState just set. The matching row is
        // kept for the click below.
        TransferReportsTest.waitFor {
            val cancelled = screen.rows()
            @Suppress("UNCHECKED_CAST")
            val reloaded = cancelled?.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
            reloaded != null && reloaded !== adapter && reloaded.itemCount == 1 &&
                reloaded.createViewHolder(cancelled!!, 0).also { reloaded.bindViewHolder(it, 0) }.itemView.also { reloadedRow = it }
                    .findViewById<StatusTextView>(R.id.close_deposit_status).text ==
                screen.resources.getStringArray(R.array.close_deposit_states)[5]
        }
        reloadedRow.performClick()
        // The row click opens the detail page, whose state field must read the cancelled status.
        TransferReportsTest.waitFor { screen.page() is CloseDepositRequestDetailFragment && screen.page()!!.view != null }
        val state = screen.page()!!.requireView().findViewById<TextRowComponent>(R.id.state_field)
        assertEquals(screen.getString(R.string.closeDepositStatusCancel), state.dataBinding.textViewStatus.text)
    }

    @Test
    fun formChecksAndTheBankRefusal() {
        val screen = open()
        TransferReportsTest.waitFor { screen.page()?.view?.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        // Using the same deposit as source and settlement keeps the form on its request layout and
        // shows transfer_Alert50.
        val same = screen.fillRequest("1000123001", "1000123001")
        assertEquals(View.VISIBLE, same.findViewById<View>(R.id.request_layout).visibility)
        assertEquals(screen.getString(R.string.transfer_Alert50), MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        val open = BankServer.state.depositCloseRequests
        // Two requests are seeded straight into the server's list. One is for 1000123002 with a
        // fixed old time and mainState 4; the other is for 1000123001, stamped now with its
        // nanoseconds dropped and mainState 2.
        open.add(stub.server.BankState.DepositCloseRequest().apply {
            uniqueId = "1"; owner = "1000123"; depositNumber = "1000123002"; requestTime = "2026-01-01T00:00:00"; mainState = 4
        })
        open.add(stub.server.BankState.DepositCloseRequest().apply {
            uniqueId = "2"; owner = "1000123"; depositNumber = "1000123001"; requestTime = LocalDateTime.now().withNano(0).toString(); mainState = 2
        })
        // Cleared so the wait after the confirm only sees the dialog that this request raises.
        MessageBox.lastOpenDialog = null
        screen.onBackPressedDispatcher.onBackPressed()
        TransferReportsTest.waitFor { screen.page() is CloseDepositListFragment }
        // Closing 1000123002 is refused, since the seeded request for that deposit counts as open.
        val form = screen.fillRequest("1000123002", "1000123001")
        form.findViewById<View>(R.id.confirmButton).performClick()
        // The confirm button being enabled again marks the call as finished before the message is
        // read.
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog?.isShowing == true && form.findViewById<View>(R.id.confirmButton).isEnabled }
        assertEquals("A request to close this deposit is already open", MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The refusal adds nothing: only the two seeded requests remain.
        assertEquals(2, open.size)

        // the filter's default dates (the last 30 days) keep today's request and leave out the one of January; on the
        // screen opened again, whose one list load (the filter button shows once it came back) is not still on its way
        MessageBox.lastOpenDialog!!.dismiss()
        val again = open()
        TransferReportsTest.waitFor { again.page()?.view?.findViewById<View>(R.id.buttonFilter)?.visibility == View.VISIBLE }
        again.page()!!.requireView().findViewById<View>(R.id.buttonFilter).performClick()
        TransferReportsTest.waitFor { again.page() is CloseDepositFilterFragment && again.page()!!.view != null }
        again.page()!!.requireView().findViewById<View>(R.id.okButton).performClick()
        // Returns null until the list page is back with exactly one row, then returns that row's
        // deposit number, so the wait below keeps retrying through reloads.
        fun filteredRow(): String? {
            val rows = (again.page() as? CloseDepositListFragment)?.let { again.rows() } ?: return null
            @Suppress("UNCHECKED_CAST")
            val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return null
            if (adapter.itemCount != 1) return null
            return adapter.createViewHolder(rows, 0).also { adapter.bindViewHolder(it, 0) }.itemView
                .findViewById<TextView>(R.id.close_deposit_number).text.toString()
        }
        // Only the request stamped now passes the default dates.
        TransferReportsTest.waitFor { filteredRow() == "1000123001" }
        assertEquals("1000123001", filteredRow())
    }
}
