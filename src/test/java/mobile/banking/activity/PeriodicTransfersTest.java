/*
 * Checks the periodic transfer, Paya, Satna and bill payment reports against BankServer, reusing
 * TransferReportsTest's setup and helpers through a held instance. Two paths reach a list.
 * searchFromForm opens a report form, picks deposit 1000123001 and clicks OK, while search fills a
 * message directly and sends it through TransactionManager with a ReportListHandler. Lists are
 * read through their adapters; firstDetail opens a row's detail screen and flattens its rows to
 * text. Cancellations are confirmed by waiting on BankServer's state.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.PeriodicTransferListMessage;
import mobile.banking.message.ReportPeriodicBillPaymentMessage;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.session.PeriodicTransferDetail;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * The periodic transfer lists, as the periodic list forms of ServerReportMainActivity send their search,
 * against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicTransfersTest {

    /**
     * This instance is used only for its setUp and tearDown, so these tests start and end with the
     * same server state that test prepares.
     */
    private final TransferReportsTest server = new TransferReportsTest();

    @Before
    public void setUp() throws Exception {
        server.setUp();
    }

    @After
    public void tearDown() throws Exception {
        server.tearDown();
    }

    private static <T extends Activity> T search(PeriodicTransferListMessage message, String deposit, String amountFrom,
                                                 Class<T> result) throws Exception {
        // Every filter other than the deposit and the minimum amount is blanked, so only those two
        // narrow the search.
        message.setDepositNumber(deposit);
        message.setMinAmount(amountFrom);
        message.setMaxAmount("");
        message.setDateFrom("");
        message.setDateTo("");
        message.setDateSendFrom("");
        message.setDateSendTo("");
        // A fresh empty Activity becomes lastActivity so the result activity the handler starts
        // can be read from that activity's shadow.
        GeneralActivity.lastActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler is given the shared periodicTransferDetails list, a PeriodicTransferDetail
        // constructor and the activity class to open with the results.
        TransactionManager.send(message, new ReportListHandler<>(PeriodicTransferListActivity.periodicTransferDetails,
                PeriodicTransferDetail::new, result), GPRSManager.getInstanceDefault());
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(result, shadowOf(GeneralActivity.lastActivity).getNextStartedActivity()).setup().get();
    }

    /** Opens the periodic list form of ServerReportMainActivity's item id, picks the deposit and searches. */
    private static <T extends Activity> T searchFromForm(int id, Class<? extends Activity> form, Class<T> result) throws Exception {
        Activity search = TransferReportsTest.openReport(id, form);
        TransferReportsTest.pickDeposit(search, R.id.periodicTransferListDeposit, "1000123001");
        // lastActivity is pointed at the form so the list it starts is recorded on the form's
        // shadow, which is polled next.
        GeneralActivity.lastActivity = search;
        search.findViewById(R.id.periodicTransferListOK).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        // Checking the class first fails plainly if the form opened some other screen.
        assertEquals(result.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(result, next).setup().get();
    }

    /** Taps the list's first row and gives the text of the detail screen it opens. */
    private static String firstDetail(Activity list, ListView rows) throws Exception {
        // A real row view from the adapter is passed, as a tap on the row would supply.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The detail class is read from the intent, since each kind of list opens its own detail
        // activity.
        Class<? extends Activity> screen = Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class);
        return TransferReportsTest.rows(Robolectric.buildActivity(screen, detail).setup().get());
    }

    /**
     * The deposit's periodic transfers are listed from ServerReportMainActivity's form, the segment keeps the
     * active ones, a row's detail shows it, and its cancellation stops it at the bank.
     */
    @Test
    public void periodicTransfersAreListedShownAndCancelled() throws Exception {
        PeriodicTransferListActivity list = searchFromForm(1, PeriodicListTransferActivity.class, PeriodicTransferListActivity.class);
        ListView rows = list.findViewById(R.id.mainListView);
        // Both of the deposit's periodic transfers are listed; the active segment leaves one.
        assertEquals(2, rows.getAdapter().getCount());
        list.findViewById(R.id.periodic_transfer_list_segment_active_radio).performClick();
        assertEquals(1, rows.getAdapter().getCount());

        String shown = firstDetail(list, rows);
        // Passing the text as the message makes a failed check print the whole detail.
        assertTrue(shown, shown.contains("1000999001") && shown.contains("Ali Rezaei") && shown.contains("5,000,000"));

        // The reject button opens a confirmation dialog from the list, and its positive button
        // sends the cancellation.
        GeneralActivity.lastActivity = list;
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.view_reject_button).performClick();
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's record and the app's shared detail list must both show the transfer
        // inactive.
        TransferReportsTest.waitFor(() -> !BankServer.state.periodicTransfers.get(0).active
                && !PeriodicTransferListActivity.periodicTransferDetails.get(0).isActive());
    }

    /**
     * The periodic Paya and Satna forms list only their kind's transfers of the deposit; a Paya transfer's
     * cancellation (its own message) stops it at the bank.
     */
    @Test
    public void periodicPayaAndSatnaTransfersAreListedAndPayaCancelled() throws Exception {
        // A Gson round trip gives an independent copy of the transfer at index 2 to edit, so the
        // original entry stays unchanged.
        BankState.PeriodicTransfer satna = new Gson().fromJson(new Gson().toJson(BankServer.state.periodicTransfers.get(2)),
                BankState.PeriodicTransfer.class);
        // A new id, kind satna, its own IBAN and amount make the copy the only match of the Satna
        // form.
        satna.id = "8300001";
        satna.kind = "satna";
        satna.destination = "IR120120000000444455556666";
        satna.amount = 250000000;
        BankServer.state.periodicTransfers.add(satna);

        // The Satna list is searched first, while the added copy is the only Satna transfer of the
        // deposit.
        PeriodicSatnaListActivity satnaList = searchFromForm(3, PeriodicListSatnaActivity.class, PeriodicSatnaListActivity.class);
        ListView satnaRows = satnaList.findViewById(R.id.mainListView);
        assertEquals(1, satnaRows.getAdapter().getCount());
        String shown = firstDetail(satnaList, satnaRows);
        assertTrue(shown, shown.contains("IR120120000000444455556666") && shown.contains("250,000,000"));

        PeriodicPayaListActivity payaList = searchFromForm(2, PeriodicListPayaActivity.class, PeriodicPayaListActivity.class);
        ListView rows = payaList.findViewById(R.id.mainListView);
        assertEquals(1, rows.getAdapter().getCount());
        shown = firstDetail(payaList, rows);
        // The single Paya row shows the original's IBAN and amount, not the copy's.
        assertTrue(shown, shown.contains("IR180180000000777788889999") && shown.contains("9,000,000"));

        GeneralActivity.lastActivity = payaList;
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.view_reject_button).performClick();
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The copy was appended, so index 2 still points at the original, which the Paya list
        // cancels.
        TransferReportsTest.waitFor(() -> !BankServer.state.periodicTransfers.get(2).active);
    }

    /** A periodic bill payment of the deposit is listed by the periodic bill report, its detail shows it. */
    @Test
    public void periodicBillPaymentIsListedAndShown() throws Exception {
        // Only the deposit and the mobile number tie this payment to the search and the check; the
        // other fields make up a complete record.
        BankState.PeriodicBillPayment payment = new BankState.PeriodicBillPayment();
        payment.deposit = "1000123001";
        payment.mobileNumber = "09121234567";
        payment.startDate = "1403/05/01";
        payment.comment = "";
        payment.maxAmount = 300000;
        payment.count = 6;
        BankServer.state.periodicBillPayments.add(payment);
        // This report is searched through its message directly, with no minimum amount.
        ReportPeriodicBillPaymentResponseActivity list = search(new ReportPeriodicBillPaymentMessage(), "1000123001", "",
                ReportPeriodicBillPaymentResponseActivity.class);
        ListView rows = list.findViewById(R.id.mainListView);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The detail screen is built from the list's next intent and its rows are joined into one
        // text to search.
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(PeriodicBillReportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get());
        // maxAmount 300000 shows with separators as 300,000.
        assertTrue(shown, shown.contains("09121234567") && shown.contains("300,000"));
    }
}
