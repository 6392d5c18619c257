package mobile.banking.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.model.BaseMenuModel
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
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
import stub.server.BankServer

/**
 * The "Other" tab of a deposit user opens the card/IBAN/deposit conversion and the feedback form; against the
 * bank stand-in, its satchel row and the fingerprint's credentials.
 */
@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class OtherTabTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Before
    fun setUp() {
        ComposeStandIn.logIn()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
        MobileApplication.viewModel = null
    }

    private fun tab() = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()

    companion object {
        /** Taps the row of the menu item with this id. */
        fun tap(list: ListView, id: Int) {
            val position = (0 until list.adapter.count).first {
                (list.adapter.getItem(it) as? BaseMenuModel)?.id == id
            }
            list.performItemClick(null, position, 0)
        }
    }

    @Test
    fun otherTabOpensConversionAndFeedback() {
        val tab = Robolectric.buildActivity(SettingListActivity::class.java).setup().get()
        val list = tab.findViewById<ListView>(R.id.listView)
        tap(list, 18)
        assertEquals(ConvertCardShebaDepositActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
        tap(list, 28)
        assertEquals(SendFeedbackActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }

    /** A deposit of the bank's list with requests in its satchel brings the satchel row, which opens the search. */
    @Test
    fun satchelDepositBringsTheSatchelRow() {
        val tab = tab()
        tap(tab.findViewById(R.id.listView), 4)
        assertEquals(SatchelSearchActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)
    }

    /** The credentials asked again before the fingerprint is used pass once the bank activates the service. */
    @Test
    fun fingerprintCredentialsPassAfterTheBanksActivation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FingerprintLoginActivity::class.java)
            .putExtra(FingerprintLoginActivity.KEY_ASK_FOR_FINGERPRINT, false)
        val screen = Robolectric.buildActivity(FingerprintLoginActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.customerId).setText("testuser1")
        screen.findViewById<EditText>(R.id.password).setText("Pass123456")
        screen.findViewById<View>(R.id.buttonActivatePermanent).performClick()
        TransferReportsTest.waitFor { screen.isFinishing }
        assertTrue(FingerprintSettingActivity.isUserPassEntered)
    }
}
