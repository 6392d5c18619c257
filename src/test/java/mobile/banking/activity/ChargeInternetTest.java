/*
 * Drives the internet package list and the MBS charge report screens under Robolectric. Each test
 * logs in through ComposeStandIn first, and BankServer and SessionData are reset after it. The
 * package test builds InternetPackageListActivity from an intent carrying operator and SIM type
 * extras, waits for its adapter to fill, lays the RecyclerView out by hand so rows exist, and
 * reads the tapped package back from the result intent. The report test chains screens by building
 * each activity from the intent the previous one started. The texts helper flattens a detail
 * panel's text for a substring check.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.request.CardListRequest;
import mobile.banking.model.InternetPackageModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.InternetPackageUtil;
import stub.server.BankServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Mobile charge and internet packages against the bank stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeInternetTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        // cachePackages is a static field, so its contents outlive a test; clearing it starts
        // every test with it empty.
        InternetPackageUtil.cachePackages.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones included, so server and session state never carry
        // over into the next test.
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * The package list of an operator for a permanent SIM, as InternetCardActivity opens it:
     * the operator's packages for that SIM type, shortest first; a tap returns the package.
     */
    @Test
    public void internetPackageListShowsAndReturnsThePackage() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InternetPackageListActivity.class);
        intent.putExtra("keyOperatorType", 1);
        intent.putExtra("key_simcard_type", "1");
        ActivityController<InternetPackageListActivity> controller =
                Robolectric.buildActivity(InternetPackageListActivity.class, intent).setup();
        InternetPackageListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);

        // The adapter fills only after setup returns, so waitFor polls for items; asserting
        // earlier would see an empty list.
        TransferReportsTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay this view out by itself, so measuring and laying it out at 1000
        // by 2000 pixels is what makes getChildAt(0) return a row rather than null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 is asserted to be the 7-day package, so this also checks the list's order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("All", ((TextView) activity.findViewById(R.id.layout_packages)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("1 GB, 7 days", ((TextView) first.findViewById(R.id.textViewDescription)).getText().toString());
        assertEquals("Permanent", ((TextView) first.findViewById(R.id.textViewSimType)).getText().toString());

        // The tap must finish the activity with RESULT_OK and put the package under the extra key
        // key_pckage_select, spelled as the activity writes it.
        first.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        InternetPackageModel chosen = (InternetPackageModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra("key_pckage_select");
        assertEquals("MCI-7-1G", chosen.getProductCode());
    }

    /**
     * The MBS charge report: the bank reports menu's charge entry (its id 9, which the menu doesn't list)
     * asks for the cards first and then opens the form;
     * the charges of the picked card within the dates are listed, and a row opens its details.
     */
    @Test
    public void mbsChargeReportListsTheCardsCharges() throws Exception {
        SessionData.setMbsCards(new ArrayList<>());
        ServerReportMainActivity reports = Robolectric.buildActivity(ServerReportMainActivity.class).setup().get();
        // Fired after the reports activity exists, because the test then waits for that activity
        // to start the form.
        new CardListRequest(CardListMessagePurpose.ChargeReport).fire();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        TransferReportsTest.waitFor(() -> shadowOf(reports).peekNextStartedActivity() != null);
        ChargeReportMBSActivity form = Robolectric.buildActivity(ChargeReportMBSActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        // Pressing OK before any card is picked must show chargeReportAlert02 in the last opened
        // MessageBox.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.chargeReportAlert02),
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());

        CardLimitationsTest.pickCard(form, R.id.sourcePaymentButton, "5892101000000011");
        ((TextView) form.findViewById(R.id.dateFromTextView)).setText("1403/01/01");
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        MBSChargeReportResultActivity list = Robolectric.buildActivity(MBSChargeReportResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.mainListView);
        // Exactly one charge is expected for this card and date range.
        assertEquals(1, rows.getAdapter().getCount());
        // performItemClick with a null view goes straight to the list's item click listener, so no
        // row has to be laid out.
        rows.performItemClick(null, 0, 0);
        MBSChargeReportDetailActivity detail = Robolectric.buildActivity(MBSChargeReportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(texts(detail.findViewById(R.id.contentPanel)).contains("1234567890123"));
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by a pipe. A
     * TextView is treated as a leaf, and any other non-group view adds nothing. A group holding
     * TextViews reading A and B yields "A|B|".
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
