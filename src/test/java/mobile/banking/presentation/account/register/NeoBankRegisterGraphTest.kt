/*
 * Drives ComposeActivity's "NeoBankRegister" navigation graph under Robolectric and Hilt against
 * BankServer, checking both what the screens show and what the server has recorded. setUp starts
 * the server on a port kept in a system property, clears the session and fixes the bank flavor;
 * tearDown closes the activity and then stops the server. launch picks the graph and, if given, a
 * route inside it. The later tests first run the steps before the video through
 * NeoRegisterRepositoryImpl directly (authenticated), so the activity can open straight on
 * "IdentifyInformation". The pick, displayed and latestDialogMessage helpers handle bottom-sheet
 * choices and AlertDialog messages.
 */
package mobile.banking.presentation.account.register

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mob.banking.android.R
import mobile.banking.activity.ComposeActivity
import mobile.banking.application.MobileApplication
import mobile.banking.data.account.register.api.abstraction.NeoRegisterWebService
import mobile.banking.data.account.register.repository.implementation.NeoRegisterRepositoryImpl
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.presentation.ComposeStandIn.waitForShown
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.account.register.ui.videoauthentication.NeoBankVideoAuthenticationFragment
import mobile.banking.session.SessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer

/**
 * The new customer's registration in ComposeActivity's "NeoBankRegister" graph against the bank stand-in: from its
 * start to the video step, and from the identity details (the video check done) to the new user and the login.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class NeoBankRegisterGraphTest {

    /**
     * Order 0 makes the Hilt rule the outer rule, so it is applied before the compose rule below.
     */
    @get:Rule(order = 0)
    val hiltRule = HiltAndroidRule(this)

    /**
     * The empty compose rule has no activity of its own; tests reach the UI of the activity that
     * launch starts through ActivityScenario.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use fetches the application context again rather than holding one.
     */
    private val app get() = ApplicationProvider.getApplicationContext<HiltTestApplication>()
    /**
     * Stays null until launch runs, which is why tearDown closes it with a safe call.
     */
    private var scenario: ActivityScenario<ComposeActivity>? = null

    @Before
    fun setUp() {
        // The port is chosen only while the property is unset, so every test in the same JVM
        // reuses it. ServerSocket(0) gets a free port from the OS and is closed by use before the
        // server binds that port.
        if (System.getProperty("mobile.banking.server") == null)
            ServerSocket(0).use { System.setProperty("mobile.banking.server", "127.0.0.1:" + it.localPort) }
        BankServer.start(System.getProperty("mobile.banking.server")!!.substringAfter(':').toInt())
        // Both run before any activity is launched, so each test starts with no session and the
        // same bank flavor.
        SessionData.clearData()
        MobileApplication.currentBank = MobileBankFlavors.SepahFlavor
    }

    @After
    fun tearDown() {
        // Closing the scenario comes before stopping the server; it is skipped when the test never
        // launched one.
        scenario?.close()
        BankServer.stop()
    }

    /**
     * startRoute is relative to the graph: "IdentifyInformation" is sent as
     * "NeoBankRegister/IdentifyInformation". With null only the graph extra is set, and the graph
     * opens on its own first screen.
     */
    private fun launch(startRoute: String? = null) {
        val intent = Intent(app, ComposeActivity::class.java).putExtra("composeStartDestination", "NeoBankRegister")
        startRoute?.let { intent.putExtra("composeStartRoute", "NeoBankRegister/$it") }
        scenario = ActivityScenario.launch(intent)
    }

    /**
     * True when any node in the tree has the text as test tag or as text, whether or not it is
     * displayed; fields are tagged with their title strings, so titles match either way.
     */
    private fun shown(text: String) = compose.onAllNodes(hasTestTag(text) or hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Texts are taken from resources, so the tests follow whatever the string resources hold.
     */
    private fun text(id: Int) = app.getString(id)

    /** The index of the node with the text that is on screen (hidden sheets hold the same names), if any. */
    private fun displayed(text: String): Int? {
        // Several nodes can share one text; the index of the first displayed one is returned. If a
        // hidden sheet's "Tehran" is node 0 and the open sheet's is node 1, the result is 1. If
        // none is displayed, the result is null.
        val nodes = compose.onAllNodesWithText(text)
        return (0 until nodes.fetchSemanticsNodes().size).firstOrNull { nodes[it].isDisplayed() }
    }

    /** Opens the field's bottom sheet and taps the item; the sheet closes and the field shows it. */
    private fun pick(field: Int, item: String) {
        // The field is found by the test tag equal to its title and scrolled into view before the
        // click that opens its sheet.
        compose.onNodeWithTag(text(field)).performScrollTo().performClick()
        // The wait passes only once the item is visible, so the !! on the next line cannot fail at
        // that point.
        compose.waitUntilShown { displayed(item) != null }
        compose.onAllNodesWithText(item)[displayed(item)!!].performClick()
        // Done only when exactly one displayed node holds the item's text (the sheet's copy has
        // gone) and the node tagged with the field shows it, meaning the field took the value.
        compose.waitUntilShown {
            val nodes = compose.onAllNodesWithText(item)
            (0 until nodes.fetchSemanticsNodes().size).count { nodes[it].isDisplayed() } == 1 &&
                compose.onAllNodes(hasText(item) and hasTestTag(text(field))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun latestDialogMessage(): String? {
        // Idling the main looper first runs any pending dialog show. The result is null when there
        // is no latest dialog, when it is not an AlertDialog, or when it has no message.
        shadowOf(Looper.getMainLooper()).idle()
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() }
    }

    /**
     * The graph's start: levels and conditions, national code and mobile, the SMS code, the date of birth and the card
     * serial reach the video step, whose hint opens over the camera screen.
     */
    @Test
    fun startToVideoStep() {
        // No start route, so the graph's own first screen (levels and conditions) opens.
        launch()
        // The start button must be scrolled to, so the test first waits for a scrollable container
        // to exist.
        compose.waitUntilShown { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.register_customer_start)))
        compose.onNodeWithText(text(R.string.register_customer_start)).performClick()
        compose.waitForShown("nationalCode")
        compose.onNodeWithTag("nationalCode").performTextInput("0012345680")
        compose.onNodeWithTag("phoneNumber").performTextInput("09120000009")
        compose.onNodeWithText(text(R.string.login_send_code)).performClick()
        compose.waitForShown("otp")
        // The server records the last SMS for each mobile; the code is that message's last six
        // characters.
        compose.onNodeWithTag("otp").performTextInput(BankServer.state.sentSms["09120000009"]!!.takeLast(6))
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()
        compose.waitForShown("year")
        // performTextReplacement overwrites whatever the field holds instead of appending to it.
        compose.onNodeWithTag("year").performTextReplacement("1370")
        compose.onNodeWithTag("month").performTextReplacement("5")
        compose.onNodeWithTag("day").performTextReplacement("16")
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()
        compose.waitForShown("cardSerial")
        compose.onNodeWithTag("cardSerial").performTextInput("1a23456789")
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()

        // The video hint opens as a dialog; OK dismisses it, and the wait makes sure it is gone
        // before the checks.
        compose.waitForShown(text(R.string.capture_video_hint))
        compose.onNodeWithText(text(R.string.cmd_Ok)).performClick()
        compose.waitUntilShown { !shown(text(R.string.capture_video_hint)) }
        // single() also requires that the server holds exactly one registration, now at
        // IMAGE_UPLOADED.
        assertEquals("IMAGE_UPLOADED", BankServer.state.registrations.values.single().state)
        // The video step is a fragment in the activity's supportFragmentManager, not a Compose
        // screen, so it is checked there.
        scenario!!.onActivity { activity ->
            assertTrue(activity.supportFragmentManager.fragments.any { it is NeoBankVideoAuthenticationFragment })
        }
    }

    /** The bank's steps up to a video the check accepted, as the earlier screens do them. */
    private fun authenticated() = runBlocking {
        // The base URL is built from the property that setUp set, so the repository talks to the
        // same server the activity will use.
        val retrofit = Retrofit.Builder().baseUrl("http://" + System.getProperty("mobile.banking.server") + "/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        // The app's own repository class is called directly, which moves the server's registration
        // forward without any screen.
        val repository = NeoRegisterRepositoryImpl(app, retrofit.create(NeoRegisterWebService::class.java), Dispatchers.IO)
        repository.mobileNumberInquiry("09120000009", "0012345680")
        // The code is read from the SMS that the previous call caused the server to record.
        repository.verifyOTP(BankServer.state.sentSms["09120000009"]!!.takeLast(6))
        repository.birthDateInquiry("1370/05/16")
        repository.cardSerialInquiry("1a23456789")
        // The upload reads a 4096-byte temporary file whose bytes are their own indexes, wrapping
        // every 256.
        repository.uploadVideo(File.createTempFile("selfie", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }.path)
        // Comparing and then inquiring leaves the server registration at the state in which the
        // identity screen can start.
        repository.compareVideo()
        repository.stateInquiry()
    }

    /**
     * After the video check: identity details from the bank's lists, the address, a drawn signature and the preview
     * make the customer and the user, whose password goes by SMS; the result leads to the login.
     */
    @Test
    fun identityAddressSignatureMakeTheCustomer() {
        // The registration must be advanced on the server before the activity opens directly at
        // the identity screen.
        authenticated()
        launch("IdentifyInformation")
        compose.waitForShown(text(R.string.register_customer_identify_birth_state_title))
        // Each city is picked after its province; missingDetailsAreNamed shows that a city field
        // will not open before its province is set.
        pick(R.string.register_customer_identify_birth_state_title, "Isfahan")
        pick(R.string.register_customer_identify_birth_city_title, "Kashan")
        pick(R.string.register_customer_identify_issue_state_title, "Fars")
        pick(R.string.register_customer_identify_issue_city_title, "Shiraz")
        // The issue date opens a picker; clicking cmd_date confirms the date it shows, and the
        // wait ensures the picker has closed before the next field.
        compose.onNodeWithTag(text(R.string.register_customer_identify_issue_date_title)).performScrollTo().performClick()
        compose.waitUntilShown { compose.onNodeWithText(text(R.string.cmd_date)).isDisplayed() }
        compose.onNodeWithText(text(R.string.cmd_date)).performClick()
        compose.waitUntilShown { !compose.onNodeWithText(text(R.string.cmd_date)).isDisplayed() }
        pick(R.string.register_customer_identify_marital_status_title, "Married")
        pick(R.string.register_customer_identify_education_title, "Master")
        pick(R.string.register_customer_identify_job_title, "Teacher")
        pick(R.string.register_customer_identify_religion_title, "Islam")
        pick(R.string.originBranchName, "Central")
        compose.onNodeWithText(text(R.string.cmd_continue)).performScrollTo().performClick()

        compose.waitForShown(text(R.string.register_customer_address_main_street_title))
        pick(R.string.register_customer_address_state_title, "Tehran")
        pick(R.string.register_customer_address_city_title, "Shemiranat")
        compose.onNodeWithTag(text(R.string.register_customer_address_main_street_title)).performTextInput("Valiasr")
        compose.onNodeWithTag(text(R.string.register_customer_address_plaque_title)).performTextInput("12")
        compose.onNodeWithTag(text(R.string.register_customer_address_postal_code_title)).performTextInput("1965-4321 87")
        compose.onNodeWithText(text(R.string.cmd_continue)).performScrollTo().performClick()

        compose.waitForShown("signaturePad")
        // A single swipe from (20, 20) to (200, 120) in the pad's own coordinates draws a stroke.
        compose.onNodeWithTag("signaturePad").performTouchInput { swipe(Offset(20f, 20f), Offset(200f, 120f)) }
        compose.onNodeWithText(text(R.string.cmd_continue)).performScrollTo().performClick()

        // The preview shows the name the server holds for the national code.
        compose.waitForShown("Sara Ahmadi")
        compose.onNodeWithText(text(R.string.login_confirm)).performScrollTo().performClick()
        // The %1$s placeholder in the resource is replaced by hand with the national code to build
        // the exact text expected.
        compose.waitForShown(text(R.string.register_customer_user_created).replace("%1\$s", "0012345680"))
        // The person now has a customer number, and the newest entry in the server's users is
        // taken as the user just made.
        val customer = BankServer.state.person("0012345680").let { assertTrue(it.customerNumber != null); BankServer.state.users.last() }
        assertEquals("0012345680", customer.username)
        // The same mobile's entry, which held the OTP earlier, now holds the password message.
        assertTrue(BankServer.state.sentSms["09120000009"]!!.startsWith("Your mobile bank password"))

        compose.onNodeWithText(text(R.string.login_enter)).performClick()
        // The login screen is recognised by its "username" field.
        compose.waitForShown("username")
    }

    /** Back from the login the result leads to leaves the app; no registration screen comes back. */
    @Test
    fun backFromTheLoginLeavesTheRegistration() {
        // Reuses the whole previous test to reach the login screen that the result leads to.
        identityAddressSignatureMakeTheCustomer()
        lateinit var activity: ComposeActivity
        // The activity is captured inside onActivity, and back is sent through its own dispatcher.
        scenario!!.onActivity { activity = it; it.onBackPressedDispatcher.onBackPressed() }
        // isFinishing means back closed the activity instead of going back to a registration
        // screen.
        assertTrue(activity.isFinishing)
    }

    /**
     * The identity details' rules: a city only after its province, and every detail before going on (the first one
     * missing is named).
     */
    @Test
    fun missingDetailsAreNamed() {
        authenticated()
        launch("IdentifyInformation")
        compose.waitForShown(text(R.string.register_customer_identify_birth_city_title))
        // The birth city is clicked while its province is still empty.
        compose.onNodeWithTag(text(R.string.register_customer_identify_birth_city_title)).performClick()
        // Polling latestDialogMessage idles the looper each time, until the dialog names the birth
        // province's title.
        compose.waitUntilShown { latestDialogMessage() == text(R.string.register_customer_identify_birth_state_title) }

        // With the province set but the city empty, continue must stop at the first missing
        // detail.
        pick(R.string.register_customer_identify_birth_state_title, "Tehran")
        compose.onNodeWithText(text(R.string.cmd_continue)).performScrollTo().performClick()
        compose.waitUntilShown {
            // The expected message is register_customer_field_empty_error filled in with the birth
            // city's title.
            latestDialogMessage() == app.getString(R.string.register_customer_field_empty_error, text(R.string.register_customer_identify_birth_city_title))
        }
        // Still on the identity screen, and the address screen's street field was never composed.
        assertTrue(shown(text(R.string.register_customer_identify_birth_state_title)))
        assertEquals(false, shown(text(R.string.register_customer_address_main_street_title)))
    }
}
