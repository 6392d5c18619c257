/*
 * Composes the registration routes one at a time in a plain ComponentActivity, each built by hand
 * from a view model and interactors over a NeoRegisterRepositoryImpl that talks to BankServer on a
 * fresh port. A route's completion callback stores the NeobankNavigationModel it produces. The
 * test then builds the next view model with that model under "neobankNavigationKey" in a
 * SavedStateHandle (handed) and switches the route shown. Some steps skip the UI:
 * registerUpToVideo calls the repository directly, and uploadVideo drives NeobankVideoViewModel
 * without composing anything. Assertions check both the view models' state and BankServer.state.
 */
package mobile.banking.presentation.account.register

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mob.banking.android.R
import mobile.banking.data.account.register.api.abstraction.NeoRegisterWebService
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.data.account.register.repository.implementation.NeoRegisterRepositoryImpl
import mobile.banking.domain.account.register.interactors.birthdate.NeoRegisterBirthDateInquiryInteractor
import mobile.banking.domain.account.register.interactors.createuserwithoutcustomer.NeoRegisterCreateUserWithoutCustomerInteractor
import mobile.banking.domain.account.register.interactors.inquirystate.NeoRegisterInquiryStateInteractor
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.account.register.interactors.uploadvideo.NeoRegisterUploadVideoInteractor
import mobile.banking.domain.account.register.interactors.uploadvideo.state.NeoRegisterUploadVideoViewState
import mobile.banking.domain.account.register.interactors.videocompare.NeoRegisterVideoCompareInteractor
import mobile.banking.domain.account.register.interactors.nationalcardserial.NeoRegisterNationalCardSerialInteractor
import mobile.banking.domain.account.register.interactors.otp.NeoRegisterResendOTPInteractor
import mobile.banking.domain.account.register.interactors.otp.NeoRegisterVerifyOTPInteractor
import mobile.banking.domain.account.register.interactors.shahkar.NeoRegisterShahkarMobileInquiryInteractor
import mobile.banking.presentation.ComposeStandIn.waitUntilShown
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.authentication.ShahkarAuthenticationRoute
import mobile.banking.presentation.account.register.ui.authentication.ShahkarAuthenticationViewModel
import mobile.banking.presentation.account.register.ui.birthdate.NeoBankBirthdateViewModel
import mobile.banking.presentation.account.register.ui.birthdate.NeoBankBirthdayRoute
import mobile.banking.presentation.account.register.ui.intro.NeoBankLevelsAndConditionsRoute
import mobile.banking.presentation.account.register.ui.intro.NeoBankLevelsAndConditionsViewModel
import mobile.banking.presentation.account.register.ui.nationalcardserial.NeoBankNationalCardSerialRoute
import mobile.banking.presentation.account.register.ui.nationalcardserial.NeoBankNationalCardSerialViewModel
import mobile.banking.presentation.account.register.ui.verifyotp.ShahkarVerifyOtpRoute
import mobile.banking.presentation.account.register.ui.verifyotp.ShakarVerifyOtpViewModel
import mobile.banking.presentation.account.register.ui.videoauthentication.NeobankVideoViewModel
import mobile.banking.presentation.account.register.ui.waiting.WaitingAuthenticationRoute
import mobile.banking.presentation.account.register.ui.waiting.WaitingAuthenticationViewModel
import mobile.module.compose.theme.MobileBankTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.BankServer

/**
 * The new customer's registration screens in the order NeobankNavigation joins them, against the bank stand-in;
 * each step's model goes to the next one's SavedStateHandle as the navigation's bundle does.
 */
@RunWith(RobolectricTestRunner::class)
class NeoBankRegistrationTest {

