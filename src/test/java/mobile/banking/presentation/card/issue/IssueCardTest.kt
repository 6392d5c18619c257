/*
 * Builds the issue screens directly with setContent on hand-made view models, with no Hilt or
 * activity, over an IssueCardRepository whose web service is created from the Retrofit that
 * ComposeStandIn.logIn returns. Navigation is replaced by a snapshot state holder: the request
 * route's navigate callback sets it, and recomposition swaps in the result route, whose
 * SavedStateHandle is built from that value, so one composition covers both request and result.
 * Each test first closes the info dialog shown on opening and resets ShadowAlertDialog, so later
 * waits react only to new dialogs. Results are checked both on screen and in BankServer's state.
 * tearDown stops BankServer and clears SessionData.
 */
package mobile.banking.presentation.card.issue

import android.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import mobile.banking.data.card.issue.api.abstraction.IssueCardWebService
import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.data.card.issue.repository.IssueCardRepository
import mobile.banking.domain.card.issue.interactors.activation.IssueCardActivationInteractor
import mobile.banking.domain.card.issue.interactors.activation.IssueCardPhysicallyIssuedCardListInteractor
import mobile.banking.domain.card.issue.interactors.newcard.IssueNewCardRequestInteractor
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.card.issue.activation.navigation.IssueCardActivationScreens
import mobile.banking.presentation.card.issue.activation.ui.request.IssueCardActivationRequestRoute
import mobile.banking.presentation.card.issue.activation.ui.request.IssueCardActivationRequestViewModel
import mobile.banking.presentation.card.issue.activation.ui.result.IssueCardActivationResultRoute
import mobile.banking.presentation.card.issue.activation.ui.result.IssueCardActivationResultViewModel
import mobile.banking.presentation.card.issue.newcard.navigation.ISSUE_NEW_CARD_DEFAULT_DEPOSIT
import mobile.banking.presentation.card.issue.newcard.navigation.ISSUE_NEW_CARD_RESULT_ARG
import mobile.banking.presentation.card.issue.newcard.ui.request.IssueNewCardRequestRoute
import mobile.banking.presentation.card.issue.newcard.ui.request.IssueNewCardRequestViewModel
import mobile.banking.presentation.card.issue.newcard.ui.result.IssueNewCardResultRoute
import mobile.banking.presentation.card.issue.newcard.ui.result.IssueNewCardResultViewModel
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import mobile.module.compose.theme.MobileBankTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.server.BankServer

