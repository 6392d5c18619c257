package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Part 02 (02.3): a deposit number added from the deposit list's add button (DepositSaveGhavaminActivity)
 * against the bank stand-in: the bank's details of the deposit join the list, another customer's deposit is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositSaveTest {

    @Before
    public void setUp() throws Exception {
        if (System.getProperty("mobile.banking.server") == null)
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + socket.getLocalPort());
            }
        BankServer.start(Integer.parseInt(Config.INTERNET_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private DepositSaveGhavaminActivity save(String number) {
        DepositSaveGhavaminActivity form = Robolectric.buildActivity(DepositSaveGhavaminActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.destDepositNumber1)).setText(number);
        form.findViewById(R.id.saveDestDeposit).performClick();
        return form;
    }

    @Test
    public void savedDepositNumberJoinsTheListWithTheBanksDetails() throws Exception {
        DepositSaveGhavaminActivity form = save("1000123002");
        TransferReportsTest.waitFor(() -> SessionData.getAllDeposits().get("1000123002") != null);
        assertEquals("Savings account", SessionData.getAllDeposits().get("1000123002").getDepositType());
        assertTrue(DepositListActivity2.isDepositsChangedInHandlers);
        assertTrue(form.isFinishing());

        BankServer.state.deposit("1000123001").owner = "9999999";
        save("1000123001");
        Thread.sleep(500);
        assertNull(SessionData.getAllDeposits().get("1000123001"));
    }
}
