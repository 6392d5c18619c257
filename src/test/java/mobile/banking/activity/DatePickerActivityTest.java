package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import mob.banking.android.R;

import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import stub.server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {

    @After
    public void tearDown() throws Exception {
        BankServer.stop();
        SessionData.clearData();
    }

    private static Intent callerIntent() {
        // as the report screens build it: the shown date and a title
        return new Intent(ApplicationProvider.getApplicationContext(), DatePickerActivity.class)
                .putExtra("date", "1402/07/05")
                .putExtra("title", "From date");
    }

    /**
     * The picker opens on the caller's date; the pick goes back with result code 303 in "date",
     * each part zero-padded, which is what the callers test for and read.
     */
    @Test
    public void pickedDateIsReturnedToTheCaller() {
        ComposeStandIn.logIn();
        DatePickerActivity activity = Robolectric.buildActivity(DatePickerActivity.class, callerIntent()).setup().get();

        assertEquals("From date", ((TextView) activity.findViewById(R.id.textViewDatePickerTitle)).getText().toString());
        NumberPicker day = activity.findViewById(R.id.dayPicker);
        assertEquals(5, day.getValue());
        day.setValue(9);
        activity.findViewById(R.id.buttonSelectDate).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(303, shadow.getResultCode());
        assertEquals("1402/07/09", shadow.getResultIntent().getStringExtra("date"));
        assertTrue(activity.isFinishing());
    }

    /**
     * With no session the picker shows nothing to pick: it sends the user to the start screen with
     * the expiry message and finishes with no date.
     */
    @Test
    public void withoutSessionItReturnsToTheStartScreen() {
        SessionData.clearData();
        DatePickerActivity activity = Robolectric.buildActivity(DatePickerActivity.class, callerIntent()).setup().get();

        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals("mobile.banking.activity.StartActivity", start.getComponent().getClassName());
        assertEquals(activity.getString(R.string.session_Expired), start.getStringExtra("exitMessage"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(activity.findViewById(R.id.buttonSelectDate));
        assertTrue(activity.isFinishing());
    }
}
