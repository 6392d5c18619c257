/*
 * Robolectric tests drive the card bill-payment screen, the deposit bill-payment screen and the
 * bill inquiry screen, then check the views, the stored bill reports and BankServer.state. setUp
 * builds a BillPaymentActivity for one card. inquire types the bill and payment ids and presses
 * OK; pay adds PIN, CVV2 and expiry; receipt presses OK on any form, waits for the started
 * BillPaymentReportActivity and builds it. storedReport reads the first bill report the
 * EntityManager keeps. The static billEntityInfos lists and MessageBox.lastOpenDialog carry state
 * between steps, so tests wait on them and clear the dialog before a second check.
 */
package mobile.banking.activity;

import static mobile.banking.activity.TransferReportsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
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

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.Card;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.session.SessionData;
import mobile.banking.util.BillMobileUtil;
import mobile.banking.util.FarsiUtil;
import stub.server.BankServer;

/**
 * Bill payment by card and from a deposit, and the bill receipts,
 * against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    /**
     * The card payment screen under test, built again by setUp for every test from an Intent that
     * carries one card.
     */
    private BillPaymentActivity screen;

    @Before
    public void setUp() throws Exception {
        // Reuses TransferReportsTest's setup rather than its own, so this class relies on what
        // that method prepares, including the BankServer state the tests read.
        new TransferReportsTest().setUp();
        Card card = new Card();
        card.setCardNumber("5892101000000011");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BillPaymentActivity.class);
        // The card goes into the "card" extra before the build, because setup() runs the create
        // and resume steps with this Intent.
        intent.putExtra("card", card);
        screen = Robolectric.buildActivity(BillPaymentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server and clears the session after each test, so the next setUp starts fresh.
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Returns the text of the last MessageBox opened, or null while none has opened, which lets
     * tests poll it until an answer arrives.
     */
    private String shownMessage() {
        MessageBox dialog = MessageBox.lastOpenDialog;
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Types both ids and presses OK. The bank answers later, so callers wait on billEntityInfos or
     * on shownMessage before asserting.
     */
    private void inquire(String billId, String paymentId) throws Exception {
        ((TextView) screen.findViewById(R.id.billIdValue)).setText(billId);
        ((TextView) screen.findViewById(R.id.paymentIdValue)).setText(paymentId);
        screen.findViewById(R.id.okButton).performClick();
    }

    /** Pays the listed bills with the card; gives the receipt screen the answer opens. */
    private BillPaymentReportActivity pay(String pin) throws Exception {
        ((TextView) screen.findViewById(R.id.passwordEditText)).setText(pin);
        ((TextView) screen.findViewById(R.id.cvv2EditText)).setText("123");
        ((TextView) screen.findViewById(R.id.expireDateEditText)).setText("05/12");
        // PIN, CVV2 and expiry are typed first, so the OK press inside receipt sends a complete
        // payment.
        return receipt(screen);
    }

    /**
     * Takes any form activity, so the deposit test can reuse it. peekNextStartedActivity only
     * looks, which leaves the Intent for getNextStartedActivity to take. The class-name check
     * fails the test early if some other screen opened.
     */
    static BillPaymentReportActivity receipt(Activity form) throws Exception {
        form.findViewById(R.id.okButton).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(BillPaymentReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BillPaymentReportActivity.class, next).setup().get();
    }

    /**
     * Reads index 0, so it needs at least one stored report and throws
     * ArrayIndexOutOfBoundsException when none was stored.
     */
    static BillPaymentReport storedReport() {
        return EntityManager.getInstance().getBillPaymentReportManager().getEntities(BillPaymentReport.class, null)[0];
    }

    /**
     * The bank describes the bill typed in, which joins the list with its amount; paying it with
     * the card's PIN takes the amount from the card's deposit and shows the receipt of each bill,
     * which the bill receipts list keeps.
     */
    @Test
    public void billIsCheckedThenPaidFromTheCardsDeposit() throws Exception {
        // The balance is read before paying so the drop can be checked against it: a starting
        // balance B must end as B - 5,300,000.
        long balance = BankServer.state.deposit("1000123001").balance;
        inquire("12345678121", "530040245");
        // The bill joins the static list only when the bank's answer arrives, so the view checks
        // wait for size 1.
        waitFor(() -> BillPaymentActivity.billEntityInfos.size() == 1);
        LinearLayout items = screen.findViewById(R.id.billItems);
        assertEquals("Electricity", ((TextView) items.getChildAt(0).findViewById(R.id.billItemInfo)).getText().toString());
        // The total is shown with thousands separators; the receipt and the list row are matched
        // against the same "5,300,000" form.
        assertEquals("5,300,000", ((TextView) screen.findViewById(R.id.textBillTotalAmount)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPin).getVisibility());

        // The receipt text is kept in one string that also serves as the assertTrue message, so a
        // failure prints what the receipt showed.
        String shown = TransferReportsTest.rows(pay("1234"));
        BillPaymentReport report = storedReport();
        assertEquals("S", report.getState());
        // The report keeps one entry per bill, and with one bill listed, index 0 is the
        // Electricity bill.
        BillPaymentReportInfo bill = report.getBillInfoAsArrayList().get(0);
        assertEquals("1", bill.getResult());
        // The reference number is matched in the Farsi-digit form FarsiUtil gives, since that is
        // how the receipt shows it.
        assertTrue(shown, shown.contains("Electricity") && shown.contains("5,300,000")
                && shown.contains(FarsiUtil.getFarsiNumber(bill.getReferenceNumber())) && shown.contains("Result|Successful"));
        assertEquals(balance - 5_300_000, BankServer.state.deposit("1000123001").balance);

        // Built fresh, the list screen reads the reports the payment stored, so exactly one row is
        // expected.
        BillPaymentReportListActivity list = Robolectric.buildActivity(BillPaymentReportListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.reportListView);
        assertEquals(1, rows.getAdapter().getCount());
        String row = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.reportItemDescription)).getText().toString();
        assertTrue(row, row.contains("5,300,000") && row.contains("Electricity"));
    }

    /**
     * A bill whose check digits are wrong is refused and not listed; a paid bill is refused when
     * asked for again.
     */
    @Test
    public void invalidOrPaidBillIsNotListed() throws Exception {
        // This bill id differs from the valid "12345678121" only in its last digit, so its check
        // digits fail.
        inquire("12345678122", "530040245");
        waitFor(() -> shownMessage() != null);
        assertEquals("The bill id or the payment id is not valid", shownMessage());
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());

        // Cleared so the next wait sees only the second inquiry's dialog, instead of returning at
        // once on the first one.
        MessageBox.lastOpenDialog = null;
        // The bill is marked paid on the server before the inquiry, so the inquiry meets the
        // already-paid case.
        BankServer.state.bill("88000123417", "88040523").paid = true;
        inquire("88000123417", "88040523");
        waitFor(() -> shownMessage() != null);
        assertEquals("This bill is paid", shownMessage());
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());
    }

    /** Back while bills are listed empties the list and stays on the entry form. */
    @Test
    public void backWithBillsListedReturnsToTheEntryForm() throws Exception {
        inquire("12345678121", "530040245");
        waitFor(() -> BillPaymentActivity.billEntityInfos.size() == 1);
        // Both the down and the up events are sent, as a real Back press gives. The press must
        // empty the list without finishing the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());
        assertTrue(!screen.isFinishing());
    }

    /**
     * A wrong PIN fails the whole payment: the receipt keeps the bank's text and nothing is taken;
     * its "pay again" button opens the card payment with the unpaid bill listed.
     */
    @Test
    public void wrongPinFailsThePaymentAndTheReceiptResendsIt() throws Exception {
        // Read before paying, so the final check shows the refused payment took nothing.
        long balance = BankServer.state.deposit("1000123001").balance;
        Card saved = new Card();
        saved.setCardNumber("5892101000000011");
        EntityManager.getInstance().getAccountManager().persist(saved);
        inquire("12345678121", "530040245");
        waitFor(() -> BillPaymentActivity.billEntityInfos.size() == 1);
        // PIN "1111" differs from the "1234" that succeeds in the first test, so the bank refuses
        // this payment.
        BillPaymentReportActivity receipt = pay("1111");
        BillPaymentReport report = storedReport();
        assertEquals("F", report.getState());
        assertEquals("The card PIN or CVV2 or expiry date is wrong", report.getNote());
        assertEquals("700", report.getBillInfoAsArrayList().get(0).getResult());
        assertEquals(balance, BankServer.state.deposit("1000123001").balance);

        // The next started activity is read at once after the click, with no wait.
        receipt.findViewById(R.id.traceButton).performClick();
        Intent again = shadowOf(receipt).getNextStartedActivity();
        assertEquals(BillPaymentActivity.class.getName(), again.getComponent().getClassName());
        Robolectric.buildActivity(BillPaymentActivity.class, again).setup();
        // A listed bill's toString joins its two ids: "12345678121" + "530040245" gives
        // "12345678121530040245". This shows the rebuilt screen listed the unpaid bill again.
        assertEquals("12345678121530040245", BillPaymentActivity.billEntityInfos.get(0).toString());
    }

    /**
     * From a deposit, the bill due on a mobile number is asked for and listed, then paid from
     * that deposit; the receipt is of a deposit-source payment. The user's own number (the login's)
     * does not join the bill screens' number suggestions.
     */
    @Test
    public void mobileBillIsPaidFromADeposit() throws Exception {
        // Removed first, so the final assertFalse can pass only if the payment did not add the
        // number back.
        BillMobileUtil.removeMobile("09120000001");
        Deposit deposit = new Deposit();
        deposit.setNumber("1000123002");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DepositBillPaymentActivity.class);
        intent.putExtra("deposit", deposit);
        // These are the extras the deposit form reads: the deposit, "BILL_TYPE" and the mobile
        // number whose bill it asks for.
        intent.putExtra("BILL_TYPE", 3);
        intent.putExtra("mobileNumber", "09120000001");
        DepositBillPaymentActivity form = Robolectric.buildActivity(DepositBillPaymentActivity.class, intent).setup().get();
        // No ids are typed; OK asks the bank for the bill due on the mobile number given in the
        // extras.
        form.findViewById(R.id.okButton).performClick();
        waitFor(() -> DepositBillPaymentActivity.billEntityInfos.size() == 1);
        assertEquals("09120000001", DepositBillPaymentActivity.billEntityInfos.get(0).getMobileNumber());

        // Read after the inquiry and before paying, so the difference holds only the payment's
        // 1,250,000.
        long balance = BankServer.state.deposit("1000123002").balance;
        // The shared receipt helper presses OK on the deposit form a second time, which now pays
        // the listed bill.
        String shown = TransferReportsTest.rows(receipt(form));
        assertTrue(shown, shown.contains("Mobile") && shown.contains("1,250,000"));
        assertEquals("48", storedReport().getType());
        assertEquals(balance - 1_250_000, BankServer.state.deposit("1000123002").balance);
        // The server now marks the bill found for the mobile number as paid, looked up by its bill
        // and payment ids.
        assertTrue(BankServer.state.bill("77483219051", "125040201").paid);
        // Reloaded from shared preferences, so the check reads the stored suggestions and not only
        // what is in memory.
        BillMobileUtil.loadMobileFromSharedPreferences();
        assertFalse(BillMobileUtil.getMobileSuggestionList().contains("09120000001"));
    }

    /**
     * The bill inquiry (SettingListActivity's) shows the bill the bank describes, without
     * listing it for payment.
     */
    @Test
    public void inquiryShowsTheBill() throws Exception {
        // Started on its own with a plain Intent.
        InquiryBillActivity inquiry = Robolectric.buildActivity(InquiryBillActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), InquiryBillActivity.class)).setup().get();
        ((TextView) inquiry.findViewById(R.id.billIdValue)).setText("88000123417");
        ((TextView) inquiry.findViewById(R.id.paymentIdValue)).setText("88040523");
        inquiry.findViewById(R.id.okButton).performClick();
        // The bill appears as a child view of billItem once the answer arrives, hence the wait for
        // child count 1.
        LinearLayout shown = inquiry.findViewById(R.id.billItem);
        waitFor(() -> shown.getChildCount() == 1);
        assertEquals("Water", ((TextView) shown.findViewById(R.id.billItemInfo)).getText().toString());
        assertEquals("880,000", ((TextView) shown.findViewById(R.id.billItemAmount)).getText().toString());
        // The static payment list stays empty, because the inquiry shows the bill without adding
        // it for payment.
        assertEquals(0, BillPaymentActivity.billEntityInfos.size());
    }
}
