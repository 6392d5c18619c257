package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.components.SingletonComponent
import java.net.ServerSocket
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.enums.PromissoryInquiryPurpose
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState

/**
 * Part 14 against the bank stand-in: my promissory notes as ChequeSettingListActivity opens them, and the self
 * authentication for a digital signature from its first step.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PromissoryTest {

    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /** The data module's Retrofit (NetworkModule's, not yet in the build) on the stand-in. */
    @Module
    @InstallIn(SingletonComponent::class)
    object StandInRetrofit {
        @Provides
        @Named("data-module-default-retrofit")
        fun retrofit(): Retrofit = Retrofit.Builder()
            .baseUrl("http://${System.getProperty("mobile.banking.server")}/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private lateinit var user: BankState.User

    @Before
    fun setUp() {
        if (System.getProperty("mobile.banking.server") == null)
            ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
        BankServer.start(System.getProperty("mobile.banking.server").substringAfter(':').toInt())
        user = BankServer.state.user("testuser1")
        val session = BankServer.state.openSession(user)
        SessionData.sessionKey = session.sessionKey
        SessionData.setAccessToken(session.accessToken)
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "device-14")
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        BankServer.stop()
        SessionData.clearData()
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun note(id: String, amount: Long) = BankState.PromissoryNote().apply {
        owner = user.customerNumber; promissoryId = id; role = "ISSUER"; this.amount = amount
        dueDate = "1404/01/01"; state = "ISSUED"
    }

    @Test
    fun myPromissoryNotesAreListed() {
        BankServer.state.promissoryNotes.add(note("1403000000000001", 5_000_000))
        BankServer.state.promissoryNotes.add(note("1403000000000002", 12_000_000))
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterPromissoryActivity::class.java)
            .putExtra("promissoryDestination", PromissoryInquiryPurpose.List.code)
        val activity = Robolectric.buildActivity(RegisterPromissoryActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.promissory_list_rv)
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1403000000000001", first.findViewById<TextView>(R.id.promissory_id_text).text.toString())
        assertEquals("5,000,000", first.findViewById<TextView>(R.id.amount_text).text.toString())
        assertEquals(activity.getString(R.string.promissory_list), activity.binding.activityTitleTextview.text.toString())
    }

    @Test
    fun emptyPromissoryListShowsTheEmptyView() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterPromissoryActivity::class.java)
            .putExtra("promissoryDestination", PromissoryInquiryPurpose.List.code)
        val activity = Robolectric.buildActivity(RegisterPromissoryActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun authenticationResumesAtTheDevicesStep() {
        BankServer.state.digitalSignStates["device-14"] = "BIRTH_DATE_CONFIRMED"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_card_serial_ed) != null }
        assertEquals(View.VISIBLE, activity.binding.authenticationWizard.visibility)
    }

    @Test
    fun shahkarRefusesAMobileNumberOfAnotherPerson() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null }
        activity.findViewById<EditText>(R.id.authentication_mobile_number_ed_text).setText("09120000000")
        activity.findViewById<EditText>(R.id.authentication_national_number_ed_text).setText(user.nationalCode)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(null, BankServer.state.digitalSignStates["device-14"])
    }

    @Test
    fun authenticationMovesFromShahkarThroughTheBirthDateToTheCardSerial() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null }
        activity.findViewById<EditText>(R.id.authentication_mobile_number_ed_text).setText(user.mobileNumber)
        activity.findViewById<EditText>(R.id.authentication_national_number_ed_text).setText(user.nationalCode)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.authentication_birthday_txt) != null }

        val birthDate = activity.findViewById<TextView>(R.id.authentication_birthday_txt)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()
        birthDate.text = BankServer.state.person(user.nationalCode)!!.birthDate
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.authentication_card_serial_ed) != null }
        assertEquals("BIRTH_DATE_CONFIRMED", BankServer.state.digitalSignStates["device-14"])
    }

    @Test
    fun aDeviceWaitingForItsVideoIsShownItsPassedSteps() {
        BankServer.state.digitalSignStates["device-14"] = "WAITING_FOR_VIDEO_CONFIRMATION"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView?>(R.id.main_banner_title)?.text?.isNotEmpty() == true }
        assertEquals(activity.getString(R.string.digital_authentication_waiting_banner),
            activity.findViewById<TextView>(R.id.main_banner_title).text.toString())
        for (passed in listOf(R.id.shahkar_image_state, R.id.birthday_image_state, R.id.card_serial_image_state))
            assertEquals(View.VISIBLE, activity.findViewById<View>(passed).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.try_again_video).visibility)
        assertEquals(View.GONE, activity.binding.authenticationWizard.visibility)
    }
}
