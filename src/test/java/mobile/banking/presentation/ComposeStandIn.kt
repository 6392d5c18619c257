package mobile.banking.presentation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import mobile.banking.entity.Deposit
import mobile.banking.session.SessionData
import mobile.banking.viewmodel.ApplicationViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState

/**
 * What the Hilt tests share: the network up, the bank stand-in started with testuser1's session open (for
 * ComposeActivity's graphs its deposits in the session too), the Retrofit they bind to it, the bank's settings as the
 * program fetches them, and waiting for what the screens show.
 */
object ComposeStandIn {

    fun start(): Pair<Retrofit, BankState.Session> {
        val (retrofit, session) = rest()
        BankServer.state.depositsOf(session.user.customerNumber).forEach { SessionData.putDeposit(it.number, Deposit().apply { number = it.number }) }
        return retrofit to session
    }

    /**
     * The network up, the bank stand-in started on the app's address, testuser1's session open and a Retrofit bound
     * to the stand-in.
     */
    fun rest(): Pair<Retrofit, BankState.Session> {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The app's address, as the other stand-in tests set it before Config reads it.
        if (System.getProperty("mobile.banking.server") == null)
            ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
        val port = BankServer.start(System.getProperty("mobile.banking.server").substringAfter(':').toInt())
        val session = BankServer.state.openSession(BankServer.state.user("testuser1"))
        SessionData.setAccessToken(session.accessToken)
        SessionData.sessionKey = session.sessionKey
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit to session
    }

    /** The bank's settings, fetched as the program does after the login (the session's token on the app's address). */
    fun postLoginConfig() {
        runBlocking { ApplicationViewModel(ApplicationProvider.getApplicationContext()).getPostLoginConfig().join() }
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
