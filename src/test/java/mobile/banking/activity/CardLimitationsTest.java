/*
 * Drives the card-limit screens under Robolectric against BankServer, whose BankState is seeded
 * before a screen opens and read after it acts. The filter activity is built directly. pickCard
 * chooses a card through the EntityMBSCardSelect picker, and the filter's OK yields the intent
 * that CardLimitationReportActivity is then built from. Asynchronous steps are awaited with
 * TransferReportsTest.waitFor on started activities, view visibility or MessageBox.lastOpenDialog.
 * For that reason a test nulls that dialog field before any step whose new dialog it waits for.
 * tearDown stops the server and clears the static limit callback and the session, so nothing
 * carries into the next test.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import mob.banking.android.R;
import mobile.banking.common.TransactionCallbacks;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.MBSCard;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * Card spending limits against the bank stand-in: the filter (no menu opens it) asks the bank's card list for
 * its picker and lists the chosen card's limits; a limit is added and cancelled from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLimitationsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in, and the last dialog is reset so a dialog left by an earlier
        // test can't answer dialogText.
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // The callback is a static field, so without this it would outlive the activities of the
        // test that set it.
        TransactionCallbacks.iCardLimitTransactionCallback = null;
        SessionData.clearData();
    }

    /**
     * Measures the list by hand at exactly 1080 wide and at most 1920 tall, then lays it out at
     * its measured height, so the adapter binds rows that getChildAt can reach; rows that fall
     * below that height get no child view.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Taps the form's card button and picks the card of the number in the picker it opens. */
    static void pickCard(Activity form, int button, String number) throws Exception {
        // The click starts the picker asynchronously, so the wait uses the non-consuming peek, and
        // only then takes the intent off the queue.
        form.findViewById(button).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(EntityMBSCardSelect.class.getName(), intent.getComponent().getClassName());
        EntityMBSCardSelect picker = Robolectric.buildActivity(EntityMBSCardSelect.class, intent).setup().get();
        // Every item whose card number equals the given one is clicked. If none matches, nothing
        // is clicked and the picker's result code is whatever it holds without a choice.
        for (SelectBaseMenuModel item : picker.mItems)
            if (number.equals(((MBSCard) item.getValue()).getNumber()))
                picker.onRecyclerViewItemClick(item);
        // The data intent passed back is null, so the form receives only the picker's result code.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), null);
    }

    /** The card of the number picked in the filter's card list; gives the report the filter's OK opens. */
    private static Intent report(CardLimitationFilterActivity filter, String number) throws Exception {
        // Chooses the card through the filter's card button, presses OK and returns the report
        // intent the filter starts, once it has started one.
        pickCard(filter, R.id.limitCardList, number);
        filter.findViewById(R.id.limitCardOkButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(filter).peekNextStartedActivity() != null);
        return shadowOf(filter).getNextStartedActivity();
    }

    private static CardLimitationFilterActivity filter() {
        return Robolectric.buildActivity(CardLimitationFilterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CardLimitationFilterActivity.class)).setup().get();
    }

    /** The card picked from the bank's list opens the report of its limits. */
    @Test
    public void filterListsTheChosenCardsLimits() throws Exception {
        // One limitation is seeded on the bank's second card (index 1) before the filter opens, so
        // the report for that card should hold exactly one row.
        BankState.CardLimitation limitation = new BankState.CardLimitation();
        limitation.uniqueId = 7;
        limitation.limitationType = "1";
        limitation.amountOrCount = "2000000";
        limitation.currency = "364";
        limitation.cycleType = "2";
        limitation.cycleCount = "1";
        limitation.operations.add("2");
        limitation.terminals.addAll(Arrays.asList("1", "3"));
        BankServer.state.cards.get(1).limitations.add(limitation);

        CardLimitationFilterActivity filter = filter();
        // OK with no card chosen yet must raise limitationCard_alert3 rather than start a report.
        filter.findViewById(R.id.limitCardOkButton).performClick();
        assertEquals(filter.getString(R.string.limitationCard_alert3), CardSettingsTest.dialogText());

        // Picks card 5892101000000029, and the report intent is expected to carry that number in
        // limitation_card_report_card_number.
        Intent report = report(filter, "5892101000000029");
        assertEquals("5892101000000029", report.getStringExtra("limitation_card_report_card_number"));

        CardLimitationReportActivity list = Robolectric.buildActivity(CardLimitationReportActivity.class, report).setup().get();
        // The report's list becomes visible only after its data arrives, so layout waits for it;
        // laying out earlier would yield no rows.
        TransferReportsTest.waitFor(() -> list.findViewById(R.id.main_recycler_view).getVisibility() == View.VISIBLE);
        RecyclerView rows = laidOut(list, R.id.main_recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The operation value sits in the row's first_row block; for the seeded operation the test
        // expects the purchase label.
        TextView operation = rows.getChildAt(0).findViewById(R.id.first_row).findViewById(R.id.row_value_text);
        assertEquals(list.getString(R.string.limitationCard_operation_purchase), operation.getText().toString());
    }

    /**
     * The add form asks for the operation, the amount and a terminal in turn; a withdrawal is limited on the ATM
     * alone, and the new limit, once cancelled from the list, leaves the card at the bank.
     */
    @Test
    public void limitIsAddedThenCancelled() throws Exception {
        // This card, 5892101000000011, is the bank's first card, which is why later checks read
        // cards.get(0).
        CardLimitationReportActivity list = Robolectric.buildActivity(CardLimitationReportActivity.class,
                report(filter(), "5892101000000011")).setup().get();
        list.findViewById(R.id.limitation_add_button).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        CardLimitationAddActivity add = Robolectric.buildActivity(CardLimitationAddActivity.class, addIntent).setup().get();
        // The form checks its fields in turn. Empty, it gives alert5; with an operation chosen it
        // gives alert1; with an amount of 500000 added it gives alert0.
        add.findViewById(R.id.ok_button).performClick();
        assertEquals(add.getString(R.string.limitationCard_alert5), CardSettingsTest.dialogText());

        add.findViewById(R.id.layout_operation_type).performClick();
        // The operation choices open in a MessageBox dialog, and listIn digs its ListView out of
        // the dialog's decor view to click entry 0.
        shadowOf(CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView())).performItemClick(0);
        add.findViewById(R.id.ok_button).performClick();
        assertEquals(add.getString(R.string.limitationCard_alert1), CardSettingsTest.dialogText());
        ((EditText) add.findViewById(R.id.transfer_amount_value)).setText("500000");
        add.findViewById(R.id.ok_button).performClick();
        assertEquals(add.getString(R.string.limitationCard_alert0), CardSettingsTest.dialogText());

        add.findViewById(R.id.layout_operation_type).performClick();
        // Entry 2 of the operation list is chosen. The terminal list is then expected to have its
        // first checkbox disabled and its second checked, and the bank to store operations ["3"],
        // terminals ["2"] and cycleType "1".
        shadowOf(CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView())).performItemClick(2);
        RecyclerView terminals = laidOut(add, R.id.terminalRecyclerView);
        assertFalse(terminals.getChildAt(0).findViewById(R.id.checkItem).isEnabled());
        assertTrue(((CheckBox) terminals.getChildAt(1).findViewById(R.id.checkItem)).isChecked());
        // Nulled here so the wait below ends on the success dialog and not on the alert0 dialog
        // still referenced.
        MessageBox.lastOpenDialog = null;
        add.findViewById(R.id.ok_button).performClick();
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals(add.getString(R.string.limitationCard_add_success), CardSettingsTest.dialogText());
        BankState.CardLimitation added = BankServer.state.cards.get(0).limitations.get(0);
        assertEquals(Arrays.asList("3"), added.operations);
        assertEquals(Arrays.asList("2"), added.terminals);
        assertEquals("1", added.cycleType);
        // The success dialog's neutral button closes the add screen, and the test waits until it
        // is finishing.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TransferReportsTest.waitFor(add::isFinishing);

        // The add screen's RESULT_OK is handed to the list by hand. The test then waits for the
        // list's recycler to show again before laying it out.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        TransferReportsTest.waitFor(() -> list.findViewById(R.id.main_recycler_view).getVisibility() == View.VISIBLE);
        RecyclerView rows = laidOut(list, R.id.main_recycler_view);
        rows.getChildAt(0).findViewById(R.id.cancel_relative_layout).performClick();
        // The positive button confirms the cancel. The field is nulled after the click so the wait
        // catches the next dialog, limitationCard_alert4.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MessageBox.lastOpenDialog = null;
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null);
        assertEquals(list.getString(R.string.limitationCard_alert4), CardSettingsTest.dialogText());
        assertTrue(BankServer.state.cards.get(0).limitations.isEmpty());
        // The rows adapter laid out earlier is checked again and must now hold no item, matching
        // the bank's empty list.
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
