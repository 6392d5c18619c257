/*
 * Exercises promissory notes, digital signature authentication and digital certificates under
 * Robolectric with Hilt. The network module is swapped so that Retrofit points at the host from
 * the mobile.banking.server property. Each test logs in, clears FileProvider's cached roots and
 * fixes ANDROID_ID to device-14, the key of BankServer's digitalSignStates and digitalSignVideos.
 * A test drives a screen and calls waitFor until the server's answer reaches the main looper.
 * Helpers build the notes screen for a purpose, keep a certificate on device and server, and walk
 * a guarantee to its signed step.
 */
package mobile.banking.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import dagger.hilt.android.testing.UninstallModules
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.security.KeyStore
import java.util.Base64
import java.security.cert.X509Certificate
import java.util.concurrent.CountDownLatch
import javax.inject.Named
import javax.security.auth.x500.X500Principal
import mob.banking.android.R
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.data.common.di.NetworkModule
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.PromissoryInquiryPurpose
import mobile.banking.fragment.AddDigitalCertificateFragment
import mobile.banking.fragment.MyDigitalCertificateFragment
import mobile.banking.presentation.ComposeStandIn
import mobile.banking.rest.entity.DigitalCertificateUserCustomerInfo
import mobile.banking.session.SessionData
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Utils
import mobile.banking.view.AmountLayout
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.viewmodel.AuthenticationViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer
import stub.server.BankState

/**
 * The promissory note services against the bank stand-in: my promissory notes as ChequeSettingListActivity opens
 * them, and the self authentication for a digital signature from its first step.
 */
