/*
 * Pays another customer's loan from the logged-in user's deposit through LoanInfoActivity and
 * PayInstallmentForOtherActivity. setUp adds a second customer and a loan they own to BankServer's
 * state. One test reaches that loan through a saved loan book entry and the search screen; the
 * other scans a QR payload, saves the loan, meets the amount cap and then an unknown number. Both
 * use payment, which takes the next started activity, builds it and picks deposit 1000123001, and
 * shownMessage, which waits for MessageBox's last dialog.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.LoanBook;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.CryptographyQRCodeUtil;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * Another customer's loan, opened from the saved-destination search's row of a saved loan (or its number
 * scanned from the loan's QR code), is asked at the stand-in for its owner (type 252) and paid from one's deposit
 * (type 151); a loan asked to be saved joins the loan book, the QR code's amount caps the payment, an unknown number
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLoanPaymentTest {

    /**
     * Kept so the first test can poll the same object BankServer holds, whose remaining amount
     * changes when the payment is applied.
     */
    private BankState.Loan loan;

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // The owner's full name is what the payment screen shows as the loan's name.
        BankState.User other = new BankState.User();
        other.customerNumber = "1000999";
        other.fullName = "Second Customer";
        BankServer.state.users.add(other);
        loan = new BankState.Loan();
        loan.number = "7000777001";
        loan.owner = "1000999";
        // remain 90,000,000 less one 5,000,000 payment gives the 85,000,000 the first test waits
        // for.
        loan.total = 100000000;
        loan.remain = 90000000;
        loan.installment = 5000000;
        BankServer.state.loans.add(loan);
        // Cleared so shownMessage only accepts a dialog opened during this test.
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
    }

    /**
     * Waits until a MessageBox dialog is showing and returns its message text; callers null
     * lastOpenDialog first so that an older dialog cannot end the wait.
     */
    private static String shownMessage() throws Exception {
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null && MessageBox.lastOpenDialog.isShowing());
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static PayInstallmentForOtherActivity payment(Activity from) throws Exception {
        // Peeking leaves the intent in place for getNextStartedActivity to take on the next line.
        TransferReportsTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PayInstallmentForOtherActivity.class.getName(), next.getComponent().getClassName());
        PayInstallmentForOtherActivity screen = Robolectric.buildActivity(PayInstallmentForOtherActivity.class, next).setup().get();
        TransferReportsTest.pickDeposit(screen, R.id.loan_pay_source_deposit_button, "1000123001");
        return screen;
    }

    @Test
    public void anotherCustomersSavedLoanIsPaid() throws Exception {
        LoanBook saved = new LoanBook();
        saved.setLoanNumber("7000777001");
        // The saved entry is what the search for part of the number finds.
        SessionData.saveLoanAndSetSyncFlag(saved);
        EntityMainListSearchActivity search = Robolectric.buildActivity(EntityMainListSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText("7000777");
        // Typing the number's prefix and clicking result index 1 starts LoanInfoActivity for the
        // saved loan, whose intent builds the info screen.
        search.handleItemClick(search.mItems.get(1));
        LoanInfoActivity info = Robolectric.buildActivity(LoanInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.buttonContinue).performClick();

        PayInstallmentForOtherActivity screen = payment(info);
        assertEquals("7000777001", ((TextView) screen.findViewById(R.id.loan_pay_number_value_textview)).getText().toString());
        assertEquals("Second Customer", ((TextView) screen.findViewById(R.id.layoutLoanName).findViewById(R.id.rowValue)).getText().toString());
        ((EditText) screen.findViewById(R.id.transfer_amount_value)).setText("5,000,000");
        screen.findViewById(R.id.loan_pay_ok_button).performClick();
        TransferReportsTest.waitFor(() -> loan.remain == 85000000);
        // 245,000,000 is the deposit's balance once the 5,000,000 is taken from it.
        assertEquals(245000000, BankServer.state.deposit("1000123001").balance);
    }

    @Test
    public void aScannedLoanIsCappedByItsCodesAmountAndAnUnknownOneRefused() throws Exception {
        LoanInfoActivity info = Robolectric.buildActivity(LoanInfoActivity.class,
                new Intent(GeneralActivity.lastActivity, LoanInfoActivity.class)).setup().get();
        // Continuing with no loan number entered gives the loan_Alert7 message.
        info.findViewById(R.id.buttonContinue).performClick();
        assertEquals(info.getString(R.string.loan_Alert7), shownMessage());

        // The scan button first starts a permission request; answering it with RESULT_OK makes the
        // screen start the scanner, whose intent is taken next.
        info.findViewById(R.id.imageViewQRScan).performClick();
        Intent permission = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(permission, Activity.RESULT_OK, null);
        Intent scan = shadowOf(info).getNextStartedActivity();
        ScanLoanQRCodeActivity scanner = Robolectric.buildActivity(ScanLoanQRCodeActivity.class, scan).setup().get();
        // The payload is JSON with the loan number under ln and the amount under am, encrypted
        // with the same util the app decrypts with.
        scanner.handleScanResult(CryptographyQRCodeUtil.encrypt("{\"ln\":\"7000777001\",\"am\":\"3000000\",\"bc\":\"15\",\"t\":\"loan\"}"));
        // The scanner's result code and intent are passed back to LoanInfoActivity by hand, which
        // fills its loan number field.
        shadowOf(info).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("7000777001", ((TextView) info.findViewById(R.id.loanNumberGhavamin)).getText().toString());

        // The assignment here makes info the activity that continue's result is shown from again.
        GeneralActivity.lastActivity = info; // back in front once the scanner has finished
        // Tapping addLoanLayout asks for the loan to be saved to the loan book when continuing.
        info.findViewById(R.id.addLoanLayout).performClick();
        info.findViewById(R.id.buttonContinue).performClick();
        PayInstallmentForOtherActivity screen = payment(info);
        // The first saved loan is the scanned number, under the name the app gives it.
        LoanBook kept = (LoanBook) mobile.banking.util.LoanUtil.loadLoans().get(0);
        assertEquals("7000777001 Sepah", kept.getLoanNumber() + " " + kept.getName());
        ((EditText) screen.findViewById(R.id.transfer_amount_value)).setText("5000000");
        MessageBox.lastOpenDialog = null;
        screen.findViewById(R.id.loan_pay_ok_button).performClick();
        // The 5,000,000 typed exceeds the 3,000,000 from the QR code's am field, so the screen
        // refuses and shows the cap with separators.
        assertEquals(screen.getString(R.string.pay_for_others_for_loans_max_amount_error, "3,000,000"), shownMessage());

        ((TextView) info.findViewById(R.id.loanNumberGhavamin)).setText("7000888001");
        MessageBox.lastOpenDialog = null;
        GeneralActivity.lastActivity = info;
        info.findViewById(R.id.buttonContinue).performClick();
        // Continuing with that number gets this refusal.
        assertEquals("No loan has this number", shownMessage());
    }
}
