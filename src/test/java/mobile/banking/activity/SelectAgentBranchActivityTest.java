/*
 * Checks the branch picker by seeding one extra branch in the BankServer stub, then fetching
 * branches into SessionData with BranchUtil.getBranches. It opens SelectAgentBranchActivity
 * without extras and filters it through its search field. The list helper lays out the drag list's
 * RecyclerView by hand after each change, so its rows exist as children to read and click.
 * tearDown stops the stub and clears the session.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.woxthebox.draglistview.DragListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;

import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.BranchUtil;
import stub.server.BankServer;
import stub.server.BankState;

@RunWith(RobolectricTestRunner.class)
public class SelectAgentBranchActivityTest {

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    /**
     * Removes the item animator so filtered rows show at once, then measures and lays the list out
     * at a fixed 1000 by 2000 size so getChildAt finds rows. It is called again after each search.
     */
    static RecyclerView list(Activity activity) {
        RecyclerView list = ((DragListView) activity.findViewById(R.id.dragListView)).getRecyclerView();
        list.setItemAnimator(null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * The caller (cheque book request, ceiling increase) fetches the bank's branches, starts it with no extras and
     * reads the code from "agentBranchCode". The search matches the name in either keyboard's letters, or the code.
     */
    @Test
    public void searchedBranchIsReturnedToTheCaller() throws Exception {
        ComposeStandIn.logIn();
        BankState.Branch kish = new BankState.Branch();
        kish.code = "0812"; kish.name = "\u06A9\u06CC\u0634";
        BankServer.state.branches.add(kish);
        // Fetching is asynchronous with an empty callback, so the test waits for three branches,
        // the seeded one among them.
        BranchUtil.getBranches(() -> {});
        TransferReportsTest.waitFor(() -> SessionData.getBranchInfos().size() == 3);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectAgentBranchActivity.class);
        SelectAgentBranchActivity activity = Robolectric.buildActivity(SelectAgentBranchActivity.class, intent).setup().get();
        assertEquals(3, list(activity).getAdapter().getItemCount());

        EditText search = activity.findViewById(R.id.searchField);
        search.setText("\u0643\u064A\u0634");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        search.setText("102");
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.text1);
        assertEquals(activity.getString(R.string.branch) + " North", name.getText().toString());

        // A tap returns RESULT_OK with the code in "agentBranchCode" and closes the picker.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("102", shadowOf(activity).getResultIntent().getStringExtra("agentBranchCode"));
        assertTrue(activity.isFinishing());
    }
}
