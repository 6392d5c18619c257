package mobile.banking.activity;

import static mobile.banking.activity.TransferReportsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.Card;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Part 08: bill payment by card (08.1) against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    private BillPaymentActivity screen;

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
        Card card = new Card();
        card.setCardNumber("5892101000000011");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BillPaymentActivity.class);
        intent.putExtra("card", card);
        screen = Robolectric.buildActivity(BillPaymentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private String shownMessage() {
        MessageBox dialog = MessageBox.lastOpenDialog;
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void inquire(String billId, String paymentId) throws Exception {
        ((TextView) screen.findViewById(R.id.billIdValue)).setText(billId);
        ((TextView) screen.findViewById(R.id.paymentIdValue)).setText(paymentId);
        screen.findViewById(R.id.okButton).performClick();
    }

    private BillPaymentReport pay(String pin) throws Exception {
        ((TextView) screen.findViewById(R.id.passwordEditText)).setText(pin);
        ((TextView) screen.findViewById(R.id.cvv2EditText)).setText("123");
        ((TextView) screen.findViewById(R.id.expireDateEditText)).setText("05/12");
        screen.findViewById(R.id.okButton).performClick();
        waitFor(() -> shownMessage() != null);
        BillPaymentReport[] reports = EntityManager.getInstance().getBillPaymentReportManager()
                .getEntities(BillPaymentReport.class, null);
        return reports[0];
    }

    /**
     * 08.1: the bank describes the bill typed in, which joins the list with its amount; paying it with
     * the card's PIN takes the amount from the card's deposit and keeps a receipt of each bill.
     */
    @Test
    public void billIsCheckedThenPaidFromTheCardsDeposit() throws Exception {
        long balance = BankServer.state.deposit("1000123001").balance;
        inquire("12345678121", "530040245");
        waitFor(() -> BillPaymentActivity.billEntityInfos.size() == 1);
        LinearLayout items = screen.findViewById(R.id.billItems);
        assertEquals("Electricity", ((TextView) items.getChildAt(0).findViewById(R.id.billItemInfo)).getText().toString());
        assertEquals("5,300,000", ((TextView) screen.findViewById(R.id.textBillTotalAmount)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPin).getVisibility());

        BillPaymentReport report = pay("1234");
        assertEquals("S", report.getState());
        BillPaymentReportInfo bill = report.getBillInfoAsArrayList().get(0);
        assertEquals("1", bill.getResult());
        assertTrue(shownMessage(), shownMessage().contains(bill.getReferenceNumber()));
        assertEquals(balance - 5_300_000, BankServer.state.deposit("1000123001").balance);
    }

    /**
     * A bill whose check digits are wrong is refused and not listed; a paid bill is refused when
     * asked for again.
     */
    @Test
    public void invalidOrPaidBillIsNotListed() throws Exception {
        inquire("12345678122", "530040245");
        waitFor(() -> shownMessage() != null);
        assertEquals("The bill id or the payment id is not valid", shownMessage());
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());

        MessageBox.lastOpenDialog = null;
        BankServer.state.bill("88000123417", "88040523").paid = true;
        inquire("88000123417", "88040523");
        waitFor(() -> shownMessage() != null);
        assertEquals("This bill is paid", shownMessage());
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());
    }

    /**
     * A wrong PIN fails the whole payment: the receipt keeps the bank's text and nothing is taken.
     */
    @Test
    public void wrongPinFailsThePayment() throws Exception {
        long balance = BankServer.state.deposit("1000123001").balance;
        inquire("12345678121", "530040245");
        waitFor(() -> BillPaymentActivity.billEntityInfos.size() == 1);
        BillPaymentReport report = pay("1111");
        assertEquals("F", report.getState());
        assertEquals("The card PIN or CVV2 or expiry date is wrong", report.getNote());
        assertEquals("700", report.getBillInfoAsArrayList().get(0).getResult());
        assertEquals(balance, BankServer.state.deposit("1000123001").balance);
    }
}
