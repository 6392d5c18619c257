package mobile.banking

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import mob.banking.android.R
import mobile.banking.activity.CardPasswordActivity
import mobile.banking.activity.ComposeActivity
import mobile.banking.activity.ServicesActivity
import mobile.banking.activity.StartActivity
import mobile.banking.application.MobileBankApplication
import mobile.banking.entity.Setting
import mobile.banking.manager.RouteManager
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.SecurityUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTabHost
import stub.server.BankServer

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

    private val app get() = ApplicationProvider.getApplicationContext<MobileBankApplication>()

    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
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

    /** Prints the screen's name and the texts it shows, as the start command's output. */
    private fun show(activity: Activity) {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("[${activity.javaClass.simpleName}] ${texts.joinToString(" | ")}")
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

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

    /** The card services' login: a wrong password is refused; the right one logs in at the bank and opens the tabs. */
    @Test
    fun cardServiceLoginOpensTheTabs() {
        online()
        Setting.getInstance(true).setPassword("1234")
        val screen = Robolectric.buildActivity(CardPasswordActivity::class.java).setup().get()
        show(screen)
        val password = screen.findViewById<EditText>(R.id.password)
        password.setText("4321")
        screen.findViewById<View>(R.id.passwordFormOkButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(null, nextStarted())

        password.setText("1234")
        screen.findViewById<View>(R.id.passwordFormOkButton).performClick()
        waitUntil { nextStarted()?.component?.className == ServicesActivity::class.java.name }
        assertTrue(SessionData.sessionKey != null)

        // Robolectric's TabHost keeps the tab specs without their indicator views.
        val services = Robolectric.buildActivity(ServicesActivity::class.java).setup().get()
        val tabHost = Shadow.extract<ShadowTabHost>(services.tabHost)
        for (label in listOf(R.string.main_tab_item_other, R.string.main_tab_item_transaction, R.string.main_tab_item_services,
                R.string.main_tab_item_card, R.string.main_tab_item_dispose)) {
            val spec = tabHost.getSpecByTag("tab" + services.getString(label))
            val content = Shadow.extract<ShadowTabHost.ShadowTabSpec>(spec).contentAsIntent.component!!.shortClassName
            println("[ServicesActivity tab] " + services.getString(label) + " -> " + content)
        }
        show(services)
    }
}
