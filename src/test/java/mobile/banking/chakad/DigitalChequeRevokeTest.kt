/*
 * Drives DigitalChequeRevokeActivity under Robolectric against the local BankServer, with Hilt's
 * network module replaced by a Retrofit from ComposeStandIn.logIn, which logs testuser1 in first.
 * The search helper opens the screen with the cheque menu's revokeType extra, types a Sayad id,
 * presses continue and returns any dialog message. Tests then compare that message with the
 * validation strings, or carry on from the screen the search leads to and read BankServer.state to
 * see what the bank recorded.
 */
package mobile.banking.chakad

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.activity.TransferReportsTest
import mobile.banking.data.common.di.NetworkModule
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.activity.DigitalChequeRevokeActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.StatusTextView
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import stub.server.BankServer

/**
 * The revoke of a digital cheque, started as the cheque menu starts it (revokeType "RevokeCheque").
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DigitalChequeRevokeTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Stands in the Hilt graph for the named Retrofit the uninstalled NetworkModule would provide;
     * it is null until setUp assigns it.
     */
    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    @Before
    fun setUp() {
        // Assigned before hilt.inject() so that injection sees the Retrofit pointing at the
        // running server, not null.
        retrofit = ComposeStandIn.logIn().first
        hilt.inject()
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing SessionData keeps one test's login and cheques out of
        // the next test.
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Each call builds a new activity, so two searches in one test share no typed input. The
     * message comes from the latest dialog's android.R.id.message view; with no dialog, or none
     * holding that view, the result is an empty string.
     */
    private fun search(sayadId: String): String {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DigitalChequeRevokeActivity::class.java)
            .putExtra("revokeType", "RevokeCheque")
        val activity = Robolectric.buildActivity(DigitalChequeRevokeActivity::class.java, intent).setup().get()
        // Idling the main looper after setup, after typing and after the click lets posted work
        // finish before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<InputRowComponent>(R.id.layout_sayad_id).dataBinding.editTextValue.setText(sayadId)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
    }

    /** No cheque is searched for without a Sayad id, nor with a short one. */
    @Test
    fun searchNeedsAFullSayadId() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The empty id and the five-digit "12345" are expected to fail two different checks; the
        // 16-digit id used in the other test passes both.
        assertEquals(context.getString(R.string.cheque_Alert32), search(""))
        assertEquals(context.getString(R.string.cheque_Alert33), search("12345"))
    }

    /**
     * An issued cheque found by its Sayad id is revoked; the bank's reference number is shown, and the detail's
     * "Revoking state" button shows that cheque's revoking state.
     */
    @Test
    fun revokeIssuedCheque() {
        search("1402100000000100")
        // The next screen is taken from GeneralActivity.lastActivity, not from the activity that
        // search built.
        val activity = mobile.banking.activity.GeneralActivity.lastActivity
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.revoke_button) != null }
        activity.findViewById<View>(R.id.revoke_button).findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.reference_number_text_view) != null }
        val cheque = BankServer.state.digitalCheques.first { it.sayadNumber == "1402100000000100" }
        // After the revoke, the bank's record of this cheque is expected to hold state 4.
        assertEquals(4, cheque.state)
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reference_number_text_view).text.toString()
        // The reference text is the resource string formatted with the revokeRequestId the server
        // stored, so the app and the server must agree on it.
        assertEquals(activity.getString(R.string.digital_cheque_revoke_reference_number_with_value, cheque.revokeRequestId), shown)
        (ShadowDialog.getLatestDialog() as MessageBox).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TransferReportsTest.waitFor { activity.findViewById<View>(R.id.inquiry_state_revoke_button) != null }
        // Pressing the positive button above closes the receipt dialog, which leaves the detail
        // screen whose inquiry button is pressed here.
        activity.findViewById<View>(R.id.inquiry_state_revoke_button).findViewById<View>(R.id.buttonContinue).performClick()
        TransferReportsTest.waitFor { activity.findViewById<StatusTextView>(R.id.status_textview) != null }
        assertEquals("Revoked", activity.findViewById<StatusTextView>(R.id.status_textview).text)
        assertEquals("1402100000000100", activity.findViewById<ResponsiveTextRowComponent>(R.id.sayad_id_field).dataBinding.textViewValue.text.toString())
    }
}
