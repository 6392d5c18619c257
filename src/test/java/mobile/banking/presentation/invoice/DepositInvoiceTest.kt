/*
 * Hilt Robolectric tests of the deposit statement form, shown in ComposeActivity at
 * DepositInvoice, and of the DepositInvoiceListActivityGen2 screen it opens. openForm launches the
 * form with the source button enabled and selects deposit 1000123001. listed then presses OK,
 * catches the list activity's intent, launches it in its own scenario and waits until the list
 * holds the expected number of lines. It finally reads each row as description, amount, total
 * amount and credit flag. tearDown closes both scenarios and clears the shared invoice result
 * along with the server and the session.
 */
package mobile.banking.presentation.invoice

import android.content.Intent
import android.widget.ListView
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.DepositInvoiceListActivityGen2
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.common.navigation.MobileScreens
import mobile.banking.session.Invoice
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The top services' statement tile opens ComposeActivity at DepositInvoice; the deposit chosen and its last
 * lines asked for (deposit/extended-invoice of the bank stand-in), the statement list shows them newest first.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class DepositInvoiceTest {

    /**
     * Order 0 makes Hilt injection come before the Compose rule.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * This is assigned from logIn before hilt.inject, so the injected services call BankServer.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null
    /**
     * The statement list runs in a second scenario, which is closed before the form's scenario.
     */
    private var list: ActivityScenario<DepositInvoiceListActivityGen2>? = null
    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        list?.close()
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        // invoiceInquiryResult is shared state on InvoiceUtils, so it is cleared to keep one
        // test's answer out of the next.
        InvoiceUtils.invoiceInquiryResult = null
    }

    private fun openForm() {
        scenario = ActivityScenario.launch(
            Intent(app, ComposeActivity::class.java).putExtra("showSourceButton", true)
                .putExtra("composeStartDestination", MobileScreens.DepositInvoice.name)
        )
        composeRule.waitForShown("sourceDepositSelect")
        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        // The deposit number appears only after the deposit list has loaded from the bank.
        composeRule.waitForShown("1000123001")
        composeRule.onNode(hasText("1000123001") and hasClickAction()).performClick()
    }

    /** OK pressed: the statement list opened with what the bank answered, once it holds the given number of lines. */
    private fun listed(lines: Int): List<List<Any?>> {
        // The button is found by the cmd_Ok resource string, so the match follows whatever text
        // that resource holds.
        composeRule.onNode(hasText(app.getString(R.string.cmd_Ok)) and hasClickAction()).performScrollTo().performClick()
        var started: Intent? = null
        composeRule.waitUntilShown {
            // generateSequence drains recorded intents until nextStartedActivity returns null, and
            // firstOrNull keeps the one for the list activity. The `started ?:` guard keeps an
            // intent found in an earlier poll, because an intent once drained cannot be read
            // again.
            started = started ?: generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DepositInvoiceListActivityGen2::class.java.name }
            started != null
        }
        // Robolectric only records the intent, so the list activity is launched here from the
        // intent that was caught.
        list = ActivityScenario.launch(started!!)
        // invoiceHashTable is read through the class, not through an instance; waiting for its
        // size makes sure the rows are in place before the adapter is read.
        composeRule.waitUntilShown { DepositInvoiceListActivityGen2.invoiceHashTable.size == lines }
        var shown: List<List<Any?>> = emptyList()
        list!!.onActivity { screen ->
            val rows = screen.findViewById<ListView>(R.id.observableListView).adapter
            // Each row becomes a plain list so whole statements can be compared with assertEquals;
            // amounts are compared as strings.
            shown = (0 until rows.count).map { (rows.getItem(it) as Invoice).let { i -> listOf(i.description, i.amount, i.totalAmount, i.isCredit) } }
        }
        return shown
    }

    @Test
    fun lastLinesOfTheChosenDepositOpenInTheList() {
        openForm()
        // Asks for the last two lines of the chosen deposit.
        composeRule.onNodeWithTag("recordCount").performTextReplacement("2")
        // The expected order is newest first: "Bill payment" comes before "Card purchase".
        assertEquals(listOf(listOf("Bill payment", "30000000", "250000000", false), listOf("Card purchase", "20000000", "280000000", false)), listed(2))
    }

    /** Dates typed field by field are the ones asked: only the line between them is listed. */
    @Test
    fun typedDatesBoundTheLines() {
        openForm()
        // The date option is tagged with its own label string, invoice_ByDate.
        composeRule.onNodeWithTag(app.getString(R.string.invoice_ByDate)).performClick()
        composeRule.waitForShown("day")
        // Index 0 of each tag is the start date, 1405/8/5.
        listOf("year" to "1405", "month" to "8", "day" to "5").forEach { (field, value) -> composeRule.onAllNodesWithTag(field)[0].performTextReplacement(value) }
        // Index 1 is the end date, 1405/8/30; only the card purchase falls between the two dates.
        listOf("year" to "1405", "month" to "8", "day" to "30").forEach { (field, value) -> composeRule.onAllNodesWithTag(field)[1].performTextReplacement(value) }
        composeRule.onAllNodesWithTag("month")[0].assertTextEquals("8")
        assertEquals(listOf(listOf("Card purchase", "20000000", "280000000", false)), listed(1))
    }

    /** The count takes digits only, with no leading zero and no more digits than the configured maximum has. */
    @Test
    fun countKeepsOnlyValidNumbers() {
        openForm()
        val count = composeRule.onNodeWithTag("recordCount")
        // "05" has a leading zero and is refused, so the field keeps its earlier text, which
        // contains 10.
        count.performTextReplacement("05")
        count.assertTextContains("10")
        // "1000" has more digits than the maximum allows and is also refused.
        count.performTextReplacement("1000")
        count.assertTextContains("10")
        count.performTextReplacement("25")
        count.assertTextContains("25")
    }
}
