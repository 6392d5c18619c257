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

import mob.banking.android.R;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The loans tab, started as the loan menu's "new loans" choice starts it, lists the
 * customer's loans from the stand-in (message type 40); a row opens its details, a loan's QR button opens its code, its pay button goes
 * on to its installments.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanListTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void loansAreListedAndOpenTheirInstallments() throws Exception {
        Intent start = new Intent(GeneralActivity.lastActivity, LoanListActivity2.class)
                .putExtra("exit", false).putExtra("refreshLoan", true);
        LoanListActivity2 screen = Robolectric.buildActivity(LoanListActivity2.class, start).setup().get();
        ListView list = screen.findViewById(R.id.mainListView);
        TransferReportsTest.waitFor(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("7000123001", ((TextView) row.findViewById(R.id.loanNumberTextView)).getText().toString());

        // the QR button opens the loan's code with its number and remaining amount
        row.findViewById(R.id.loanQRButton).performClick();
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(GenerateQRCodeForLoansActivity.class.getName(), qr.getComponent().getClassName());
        mobile.banking.model.QRCodeLoanModel code = qr.getParcelableExtra("qrCodeLoanModel");
        assertEquals("7000123001#180000000#loan", code.getLn() + "#" + code.getAm() + "#" + code.getT());

        // a row opens the loan's details
        list.performItemClick(row, 0, 0);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        String shown = TransferReportsTest.rows(detail);
        assertTrue(shown, shown.contains("7000123001") && shown.contains(detail.getString(R.string.loan_RemainAmount)));

        row.findViewById(R.id.loanPayButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("InstallmentListActivity"));
    }
}