    /**
     * The host activity is a bare ComponentActivity with no injection, so every view model,
     * interactor and repository is constructed in this class.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Rebuilt in each setUp, so it always points at that test's server port.
     */
    private lateinit var repository: NeoRegisterRepositoryImpl
    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Port 0 lets the server take a free port, which start returns.
        val port = BankServer.start(0)
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/MobileBankingServer/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Repository calls run on Dispatchers.IO; the tests wait for their results by polling.
        repository = NeoRegisterRepositoryImpl(application, retrofit.create(NeoRegisterWebService::class.java), Dispatchers.IO)
    }

    @After
    fun tearDown() {
        BankServer.stop()
    }

    private fun text(id: Int) = application.getString(id)

    /**
     * The view models read their incoming model from this key, as they would from the navigation
     * bundle.
     */
    private fun handed(model: NeobankNavigationModel) = SavedStateHandle(mapOf("neobankNavigationKey" to model))

    /**
     * The Shahkar step is the first with input, so its view model takes no incoming model.
     */
    private fun shahkar() = ShahkarAuthenticationViewModel(application, NeoRegisterShahkarMobileInquiryInteractor(application, repository))

    private fun otp(model: NeobankNavigationModel) = ShakarVerifyOtpViewModel(
        application, handed(model), NeoRegisterVerifyOTPInteractor(application, repository), NeoRegisterResendOTPInteractor(application, repository)
    )

    /**
     * The last six characters of the latest SMS to the mobile are the code; !! fails the test if
     * no SMS was sent.
     */
    private fun smsCode(mobile: String) = BankServer.state.sentSms[mobile]!!.takeLast(6)

    /**
     * Levels and conditions, then national code and mobile (Shahkar), the code by SMS, the date of birth and the
     * national card serial: the model that reaches the video step holds them all.
     */
    @Test
    fun introToNationalCardSerial() {
        // step is Compose state, so assigning it recomposes the when below and shows the next
        // route. model is a plain var that the callbacks set and the waits poll.
        var step by mutableStateOf(0)
        var model: NeobankNavigationModel? = null
        val shahkarModel = shahkar()
        // Each of these is assigned only once the previous step's model exists, and always before
        // step selects the branch that reads it.
        lateinit var otpModel: ShakarVerifyOtpViewModel
        lateinit var birthdayModel: NeoBankBirthdateViewModel
        lateinit var serialModel: NeoBankNationalCardSerialViewModel
        compose.setContent {
            MobileBankTheme {
                when (step) {
                    // This route's callback carries no model; it only moves on to step 1.
                    0 -> NeoBankLevelsAndConditionsRoute(NeoBankLevelsAndConditionsViewModel(application)) { step = 1 }
                    1 -> ShahkarAuthenticationRoute(shahkarModel) { model = it }
                    // onNavigateToLogin sets step to -1, which matches no branch and leaves an
                    // empty screen; this test expects onAction instead.
                    2 -> ShahkarVerifyOtpRoute(otpModel, onAction = { m, _ -> model = m }, onNavigateToLogin = { step = -1 })
                    3 -> NeoBankBirthdayRoute(birthdayModel) { model = it }
                    4 -> NeoBankNationalCardSerialRoute(serialModel) { model = it }
                }
            }
        }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.register_customer_start)))
        compose.onNodeWithText(text(R.string.register_customer_start)).performClick()
        // waitUntilShown polls until the callback has changed step.
        compose.waitUntilShown { step == 1 }

        compose.onNodeWithTag("nationalCode").performTextInput("0012345680")
        compose.onNodeWithTag("phoneNumber").performTextInput("09120000009")
        compose.onNodeWithText(text(R.string.login_send_code)).performClick()
        compose.waitUntilShown { model != null }
        assertEquals("09120000009", model!!.mobile)
        assertEquals("0012345680", model!!.nationalCode)
        // The expiry of 120 comes back from the server's Shahkar response into the model.
        assertEquals(120L, model!!.otpExpireTime)

        // model is set back to null after being handed on, so the next wait sees the new step's
        // model and not the old one.
        otpModel = otp(model!!).also { model = null }
        step = 2
        compose.onNodeWithTag("otp").performTextInput(smsCode("09120000009"))
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()
        compose.waitUntilShown { model != null }
        // After the code, the state is SHAHKAR_CONFIRMED and the national code does not belong to
        // an existing customer.
        assertEquals(NeoRegisterAuthenticationState.SHAHKAR_CONFIRMED, model!!.state)
        assertEquals(false, model!!.customerExist)

        birthdayModel = NeoBankBirthdateViewModel(application, handed(model!!), NeoRegisterBirthDateInquiryInteractor(application, repository))
        model = null
        step = 3
        compose.onNodeWithTag("year").performTextReplacement("1370")
        compose.onNodeWithTag("month").performTextReplacement("5")
        compose.onNodeWithTag("day").performTextReplacement("16")
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()
        compose.waitUntilShown { model != null }
        // The three fields are joined with zero padding: 1370, 5 and 16 become "1370/05/16".
        assertEquals("1370/05/16", model!!.birthDate)

        serialModel = NeoBankNationalCardSerialViewModel(application, handed(model!!), NeoRegisterNationalCardSerialInteractor(application, repository))
        model = null
        step = 4
        compose.onNodeWithTag("cardSerial").performTextInput("1a23456789")
        compose.onNodeWithText(text(R.string.login_confirm)).performClick()
        compose.waitUntilShown { model != null }
        // The last model still carries the earlier steps' fields, and the server's only
        // registration is at IMAGE_UPLOADED.
        assertEquals("1a23456789", model!!.cardSerial)
        assertEquals("0012345680", model!!.nationalCode)
        assertEquals("1370/05/16", model!!.birthDate)
        assertEquals("IMAGE_UPLOADED", BankServer.state.registrations.values.single().state)
    }
    /**
     * A mobile number not registered for the national code, and then a wrong code, are refused: the bank's message
     * is shown and the registration stays on its step.
     */
    @Test
    fun refusalsShowTheBanksMessage() {
        var model: NeobankNavigationModel? = null
        val shahkarModel = shahkar()
        // Only the Shahkar route is composed; its callback would set model if the step went
        // through.
        compose.setContent { MobileBankTheme { ShahkarAuthenticationRoute(shahkarModel) { model = it } } }
        compose.onNodeWithTag("nationalCode").performTextInput("0012345680")
        // This mobile is not registered on the server for the national code above.
        compose.onNodeWithTag("phoneNumber").performTextInput("09129999999")
        compose.onNodeWithText(text(R.string.login_send_code)).performClick()
        // The view model's message is awaited first; the dialog text is then checked on screen.
        compose.waitUntilShown { shahkarModel.responseStateMessage.value != null }
        compose.onNodeWithText("This mobile number is not registered for this national code").assertExists()
        // Still null, so the refusal never called the completion callback.
        assertEquals(null, model)

        // The message is cleared and the phone number is set through the view model, which
        // replaces the typed number instead of appending to it.
        shahkarModel.clearStateMessage()
        shahkarModel.setPhoneNumber(androidx.compose.ui.text.input.TextFieldValue("09120000009"))
        compose.onNodeWithText(text(R.string.login_send_code)).performClick()
        compose.waitUntilShown { model != null }
        val otpModel = otp(model!!)
        // "000000" is used unless it happens to be the code sent, in which case "111111" is used,
        // so the code entered is always wrong.
        otpModel.setOTP(androidx.compose.ui.text.input.TextFieldValue("000000".takeIf { it != smsCode("09120000009") } ?: "111111"))
        // No OTP route is composed; the view model is driven directly and its message is read.
        otpModel.verifyOTP()
        compose.waitUntilShown { otpModel.responseStateMessage.value != null }
        assertEquals("The code is wrong or has expired", otpModel.responseStateMessage.value!!.response!!.message)
        // The refusal left the server registration at WAITING_FOR_SHAHKAR.
        assertEquals("WAITING_FOR_SHAHKAR", BankServer.state.registrations.values.single().state)
    }

    /** The steps before the video, straight through the bank's service. */
    private fun registerUpToVideo(nationalCode: String, mobile: String, birthDate: String, cardSerial: String) = runBlocking {
        // Same order as the screens: Shahkar inquiry, the code from the SMS, birth date, card
        // serial.
        repository.mobileNumberInquiry(mobile, nationalCode)
        repository.verifyOTP(smsCode(mobile))
        repository.birthDateInquiry(birthDate)
        repository.cardSerialInquiry(cardSerial)
    }

    /**
     * bytes sets the file size, filled with index bytes; the first non-null view state after the
     * upload is returned.
     */
    private fun uploadVideo(bytes: Int): NeoRegisterUploadVideoViewState? {
        val video = File.createTempFile("selfie", ".mp4").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        val videoModel = NeobankVideoViewModel(application, NeoRegisterUploadVideoInteractor(application, repository))
        // The file path starts the upload; the wait polls the view state until the result arrives.
        videoModel.fireStateEvent(video.path)
        compose.waitUntilShown { videoModel.getViewState().value != null }
        return videoModel.getViewState().value
    }

    /**
     * With "neobankCompareVideoImmediately" set to true, the tests see the comparison start when
     * the view model is created, with no click.
     */
    private fun waiting(model: NeobankNavigationModel) = WaitingAuthenticationViewModel(
        application, SavedStateHandle(mapOf("neobankNavigationKey" to model, "neobankCompareVideoImmediately" to true)),
        NeoRegisterVideoCompareInteractor(application, repository), NeoRegisterInquiryStateInteractor(application, repository),
        NeoRegisterCreateUserWithoutCustomerInteractor(application, repository)
    )

    /**
     * A customer's video is uploaded and compared at once; the inquiry finds the check done, and the mobile user is
     * made, its password sent by SMS.
     */
    @Test
    fun videoAuthenticationThenMobileUserOfACustomer() {
        // A different national code and mobile from the refused-video test, each having its own
        // registration on the server.
        registerUpToVideo("0012345679", "09120000001", "1365/01/10", "1b98765432")
        // The cast fails the test unless the upload succeeded.
        val uploaded = uploadVideo(4096) as NeoRegisterUploadVideoViewState.UploadVideoSuccess
        assertEquals(NeoRegisterAuthenticationState.VIDEO_UPLOADED, uploaded.neoBankRegisterInquiryResult!!.state)

        // The incoming model is built by hand, with customerExist set to true, in place of one
        // handed over by navigation.
        val waiting = waiting(NeobankNavigationModel(state = NeoRegisterAuthenticationState.VIDEO_UPLOADED, customerExist = true))
        var username: String? = null
        compose.setContent {
            MobileBankTheme { WaitingAuthenticationRoute(waiting, goToVideoAuthenticationScreen = {}, goToCreateUserResult = { username = it }, goToIdentifyInformationScreen = {}) }
        }
        // Comparing leaves the state at WAITING_FOR_VIDEO_CONFIRMATION; the inquiry button then
        // moves it to AUTHENTICATED.
        compose.waitUntilShown { waiting.neobankNavigationModel.value.state == NeoRegisterAuthenticationState.WAITING_FOR_VIDEO_CONFIRMATION }
        compose.onNodeWithText(text(R.string.inquiry)).performClick()
        compose.waitUntilShown { waiting.neobankNavigationModel.value.state == NeoRegisterAuthenticationState.AUTHENTICATED }
        compose.onNodeWithText(text(R.string.register_customer_authenticated_title)).assertExists()

        // Continue makes the user, and goToCreateUserResult receives the username, which is the
        // national code.
        compose.onNodeWithText(text(R.string.cmd_continue)).performClick()
        compose.waitUntilShown { username != null }
        assertEquals("0012345679", username)
        // The mobile's latest SMS is now the password message.
        assertTrue(BankServer.state.sentSms["09120000001"]!!.startsWith("Your mobile bank password"))
    }

    /** A video without a face is refused: the video step fails with the bank's message and asks to record again. */
    @Test
    fun refusedVideoIsRecordedAgain() {
        // The 8-byte file uploaded next is what the server refuses; no route is composed in this
        // test.
        registerUpToVideo("0012345680", "09120000009", "1370/05/16", "1a23456789")
        uploadVideo(8)
        val waiting = waiting(NeobankNavigationModel(state = NeoRegisterAuthenticationState.VIDEO_UPLOADED, customerExist = false))
        // The refused comparison returns the state to IMAGE_UPLOADED.
        compose.waitUntilShown { waiting.neobankNavigationModel.value.state == NeoRegisterAuthenticationState.IMAGE_UPLOADED }
        assertEquals("Your face was not recognised in the video; record it again", waiting.videoStateErrorMessage.value)
        // The error button becomes "record again", and moving on to the identity screen is not
        // allowed.
        assertEquals(R.string.register_customer_record_video_again, waiting.videoErrorButtonTitle.value)
        assertEquals(false, waiting.isAllowedToNavigateToIdentifyScreen.value)
    }
}
