/*
 * Drives the satchel screens through Robolectric against the bank server that a
 * TransferReportsTest instance starts and stops around each test. The search test follows one path
 * from form to list to detail, building each next screen from the intent the previous one started.
 * The operation test relies on two helpers: operate opens the operation form for a given
 * SatchelInfo and submits the chosen operation, and answer returns the text of the dialog that
 * follows. They must be called in that order, because answer only notices a dialog that differs
 * from the one open when it is called.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;

/**
 * The satchel search of a deposit lists its multi-signature requests; a row's detail shows the transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class SatchelSearchTest {

    /**
     * Used for its setUp and tearDown, which bring the bank server up and down for each test here;
     * its static helpers waitFor and rows are called directly.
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

    @Test
    public void searchListsTheDepositsSatchelRequests() throws Exception {
        SatchelSearchActivity form = Robolectric.buildActivity(SatchelSearchActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SatchelSearchActivity.class)).setup().get();
        // The deposit is assigned straight onto the form's field, and the date is put on the
        // button's text rather than chosen through a picker, so the search is built from these two
        // values.
        form.deposit = new mobile.banking.entity.Deposit();
        form.deposit.setNumber("1000123002");
        ((android.widget.Button) form.findViewById(R.id.buttonSatchelDate)).setText("1403/01/01");
        form.findViewById(R.id.satchelTransactionOkButton).performClick();
        // OK reaches the bank asynchronously; waiting until a started activity is queued keeps
        // getNextStartedActivity from returning null.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        SatchelListActivity list = Robolectric.buildActivity(SatchelListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        // Two rows are expected for deposit 1000123002 on this date. The second (index 1) is
        // opened, and its detail must show the destination 1000999001 and the amount grouped by
        // thousands as 80,000,000.
        assertEquals(2, rows.getAdapter().getCount());

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(SatchelInfoReportActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get());
        assertTrue(shown, shown.contains("1000999001") && shown.contains("80,000,000"));
    }

    private SatchelOperationActivity operate(mobile.banking.session.SatchelInfo satchel, int operation) throws Exception {
        SatchelOperationActivity form = Robolectric.buildActivity(SatchelOperationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SatchelOperationActivity.class)
                        .putExtra("satchelInfo", satchel)).setup().get();
        form.findViewById(R.id.satchel_OperationType_button).performClick();
        // The operation types come up as a list in the last opened MessageBox; the index passed in
        // picks the entry, 0 or 1 in the test below.
        android.widget.ListView items = CardSettingsTest.listIn(mobile.banking.dialog.MessageBox.lastOpenDialog.getWindow().getDecorView());
        items.performItemClick(items.getAdapter().getView(operation, null, items), operation, 0);
        form.findViewById(R.id.satchel_Operation_ok_button).performClick();
        return form;
    }

    private static String answer() throws Exception {
        mobile.banking.dialog.MessageBox items = mobile.banking.dialog.MessageBox.lastOpenDialog;
        // Captures the dialog open now, the operation list, and waits until a different one
        // becomes the last opened; that dialog's message is the bank's answer.
        TransferReportsTest.waitFor(() -> mobile.banking.dialog.MessageBox.lastOpenDialog != items);
        return ((android.widget.TextView) mobile.banking.dialog.MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A waiting request is signed (the bank logs who did it); the same request as seen before is then refused. */
    @Test
    public void signingTheRequestIsLoggedAndAStaleViewIsRefused() throws Exception {
        stub.server.BankState.Satchel rent = stub.server.BankServer.state.satchels.get(0);
        // Rebuilds the request as the client saw it: eleven fields joined by '#', with the date
        // given twice and the status taken before any operation.
        mobile.banking.session.SatchelInfo seen = new mobile.banking.session.SatchelInfo(String.join("#", rent.type,
                rent.customerName, rent.deposit, rent.status, rent.date, rent.expiry, rent.reference, rent.description,
                rent.destination, String.valueOf(rent.amount), rent.date));
        operate(seen, 1);
        assertEquals("The operation was done on the request.", answer());
        // The first logged operation records who signed; it must begin with 1#Test Customer#3#.
        assertEquals("1", rent.status);
        assertTrue(rent.operations.get(0), rent.operations.get(0).startsWith("1#Test Customer#3#"));

        // The same seen object still carries the status from before the signing, so this second
        // operation is refused; the status stays 1 and the log keeps a single entry.
        operate(seen, 0);
        assertEquals("The request has changed since; search it again", answer());
        assertEquals("1", rent.status);
        assertEquals(1, rent.operations.size());
    }
}
