package mobile.banking.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * A request sent from a screen is first kept as its report: waiting ("W"), with the request's id and
 * type and the screen's note, and it reads back whole from a report store.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionReportTest {

    @Before
    public void setUp() throws Exception {
        if (System.getProperty("mobile.banking.server") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + free.getLocalPort());
            }
        }
        BankServer.start(Integer.parseInt(Config.INTERNET_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    @Test
    public void sentRequestIsKeptAsWaitingReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationCodeVerifyInMBSActivity.class)
                .putExtra("mobileNumber", "09120000001").putExtra("cardNumber", "5892101000000011")
                .putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
        ActivationCodeVerifyInMBSActivity verify = Robolectric.buildActivity(ActivationCodeVerifyInMBSActivity.class, intent).setup().get();
        ((EditText) verify.findViewById(R.id.activationCode)).setText("123456");
        verify.findViewById(R.id.activationCodeOk).performClick();

        ReportManager store = new ReportManager("TransactionReportTest");
        store.persist(verify.transactionReport);
        TransactionReport report = store.getEntities(TempReport.class, null)[0];
        assertEquals("W", report.getState());
        assertEquals("84", report.getType());
        assertEquals(verify.transactionMessage.getTransactionId(), report.getTransactionId());
        assertEquals("5892101000000011#" + AuthenticationPurpose.GetCardOTPThroughMBSMessageBox.ordinal() + "#09120000001",
                report.getNote());
    }
}
