/*
 * Runs the card charge report flow under Robolectric with one saved card, building each screen
 * from the intent the previous one started. Setup logs in and saves the card through
 * CardFormTest.save. Teardown stops BankServer, deletes the account manager's record store and
 * clears the session. The test fills the form, picks a charge type from a dialog, waits for the
 * result list and checks the detail panel's row values.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * The card's charge report from the bank, as the report menu opens it: the form
 * with the card's secrets and the dates, the list of the charges found, a charge's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeReportTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // The test later clicks the picker's first row, so this card has to be listed there.
        CardFormTest.save("5892-1010-0000-0011", "Salary", 1);
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        // Runs after every test, so the record store is deleted even when a test fails.
        EntityManager.getInstance().getAccountManager().delRecStore();
        SessionData.clearData();
    }

    @Test
    public void cardChargeReportListsThePinChargesOfTheDates() throws Exception {
        ChargeReportIPGActivity form = Robolectric.buildActivity(ChargeReportIPGActivity.class).setup().get();
        form.findViewById(R.id.layoutSourceCard).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        EntitySourceCardSelectActivity picker = Robolectric.buildActivity(EntitySourceCardSelectActivity.class, pick).setup().get();
        SelectAgentBranchActivityTest.list(picker).getChildAt(0).performClick();
        // Robolectric does not pass a result from one built activity to another, so the picker's
        // result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("1234");
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) form.findViewById(R.id.expireDateEditText)).setText("05/12");
        ((CheckBox) form.findViewById(R.id.saveCVV2CheckBox)).setChecked(true);
        form.findViewById(R.id.chooseTypeButton).performClick();
        // The charge types open in a MessageBox; listIn finds the ListView in its decor view, and
        // the first type is picked.
        shadowOf(CardSettingsTest.listIn(MessageBox.lastOpenDialog.getWindow().getDecorView())).performItemClick(0);
        ((TextView) form.findViewById(R.id.creditCard_list_date_from_field)).setText("1403/01/01");
        form.findViewById(R.id.okButton).performClick();
        // The report request finishes after the click returns, so the test waits until the form
        // has started the next screen.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent listIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChargeReportResultActivity.class.getName(), listIntent.getComponent().getClassName());
        // The found charges travel in the intent as a serialized list under key_charge_reports;
        // one entry is expected.
        assertEquals(1, ((ArrayList<?>) listIntent.getSerializableExtra("key_charge_reports")).size());
        ChargeReportResultActivity list = Robolectric.buildActivity(ChargeReportResultActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.main_recycler_view);
        // Laid out by hand so that getChildAt(0) returns the first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Hamrah Avval", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewCompanyName)).getText().toString());
        rows.getChildAt(0).performClick();

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ChargeReportDetailActivity detail = Robolectric.buildActivity(ChargeReportDetailActivity.class, detailIntent).setup().get();
        LinearLayout panel = detail.findViewById(R.id.contentPanel);
        StringBuilder text = new StringBuilder();
        // Only children holding a rowValue view add text, each value followed by a pipe, so labels
        // are skipped. The collected text is also the assertion's failure message.
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView value = panel.getChildAt(i).findViewById(R.id.rowValue);
            if (value != null)
                text.append(value.getText()).append('|');
        }
        assertTrue(text.toString(), text.toString().contains("1234567890123") && text.toString().contains("820002"));
    }
}
