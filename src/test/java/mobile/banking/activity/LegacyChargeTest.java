/*
 * Robolectric tests of the two older top-up forms, paid by card or from a deposit. The form helper
 * builds a screen from the given intent, types the mobile number, picks the first amount from the
 * box the amount button opens and clears the last dialog. Each test first triggers a refusal on
 * the form and reads it through message(). It then completes the top-up and checks the deposit
 * balance in BankServer.state, the report screen started and the first stored report from
 * EntityManager.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Card;
import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The older charge forms, opened as their code implies (the card or deposit in the intent),
 * buy a top-up against the bank stand-in and open its receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyChargeTest {

    /**
     * Logs in and clears the last dialog; tearDown stops BankServer and clears the session.
     */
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

    /** Types the number (its operator is taken), picks the first amount offered and gives the form. */
    private static <T extends ChargeActivity> T form(Class<T> kind, Intent intent, String mobile) {
        // setup() takes the screen to resumed with the given intent's extras.
        T form = Robolectric.buildActivity(kind, intent).setup().get();
        ((EditText) form.findViewById(R.id.mobileEditText)).setText(mobile);
        // The amount button opens a box listing the amounts; the list is taken from that box's
        // decor view.
        form.findViewById(R.id.chargeCardTypeButton).performClick();
        ListView amounts = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        amounts.performItemClick(amounts.getAdapter().getView(0, null, amounts), 0, 0);
        // Cleared so that message() later reads the box OK opens, not the amount picker.
        MessageBox.lastOpenDialog = null;
        return form;
    }

    /**
     * Reads the message text of the last box; it throws NullPointerException if no box was opened.
     */
    private static String message() {
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * By card: a PIN2 shorter than four digits is refused on the form; with PIN2 and CVV2 the top-up takes the
     * amount from the card's deposit and the Irancell receipt opens.
     */
    @Test
    public void topUpByCardOpensTheReceipt() throws Exception {
        Card card = new Card();
        card.setCardNumber("5892101000000011");
        card.setName("Salary card");
        card.setExpDate("05/12");
        // The card goes to the form in the "card" extra.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChargeCardActivity.class).putExtra("card", card);
        ChargeCardActivity form = form(ChargeCardActivity.class, intent, "09351234567");
        // The operator button is expected to show the operator the form picked for the typed
        // number.
        assertEquals("Irancell", ((TextView) form.findViewById(R.id.operatorButton)).getText().toString());
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) form.findViewById(R.id.vPasswordEditText)).setText("123");
        // A three-digit PIN2 is refused on the form with transaction_Alert1, before anything
        // reaches the bank.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.transaction_Alert1), message());

        ((EditText) form.findViewById(R.id.vPasswordEditText)).setText("1234");
        form.findViewById(R.id.okButton).performClick();
        // Success shows up as a started receipt screen, which the test waits for.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The card's deposit 1000123001 is expected to read 250,000,000 less 20,000.
        assertEquals(250000000L - 20000, BankServer.state.deposit("1000123001").balance);
        assertEquals(ChargeCardReportActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ICChargeCardReport[] stored = EntityManager.getInstance().getIccCardReportManager()
                .getEntities(ICChargeCardReport.class, null);
        // The first stored report is expected in state "S" with the typed mobile number.
        assertEquals("S", stored[0].getState());
        assertEquals("09351234567", stored[0].getMobileNumber());
    }

    /**
     * From a deposit: with no deposit the form asks for one; with it the top-up leaves the deposit and the
     * deposit charge receipt opens.
     */
    @Test
    public void topUpFromDepositOpensTheReceipt() throws Exception {
        // An intent with no deposit, so OK is expected to stop on transfer_Alert26.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChargeInDepositActivity.class);
        ChargeInDepositActivity empty = form(ChargeInDepositActivity.class, intent, "09121234567");
        empty.findViewById(R.id.okButton).performClick();
        assertEquals(empty.getString(R.string.transfer_Alert26), message());

        Deposit deposit = new Deposit();
        deposit.setNumber("1000123001");
        deposit.setAmount("250000000");
        // new Intent(intent) copies the intent, so the deposit is added only to the second form.
        ChargeInDepositActivity form = form(ChargeInDepositActivity.class, new Intent(intent).putExtra("deposit", deposit), "09121234567");
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The same 250,000,000 less 20,000 balance is expected on deposit 1000123001.
        assertEquals(250000000L - 20000, BankServer.state.deposit("1000123001").balance);
        assertEquals(ChargeDepositReportActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ChargeDepositReport[] stored = EntityManager.getInstance().getChargeDepositReportManager()
                .getEntities(ChargeDepositReport.class, null);
        assertEquals("S", stored[0].getState());
        // The stored report is expected in state "S" with operator type 1 for this number.
        assertEquals(1, stored[0].getOperatorType());
    }
}
