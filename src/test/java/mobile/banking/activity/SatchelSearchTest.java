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
 * 07.5: the satchel search of a deposit lists its multi-signature requests; a row's detail shows the transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class SatchelSearchTest {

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
        form.deposit = new mobile.banking.entity.Deposit();
        form.deposit.setNumber("1000123001");
        ((android.widget.Button) form.findViewById(R.id.buttonSatchelDate)).setText("1403/01/01");
        form.findViewById(R.id.satchelTransactionOkButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        SatchelListActivity list = Robolectric.buildActivity(SatchelListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        assertEquals(2, rows.getAdapter().getCount());

        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        String shown = TransferReportsTest.rows(Robolectric.buildActivity(SatchelInfoReportActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get());
        assertTrue(shown, shown.contains("1000999001") && shown.contains("80,000,000"));
    }
}
