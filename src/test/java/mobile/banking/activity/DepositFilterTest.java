/*
 * Tests the deposit filter screen, which marks deposits to hide either by kind or one by one and
 * stores the choice in the app's preferences. start builds and shows the activity and lets the
 * main looper settle. row lays out a RecyclerView and finds a row's checkbox by its label. Each
 * test clicks rows and presses OK, then reads the hidden sets back through
 * DepositUtil.loadModelsToFilter with keys from Keys. closeSession clears the stored filter, stops
 * the server and clears the session.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import mob.banking.android.R;
import mobile.banking.common.Keys;
import mobile.banking.dialog.MessageBox;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.PreferenceUtil;
import stub.server.BankServer;

/**
 * The deposit list's filter screen, started as the list's filter button starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositFilterTest {

    @Before
    public void logIn() {
        ComposeStandIn.logIn();
    }

    @After
    public void closeSession() throws Exception {
        DepositUtil.clearFilter();
        BankServer.stop();
        SessionData.clearData();
    }

    private static DepositFilterActivity start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DepositFilterActivity.class);
        // visible() attaches the window so the lists can be laid out; idling the looper then runs
        // work the screen posted while starting.
        DepositFilterActivity activity = Robolectric.buildActivity(DepositFilterActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the preferences of this test's application
        PreferenceUtil.init();
        return activity;
    }

    private static CheckBox row(DepositFilterActivity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView makes its row views only during layout, so it is measured and laid out at
        // 1080 by 1920 before its children are searched. Only rows that fit that area can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.checkItem);
            // Rows are matched by checkbox text: a kind's name, or a deposit's alias or, lacking
            // one, its kind name.
            if (box.getText().toString().equals(text))
                return box;
        }
        // Fails the test naming the label that no laid-out row had.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void hidingAKindStoresItAndClosesTheScreen() {
        DepositFilterActivity activity = start();
        RecyclerView kinds = activity.findViewById(R.id.kindRecyclerView);
        // The kind list has exactly two entries for the logged-in customer's deposits.
        assertEquals(2, kinds.getAdapter().getItemCount());

        CheckBox longTerm = row(activity, R.id.kindRecyclerView, activity.getString(R.string.deposit_DepositType2));
        // Kinds start checked, meaning shown; clicking one unchecks it and marks it to hide.
        assertTrue(longTerm.isChecked());
        longTerm.performClick();
        activity.findViewById(R.id.filterOK).performClick();

        // Hidden kinds are keyed by kind code. Unchecking the DepositType2 row stores exactly key
        // 2, and no single deposit is hidden.
        TreeMap hiddenKinds = DepositUtil.loadModelsToFilter(Keys.getKeyFilterKindToHide());
        assertEquals(1, hiddenKinds.size());
        assertTrue(hiddenKinds.containsKey("2"));
        assertEquals(0, DepositUtil.loadModelsToFilter(Keys.getKeyFilterDepositToHide()).size());
        assertTrue(DepositFilterActivity.isFilterChanged);
        assertTrue(activity.isFinishing());
    }

    /**
     * Going from the kind filter to the per-deposit one asks first; on OK the mode is stored, the
     * unchecked deposit is hidden and the kind choices are cleared. A deposit the user named no
     * alias shows as its kind.
     */
    @Test
    public void switchingToPerDepositFilterAsksThenStoresTheDeposits() {
        DepositFilterActivity activity = start();
        activity.simpleFilterRadio.setChecked(true);
        row(activity, R.id.kindRecyclerView, activity.getString(R.string.deposit_DepositType5)).performClick();
        // The deposit row has the same label as the kind row because the deposit has no alias, so
        // each list is searched by its own id.
        row(activity, R.id.depositFilterRecyclerView, activity.getString(R.string.deposit_DepositType5)).performClick();

        activity.findViewById(R.id.filterOK).performClick();
        // OK does not close the screen here; it first opens a confirmation dialog.
        assertTrue(!activity.isFinishing());
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so the stored values are read after it.
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 2 is stored after the switch. Only the unchecked deposit is hidden, and the kind
        // choices are emptied.
        assertEquals(2, PreferenceUtil.getIntValue(Keys.getKeyFilterLastFilter(), 0));
        TreeMap hiddenDeposits = DepositUtil.loadModelsToFilter(Keys.getKeyFilterDepositToHide());
        assertEquals(1, hiddenDeposits.size());
        assertTrue(hiddenDeposits.containsKey("1000123001"));
        assertEquals(0, DepositUtil.loadModelsToFilter(Keys.getKeyFilterKindToHide()).size());
        assertTrue(activity.isFinishing());
    }
}
