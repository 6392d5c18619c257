package mobile.banking.cheque

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.InquiryBouncedChequesActivity
import mobile.banking.session.SessionData
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.TextRowComponent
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer

/**
 * The cheque inquiries against the bank stand-in, each started as its menu starts it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChequeInquiriesTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // The device is online: the screens check for a network with internet before they call the bank.
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val port = BankServer.start(0)
        SessionData.setAccessToken(BankServer.state.openSession(BankServer.state.user("testuser1")).accessToken)
        retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        hilt.inject()
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun rowValue(activity: InquiryBouncedChequesActivity, id: Int): String =
        activity.findViewById<TextRowComponent>(id).dataBinding.textViewValue.text.toString()

    /** 11.7: the customer's bounced cheques are listed; a tapped one shows its details and reasons. */
    @Test
    fun bouncedChequesListAndDetail() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InquiryBouncedChequesActivity::class.java)
        val activity = Robolectric.buildActivity(InquiryBouncedChequesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.bounced_cheque_recycler)
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("2200104", row.findViewById<android.widget.TextView>(R.id.textViewSerial).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("80,000,000", rowValue(activity, R.id.bounced_amount_field))
        assertEquals("1403/02/20", rowValue(activity, R.id.bounced_date_field))
        assertEquals("North", rowValue(activity, R.id.bounced_branch_name_field))
        assertEquals("Not enough balance، Signature differs",
            activity.findViewById<ResponsiveTextRowComponent>(R.id.bounced_reason_field).dataBinding.textViewValue.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view)?.visibility ?: View.GONE)
    }

    /** 11.7: a customer with no bounced cheques is told so. */
    @Test
    fun noBouncedChequesShowsTheEmptyView() {
        BankServer.state.bouncedCheques.clear()
        val intent = Intent(ApplicationProvider.getApplicationContext(), InquiryBouncedChequesActivity::class.java)
        val activity = Robolectric.buildActivity(InquiryBouncedChequesActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }
}
