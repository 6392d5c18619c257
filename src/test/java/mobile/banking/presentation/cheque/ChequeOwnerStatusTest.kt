/*
 * Hilt Robolectric tests of the cheque owner status and Diba inquiry screens, both shown in
 * ComposeActivity. NetworkModule is uninstalled, and the Retrofit bound under the data module's
 * name is set from ComposeStandIn.logIn before hilt.inject, so the injected web services call
 * BankServer. setUp seeds one Sayad cheque and exactly one bounced cheque for the national code
 * the tests type. openFromMenu drives the real menu activity to get the intent it starts, and
 * inquire fills the form in a fixed order. tearDown closes any launched scenario, stops the server
 * and clears the session.
 */
package mobile.banking.presentation.cheque

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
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
import mobile.banking.activity.SayadChequeInquiryMenuActivity
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.model.BaseMenuModel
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * The cheque owner's status, opened from the cheque inquiry menu (its row 33) in ComposeActivity: a cheque's
 * Sayad id and its issuer's code give the issuer's name and status colour (one bounced cheque: yellow); and the Diba
 * inquiry, opened at the graph the menu's row 32 names.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class ChequeOwnerStatusTest {

    /**
     * Order 0 makes the Hilt rule run before the Compose rule, so the graph exists before any
     * activity starts.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    /**
     * An empty Compose rule hosts no content of its own; the tests find nodes in activities that
     * ActivityScenario launches.
     */
    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * This replaces the uninstalled network binding. It stays null until setUp assigns it, which
     * happens before hilt.inject is called.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    /**
     * The scenario is nullable so tearDown closes one only if the test actually launched it.
     */
    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
        BankServer.state.sayadCheques.add(BankState.SayadCheque().apply {
            sayadId = "1402000000007777"; issuer = "1000123"; bankCode = "15"; amount = 1000000
        })
        // Removing any existing entries first leaves exactly one bounced cheque for this code,
        // which the yellow status and the "1 bounced cheque(s)" line depend on.
        BankServer.state.bouncedCheques.removeIf { it.nationalCode == "0012345679" }
        BankServer.state.bouncedCheques.add(BankState.BouncedCheque().apply { nationalCode = "0012345679"; amount = 1000000 })
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
    }

    /** Opens the inquiry as the cheque inquiry menu does. */
    private fun openFromMenu() {
        // setup() takes the menu activity through create, start and resume, so its list adapter is
        // filled.
        val menu = Robolectric.buildActivity(SayadChequeInquiryMenuActivity::class.java).setup().get()
        val list = menu.findViewById<ListView>(R.id.listView)
        // The row is found by its BaseMenuModel id, not by its position; first throws if no row
        // has id 33.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? BaseMenuModel)?.id == 33 }
        // Passing the row's own view makes the list call its item click listener just as a tap
        // would.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        // Idling lets the click's startActivity be processed before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of running them, so the menu's intent is
        // taken from its shadow and launched here as a ComposeActivity scenario.
        scenario = ActivityScenario.launch(shadowOf(menu).nextStartedActivity)
        composeRule.waitForShown("sayadId")
    }

    /**
     * The owner type is chosen before the code is typed, because the code field trims its input to
     * the chosen type's length.
     */
    private fun inquire(sayadId: String, type: String, code: String) {
        composeRule.onNodeWithTag("sayadId").performTextInput(sayadId)
        composeRule.onNodeWithText(type).performScrollTo().performClick()
        composeRule.onNodeWithTag("idCode").performTextInput(code)
        // Matching both the text and a click action picks the button and skips any other node
        // whose text is "Inquiry".
        composeRule.onNode(hasText("Inquiry") and hasClickAction()).performScrollTo().performClick()
    }

    @Test
    fun ownerStatusShowsTheIssuersColour() {
        openFromMenu()
        inquire("1402000000007777", "Iranian person", "0012345679")
        // "Yellow" is the status text for an issuer with one bounced cheque, the state seeded in
        // setUp.
        composeRule.waitForShown("Yellow")
        composeRule.onNodeWithText("Test Customer").assertExists()
    }

    /** The code keeps to the length of the owner type (a longer one is not taken, a shorter type cuts it); a code not
     * the issuer's is refused by the bank. */
    @Test
    fun idCodeKeepsToItsTypeAndAWrongOwnerIsRefused() {
        openFromMenu()
        composeRule.onNodeWithText("Foreign person").performScrollTo().performClick()
        // Twelve digits are accepted while the owner type is foreign.
        composeRule.onNodeWithTag("idCode").performTextInput("001234567912")
        // Switching to the Iranian type cuts the twelve digits to the first ten: "001234567912"
        // becomes "0012345679".
        composeRule.onNodeWithText("Iranian person").performScrollTo().performClick()
        composeRule.onNodeWithText("0012345679").assertExists()
        // An eleven-digit replacement is not taken, so the field keeps the ten digits it already
        // had.
        composeRule.onNodeWithTag("idCode").performTextReplacement("00123456791")
        composeRule.onNodeWithText("0012345679").assertExists()

        // A ten-digit code that is not the issuer's passes the length rule, so the refusal has to
        // come from the bank.
        composeRule.onNodeWithTag("idCode").performTextReplacement("0099999999")
        composeRule.onNodeWithTag("sayadId").performTextInput("1402000000007777")
        composeRule.onNode(hasText("Inquiry") and hasClickAction()).performScrollTo().performClick()
        // The refusal appears as a platform AlertDialog outside the Compose tree, so the wait
        // polls ShadowAlertDialog instead of a node.
        composeRule.waitUntilShown { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("The code is not the cheque owner's",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString())
    }

    /** The menu has no row 32 to tap, so the test opens ComposeActivity as that row's handler does. */
    @Test
    fun dibaShowsTheIssuersCreditStatus() {
        // Starts ComposeActivity directly at the "Diba" destination, as the menu's row 32 handler
        // would.
        scenario = ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("composeStartDestination", "Diba"))
        composeRule.waitForShown("sayadId")
        composeRule.onNodeWithTag("sayadId").performTextInput("1402000000007777")
        composeRule.onNode(hasText("Inquiry") and hasClickAction()).performScrollTo().performClick()
        composeRule.waitForShown("Yellow")
        // This count matches the single bounced cheque that setUp seeds for the issuer.
        composeRule.onNodeWithText("1 bounced cheque(s) of the issuer").assertExists()
    }
}
