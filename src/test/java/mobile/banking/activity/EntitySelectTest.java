/*
 * Checks under Robolectric the merging bank picker, started with no extras. It lists its banks,
 * narrows them to one by the search text, and on a tap returns the chosen bank to the caller as a
 * serializable extra before finishing.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mob.banking.android.R;

import mobile.banking.model.MergingBanksModel;

@RunWith(RobolectricTestRunner.class)
public class EntitySelectTest {

    /**
     * The merging screen starts the bank picker with no extras and reads the bank from
     * "key_merging_bank_data"; the picker's search box narrows the rows.
     */
    @Test
    public void searchedBankIsReturnedToTheCaller() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EntityMergingBanksSelectActivity.class);
        EntityMergingBanksSelectActivity activity = Robolectric.buildActivity(EntityMergingBanksSelectActivity.class, intent).setup().get();
        // With an empty search all 5 banks are listed; the list is found through the branch picker
        // test's shared helper.
        assertEquals(5, SelectAgentBranchActivityTest.list(activity).getAdapter().getItemCount());

        // Searching for a full bank name from resources leaves a single row, whose text1 is that
        // name.
        String name = activity.getString(R.string.merging_bank_63);
        ((EditText) activity.findViewById(R.id.searchField)).setText(name);
        RecyclerView list = SelectAgentBranchActivityTest.list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());

        // The tap sets RESULT_OK with the bank whose id is 63 under key_merging_bank_data, then
        // finishes the picker.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MergingBanksModel bank = (MergingBanksModel) shadowOf(activity).getResultIntent().getSerializableExtra("key_merging_bank_data");
        assertEquals(63, bank.getId());
        assertTrue(activity.isFinishing());
    }
}
