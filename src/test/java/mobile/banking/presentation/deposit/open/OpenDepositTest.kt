/*
 * A Hilt Robolectric test of the open deposit screen, launched in ComposeActivity at
 * MobileScreens.OpenDeposit. It uses the same Retrofit binding to BankServer as the other Hilt
 * tests. The first test chooses a type and a branch from their dropdowns, checks that OK stays
 * disabled until the rules are accepted, and submits. It then reads the new deposit back from
 * BankServer.state and compares it with what the result screen shows. The second test reuses the
 * whole first test as its setup, then checks where back goes from a second request.
 */
package mobile.banking.presentation.deposit.open

import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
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
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.presentation.common.navigation.MobileScreens
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The deposit list's "open a deposit" opens ComposeActivity at OpenDeposit; the type, the branch (from the
 * bank's branch list) and the rules accepted, the bank stand-in opens the deposit and the result shows it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class OpenDepositTest {

    /**
     * Order 0 sets up Hilt injection before the Compose rule.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    /**
     * This replaces the uninstalled NetworkModule binding and is assigned from logIn before
     * hilt.inject.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private var scenario: ActivityScenario<ComposeActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        scenario?.close()
        BankServer.stop()
        SessionData.clearData()
    }

    private fun waitFor(text: String) = composeRule.waitForShown(text)

    @Test
    fun openSavingsDepositAtChosenBranch() {
        scenario = ActivityScenario.launch(
            Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", MobileScreens.OpenDeposit.name)
        )
        waitFor("Deposit type")
        // The dropdown is found by its tag, and its options appear only after the click, so the
        // next step waits for them.
        composeRule.onNodeWithTag("Deposit type").performClick()
        waitFor("Savings account")
        // Requiring a click action selects the option itself, not a label with the same text.
        composeRule.onNode(hasText("Savings account") and hasClickAction()).performClick()
        composeRule.onNodeWithTag("Branch").performClick()
        waitFor("North")
        composeRule.onNode(hasText("North") and hasClickAction()).performClick()
        // Nothing is sent before the rules are accepted.
        composeRule.onNode(hasText("OK") and hasClickAction()).assertIsNotEnabled()
        composeRule.onNodeWithTag("acceptRules").performClick()
        composeRule.onNode(hasText("OK") and hasClickAction()).performScrollTo().performClick()

        waitFor("The deposit is open.")
        // single fails unless exactly one deposit of customer "1000123" has this number, so the
        // request created one deposit and no duplicate.
        val opened = BankServer.state.depositsOf("1000123").single { it.number == "1000123003" }
        // The type and branch codes are compared as BankServer stored them from the request.
        assertEquals("2", opened.typeNumber)
        assertEquals("102", opened.branchCode)
        // The sheba shown on the result must be the one the bank assigned to the new deposit.
        composeRule.onNode(hasText(opened.sheba)).assertExists()
    }

    /** Another deposit started from the result is a new request; back from it leaves the service, not to the old result. */
    @Test
    fun backFromAnotherRequestLeavesTheService() {
        // Running the whole first test leaves the result screen showing before the second request
        // starts.
        openSavingsDepositAtChosenBranch()
        composeRule.onNode(hasText(app.getString(R.string.open_another_deposit)) and hasClickAction()).performScrollTo().performClick()
        // Seeing acceptRules again shows that a fresh form has replaced the result.
        waitFor("acceptRules")
        lateinit var activity: ComposeActivity
        // onActivity runs on the main thread; the activity is captured so it can be checked after
        // the back press.
        scenario!!.onActivity { activity = it; it.onBackPressedDispatcher.onBackPressed() }
        // isFinishing shows that back closed the activity instead of returning to the earlier
        // result.
        assertTrue(activity.isFinishing)
    }
}
