package mobile.banking

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import mob.banking.android.R
import mobile.banking.activity.CardActivationCodeConfirmActivity
import mobile.banking.activity.CardActivationCodeRequestActivity
import mobile.banking.activity.CardPasswordActivity
import mobile.banking.activity.CardPasswordChangeActivity
import mobile.banking.activity.CardPasswordFirstTimeActivity
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.DepositListActivity2
import mobile.banking.activity.OtherTabTest
import mobile.banking.activity.ServicesActivity
import mobile.banking.activity.ShaparakCardListActivity
import mobile.banking.activity.StartActivity
import mobile.banking.application.MobileBankApplication
import mobile.banking.dialog.MessageBox
import mobile.banking.manager.RouteManager
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.session.SessionData
import mobile.banking.sms.ActivationSmsTest
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.SecurityUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTabHost
import org.robolectric.shadows.ShadowToast
import stub.server.BankServer
import stub.server.BankState

/**
 * The app from its manifest (MobileBankApplication, then the launcher StartActivity) against the
 * bank stand-in, printing what each screen shows; also the start command of the README
 * (`-Dtest=AppStartTest`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBank() {
            if (System.getProperty("mobile.banking.server") == null)
                ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
            BankServer.start(System.getProperty("mobile.banking.server").substringAfter(':').toInt())
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = BankServer.stop()
    }

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<MobileBankApplication>()

    @After
    fun logOut() {
        SessionData.clearData()
        SessionData.deActiveGeneralUser()
    }

    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Condition still not satisfied")
    }

    /** The texts the screen shows. */
    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Prints the screen's name and the texts it shows, as the start command's output. */
    private fun show(activity: Activity) = println("[${activity.javaClass.simpleName}] ${texts(activity).joinToString(" | ")}")

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private val tabLabels = listOf(R.string.main_tab_item_other, R.string.main_tab_item_transaction, R.string.main_tab_item_services,
            R.string.main_tab_item_card, R.string.main_tab_item_dispose)

    /**
     * ServicesActivity and the content of each of its five tabs (or of those named), started as the tab host starts it (Robolectric's
     * TabHost keeps the tab specs without their indicator views); none may end the session.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openTabs(labels: List<Int> = tabLabels): List<Activity> {
        val services = Robolectric.buildActivity(ServicesActivity::class.java).setup().get()
        val tabHost = Shadow.extract<ShadowTabHost>(services.tabHost)
        val tabs = labels.map { label ->
            val spec = tabHost.getSpecByTag("tab" + services.getString(label))
            val content = Shadow.extract<ShadowTabHost.ShadowTabSpec>(spec).contentAsIntent
            println("[ServicesActivity tab] " + services.getString(label) + " -> " + content.component!!.shortClassName)
            Robolectric.buildActivity(Class.forName(content.component!!.className) as Class<Activity>, content).setup().get()
        }
        show(services)
        tabs.forEach { show(it) }
        val started = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertFalse(started.toString(), StartActivity::class.java.name in started)
        assertTrue(SessionData.sessionKey != null)
        return tabs
    }

    /**
     * The splash preloads the key-value pages and the branches from the bank, finds no update,
     * warns of the missing screen lock; with the warning accepted it stops at the signature check,
     * behind which the login route gives the deposit login.
     */
    @Test
    fun startStopsAtTheSignatureCheck() {
        online()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        show(start)
        waitUntil { PreferenceUtil.getStringValue("privacyRules").isNotEmpty() && SessionData.getBranchInfos().isNotEmpty() }
        waitUntil { nextStarted()?.component?.className == "mobile.banking.activity.AlertUsbDebuggerAndPinActivity" }

        PreferenceUtil.setBooleanValue("pinAlertAccepted", true)
        PreferenceUtil.setBooleanValue("usbDebuggerAlertAccepted", true)
        Robolectric.buildActivity(StartActivity::class.java, launch).setup()
        waitUntil { PreferenceUtil.getStringValue("loanMaximumAmountInRial") == "5000000000" }
        assertFalse(SecurityUtil.checkAppSignature(start))
        assertEquals(null, nextStarted())

        val login = RouteManager.LoginRouterManager(start, RouteManager.AppUserType.BankUser)
        assertEquals(ComposeActivity::class.java.name, login.component?.className)
        assertEquals("DepositLogin", login.getStringExtra("composeStartDestination"))
        println("[signature check] failed: the start goes no further; the login route is ${login.getStringExtra("composeStartDestination")}")
    }

    /** With the network up but the bank out of reach, the failed update check lets the start go on to the security gate. */
    @Test
    fun startGoesOnWhenTheBankIsOutOfReach() {
        online()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // the gate's warnings not accepted yet (the preferences outlive a test of this class that accepts them)
        PreferenceUtil.setBooleanValue("pinAlertAccepted", false)
        PreferenceUtil.setBooleanValue("usbDebuggerAlertAccepted", false)
        BankServer.stop()
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
            Robolectric.buildActivity(StartActivity::class.java, launch).setup()
            waitUntil { nextStarted()?.component?.className == "mobile.banking.activity.AlertUsbDebuggerAndPinActivity" }
        } finally {
            startBank()
        }
    }

    /** The next screen started of this class, the others before it passed over. */
    private fun started(activity: Class<*>): Intent? {
        while (true) {
            val intent = nextStarted() ?: return null
            if (intent.component?.className == activity.name) return intent
        }
    }

    /** Taps the card services on the login screen, which open this screen. */
    private fun tapCardServices(opens: Class<*>): Intent {
        ActivityScenario.launch<ComposeActivity>(Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", "DepositLogin")).use {
            composeRule.waitForShown(app.getString(R.string.card_service))
            // Robolectric's small screen leaves the last button of the form below its edge.
            composeRule.onNodeWithText(app.getString(R.string.card_service)).performSemanticsAction(SemanticsActions.OnClick)
            composeRule.waitForIdle()
        }
        return started(opens)!!
    }

    /** The open message box that shows this text, if any. */
    private fun messageBox(text: Int) = ShadowDialog.getShownDialogs().lastOrNull {
        it is MessageBox && it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(text)
    } as MessageBox?

    /**
     * The card services from the login screen: on a new device their activation first (the code the bank texts
     * confirms it and the device logs in with), a password of the user's own, their Other tab at once, where the
     * password is changed (a wrong current one is refused); then their password screen, where the old password is
     * refused and the new one logs in at the bank and opens the tabs, which list the user's cards and deposits.
     */
    @Test
    fun cardServicesActivateThenLogIn() {
        online()
        val request = tapCardServices(CardActivationCodeRequestActivity::class.java)
        assertEquals(app.getString(R.string.payment_service_setting_info_message), request.getStringExtra("infoMessage"))
        val requestScreen = Robolectric.buildActivity(CardActivationCodeRequestActivity::class.java, request).setup().get()
        show(requestScreen)
        assertEquals(app.getString(R.string.payment_service_setting_info_message), ShadowToast.getTextOfLatestToast())
        val cardUser = BankServer.state.cardUsers[0]
        BankServer.state.sourceCards(cardUser.customerNumber).add(BankState.SourceCard().apply { number = cardUser.cardNumber; name = "Mine" })
        requestScreen.findViewById<EditText>(R.id.nationalCodeNumberNumberEditText).setText("0012345679")
        requestScreen.findViewById<EditText>(R.id.mobileNumber).setText(cardUser.mobileNumber)
        requestScreen.findViewById<View>(R.id.activationCodeRequest).performClick()
        var confirm: Intent? = null
        waitUntil { started(CardActivationCodeConfirmActivity::class.java)?.also { confirm = it } != null }

        val codeScreen = Robolectric.buildActivity(CardActivationCodeConfirmActivity::class.java, confirm).setup().get()
        show(codeScreen)
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setPackage(app.packageName).putExtra("format", "3gpp")
            .putExtra("pdus", arrayOf<Any>(ActivationSmsTest.deliverPdu("2000", BankServer.state.sentSms[cardUser.mobileNumber]!!))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BankServer.state.activationCodeOf(cardUser.mobileNumber), codeScreen.findViewById<EditText>(R.id.activationCode).text.toString())
        codeScreen.findViewById<View>(R.id.activationCodeOk).performClick()
        waitUntil { messageBox(R.string.activation_done) != null }
        messageBox(R.string.activation_done)!!.getButton(MessageBox.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val firstPassword = Robolectric.buildActivity(CardPasswordFirstTimeActivity::class.java, started(CardPasswordFirstTimeActivity::class.java)).setup().get()
        show(firstPassword)
        firstPassword.findViewById<EditText>(R.id.password).setText("Mine2468")
        firstPassword.findViewById<EditText>(R.id.passwordConfirm).setText("Mine2468")
        firstPassword.findViewById<View>(R.id.passwordFormOkButton).performClick()
        waitUntil { started(ServicesActivity::class.java) != null }

        // the card services' Other tab at once: its password row opens their password change, which wants the current one
        OtherTabTest.tap(openTabs(listOf(R.string.main_tab_item_other)).single().findViewById<ListView>(R.id.listView), 7)
        val change = Robolectric.buildActivity(CardPasswordChangeActivity::class.java, started(CardPasswordChangeActivity::class.java)!!).setup().get()
        show(change)
        change.findViewById<EditText>(R.id.passwordOld).setText("Card4321")
        change.findViewById<EditText>(R.id.password).setText("Mine1357")
        change.findViewById<EditText>(R.id.passwordConfirm).setText("Mine1357")
        change.findViewById<View>(R.id.passwordFormOkButton).performClick()
        assertTrue(messageBox(R.string.pass_Alert1) != null)
        change.findViewById<EditText>(R.id.passwordOld).setText("Mine2468")
        change.findViewById<View>(R.id.passwordFormOkButton).performClick()

        val screen = Robolectric.buildActivity(CardPasswordActivity::class.java, tapCardServices(CardPasswordActivity::class.java)).setup().get()
        show(screen)
        val password = screen.findViewById<EditText>(R.id.password)
        password.setText("Mine2468")
        screen.findViewById<View>(R.id.passwordFormOkButton).performClick()
        waitUntil { messageBox(R.string.card_Pass_Alert1) != null }
        assertEquals(null, nextStarted())

        password.setText("Mine1357")
        screen.findViewById<View>(R.id.passwordFormOkButton).performClick()
        waitUntil { started(ServicesActivity::class.java) != null }
        assertTrue(SessionData.sessionKey != null)

        val tabs = openTabs()
        val numbers = BankServer.state.depositsOf(cardUser.customerNumber).map { it.number }
        waitUntil { texts(tabs.single { it is ShaparakCardListActivity }).contains("Mine")
                && texts(tabs.single { it is DepositListActivity2 }).containsAll(numbers) }
    }

    /**
     * The deposit login as the login route starts it, with the bank's user: the services open, each of their tabs
     * keeps the session, and the Deposits tab lists the user's deposits as the bank gives them.
     */
    @Test
    fun depositLoginOpensTheTabs() {
        online()
        val user = BankServer.state.user("testuser1")
        ActivityScenario.launch<ComposeActivity>(RouteManager.LoginRouterManager(app, RouteManager.AppUserType.BankUser)).use {
            composeRule.waitForShown("username")
            composeRule.onNodeWithTag("username").performTextInput(user.username)
            composeRule.onNodeWithTag("password").performTextInput(user.password)
            composeRule.onNodeWithText("Log in").performClick()
            composeRule.waitUntilShown { nextStarted()?.component?.className == ServicesActivity::class.java.name }
        }

        val deposits = openTabs().single { it is DepositListActivity2 }
        val numbers = BankServer.state.depositsOf(user.customerNumber).map { it.number }
        waitUntil { texts(deposits).containsAll(numbers) }
    }
}
