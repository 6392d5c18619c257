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

import java.net.ServerSocket;
import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;
import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

/**
 * Part 09 (09.9): the card's charge report from the bank, as the report menu opens it: the form
 * with the card's secrets and the dates, the list of the charges found, a charge's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeReportTest {

    @Before
    public void setUp() throws Exception {
        if (System.getProperty("mobile.banking.server") == null)
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("mobile.banking.server", "127.0.0.1:" + socket.getLocalPort());
            }
        BankServer.start(Integer.parseInt(Config.TOMCAT_PORT));
        SessionData.sessionKey = BankServer.state.openSession(BankServer.state.user("testuser1")).sessionKey;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    @Test
    public void cardChargeReportListsThePinChargesOfTheDates() throws Exception {
        ChargeReportIPGActivity form = Robolectric.buildActivity(ChargeReportIPGActivity.class).setup().get();
        form.chooseSourceCardByNumber("5892101000000011");
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("1234");
        ((EditText) form.findViewById(R.id.cvv2EditText)).setText("123");
        ((EditText) form.findViewById(R.id.expireDateEditText)).setText("05/12");
        ((CheckBox) form.findViewById(R.id.saveCVV2CheckBox)).setChecked(true);
        form.setValue(0);
        ((TextView) form.findViewById(R.id.creditCard_list_date_from_field)).setText("1403/01/01");
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent listIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(ChargeReportResultActivity.class.getName(), listIntent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<OrganizationInfoResponseModel> charges =
                (ArrayList<OrganizationInfoResponseModel>) listIntent.getSerializableExtra("key_charge_reports");
        assertEquals(1, charges.size());
        ChargeReportResultActivity list = Robolectric.buildActivity(ChargeReportResultActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.main_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("Hamrah Avval", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewCompanyName)).getText().toString());
        rows.getChildAt(0).performClick();

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ChargeReportDetailActivity detail = Robolectric.buildActivity(ChargeReportDetailActivity.class, detailIntent).setup().get();
        LinearLayout panel = detail.findViewById(R.id.contentPanel);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView value = panel.getChildAt(i).findViewById(R.id.rowValue);
            if (value != null)
                text.append(value.getText()).append('|');
        }
        assertTrue(text.toString(), text.toString().contains("1234567890123") && text.toString().contains("820002"));
    }
}
