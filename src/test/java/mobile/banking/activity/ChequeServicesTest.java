/*
 * Exercises the cheque screens end to end under Robolectric, starting from a logged-in session and
 * talking to BankServer. Each flow fires a request or taps a form, waits until the screen in hand
 * queues its next activity, and then builds that activity from the queued Intent. It then reads
 * the new screen's list rows or detail text, so each step's Intent feeds the next screen.
 * MessageBox.lastOpenDialog and GeneralActivity.lastActivity are static fields shared with the
 * screens, so the tests set or clear them before relying on them.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.request.GetSubmittedChequeListRequest;
import mobile.banking.session.ChequeBookInfo;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.ChequeUtil;
import stub.server.BankServer;

/**
 * The cheques submitted to a deposit, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeServicesTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // Cleared before each test so that a dialog left by an earlier test is never taken for
        // this test's, as in the showing check before the confirm click.
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when an assertion fails, so BankServer is stopped after every test.
        BankServer.stop();
    }

    /** A search by state lists the deposit's submitted cheques of that state; a row opens its detail. */
    @Test
    public void submittedChequesOfAStateAreListedWithTheirDetail() throws Exception {
        // The result screen is later looked for on this activity's shadow, so
        // GeneralActivity.lastActivity must hold a fully set-up activity before the request fires.
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        SubmittedChequeListMessage search = new SubmittedChequeListMessage();
        search.setDepositNumber("1000123001");
        // Filters left as empty strings do not narrow the search; the only filters given are the
        // deposit, status "2" and the submission range.
        search.setChequeNumber("");
        search.setChequeStatus("2");
        search.setCount("");
        search.setBankName("");
        search.setAmountFrom("");
        search.setAmountTo("");
        search.setChequeDateFrom("");
        search.setChequeDateTo("");
        search.setSubmitionDateFrom("03/01/01");
        search.setSubmitionDateTo("03/12/29");
        // The answer arrives asynchronously, hence the poll below. It uses peek, which leaves the
        // queued Intent in place for the get that then takes it.
        new GetSubmittedChequeListRequest(search).fire();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        Intent started = shadowOf(GeneralActivity.lastActivity).getNextStartedActivity();
        // Built from the started Intent, so whatever the request put into that Intent reaches the
        // list screen.
        SubmittedChequeListActivity list = Robolectric.buildActivity(SubmittedChequeListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        assertEquals(1, rows.getAdapter().getCount());
        // The adapter's own getView builds the row, so its title can be read without a layout
        // pass.
        assertEquals("4410022", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.view_title1_textview)).getText().toString());

        // The detail Intent is read without waiting, so the item click starts the detail screen
        // within this call.
        rows.performItemClick(rows, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The detail screen's text comes back as one string. It is also used as the failure
        // message, so a miss shows what was on screen.
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(SubmittedChequeDetailActivity.class, detail).setup().get());
        assertTrue(shown, shown.contains("City Bank") && shown.contains("Returned") && shown.contains("7,000,000"));
    }

    /** The issued cheques form asks for the deposit first; with it, a leaf of its cheque book is listed (unused)
     * and opens its detail. */
    @Test
    public void issuedChequeOfTheDepositIsListedWithItsDetail() throws Exception {
        IssuedChequeActivity form = Robolectric.buildActivity(IssuedChequeActivity.class).setup().get();
        // Pressing OK before a deposit is picked has to raise the cheque_Alert6 alert, read from
        // the dialog's standard message view.
        form.findViewById(R.id.chequeTransactionOkButton).performClick();
        assertTrue(MessageBox.lastOpenDialog.isShowing());
        assertEquals(form.getString(R.string.cheque_Alert6),
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so the showing check after the second OK cannot press this alert's button.
        MessageBox.lastOpenDialog.dismiss();

        TransferReportsTest.pickDeposit(form, R.id.cheque_report_deposit_button, "1000123001");
        ((EditText) form.findViewById(R.id.cheque_report_number_field)).setText("2200105");
        form.findViewById(R.id.chequeTransactionOkButton).performClick();
        // A confirm dialog is pressed through only if one is showing, so the flow goes on whether
        // or not the form asks.
        if (MessageBox.lastOpenDialog != null && MessageBox.lastOpenDialog.isShowing())
            MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent started = shadowOf(form).getNextStartedActivity();
        // The started screen's class is checked before the screen is built, so a wrong destination
        // fails here rather than inside setup.
        assertEquals(IssuedChequeListActivity.class.getName(), started.getComponent().getClassName());
        IssuedChequeListActivity list = Robolectric.buildActivity(IssuedChequeListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("2200105", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.view_title1_textview)).getText().toString());

        // As with the submitted list, a click on row 0 starts the detail screen within the call.
        rows.performItemClick(rows, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(IssuedChequeDetailActivity.class.getName(), detail.getComponent().getClassName());
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(IssuedChequeDetailActivity.class, detail).setup().get());
        assertTrue(shown, shown.contains("2200105"));
    }

    /** The server reminders' list, as ChequeUtil.chequeReminderList opens it (its menu row is off for this bank):
     * a reminder added with one alert is listed again from the bank and opens its details with the alert. */
    @Test
    public void serverChequeReminderIsAddedListedAndShown() throws Exception {
        GeneralActivity.lastActivity = Robolectric.buildActivity(ConvertCardShebaDepositActivity.class).setup().get();
        // The list is started from GeneralActivity.lastActivity, which is why that field was set
        // just above and its shadow is polled below.
        ChequeUtil.chequeReminderList();
        TransferReportsTest.waitFor(() -> shadowOf(GeneralActivity.lastActivity).peekNextStartedActivity() != null);
        ChequeReminderListMBSActivity list = Robolectric.buildActivity(ChequeReminderListMBSActivity.class,
                shadowOf(GeneralActivity.lastActivity).getNextStartedActivity()).setup().get();

        list.findViewById(R.id.rightImageView).performClick();
        // Kept because the add form's result must later be delivered to the list with the same
        // Intent the form was started for.
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        ChequeReminderAddMBSActivity add = Robolectric.buildActivity(ChequeReminderAddMBSActivity.class, toAdd).setup().get();
        add.findViewById(R.id.chequeBankNameButton).performClick();
        // The bank picker is a dialog, so its ListView is searched for in the dialog window's view
        // tree, and the first bank is clicked.
        ListView banks = CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView());
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        ((EditText) add.findViewById(R.id.transfer_amount_value)).setText("3500000");
        ((EditText) add.findViewById(R.id.chequeCodeEditText)).setText("777001");
        ((EditText) add.findViewById(R.id.chequeNameEditText)).setText("Landlord");
        add.findViewById(R.id.chequeReminderAddItemButton).performClick();
        // Robolectric does not run started activities, so each screen is built by hand from the
        // Intent its opener queued.
        ChequeReminderAddItemMBSActivity item = Robolectric.buildActivity(ChequeReminderAddItemMBSActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) item.findViewById(R.id.chequeReminderTimeEditText)).setText("10");
        item.findViewById(R.id.chequeAddItemButton).performClick();
        // Results are not passed back on their own. The item screen's result Intent is handed to
        // the add form, along with an Intent naming the item screen so that the form's pending
        // request is matched.
        shadowOf(add).receiveResult(new Intent(add, ChequeReminderAddItemMBSActivity.class), Activity.RESULT_OK, shadowOf(item).getResultIntent());
        add.findViewById(R.id.chequeSaveButton).performClick();
        // Saving goes to the server asynchronously; the form finishing is taken as the sign that
        // the save is done.
        TransferReportsTest.waitFor(add::isFinishing);

        // The reload started after the result is expected on the list's shadow, so
        // GeneralActivity.lastActivity points at the list from here on.
        GeneralActivity.lastActivity = list;
        while (shadowOf(list).getNextStartedActivity() != null)
            ; // the forms started before (the queue of started screens is shared)
        // Delivering the add form's result to the list makes it start a fresh list screen, which
        // the wait below catches.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        TransferReportsTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        ChequeReminderListMBSActivity refreshed = Robolectric.buildActivity(ChequeReminderListMBSActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView rows = refreshed.findViewById(R.id.mainListView);
        View row = null;
        // Other reminders may be listed too, so rows are scanned by cheque number and the loop
        // stops at the first match. If none matches, row stays null and the assertion below fails
        // the test.
        for (int i = 0; i < rows.getAdapter().getCount() && row == null; i++)
            if ("777001".equals(((ChequeBookInfo) rows.getAdapter().getItem(i)).getChequeNumber()))
                row = rows.getAdapter().getView(i, null, rows);
        // endsWith allows text before the name in that field.
        assertTrue(((TextView) row.findViewById(R.id.chequeRowNameTextView)).getText().toString().endsWith("Landlord"));

        // Drained again so the peek below can only see the screen that the row click starts.
        while (shadowOf(refreshed).getNextStartedActivity() != null)
            ;
        // The row view's own click, not a ListView item click, opens the reminder detail.
        row.performClick();
        TransferReportsTest.waitFor(() -> shadowOf(refreshed).peekNextStartedActivity() != null);
        ChequeReminderDetailMBSActivity detail = Robolectric.buildActivity(ChequeReminderDetailMBSActivity.class,
                shadowOf(refreshed).getNextStartedActivity()).setup().get();
        String shown = TransferReportsTest.rows(detail);
        assertTrue(shown, shown.contains("777001") && shown.contains("3,500,000"));
        ArrayList<View> alert = new ArrayList<>();
        // findViewsWithText matches views whose text contains Calender.getDate(1), ignoring case.
        // Exactly one view in the content panel must match, so the single alert shows once.
        detail.findViewById(R.id.contentPanelBillReport).findViewsWithText(alert, Calender.getDate(1),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, alert.size());
    }
}
