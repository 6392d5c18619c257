/*
 * Drives digital cheque cashing, the cashing state inquiry, and the received cheque satchel
 * against BankServer, with Hilt given a Retrofit from a logged-in session. setUp seeds one cheque
 * into BankServer.state. The tests enter its Sayad id on the screen and then read the server state
 * or the shown rows. Each step waits for the main looper or for a condition before the next step.
 * tearDown stops the server and clears the session, so the next test starts clean.
 */
package mobile.banking.chakad

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.activity.TransferReportsTest
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.DigitalChequeCashingActivity
import mobile.banking.activity.DigitalChequeSatchelActivity
import mobile.banking.entity.Deposit
import mobile.banking.enums.DigitalChequeCashingTarget
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.DepositSourceComponent
import mobile.banking.view.InputRowComponent
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.StatusTextView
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
 * Cashing a received digital cheque and asking how it stands, and the satchel of received digital
 * cheques, started as the cheque menu starts them.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DigitalChequeCashingTest {

    /**
     * Hilt's rule must run before any injection, and inject() is called in setUp.
     */
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * NetworkModule is uninstalled, so this field supplies the named Retrofit in its place. It
     * must be set before hilt.inject().
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private val sayadId = "1234567890123456"

    @Before
    fun setUp() {
        // The Retrofit is the first component of what ComposeStandIn.logIn returns. Setting it
        // here, before inject, is what makes the activities talk to BankServer.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
        // A digital cheque of another customer's deposit (the stand-in's second deposit stands for it) held by the user.
        BankServer.state.sayadCheques.add(BankState.SayadCheque().apply {
            sayadId = this@DigitalChequeCashingTest.sayadId
            bankCode = "15"
            seriesNo = "A12"
            serialNo = "345678"
            // With 7,000,000 as the amount, the balance checks in the cashing test come out as the
            // two start balances plus or minus 7,000,000.
            amount = 7000000
            dueDate = "14030520"
            // This value is shown as "1403/04/10 09:30" after inquiry: the digits are split into
            // date and time, and the seconds are dropped.
            issueDate = "14030410093000"
            toIban = "IR150150000001000123002000"
            issuer = "2000456"
            chequeMedia = 2
            holders.add(mapOf("name" to "Test Customer", "idCode" to "0012345679", "idType" to "1"))
        })
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * The target's code goes in as the "cashingTarget" extra, and the looper is idled so that work
     * posted during setup is done before the screen is used.
     */
    private fun cashing(target: DigitalChequeCashingTarget) = Robolectric.buildActivity(
        DigitalChequeCashingActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), DigitalChequeCashingActivity::class.java)
            .putExtra("cashingTarget", target.code)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** The value of the row the screen shows under the title. */
    private fun row(activity: Activity, title: Int): String {
        // Depth first search through the view tree for the row whose title equals the given
        // string. If no such row exists, the !! below fails the test.
        fun find(view: View): ResponsiveTextRowComponent? = when (view) {
            is ResponsiveTextRowComponent -> view.takeIf { it.dataBinding.textViewTitle.text == activity.getString(title) }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!.dataBinding.textViewValue.text.toString()
    }

    /**
     * first throws if no deposit has that number, which also fails the test.
     */
    private fun deposit(number: String) = BankServer.state.deposits.first { it.number == number }

    /** The cheque is inquired, previewed and cashed into the chosen deposit from the issuer's. */
    @Test
    fun chequeIsCashedIntoTheChosenDeposit() {
        val activity = cashing(DigitalChequeCashingTarget.JustCash)
        activity.findViewById<InputRowComponent>(R.id.sayad_id_layout).dataBinding.editTextValue.setText(sayadId)
        shadowOf(Looper.getMainLooper()).idle()
        // The deposit is set directly on the component rather than picked through the source
        // button.
        activity.findViewById<DepositSourceComponent>(R.id.source_deposit_layout)
            .setDepositWithOutShowingSourceButton(Deposit().apply { number = "1000123001" })
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.radio_button_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.okLayout) != null }
        // The issue date row shows issueDate from setUp, in date and time form.
        assertEquals("1403/04/10 09:30", row(activity, R.string.digital_cheque_cashing_issue_due_date))
        activity.findViewById<View>(R.id.okLayout).findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The chosen deposit gains the amount, 250,000,000 + 7,000,000 = 257,000,000, and
        // 1000123002 loses it, 1,200,000,000 − 7,000,000 = 1,193,000,000.
        assertEquals(250000000L + 7000000, deposit("1000123001").balance)
        assertEquals(1200000000L - 7000000, deposit("1000123002").balance)
    }

    /** No inquiry without a deposit; another bank's cheque is shown but not cashed here. */
    @Test
    fun cashingNeedsADepositAndThisBanksCheque() {
        // Changing the bank code from "15" to "17" makes the cheque come from another bank.
        BankServer.state.sayadCheque(sayadId).bankCode = "17"
        val activity = cashing(DigitalChequeCashingTarget.JustCash)
        activity.findViewById<InputRowComponent>(R.id.sayad_id_layout).dataBinding.editTextValue.setText(sayadId)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.radio_button_accept).performClick()
        // With no deposit chosen yet, Continue should stop at the "Choose the deposit." message.
        // The dialog is dismissed before going on.
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Choose the deposit." }
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<DepositSourceComponent>(R.id.source_deposit_layout)
            .setDepositWithOutShowingSourceButton(Deposit().apply { number = "1000123001" })
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        // For the other bank's cheque, inquiry still shows the preview and also shows
        // different_bank_warning.
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.different_bank_warning)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.okLayout).findViewById<View>(R.id.buttonContinue).performClick()
        // There is no view change to wait for here, so the test sleeps and then idles the looper.
        // Any cashing request would have landed by then, which lets the check that cashingStatus
        // stays 0 mean something.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, BankServer.state.sayadCheque(sayadId).cashingStatus)
    }

    /** The cashing state inquiry shows the bank's state of the cheque's cashing. */
    @Test
    fun cashingStateInquiryShowsTheState() {
        // The screen shows this cashing status as "Rejected", and the reject reason as
        // reason_text.
        BankServer.state.sayadCheque(sayadId).apply { cashingStatus = 3; cashingRejectReason = "No money" }
        val activity = cashing(DigitalChequeCashingTarget.Inquiry)
        activity.findViewById<InputRowComponent>(R.id.sayad_id_layout).dataBinding.editTextValue.setText(sayadId)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.status_value) != null }
        assertEquals("Rejected", activity.findViewById<StatusTextView>(R.id.status_value).text)
        assertEquals("No money", activity.findViewById<TextView>(R.id.reason_text).text.toString())
    }

    /** The satchel lists the digital cheques the customer holds; a tapped one shows its details. */
    @Test
    fun satchelListsHeldChequesAndTheirDetails() {
        val activity = Robolectric.buildActivity(DigitalChequeSatchelActivity::class.java).setup().get()
        TransferReportsTest.waitFor { activity.findViewById<RecyclerView>(R.id.cheque_recycler_view)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.cheque_recycler_view)
        // The RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without this step.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.status_value_share) != null }
        // The status and branch code come from what BankServer returns for the held cheque.
        assertEquals("Registered", activity.findViewById<StatusTextView>(R.id.status_value).text)
        assertEquals("102", row(activity, R.string.digital_cheque_satchel_branch_code))
    }
}
