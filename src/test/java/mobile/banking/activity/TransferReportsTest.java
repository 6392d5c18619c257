/*
 * Checks the Satna, Paya and Pol transfer report screens under Robolectric against
 * BankServer.state, and holds helpers that the other activity tests share. waitFor polls a
 * condition while running the main looper. openReport opens a form from ServerReportMainActivity's
 * menu, and pickDeposit selects a deposit through EntitySourceDepositSelectActivity and hands its
 * result back. search fills the date fields and builds the result screen the form starts, and
 * rows() flattens a screen's TextView texts for contains checks. Every screen is built separately,
 * so each Intent a screen starts is read from its shadow and built by the test.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The server reports of transfers to an IBAN, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferReportsTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    /** Lets the main looper run until done holds, for up to a minute (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Sleeps 50 ms and idles the main looper between checks, at most 1200 times; 1200 × 50 ms
        // is one minute of sleeping.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more after the loop, so a condition met during the last idle still passes.
        assertTrue(done.getAsBoolean());
    }

    /** Fills the report form's dates and presses OK; gives the screen the answer opens. */
    static <T extends Activity> T search(Activity form, String from, String to, Class<T> result) throws Exception {
        ((TextView) form.findViewById(R.id.paya_list_date_from_field)).setText(from);
        ((TextView) form.findViewById(R.id.paya_list_date_to_field)).setText(to);
        form.findViewById(R.id.payaTransactionOkButton).performClick();
        // The form may start the result screen only after its server call, so the test polls
        // before taking the Intent.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        // The started screen must be the expected class before it is built from that Intent.
        assertEquals(result.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(result, next).setup().get();
    }

    static String rows(Activity report) {
        StringBuilder text = new StringBuilder();
        // Texts are gathered from the contentPanel view only.
        collect(report.findViewById(R.id.contentPanel), text);
        return text.toString();
    }

    /**
     * Descends only into LinearLayouts, so a TextView held inside any other kind of ViewGroup is
     * left out.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView)
            text.append(((TextView) view).getText()).append('|');
        else if (view instanceof LinearLayout)
            for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++)
                collect(((LinearLayout) view).getChildAt(i), text);
    }

    /**
     * ServerReportMainActivity opens the Satna list; the search lists the user's Satna transfers of the
     * dates, a transfer registered in the branch is approved from its row, and its detail shows the new state.
     */
    @Test
    public void satnaListApprovesARegisteredTransfer() throws Exception {
        SatnaListActivity form = Robolectric.buildActivity(SatnaListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SatnaListActivity.class)).setup().get();
        SatnaListResultActivity list = search(form, "1403/02/01", "1403/02/30", SatnaListResultActivity.class);
        ListView rows = list.findViewById(R.id.mainListView);
        // The search returns two Satna transfers; row 0 is registered in the branch, and row 1 has
        // its approve button hidden.
        assertEquals(2, rows.getAdapter().getCount());

        // Row views are built straight from the adapter with no recycled view, and the test clicks
        // inside them.
        View registered = rows.getAdapter().getView(0, null, rows);
        assertEquals("5100001", ((TextView) registered.findViewById(R.id.view_title1_textview)).getText().toString());
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.view_approve_button).getVisibility());
        registered.findViewById(R.id.view_approve_button).performClick();
        // Approval passes only when both BankServer and the result screen's static satnaInfos show
        // SENT_TO_CENTER.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "SENT_TO_CENTER".equals(BankServer.state.shebaTransfers.get(0).status)
                && SatnaListResultActivity.satnaInfos.get(0).getStatus().equals("SENT_TO_CENTER"));

        // The item click starts SatnaListDetailActivity, which is built here to read the state it
        // shows.
        rows.performItemClick(registered, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        String shown = rows(Robolectric.buildActivity(SatnaListDetailActivity.class, detail).setup().get());
        assertTrue(shown, shown.contains("150,000,000") && shown.contains("Sent to the center")
                && shown.contains("IR820170000000111122223333"));
    }

    /** Opens the form of ServerReportMainActivity's item id, as a tap on it does. */
    static <T extends Activity> T openReport(int id, Class<T> form) {
        // Clicks each item whose BaseMenuModel id equals id, with a null view; if no item matches,
        // nothing is started, and next is null when its component is read.
        ServerReportMainActivity reports = Robolectric.buildActivity(ServerReportMainActivity.class).setup().get();
        ListView items = reports.findViewById(R.id.listView);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((BaseMenuModel) items.getAdapter().getItem(i)).getId() == id)
                items.performItemClick(null, i, 0);
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertEquals(form.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(form, next).setup().get();
    }

    /** Taps the form's deposit button and picks the deposit in the picker it opens. */
    static void pickDeposit(Activity form, int button, String number) {
        form.findViewById(button).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(EntitySourceDepositSelectActivity.class.getName(), picker.getComponent().getClassName());
        EntitySourceDepositSelectActivity deposits = Robolectric.buildActivity(EntitySourceDepositSelectActivity.class, picker).setup().get();
        // Clicking the item whose second text equals number sets the picker's result, which
        // receiveResult then hands to the form.
        for (SelectBaseMenuModel item : deposits.mItems)
            if (number.equals(item.getText2()))
                deposits.onRecyclerViewItemClick(item);
        shadowOf(form).receiveResult(picker, shadowOf(deposits).getResultCode(), shadowOf(deposits).getResultIntent());
    }

    /**
     * The Paya and Pol forms of ServerReportMainActivity ask for a deposit first; their answers hold
     * only the chosen deposit's transfers of the dates, and a row's detail shows it.
     */
    @Test
    public void payaAndPolListsHoldTheDepositsTransfers() throws Exception {
        // Item id 6 opens the Paya form, and id 11 opens the Pol form below.
        PayaListActivity payaForm = openReport(6, PayaListActivity.class);
        // OK with no deposit picked shows paya_list_alert_0 and starts nothing.
        payaForm.findViewById(R.id.payaTransactionOkButton).performClick();
        assertEquals(payaForm.getString(R.string.paya_list_alert_0), ((TextView) MessageBox.lastOpenDialog
                .findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(payaForm).peekNextStartedActivity() == null);

        pickDeposit(payaForm, R.id.paya_list_deposit_button, "1000123001");
        PayaListResultActivity payaList = search(payaForm, "1403/02/01", "1403/02/30", PayaListResultActivity.class);
        ListView rows = payaList.findViewById(R.id.mainListView);
        // Only one transfer of the picked deposit falls within the dates.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        String shown = rows(Robolectric.buildActivity(PayaListDetailActivity.class,
                shadowOf(payaList).getNextStartedActivity()).setup().get());
        assertTrue(shown, shown.contains("6200001") && shown.contains("25,000,000") && shown.contains("Sent to the central bank"));

        PolListActivity polForm = openReport(11, PolListActivity.class);
        pickDeposit(polForm, R.id.paya_list_deposit_button, "1000123001");
        // The same day is used for both ends, and exactly one entry must reach the static
        // polInfos.
        PolListResultActivity polList = search(polForm, "1403/02/13", "1403/02/13", PolListResultActivity.class);
        assertEquals(1, PolListResultActivity.polInfos.size());
        ListView polRows = polList.findViewById(R.id.mainListView);
        polRows.performItemClick(polRows.getAdapter().getView(0, null, polRows), 0, 0);
        shown = rows(Robolectric.buildActivity(PolListDetailActivity.class,
                shadowOf(polList).getNextStartedActivity()).setup().get());
        assertTrue(shown, shown.contains("12,000") && shown.contains("Ali Rezaei") && shown.contains("Done"));
    }
}
