/*
 * Runs PichakChequeConfirmActivity under Robolectric against the local BankServer, using the
 * Retrofit that ComposeStandIn.logIn binds for Hilt after logging testuser1 in. The cheque helper
 * puts a Sayad cheque with a single holder into BankServer.state. The inquire helper types its id
 * and presses continue. The tests then check the cheque's status on the server, an agent's second
 * inquiry after picking a customer, or a receipt opened from an intent extra without any server
 * call.
 */
package mobile.banking.chakad

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.activity.TransferReportsTest
import mobile.banking.data.common.di.NetworkModule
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
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.PichakChequeConfirmActivity
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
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
import stub.server.BankState

/**
 * The Pichak confirmation of a received cheque, started as the cheque menu starts it: the cheque's
 * inquiry by its holder or their agent, then its acceptance or rejection.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PichakChequeConfirmTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Bound into Hilt in place of the uninstalled NetworkModule's named Retrofit; setUp fills it
     * before injection runs.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // The login comes before hilt.inject() so the bound field already holds the server's
        // Retrofit when the graph reads it.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Adds the cheque to the server's list and returns it through apply, so a test can later read
     * the status the server writes onto the same object. The holder's id code decides whose
     * inquiry the server accepts; every other field is fixed.
     */
    private fun cheque(sayadId: String, holderCode: String) = BankState.SayadCheque().apply {
        this.sayadId = sayadId
        bankCode = "15"
        seriesNo = "B34"
        serialNo = "112233"
        amount = 3000000
        dueDate = "14030601"
        issuer = "2000456"
        // The only holder; its idCode is matched against the inquirer in the agent test.
        holders.add(mapOf("name" to "Holder", "idCode" to holderCode, "idType" to "1"))
        BankServer.state.sayadCheques.add(this)
    }

    /**
     * The Sayad id goes into the layout_id_code row, and idling lets the text reach the screen's
     * state before continue is pressed.
     */
    private fun inquire(activity: PichakChequeConfirmActivity, sayadId: String) {
        activity.findViewById<InputRowComponent>(R.id.layout_id_code).dataBinding.editTextValue.setText(sayadId)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
    }

    /**
     * Null when no dialog has been shown or it has no message view, so callers compare with ==
     * rather than dereferencing.
     */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The holder inquires the cheque and accepts it; the bank records the acceptance. */
    @Test
    fun holderAcceptsTheCheque() {
        val cheque = cheque("1111222233334444", "0012345679")
        val activity = Robolectric.buildActivity(PichakChequeConfirmActivity::class.java).setup().get()
        inquire(activity, cheque.sayadId)
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.radio_button_accept) != null }
        // The accept radio button is only awaited, never clicked, so the submission goes with the
        // screen's own selection.
        activity.findViewById<View>(R.id.submit).findViewById<View>(R.id.buttonContinue).performClick()
        // The confirmation dialog's message is recognised by its line break; the server is
        // expected to have set the cheque's status to 2 by then.
        TransferReportsTest.waitFor { dialogMessage()?.contains("\n") == true }
        assertEquals(2, cheque.status)
    }

    /** An agent picks the customer who named them and inquires for that customer; another's cheque is refused. */
    @Test
    fun agentInquiresForTheCustomer() {
        // The new customer's number is also the issuer set in cheque(), and its national code is
        // this cheque's holder code.
        BankServer.state.users.add(BankState.User().apply {
            customerNumber = "2000456"; nationalCode = "0098765432"; fullName = "Sara Ahmadi"; customerType = "REAL"
        })
        // Registers "0012345679" as a cheque agent of customer 2000456, which is what lets the
        // agent's list hold exactly one entry.
        BankServer.state.chequeAgentsOf("2000456").add("0012345679")
        val cheque = cheque("5555666677778888", "0098765432")
        val activity = Robolectric.buildActivity(PichakChequeConfirmActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        inquire(activity, cheque.sayadId)
        // The first inquiry, made without naming a customer, is refused with this exact message.
        TransferReportsTest.waitFor { dialogMessage() == "This cheque is not yours" }
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<View>(R.id.otherInquiryType).performClick()
        activity.findViewById<View>(R.id.select_agent_btn).performClick()
        TransferReportsTest.waitFor { activity.findViewById<RecyclerView>(R.id.agents_list_rv)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.agents_list_rv)
        // Measuring and laying out the RecyclerView makes it create its child views, without which
        // getChildAt(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        // The id row reappearing marks the return from the agent list with the customer chosen.
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.layout_id_code) != null }
        inquire(activity, cheque.sayadId)
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.radio_button_accept) != null }
    }

    /** A stored receipt (as the receipts list hands it on) opens on its page, with the answer given. */
    @Test
    fun storedReceiptShowsTheAnswer() {
        // Only these fields are set on the report; the screen shows them without contacting the
        // server.
        val report = PichakChequeConfirmReport().apply {
            sayadId = "1111222233334444"; bankCode = "15"; chequeStatusStr = "Rejected"; amount = "3000000"; dueDate = "14030601"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PichakChequeConfirmActivity::class.java)
            .putExtra("CHEQUE_ACCEPT_RESPONSE_MODEL", report)
        val activity = Robolectric.buildActivity(PichakChequeConfirmActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun row(id: Int) = activity.findViewById<TextRowComponent>(id).dataBinding.textViewValue.text.toString()
        assertEquals("Rejected", row(R.id.layout_status))
        // The raw amount "3000000" is expected with thousands separators, as "3,000,000".
        assertEquals("3,000,000", row(R.id.layout_amount))
    }
}
