/*
 * Hilt Robolectric tests of buying a charge or an internet package by card. setUp logs in, saves
 * one source card and clears the last dialog. tearDown stops the bank server, empties the account
 * store and clears the session. form() opens ChargeCardActivity2 with the extras
 * TopServicesActivity gives, picks the saved card, presses buy and returns the confirmation
 * intent. confirm() builds ChargeCardConfirmActivity from that intent, fills PIN2, CVV2 and
 * expiry, and presses OK. Results are checked on the bank deposit "1000123001", on the stored
 * charge reports and on receipt rows flattened by rows().
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.ICChargeCardReport
import mobile.banking.entity.manager.EntityManager
import mobile.banking.model.InternetPackageModel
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
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * A charge bought by card against the bank stand-in, from the form as the top services open
 * it, through its confirmation to the receipt.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChargeCardTest {

    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /** Nothing here calls the REST services. */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        ComposeStandIn.logIn()
        // The saved card is the entry at index 0 that the source picker selects in every test.
        CardFormTest.save("5892-1010-0000-0011", "Salary", 1)
        MessageBox.lastOpenDialog = null
    }

    @After
    fun tearDown() {
        BankServer.stop()
        // Removes the saved card so the next test's setUp saves into an empty store.
        EntityManager.getInstance().accountManager.delRecStore()
        SessionData.clearData()
    }

    /** Opens the form as TopServicesActivity does for a recent charge, takes the card and presses buy. */
    private fun form(mobile: String?, amount: Int): Intent {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChargeCardActivity2::class.java)
        // Without a number the form sends a charge card (PIN) purchase. The second test sees this
        // as isDirectCharge false.
        if (mobile != null)
            intent.putExtra("mobileNumber", mobile)
        // The amount goes in as an Int. The confirmation intent carries it as the String "50000",
        // as the second test asserts.
        intent.putExtra("operator", 2).putExtra("amount", amount).putExtra("showSourceButton", true)
        val form = Robolectric.buildActivity(ChargeCardActivity2::class.java, intent).setup().get()
        CardSettingsTest.pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity::class.java, 0)
        form.findViewById<Button>(R.id.okButton).performClick()
        // This consumes the started intent, so the form's shadow holds no further intent
        // afterwards.
        return shadowOf(form).nextStartedActivity
    }

    /** Fills the confirmation's PIN2, CVV2 and expiry and presses OK. */
    private fun confirm(intent: Intent, pin: String): ChargeCardConfirmActivity {
        val confirm = Robolectric.buildActivity(ChargeCardConfirmActivity::class.java, intent).setup().get()
        confirm.findViewById<EditText>(R.id.passwordEditText).setText(pin)
        confirm.findViewById<EditText>(R.id.cvv2EditText).setText("123")
        confirm.findViewById<EditText>(R.id.expireDateEditText).setText("05/12")
        confirm.findViewById<Button>(R.id.okButton).performClick()
        return confirm
    }

    /**
     * Joins each row's title and value with a '|' after each, so a row titled T with value V adds
     * "T|V|". A row lacking either view just skips that part.
     */
    private fun rows(receipt: Activity): String {
        val panel = receipt.findViewById<LinearLayout>(R.id.contentPanel)
        val text = StringBuilder()
        for (i in 0 until panel.childCount)
            for (id in intArrayOf(R.id.rowTitle, R.id.rowValue))
                panel.getChildAt(i).findViewById<TextView>(id)?.let { text.append(it.text).append('|') }
        return text.toString()
    }

    /**
     * Direct top-up: the confirmation shows the number and amount; a wrong PIN gets the bank's refusal on
     * the confirmation, the right one takes the amount from the card's deposit and opens the top-up receipt.
     */
    @Test
    fun directTopUpByCardTakesTheAmountAndShowsTheReceipt() {
        val intent = form("09351234567", 50000)
        assertEquals(ChargeCardConfirmActivity::class.java.name, intent.component!!.className)
        // The number given to form() makes this a direct top-up.
        assertEquals(true, intent.getBooleanExtra("isDirectCharge", false))

        val refused = confirm(intent, "9999")
        // The confirmation shows the amount with Latin digits and grouping, "50,000".
        assertEquals("50,000", refused.findViewById<TextView>(R.id.textViewChargeAmount).text.toString())
        assertEquals("09351234567", refused.findViewById<TextView>(R.id.textViewMobileNumber).text.toString())
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog != null }
        // After the refusal dialog the deposit still holds its starting 250000000.
        assertEquals(250000000L, BankServer.state.deposit("1000123001").balance)

        val confirm = confirm(intent, "1234")
        TransferReportsTest.waitFor { shadowOf(confirm).peekNextStartedActivity() != null }
        // 250000000 − 50000 = 249950000 is left once the right PIN "1234" is used.
        assertEquals(250000000L - 50000, BankServer.state.deposit("1000123001").balance)
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        val receiptIntent = shadowOf(confirm).nextStartedActivity
        assertEquals(ChargeCardReportActivity::class.java.name, receiptIntent.component!!.className)
        val receipt = Robolectric.buildActivity(ChargeCardReportActivity::class.java, receiptIntent).setup().get()
        val text = rows(receipt)
        // The receipt shows the amount in Persian digits, "۵۰,۰۰۰", unlike the confirmation.
        assertTrue(text, text.contains("Successful") && text.contains("۵۰,۰۰۰") && text.contains("09351234567"))
        assertEquals("Direct top-up", receipt.findViewById<TextView>(R.id.reportTitle).text.toString())
    }

    /**
     * Charge card (no number) and the charge receipts: the answer gives a charge PIN and serial; the stored receipt keeps
     * them, and its button puts the charge on the line. The services home lists the charge among the recent
     * ones, and buying it again by card opens the form with its operator and amount.
     */
    @Test
    fun pinChargeKeepsTheChargePinInTheStoredReceipt() {
        val intent = form(null, 50000)
        // The default here is true, so false proves the extra was set to false.
        assertEquals(false, intent.getBooleanExtra("isDirectCharge", true))
        assertEquals("50000", intent.getStringExtra("amount"))
        val confirm = confirm(intent, "1234")
        TransferReportsTest.waitFor { shadowOf(confirm).peekNextStartedActivity() != null }

        // Exactly one report is stored, state "S", with a 16-character charge PIN.
        val stored = EntityManager.getInstance().iccCardReportManager.getEntities(ICChargeCardReport::class.java, null)
        assertEquals(1, stored.size)
        assertEquals("S", stored[0].state)
        assertEquals("18", stored[0].type)
        assertEquals(16, stored[0].pin.length)
        // The receipt is opened from the stored report itself, the way a report list would open
        // it.
        val receipt = Robolectric.buildActivity(ChargeCardReportActivity::class.java,
            Intent(confirm, ChargeCardReportActivity::class.java).putExtra("report", stored[0])).setup().get()
        val text = rows(receipt)
        assertTrue(text, text.contains(stored[0].pin) && text.contains(stored[0].serialNumber))
        assertEquals("Charge", receipt.findViewById<Button>(R.id.traceButton).text.toString())

        val home = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val strip = home.supportFragmentManager.findFragmentById(R.id.fragment_top_charges)!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_list)
        // A RecyclerView creates its child views only during layout. Without measure and layout,
        // getChildAt(0) would be null even with one item in the adapter.
        strip.measure(0, 0)
        strip.layout(0, 0, 1080, 400)
        assertEquals(1, strip.adapter!!.itemCount)
        assertEquals("50,000", strip.getChildAt(0).findViewById<TextView>(R.id.topChargeAmount).text.toString())
        strip.getChildAt(0).performClick()
        // Tapping a recent charge opens a sheet, and its second option buys it again by card.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.sheetOption2).performClick()
        val again = shadowOf(home).nextStartedActivity
        assertEquals(ChargeCardActivity2::class.java.name, again.component!!.className)
        assertEquals(2, again.getIntExtra("operator", 0))
        // The re-buy intent carries the stored charge's operator 2 and amount 50000 as Ints.
        assertEquals(50000, again.getIntExtra("amount", 0))
    }

    /**
     * Buying by card: the package taken from the list goes to the confirmation with the number; its price
     * with tax leaves the card's deposit and the package receipt opens.
     */
    @Test
    fun internetPackageByCardShowsItsReceipt() {
        val form = Robolectric.buildActivity(InternetCardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), InternetCardActivity::class.java)).setup().get()
        CardSettingsTest.pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity::class.java, 0)
        form.findViewById<EditText>(R.id.mobileEditText).setText("09121234567")
        form.findViewById<Button>(R.id.okButton).performClick()
        // Pressing OK before a package is chosen is refused with this message.
        assertEquals("Please select the package.", MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Of the two prices, 98100 is the one with tax, and it is what leaves the deposit below.
        val chosen = InternetPackageModel("MCI-7-1G", "1 GB, 7 days", "7", "3", "90000", "98100")
        val extra = form.findViewById<LinearLayout>(R.id.transactionExtraLayout)
        // The last child of the extra layout is the row that opens the package list.
        extra.getChildAt(extra.childCount - 1).performClick()
        val list = shadowOf(form).nextStartedActivity
        assertEquals(1, list.getIntExtra("keyOperatorType", 0))
        // The result is delivered as if the list returned the chosen package under
        // "key_pckage_select".
        shadowOf(form).receiveResult(list, Activity.RESULT_OK,
            Intent().putExtra("key_pckage_select", chosen))
        form.findViewById<Button>(R.id.okButton).performClick()
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(InternetChargeConfirmActivity::class.java.name, intent.component!!.className)

        val confirm = Robolectric.buildActivity(InternetChargeConfirmActivity::class.java, intent).setup().get()
        assertEquals("1 GB, 7 days", confirm.findViewById<TextView>(R.id.extraData).text.toString())
        confirm.findViewById<EditText>(R.id.passwordEditText).setText("1234")
        confirm.findViewById<EditText>(R.id.cvv2EditText).setText("123")
        confirm.findViewById<EditText>(R.id.expireDateEditText).setText("05/12")
        confirm.findViewById<Button>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { shadowOf(confirm).peekNextStartedActivity() != null }
        // 250000000 − 98100 = 249901900 is left after the package purchase.
        assertEquals(250000000L - 98100, BankServer.state.deposit("1000123001").balance)
        val receiptIntent = shadowOf(confirm).nextStartedActivity
        assertEquals(InternetReportActivity::class.java.name, receiptIntent.component!!.className)
        val text = rows(Robolectric.buildActivity(InternetReportActivity::class.java, receiptIntent).setup().get())
        assertTrue(text, text.contains("Successful") && text.contains("۹۸,۱۰۰") && text.contains("1 GB, 7 days")
                && text.contains("09121234567"))
    }
}
