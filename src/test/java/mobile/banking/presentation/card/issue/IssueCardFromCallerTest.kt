/*
 * Drives ComposeActivity through its card issue graphs under Robolectric and Hilt, with
 * NetworkModule uninstalled so the activity uses the Retrofit that ComposeStandIn.logIn returns,
 * and checks each outcome both on screen and in BankServer's state. Each test launches the
 * activity at a start destination, waits for a marker node, and closes any dialog shown meanwhile
 * before it clicks through the flow. The card picker is answered by handing a result to the intent
 * the activity started for a result. setUp puts the known card back to ISSUED before every test.
 * tearDown closes the activity, stops BankServer and clears SessionData, so no test sees another's
 * state.
 */
package mobile.banking.presentation.card.issue

import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mobile.banking.activity.ComposeActivity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.presentation.common.navigation.MobileScreens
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
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The card issue graphs of ComposeActivity as the card services open them (CardOperationListActivity's intents).
 * At IssueCardDelivery the card issued is chosen, the address and postal code given, and the bank stand-in puts
 * the card in print and keeps the address; a card issued and a printed card activated from the same caller.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class IssueCardFromCallerTest {

    /**
     * Hilt's rule runs first so the graph exists before anything is launched; the empty compose
     * rule starts no activity itself, which lets each test choose its start destination.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * Takes the place, in the Hilt graph, of the binding the uninstalled NetworkModule would give
     * under this name; it must be set before hilt.inject() and before any launch.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()
    /**
     * Looked up again on every read; single throws if the state holds no card with this number, or
     * more than one.
     */
    private val issuedCard get() = BankServer.state.cards.single { it.number == "5892101000000029" }

    @Before
    fun setUp() {
        // Assigned before inject so the bound value is not null when the activity asks for it.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
        // Stage set here so tests that need an issued card don't depend on what earlier tests left
        // behind.
        issuedCard.stage = "ISSUED"
    }

    @After
    fun tearDown() {
        // Null when a test failed before launching.
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
    }

    private fun waitUntil(condition: () -> Boolean) = composeRule.waitUntilShown(condition)

    /** Closes the dialog shown last and gives its message. */
    private fun dismissDialog(): String {
        // The dialog may appear only after a network answer arrives; waiting keeps this from
        // reading a null dialog or one already closed.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    /** Opens ComposeActivity at the graph as CardOperationListActivity does and passes the explanation shown once. */
    private fun open(graph: MobileScreens, shown: String) {
        // The graph is chosen by the enum constant's name, placed under the
        // "composeStartDestination" extra.
        scenario = ActivityScenario.launch(Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", graph.name))
        waitFor(shown)
    }

    private fun waitFor(tagOrText: String) {
        // Matches a test tag or a text, so callers can pass "sourceCardSelect" or a card number
        // alike.
        waitUntil { composeRule.onAllNodes(hasTestTag(tagOrText) or hasText(tagOrText)).fetchSemanticsNodes().isNotEmpty() }
        // After the marker shows, a dialog that is still open (such as the explanation on first
        // opening) is closed so later clicks reach the compose content; only one dialog is handled
        // this way.
        if (ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)
            dismissDialog()
    }

    /** Opens the request and picks the card issued. */
    private fun openRequest() {
        open(MobileScreens.IssueCardDelivery, "sourceCardSelect")
        composeRule.onNodeWithTag("sourceCardSelect").performClick()
        // Robolectric runs no picker, so the test takes the intent the activity just started and
        // sends back RESULT_OK with a "card" extra holding only the issued card's number.
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(
                picker.intent, Activity.RESULT_OK, Intent().putExtra("card", SourceCardResponseDomainModel(cardNumber = issuedCard.number))
            )
        }
    }

    /**
     * The same label serves two buttons: the one that moves from the new card result to the
     * request, and the one that sends the request; the scroll reaches it when it lies below the
     * fold.
     */
    private fun send() =
        composeRule.onNode(hasText("Print and deliver the card") and hasClickAction()).performScrollTo().performClick()

    /** A card issued on the chosen deposit; its result's "print and deliver" opens the request with that card. */
    @Test
    fun newCardIssuedThenSentToPrint() {
        open(MobileScreens.IssueNewCard, "sourceDepositSelect")
        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        composeRule.onNode(hasText("1000123002")).performClick()
        composeRule.onNodeWithTag("acceptRules").performClick()
        composeRule.onNode(hasText("Issue a new card") and hasClickAction()).performScrollTo().performClick()
        // Waits on the server instead of the screen; excluding the seeded card means only the card
        // this request made can match, and single then requires exactly one such card.
        waitUntil { BankServer.state.cards.any { it.deposit == "1000123002" && it.stage == "ISSUED" && it != issuedCard } }
        val card = BankServer.state.cards.single { it.deposit == "1000123002" && it.stage == "ISSUED" && it != issuedCard }

        // The new card's second PIN on the result screen shows that the result is up.
        waitFor(card.pin2)
        send()
        waitFor("Address")
        composeRule.onNodeWithTag("Address").performTextInput("12 Main Street")
        composeRule.onNodeWithTag("Postal code").performTextInput("1234567890")
        send()
        dismissDialog()
        // Reads the stage off the object taken from the state list before the request, so it
        // passes only if that same object was changed.
        assertEquals("PRINTING", card.stage)
    }

    /** The printed card received is activated and its first PIN shown. */
    @Test
    fun printedCardActivated() {
        // Set before opening so the card is in PRINTING when the activation screen lists printed
        // cards; its number then serves as the marker.
        issuedCard.stage = "PRINTING"
        open(MobileScreens.IssueCardActivation, issuedCard.number)
        composeRule.onNode(hasText(issuedCard.number)).performClick()
        composeRule.onNode(hasText("Activate the printed card") and hasClickAction()).performScrollTo().performClick()
        // Waits for the server's stage before checking that the first PIN is shown.
        waitUntil { issuedCard.stage == "ACTIVE" }
        waitFor(issuedCard.pin1)
    }

    @Test
    fun printAndDeliverIssuedCard() {
        openRequest()
        composeRule.onNodeWithTag("Address").performTextInput("12 Main Street")
        composeRule.onNodeWithTag("Postal code").performTextInput("1234567890")
        send()

        assertEquals("The card will be printed and sent to your address.", dismissDialog())
        assertEquals("PRINTING", issuedCard.stage)
        // The address is kept on the user record of testuser1 as well as moving the card to
        // printing.
        assertEquals("12 Main Street", BankServer.state.user("testuser1").address)
    }

    /** The postal code takes digits only; one short of ten the bank refuses and the card waits as it was. */
    @Test
    fun shortPostalCodeRefused() {
        openRequest()
        composeRule.onNodeWithTag("Address").performTextInput("12 Main Street")
        // Typed in three parts; the field drops the "x", which leaves 123456789, nine digits, as
        // the next line checks.
        listOf("12345678", "x", "9").forEach { composeRule.onNodeWithTag("Postal code").performTextInput(it) }
        composeRule.onNode(hasText("123456789")).assertExists()
        send()

        assertEquals("The address and a postal code of ten digits are needed", dismissDialog())
        // The refused request leaves the card in ISSUED.
        assertEquals("ISSUED", issuedCard.stage)
    }
}
