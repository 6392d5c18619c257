/*
 * Robolectric tests, run under Hilt, that drive the digital-account transfer from its filled form
 * to the confirm screen, the result box and the receipt kept by ReportDao. setUp logs in through
 * ComposeStandIn, binds the returned Retrofit in place of the uninstalled NetworkModule, resets
 * the Setting instance and the last dialog, and then injects reportDao. The form helper builds and
 * fills the form screen. The transfer helper sends the inquiry, builds the confirm screen from the
 * intent the form started, presses the confirm box's positive button and returns the box that
 * follows. Results are checked against the dialogs seen through the static
 * MessageBox.lastOpenDialog, the balances in BankServer.state and the rows read through reportDao.
 */
package mobile.banking.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Inject
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.database.dao.ReportDao
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Deposit
import mobile.banking.entity.Setting
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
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
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * A transfer from the customer's digital account, from its form (which no code opens; started with the digital
 * account as its code implies): the destination's inquiry, the confirm, the bank's transfer, the result and its
 * stored receipt; and a transfer the digital account's balance cannot pay, kept as a failed receipt.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class FromDigitalTransferTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Supplies the Retrofit bound under this name while NetworkModule is uninstalled for the
     * class; setUp assigns it ahead of hilt.inject().
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Filled by hilt.inject(); the tests poll it for the receipt rows the screens store.
     */
    @Inject
    lateinit var reportDao: ReportDao

    @Before
    fun setUp() {
        // logIn returns a pair whose first value is the Retrofit that Hilt then hands to the
        // screens.
        retrofit = ComposeStandIn.logIn().first
        // the setting record store the start screen sets up (its transaction ids number the receipts)
        Setting.cleanSettingInstance(false)
        Setting.persist(false)
        // Cleared so that the waits on lastOpenDialog only see dialogs this test opens.
        MessageBox.lastOpenDialog = null
        // Runs after retrofit is set, so the binding above already holds the logged-in value.
        hilt.inject()
    }

    /**
     * Stops BankServer and clears the Setting instance, the session and the last dialog, so that
     * nothing carries into the next test in the same process.
     */
    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        Setting.cleanSettingInstance(false)
        SessionData.clearData()
    }

    /**
     * Pumps the main looper until the condition holds, at most 3000 rounds with a 25 ms sleep
     * between them (about 75 s). It never fails on its own; a timeout shows up as the caller's
     * next assertion failing.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            // The sleep gives work on other threads time to post back before the next idle.
            Thread.sleep(25)
        }
    }

    /** The form, filled in and not sent yet. */
    private fun form(destinationDeposit: String, destinationMobile: String, amount: String): FromDigitalTransferActivity {
        // setup() runs the screen through create, start and resume, with a deposit numbered
        // 9100012301 in the "deposit" extra.
        val form = Robolectric.buildActivity(FromDigitalTransferActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), FromDigitalTransferActivity::class.java)
                .putExtra("deposit", Deposit().apply { number = "9100012301" })).setup().get()
        // The fields are filled after setup(), once the views exist; the description is always
        // "rent".
        form.findViewById<EditText>(R.id.destinationDepositEditText).setText(destinationDeposit)
        form.findViewById<EditText>(R.id.destinationMobileEditText).setText(destinationMobile)
        form.findViewById<EditText>(R.id.amountEditText).setText(amount)
        form.findViewById<EditText>(R.id.descriptionEditText).setText("rent")
        return form
    }

    /** Fills the form, sends the inquiry, confirms the transfer and returns the result box and the confirm screen. */
    private fun transfer(destinationDeposit: String, destinationMobile: String, amount: String,
                         beforeConfirm: () -> Unit = {}): Pair<MessageBox, Activity> {
        val form = form(destinationDeposit, destinationMobile, amount)
        // OK sends the destination's inquiry; success shows up as a started confirm activity.
        form.findViewById<View>(R.id.okButton).performClick()
        idle { shadowOf(form).peekNextStartedActivity() != null }
        // Robolectric only records started intents, so the confirm screen is built from the
        // recorded one; nextStartedActivity also takes that intent off the form's queue.
        val confirm = Robolectric.buildActivity(FromDigitalTransferConfirmActivity::class.java,
            shadowOf(form).nextStartedActivity).setup().get()
        // The confirm screen shows its own box; the test waits for it to show before pressing it.
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        val confirmBox = MessageBox.lastOpenDialog!!
        // The hook runs while the confirm box is up and before it is accepted; the last test stops
        // the server here.
        beforeConfirm()
        confirmBox.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until lastOpenDialog is a different box by identity. If none appears, the confirm
        // box itself is returned and the caller's message check fails.
        idle { MessageBox.lastOpenDialog !== confirmBox }
        return MessageBox.lastOpenDialog!! to confirm
    }

    @Test
    fun transferToDigitalAccountIsDoneAndItsReceiptOpened() {
        // No destination deposit, only a mobile number, and 2,500,000 as the amount.
        val (result, confirm) = transfer("", "09350000456", "2500000")
        assertEquals("The transfer was done", result.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The digital accounts' balances are compared in list order, expected to be 27,500,000 and
        // 3,500,000.
        assertEquals(listOf(27_500_000L, 3_500_000L), BankServer.state.digitalAccounts.map { it.balance })

        // Accepting the result box makes the confirm screen open the receipt details with the
        // request id in "keyRequestId".
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { shadowOf(confirm).peekNextStartedActivity() != null }
        val opened = shadowOf(confirm).nextStartedActivity
        assertEquals(DigitalReportDetailsActivity::class.java.name, opened.component!!.className)
        // The receipt is set inside the poll as soon as its row appears. If it never appears,
        // reading it throws UninitializedPropertyAccessException.
        lateinit var receipt: DigitalTransferReport
        idle { reportDao.getByRequestId(opened.getStringExtra("keyRequestId")!!)?.also { receipt = it } != null }
        // Status, mobile, owner and amount are all compared as strings; the amount is the typed
        // "2500000".
        assertEquals(listOf("DONE", "09350000456", "Sara Ahmadi", "2500000"),
            listOf(receipt.transferStatus, receipt.digitalMobile, receipt.destDepositOwner, receipt.transferAmount))
    }

    @Test
    fun transferBeyondTheBalanceIsKeptAsFailed() {
        // A destination deposit with no mobile, and 90,000,000 as the amount.
        val (result, _) = transfer("1000123002", "", "90000000")
        assertEquals("The digital account's balance is not enough", result.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the refusal the destination deposit is expected to read 1,200,000,000.
        assertEquals(1_200_000_000L, BankServer.state.deposit("1000123002")!!.balance)
        lateinit var receipt: DigitalTransferReport
        // singleOrNull waits for exactly one stored row for "1000123"; a second row would keep the
        // poll waiting until it times out.
        idle { reportDao.getAll("1000123").singleOrNull()?.also { receipt = it } != null }
        assertEquals(listOf("FAILED", "1000123002", "Test Customer"),
            listOf(receipt.transferStatus, receipt.destDeposit, receipt.destDepositOwner))
    }

    /** With the bank out of reach, the destination's inquiry ends in the server error instead of an endless wait. */
    @Test
    fun inquiryWithTheBankOutOfReachTellsTheServerError() {
        val form = form("", "09350000456", "2500000")
        // The form is built while the server still runs, and the server is stopped only before OK,
        // so only the inquiry meets it down.
        BankServer.stop()
        form.findViewById<View>(R.id.okButton).performClick()
        idle { MessageBox.lastOpenDialog?.isShowing == true }
        assertEquals(form.getString(R.string.server_error),
            MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No confirm screen may have been started after the failed inquiry.
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
    }

    /** With the bank out of reach at the confirm, the result box tells the server error instead of an endless wait. */
    @Test
    fun confirmWithTheBankOutOfReachTellsTheServerError() {
        // The inquiry and the confirm screen succeed; the server stops only before the confirm box
        // is accepted.
        val (result, confirm) = transfer("", "09350000456", "2500000") { BankServer.stop() }
        assertEquals(confirm.getString(R.string.server_error), result.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
