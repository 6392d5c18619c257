/*
 * Drives the credit card payment flow through Robolectric screens. Each test logs in, adds a card
 * with three statement lines to BankServer's state and opens the card menu through
 * CreditCardReportTest's helpers. It then picks the card, pays part of its debt from a deposit and
 * reads the card's lines back from the server state. tearDown stops the server after each test.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.presentation.ComposeStandIn;
import stub.server.BankServer;

/**
 * Paying a credit card's debt from a deposit, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPaymentTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // Cleared so that the final wait for a dialog sees only one opened by the payment, not one
        // left by the login.
        MessageBox.lastOpenDialog = null;
        // Added before any screen asks for cards, so the card list the test fetches includes it,
        // and it is the last card, which the final assertion reads back.
        BankServer.state.cards.add(CreditCardReportTest.creditCard());
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    /** The menu's pay entry: the picked card's debt is shown, and a payment from a deposit lowers it. */
    @Test
    public void payingLowersTheCardsDebt() throws Exception {
        CreditCardActivity menu = CreditCardReportTest.openCreditCards();
        menu.findViewById(R.id.layout_pay).performClick();
        CreditCardRequestSelectActivity select = Robolectric.buildActivity(CreditCardRequestSelectActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        CardSettingsTest.pick(select, select.findViewById(R.id.pay_source_card_button), EntityCreditCardSelectActivity.class, 0);
        select.findViewById(R.id.pay_ok_button).performClick();
        // The select screen starts the payment form only once the server answers, so the test
        // polls until an Intent is queued.
        TransferReportsTest.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);

        CreditCardRequestActivity pay = Robolectric.buildActivity(CreditCardRequestActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // The debt is the lines' amounts less their payments: 12,500,000 + 4,300,000 − 5,000,000 =
        // 11,800,000.
        assertTrue(((android.widget.TextView) pay.findViewById(R.id.accountBalanceTextView)).getText().toString().contains("11,800,000"));
        TransferReportsTest.pickDeposit(pay, R.id.pay_source_deposit_button, "1000123001");
        ((EditText) pay.findViewById(R.id.transfer_amount_value)).setText("1800000");
        pay.findViewById(R.id.pay_ok_button).performClick();
        // The dialog shown after the payment marks the server's answer, so the lines are read only
        // after it.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        // Paying 1,800,000 off the 11,800,000 debt leaves 10,000,000, summed as amount minus
        // payment over the last card's lines.
        assertEquals(10_000_000, BankServer.state.cards.get(BankServer.state.cards.size() - 1).creditLines.stream().mapToLong(l -> l.amount - l.payment).sum());
    }
}
