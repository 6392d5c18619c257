/*
 * Drives a payment to a special organization through four activities, each built separately with
 * Robolectric; every Intent and result is passed between them by hand. formWithOrganization opens
 * SpecialOrganizationActivity, selects a deposit in EntitySourceDepositSelectActivity and an
 * organization in EntitySpecialOrganizationSelectActivity, then waits for the organization's input
 * rows. The payment test fills those rows and confirms in SpecialOrganizationConfirmActivity, then
 * checks the balances at BankServer.state and the BillPaymentReport that EntityManager keeps. The
 * other test leaves one row empty. MessageBox.lastOpenDialog is cleared around each test so that
 * dialog checks read only that test's dialogs.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.view.AmountLayout;
import stub.server.BankServer;

/**
 * A payment to a special organization against the bank stand-in, from the form (opened as the bill menu
 * row opens it, its deposit picked in the source picker) through the organization picker, the bill document and the
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOrganizationTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
        MessageBox.lastOpenDialog = null;
    }

    /**
     * Reads the message of the most recent MessageBox; it throws a NullPointerException when no
     * dialog has opened.
     */
    private static String dialogText() {
        return ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The form as the bill menu's row opens it (no deposit), the customer's rial deposit picked in its source picker
     * and the organization in its own, with the organization's fields shown.
     */
    private static SpecialOrganizationActivity formWithOrganization(String name) throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), SpecialOrganizationActivity.class);
        // Started without a deposit extra, so the deposit has to be picked below.
        ActivityController<SpecialOrganizationActivity> screen = Robolectric.buildActivity(SpecialOrganizationActivity.class, start).setup();
        SpecialOrganizationActivity form = screen.get();
        form.findViewById(R.id.depositSourceButton).performClick();
        ShadowActivity.IntentForResult source = shadowOf(form).getNextStartedActivityForResult();
        EntitySourceDepositSelectActivity deposits = Robolectric.buildActivity(EntitySourceDepositSelectActivity.class, source.intent).setup().get();
        // Selects the deposit whose second text holds its number; onRecyclerViewItemClick sets the
        // picker's result.
        for (SelectBaseMenuModel item : deposits.mItems)
            if ("1000123001".equals(item.getText2()))
                deposits.onRecyclerViewItemClick(item);
        // After the result is passed back, pause and resume cycle the form as returning from the
        // picker would.
        shadowOf(form).receiveResult(source.intent, shadowOf(deposits).getResultCode(), shadowOf(deposits).getResultIntent());
        screen.pause().resume();
        form.findViewById(R.id.layout_organizations).performClick();
        // The organization picker may start only after the form's work on the click completes, so
        // the test polls for it.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        // The form must start the picker for result with request code 1031.
        assertEquals(1031, opened.requestCode);

        EntitySpecialOrganizationSelectActivity picker = Robolectric.buildActivity(EntitySpecialOrganizationSelectActivity.class, opened.intent).setup().get();
        // Matches the organization by its displayed name.
        for (SelectBaseMenuModel item : picker.mItems)
            if (name.equals(item.getText1()))
                picker.onRecyclerViewItemClick(item);
        shadowOf(form).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        LinearLayout rows = form.findViewById(R.id.layout_rows);
        // The organization's result makes the form add one row per field, and polling waits for
        // the first row.
        TransferReportsTest.waitFor(() -> rows.getChildCount() > 0);
        return form;
    }

    /**
     * Sets the value of the field at index row, in the order the form added the rows.
     */
    private static void fill(SpecialOrganizationActivity form, int row, String value) {
        ((EditText) ((LinearLayout) form.findViewById(R.id.layout_rows)).getChildAt(row).findViewById(R.id.editValue)).setText(value);
    }

    /**
     * The organization's fields make the bill document; the confirmation pays it from the deposit into the
     * organization's, shows the reference and keeps the receipt.
     */
    @Test
    public void paymentToOrganizationMovesTheAmount() throws Exception {
        SpecialOrganizationActivity form = formWithOrganization("City Municipality");
        // City Municipality has two fields; row 1 is the one named Year, as the empty-field test
        // shows.
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.layout_rows)).getChildCount());
        fill(form, 0, "4471");
        fill(form, 1, "1405");
        ((AmountLayout) form.findViewById(R.id.amount_layout_value)).editTextAmount.setText("1250000");
        ((EditText) form.findViewById(R.id.transfer_extra_desc_source_edit)).setText("Renewal fee");
        // OK builds the bill document and starts the confirm screen for result.
        form.findViewById(R.id.okButton).performClick();
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult confirmIntent = shadowOf(form).getNextStartedActivityForResult();

        SpecialOrganizationConfirmActivity confirm = Robolectric.buildActivity(SpecialOrganizationConfirmActivity.class, confirmIntent.intent).setup().get();
        // The confirm screen opens its dialog on setup, and the positive button sends the payment.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On success, a dialog opens whose text begins with special_organization_alert_1 and ends
        // with the reference number.
        TransferReportsTest.waitFor(() -> MessageBox.lastOpenDialog != null && dialogText().startsWith(confirm.getString(R.string.special_organization_alert_1)));
        // The deposit's 250,000,000 falls by the 1,250,000 paid, to 248,750,000, and the
        // organization's balance gains the same 1,250,000.
        assertEquals(250000000L - 1250000, BankServer.state.deposit("1000123001").balance);
        assertEquals(1250000L, BankServer.state.specialOrganizations.get(0).balance);

        // The first stored report is this payment: state S, bill id -1, the organization as
        // destination owner, and the field values kept as extras in row order.
        BillPaymentReport report = EntityManager.getInstance().getBillPaymentReportManager().getEntities(BillPaymentReport.class, null)[0];
        assertEquals("S", report.getState());
        assertEquals("-1", report.getBillId());
        assertEquals("City Municipality", report.getDestDepositOwner());
        assertEquals("1405", report.getExtraAsArrayList().get(1).getValue());
        assertTrue(dialogText().endsWith(report.getReferenceNumber()));

        // Neutral closes the success dialog and finishes the confirm screen with RESULT_OK;
        // handing that result to the form finishes the form too.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TransferReportsTest.waitFor(confirm::isFinishing);
        shadowOf(form).receiveResult(confirmIntent.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(form.isFinishing());
    }

    /** A field of the bill left empty stops the form, by its name, before anything is sent. */
    @Test
    public void emptyFieldIsRefused() throws Exception {
        SpecialOrganizationActivity form = formWithOrganization("City Municipality");
        fill(form, 0, "4471");
        ((AmountLayout) form.findViewById(R.id.amount_layout_value)).editTextAmount.setText("1250000");
        // With row 1 empty, the form refuses on OK, names the field in its alert and starts
        // nothing.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(form.getString(R.string.special_organization_alert, "Year"), dialogText());
        assertNull(shadowOf(form).peekNextStartedActivityForResult());
    }
}
