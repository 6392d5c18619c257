/*
 * A Hilt Robolectric test of changing the customer's mobile number. NetworkModule is uninstalled,
 * and the Retrofit returned by the login is bound in its place under the same name. setUp logs in,
 * registers NEW_NUMBER against the test user's national code in the bank registry, clears the last
 * dialog and only then injects. Each test opens the activity, drives its navigation fragments
 * through their bindings and reads results from dialogs and from BankServer.state.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.fragment.ChangeMobileNumberFragment
import mobile.banking.fragment.VerifyChangeMobileNumberFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import stub.server.BankState

/**
 * The change of mobile number as the settings list opens it, against the bank stand-in: the new number is
 * checked with Shahkar, the code sent to it is typed, and the number becomes the customer's.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChangeMobileNumberTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * This binding replaces the named Retrofit that NetworkModule would supply. It must hold the
     * login's instance before hilt.inject() runs in setUp.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private lateinit var user: BankState.User

    @Before
    fun setUp() {
        retrofit = ComposeStandIn.logIn().first
        PreferenceUtil.init()
        user = BankServer.state.user("testuser1")
        // NEW_NUMBER is the only number added here, so the registry holds it under the user's
        // national code, while "09120000009" gets the bank's refusal in the second test.
        BankServer.state.registry.add(BankState.Person().apply { nationalCode = user.nationalCode; mobileNumber = NEW_NUMBER })
        // Cleared so the first dialogMessage() call waits for a dialog from this test and not one
        // left over from an earlier test.
        MessageBox.lastOpenDialog = null
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Pumps the main looper up to 3000 times with 25 ms sleeps, so it gives up after about 75
     * seconds and then fails the test with "timed out".
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", until())
    }

    /**
     * The page is the primary navigation fragment inside navHost, so it changes as the flow moves
     * from the form to the verify step.
     */
    private fun ChangeMobileNumberActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    private fun open(): ChangeMobileNumberActivity {
        val screen = Robolectric.buildActivity(ChangeMobileNumberActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ChangeMobileNumberActivity::class.java)).setup().get()
        idle { screen.page() is ChangeMobileNumberFragment }
        return screen
    }

    private fun dialogMessage(): String {
        idle { MessageBox.lastOpenDialog != null }
        val dialog = MessageBox.lastOpenDialog!!
        // Reset after reading, so the next call waits for a new dialog instead of returning this
        // one again.
        MessageBox.lastOpenDialog = null
        // Reads the custom title view first, and falls back to the standard message view for plain
        // alert dialogs.
        return (dialog.findViewById<TextView>(R.id.titleTextView) ?: dialog.findViewById<TextView>(android.R.id.message))!!.text.toString()
    }

    @Test
    fun newNumberCheckedVerifiedAndTaken() {
        val screen = open()
        val form = screen.page() as ChangeMobileNumberFragment
        form.binding.mobileNumberEditText.setText(NEW_NUMBER)
        form.binding.layoutContinue.buttonContinue.performClick()
        idle { screen.page() is VerifyChangeMobileNumberFragment }
        val verify = screen.page() as VerifyChangeMobileNumberFragment
        // Reaching the verify page proves the number passed the check, and its prompt must name
        // the number the code was sent to.
        assertTrue(verify.binding.enterSentCodeTextView.text.contains(NEW_NUMBER))

        verify.binding.verificationCodeEditText.setText("000000")
        verify.binding.layoutContinue.buttonContinue.performClick()
        assertEquals("The code is not right", dialogMessage())
        // A wrong code leaves the user on the old number.
        assertEquals("09120000001", user.mobileNumber)

        // The right code is the one the bank issued for NEW_NUMBER, read straight from its state.
        verify.binding.verificationCodeEditText.setText(BankServer.state.activationCodeOf(NEW_NUMBER))
        verify.binding.layoutContinue.buttonContinue.performClick()
        assertEquals(screen.getString(R.string.changeMobile_mobileNumberChangingIsSuccessfully), dialogMessage())
        assertEquals(NEW_NUMBER, user.mobileNumber)
    }

    /** A malformed number is refused on the phone; one Shahkar registers to someone else by the bank. */
    @Test
    fun wrongNumbersAreRefused() {
        val screen = open()
        val form = screen.page() as ChangeMobileNumberFragment
        // Seven digits are refused by the form's own check before any request, with the
        // wrong-number string.
        form.binding.mobileNumberEditText.setText("0912000")
        form.binding.layoutContinue.buttonContinue.performClick()
        assertEquals(screen.getString(R.string.changeMobile_wrongMobileNumber), dialogMessage())

        form.binding.mobileNumberEditText.setText("09120000009")
        form.binding.layoutContinue.buttonContinue.performClick()
        assertEquals("Shahkar: this mobile number is not registered to your national code", dialogMessage())
        // After the bank's refusal the flow stays on the form page.
        assertTrue(screen.page() is ChangeMobileNumberFragment)
    }

    private companion object {
        const val NEW_NUMBER = "09350000077"
    }
}
