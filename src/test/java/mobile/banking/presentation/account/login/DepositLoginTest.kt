/*
 * Runs the deposit login inside ComposeActivity under Robolectric, with Hilt and a Compose rule,
 * against a BankServer that setUp starts on the port held in the mobile.banking.server property.
 * launchLogin opens the login destination and keeps the scenario so tearDown can close it. logIn
 * fills the username and password fields, and startedServices reads the application's
 * started-activity queue to see whether ServicesActivity opened. The tests cover a forced password
 * change with an SMS code, settings loaded after login, a wrong password, a deep link with no
 * session, and the idle timeout. Each depends on the server state set up beforehand.
 */
package mobile.banking.presentation.account.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.net.ServerSocket
import java.time.Duration
import mob.banking.android.R
import mobile.banking.activity.ComposeActivity
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.common.navigation.MobileScreens
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BankServer

/**
 * The deposit user's login through ComposeActivity, as the login router starts it, against the
 * bank stand-in.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DepositLoginTest {

    /**
     * Hilt's rule runs first so that injection is ready before the Compose rule starts any
     * activity.
     */
    @get:Rule(order = 0)
    val hiltRule = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()

    @Before
    fun setUp() {
        // When no address is set, binding a ServerSocket to port 0 picks a free local port for
        // this run's server.
        if (System.getProperty("mobile.banking.server") == null)
            ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
        // The server listens on the part after the colon, so the app and the server use the same
        // address.
        BankServer.start(System.getProperty("mobile.banking.server").substringAfter(':').toInt())
        SessionData.clearData()
        // Clearing both session holders before each test keeps a token from an earlier test from
        // skipping the login.
        DomainSessionData.clearData()
        // What MobileBankApplication sets before NetworkModule's client is built, and its app-wide view model.
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        ComposeStandIn.createApp(app)
    }

    private var scenario: ActivityScenario<ComposeActivity>? = null

    @After
    fun tearDown() {
        scenario?.close() // its view models' timers stop with it, not in the next test
        BankServer.stop()
        // createApp sets this view model because HiltTestApplication is not a MobileApplication;
        // clearing it here keeps it out of the next test.
        MobileApplication.viewModel = null
    }

    private fun launchLogin(): ActivityScenario<ComposeActivity> = ActivityScenario.launch<ComposeActivity>(
        Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", "DepositLogin")
    ).also { scenario = it }


    private fun logIn(username: String, password: String) {
        composeRule.waitForShown("username")
        composeRule.onNodeWithTag("username").performTextInput(username)
        composeRule.onNodeWithTag("password").performTextInput(password)
        composeRule.onNodeWithText("Log in").performClick()
    }

    /**
     * Takes started activities off the queue until it finds ServicesActivity or runs out.
     * Non-matching entries are consumed along the way: with StartActivity then ServicesActivity
     * queued, it drops the first and returns true.
     */
    private fun startedServices(): Boolean {
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: return false
            if (started.component?.className == "mobile.banking.activity.ServicesActivity") return true
        }
    }

    /**
     * The bank asks for a new password and a second factor: the code goes to the number the user
     * gives, comes back by SMS through the SMS retriever, and the services open.
     */
    @Test
    fun loginWithPasswordChangeAndSmsCodeOpensServices() {
        val user = BankServer.state.user("testuser1")
        // Both server flags are set before the login, so the bank asks for a password change and
        // then a second factor.
        user.forceChangePassword = true
        user.secondFactor = true
        val scenario = launchLogin()
        logIn("testuser1", "Pass123456")

        composeRule.waitForShown("currentPassword")
        composeRule.onNodeWithTag("currentPassword").performTextInput("Pass123456")
        composeRule.onNodeWithTag("newPassword").performTextInput("NewPass7890")
        composeRule.onNodeWithTag("confirmPassword").performTextInput("NewPass7890")
        composeRule.onNodeWithText("Change password").performClick()

        composeRule.waitForShown("Send it to another number of mine")
        composeRule.onNodeWithText("Send it to another number of mine").performClick()
        composeRule.waitForShown("phoneNumber")
        composeRule.onNodeWithTag("phoneNumber").performTextInput(user.mobileNumber)
        composeRule.onNodeWithText("Send code").performClick()

        composeRule.waitForShown("otp")
        // The deposit service is not yet logged in while the code screen is waiting.
        assertFalse(SessionData.isLoggedInToDepositService)
        val sms = BankServer.state.sentSms[user.mobileNumber]!!
        val consent = Intent("consent")
        // The SMS_RETRIEVED broadcast is sent by the app itself here, so it is given the
        // permission the SMS retriever's broadcasts carry.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        )
        composeRule.waitForIdle()
        scenario.onActivity {
            // Hands back the consent intent's result with the SMS text, as the consent screen
            // would after the user agrees.
            shadowOf(it).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        }
        // The last six characters of the sent SMS are expected to appear as the filled-in code.
        composeRule.waitForShown(sms.takeLast(6))
        composeRule.onNodeWithText("Confirm").performClick()

        composeRule.waitUntilShown { startedServices() }
        assertTrue(SessionData.isLoggedInToDepositService)
        // The server's user now holds the new password, and its second-factor flag is off.
        assertEquals("NewPass7890", user.password)
        assertEquals(false, user.secondFactor)
    }

    /** The bank's settings come with the login: the open-deposit form offers the kinds of deposit they name. */
    @Test
    fun loginBringsTheBanksSettings() {
        launchLogin()
        logIn("testuser1", "Pass123456")
        composeRule.waitUntilShown { startedServices() }
        // Waits for the post-login configuration flag as well as the services screen, so the
        // deposit types are loaded before the form opens.
        composeRule.waitUntilShown { DomainSessionData.isPostLoginConfigHasCalledSuccessfully }
        scenario!!.close()
        // A new ComposeActivity opens straight at the open-deposit screen, so the bank's settings
        // must come from the session rather than from this screen.
        scenario = ActivityScenario.launch(
            Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", MobileScreens.OpenDeposit.name)
        )
        composeRule.waitForShown("Deposit type")
        composeRule.onNodeWithTag("Deposit type").performClick()
        composeRule.waitForShown("Savings account")
    }

    @Test
    fun wrongPasswordShowsTheBanksError() {
        launchLogin()
        logIn("testuser1", "wrong")

        composeRule.waitForShown("Wrong username or password")
        assertNull(SessionData.getAccessToken())
        // No ServicesActivity may appear in the queue after a refused login.
        assertEquals(false, startedServices())
    }

    /** ComposeActivity's own job: a browser return (deep link) with no session open ends at the start screen. */
    @Test
    fun deepLinkWithoutSessionReturnsToStart() {
        val scenario = ActivityScenario.launch<ComposeActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.example/shaparak/insert?keyId=1"), app, ComposeActivity::class.java)
        )
        val started = shadowOf(app).nextStartedActivity
        assertEquals("mobile.banking.activity.StartActivity", started.component?.className)
        assertEquals("", started.getStringExtra("exitMessage"))
        // With no session, the activity starts StartActivity and finishes itself.
        assertEquals(Lifecycle.State.DESTROYED, scenario.state)
    }

    /** A login allows 15 idle minutes; the login graph (back at it after the login) is spared, another logs out to the start screen with the expiry message. */
    @Test
    fun idleTimeoutLogsOutOutsideTheLogin() {
        launchLogin()
        logIn("testuser1", "Pass123456")
        composeRule.waitUntilShown { startedServices() }
        scenario!!.close()
        launchLogin()
        composeRule.waitForShown("username")
        // Sixteen minutes is past the 15-minute limit; on the login screen no activity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        // This null relies on the earlier startedServices call having emptied the queue up to
        // ServicesActivity.
        assertNull(shadowOf(app).nextStartedActivity)
        scenario!!.close()

        scenario = ActivityScenario.launch<ComposeActivity>(
            Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", "Notebook")
        )
        // The same sixteen minutes on the Notebook destination does start StartActivity, carrying
        // the session-expired message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("mobile.banking.activity.StartActivity", started.component?.className)
        assertEquals(app.getString(R.string.session_Expired), started.getStringExtra("exitMessage"))
    }
}
