/*
 * Robolectric tests that drive the loan screens and loan messages against the in-process
 * BankServer, checking both what each screen shows and how server-side balances and loan
 * remainders move. Each test logs in first and, once done, stops the server and clears
 * SessionData, so no test sees another's payments. The helpers send, inquire and pay turn the
 * asynchronous TransactionManager call into a blocking one. The helpers text and collect flatten a
 * screen's content panel into searchable text. The helper listed blocks until a
 * LoanContractViewModel has published a result. Waiting, deposit picking and row reading are
 * borrowed from TransferReportsTest.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mob.banking.android.R;
import mobile.banking.message.LoanInstantSettlementInquiryMessage;
import mobile.banking.message.LoanInstantSettlementInquiryResponseMessage;
import mobile.banking.message.PayInstallmentMergingMessage;
import mobile.banking.message.PayInstallmentResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PayInstallmentHandler;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.model.MergingBanksModel;
import mobile.banking.entity.LoanBook;
import mobile.banking.model.MergingLoanContractModel;
import mobile.banking.util.LoanUtil;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.request.LoanContractInquiryRequest;
import mobile.banking.request.LoanOpenContractListRequest;
import mobile.banking.viewmodel.LoanContractViewModel;
import org.robolectric.RuntimeEnvironment;
import mobile.banking.session.InstallmentInfo;
import mobile.banking.session.LoanDetail;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A loan's installments and their payment at the stand-in (types 150, 151), a merged bank's loans and installments (250, 251), the installment's
 * details screen, and the merged-bank info screen as the services menu starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    /**
     * Logs in before each test so the messages and screens below run with a session.
     */
    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
    }

    /**
     * Stopping the server and clearing session data makes the next test start from the server's
     * initial loans and balances.
     */
    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Sends a message and blocks until its handler sees the raw response, which the caller then
     * parses into a response message.
     */
    private String send(TransactionMessage message) throws Exception {
        // A one-slot array lets the anonymous Handler write the answer, since a local captured by
        // it must stay effectively final.
        String[] answer = new String[1];
        CountDownLatch answered = new CountDownLatch(1);
        TransactionManager.send(message, new Handler() {
            @Override
            protected void handleResponse(String response) {
                answer[0] = response;
                answered.countDown();
            }
        }, GPRSManager.getInstanceDefault());
        // Fails the test if no answer arrives within 20 seconds, rather than returning null to the
        // caller.
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        return answer[0];
    }

    /**
     * Settlement inquiry for the fixed loan; a failed answer stops the test with the server's note
     * as the assertion message.
     */
    private LoanDetail inquire() throws Exception {
        LoanInstantSettlementInquiryMessage inquiry = new LoanInstantSettlementInquiryMessage();
        inquiry.setLoanNumber("7000123001");
        LoanInstantSettlementInquiryResponseMessage answer = new LoanInstantSettlementInquiryResponseMessage(send(inquiry));
        assertTrue(answer.getNote(), answer.isSuccess());
        return answer.getLoanDetail();
    }

    /**
     * Pays the given amount from deposit 1000123001 toward loan 7000123001 and returns the parsed
     * answer unchecked, so callers can assert failure too.
     */
    private PayInstallmentResponseMessage pay(String amount) throws Exception {
        PayInstallmentMergingMessage payment = new PayInstallmentMergingMessage();
        payment.setDepositNumber("1000123001");
        payment.setLoanNumber("7000123001");
        payment.setAmount(amount);
        return new PayInstallmentResponseMessage(send(payment));
    }

    @Test
    public void installmentsArePaidFromADeposit() throws Exception {
        // 500,000,000 in installments of 15,000,000, 320,000,000 paid: 21 paid, the 22nd partly
        LoanDetail detail = inquire();
        // Index 20 is the 21st installment (21 × 15,000,000 = 315,000,000, fully paid), and index
        // 21 is the 22nd, with 5,000,000 of the 320,000,000 paid and 10,000,000 left.
        assertEquals(34, detail.getInstallments().size());
        assertEquals("0", detail.getInstallments().get(20).getRemainAmount());
        assertEquals("10000000", detail.getInstallments().get(21).getRemainAmount());
        assertEquals("10000000", detail.getInstalmentAmount());

        // The details screen reads its installment from a static field, so the field is set before
        // the activity is built.
        InstallmentDetailActivity.installmentInfo = detail.getInstallments().get(21);
        InstallmentDetailActivity screen = Robolectric.buildActivity(InstallmentDetailActivity.class).setup().get();
        assertTrue(text(screen).contains("1402/11/10"));
        // 5,000,000 is the 15,000,000 installment less its 10,000,000 remainder.
        assertTrue(text(screen).contains("5,000,000"));

        // After paying 10,000,000 the loan's remainder is 500,000,000 − 320,000,000 − 10,000,000 =
        // 170,000,000, and the 22nd installment reads 0.
        long balance = BankServer.state.deposit("1000123001").balance;
        PayInstallmentResponseMessage paid = pay("10000000");
        assertTrue(paid.getNote(), paid.isSuccess());
        assertEquals("170000000", paid.getLoanRemainAmount());
        assertEquals(balance - 10000000, BankServer.state.deposit("1000123001").balance);
        assertEquals("0", inquire().getInstallments().get(21).getRemainAmount());

        // 170,000,001 is one more than the 170,000,000 still owed, so the server refuses it and
        // the deposit balance stays where the first payment left it.
        PayInstallmentResponseMessage tooMuch = pay("170000001");
        assertFalse(tooMuch.isSuccess());
        assertEquals(balance - 10000000, BankServer.state.deposit("1000123001").balance);
    }

    /** A paid installment's receipt is stored, listed in the receipts and shown with its reference. */
    @Test
    public void paidInstallmentReceiptIsListedAndShown() throws Exception {
        // The report is the record PayInstallmentHandler fills in with the server's answer; the
        // test later reads its reference number from it.
        PayInstallmentReport report = new PayInstallmentReport();
        report.setSrcDeposit("1000123001");
        report.setAmount("2000000");
        report.setLoanNumber("7000123001");
        PayInstallmentMergingMessage payment = new PayInstallmentMergingMessage();
        payment.setDepositNumber("1000123001");
        payment.setLoanNumber("7000123001");
        payment.setAmount("2000000");
        // The subclass only counts the latch down after the handler's own handling, so the wait
        // below ends once the receipt is stored.
        CountDownLatch stored = new CountDownLatch(1);
        TransactionManager.send(payment, new PayInstallmentHandler(report) {
            @Override
            protected void handleResponse(String response) {
                super.handleResponse(response);
                stored.countDown();
            }
        }, GPRSManager.getInstanceDefault());
        assertTrue(stored.await(20, TimeUnit.SECONDS));

        // The receipt list is started from GeneralActivity.lastActivity, the activity left by the
        // login.
        PayInstallmentReportListActivity list = Robolectric.buildActivity(PayInstallmentReportListActivity.class,
                new Intent(GeneralActivity.lastActivity, PayInstallmentReportListActivity.class)).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.reportListView);
        assertEquals(1, rows.getAdapter().getCount());
        String row = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.reportItemDescription)).getText().toString();
        // The row must start with the installment-payment description and hold the amount in Farsi
        // digits with separators, formatted as the screen formats it.
        assertTrue(row, row.startsWith(list.getString(R.string.report_Desc_PayInstalment_0)) && row.contains(Util.getSeparatedValue(FarsiUtil.getFarsiNumber("2000000"))));

        // Clicking the row should start the receipt activity, whose intent is then built into a
        // real screen.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        PayInstallmentReportActivity receipt = Robolectric.buildActivity(PayInstallmentReportActivity.class, open).setup().get();
        String shown = TransferReportsTest.rows(receipt);
        // The reference number must be non-empty, or the contains check below would pass
        // trivially.
        assertFalse(report.getRefrenceNumber().isEmpty());
        assertTrue(shown, shown.contains("1000123001") && shown.contains(report.getRefrenceNumber()));
    }

    /**
     * Flattens every TextView under the screen's contentPanel into one newline-separated string,
     * so assertions can search for shown values.
     */
    private static String text(Activity screen) {
        StringBuilder text = new StringBuilder();
        android.widget.LinearLayout panel = screen.findViewById(R.id.contentPanel);
        collect(panel, text);
        return text.toString();
    }

    /**
     * Depth-first walk: a view's own text is appended before its children's, in child order.
     */
    private static void collect(android.view.View view, StringBuilder text) {
        if (view instanceof TextView)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
    }

    /**
     * Starts the merged-bank info screen with the extra the services menu passes and checks that
     * the value is carried through to the merge screen.
     */
    @Test
    public void mergingInfoNeedsABankThenOpensTheMerge() {
        Intent start = new Intent(GeneralActivity.lastActivity, MergingBanksInfoActivity.class).putExtra("key_merging_from_page", 101);
        ActivityController<MergingBanksInfoActivity> controller = Robolectric.buildActivity(MergingBanksInfoActivity.class, start).setup();
        MergingBanksInfoActivity screen = controller.get();
        // With no bank chosen, OK only shows a dialog and starts nothing.
        screen.findViewById(R.id.okButton).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // Tapping the bank field asks for a bank through EntityMergingBanksSelectActivity for a
        // result.
        screen.findViewById(R.id.bank_id).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EntityMergingBanksSelectActivity.class.getName(), picker.getComponent().getClassName());
        MergingBanksModel bank = new MergingBanksModel(63, "Ansar", 0);
        // Feeding the picker's result back as RESULT_OK puts the bank's name into the field.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_merging_bank_data", bank));
        assertEquals("Ansar", ((TextView) screen.findViewById(R.id.bank_id)).getText().toString());

        // With a bank chosen, OK starts MergingBanksActivity and passes on 101 unchanged.
        screen.findViewById(R.id.okButton).performClick();
        Intent merge = shadowOf(screen).getNextStartedActivity();
        assertEquals(MergingBanksActivity.class.getName(), merge.getComponent().getClassName());
        assertEquals(101, merge.getIntExtra("key_merging_from_page", 0));
    }

    /**
     * Blocks until the view model posts either a list or a failure, then returns the list, which
     * is null when the failure came first.
     */
    private static ArrayList<?> listed(LoanContractViewModel model) throws Exception {
        TransferReportsTest.waitFor(() -> model.listSuccess.getValue() != null || model.listFail.getValue() != null);
        return model.listSuccess.getValue();
    }

    @Test
    public void mergedBankLoansShowTheirInstallments() throws Exception {
        // The open-contract list for bank code 63 holds exactly one loan.
        LoanContractViewModel loans = new LoanContractViewModel(RuntimeEnvironment.getApplication());
        loans.getLoanList(new LoanOpenContractListRequest("63"));
        assertEquals(1, listed(loans).size());
        MergingLoanModel loan = (MergingLoanModel) listed(loans).get(0);
        Activity detail = Robolectric.buildActivity(MergingLoanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergingLoanDetailActivity.class).putExtra("MERGING_LOAN", loan)).setup().get();
        // 75,000,000 is the loan's 120,000,000 less the 45,000,000 paid.
        assertTrue(text(detail).contains("75,000,000"));

        // 120,000,000 in installments of 5,000,000, 45,000,000 paid: the first nine are paid
        LoanContractViewModel installments = new LoanContractViewModel(RuntimeEnvironment.getApplication());
        LoanContractInquiryRequest inquiry = new LoanContractInquiryRequest();
        inquiry.setBankCode("63");
        inquiry.setContractNumber(loan.getContractNumber());
        installments.getLoanContractInquiry(inquiry);
        // 120,000,000 / 5,000,000 gives 24 installments, and 45,000,000 / 5,000,000 gives 9 paid
        // ones, at indices 0 to 8.
        assertEquals(24, listed(installments).size());
        MergingLoanContractModel ninth = (MergingLoanContractModel) listed(installments).get(8);
        // A paid installment carries a payment date equal to its due date, and the first unpaid
        // one, index 9, carries an empty one.
        assertEquals(ninth.getDueDate(), ninth.getPaymentDate());
        assertEquals("", ((MergingLoanContractModel) listed(installments).get(9)).getPaymentDate());
        Activity row = Robolectric.buildActivity(MergingLoanContractDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergingLoanContractDetailActivity.class).putExtra("MERGING_LOAN", ninth)).setup().get();
        assertTrue(text(row).contains("5,000,000"));

        // another bank's loan is no loan of this one
        LoanContractViewModel other = new LoanContractViewModel(RuntimeEnvironment.getApplication());
        // The same contract number asked of bank 52 yields no list, only a failure.
        inquiry.setBankCode("52");
        other.getLoanContractInquiry(inquiry);
        assertEquals(null, listed(other));
        assertNotNull(other.listFail.getValue());
    }

    @Test
    public void aLoanIsSavedInTheLoanBookUnderItsOwnersName() throws Exception {
        // lastOrder 2 is passed in, and the saved loan is expected to get order 3, one after it.
        AddLoanActivity screen = Robolectric.buildActivity(AddLoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddLoanActivity.class).putExtra("lastOrder", 2)).setup().get();
        TextView name = screen.findViewById(R.id.accountIdTextView);

        // a number that no loan has leaves the name empty
        ((TextView) screen.findViewById(R.id.loanNumberGhavamin)).setText("7999999999");
        // Moving focus to the name field is what starts the owner lookup for the typed number.
        name.requestFocus();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and idle give an answer time to land; an unknown number leaves the name empty.
        assertEquals("", name.getText().toString());

        ((TextView) screen.findViewById(R.id.loanNumberGhavamin)).setText("7000123001");
        // Focus goes back to the number and then to the name again so the focus change fires a
        // second lookup.
        screen.findViewById(R.id.loanNumberGhavamin).requestFocus();
        name.requestFocus();
        TransferReportsTest.waitFor(() -> name.getText().length() > 0);
        assertEquals("Test Customer", name.getText().toString());

        // Saving writes to the loan book read back by LoanUtil.loadLoans; idling the main looper
        // lets the save finish first.
        screen.findViewById(R.id.saveLoan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoanBook saved = (LoanBook) LoanUtil.loadLoans().get(0);
        assertEquals("7000123001", saved.getLoanNumber());
        assertEquals("Test Customer", saved.getName());
        assertEquals(3, saved.getOrder());
    }

    /** A name typed with a comma is read back whole from the loan book. */
    @Test
    public void aLoanNamedWithACommaIsKeptInTheLoanBook() throws Exception {
        // The typed name, with its comma, must come back whole as one field.
        AddLoanActivity screen = Robolectric.buildActivity(AddLoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddLoanActivity.class).putExtra("lastOrder", 2)).setup().get();
        ((TextView) screen.findViewById(R.id.loanNumberGhavamin)).setText("7000123001");
        ((TextView) screen.findViewById(R.id.accountIdTextView)).setText("Home, car");
        screen.findViewById(R.id.saveLoan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoanBook saved = (LoanBook) LoanUtil.loadLoans().get(0);
        assertEquals("Home, car", saved.getName());
        assertEquals(3, saved.getOrder());
    }

    /** The settlement screen needs a deposit, then its confirmation settles the whole loan at the stand-in (370). */
    @Test
    public void aLoanIsSettledWholeFromAChosenDeposit() throws Exception {
        // The settlement model carries the loan number and the 180,000,000 to settle.
        LoanSettlementActivity screen = Robolectric.buildActivity(LoanSettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanSettlementActivity.class)
                        .putExtra("loan_settlement", new mobile.banking.model.LoanSettlementModel("7000123001", "180000000"))).setup().get();
        // OK with no deposit chosen shows the loan_settlement_alert0 message instead of going on.
        screen.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.loan_settlement_alert0),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // After a deposit is picked, OK starts the confirm screen, whose positive dialog button
        // sends the settlement.
        TransferReportsTest.pickDeposit(screen, R.id.layoutDeposit, "1000123002");
        screen.findViewById(R.id.okButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        LoanSettlementConfirmActivity confirm = Robolectric.buildActivity(LoanSettlementConfirmActivity.class, next).setup().get();
        ((mobile.banking.dialog.MessageBox) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server's first loan for customer 1000123 has nothing left, then the
        // deposit must be down by exactly the settled amount.
        TransferReportsTest.waitFor(() -> BankServer.state.loansOf("1000123").get(0).remain == 0);
        assertEquals(1200000000L - 180000000L, BankServer.state.deposit("1000123002").balance);
        // The confirm screen reports RESULT_OK to its caller once settled.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
    }

    /**
     * An old-core loan's installments (no message fills them, so the list is started as its code reads them) are
     * listed and shown; the payment needs the installment's number, then pays by the static id the loan list gave.
     */
    @Test
    public void oldCoreInstallmentIsPaidByTheLoansStaticId() throws Exception {
        // Takes the first loan from the server's loan list; its fields decide which loan the
        // payment reaches.
        mobile.banking.session.Loan loan = new mobile.banking.message.LoanListResponseMessage(send(new mobile.banking.message.LoanListMessage())).getLoans().get(0);
        mobile.banking.model.SepahInstallmentInfo info = new mobile.banking.model.SepahInstallmentInfo();
        // One unpaid row for the 22nd installment of 15,000,000 is enough for the list to show and
        // open.
        info.setRowNum(22);
        info.setMaturityDate("1402/11/10");
        info.setAmountOfInstallment("15000000");
        LoanDetail detail = new LoanDetail();
        detail.setSepahInstallmentInfos(new ArrayList<>(java.util.List.of(info)));
        // The list reads its loan from this static field, so it is set before the list is built.
        InstallmentListActivity.loan = loan;
        SepahInstallmentListActivity list = Robolectric.buildActivity(SepahInstallmentListActivity.class,
                new Intent(GeneralActivity.lastActivity, SepahInstallmentListActivity.class).putExtra("loan_detail", detail)).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.mainListView);
        // Clicking the first row should start the installment's detail screen, which must show the
        // row as unpaid.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        SepahInstallmentDetailActivity shown = Robolectric.buildActivity(SepahInstallmentDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(text(shown), text(shown).contains("1402/11/10") && text(shown).contains(list.getString(R.string.installment_status_unpaid)));

        // Sets the list as GeneralActivity.lastActivity before tapping pay; the pay screen is then
        // read from the list's shadow.
        GeneralActivity.lastActivity = list;
        list.findViewById(R.id.payInstallmentButton).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        SepahPayInstallmentActivity pay = Robolectric.buildActivity(SepahPayInstallmentActivity.class, next).setup().get();
        TransferReportsTest.pickDeposit(pay, R.id.loan_pay_source_deposit_button, "1000123001");
        ((android.widget.EditText) pay.findViewById(R.id.transfer_amount_value)).setText("15000000");
        // With no installment number entered, paying only shows loan_Alert12.
        pay.findViewById(R.id.loan_pay_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.loan_Alert12),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // With number 22 and count 1, a 15,000,000 payment takes the loan from 180,000,000
        // (500,000,000 less 320,000,000 paid) to 165,000,000.
        long balance = BankServer.state.deposit("1000123001").balance;
        ((android.widget.EditText) pay.findViewById(R.id.installmentNumber)).setText("22");
        ((android.widget.EditText) pay.findViewById(R.id.installmentCount)).setText("1");
        pay.findViewById(R.id.loan_pay_ok_button).performClick();
        TransferReportsTest.waitFor(() -> BankServer.state.loansOf("1000123").get(0).remain == 165000000);
        assertEquals(balance - 15000000, BankServer.state.deposit("1000123001").balance);
    }
}
