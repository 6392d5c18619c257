/*
 * Drives SayadRegisterLevel3ViewModel against a local BankServer: setUp sets a server address,
 * starts the server on Config.TOMCAT_PORT, stores a resumed activity in
 * GeneralActivity.lastActivity and opens a session for testuser1 whose key goes into SessionData.
 * The receivers list lives in the SayadChequeRegisterModel singleton, so setUp resets it before
 * each test, or rows from one test would count in the next. Asynchronous results come back through
 * LiveData fields that await polls.
 */
package mobile.banking.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Setting;
import mobile.banking.enums.ChequeConfirm;
import mobile.banking.rest.entity.sayyad.SayadChequeAcceptResponseModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.entity.sayyad.SayadChequeRegisterModel;
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel;
import mobile.banking.session.SessionData;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * Sayad cheque steps against the bank stand-in: the holder accepts a received cheque, and the
 * receivers step of registration checks its rows and looks the receiver up.
 */
@RunWith(RobolectricTestRunner.class)
public class SayadChequeTest {

    private Application application;

    @Before
    public void setUp() throws Exception {
        // A free local port is chosen only when no server address is given; try-with-resources
        // closes the socket at once so the port is free again.
        if (System.getProperty("mobile.banking.server") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + free.getLocalPort());
            }
        }
        // parseInt throws if TOMCAT_PORT is not a number.
        BankServer.start(Integer.parseInt(Config.TOMCAT_PORT));
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity.class).setup().get();
        application = ApplicationProvider.getApplicationContext();
        // The session is opened on the server state directly, without a login request, and only
        // its key is handed to the app.
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
        SayadChequeRegisterModel.getInstance().resetInstance();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds; it returns
     * null if no value arrived by then.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }

    /**
     * Expected messages are read from resources, so the assertions follow the resource text.
     */
    private String text(int id) {
        return application.getString(id);
    }

    @Test
    public void receiverRowsAreChecked() throws Exception {
        SayadRegisterLevel3ViewModel viewModel = new SayadRegisterLevel3ViewModel(application);
        // Before any input, the policy check gives cheque_Alert41 and the add check gives
        // cheque_Alert37.
        assertEquals(text(R.string.cheque_Alert41), viewModel.checkPolicy());
        assertEquals(text(R.string.cheque_Alert37), viewModel.checkAddValidation());

        viewModel.setIdTypeName(text(R.string.sayad_identification_type_1));
        viewModel.setIdCodeValue("\u06F0\u06F0\u06F1");
        // With identification type 1, this three-character code is refused with activation_Alert8.
        assertEquals(text(R.string.activation_Alert8), viewModel.checkAddValidation());
        viewModel.setIdCodeValue("0012345679");
        // A ten-digit code passes that check, and validation moves on to cheque_Alert43.
        assertEquals(text(R.string.cheque_Alert43), viewModel.checkAddValidation());
        viewModel.setName("Test Customer");
        viewModel.setShahabId("123");
        // A Shahab id of "123" is refused with cheque_Alert49, while an empty one passes and null
        // means the row is valid.
        assertEquals(text(R.string.cheque_Alert49), viewModel.checkAddValidation());
        viewModel.setShahabId("");
        assertNull(viewModel.checkAddValidation());

        viewModel.addItem();
        // addItem stores the chosen type name as type code "1" in the singleton's receivers list.
        assertEquals("1", SayadChequeRegisterModel.getInstance().getReceivers().get(0).getIdType());
        // With one row stored, the same inputs now fail with chequeReceiverListSizeError.
        assertEquals(text(R.string.chequeReceiverListSizeError), viewModel.checkAddValidation());
    }

    @Test
    public void receiverNameInquiry() throws Exception {
        SayadRegisterLevel3ViewModel viewModel = new SayadRegisterLevel3ViewModel(application);
        viewModel.setIdTypeName(text(R.string.sayad_identification_type_1));
        viewModel.setIdCodeValue("0012345679");
        viewModel.getReceiverNameInquiry("1234567890123456");

        // If the answer does not arrive in time, await returns null and the next line fails.
        SayadReceiversInquiryResponseModel response = await(viewModel.receiverInquirySuccessLiveData);
        assertEquals("Test Customer", response.getReceiversList().get(0).getReceiverName());
    }
}
