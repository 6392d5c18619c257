/*
 * Drives the deposit transfer screens of ComposeActivity through the Compose test rule and
 * Robolectric against BankServer, then checks balances, sent texts and recorded transfers in
 * BankState. Most tests launch the activity at the deposit transfer destination, fill the form
 * through fillForm and wait with waitUntil or waitFor, which pump the main looper and Compose
 * until a condition holds or a node appears. The cases cover a transfer between own deposits with
 * ceilings, a Paya that needs a texted code, transfers from a satchel deposit that become waiting
 * requests, and a charity donation reached from the settings list. Teardown closes the scenario,
 * stops the server, clears SessionData and drops the application view model.
 */
package mobile.banking.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.common.navigation.MobileScreens
import mobile.banking.session.SatchelInfo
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
import org.robolectric.shadows.ShadowAlertDialog
import stub.server.BankServer
import stub.server.BankState

/**
 * The deposit transfer graph of ComposeActivity, opened as TopServicesActivity's
 * transfer tile opens it, against the bank stand-in.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DepositTransferTest {

    /**
     * Hilt has to inject before any Compose content is created, so its rule runs first at order 0
     * and the compose rule runs inside it.
     */
    @get:Rule(order = 0)
    val hiltRule = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()
    /**
     * Held so tearDown can close whichever activity a test started; it stays null when a test
     * launched none.
     */
    private var scenario: ActivityScenario<ComposeActivity>? = null
    /**
     * The server's state, read after the UI finishes to check balances, sent texts and recorded
     * transfers.
     */
    private lateinit var state: BankState

    @Before
    fun setUp() {
        // The bank flavor is a global, set before any screen launches so the screens read this
        // flavor.
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        ComposeStandIn.logIn()
        state = BankServer.state
        // Adds a deposit of another customer so the Paya test has an IBAN whose owner name the
        // inquiry can show, apart from the logged-in customer's own deposits.
        state.deposits.add(BankState.Deposit().apply {
            number = "2000999001"; owner = "2000999"; name = "Other Person"; sheba = "IR150150000002000999001000"; currency = "364"
        })
    }

    /** ComposeActivity at the deposit transfer graph, as TopServicesActivity's tile opens it. */
    private fun launch() {
        // The extra names the start destination of the Compose navigation graph, so the activity
        // opens straight at the deposit transfer form.
        scenario = ActivityScenario.launch(
            Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", MobileScreens.DepositTransfer.name))
    }

    @After
    fun tearDown() {
        // Closed first so the activity stops before the server and session it uses are torn down.
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        // The application view model is a static, so clearing it keeps the next test from seeing
        // this one's.
        MobileApplication.viewModel = null
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 3000 rounds with a 50 ms sleep each, about 150 seconds in all; each round drains
        // the main looper and lets Compose settle so replies from BankServer can reach the screen
        // before the condition is checked.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            composeRule.waitForIdle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Condition still not satisfied")
    }

    private fun waitFor(tagOrText: String) = waitUntil {
        // Matches a node by test tag or by any text containing the string, so one helper waits for
        // tagged fields and shown messages alike.
        composeRule.onAllNodes(hasTestTag(tagOrText) or hasText(tagOrText, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun fillForm(source: String, destinationTag: String, destination: String, amount: String) {
        // Waiting for the source selector first keeps the clicks below from running before the
        // form is on screen.
        waitFor("sourceDepositSelect")
        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        // Opening the selector and then tapping the deposit number picks it from the list the
        // selector shows.
        composeRule.onNodeWithText(source).performClick()
        // performScrollTo brings each field into view in the scrolling form before typing;
        // destinationTag differs between the deposit and the IBAN destination field.
        composeRule.onNodeWithTag(destinationTag).performScrollTo().performTextInput(destination)
        composeRule.onNodeWithTag("amount").performScrollTo().performTextInput(amount)
    }

    private fun dialogMessage(): String {
        // Waits for a showing AlertDialog, reads its message and dismisses it with the positive
        // button so the form underneath can be used again.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    /** Own deposits: the ceilings show what is left, the inquiry names the owner, the confirm moves the money. */
    @Test
    fun transferBetweenOwnDepositsWithCeiling() {
        launch()
        fillForm("1000123001", "destinationDeposit", "1000123002", "5000000")
        // The ceiling dialog shows what is left over the total; with nothing moved yet both sides
        // read 100,000,000.
        composeRule.onNodeWithTag("transferCeiling").performScrollTo().performClick()
        waitFor("ceiling_1")
        composeRule.onNodeWithText("100,000,000 / 100,000,000", substring = true).assertExists()
        composeRule.onNodeWithText("Close").performClick()

        // Continue runs the destination inquiry, and the owner's name appearing means the confirm
        // screen is ready.
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()
        waitFor("Test Customer")
        composeRule.onNodeWithText("OK").performScrollTo().performClick()
        waitFor("Reference number")

        // 5,000,000 moved: the source goes from 250,000,000 to 245,000,000 and the destination
        // from 1,200,000,000 to 1,205,000,000.
        assertEquals(245000000, state.deposit("1000123001").balance)
        assertEquals(1205000000, state.deposit("1000123002").balance)
        // Exactly one node carries the success text, so the receipt shows a single success line.
        val reference = composeRule.onAllNodes(hasText("Successful", substring = true)).fetchSemanticsNodes()
        assertEquals(1, reference.size)
    }

    /** Paya to another customer's IBAN asks for the code: a wrong one is refused and moves nothing, the texted one pays. */
    @Test
    fun payaToOtherCustomerNeedsTheTextedCode() {
        launch()
        // The IBAN destination toggle is tapped before fillForm so the form shows the field that
        // destinationSheba targets.
        waitFor("destination_ToShebaState")
        composeRule.onNodeWithTag("destination_ToShebaState").performClick()
        fillForm("1000123001", "destinationSheba", "IR150150000002000999001000", "7000000")
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()
        waitFor("Other Person")

        // A code typed before any was requested is expected to be refused, and the balance check
        // right after shows nothing moved.
        composeRule.onNodeWithTag("otp").performScrollTo().performTextInput("000000")
        composeRule.onNodeWithText("OK").performScrollTo().performClick()
        assertEquals("The code is not right or has expired", dialogMessage())
        assertEquals(250000000, state.deposit("1000123001").balance)

        // requestOtp makes BankServer text a code to the customer; the wait watches sentSms for
        // it, and the code is whatever follows ": " in that text.
        composeRule.onNodeWithTag("requestOtp").performScrollTo().performClick()
        waitUntil { state.sentSms["09120000001"]?.startsWith("Transfer code") == true }
        val code = state.sentSms["09120000001"]!!.substringAfter(": ")
        // Replacement rather than input, so the refused code already in the field is overwritten
        // instead of appended to.
        composeRule.onNodeWithTag("otp").performScrollTo().performTextReplacement(code)
        composeRule.onNodeWithText("OK").performScrollTo().performClick()
        waitFor("Reference number")

        // 250,000,000 less 7,000,000 leaves 243,000,000, and the last IBAN transfer recorded is a
        // Paya to that IBAN for that amount.
        assertEquals(243000000, state.deposit("1000123001").balance)
        val paya = state.shebaTransfers.last()
        assertEquals("paya" to "IR150150000002000999001000", paya.kind to paya.sheba)
        assertEquals(7000000, paya.amount)
    }

    /** Confirms the filled form; the Other tab's satchel search (its one satchel deposit, the last ten days) then lists
     *  only the new request, waiting, under the reference shown, and no balance moved. */
    private fun confirmIntoTheSatchel(type: String) {
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()
        waitFor("Test Customer")
        composeRule.onNodeWithText("OK").performScrollTo().performClick()
        waitFor("Reference number")
        // The satchel search is reached from the settings list built here; tapping row 4 is
        // expected to start the search activity, which is then built from that intent.
        val tab = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        OtherTabTest.tap(tab.findViewById(R.id.listView), 4)
        val search = Robolectric.buildActivity(SatchelSearchActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        // Submits the search with its default criteria; the result list is started only after
        // BankServer replies, hence the wait.
        search.findViewById<View>(R.id.satchelTransactionOkButton).performClick()
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(SatchelListActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val request = list.listView.adapter.getItem(0) as SatchelInfo
        // Compared as one list so a mismatch shows the count, request type and status together.
        assertEquals(listOf(1, type, "2"), listOf(list.listView.adapter.count, request.requestType, request.status))
        // The request's reference number must appear on the Compose receipt, tying the listed
        // request to this confirm.
        composeRule.onNodeWithText(request.referenceNumber, substring = true).assertExists()
        // Balances stay at 250,000,000 and 1,200,000,000 because a waiting request moves no money.
        assertEquals(250000000L to 1200000000L, state.deposit("1000123001").balance to state.deposit("1000123002").balance)
    }

    /** A transfer from the satchel deposit is confirmed as a request waiting for the deposit's signers. */
    @Test
    fun transferFromSatchelDepositWaitsForSigners() {
        launch()
        // 1000123002 is the source here, so the transfer to 1000123001 is expected as a waiting
        // request of type 301.
        fillForm("1000123002", "destinationDeposit", "1000123001", "2100000")
        confirmIntoTheSatchel("301")
    }

    /** So is a Paya from it. */
    @Test
    fun payaFromSatchelDepositWaitsForSigners() {
        launch()
        waitFor("destination_ToShebaState")
        composeRule.onNodeWithTag("destination_ToShebaState").performClick()
        // A Paya from the same source deposit is expected as a waiting request of type 828.
        fillForm("1000123002", "destinationSheba", "IR150150000001000123001000", "2100000")
        confirmIntoTheSatchel("828")
    }

    /** The settings' charity payment fetches the charities and opens the form, which offers deposits only; the charity picked in the picker gets the donation. */
    @Test
    fun charityDonationToPickedCharity() {
        val settings = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        settings.openCharity(false)
        // The Compose screen is started only after the charity list arrives, so the wait covers
        // that reply before the intent is read.
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        // The started intent is launched as a real scenario so composeRule can reach its Compose
        // nodes.
        scenario = ActivityScenario.launch(shadowOf(settings).nextStartedActivity)
        waitFor("charitySelect")
        // No destination type toggle exists here, since the charity form offers deposits only.
        assertEquals(0, composeRule.onAllNodes(hasTestTag("destination_ToShebaState")).fetchSemanticsNodes().size)
        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        composeRule.onNodeWithText("1000123001").performClick()
        composeRule.onNodeWithTag("charitySelect").performClick()

        // The charity picker is started for a result; the test builds it from that intent, taps
        // its first row and feeds the picker's result back to the Compose activity as the system
        // would on return.
        scenario!!.onActivity { compose ->
            val pick = shadowOf(compose).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(EntityCharityDepositSelectActivity::class.java, pick.intent).setup().get()
            SelectAgentBranchActivityTest.list(picker).getChildAt(0).performClick()
            shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        }
        // The picked charity is kept in a static, so the name and deposit the form shows can be
        // checked against it.
        val charity = EntityCharityDepositSelectActivity.selectedCharity!!
        waitFor("${charity.name} ${charity.depositNumber}")
        composeRule.onNodeWithTag("amount").performScrollTo().performTextInput("2000000")
        composeRule.onNodeWithText("Continue").performScrollTo().performClick()
        waitFor("otp")
        composeRule.onNodeWithTag("requestOtp").performScrollTo().performClick()
        waitUntil { state.sentSms["09120000001"]?.startsWith("Transfer code") == true }
        composeRule.onNodeWithTag("otp").performScrollTo().performTextInput(state.sentSms["09120000001"]!!.substringAfter(": "))
        composeRule.onNodeWithText("OK").performScrollTo().performClick()
        waitFor("Reference number")

        // 2,000,000 donated turns 250,000,000 into 248,000,000, and the single completed transfer
        // went to the charity's deposit.
        assertEquals(248000000, state.deposit("1000123001").balance)
        assertEquals(charity.depositNumber, state.transfersDone.single().destination)
    }
}
