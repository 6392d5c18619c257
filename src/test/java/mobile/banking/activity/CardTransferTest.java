/*
 * Sends the card transfer inquiry and confirmation straight through TransactionManager to
 * BankServer, without the transfer screens, and checks the replies, balances and receipt screens.
 * send either collects the raw reply or hands it to a given handler. With
 * CardTransferConfirmHandler, the handler fills the report and, on success, starts
 * CardTransferReportActivity from the activity set as GeneralActivity.lastActivity, so setUp must
 * place front there first. rows flattens a receipt's title and value views into one string that
 * the tests search.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.CardTransferConfirmMessage;
import mobile.banking.message.CardTransferMessage;
import mobile.banking.message.handler.CardTransferConfirmHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.FarsiUtil;
import stub.server.BankServer;

/**
 * Card transfer and its receipts, against the bank stand-in. The transfer screens wait for
 * ComposeActivity (README), so the transfer is sent here with their messages and the confirmation's
 * handler, which opens the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest {

    /**
     * A bare activity; the receipt the handler starts is read from its shadow.
     */
    private Activity front;

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
        front = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralActivity.lastActivity = front;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * With no handler, a local one stores the reply and send blocks in waitFor until the reply
     * arrives, then returns it. With a handler, send returns null right away and the caller waits
     * on that handler's effect.
     */
    private static String send(mobile.banking.message.TransactionMessage message, Handler handler) throws Exception {
        List<String> answer = new ArrayList<>();
        TransactionManager.send(message, handler != null ? handler : new Handler() {
            @Override
            protected void handleResponse(String response) {
                answer.add(response);
            }
        }, GPRSManager.getInstanceDefault());
        if (handler == null)
            TransferReportsTest.waitFor(() -> !answer.isEmpty());
        return handler == null ? answer.get(0) : null;
    }

    /**
     * Builds a confirmation for the source card with a fixed CVV2 and expiry, so only the PIN
     * differs between the failing and passing sends.
     */
    private static CardTransferConfirmMessage confirm(String pin) {
        CardTransferConfirmMessage message = new CardTransferConfirmMessage();
        message.setCardNumber("5892101000000011");
        message.setPin(pin);
        message.setCvv2("123");
        message.setExpireDate("0512");
        return message;
    }

    /**
     * Card to card: the inquiry names the owner; a wrong PIN gets the bank's error and fails
     * the report; the right one moves the amount between the cards' deposits and opens the receipt.
     */
    @Test
    public void cardToCardTransferMovesTheAmountAndShowsTheReceipt() throws Exception {
        CardTransferMessage inquiry = new CardTransferMessage();
        inquiry.setCardNumber("5892101000000011");
        inquiry.setDestCardNumber("5892101000000029");
        inquiry.setAmount("150000");
        // The reply is newline-separated fields, and the limit of -1 keeps empty trailing fields
        // so the indexes stay fixed. Field 1 must be 0 and field 3 is the owner's name; field 4 is
        // later looked for in the receipt in Persian digits.
        String[] answer = send(inquiry, null).split("\n", -1);
        assertEquals("0", answer[1]);
        assertEquals("Test Customer", answer[3]);

        CardTransferReport report = new CardTransferReport();
        report.setCardNumber("5892-1010-0000-0011");
        report.setDestCardNumber("5892-1010-0000-0029");
        report.setDestCardOwner(answer[3]);
        report.setTransferAmount("150000");
        report.setType("15");
        // A wrong PIN marks the same report F with the bank's note, opens a dialog and leaves the
        // source deposit at 250,000,000.
        send(confirm("9999"), new CardTransferConfirmHandler(report));
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals("F", report.getState());
        assertEquals("Wrong PIN", report.getNote());
        assertEquals(250000000, BankServer.state.deposit("1000123001").balance);

        // The same report object is confirmed again, this time with the right PIN.
        send(confirm("1234"), new CardTransferConfirmHandler(report));
        TransferReportsTest.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        // 250,000,000 minus 150,000 leaves 249,850,000 on the source; 1,200,000,000 plus 150,000
        // gives 1,200,150,000 on the destination.
        assertEquals(250000000 - 150000, BankServer.state.deposit("1000123001").balance);
        assertEquals(1200000000 + 150000, BankServer.state.deposit("1000123002").balance);
        Intent receipt = shadowOf(front).getNextStartedActivity();
        assertEquals(CardTransferReportActivity.class.getName(), receipt.getComponent().getClassName());
        String text = rows(Robolectric.buildActivity(CardTransferReportActivity.class, receipt).setup().get());
        // The flattened rows serve as the failure message, so a miss shows what the receipt held.
        assertTrue(text, text.contains("Successful") && text.contains("۱۵۰,۰۰۰") && text.contains(FarsiUtil.getFarsiNumber(answer[4])));
    }

    /**
     * The stored receipts list, as the report menu opens it: a row per transfer naming the
     * amount and owner; a failed one opens with no sequence/reference rows.
     */
    @Test
    public void storedReceiptsListOpensTheReceipt() throws Exception {
        CardTransferReport report = new CardTransferReport();
        report.setCardNumber("5892-1010-0000-0011");
        report.setDestCardNumber("1000123002");
        report.setDestCardOwner("Test Customer");
        report.setTransferAmount("2500000");
        // Stored as failed with sequence number 777, which the receipt must leave out, as the last
        // assertion checks.
        report.setState("F");
        report.setNote("Wrong PIN");
        report.setSeqNumber("777");
        EntityManager.getInstance().getCardTransferReportManager().persist(report);

        CardTransferReportListActivity list = Robolectric.buildActivity(CardTransferReportListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardTransferReportListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.reportListView);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicks the first row with a view taken from the adapter, as a touch would, which starts
        // the receipt screen.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        String text = rows(Robolectric.buildActivity(CardTransferReportActivity.class, next).setup().get());
        assertTrue(text, text.contains("Destination deposit") && text.contains("۲,۵۰۰,۰۰۰") && text.contains("Wrong PIN"));
        assertTrue(text, !text.contains("۷۷۷"));
    }

    /**
     * Appends each row's title and then its value, each followed by |, and skips any view a row
     * lacks; two full rows give t1|v1|t2|v2|.
     */
    static String rows(Activity receipt) {
        LinearLayout panel = receipt.findViewById(R.id.contentPanel);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++)
            for (TextView view : new TextView[]{panel.getChildAt(i).findViewById(R.id.rowTitle), panel.getChildAt(i).findViewById(R.id.rowValue)})
                if (view != null)
                    text.append(view.getText()).append('|');
        return text.toString();
    }
}
