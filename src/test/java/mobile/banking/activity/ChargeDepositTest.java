/*
 * A Robolectric test of buying a PIN charge from a deposit. setUp logs in and clears the last
 * dialog. ChargeDepositActivity2 is opened with the TopServices extras and a source deposit from
 * deposit(). The confirmation's request button has the bank send a code by SMS. confirmWithCode()
 * types a code and presses OK. The bank's balance, the stored ChargeDepositReport entries and the
 * report list are checked after a wrong code and then the right one.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * A PIN charge bought from a deposit against the bank stand-in, from the form
 * as the top services open it, through the SMS code of its confirmation to the stored receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDepositTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private static Deposit deposit() {
        Deposit deposit = new Deposit();
        deposit.setNumber("1000123001");
        // The entity's amount differs from the bank's balance; the assertions read only the bank's
        // balance, which starts at 250000000.
        deposit.setAmount("240000000");
        return deposit;
    }

    private static void confirmWithCode(Activity confirm, String code) {
        ((EditText) confirm.findViewById(R.id.vPasswordEditText)).setText(code);
        confirm.findViewById(R.id.okButton).performClick();
    }

    /**
     * The form sends a PIN charge to its confirmation, whose button has the bank send the code;
     * a wrong code is refused and takes nothing, the right one takes the amount and opens the receipt,
     * which the deposit charge receipts list.
     */
    @Test
    public void pinChargeFromDepositNeedsTheSmsCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChargeDepositActivity2.class)
                .putExtra("operator", 2).putExtra("amount", 50000).putExtra("deposit", deposit())
                .putExtra("showSourceButton", true);
        Activity form = Robolectric.buildActivity(ChargeDepositActivity2.class, intent).setup().get();
        form.findViewById(R.id.okButton).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ChargeDepositConfirmActivity.class.getName(), next.getComponent().getClassName());

        Activity confirm = Robolectric.buildActivity(ChargeDepositConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.cardTransactionRequestPassword).performClick();
        // The code goes to the user's number "09120000001". The button is then disabled while the
        // code is pending, and both are awaited.
        TransferReportsTest.waitFor(() -> BankServer.state.sentSms.get("09120000001") != null);
        TransferReportsTest.waitFor(() -> !confirm.findViewById(R.id.cardTransactionRequestPassword).isEnabled());
        // Removing every non-digit from the SMS text leaves just the code.
        String code = BankServer.state.sentSms.get("09120000001").replaceAll("\\D", "");

        // The wrong code is chosen to always differ from the real one: "111111" if the real code
        // happens to be "000000", otherwise "000000".
        confirmWithCode(confirm, "000000".equals(code) ? "111111" : "000000");
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // The refused code takes nothing from the bank's balance.
        assertEquals(250000000L, BankServer.state.deposit("1000123001").balance);

        confirmWithCode(confirm, code);
        TransferReportsTest.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(250000000L - 50000, BankServer.state.deposit("1000123001").balance);
        assertEquals(ChargeDepositReportActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        ChargeDepositReport[] stored = EntityManager.getInstance()
                .getChargeDepositReportManager().getEntities(ChargeDepositReport.class, null);
        // Both attempts are stored. The failed one ("F") sits at index 1 and the later success
        // ("S") at index 0, with its 16-character PIN and operator 2.
        assertEquals(2, stored.length);
        assertEquals("F", stored[1].getState());
        assertEquals("S", stored[0].getState());
        assertEquals(16, stored[0].getPin().length());
        assertEquals(2, stored[0].getOperatorType());

        Activity list = Robolectric.buildActivity(ChargeDepositReportListActivity.class).setup().get();
        // The report list shows both reports, the failed one included.
        assertEquals(2, ((ListView) list.findViewById(R.id.reportListView)).getAdapter().getCount());
    }
}
