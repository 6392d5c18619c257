package mobile.banking.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.AddChequeAgentBottomSheetDialog
import mobile.banking.dialog.MessageBox
import mobile.banking.fragment.ChequeAgentListFragment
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer

/**
 * The cheque services of part 13 against the bank stand-in, each started as the cheque menu starts it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ChequeServicesTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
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
        MessageBox.lastOpenDialog = null
        ChequeAgentListFragment.identifyCodeList.clear()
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

    private fun codes(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewAgentCode).text.toString() }
    }

    /** The add-agent sheet the list fragment shows in its own fragment manager. */
    private fun addAgent(activity: ChequeAgentActivity, code: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments
            .filterIsInstance<AddChequeAgentBottomSheetDialog>().single().requireView()
        sheet.findViewById<EditText>(R.id.editTextAgentCode).setText(code)
        sheet.findViewById<View>(R.id.buttonAdd).performClick()
    }

    /** 13.8: the agents are listed and searched; one is added through the bottom sheet and one deleted after confirming. */
    @Test
    fun chequeAgentsListSearchAddDelete() {
        val activity = Robolectric.buildActivity(ChequeAgentActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ChequeAgentActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.agent_list_recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("0012345679", "1234567891"), codes(list))

        val search = activity.findViewById<EditText>(R.id.searchField)
        search.setText("7891")
        assertEquals(1, list.adapter?.itemCount)
        search.setText("")
        assertEquals(2, list.adapter?.itemCount)

        activity.binding.agentToolbar.rightImageView.performClick()
        addAgent(activity, "0098765432")
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals(listOf("0012345679", "1234567891", "0098765432"), BankServer.state.chequeAgentsOf("1000123"))

        codes(list)
        list.getChildAt(0).findViewById<View>(R.id.imageViewDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        MessageBox.lastOpenDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("1234567891", "0098765432"), BankServer.state.chequeAgentsOf("1000123"))
    }

    /** 13.8: a code the bank refuses (an agent already) is not added, and the bank's message is shown. */
    @Test
    fun refusedAgentIsNotAdded() {
        val activity = Robolectric.buildActivity(ChequeAgentActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ChequeAgentActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.agent_list_recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        activity.findViewById<View>(R.id.button_add_agent).performClick()
        addAgent(activity, "1234567891")
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Already an agent: 1234567891" }
        assertEquals(2, list.adapter?.itemCount)
        assertEquals(listOf("0012345679", "1234567891"), BankServer.state.chequeAgentsOf("1000123"))
    }
}
