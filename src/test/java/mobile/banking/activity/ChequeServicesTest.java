package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.request.GetSubmittedChequeListRequest;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Part 13: the cheques submitted to a deposit, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeServicesTest {

    @Before
    public void setUp() throws Exception {
        if (System.getProperty("mobile.banking.server") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + free.getLocalPort());
            }
        }
        BankServer.start(Integer.parseInt(Config.INTERNET_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    /** 13.6: a search by state lists the deposit's submitted cheques of that state; a row opens its detail. */
    @Test
    public void submittedChequesOfAStateAreListedWithTheirDetail() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        SubmittedChequeListMessage search = new SubmittedChequeListMessage();
        search.setDepositNumber("1000123001");
        search.setChequeNumber("");
        search.setChequeStatus("2");
        search.setCount("");
        search.setBankName("");
        search.setAmountFrom("");
        search.setAmountTo("");
        search.setChequeDateFrom("");
        search.setChequeDateTo("");
        search.setSubmitionDateFrom("03/01/01");
        search.setSubmitionDateTo("03/12/29");
        new GetSubmittedChequeListRequest(search).fire();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        Intent started = shadowOf(GeneralActivity.lastActivity).getNextStartedActivity();
        SubmittedChequeListActivity list = Robolectric.buildActivity(SubmittedChequeListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("4410022", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.view_title1_textview)).getText().toString());

        rows.performItemClick(rows, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(SubmittedChequeDetailActivity.class, detail).setup().get());
        assertTrue(shown, shown.contains("City Bank") && shown.contains("Returned") && shown.contains("7,000,000"));
    }
}
