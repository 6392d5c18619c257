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

import mobile.banking.session.BranchInfo;
import mobile.banking.session.SessionData;

@RunWith(RobolectricTestRunner.class)
public class SelectAgentBranchActivityTest {

    @After
    public void tearDown() {
        SessionData.clearData();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = ((DragListView) activity.findViewById(R.id.dragListView)).getRecyclerView();
        list.setItemAnimator(null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * The caller (cheque book request, ceiling increase) starts it with no extras and reads the code
     * from "agentBranchCode". The search matches the name in either keyboard's letters, or the code.
     */
    @Test
    public void searchedBranchIsReturnedToTheCaller() {
        SessionData.sessionKey = "session";
        SessionData.getBranchInfos().add(new BranchInfo("1203", "\u0645\u0631\u06A9\u0632\u06CC"));
        SessionData.getBranchInfos().add(new BranchInfo("0457", "\u0634\u0645\u0627\u0644"));
        SessionData.getBranchInfos().add(new BranchInfo("0812", "\u06A9\u06CC\u0634"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectAgentBranchActivity.class);
        SelectAgentBranchActivity activity = Robolectric.buildActivity(SelectAgentBranchActivity.class, intent).setup().get();
        assertEquals(3, list(activity).getAdapter().getItemCount());

        EditText search = activity.findViewById(R.id.searchField);
        search.setText("\u0643\u064A\u0634");
        assertEquals(1, list(activity).getAdapter().getItemCount());
        search.setText("045");
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.text1);
        assertEquals(activity.getString(R.string.branch) + " \u0634\u0645\u0627\u0644", name.getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0457", shadowOf(activity).getResultIntent().getStringExtra("agentBranchCode"));
        assertTrue(activity.isFinishing());
    }
}
