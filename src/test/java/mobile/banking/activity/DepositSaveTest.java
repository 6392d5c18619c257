/*
 * Tests adding a deposit from the deposit list. save opens DepositListActivity2, presses its add
 * button and builds the started DepositSaveGhavaminActivity, then types a number, presses save and
 * returns the form. The first test puts a deposit into BankServer's state after login so the
 * session lacks it, saves it and waits for the session to gain it. It then tries a number with no
 * matching deposit. The second test checks that a DepositItemResponseModel from the loaded list
 * survives a Parcel round trip.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;
import mobile.banking.application.MobileApplication;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.rest.entity.DepositItemResponseModel;
import mobile.banking.session.SessionData;
import stub.server.BankServer;
import stub.server.BankState;

/**
 * A deposit the bank opened for the customer after the login's deposit list loaded, added from the
 * deposit list's add button (DepositSaveGhavaminActivity) against the bank stand-in: the bank's details of the deposit
 * join the list, a deposit not the customer's is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositSaveTest {

    @Before
    public void setUp() {
        ComposeStandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Each call builds a new list screen, so a second save in the same test starts from a fresh
     * form.
     */
    private DepositSaveGhavaminActivity save(String number) {
        DepositListActivity2 list = Robolectric.buildActivity(DepositListActivity2.class).setup().get();
        list.findViewById(R.id.imageViewAddDeposit).performClick();
        DepositSaveGhavaminActivity form = Robolectric.buildActivity(DepositSaveGhavaminActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.destDepositNumber1)).setText(number);
        form.findViewById(R.id.saveDestDeposit).performClick();
        return form;
    }

    @Test
    public void savedDepositNumberJoinsTheListWithTheBanksDetails() throws Exception {
        BankState.Deposit opened = new BankState.Deposit();
        // The owner is the same as the credit card owner in CreditCardReportTest; the number saved
        // later belongs to no deposit in the state.
        opened.number = "1000123003"; opened.owner = "1000123"; opened.name = "Test Customer"; opened.currency = "364";
        opened.sheba = "IR150150000001000123003000"; opened.branchName = "Central"; opened.typeTitle = "Savings account";
        BankServer.state.deposits.add(opened);
        // Absent before the save, so its later presence can only come from the save.
        assertNull(SessionData.getAllDeposits().get("1000123003"));
        DepositSaveGhavaminActivity form = save("1000123003");
        // The session gains the deposit only after the server answers, so the test polls for it.
        TransferReportsTest.waitFor(() -> SessionData.getAllDeposits().get("1000123003") != null);
        assertEquals("Savings account", SessionData.getAllDeposits().get("1000123003").getDepositType());
        // The static flag the save sets tells the list its deposits changed.
        assertTrue(DepositListActivity2.isDepositsChangedInHandlers);
        assertTrue(form.isFinishing());

        save("2000999001");
        // A refusal leaves no state to poll for, so the test waits a fixed 500 ms before checking
        // the number was not added.
        Thread.sleep(500);
        assertNull(SessionData.getAllDeposits().get("2000999001"));
    }

    /** A deposit of the list the login loaded, written to a Parcel as a Bundle or Intent carries it, reads back whole. */
    @Test
    public void loadedDepositItemKeepsItsFieldsThroughAParcel() throws Exception {
        // The login's deposit list loads asynchronously; both the LiveData value and its data must
        // be non-null before a deposit is read.
        TransferReportsTest.waitFor(() -> MobileApplication.viewModel.getDepositListData().getValue() != null
                && MobileApplication.viewModel.getDepositListData().getValue().data != null);
        DepositItemResponseModel item = MobileApplication.viewModel.getDepositListData().getValue().data.getDeposits().get(0);
        Parcel parcel = Parcel.obtain();
        // Writing, then rewinding to position 0, lets readParcelable read back what was written;
        // recycle returns the Parcel once it has been read.
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        DepositItemResponseModel copy = parcel.readParcelable(DepositItemResponseModel.class.getClassLoader());
        parcel.recycle();
        // A non-empty number rules out a match between two empty values.
        assertTrue(item.getDepositNumber().length() > 0);
        assertEquals(item.getDepositNumber(), copy.getDepositNumber());
        assertEquals(item.getShebaNumber(), copy.getShebaNumber());
        assertEquals(item.getKind(), copy.getKind());
    }
}
