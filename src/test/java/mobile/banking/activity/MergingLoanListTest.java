/*
 * Drives a merged-bank loan from its list through its installments to a payment, all under
 * Robolectric against BankServer. The list is started with bank 63 in its intent, and a click on
 * the first row's installments area starts the installments screen. The intent that screen's
 * filter button starts then builds the payment screen. Each screen is polled until its items
 * arrive, and the test ends by reading the deposit and the loan from BankServer's state.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The loan menu's old-loans choice lists a merged bank's loans from the stand-in
 * (type 250); a loan's installments (251) lead to the payment screen for that loan and bank, which pays it (151).
 */
@RunWith(RobolectricTestRunner.class)
public class MergingLoanListTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server and clearing the session keep one test's data and logged-in state
        // from reaching the next.
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void mergedBankLoansLeadToTheirPayment() throws Exception {
        Intent start = new Intent(GeneralActivity.lastActivity, MergingLoanListActivity.class).putExtra("selected_loan_bank", 63);
        MergingLoanListActivity list = Robolectric.buildActivity(MergingLoanListActivity.class, start).setup().get();
        // The list fills asynchronously; waitFor polls until exactly one loan row is present
        // before row 0 is clicked.
        TransferReportsTest.waitFor(() -> list.items.size() == 1);
        // A bare view carrying the installments layout's id is passed as the clicked view, so the
        // click reads as a tap on that area of row 0 rather than on the row itself.
        android.view.View installmentsArea = new android.view.View(list);
        installmentsArea.setId(R.id.loan_cell_installments_layout);
        list.onRecyclerItemClicked(installmentsArea, 0);
        Intent contracts = shadowOf(list).getNextStartedActivity();
        assertEquals(MergingLoanContractActivity.class.getName(), contracts.getComponent().getClassName());

        MergingLoanContractActivity installments = Robolectric.buildActivity(MergingLoanContractActivity.class, contracts).setup().get();
        // All 24 installment rows must load before the filter button is pressed, or the started
        // intent may not be ready.
        TransferReportsTest.waitFor(() -> installments.items.size() == 24);
        installments.binding.filterButton.performClick();
        Intent pay = shadowOf(installments).getNextStartedActivity();
        // The payment intent carries the bank id passed to the list at start and the model of the
        // chosen contract.
        assertEquals(63, pay.getIntExtra("merging_loan_bank_id", 0));
        assertEquals("6300456001", ((MergingLoanModel) pay.getSerializableExtra("MERGING_LOAN")).getContractNumber());

        // the payment moves the deposit's balance and the merged-bank loan's remaining amount
        MergingLoanPayInstallmentActivity payment = Robolectric.buildActivity(MergingLoanPayInstallmentActivity.class, pay).setup().get();
        TransferReportsTest.pickDeposit(payment, R.id.loan_pay_source_deposit_button, "1000123001");
        ((android.widget.EditText) payment.findViewById(R.id.transfer_amount_value)).setText("5000000");
        // The balance is read just before paying so the wait below can compare against the exact
        // 5,000,000 deduction.
        long balance = BankServer.state.deposit("1000123001").balance;
        payment.findViewById(R.id.loan_pay_ok_button).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.deposit("1000123001").balance == balance - 5000000);
        // Only the loan with the paid contract number is checked; the customer's other loans are
        // left as they are.
        for (stub.server.BankState.Loan loan : BankServer.state.loansOf("1000123"))
            if (loan.number.equals("6300456001"))
                assertEquals(70000000, loan.remain);
    }
}
