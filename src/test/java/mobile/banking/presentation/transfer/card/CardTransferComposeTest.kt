/*
 * Drives the card-to-card flow end to end under Robolectric: a services tile in
 * TopServicesActivity starts ComposeActivity, the Compose test rule fills and submits the form,
 * and BankServer's state and the receipt cache show the outcome. NetworkModule is uninstalled and
 * the Retrofit from logIn() is bound in its place through the retrofit field, so setUp must assign
 * it before hilt.inject(). The openTransfer and openEasyTransfer helpers store the launched
 * scenario in a shared field that the tests reuse for results and back presses, and that tearDown
 * closes before stopping the server and clearing the session. Source cards and scanned requests
 * come back through Robolectric's activity-result shadows, with no picker or scanner screen shown.
 */
package mobile.banking.presentation.transfer.card

import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.runBlocking
import mob.banking.android.R
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.EntitySourceShaparakCardSelectActivity
import mobile.banking.activity.ScanCardTransferQRCodeActivity
import mobile.banking.activity.TopServicesActivity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.enums.CardTransferState
import mobile.banking.model.QRCodeCardTransferModel
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The services' card-to-card tile opens the Compose card transfer (ComposeActivity at "CardTransfer"); the
 * inquiry names the destination's owner, the confirmation moves the money at the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class CardTransferComposeTest {

    /**
     * Order 0 makes the Hilt rule wrap the Compose rule, so the Hilt test component is ready
     * before anything else runs.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    /**
     * The empty rule starts no activity of its own; the helpers launch ComposeActivity through
     * ActivityScenario, and the rule then finds its Compose nodes.
     */
    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * Takes the place of the Retrofit the uninstalled NetworkModule provided under this name; it
     * stays null until setUp stores the logged-in client in it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * Filled by hilt.inject(); the tests read through it the receipts the transfer screen saved.
     */
    @Inject
    lateinit var receipts: CardTransferReportCacheDataSource

    /**
     * Set only by the open helpers; it stays null if a test fails before launching, hence the safe
     * call in tearDown.
     */
    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        // logIn() returns a pair whose first element is the client; it has to be bound before
        // inject, or the graph would be built with a null Retrofit.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        // The activity is closed before the server stops, then the session is cleared so the next
        // test starts logged out.
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Polls the given condition through the Compose rule, for states that are not Compose nodes,
     * such as an AlertDialog.
     */
    private fun waitUntil(condition: () -> Boolean) = composeRule.waitUntilShown(condition)

    /**
     * Waits until a node with this tag or text is shown.
     */
    private fun waitFor(tagOrText: String) = composeRule.waitForShown(tagOrText)

    /** Taps the card-to-card tile, opens what it starts and picks the source card as the card picker hands it back. */
    private fun openTransfer(cardNumber: String, expireDate: String) {
        // Robolectric does not lay out the RecyclerView by itself, so it is measured and laid out
        // by hand at 1080×1920 to create the view holder of the first tile.
        val menu = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = menu.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tile's click only records the started intent on the menu's shadow; launching that
        // intent gives the scenario the tests drive.
        scenario = ActivityScenario.launch(shadowOf(menu).nextStartedActivity)
        waitFor("sourceCard")
        // Tapping the source card starts the card picker for a result, which the next block
        // answers.
        composeRule.onNodeWithTag("sourceCard").performClick()
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(EntitySourceShaparakCardSelectActivity::class.java.name, picker.intent.component!!.className)
            // The picker's own intent is answered with RESULT_OK and a "card" extra, as if the
            // user had chosen that card.
            shadowOf(activity).receiveResult(
                picker.intent, Activity.RESULT_OK,
                Intent().putExtra("card", SourceCardResponseDomainModel(cardNumber = cardNumber, expireDate = expireDate)),
            )
        }
        // The card number being shown proves the screen took the returned card.
        waitFor(cardNumber)
    }

    /**
     * Reads the deposit's balance straight from the server state, without going through the app.
     */
    private fun balance(deposit: String) = BankServer.state.deposit(deposit).balance

    /** Taps the easy transfer tile's "pay", opens what it starts and hands back the scanned money request. */
    private fun openEasyTransfer(cardNumber: String, amount: String, description: String) {
        val menu = Robolectric.buildActivity(TopServicesActivity::class.java).setup().get()
        val tiles = menu.findViewById<RecyclerView>(R.id.servicesRecyclerView)
        tiles.measure(0, 0)
        tiles.layout(0, 0, 1080, 1920)
        // Position 5 is the easy transfer tile; its click opens a bottom sheet, and the sheet's
        // first option is "pay".
        tiles.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheetOption1).performClick()
        scenario = ActivityScenario.launch(shadowOf(menu).nextStartedActivity)
        waitFor("sourceCard")
        // The screen starts the scanner by itself on opening, so it is answered without a tap; the
        // request travels under "SCAN_RESULT".
        scenario!!.onActivity { activity ->
            val scanner = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ScanCardTransferQRCodeActivity::class.java.name, scanner.intent.component!!.className)
            val request = QRCodeCardTransferModel().also { it.cardNumber = cardNumber; it.amount = amount; it.description = description }
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", request))
        }
        // The scanned amount appearing on the form shows the result was applied.
        waitFor(amount)
    }

    /** A scanned money request with a card and an amount but no description fills the destination too. */
    @Test
    fun easyTransferWithoutDescriptionFillsTheDestination() {
        openEasyTransfer("5892101000000029", "25000", "")
        composeRule.waitForIdle()
        // The destination is shown in groups of four joined by dashes, so 5892101000000029 appears
        // as 5892-1010-0000-0029.
        composeRule.onNodeWithText("5892-1010-0000-0029").assertExists()
    }

    /** Back from the confirmation, the scanned form stays as it was and the scanner does not open again. */
    @Test
    fun backFromConfirmKeepsTheScannedForm() {
        openEasyTransfer("5892101000000029", "25000", "rent")
        // The scan carries no source card, so one is picked before Continue can reach the
        // confirmation.
        composeRule.onNodeWithTag("sourceCard").performClick()
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra("card", SourceCardResponseDomainModel(cardNumber = "5892101000000011", expireDate = "1405/12")))
        }
        waitFor("5892101000000011")
        // The button can sit below the visible area, so the node is scrolled to before the click.
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()
        // The second PIN field shows the confirmation step is on screen.
        waitFor("secondPin")

        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The amount field coming back marks the return to the form.
        waitFor("amount")
        composeRule.onNodeWithText("25000").assertExists()
        // The scanner and picker intents were already taken off the queue, so any started activity
        // seen here would be a new one; the safe calls let the check pass when nothing was
        // started.
        scenario!!.onActivity {
            assertNotEquals(ScanCardTransferQRCodeActivity::class.java.name, shadowOf(it).nextStartedActivityForResult?.intent?.component?.className)
        }
    }

    @Test
    fun cardToCardFromServicesTile() {
        val from = balance("1000123001")
        val to = balance("1000123002")
        openTransfer("5892101000000011", "1405/12")
        composeRule.onNodeWithTag("destinationNumber").performTextInput("5892101000000029")
        composeRule.onNodeWithTag("amount").performTextInput("25000")
        // Continue runs the inquiry, and its answer names the destination card's owner on the next
        // step.
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()

        waitFor("secondPin")
        // The owner name comes from the inquiry on the destination card.
        composeRule.onNodeWithText("Test Customer").assertExists()
        composeRule.onNodeWithTag("secondPin").performTextInput("1234")
        composeRule.onNodeWithTag("cvv2").performTextInput("123")
        composeRule.onNodeWithText("Transfer").performScrollTo().performClick()

        waitFor("referenceNumber")
        // The source loses exactly 25000 and the destination gains exactly 25000.
        assertEquals(from - 25000, balance("1000123001"))
        assertEquals(to + 25000, balance("1000123002"))
        // The receipt is kept for the card transfer receipts.
        val receipt = runBlocking { receipts.getReports() }.single()
        assertEquals("5892101000000029", receipt.destinationCardNumber)
        // The receipt stores the state as the enum's ordinal.
        assertEquals(CardTransferState.Success.ordinal, receipt.state)
    }

    /** To a deposit with a one-time second PIN: a wrong CVV2 is refused with the bank's word and moves nothing. */
    @Test
    fun cardToDepositWithOneTimePin() {
        val from = balance("1000123002")
        openTransfer("5892101000000029", "1406/03")
        // Switches the destination to a deposit number before the number is typed.
        composeRule.onNodeWithText("To deposit").performClick()
        composeRule.onNodeWithTag("destinationNumber").performTextInput("1000123001")
        composeRule.onNodeWithTag("amount").performTextInput("7000")
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()

        waitFor("requestSecondPin")
        // The one-time PIN is requested from the confirmation step; the confirmation text shows
        // the server issued it.
        composeRule.onNodeWithTag("requestSecondPin").performScrollTo().performClick()
        waitFor("One-time PIN sent")
        // The one-time PIN is read from the server's record of the source card, as the user would
        // get it by message.
        val otp = BankServer.state.cards.single { it.number == "5892101000000029" }.otp
        composeRule.onNodeWithTag("secondPin").performTextInput(otp)
        composeRule.onNodeWithTag("cvv2").performTextInput("999")
        composeRule.onNodeWithText("Transfer").performScrollTo().performClick()
        // The refusal appears as an AlertDialog, not as a Compose node, so it is polled through
        // the dialog shadow.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Wrong CVV2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // A refused transfer leaves the source balance unchanged.
        assertEquals(from, balance("1000123002"))
        // The failed attempt still saves one receipt, marked TransactionFail.
        assertEquals(CardTransferState.TransactionFail.ordinal, runBlocking { receipts.getReports() }.single().state)
    }
}
