/*
 * Checks the Sayad cheque inquiry screens against BankServer. Each test seeds a cheque with
 * receivedCheque and starts a screen with the intent its caller would use. It then checks the next
 * screen's intent extras, the text shown, or the cheque's state at the bank. inquire and inquireAs
 * type a Sayad id, press continue and wait until either a screen starts or a MessageBox shows.
 * idle drains the main looper until a condition holds, and dialog returns the last MessageBox only
 * while it is showing.
 */
package mobile.banking.activity

import dagger.hilt.android.testing.UninstallModules
import mobile.banking.data.common.di.NetworkModule
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.testing.BindValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Named
import mob.banking.android.R
import mobile.banking.dialog.MessageBox
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel
import mobile.banking.session.SessionData
import mobile.banking.view.InputRowComponent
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
import retrofit2.Retrofit
import stub.server.BankServer
import stub.server.BankState

/**
 * Sayad cheque operations against the bank stand-in, each screen started as its caller
 * starts it.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SayadChequesTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @BindValue
    @JvmField
    @Named("data-module-default-retrofit")
    var retrofit: Retrofit? = null

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // The Retrofit from the login is bound before hilt.inject() runs.
        retrofit = ComposeStandIn.logIn().first
        // Clears the process-wide register model, so no earlier test's cheque is carried in.
        SayadChequeRegisterModel.getInstance().resetInstance()
        hilt.inject()
    }

    @After
    fun tearDown() {
        // Stops the server and clears the session after each test.
        BankServer.stop()
        SessionData.clearData()
    }

    /**
     * Polls at most 3000 times with 50 ms sleeps and returns quietly on timeout, leaving the next
     * assertion to fail.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /**
     * A dismissed MessageBox stays in lastOpenDialog; filtering on isShowing keeps a closed one
     * from ending a wait.
     */
    private fun dialog(): MessageBox? = MessageBox.lastOpenDialog?.takeIf { it.isShowing }

    /**
     * Seeds a cheque held by the customer, 0012345679, with no former holders and the status left
     * at its default. Its amount 2500000 comes back from the bank as the string 2500000 and is
     * displayed as 2,500,000.
     */
    private fun receivedCheque(): BankState.SayadCheque {
        val cheque = BankState.SayadCheque()
        cheque.sayadId = "1234567890123456"
        cheque.bankCode = "15"
        cheque.seriesNo = "12A"
        cheque.serialNo = "345678"
        cheque.amount = 2500000
        cheque.dueDate = "14040520"
        cheque.holders.add(mutableMapOf("idCode" to "0012345679", "name" to "Test Customer", "idType" to "1"))
        BankServer.state.sayadCheques.add(cheque)
        return cheque
    }

    /** The status inquiry, started as the cheque menu starts it, asks the bank for the typed Sayad id. */
    private fun inquire(sayadId: String, screen: Class<out SayadChequeInquiryActivity> = SayadChequeInquiryActivity::class.java): Intent {
        val inquiry = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()
        inquiry.findViewById<InputRowComponent>(R.id.layout_id_code).dataBinding.editTextValue.setText(sayadId)
        inquiry.findViewById<View>(R.id.buttonContinue).performClick()
        // Either outcome ends the wait, since a refusal starts no activity.
        idle { shadowOf(inquiry).peekNextStartedActivity() != null || dialog() != null }
        return shadowOf(inquiry).nextStartedActivity
    }

    @Test
    fun statusInquiryOpensAcceptScreen() {
        val cheque = receivedCheque()
        val intent = inquire(cheque.sayadId)
        assertEquals(SayadChequeAcceptActivity::class.java.name, intent.component!!.className)
        // The bank's answer travels as a serializable extra, with the amount as a string.
        val answer = intent.getSerializableExtra("CHEQUE_INQUIRY_RESPONSE_MODEL") as SayadChequeInquiryResponseModel
        assertEquals(cheque.sayadId, answer.sayadId)
        assertEquals("2500000", answer.chequeInfo.amount)
        // The bank name extra must equal the bin_sepah string resource.
        assertEquals(app.getString(R.string.bin_sepah), intent.getStringExtra("bankName"))
    }

    /** The status inquiry's report variant hands the bank's answer to the status report. */
    @Test
    fun statusInquiryOpensStatusReport() {
        val cheque = receivedCheque()
        val intent = inquire(cheque.sayadId, SayadChequeInquiryStatusActivity::class.java)
        assertEquals(SayadChequeStatusReportActivity::class.java.name, intent.component!!.className)
        val report = Robolectric.buildActivity(SayadChequeStatusReportActivity::class.java, intent).setup().get()
        val rows = ArrayList<View>()
        report.findViewById<View>(android.R.id.content).findViewsWithText(rows, cheque.sayadId, View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())
    }

    /** The main inquiry opens the inquiry menu with the cheque found, or with none when the bank knows it not. */
    @Test
    fun mainInquiryOpensMenuWithOrWithoutCheque() {
        val cheque = receivedCheque()
        val found = inquire(cheque.sayadId, SayadChequeMainInquiryActivity::class.java)
        assertEquals(SayadChequeInquiryMenuActivity::class.java.name, found.component!!.className)
        // CHEQUE_SATCHEL_TYPE is 1 when the cheque is found and 0 when it is not; the default of
        // -1 would reveal a missing extra.
        assertEquals(1, found.getIntExtra("CHEQUE_SATCHEL_TYPE", -1))
        assertEquals(cheque.sayadId, (found.getSerializableExtra("CHEQUE_INQUIRY_RESPONSE_MODEL") as SayadChequeInquiryResponseModel).sayadId)
        val unknown = inquire("9999999999999999", SayadChequeMainInquiryActivity::class.java)
        assertEquals(0, unknown.getIntExtra("CHEQUE_SATCHEL_TYPE", -1))
        // For an unknown id, only the typed id is passed on, under CHEQUE_SAYAD_ID.
        assertEquals("9999999999999999", unknown.getStringExtra("CHEQUE_SAYAD_ID"))
    }

    /** The status inquiry hands the cheque to the accept screen. */
    @Test
    fun holderAcceptsReceivedCheque() {
        val cheque = receivedCheque()
        val intent = inquire(cheque.sayadId)
        val activity = Robolectric.buildActivity(SayadChequeAcceptActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        val rows = ArrayList<View>()
        root.findViewsWithText(rows, cheque.sayadId, View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())
        // The amount shows grouped by thousands; the list is cleared first so the Sayad id match
        // found earlier cannot pass this check.
        root.findViewsWithText(rows.apply { clear() }, "2,500,000", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())

        // Cleared so that the wait catches only the bank's answer.
        MessageBox.lastOpenDialog = null
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle { dialog() != null }
        val message = dialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(activity.getString(R.string.traceId)))
        // Confirming the answer turns the screen into its receipt, which the title and status
        // assertions below check.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The bank records the acceptance as status 2.
        assertEquals(2, cheque.status)
        assertEquals(activity.getString(R.string.cheque_accept_receipt), activity.findViewById<android.widget.TextView>(R.id.activity_title_textview).text)
        val status = activity.findViewById<TextRowComponent>(R.id.layout_status)
        assertEquals(View.VISIBLE, status.visibility)
        // The status row appears only on the receipt and reads Accepted.
        assertEquals("Accepted", status.dataBinding.textViewValue.text.toString())
    }

    /** The inquiry by role, started as the inquiry menu starts it (the menu id as the type). */
    private fun inquireAs(type: Int, sayadId: String): SayadChequeInquiryBaseTypeActivity {
        val activity = Robolectric.buildActivity(SayadChequeInquiryBaseTypeActivity::class.java,
            Intent(app, SayadChequeInquiryBaseTypeActivity::class.java).putExtra("CHEQUE_INQUIRY_REQUEST_MODEL", type)).setup().get()
        activity.findViewById<InputRowComponent>(R.id.layout_id_code).dataBinding.editTextValue.setText(sayadId)
        MessageBox.lastOpenDialog = null
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null || dialog() != null }
        return activity
    }

    @Test
    fun issuerInquiryOpensStatusReport() {
        // The seeded cheque is given an issuer before the issuer inquiry runs.
        val cheque = receivedCheque().apply { issuer = "1000123" }
        val intent = shadowOf(inquireAs(27, cheque.sayadId)).nextStartedActivity
        assertEquals(SayadChequeStatusReportActivity::class.java.name, intent.component!!.className)
        val answer = intent.getSerializableExtra("CHEQUE_INQUIRY_RESPONSE_MODEL") as SayadChequeInquiryResponseModel
        assertEquals("2500000", answer.chequeInfo.amount)
        // The request type reaches the report unchanged.
        assertEquals(27, intent.getIntExtra("CHEQUE_INQUIRY_REQUEST_TYPE", 0))
        val report = Robolectric.buildActivity(SayadChequeStatusReportActivity::class.java, intent).setup().get()
        val rows = ArrayList<View>()
        report.findViewById<View>(android.R.id.content).findViewsWithText(rows, "Test Customer", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())
    }

    @Test
    fun transferInquiryOfAnotherCustomersChequeIsRefused() {
        val cheque = receivedCheque()
        val activity = inquireAs(29, cheque.sayadId)
        // A refusal starts no screen, and the bank's message is shown in the MessageBox.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        val message = dialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals("You have not transferred this cheque", message)
    }

    /** The receivers inquiry, started as the cheque menus start it, shows the cheque's holders. */
    @Test
    fun receiversInquiryShowsHolders() {
        val cheque = receivedCheque()
        val form = Robolectric.buildActivity(SayadChequeInquiryReceiversActivity::class.java,
            Intent(app, SayadChequeInquiryReceiversActivity::class.java)).setup().get()
        form.findViewById<InputRowComponent>(R.id.layout_id_code).dataBinding.editTextValue.setText(cheque.sayadId)
        form.findViewById<mobile.banking.view.AmountLayout>(R.id.view_amount).editTextAmount.setText("2500000")
        form.findViewById<android.widget.Button>(R.id.button_expire_date).text = "1404/05/20"
        MessageBox.lastOpenDialog = null
        form.findViewById<View>(R.id.button_id_type_name).performClick()
        // Walks the dialog's views level by level, each level made of the children of the previous
        // level's ViewGroups, and stops at an empty level; the first ListView met is the ID type
        // list.
        val types = generateSequence(listOf(dialog()!!.window!!.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() } }.flatten().filterIsInstance<android.widget.ListView>().first()
        types.performItemClick(types.adapter.getView(0, null, types), 0, 0)
        // The national code is typed after the type has been chosen.
        form.findViewById<android.widget.EditText>(R.id.edit_text_id_code).setText("0012345679")
        form.findViewById<View>(R.id.buttonContinue).performClick()
        idle { shadowOf(form).peekNextStartedActivity() != null }

        val detail = Robolectric.buildActivity(SayadChequeInquiryReceiversDetailActivity::class.java,
            shadowOf(form).nextStartedActivity).setup().get()
        val rows = ArrayList<View>()
        detail.findViewById<View>(android.R.id.content).findViewsWithText(rows, "Test Customer", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(rows.isNotEmpty())
    }

    /** The receivers inquiry's code field offers the customer's own national code, as the login gave it. */
    @Test
    fun receiversInquiryOffersOwnNationalCode() {
        val form = Robolectric.buildActivity(SayadChequeInquiryReceiversActivity::class.java,
            Intent(app, SayadChequeInquiryReceiversActivity::class.java)).setup().get()
        // The first suggestion is the customer's own code.
        assertEquals("0012345679", form.findViewById<android.widget.AutoCompleteTextView>(R.id.edit_text_id_code).adapter.getItem(0))
    }

    /** The Sayad id of a cheque found by its series and serial. */
    @Test
    fun sayadIdFoundBySeriesAndSerial() {
        val cheque = receivedCheque()
        val activity = Robolectric.buildActivity(InquirySayadIDAndSeriesSerialActivity::class.java,
            Intent(app, InquirySayadIDAndSeriesSerialActivity::class.java)).setup().get()
        // Drains work queued during setup before the screen is used.
        shadowOf(Looper.getMainLooper()).idle()
        // Switches from the default Sayad id mode to the series-and-serial mode.
        activity.findViewById<android.widget.RadioButton>(R.id.series_serial_button).performClick()
        activity.findViewById<InputRowComponent>(R.id.series_edit_text).dataBinding.editTextValue.setText(cheque.seriesNo)
        activity.findViewById<InputRowComponent>(R.id.serial_edit_text).dataBinding.editTextValue.setText(cheque.serialNo)
        // Continue becomes enabled only after the input is taken, so the test waits for it.
        idle { activity.findViewById<View>(R.id.buttonContinue).isEnabled }
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true || dialog() != null }
        // The result can come in a MessageBox or a platform AlertDialog; a showing MessageBox is
        // preferred.
        val shown = (MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.window
            ?: org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().window)!!.decorView
        val row = shown.findViewById<TextRowComponent>(R.id.sayadIDRowComponent)
        assertEquals(cheque.sayadId, row.dataBinding.textViewValue.text.toString())
    }

    /** The series and serial of a cheque found by its Sayad id, the screen's first mode. */
    @Test
    fun seriesAndSerialFoundBySayadId() {
        val cheque = receivedCheque()
        val activity = Robolectric.buildActivity(InquirySayadIDAndSeriesSerialActivity::class.java,
            Intent(app, InquirySayadIDAndSeriesSerialActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<InputRowComponent>(R.id.sayad_id_layout).dataBinding.editTextValue.setText(cheque.sayadId)
        idle { activity.findViewById<View>(R.id.buttonContinue).isEnabled }
        activity.findViewById<View>(R.id.buttonContinue).performClick()
        idle { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true || dialog() != null }
        val shown = (MessageBox.lastOpenDialog?.takeIf { it.isShowing }?.window
            ?: org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().window)!!.decorView
        val row = shown.findViewById<TextRowComponent>(R.id.seriesSerialRowComponent)
        // Series and serial are shown joined by a slash, so 12A and 345678 give 12A/345678.
        assertEquals("12A/345678", row.dataBinding.textViewValue.text.toString())
    }

    /** The Sayad id field's scan icon opens the cheque QR scanner; the Sayad id it reads fills the field. */
    @Test
    fun scanIconFillsTheSayadId() {
        // The scanner screen needs the camera permission, so it is granted up front.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(InquirySayadIDAndSeriesSerialActivity::class.java,
            Intent(app, InquirySayadIDAndSeriesSerialActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = activity.findViewById<InputRowComponent>(R.id.sayad_id_layout)
        field.imageLeft.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started for a result; the same intent builds the scanner and later routes its result
        // back.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ScanSayadChequeQRActivity::class.java.name, started.component!!.className)
        val scanner = Robolectric.buildActivity(ScanSayadChequeQRActivity::class.java, started).setup().get()
        scanner.handleScanResult("1234567890123456")
        // The scanner is a separately built activity, so its result code and intent are handed
        // back to the inquiry screen through receiveResult.
        shadowOf(activity).receiveResult(started, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("1234567890123456", field.dataBinding.editTextValue.text.toString())
    }
}
