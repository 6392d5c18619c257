/*
 * Runs the bail inquiry screen under Hilt, replacing the uninstalled NetworkModule with a Retrofit
 * from ComposeStandIn.logIn, bound under the name the data module asks for. inquire builds the
 * screen for a bail type, fills its input rows and presses inquiry. Each test then waits either
 * for a started preview screen or for a MessageBox. tearDown clears the last dialog, stops
 * BankServer and clears the session, so no test sees another's state.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
import mobile.banking.view.ResponsiveTextRowComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The bail inquiry, started as the settings menu's bottom sheet starts it, against the bank stand-in.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class BailInquiryTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * BindValue puts this field into the Hilt graph under the named qualifier, in place of the
     * NetworkModule binding; it must be set before hilt.inject runs in setUp.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // first is the Retrofit from the pair that logIn returns; it is assigned before inject, so
        // the screen receives it rather than null.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        // Clearing lastOpenDialog keeps the next test's wait for a dialog from matching one left
        // over from this test.
        MessageBox.lastOpenDialog = null
        BankServer.stop()
        SessionData.clearData()
    }

    private fun inquire(bailType: String, fields: Map<Int, String>): BailInquiryActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BailInquiryActivity::class.java)
            .putExtra("bailType", bailType)
        val activity = Robolectric.buildActivity(BailInquiryActivity::class.java, intent).setup().get()
        // Idling runs what the screen posted while starting, before its rows are filled.
        shadowOf(Looper.getMainLooper()).idle()
        // Keys are the ids of InputRowComponent rows, and values are the text typed into each
        // row's edit text.
        fields.forEach { (id, text) -> activity.findViewById<InputRowComponent>(id).dataBinding.editTextValue.setText(text) }
        activity.findViewById<android.view.View>(R.id.btnInquiryBail).performClick()
        return activity
    }

    /** A rial bail found by its Sepam code and its holder's national code opens the preview with its details. */
    @Test
    fun rialBailBySepamCodeShowsItsDetails() {
        val activity = inquire("rialType", mapOf(R.id.layoutSepamCode to "SP140200771", R.id.layoutIdentifyCode to "0012345679"))
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        TransferReportsTest.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BailInquiryPreviewActivity::class.java.name, next.component!!.className)
        val preview = Robolectric.buildActivity(BailInquiryPreviewActivity::class.java, next).setup().get()
        // Rows are looked up by ids 1 through 11, skipping ids that find nothing, and keyed by
        // their title, so the checks do not depend on row order.
        val rows = (1..11).mapNotNull { preview.findViewById<ResponsiveTextRowComponent>(it) }
            .associate { it.dataBinding.textViewTitle.text.toString() to it.dataBinding.textViewValue.text.toString() }
        assertEquals("Performance bond", rows[preview.getString(R.string.bail_fa)])
        assertEquals("Roads Office", rows[preview.getString(R.string.bail_presentation_to)])
        assertEquals("IRR", rows[preview.getString(R.string.bail_currency)])
    }

    /** A currency search by number does not find a rial bail: the bank's message is shown and the screen stays. */
    @Test
    fun currencySearchOfARialBailIsRefused() {
        val activity = inquire("currencyType", mapOf(R.id.bailNumberView to "1402.15000123"))
        TransferReportsTest.waitFor { MessageBox.lastOpenDialog != null }
        assertEquals("No bail was found with this information",
            MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A null next intent shows that the refused inquiry stayed on the screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
