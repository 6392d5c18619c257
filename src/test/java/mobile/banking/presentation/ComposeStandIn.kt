package mobile.banking.presentation

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import mob.banking.lib.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import mobile.banking.activity.GeneralActivity
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.account.login.api.abstraction.login.LoginWebService
import mobile.banking.data.account.login.api.abstraction.otp.CoreOTPWebService
import mobile.banking.data.account.login.api.abstraction.otp.ShahkarOTPWebService
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.data.account.login.repository.implementation.LoginRepositoryImpl
import mobile.banking.data.common.api.Result
import mobile.banking.presentation.account.login.navigation.onDepositLoginCompleted
import mobile.banking.repository.DepositListRepository
import mobile.banking.session.SessionData
import mobile.banking.viewmodel.ApplicationViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState

/**
 * What the stand-in tests share: the network up, the bank stand-in started and testuser1 logged in through the
 * program, the Retrofit the Hilt tests bind to it, and waiting for what the screens show.
 */
object ComposeStandIn {

    /**
     * The network up, the bank stand-in started at the app's address (`Config`'s) and testuser1 logged
     * in as the program logs in: its login (LoginRepositoryImpl against the stand-in), then what a completed deposit
     * login runs (onDepositLoginCompleted: the deposit services open, the deposits load). Gives a Retrofit bound to
     * the stand-in and the session the bank opened.
     */
    @JvmStatic
    fun logIn(): Pair<Retrofit, BankState.Session> {
        val retrofit = startBank()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = BankServer.state.user("testuser1")
        val login = LoginRepositoryImpl(app, retrofit.create(LoginWebService::class.java), retrofit.create(CoreOTPWebService::class.java),
            retrofit.create(ShahkarOTPWebService::class.java), Dispatchers.IO)
        runBlocking {
            val answer = login.login(LoginRequestDomainEntity(user.username, user.password, false, "test", null, ""))
            check(answer is Result.Success) { "login refused: $answer" }
            onDepositLoginCompleted().joinAll()
        }
        return retrofit to BankServer.state.sessionByKey(SessionData.sessionKey)
    }

    /** The network up and the bank stand-in started at the app's address, before any login: a Retrofit bound to it. */
    @JvmStatic
    fun startBank(): Retrofit {
        if (System.getProperty("mobile.banking.server") == null)
            ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // where the app's message transport points since it first read the setting (tests may change the setting since)
        System.setProperty("mobile.banking.server", "127.0.0.1:" + Config.INTERNET_PORT)
        val port = BankServer.start(Config.INTERNET_PORT.toInt())
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        createApp(app)
        // the screen in front when the login runs, as the start screen is (the app's REST client asks it for the network)
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return retrofit
    }

    /** What MobileApplication.onCreate sets, for the Hilt tests' application (which runs none of it). */
    @JvmStatic
    fun createApp(app: Application) {
        if (app is MobileApplication) return
        MobileApplication::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
        MobileApplication.viewModel = ApplicationViewModel(app).apply { setDepositListRepository(DepositListRepository()) }
    }

    /** Lets the main looper run the answers the stand-in gave on other threads until the condition holds. */
    fun ComposeTestRule.waitUntilShown(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            waitForIdle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Condition still not satisfied")
    }

    fun ComposeTestRule.waitForShown(tagOrText: String) =
        waitUntilShown { onAllNodes(hasTestTag(tagOrText) or hasText(tagOrText)).fetchSemanticsNodes().isNotEmpty() }
}
