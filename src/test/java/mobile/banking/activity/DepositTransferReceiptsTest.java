/*
 * Checks that a stored deposit transfer report shows as the single row of the report list, that
 * tapping it opens a receipt showing the destination IBAN and owner, and that the receipt's report
 * button updates the stored report's status. Setup borrows TransferReportsTest's setup, and
 * teardown stops BankServer and clears SessionData so the next test starts from an empty session.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.bouncycastle.util.encoders.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The stored deposit transfer receipts, as the report menu opens them, and a Paya
 * transfer's last state asked from the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositTransferReceiptsTest {

    @Before
    public void setUp() throws Exception {
        // Runs TransferReportsTest's setup on a throwaway instance, so this class starts from the
        // same prepared session and server as that test.
        new TransferReportsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server and clearing the session undoes what setUp started, so session data
        // from this test does not reach the next one.
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void payaReceiptShowsTheIbanAndAsksItsLastState() throws Exception {
        DepositTransferReport report = new DepositTransferReport();
        report.setType("26");
        report.setState("S");
        report.setSrcDeposit("1000123001");
        // The destination is stored encoded: the IBAN digits are read as a BigInteger, its
        // two's-complement bytes are Base64-encoded, and the receipt is expected to decode this
        // and show it with an IR prefix in Persian digits.
        report.setDestDeposit(new String(Base64.encode(new BigInteger("180180000000777788889999").toByteArray())));
        report.setDestDepositOwner("Ali Rezaei");
        report.setTransferAmount("25000000");
        report.setDocNo("6200001");
        // Persisting before the list opens matters: the list reads its rows when it is set up, and
        // the count check below expects exactly this one report.
        EntityManager.getInstance().getDepositTransferReportManager().persist(report);

        DepositTransferReportListActivity list = Robolectric.buildActivity(DepositTransferReportListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DepositTransferReportListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.reportListView);
        assertEquals(1, rows.getAdapter().getCount());
        // performItemClick needs a row view, so row 0 is built through the adapter; the click is
        // expected to start the receipt, which is then built from that very intent.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        DepositTransferReportActivity receipt = Robolectric.buildActivity(DepositTransferReportActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The receipt rows are flattened into one string so the check can look for substrings, and
        // the same string serves as the failure message.
        String text = CardTransferTest.rows(receipt);
        assertTrue(text, text.contains("IR۱۸۰۱۸۰۰۰۰۰۰۰۷۷۷۷۸۸۸۸۹۹۹۹") && text.contains("Ali Rezaei"));

        // The report button asks BankServer for the transfer's last state, and the wait ends once
        // a MessageBox dialog is open, taken as the reply having arrived.
        receipt.findViewById(R.id.reportButton).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // Index 0 is the only report stored, so it is the one the button updated.
        Entity stored = EntityManager.getInstance().getDepositTransferReportManager().getEntities(DepositTransferReport.class, null)[0];
        assertEquals("Sent to the central bank", ((DepositTransferReport) stored).getStatusName());
    }
}
