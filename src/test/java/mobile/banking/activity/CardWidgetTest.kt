package mobile.banking.activity

import android.appwidget.AppWidgetManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import mob.banking.android.R
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Util
import mobile.banking.widget.CardAppWidget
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
import org.robolectric.annotation.Config as RobolectricConfig
import stub.server.BankServer
import stub.server.BankState

/**
 * The home screen card widget: added from a card of the Cards tab, then tapped for the card's one-time PIN.
 */
@HiltAndroidTest
@RobolectricConfig(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CardWidgetTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        val user = ComposeStandIn.logIn().second.user
        BankServer.state.sourceCards(user.customerNumber).add(BankState.SourceCard().apply { number = "5892101000000011"; name = "Mine" })
        BankServer.state.cards[0].pin2ValidationType = 2
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.setMbsCards(java.util.ArrayList())
        SessionData.clearData()
        SessionData.widgetCard = null
    }

    /** The widget's error: the PIN's place, without a PIN, instead of its button. */
    private fun showsError(widget: View) = widget.findViewById<View>(R.id.layout_otp).visibility == View.VISIBLE &&
        widget.findViewById<View>(R.id.progress).visibility == View.GONE && SessionData.widgetCard.otp.isNullOrEmpty()

    /** The tab's first card added as a widget (the tab asks the bank's card list to know it is the customer's), placed. */
    private fun placeWidget(): Int {
        CardSettingsTest.firstRowOfTheCardTab().findViewById<View>(R.id.buttonAddWidget).performClick()
        TransferReportsTest.waitFor { SessionData.widgetCard?.cardNumber == "5892101000000011" }
        return widgets.createWidget(CardAppWidget::class.java, R.layout.card_app_widget)
    }

    /** The widget's button tapped: the screen it starts. */
    private fun tap(id: Int): FingerAuthenticationActivity {
        widgets.getViewFor(id).findViewById<View>(R.id.layout_button).performClick()
        return Robolectric.buildActivity(FingerAuthenticationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The widget placed from the tab shows the card; its tap asks the one-time PIN, which this device, not yet
     * confirmed by the bank, can't get: the widget says so.
     */
    @Test
    fun widgetOfTheTabsCard() {
        val id = placeWidget()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.button_getOtp).visibility)
        assertEquals("5892101000000011", PreferenceUtil.loadCardFromSharedPreferences(app, "widget_card")[id]!!.cardNumber)
        tap(id)
        TransferReportsTest.waitFor { showsError(widgets.getViewFor(id)) }
    }

    /**
     * Once the session has ended, the tapped widget's screen restarts itself for a login with the user and password
     * the fingerprint opens (the sensor's part can't run here), then asks the bank's card list and the PIN as above.
     */
    @Test
    fun fingerprintLoginThenPin() {
        val id = placeWidget()
        Util.Logout()
        val screen = Robolectric.buildActivity(FingerAuthenticationActivity::class.java,
            shadowOf(tap(id)).nextStartedActivity).setup().get()
        screen.loginFromWidgetViewModel.fireLoginRequest("testuser1", "Pass123456")
        TransferReportsTest.waitFor { showsError(widgets.getViewFor(id)) }
        assertTrue(SessionData.sessionKey.isNotEmpty())
        assertEquals(1, SessionData.getMbsCards().count { it.number == "5892101000000011" })
    }
}