/**
 * The card issue screens (ComposeActivity's IssueNewCard graph) on their view models, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IssueCardTest {

    /**
     * Hosts content in a plain test activity; these tests need no Hilt graph.
     */
    @get:Rule
    val composeRule = createComposeRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repository: IssueCardRepository

    @Before
    fun setUp() {
        val retrofit = ComposeStandIn.logIn().first
        PreferenceUtil.init()
        // The repository runs its calls on Dispatchers.IO, so results arrive after the click
        // returns and tests wait with waitUntilShown instead of checking at once.
        repository = IssueCardRepository(app, retrofit.create(IssueCardWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * With no argument, the handle still holds the key, set to null. Passing a deposit fixes it,
     * as foreignDefaultDepositRefused shows through isAllowedToChooseDeposit being false.
     */
    private fun requestModel(defaultDeposit: String? = null) = IssueNewCardRequestViewModel(
        app, IssueNewCardRequestInteractor(app, repository), SavedStateHandle(mapOf(ISSUE_NEW_CARD_DEFAULT_DEPOSIT to defaultDeposit))
    )

    /**
     * Does not wait; callers wait for the dialog first.
     */
    private fun dismissDialog(): String {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    /** The info dialog the screen's first opening shows (and keeps that it was shown), dismissed. */
    private fun dismissInfo() {
        composeRule.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog() != null }
        dismissDialog()
        // Reset so the next wait on getLatestAlertDialog() != null isn't met at once by the info
        // dialog just closed.
        ShadowAlertDialog.reset()
    }

    /** The deposit chosen and the rules accepted, the bank issues a card there; the result shows it. */
    @Test
    fun issueNewCardOnChosenDeposit() {
        // Set by the request route's navigate callback; since it is snapshot state, setting it
        // recomposes the content into the result route.
        var issued by mutableStateOf<IssueNewCardResponseDomainEntity?>(null)
        val request = requestModel()
        composeRule.setContent {
            MobileBankTheme {
                // Copied to a local so the null check smart-casts; the delegated property can't be
                // smart-cast.
                val card = issued
                if (card == null)
                    IssueNewCardRequestRoute(request, navigateToIssueNewCardResult = { issued = it }, navigateToRules = {})
                else
                    IssueNewCardResultRoute(
                        IssueNewCardResultViewModel(app, SavedStateHandle(mapOf(ISSUE_NEW_CARD_RESULT_ARG to card))),
                        onNext = {}, onBack = {},
                    )
            }
        }
        dismissInfo()
        // The button stays disabled until a deposit is chosen and the rules are accepted.
        composeRule.onNode(hasText("Issue a new card") and androidx.compose.ui.test.hasClickAction()).assertIsNotEnabled()

        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        composeRule.onNodeWithText("1000123002").performClick()
        composeRule.onNodeWithTag("acceptRules").performClick()
        composeRule.onNode(hasText("Issue a new card") and androidx.compose.ui.test.hasClickAction()).performClick()
        // The request runs on IO, so the test waits for the callback to set the result.
        composeRule.waitUntilShown { issued != null }

        // Ties the screen's result to the server's record through the card number; single fails
        // unless exactly one card has it.
        val card = BankServer.state.cards.single { it.number == issued!!.cardNumber }
        assertEquals("1000123002", card.deposit)
        composeRule.onNodeWithText(card.number).assertExists()
        composeRule.onNodeWithText(card.pin2).assertExists()
        // Tapping showPin2 replaces the shown second PIN with a six-star mask.
        composeRule.onNodeWithTag("showPin2").performClick()
        composeRule.onNodeWithText("******").assertExists()
    }

    /** A deposit given by the caller is fixed; one that is not the customer's is refused with the bank's message. */
    @Test
    fun foreignDefaultDepositRefused() {
        val request = requestModel("2000999001")
        // A deposit given by the caller can't be changed, so this test selects no deposit.
        assertFalse(request.isAllowedToChooseDeposit)
        // Card count taken before the request, to prove afterwards that the refusal added none.
        val cards = BankServer.state.cards.size
        composeRule.setContent {
            MobileBankTheme { IssueNewCardRequestRoute(request, navigateToIssueNewCardResult = {}, navigateToRules = {}) }
        }
        dismissInfo()
        composeRule.onNodeWithTag("acceptRules").performClick()
        composeRule.onNode(hasText("Issue a new card") and androidx.compose.ui.test.hasClickAction()).performClick()
        // Any new dialog here is the refusal, since the info dialog was reset.
        composeRule.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("No such deposit of this customer: 2000999001", dismissDialog())
        assertEquals(cards, BankServer.state.cards.size)
    }

    /** A printed card chosen is activated; the result shows its first PIN. */
    @Test
    fun activatePrintedCard() {
        // Added to the server's state before the screen is composed, so the list of printed cards
        // can include it.
        val printed = stub.server.BankState.Card().apply {
            number = "5892100000000013"; owner = "1000123"; deposit = "1000123001"; stage = "PRINTING"
        }
        BankServer.state.cards.add(printed)
        // The activation route hands over a destination and a Bundle; the test checks the
        // destination is the Result route and keeps the bundle, which createHandle turns into the
        // result view model's SavedStateHandle.
        var result by mutableStateOf<android.os.Bundle?>(null)
        val request = IssueCardActivationRequestViewModel(
            app, IssueCardActivationInteractor(app, repository), IssueCardPhysicallyIssuedCardListInteractor(app, repository)
        )
        composeRule.setContent {
            MobileBankTheme {
                val arguments = result
                if (arguments == null)
                    IssueCardActivationRequestRoute(request) { destination, bundle ->
                        assertEquals(IssueCardActivationScreens.Result.route, destination)
                        result = bundle
                    }
                else
                    IssueCardActivationResultRoute(
                        IssueCardActivationResultViewModel(app, SavedStateHandle.createHandle(null, arguments)), onBack = {}
                    )
            }
        }
        dismissInfo()
        // The list loads on IO; waits until the printed card's number appears.
        composeRule.waitUntilShown { composeRule.onAllNodes(hasText(printed.number)).fetchSemanticsNodes().isNotEmpty() }
        // Activation stays disabled until a card is picked.
        composeRule.onNode(hasText("Activate the printed card") and androidx.compose.ui.test.hasClickAction()).assertIsNotEnabled()
        composeRule.onNodeWithText(printed.number).performClick()
        composeRule.onNode(hasText("Activate the printed card") and androidx.compose.ui.test.hasClickAction()).performClick()
        composeRule.waitUntilShown { result != null }

        // The same object the test added reads ACTIVE, so the server changed it in place.
        assertEquals("ACTIVE", printed.stage)
        composeRule.onNodeWithText(printed.pin1).assertExists()
        // Tapping showPin1 masks the first PIN with four stars.
        composeRule.onNodeWithTag("showPin1").performClick()
        composeRule.onNodeWithText("****").assertExists()
    }

    /** With no printed card waiting, the screen says so and offers nothing to activate. */
    @Test
    fun noPrintedCardToActivate() {
        val request = IssueCardActivationRequestViewModel(
            app, IssueCardActivationInteractor(app, repository), IssueCardPhysicallyIssuedCardListInteractor(app, repository)
        )
        // No printed card was added; the navigation callback ignores its arguments because nothing
        // should navigate.
        composeRule.setContent { MobileBankTheme { IssueCardActivationRequestRoute(request) { _, _ -> } } }
        dismissInfo()
        composeRule.waitUntilShown { composeRule.onAllNodes(hasText("No printed card waits to be activated.")).fetchSemanticsNodes().isNotEmpty() }
    }
}
