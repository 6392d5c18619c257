/*
 * Tests the credit card report screens. A card with fixed statement lines is added to BankServer's
 * state, and the card list is asked from the server to open the card menu. From the menu the
 * report form filters the card's lines by a date range, and one row of the result opens its
 * detail. creditCard and openCreditCards are static so CreditCardPaymentTest reuses them after its
 * own login.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import mobile.banking.dialog.MessageBox;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.request.CreditCardListRequest;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * A credit card's report, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardReportTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
        BankServer.state.cards.add(creditCard());
    }

    /** A credit card of the test customer with three statement lines (two debts, one payment). */
    static BankState.Card creditCard() {
        // Each call builds a fresh Card, so no test changes the lines another test sees; its owner
        // is the same as the deposits' owner in DepositSaveTest.
        BankState.Card card = new BankState.Card();
        card.number = "6393461000000014";
        card.owner = "1000123";
        card.holderName = "Test Customer";
        // Each row is date, amount and payment. The net debt is 12,500,000 + 4,300,000 − 5,000,000
        // = 11,800,000, the balance CreditCardPaymentTest expects.
        String[][] lines = {{"1403/02/11", "12500000", "0"}, {"1403/03/02", "4300000", "0"}, {"1403/03/20", "0", "5000000"}};
        for (String[] fields : lines) {
            BankState.CreditLine line = new BankState.CreditLine();
            line.date = fields[0];
            line.time = "10:20";
            line.amount = Long.parseLong(fields[1]);
            line.payment = Long.parseLong(fields[2]);
            line.comment = "Purchase";
            card.creditLines.add(line);
        }
        return card;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    /** The bank's credit card list, asked as the settings list asks it, opens the credit card menu. */
    static CreditCardActivity openCreditCards() throws Exception {
        // The started Intent is looked for on this activity, so it is captured before the request
        // is fired.
        Activity front = GeneralActivity.lastActivity;
        // The request's answer arrives later, so the menu's Intent is awaited by polling rather
        // than read at once.
        new CreditCardListRequest().fire();
        TransferReportsTest.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CreditCardActivity.class, shadowOf(front).getNextStartedActivity()).setup().get();
    }

    /**
     * The card picked in the picker and a date range give the card's statement lines of those dates; a row opens
     * its detail.
     */
    @Test
    public void reportListsTheCardsLinesOfTheDates() throws Exception {
        CreditCardActivity menu = openCreditCards();
        menu.findViewById(R.id.layout_report).performClick();
        CreditCardReportActivity form = Robolectric.buildActivity(CreditCardReportActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // Opens the card picker from the card field and takes its first entry.
        CardSettingsTest.pick(form, form.findViewById(R.id.creditCardList), EntityCreditCardSelectActivity.class, 0);

        ((TextView) form.findViewById(R.id.creditCard_list_date_from_field)).setText("1403/03/01");
        ((TextView) form.findViewById(R.id.creditCard_list_date_to_field)).setText("1403/03/30");
        // The OK sends the report request; its result screen is started only after the server
        // answers, hence the wait.
        form.findViewById(R.id.creditCardTransactionOkButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CreditCardReportResultActivity.class.getName(), next.getComponent().getClassName());
        CreditCardReportResultActivity list = Robolectric.buildActivity(CreditCardReportResultActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        // The range covers only the second and third statement lines, so two rows; the first
        // line's date falls outside it.
        assertEquals(2, rows.getAdapter().getCount());

        // Row 1 is the payment line: its detail shows the 5,000,000 payment and that line's date.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(CreditCardReportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get());
        assertTrue(shown, shown.contains("1403/03/20") && shown.contains("5,000,000"));
    }
}
