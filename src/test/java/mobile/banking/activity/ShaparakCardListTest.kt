/*
 * Drives ShaparakCardListActivity under Robolectric with Hilt, against the cards that
 * BankServer.state keeps for the logged-in customer. setUp seeds two cards, one Active and one
 * still to Register, builds the activity and waits until its RecyclerView holds both. Each test
 * acts on a row or on the add button, then checks both the list and the cards at BankServer.state.
 * Edits and additions run in a ComposeActivity launched from the Intent the list started, and
 * composeRule drives it. waitUntil lays the list out on every poll so that row() can find bound
 * view holders.
 */
package mobile.banking.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.net.HttpURLConnection
import java.net.URL
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.server.BankServer
import stub.server.BankState

/**
 * The Shaparak Cards tab as ServicesActivity opens it, against the bank stand-in (which plays the hub too).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ShaparakCardListTest {

    /**
     * Order 0 makes the Hilt rule the outer one, wrapping the Compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    /**
     * An empty rule launches no activity itself, so it can attach to each ComposeActivity that a
     * test launches through ActivityScenario.
     */
    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    private lateinit var controller: ActivityController<ShaparakCardListActivity>
    private lateinit var list: RecyclerView
    /**
     * A getter, so each read goes to BankServer.state for the current SessionData.customerNumber;
     * setUp adds to the returned list and the tests read the bank's changes back from it.
     */
    private val cards get() = BankServer.state.sourceCards(SessionData.customerNumber)

    @Before
    fun setUp() {
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        ComposeStandIn.logIn()
        // Row 0 is already Active and row 1 is in Register; the tests rely on this order because
        // row() goes by adapter position.
        cards.add(BankState.SourceCard().apply { number = "5892101000000011"; name = "Mine"; expireDate = "05/04"; noteBookId = 7; hubState = "Active" })
        cards.add(BankState.SourceCard().apply { number = "6037991234567893"; name = "Other"; hubState = "Register" })
        // Injection happens after the cards are seeded and before the activity is built.
        hilt.inject()
        controller = Robolectric.buildActivity(ShaparakCardListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ShaparakCardListActivity::class.java)).setup()
        list = controller.get().listView.recyclerView
        // Until the two seeded cards are loaded, row() would find no holders.
        waitUntil { list.adapter?.itemCount == 2 }
    }

    @After
    fun tearDown() {
        // The activity is taken through its end of life before BankServer stops; then the session
        // and the hub address are cleared so the next test starts without them.
        controller.pause().stop().destroy()
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.shaparakHubAddress = null
    }

    /**
     * Polls through TransferReportsTest.waitFor, measuring with unspecified specs and laying the
     * list out at 1000 by 4000 before each check, because RecyclerView binds holders only during
     * layout.
     */
    private fun waitUntil(condition: () -> Boolean) = TransferReportsTest.waitFor {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        condition()
    }

    /**
     * Finds a child view of the bound row at position; the !! fails the test if that row has no
     * holder.
     */
    private fun row(position: Int, id: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /** A card to register goes to the hub's page; the hub's link back with its key makes the card Active. */
    @Test
    fun registerCardInHub() {
        // The Active card shows no hub button.
        assertEquals(View.GONE, row(0, R.id.buttonShaparakHub).visibility)
        row(1, R.id.buttonShaparakHub).performClick()
        // Confirming the hub dialog makes the activity fetch the hub page and start a VIEW intent
        // to it, which the next line polls for.
        MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val page = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)

        // Reads the page without following redirects, so the Location header (the hub's link back
        // with its key) can be handed to the activity as a new VIEW intent, as a browser would.
        val hub = URL(page.dataString).openConnection() as HttpURLConnection
        hub.instanceFollowRedirects = false
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(hub.getHeaderField("Location"))))

        // Passes once BankServer marks the second card Active and its row hides the hub button.
        waitUntil { cards[1].hubState == "Active" && row(1, R.id.buttonShaparakHub).visibility == View.GONE }
    }

    /** A card removed from its open row leaves the list and the bank's list. */
    @Test
    fun deleteCard() {
        // Row 0 is the Active card, so after the confirmation only the Register card remains, both
        // in the adapter and at the bank.
        row(0, R.id.buttonDeleteCard).performClick()
        MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.adapter?.itemCount == 1 && cards.size == 1 }
        assertEquals("6037991234567893", cards[0].number)
    }

    /** The edit of an open row (ComposeActivity at EditSourceCard) gives the card its new name and expiry at the bank. */
    @Test
    fun editCard() {
        row(0, R.id.buttonEditCard).performClick()
        // The edit button starts ComposeActivity, and launching that Intent through
        // ActivityScenario lets composeRule reach its content; use closes the scenario at the end.
        ActivityScenario.launch<ComposeActivity>(shadowOf(controller.get()).nextStartedActivity).use {
            // The form first shows the card's current name.
            composeRule.waitForShown("Mine")
            val app = controller.get()
            // Fields are found by test tags equal to their label strings.
            composeRule.onNodeWithTag(app.getString(R.string.card_name)).performTextReplacement("Salary")
            composeRule.onNodeWithTag(app.getString(R.string.card_exp_year)).performTextReplacement("09")
            composeRule.onNodeWithTag(app.getString(R.string.card_exp_month)).performTextReplacement("11")
            // performScrollTo brings the OK button into view before the click.
            composeRule.onNode(hasText(app.getString(R.string.cmd_Ok)) and hasClickAction()).performScrollTo().performClick()
            // Waits on the bank's copy of the card rather than on the screen.
            composeRule.waitUntilShown { cards[0].name == "Salary" }
        }
        // The expiry is stored as year/month, so year 09 and month 11 give 09/11.
        assertEquals("09/11", cards[0].expireDate)
    }

    /**
     * The tab's add (ComposeActivity at CardOption): a whole number brings its owner's name; with a valid expiry the
     * card is saved at the bank, and the tab the form ends back to lists it.
     */
    @Test
    fun addCard() {
        controller.get().findViewById<View>(R.id.imageViewAddCard).performClick()
        val form = shadowOf(controller.get()).nextStartedActivity
        // Launched for a result, so the result the form finishes with can be handed to the list
        // activity.
        ActivityScenario.launchActivityForResult<ComposeActivity>(form).use {
            val app = controller.get()
            lateinit var screen: ComposeActivity
            // The activity is kept so that isFinishing can be checked once the save is done.
            it.onActivity { screen = it }
            val ok = hasText(app.getString(R.string.cmd_Ok)) and hasClickAction()
            composeRule.waitForShown(app.getString(R.string.card_number))
            composeRule.onNodeWithTag(app.getString(R.string.card_number)).performTextReplacement("5892101000000029")
            // A whole card number makes the form fetch the owner's name, and the test waits for
            // that name to appear.
            composeRule.waitForShown("Test Customer")
            composeRule.onNodeWithTag(app.getString(R.string.card_exp_year)).performTextReplacement("06")
            // Month 13 leaves OK disabled; replacing it with month 3 enables OK.
            composeRule.onNodeWithTag(app.getString(R.string.card_exp_month)).performTextReplacement("13")
            composeRule.onNode(ok).assertIsNotEnabled()
            composeRule.onNodeWithTag(app.getString(R.string.card_exp_month)).performTextReplacement("3")
            composeRule.onNode(ok).assertIsEnabled().performScrollTo().performClick()
            // Passes when BankServer holds a third card and the form is finishing.
            composeRule.waitUntilShown { cards.size == 3 && screen.isFinishing }
            // The two activities were started separately, so the form's result is passed to the
            // list here; after that the list shows three rows.
            shadowOf(controller.get()).receiveResult(form, it.result.resultCode, it.result.resultData)
        }
        // Year 06 with month 3 is saved as 06/03, and the name fetched from the number becomes the
        // card's name.
        assertEquals(listOf("5892101000000029", "Test Customer", "06/03"), cards[2].run { listOf(number, name, expireDate) })
        waitUntil { list.adapter?.itemCount == 3 }
    }
}
