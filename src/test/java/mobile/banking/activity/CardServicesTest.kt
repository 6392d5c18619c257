/*
 * Runs the card-service screens reached before login. Hilt's NetworkModule is uninstalled, and the
 * named Retrofit is bound to the one ComposeStandIn.startBank returns, so requests reach
 * BankServer. Screens are reached by launching ComposeActivity at its DepositLogin destination and
 * tapping the card-service text. next then takes the matching intent from the application's
 * started-activity queue, and open builds that screen, fills its fields and taps its button.
 * Because next consumes intents, each step must find the intent started by the one before, so the
 * reactivation test walks activation request, code confirmation, first password and reactivation
 * in that order.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.entity.manager.EntityManager
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * Card services before login, each screen started as the card-service login starts it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CardServicesTest {

    /**
     * Order 0 sets Hilt up before the compose rule of order 1.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val composeRule = createEmptyComposeRule()

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.startBank()
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        // The general user is deactivated as well, since reactivation and login leave it set for
        // the next test.
        SessionData.deActiveGeneralUser()
    }

    /** Taps the card services on the login screen, which open their next screen. */
    private fun tapCardServices() =
        ActivityScenario.launch<ComposeActivity>(Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", "DepositLogin")).use {
            // The card-service text may not be composed yet, so the test waits for it before
            // sending the click action. The scenario is closed by use once the UI is idle.
            composeRule.waitForShown(app.getString(R.string.card_service))
            composeRule.onNodeWithText(app.getString(R.string.card_service)).performSemanticsAction(SemanticsActions.OnClick)
            composeRule.waitForIdle()
        }

    /** The next screen of this class the program starts. */
    private fun next(screen: Class<*>): Intent {
        // The intent is kept once found, so later polls stop draining the queue.
        var intent: Intent? = null
        TransferReportsTest.waitFor {
            // generateSequence pulls started intents until the queue returns null. firstOrNull
            // drops each non-matching intent on the way, so a screen started earlier but never
            // asked for is lost.
            intent = intent ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            intent != null
        }
        // The non-null assertion holds only because waitFor returns after the lambda has reported
        // true.
        return intent!!
    }

    /** That screen once started, with the texts typed and the button tapped. */
    private fun <T : Activity> open(screen: Class<T>, ok: Int, typed: () -> Map<Int, String> = { emptyMap() }): T =
        Robolectric.buildActivity(screen, next(screen)).setup().get().apply {
            // typed is called only after the screen is built, so a lambda can read bank state
            // produced by earlier steps, such as the activation code generated after the request.
            typed().forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
            findViewById<View>(ok).performClick()
        }

    /**
     * On a device where the card services were activated (the bank's code confirmed, the first password chosen), the
     * login screen opens their password screen; its reactivation forgets the user and goes on to a new activation code.
     */
    @Test
    fun reactivationClearsTheUserAndRequestsANewCode() {
        // The bank's first card user; its mobile number is both typed in the request and used to
        // look up the code the bank issued.
        val user = BankServer.state.cardUsers[0]
        tapCardServices()
        open(CardActivationCodeRequestActivity::class.java, R.id.activationCodeRequest) {
            mapOf(R.id.nationalCodeNumberNumberEditText to "0012345679", R.id.mobileNumber to user.mobileNumber)
        }
        open(CardActivationCodeConfirmActivity::class.java, R.id.activationCodeOk) {
            mapOf(R.id.activationCode to BankServer.state.activationCodeOf(user.mobileNumber))
        }
        // Confirmation shows activation_done in a dialog, and its neutral button must be pressed
        // before the first-password screen is started.
        TransferReportsTest.waitFor { ActivationCodeTest.shownMessage() == app.getString(R.string.activation_done) }
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_NEUTRAL).performClick()
        open(CardPasswordFirstTimeActivity::class.java, R.id.passwordFormOkButton) {
            mapOf(R.id.password to "Mine2468", R.id.passwordConfirm to "Mine2468")
        }
        // Consumes the ServicesActivity start to confirm the first password was accepted before
        // returning to the login screen.
        next(ServicesActivity::class.java)
        tapCardServices()
        // After activation, the second tap opens CardPasswordActivity instead of the code request,
        // and its reactivation text is tapped as the button.
        open(CardPasswordActivity::class.java, R.id.textViewCardServicesReactivation)
        assertTrue(EntityManager.getInstance().paymentSettingManager.loadSetting(null))

        val activity = open(CardServicesReactivationActivity::class.java, R.id.buttonReactivation)
        // Runs work posted to the main looper so reactivation has finished before its effects are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The payment setting read with null flips from true to false, and the
        // key_card_services_login_before preference is false after reactivation.
        assertFalse(EntityManager.getInstance().paymentSettingManager.loadSetting(null))
        assertFalse(PreferenceUtil.getBooleanValue("key_card_services_login_before"))
        assertEquals(CardActivationCodeRequestActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** The activation code request takes a 10-digit national code and an 11-digit mobile number. */
    @Test
    fun activationCodeRequestChecksItsInput() {
        // Built without an intent, since this test checks only the form's own input rules.
        val activity = Robolectric.buildActivity(CardActivationCodeRequestActivity::class.java).setup().get()
        val nationalCode = activity.findViewById<EditText>(R.id.nationalCodeNumberNumberEditText)
        val mobile = activity.findViewById<EditText>(R.id.mobileNumber)
        val ok = activity.findViewById<Button>(R.id.activationCodeRequest)

        // A 9-digit national code with an 11-digit mobile is refused with activation_Alert8. A
        // 10-digit code with a 10-digit mobile then gets activation_Alert5, so each alert belongs
        // to one field.
        nationalCode.setText("001234567")
        mobile.setText("09120000001")
        ok.performClick()
        assertEquals(activity.getString(R.string.activation_Alert8), ActivationCodeTest.shownMessage())

        nationalCode.setText("0012345679")
        mobile.setText("9120000001")
        ok.performClick()
        assertEquals(activity.getString(R.string.activation_Alert5), ActivationCodeTest.shownMessage())
    }
}
