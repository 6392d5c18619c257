/*
 * Drives the card statement and balance screens through Robolectric against BankServer and checks
 * what they open and store. Each test runs on a logged-in session with one saved card. ask fills a
 * CardTransactionActivity form with the first source card, a PIN, CVV2 and expiry, then presses
 * OK. The tests then poll with TransferReportsTest.waitFor until the form starts its next screen
 * or shows a dialog. tearDown stops the server and clears the stored accounts and session, so the
 * next test starts empty.
 */
package mobile.banking.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
import mobile.banking.entity.BalanceReport
import mobile.banking.entity.manager.EntityManager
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The card statement as the top services open it, against the bank stand-in: a card with no deposit of the
 * session's card list asks with its PIN2, CVV2 and expiry (message 173) and its rows open; a wrong PIN2 is refused.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CardStatementTest {

    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /** Nothing here calls the REST services. */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Saves the card before any screen is built, and clears lastOpenDialog so a dialog left by an
     * earlier test can't satisfy a later waitFor.
     */
    @Before
    fun setUp() {
        ComposeStandIn.logIn()
        CardFormTest.save("5892-1010-0000-0011", "Salary", 1)
        MessageBox.lastOpenDialog = null
    }

    @After
    fun tearDown() {
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        EntityManager.getInstance().accountManager.delRecStore()
        SessionData.clearData()
    }

    /**
     * Returns the form as soon as OK is pressed, so callers wait for the outcome themselves. The
     * default kind is CardInvoiceActivity, so a caller that wants another T passes kind, as
     * balanceInquiryKeepsItsReceipt does.
     */
    private fun <T : CardTransactionActivity> ask(pin: String, kind: Class<T> = CardInvoiceActivity::class.java as Class<T>): T {
        val form = Robolectric.buildActivity(kind, Intent(ApplicationProvider.getApplicationContext(), kind)).setup().get()
        CardSettingsTest.pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity::class.java, 0)
        form.findViewById<EditText>(R.id.passwordEditText).setText(pin)
        form.findViewById<EditText>(R.id.cvv2EditText).setText("123")
        form.findViewById<EditText>(R.id.expireDateEditText).setText("05/12")
        form.findViewById<Button>(R.id.okButton).performClick()
        return form
    }

    @Test
    fun otherCardStatementShowsItsRows() {
        val form = ask<CardInvoiceActivity>("1234")
        // Polls with peek, which leaves the intent queued for the next line to take.
        TransferReportsTest.waitFor { shadowOf(form).peekNextStartedActivity() != null }
        val report = Robolectric.buildActivity(CardInvoiceReportActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val panel = report.findViewById<LinearLayout>(R.id.contentPanel)
        // Three rows are expected, with the newest first.
        assertEquals(3, panel.childCount)
        val newest = panel.getChildAt(0) as LinearLayout
        // Reads each child of the newest row as title|value, using an empty string where a view is
        // missing, and joins the children with |. This lets contains match a title and its amount
        // together.
        val text = (0 until newest.childCount).joinToString("|") { i ->
            listOf(R.id.rowTitle, R.id.rowValue).joinToString("|") { newest.getChildAt(i).findViewById<TextView>(it)?.text ?: "" }
        }
        assertEquals(true, text.contains("Withdrawal|۳۰,۰۰۰,۰۰۰") && text.contains("۱۴۰۵/۰۹/۰۳") && text.contains("۱۰:۰۰:۰۰"))
    }

    @Test
    fun wrongPinIsRefused() {
        val form = ask<CardInvoiceActivity>("9999")
        // A refused PIN shows a dialog; once it is up, no report screen may have been started.
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog != null }
        assertEquals(null, shadowOf(form).peekNextStartedActivity())
    }

    /** The card's balance inquiry keeps its receipt with the deposit's available and whole balance. */
    @Test
    fun balanceInquiryKeepsItsReceipt() {
        val form = ask("1234", BalanceActivity::class.java)
        TransferReportsTest.waitFor { shadowOf(form).peekNextStartedActivity() != null }
        val receipt = shadowOf(form).nextStartedActivity
        assertEquals(BalanceReportActivity::class.java.name, receipt.component!!.className)
        val stored = EntityManager.getInstance().balanceReportManager.getEntities(BalanceReport::class.java, null).first()
        // The amounts come back as strings, and S is the stored report's state.
        assertEquals(listOf("240000000", "250000000", "S"), listOf(stored.balanceAmount, stored.totalBalanceAmount, stored.state))
    }

    /**
     * After the login (ServicesActivity) the Services tab's statement tile opens the card statement at the first tap;
     * the own card's statement by count lists under a header of the count asked.
     */
    @Test
    fun ownCardStatementOpensAtOnceUnderTheCountAsked() {
        Robolectric.buildActivity(ServicesActivity::class.java).setup()
        // The top services need the session's card list, which is loaded after ServicesActivity
        // starts.
        TransferReportsTest.waitFor { SessionData.getMbsCards().isNotEmpty() }
        val menu = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = menu.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        // Robolectric does no layout on its own. Without this measure and layout,
        // findViewHolderForAdapterPosition finds no holder and the click below fails.
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheetOption2).performClick()
        val form = Robolectric.buildActivity(CardInvoiceActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        CardSettingsTest.pick(form, form.findViewById(R.id.layoutSourceCard), EntitySourceCardSelectActivity::class.java, 0)
        // This is the count asked, which the list header repeats: 1 gives "1 last transactions of
        // card" followed by the card number without dashes.
        form.findViewById<EditText>(R.id.txtDepositNumber).setText("1")
        form.findViewById<Button>(R.id.okButton).performClick()
        TransferReportsTest.waitFor { shadowOf(form).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(DepositInvoiceListActivity2::class.java, shadowOf(form).nextStartedActivity).setup().get()
        assertEquals("1 last transactions of card 5892101000000011", list.findViewById<TextView>(R.id.textDepositNumber).text.toString())
    }
}