@HiltAndroidTest
@UninstallModules(NetworkModule::class)
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class PromissoryTest {

    /**
     * The rule lets Hilt build the test application's components, including the module below, for
     * each test.
     */
    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /** The data module's Retrofit (NetworkModule's, not yet in the build) on the stand-in. */
    @Module
    @InstallIn(SingletonComponent::class)
    object StandInRetrofit {
        // Provides Retrofit under the qualifier the data module injects, with Gson conversion and
        // a base URL built from the system property, which must already be set when the component
        // is built.
        @Provides
        @Named("data-module-default-retrofit")
        fun retrofit(): Retrofit = Retrofit.Builder()
            .baseUrl("http://${System.getProperty("mobile.banking.server")}/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * The logged-in user testuser1 as BankServer holds it; its customer number, national code,
     * mobile number and name fill and check the forms.
     */
    private lateinit var user: BankState.User

    @Before
    fun setUp() {
        ComposeStandIn.logIn()
        // FileProvider keeps the roots of the first data dir it saw in the process (an earlier test's).
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // The same user object is read back by the assertions, so changes the server makes to it
        // are visible here.
        user = BankServer.state.user("testuser1")
        // A fixed ANDROID_ID makes device-14 the key the tests seed and read in the server's
        // digital signature maps.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "device-14")
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing the session keep notes, states and login from leaking
        // into the next test.
        BankServer.stop()
        SessionData.clearData()
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 60 seconds rather than hang; the final assert then fails the test.
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Idling runs callbacks posted to the main looper; the short sleep gives the server's
            // thread time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop delivers anything the last answer posted, and the assert
        // turns a timeout into a failure.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    /**
     * Builds an issued note owned by the user in the ISSUER role with a fixed due date; only its
     * id and amount vary per call.
     */
    private fun note(id: String, amount: Long) = BankState.PromissoryNote().apply {
        owner = user.customerNumber; promissoryId = id; role = "ISSUER"; this.amount = amount
        dueDate = "1404/01/01"; state = "ISSUED"
    }

    @Test
    fun myPromissoryNotesAreListed() {
        BankServer.state.promissoryNotes.add(note("1403000000000001", 5_000_000))
        BankServer.state.promissoryNotes.add(note("1403000000000002", 12_000_000))
        // Notes are added before the screen is built, so its first request already finds them.
        val activity = promissory(PromissoryInquiryPurpose.List)

        val list = activity.findViewById<RecyclerView>(R.id.promissory_list_rv)
        // The adapter fills from the server's answer; two rows match the two notes added.
        waitFor { list.adapter!!.itemCount == 2 }
        // Measuring and laying out the list makes it bind view holders, so position 0 can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1403000000000001", first.findViewById<TextView>(R.id.promissory_id_text).text.toString())
        // Amounts show with thousands separators.
        assertEquals("5,000,000", first.findViewById<TextView>(R.id.amount_text).text.toString())
        assertEquals(activity.getString(R.string.promissory_list), activity.binding.activityTitleTextview.text.toString())

        // Clicking the row opens the note's details in the same activity; the unique number row
        // appearing marks that step.
        first.performClick()
        waitFor { activity.findViewById<View?>(R.id.layout_unique_number) != null }
        val row = { id: Int -> activity.findViewById<ResponsiveTextRowComponent>(id).dataBinding.textViewValue.text.toString() }
        assertEquals("1403000000000001", row(R.id.layout_unique_number))
        assertEquals("5,000,000", row(R.id.layout_amount))
        assertEquals(activity.getString(R.string.promissory_state_issued),
            activity.findViewById<ResponsiveTextRowComponent>(R.id.layout_status).dataBinding.textViewStatus.text)
        // The note has no guarantors, and the guarantor view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.guarantor_view).visibility)
    }

    @Test
    fun emptyPromissoryListShowsTheEmptyView() {
        val activity = promissory(PromissoryInquiryPurpose.List)
        // With no notes for the user the empty view becomes visible.
        waitFor { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun authenticationResumesAtTheDevicesStep() {
        // A device already at BIRTH_DATE_CONFIRMED opens straight on the card serial step, with
        // the wizard shown.
        BankServer.state.digitalSignStates["device-14"] = "BIRTH_DATE_CONFIRMED"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_card_serial_ed) != null }
        assertEquals(View.VISIBLE, activity.binding.authenticationWizard.visibility)
    }

    @Test
    fun shahkarRefusesAMobileNumberOfAnotherPerson() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null }
        // 09120000000 is not the user's mobile number, so the match of number against national
        // code fails.
        activity.findViewById<EditText>(R.id.authentication_mobile_number_ed_text).setText("09120000000")
        activity.findViewById<EditText>(R.id.authentication_national_number_ed_text).setText(user.nationalCode)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        // The refusal shows a dialog, and no state is stored for the device.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(null, BankServer.state.digitalSignStates["device-14"])
    }

    @Test
    fun authenticationMovesFromShahkarThroughTheBirthDateToTheCardSerial() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null }
        // The user's own mobile number and national code pass the first step, which leads to the
        // birth date field.
        activity.findViewById<EditText>(R.id.authentication_mobile_number_ed_text).setText(user.mobileNumber)
        activity.findViewById<EditText>(R.id.authentication_national_number_ed_text).setText(user.nationalCode)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.authentication_birthday_txt) != null }

        val birthDate = activity.findViewById<TextView>(R.id.authentication_birthday_txt)
        // Continuing with the birth date still empty shows a dialog and does not advance.
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()
        // The birth date BankServer holds for the user's national code lets the step pass.
        birthDate.text = BankServer.state.person(user.nationalCode)!!.birthDate
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.authentication_card_serial_ed) != null }
        // The server records the passed step for device-14.
        assertEquals("BIRTH_DATE_CONFIRMED", BankServer.state.digitalSignStates["device-14"])
    }

    @Test
    fun backFromTheBirthDateStaysOnShahkar() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null }
        activity.findViewById<EditText>(R.id.authentication_mobile_number_ed_text).setText(user.mobileNumber)
        activity.findViewById<EditText>(R.id.authentication_national_number_ed_text).setText(user.nationalCode)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.authentication_birthday_txt) != null }

        // Back from the birth date step returns to the mobile number step, and the birth date
        // field is gone from the view tree.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View?>(R.id.authentication_mobile_number_ed_text) != null)
        assertEquals(null, activity.findViewById<View?>(R.id.authentication_birthday_txt))
    }

    /** With the camera refused the video step asks for it; the selfie the screen's model uploads reaches the bank. */
    @Test
    fun theCardSerialLeadsToTheVideoStep() {
        BankServer.state.digitalSignStates["device-14"] = "BIRTH_DATE_CONFIRMED"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { activity.findViewById<View?>(R.id.authentication_card_serial_ed) != null }
        // The card serial is accepted, and the next step shows the video screen's circle.
        activity.findViewById<EditText>(R.id.authentication_card_serial_ed).setText("1a23456789")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.white_circle_layout) != null }
        // With the camera not granted, the centre text asks for camera access and the camera's
        // texture is hidden.
        assertEquals(activity.getString(R.string.accessToCamera), activity.findViewById<TextView>(R.id.txt_center).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.texture).visibility)
        // Tapping the circle requests the camera permission and nothing else.
        activity.findViewById<View>(R.id.white_circle_layout).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        // The upload is started on the activity's own model with a 4,096-byte temp file, skipping
        // the recording.
        val model = ViewModelProvider(activity)[AuthenticationViewModel::class.java]
        model.requestVideoUpload(File.createTempFile("selfie", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }.path)
        // The server moves the device to VIDEO_UPLOADED once the upload arrives.
        waitFor { BankServer.state.digitalSignStates["device-14"] == "VIDEO_UPLOADED" }
        assertTrue(BankServer.state.digitalSignVideos["device-14"]!!.size > 4096)
    }

    @Test
    fun aDeviceWaitingForItsVideoIsShownItsPassedSteps() {
        BankServer.state.digitalSignStates["device-14"] = "WAITING_FOR_VIDEO_CONFIRMATION"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        // The banner title filling in marks that the device's state has been applied to the
        // screen.
        waitFor { activity.findViewById<TextView?>(R.id.main_banner_title)?.text?.isNotEmpty() == true }
        assertEquals(activity.getString(R.string.digital_authentication_waiting_banner),
            activity.findViewById<TextView>(R.id.main_banner_title).text.toString())
        // The Shahkar, birth date and card serial marks show as passed, while the retry button and
        // the wizard stay hidden.
        for (passed in listOf(R.id.shahkar_image_state, R.id.birthday_image_state, R.id.card_serial_image_state))
            assertEquals(View.VISIBLE, activity.findViewById<View>(passed).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.try_again_video).visibility)
        assertEquals(View.GONE, activity.binding.authenticationWizard.visibility)
    }

    /**
     * The shown page is the nav host's primary navigation fragment, reached through its child
     * fragment manager; it is null while the host is absent.
     */
    private fun DigitalCertificateActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHostDigitalCertificate)?.childFragmentManager?.primaryNavigationFragment

    /** My certificate's screen, past the note it shows the first time, with its add button tapped. */
    private fun DigitalCertificateActivity.tapAdd() {
        // Waits until MyDigitalCertificateFragment is the page and its view exists.
        idle { page() is MyDigitalCertificateFragment && page()!!.view != null }
        // Any open dialog is closed through its neutral button before the add button is reached.
        if (MessageBox.lastOpenDialog?.isShowing == true)
            MessageBox.lastOpenDialog!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nulling the reference makes later checks of lastOpenDialog see only dialogs opened after
        // the tap.
        MessageBox.lastOpenDialog = null
        findViewById<Button>(R.id.buttonContinue).performClick()
    }

    /**
     * Same wait as waitFor, named for use in the activity extension.
     */
    private fun idle(condition: () -> Boolean) = waitFor(condition)

    @Test
    fun aDeviceAuthenticatedGetsItsCertificateFromTheBank() {
        // At VIDEO_CONFIRMED the authentication screen starts DigitalCertificateActivity instead
        // of showing a step.
        BankServer.state.digitalSignStates["device-14"] = "VIDEO_CONFIRMED"
        val authentication = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        waitFor { shadowOf(authentication).peekNextStartedActivity() != null }
        val started = shadowOf(authentication).nextStartedActivity
        assertEquals(DigitalCertificateActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(DigitalCertificateActivity::class.java, started).setup().get()
        activity.tapAdd()
        waitFor { activity.page() is AddDigitalCertificateFragment && activity.page()!!.view != null }
        val form = activity.page()!!.requireView()

        // Continuing without a deposit gives deposit_Alert16 and leaves the payment confirmation
        // hidden.
        form.findViewById<Button>(R.id.buttonContinue).performClick()
        assertEquals(activity.getString(R.string.deposit_Alert16), MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        MessageBox.lastOpenDialog!!.dismiss()
        assertEquals(View.GONE, form.findViewById<View>(R.id.payment_confirm_ll).visibility)

        // With a deposit picked, continuing shows the payment confirmation.
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, "1000123001")
        form.findViewById<Button>(R.id.buttonContinue).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.payment_confirm_ll).visibility)
        // The balance is read before confirming so the certificate's price can be checked as the
        // exact deduction.
        val balance = BankServer.state.deposit("1000123001")!!.balance
        // The continue button inside controller_ll, not the form's own, confirms the payment.
        form.findViewById<View>(R.id.controller_ll).findViewById<Button>(R.id.buttonContinue).performClick()

        // Returning to MyDigitalCertificateFragment with the certificate info visible marks the
        // issue as finished.
        waitFor { activity.page() is MyDigitalCertificateFragment && activity.findViewById<View>(R.id.digital_certificate_info)?.visibility == View.VISIBLE }
        val certificate = DigitalCertificateManager.loadCertificate() as X509Certificate
        assertTrue(certificate.subjectX500Principal.getName(X500Principal.RFC2253, mapOf("2.5.4.5" to "SERIALNUMBER"))
            .contains("SERIALNUMBER=" + user.nationalCode))
        // The deposit is charged exactly digitalCertificatePrice.
        assertEquals(balance - BankServer.state.digitalCertificatePrice, BankServer.state.deposit("1000123001")!!.balance)
        assertTrue(BankServer.state.digitalCertificates.containsKey(user.customerNumber))
    }

    @Test
    fun aCertificateTheBankHasIsRevokedBeforeANewOne() {
        // The bank answers the revoke only once the screen has shown that it waits for it (the question closed).
        val shown = CountDownLatch(1)
        // Overriding remove makes the server's revoke block on the latch until the test has seen
        // the question close, which fixes the order of the dialog closing and the answer.
        BankServer.state.digitalCertificates = object : HashMap<String, BankState.DigitalCertificate>() {
            override fun remove(key: String) = super.remove(key).also { shown.await() }
        }
        // A certificate the server already holds for the user makes the add button ask about
        // revoking it first.
        BankServer.state.digitalCertificates[user.customerNumber] = BankState.DigitalCertificate()
        val activity = Robolectric.buildActivity(DigitalCertificateActivity::class.java).setup().get()
        activity.tapAdd()
        waitFor { MessageBox.lastOpenDialog?.isShowing == true }
        val question = MessageBox.lastOpenDialog!!
        // Confirming closes the question while the revoke is still blocked; only then is the latch
        // released.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !question.isShowing }
        shown.countDown()
        waitFor { activity.page() is AddDigitalCertificateFragment }
        // After the revoke the add page opens and a success toast is shown, and the server's map
        // is left empty.
        assertEquals(activity.getString(R.string.digital_certificate_delete_success_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(BankServer.state.digitalCertificates.isEmpty())
    }

    @Test
    fun aNoteToGuaranteeIsFoundByItsIdAndIssuer() {
        // The note is added so the second, full-length id finds it.
        BankServer.state.promissoryNotes.add(note("1403000000000003", 7_000_000))
        val activity = promissory(PromissoryInquiryPurpose.Guarantee)
        waitFor { activity.findViewById<View?>(R.id.promissory_idvalue) != null }
        val id = activity.findViewById<EditText>(R.id.promissory_idvalue)
        activity.findViewById<EditText>(R.id.issuer_national_idvalue).setText(user.nationalCode)
        // The 8-digit id is refused at once with promissory_inquiry_id_error, without waiting on
        // the server.
        id.setText("14030000")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        assertEquals(activity.getString(R.string.promissory_inquiry_id_error),
            MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        MessageBox.lastOpenDialog!!.dismiss()

        // The full 16-digit id of the added note finds it, and the ok button shows once the answer
        // arrives.
        id.setText("1403000000000003")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.ok_button)?.visibility == View.VISIBLE }
        val row = { rowId: Int -> activity.findViewById<ResponsiveTextRowComponent>(rowId).dataBinding.textViewValue.text.toString() }
        assertEquals("1403000000000003", row(R.id.layout_unique_number))
        assertEquals("7,000,000", row(R.id.layout_amount))
    }

    /** A key pair and its certificate kept on the device, the bank knowing that certificate. */
    private fun keepCertificate() {
        // Creates a key pair whose certificate carries the user's national code, with only the
        // names and national code given.
        DigitalCertificateManager.createCertificateKeyPair(DigitalCertificateUserCustomerInfo(null, null, "A", "B", user.nationalCode, null, null))
        // The PKCS12 file the manager wrote in filesDir is loaded to take the certificate stored
        // under pr_key.
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            File(ApplicationProvider.getApplicationContext<Context>().filesDir, "digital_certificate.p12").inputStream().use { load(it, CharArray(0)) } }
        val certificate = keyStore.getCertificate("pr_key") as X509Certificate
        // The same certificate is saved as the device's own, and its serial is recorded at the
        // server, so both sides agree on it.
        DigitalCertificateManager.saveCertificate(certificate)
        BankServer.state.digitalCertificates[user.customerNumber] = BankState.DigitalCertificate().apply { serial = certificate.serialNumber.toLong() }
    }

    /**
     * Reads the message text of the last MessageBox dialog; it fails if none is open.
     */
    private fun Activity.message() = MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** My promissory notes' screen as the cheque menu's openPromissoryActivity opens it for this purpose. */
    private fun promissory(purpose: PromissoryInquiryPurpose) = Robolectric.buildActivity(RegisterPromissoryActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), RegisterPromissoryActivity::class.java)
            .putExtra("promissoryDestination", purpose.code)).setup().get()

    @Test
    fun aNoteIsIssuedFromTheListThroughItsAmountPartiesPreviewAndPayment() {
        // keepCertificate runs after the screen is built; the empty view confirms the list loaded
        // with no notes.
        val activity = promissory(PromissoryInquiryPurpose.List)
        keepCertificate()
        waitFor { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        activity.binding.imageAddPromissory.performClick()
        waitFor { activity.findViewById<View?>(R.id.promissory_amount) != null }

        // The first of the user's deposits that has a sheba is used for the note and again for its
        // payment.
        val deposit = BankServer.state.depositsOf(user.customerNumber).first { it.sheba != null }
        val amount = activity.findViewById<AmountLayout>(R.id.promissory_amount).editTextAmount
        // One below promissoryMinimumAmount is refused, and the message shows the minimum
        // formatted as currency.
        amount.setText((AndroidAppConfig.promissoryMinimumAmount - 1).toString())
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, deposit.number)
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        assertEquals(activity.getString(R.string.promissory_amount_min_error, Utils.getCurrencyValue(AndroidAppConfig.promissoryMinimumAmount.toString())),
            activity.message())
        MessageBox.lastOpenDialog!!.dismiss()
        // 20,000,000 passes the minimum and moves on to the parties step.
        amount.setText("20000000")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()

        waitFor { activity.findViewById<View?>(R.id.issuer_address) != null }
        // The issuer's address typed here comes back on the preview.
        activity.findViewById<EditText>(R.id.issuer_address).setText("Tehran, Azadi street 4")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()

        waitFor { activity.findViewById<View?>(R.id.save_check_box) != null }
        // The preview shows the amount formatted, the user's full name and the address typed.
        assertEquals(listOf(Utils.getCurrencyValue("20000000"), user.fullName, "Tehran, Azadi street 4"),
            listOf(R.id.layout_amount, R.id.layout_full_name_sender, R.id.layout_address_sender).map {
                activity.findViewById<ResponsiveTextRowComponent>(it).dataBinding.textViewValue.text.toString() })
        // Ticking save before continuing moves on to the payment step.
        activity.findViewById<CheckBox>(R.id.save_check_box).isChecked = true
        activity.findViewById<Button>(R.id.buttonContinue).performClick()

        waitFor { activity.findViewById<View?>(R.id.layout_amount_payable) != null }
        // The deposit object is the one BankServer holds, so its balance can be read again after
        // payment.
        val balance = deposit.balance
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, deposit.number)
        activity.findViewById<EditText>(R.id.description_text).setText("Rent of May")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()

        waitFor { activity.findViewById<View?>(R.id.status_text_view) != null }
        assertEquals(activity.getString(R.string.promissory_issue_success), activity.findViewById<TextView>(R.id.status_text_view).text.toString())
        val note = BankServer.state.promissoryNotesOf(user.customerNumber).single()
        assertEquals(20_000_000L, note.amount)
        // The fee is 20,000,000 / 2000 = 10,000 plus 50,000, so the balance drops by 60,000; the
        // note's amount itself is not taken.
        assertEquals(balance - 20_000_000L / 2000 - 50_000, deposit.balance)

        // Saved, the note's PDF goes to the device's PDF viewer through the app's file provider, not as a raw file address.
        val viewer = ComponentName("pdf.viewer", "pdf.viewer.ViewActivity")
        // Registering a viewer for application/pdf gives the save button's ACTION_VIEW intent an
        // activity to resolve to.
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        activity.findViewById<Button>(R.id.button_save).performClick()
        val view = shadowOf(activity).nextStartedActivity
        // The data is a content URI, and reading it back gives the same bytes as pdfDigest decoded
        // from MIME Base64.
        assertEquals("content", view.data!!.scheme)
        assertArrayEquals(Base64.getMimeDecoder().decode(activity.pdfDigest), activity.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    /** A guarantee from the inquiry of the note to its signed preview, the bank knowing the certificate of this serial (null: of the key's own). */
    private fun signGuarantee(note: BankState.PromissoryNote, issuedSerial: Long?): RegisterPromissoryActivity {
        // The serial override comes after keepCertificate, so the server's record can differ from
        // the certificate of the device's key.
        BankServer.state.promissoryNotes.add(note)
        keepCertificate()
        val activity = promissory(PromissoryInquiryPurpose.Guarantee)
        issuedSerial?.let { BankServer.state.digitalCertificates[user.customerNumber]!!.serial = it }

        waitFor { activity.findViewById<View?>(R.id.promissory_idvalue) != null }
        activity.findViewById<EditText>(R.id.issuer_national_idvalue).setText(user.nationalCode)
        activity.findViewById<EditText>(R.id.promissory_idvalue).setText(note.promissoryId)
        // The note is looked up by the user's national code and its id; the ok button shows once
        // it is found.
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        waitFor { activity.findViewById<View?>(R.id.ok_button)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.ok_button).performClick()
        waitFor { activity.findViewById<View?>(R.id.guarantee_payment_place) != null }

        // The first deposit with a sheba pays for the guarantee.
        val deposit = BankServer.state.depositsOf(user.customerNumber).first { it.sheba != null }
        TransferReportsTest.pickDeposit(activity, R.id.select_deposit, deposit.number)
        // Tehr is too short for the address and is refused with
        // promissory_address_min_length_error before the full address is typed.
        activity.findViewById<EditText>(R.id.address_value).setText("Tehr")
        activity.findViewById<EditText>(R.id.guarantee_payment_place).setText("Tehran, branch 12")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        assertEquals(activity.getString(R.string.promissory_address_min_length_error),
            MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        MessageBox.lastOpenDialog!!.dismiss()
        activity.findViewById<EditText>(R.id.address_value).setText("Tehran, Azadi street 4")
        activity.findViewById<Button>(R.id.buttonContinue).performClick()

        // Ticking save and continuing submits the guarantee; callers wait for its outcome
        // themselves.
        waitFor { activity.findViewById<View?>(R.id.save_check_box) != null }
        activity.findViewById<CheckBox>(R.id.save_check_box).isChecked = true
        activity.findViewById<Button>(R.id.buttonContinue).performClick()
        return activity
    }

    @Test
    fun aGuarantorSignsTheGuaranteeWithTheKeyOfTheirCertificate() {
        val note = note("1403000000000004", 9_000_000)
        // null keeps the serial keepCertificate recorded, so the signature is accepted and the
        // user's national code becomes the only guarantor.
        val activity = signGuarantee(note, null)
        waitFor { activity.findViewById<View?>(R.id.status_text_view) != null }
        assertEquals(activity.getString(R.string.promissory_guarantee_success),
            activity.findViewById<TextView>(R.id.status_text_view).text.toString())
        assertEquals(listOf(user.nationalCode), note.guarantors)
    }

    @Test
    fun aSignatureByAKeyWhoseCertificateTheBankDidNotIssueIsRefused() {
        val note = note("1403000000000005", 9_000_000)
        // Serial 1 is not the kept certificate's, so the server refuses with a message that
        // mentions signature and adds no guarantor.
        signGuarantee(note, 1L)
        waitFor { MessageBox.lastOpenDialog?.isShowing == true && MessageBox.lastOpenDialog!!.findViewById<TextView>(android.R.id.message)!!.text.contains("signature") }
        assertTrue(note.guarantors.isEmpty())
    }
}
