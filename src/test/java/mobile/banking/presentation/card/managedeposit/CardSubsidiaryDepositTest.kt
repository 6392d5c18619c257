/*
 * Launches ComposeActivity at ManageDepositForCardItemList through Hilt, with the Retrofit from
 * ComposeStandIn.logIn bound in place of NetworkModule's, and waits until the card selector shows.
 * Each test picks a card by answering the picker intent the activity started for a result, then,
 * when a deposit is given, chooses it and asks to join it. The bank's answer is read from the
 * dialog, and the outcome is checked in BankServer's card record and in DomainSessionData's cached
 * source cards. tearDown also clears DomainSessionData, because this flow writes to it.
 */
package mobile.banking.presentation.card.managedeposit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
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
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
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
 * The card's subsidiary deposits graph as the card services' handler opens it (ComposeActivity at
 * ManageDepositForCardItemList): a deposit joined to a card is kept by the bank and in the session's card; another
 * bank's card takes none, and the bank refuses a deposit that can't be joined.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class CardSubsidiaryDepositTest {

    /**
     * Hilt's rule runs before the compose rule so injection precedes the launch in setUp.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * Bound into the Hilt graph under this name; setUp assigns it before inject and launch.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
        scenario = ActivityScenario.launch(
            Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
                .putExtra("composeStartDestination", MobileScreens.ManageDepositForCardItemList.name)
        )
        // Tests act only once the card selector is on screen.
        composeRule.waitForShown("sourceCardSelect")
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
        DomainSessionData.clearData()
    }

    /**
     * The card model sets the card number and forCustomer. A null deposit stops after the card is
     * picked and sends no request.
     */
    private fun pick(card: SourceCardResponseDomainModel, deposit: String?) {
        composeRule.onNodeWithTag("sourceCardSelect").performClick()
        // No picker runs under Robolectric; the result is delivered straight to the intent the
        // activity started.
        scenario!!.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("card", card))
        }
        // Lets the screen recompose with the picked card before the deposit selector is used.
        composeRule.waitForIdle()
        deposit ?: return
        composeRule.onNodeWithTag("sourceDepositSelect").performClick()
        // Limited to a clickable node, so the deposit's row is clicked rather than any other text
        // that shows the same number.
        composeRule.onNode(hasText(deposit) and hasClickAction()).performClick()
        composeRule.onNode(hasText("Join a deposit to the card") and hasClickAction()).performClick()
    }

    private fun dialogMessage(): String {
        composeRule.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The message is read before the positive button closes the dialog.
        return shadowOf(dialog).message.toString().also { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
    }

    @Test
    fun joinedDepositIsKeptForTheCard() {
        pick(SourceCardResponseDomainModel(cardNumber = "5892101000000029", forCustomer = true), "1000123001")
        assertEquals("The deposit 1000123001 was joined to the card 5892101000000029.", dialogMessage())
        // Both the server's card record and the session's cached card show the joined deposit.
        assertEquals(listOf("1000123001"), BankServer.state.cards.single { it.number == "5892101000000029" }.subsidiaryDeposits)
        assertEquals(listOf("1000123001"), DomainSessionData.sourceCards!!["5892101000000029"]!!.subsidiaryDeposits)
    }

    @Test
    fun otherBanksCardOrLongTermDepositIsRefused() {
        // A card with forCustomer false gets a message on screen and a disabled deposit selector;
        // no request is sent.
        pick(SourceCardResponseDomainModel(cardNumber = "6037991234567890", forCustomer = false), null)
        composeRule.waitForShown("A deposit can be joined only to your own card of this bank.")
        composeRule.onNodeWithTag("sourceDepositSelect").assert(isEnabled().not())

        // A second pick on the same screen, this time with a deposit the bank refuses to join.
        pick(SourceCardResponseDomainModel(cardNumber = "5892101000000011", forCustomer = true), "1000123002")
        assertEquals("This deposit can't be joined to a card", dialogMessage())
        // takeIf turns an empty list into null, so both a null list and an empty one pass.
        assertEquals(null, BankServer.state.cards.single { it.number == "5892101000000011" }.subsidiaryDeposits?.takeIf { it.isNotEmpty() })
    }
}
