/*
 * Tests boot-time rescheduling of loan reminders: a LoanReminder persisted through EntityManager,
 * a boot broadcast sent to this package, and Robolectric's alarm and notification shadows to fire
 * the alarm and read what was posted. tearDown empties the reminder store and clears
 * MIDlet.DEFAULT_CONTEXT so no stored loan or static context carries into the next test.
 */
package mobile.banking.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;

import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.LoanReminderDetail;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.util.Calender;

/**
 * A stored loan reminder's installment alarms, set again when the device boots, post the
 * installment's notification under its own id when they ring; an installment already due gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanReminderAlarmTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        EntityManager.getInstance().getLoanReminderManager().delRecStore();
        MIDlet.DEFAULT_CONTEXT = null;
    }

    /**
     * The notification id set here is the id the installment's notification is later posted under.
     */
    private static LoanReminderDetail installment(int rowNum, String date, int notificationId) {
        LoanReminderDetail detail = new LoanReminderDetail(rowNum, date);
        detail.setNotificationId(notificationId);
        return detail;
    }

    @Test
    public void bootSetAlarmPostsTheInstallmentNotification() throws Exception {
        LoanReminder loan = new LoanReminder();
        loan.setLoanNumber("7000123001");
        loan.setDetailAsArrayList(new ArrayList<>(Arrays.asList(
                installment(2, Calender.getDate(-3), 41), installment(3, Calender.getDate(20), 42))));
        EntityManager.getInstance().getLoanReminderManager().persist(loan);

        // setPackage makes the boot broadcast explicit, so this app's manifest receivers get it.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // The receiver's work runs on the main looper, so the looper is idled before the alarms
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm: the installment already due is skipped.
        assertEquals(1, alarms.getScheduledAlarms().size());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is found under the installment's own id, 42, not under a shared one.
        Notification notification = notifications.getNotification(42);
        // The title carries the installment's row number, 3.
        assertEquals("Installment 3", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("of the loan 7000123001", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNull(notifications.getNotification(41));
    }
}
