/*
 * Exercises the activation-code flow against BankServer. A request message is sent through
 * TransactionManager, its handler starts the verify screen, and codes typed there are rejected or
 * accepted by the server. setUp logs in and sets a device id before each test, and tearDown stops
 * the server and clears the settings instance, so tests do not share a token or server state.
 * Replies arrive off the main thread, so waitFor polls a condition while idling the main looper,
 * and shownMessage reads the text of the last MessageBox still showing.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Setting;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.message.ActivationCodeRequestInMBSMessage;
import mobile.banking.message.handler.ActivationCodeRequestInMBSHandler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.Util;
import stub.server.BankState;
import stub.server.BankServer;

/**
 * The answer to an activation code request opens the verify screen, which sends the code
 * the bank sent by SMS; a wrong code gets the bank's error, the right one the activation.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    @Before
    public void setUp() throws Exception {
        // Each test runs logged in; tearDown later stops BankServer and clears the Setting
        // instance.
        ComposeStandIn.logIn();
        // The device's id, which a device has and Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9b3d4e5f70");
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // The settings instance is keyed by Util.isGeneralUserLoggedIn(), the same key the first
        // test reads the encrypted token with, so the instance that test fills is the one cleared
        // here.
        Setting.cleanSettingInstance(Util.isGeneralUserLoggedIn());
    }

    /** The activation also gives the device its client token, so the card OTP no longer asks for it. */
    @Test
    public void requestedCodeIsVerifiedOnTheVerifyScreen() throws Exception {
        // Precondition: OTP authentication starts undone, so the later assertTrue shows that the
        // activation set it.
        assertFalse(OTPUtil.isOtpAuthenticationDone());
        // AboutActivity is just a foreground screen; the verify screen that the handler starts is
        // recorded on its shadow.
        AboutActivity front = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TempReport report = new TempReport();
        // The note has the form "card#purpose ordinal", which the verify screen later extends with
        // the mobile number as a third field.
        report.setNote("5892101000000011#" + AuthenticationPurpose.GetCardOTPThroughMBSMessageBox.ordinal());
        TransactionManager.send(new ActivationCodeRequestInMBSMessage(), new ActivationCodeRequestInMBSHandler(report),
                GPRSManager.getInstanceDefault());

        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the intent it polled.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(front).getNextStartedActivity()) != null);
        assertEquals(ActivationCodeVerifyInMBSActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, started[0].getSerializableExtra("authenticationPurpose"));

        ActivationCodeVerifyInMBSActivity verify = Robolectric.buildActivity(ActivationCodeVerifyInMBSActivity.class, started[0]).setup().get();
        assertEquals("The activation code was sent to 0912***0001",
                ((TextView) verify.findViewById(R.id.activationMobileNumber)).getText().toString());
        EditText code = verify.findViewById(R.id.activationCode);

        code.setText("1234");
        verify.findViewById(R.id.activationCodeOk).performClick();
        // Four digits fail the screen's 5-to-10 digit check before anything is sent, so the
        // message is already showing without waitFor.
        assertEquals("The activation code has 5 to 10 digits.", shownMessage());

        code.setText("000000");
        verify.findViewById(R.id.activationCodeOk).performClick();
        // Six zeros pass the length check, so the server answers, and its error shows only after
        // waitFor idles the looper.
        waitFor(() -> "Wrong activation code".equals(shownMessage()));

        // sendActivationCode returns the code the server now expects for that mobile number, so
        // the right code comes from server state rather than from a constant.
        code.setText(BankServer.state.sendActivationCode("09120000001"));
        verify.findViewById(R.id.activationCodeOk).performClick();
        waitFor(() -> "The activation is done.".equals(shownMessage()));
        assertTrue(OTPUtil.isOtpAuthenticationDone());
        // The newest device in the server's list is the one this activation made, and its token
        // must equal the token decrypted from the settings.
        BankState.Device device = BankServer.state.devices.get(BankServer.state.devices.size() - 1);
        assertEquals(device.token, ActivationUtilKotlin.decryptTokenWithUniqueID(
                Setting.getInstance(Util.isGeneralUserLoggedIn()).getEncryptedToken()));
        // Closing the success dialog with its neutral button, then idling the looper, is what
        // finishes the verify screen.
        MessageBox.lastOpenDialog.getButton(MessageBox.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isFinishing());
    }

    /**
     * The request is first kept as its report: waiting ("W"), with the request's id and type and
     * the screen's note, read back whole from a report store.
     */
    @Test
    public void sentRequestIsKeptAsWaitingReport() throws Exception {
        // The intent carries the extras the request's handler would pass, so this test needs no
        // request round trip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationCodeVerifyInMBSActivity.class)
                .putExtra("mobileNumber", "09120000001").putExtra("cardNumber", "5892101000000011")
                .putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
        ActivationCodeVerifyInMBSActivity verify = Robolectric.buildActivity(ActivationCodeVerifyInMBSActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.activationCode)).setText("123456");
        verify.findViewById(R.id.activationCodeOk).performClick();

        ReportManager store = new ReportManager("TransactionReportTest");
        // Persisting into a separately named store and reading the first TempReport back checks
        // that every field survives storage, not only the in-memory object.
        store.persist(verify.transactionReport);
        TransactionReport report = store.getEntities(TempReport.class, null)[0];
        assertEquals("W", report.getState());
        assertEquals("84", report.getType());
        assertEquals(verify.transactionMessage.getTransactionId(), report.getTransactionId());
        // The note is the card number, the purpose ordinal and the mobile number, joined by "#".
        assertEquals("5892101000000011#" + AuthenticationPurpose.GetCardOTPThroughMBSMessageBox.ordinal() + "#09120000001",
                report.getNote());
    }

    /** Started without a purpose, the request and then the code sent on the verify screen are still kept as waiting reports. */
    @Test
    public void requestWithoutPurposeIsKeptAndAnswered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ActivationCodeRequestInMBSActivity request = Robolectric.buildActivity(ActivationCodeRequestInMBSActivity.class).setup().get();
        request.findViewById(R.id.buttonActivation).performClick();
        assertEquals("W", request.transactionReport.getState());
        assertEquals("", request.transactionReport.getNote());

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(request).getNextStartedActivity()) != null);
        assertEquals(ActivationCodeVerifyInMBSActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse(started[0].hasExtra("authenticationPurpose"));

        ActivationCodeVerifyInMBSActivity verify = Robolectric.buildActivity(ActivationCodeVerifyInMBSActivity.class, started[0]).setup().get();
        ((EditText) verify.findViewById(R.id.activationCode)).setText("000000");
        verify.findViewById(R.id.activationCodeOk).performClick();
        assertEquals("W", verify.transactionReport.getState());
        // With no card number or purpose, the first two fields are empty, which gives "##" ahead
        // of the mobile number.
        assertEquals("##09120000001", verify.transactionReport.getNote());
        waitFor(() -> "Wrong activation code".equals(shownMessage()));
    }

    /**
     * Returns null when no dialog has opened or the last one is closed, so a condition comparing
     * with equals stays false until a message shows.
     */
    static String shownMessage() {
        MessageBox box = MessageBox.lastOpenDialog;
        if (box == null || !box.isShowing())
            return null;
        TextView message = box.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Checks once, then up to 200 times sleeps 50 ms, idles the main looper and checks again,
     * about 10 seconds in all. The sleep gives work on other threads time, and the idle runs what
     * that work posted to the main thread; if the condition is still unmet, assertTrue fails the
     * test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
