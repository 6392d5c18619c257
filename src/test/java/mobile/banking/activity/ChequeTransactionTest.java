/*
 * Registers an amount against a cheque leaf: the test picks a deposit, opens the leaf picker from
 * the form, takes the picker's first item and sends the amount through the confirm dialog. Success
 * is read from BankServer.state.issuedCheques, which fills asynchronously. The test therefore
 * polls until the first entry appears before checking its amount and state.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.presentation.ComposeStandIn;
import stub.server.BankServer;

/**
 * The amount of an unused leaf of the cheque book is registered (the leaf is picked from the
 * deposit's issued cheques).
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeTransactionTest {

    @Before
    public void setUp() throws Exception {
        ComposeStandIn.logIn();
        MessageBox.lastOpenDialog = null;
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
    }

    @Test
    public void anUnusedLeafGetsItsAmountRegistered() throws Exception {
        ChequeTransactionActivity form = Robolectric.buildActivity(ChequeTransactionActivity.class).setup().get();
        TransferReportsTest.pickDeposit(form, R.id.chequeSourceDepositButton, "1000123001");

        form.findViewById(R.id.chequeNumberButton).performClick();
        // The picker opens asynchronously, so the form's started-activity queue is polled first.
        TransferReportsTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        RegisterIssuedChequeListActivity picker = Robolectric.buildActivity(RegisterIssuedChequeListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        SelectBaseMenuModel first = picker.getItems().get(0);
        // The picker must list 25 items; the first one is handed back to the form.
        assertEquals(25, picker.getItems().size());
        picker.handleItemClick(first);
        // Running the main looper's queued tasks lets the picked item reach the form before its
        // button text is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("2200100", ((Button) form.findViewById(R.id.chequeNumberButton)).getText().toString());

        ((EditText) form.findViewById(R.id.transfer_amount_value)).setText("5000000");
        form.findViewById(R.id.chequeTransactionOkButton).performClick();
        // The OK press raises a confirm dialog whose positive button sends the request.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TransferReportsTest.waitFor(() -> !BankServer.state.issuedCheques.isEmpty());
        assertEquals("5000000", BankServer.state.issuedCheques.get(0).amount);
        assertEquals(8, BankServer.state.issuedCheques.get(0).state);
    }
}
