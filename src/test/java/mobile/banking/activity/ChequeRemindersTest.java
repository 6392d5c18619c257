/*
 * Tests the on-device cheque reminders under Robolectric, starting from a
 * ChequeReminderListActivity that setUp builds for each test and keeps in listController. Tests
 * open ChequeReminderActivity from the intent the list started, fill it in and save it. They then
 * check the stored records, the alarms in the shadow AlarmManager and, after backToList, the
 * list's rows. Other tests return picker results with receiveResult, send a boot broadcast, fire
 * an alarm or build the notification activity to see what is posted. Teardown deletes both
 * reminder record stores and resets MIDlet.DEFAULT_CONTEXT.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.LoanReminderDetail;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.ChequeState;
import mobile.banking.presentation.ComposeStandIn;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import stub.server.BankServer;

/**
 * The cheque reminders kept on the device, from the cheque menu's list: add, edit, state,
 * delete, and the alarm's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequeRemindersTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Built in setUp and shared by openForm, rows and backToList, so every form in a test comes
     * from the same list activity.
     */
    private ActivityController<ChequeReminderListActivity> listController;

    @Before
    public void setUp() {
        ComposeStandIn.logIn();
        // Cleared before the list is built, so a dialog from an earlier test is not taken for one
        // opened here.
        MessageBox.lastOpenDialog = null;
        listController = Robolectric.buildActivity(ChequeReminderListActivity.class,
                new Intent(context, ChequeReminderListActivity.class)).setup();
    }

    @After
    public void tearDown() throws Exception {
        // Both stores are deleted because bootSetsTheAlarmsAgain stores a loan reminder as well as
        // cheque ones.
        EntityManager.getInstance().getChequeReminderManager().delRecStore();
        EntityManager.getInstance().getLoanReminderManager().delRecStore();
        BankServer.stop();
        SessionData.clearData();
        MIDlet.DEFAULT_CONTEXT = null; // the boot receiver points the record stores at this test's application
    }

    /**
     * Reads every stored ChequeReminder from the entity manager, so assertions check what was
     * persisted rather than what a screen shows.
     */
    private ChequeReminder[] saved() {
        return EntityManager.getInstance().getChequeReminderManager().getEntities(ChequeReminder.class, null);
    }

    /**
     * The shadow lets tests read, count and fire the alarms the app scheduled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private ListView rows() {
        return listController.get().findViewById(R.id.mainListView);
    }

    /** The form as the list opens it: for a new reminder (position -1) or for the tapped row. */
    private ChequeReminderActivity openForm(int position) {
        // Position -1 presses the list's add icon; any other position clicks that row, passing a
        // view taken from the adapter because the ListView is not laid out. The form is built from
        // the intent the list started, so it gets the same extras a real tap sends.
        ChequeReminderListActivity list = listController.get();
        if (position < 0)
            list.findViewById(R.id.rightImageView).performClick();
        else
            rows().performItemClick(rows().getAdapter().getView(position, null, rows()), position, 0);
        return Robolectric.buildActivity(ChequeReminderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Writes the issue date straight into the date button's text instead of going through a date
     * picker, and returns the form so calls can be chained.
     */
    private ChequeReminderActivity fill(ChequeReminderActivity form, String amount, String name, String date) {
        ((EditText) form.findViewById(R.id.transfer_amount_value)).setText(amount);
        ((EditText) form.findViewById(R.id.chequeNameEditText)).setText(name);
        ((Button) form.findViewById(R.id.chequeIssueDateButton)).setText(date);
        return form;
    }

    /**
     * Pausing and resuming the list runs its resume work again; tests rely on this to see records
     * saved since it was built.
     */
    private void backToList() {
        listController.pause().resume();
    }

    /**
     * Clicks the given position in the ListView inside a MessageBox, passing a view from its
     * adapter as the clicked view.
     */
    private static void pickRow(DialogInterface dialog, int position) {
        ListView items = CardSettingsTest.listIn(((MessageBox) dialog).getWindow().getDecorView());
        items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
    }

    /** A received cheque added from the list is saved, listed, and its alarm set at its date and time. */
    @Test
    public void addedReminderIsListedWithItsAlarm() {
        ChequeReminderActivity form = openForm(-1);
        // A new reminder hides the delete icon and starts at the default time 08:00:00.
        assertEquals(View.GONE, form.findViewById(R.id.rightImageView).getVisibility());
        assertEquals("08:00:00", ((TextView) form.findViewById(R.id.chequeReminderValueTextView)).getText().toString());
        fill(form, "2500000", "Rent", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();

        assertTrue(form.isFinishing());
        ChequeReminder[] saved = saved();
        assertEquals(1, saved.length);
        assertEquals("Rent", saved[0].getName());
        assertEquals(2500000, saved[0].getAmount());
        // No cheque type was chosen, so the saved reminder is a received one, stored with bank id
        // 17.
        assertTrue(saved[0].isReceived());
        assertEquals(17, saved[0].getBankId());
        // The next alarm fires exactly at the record's reminder date.
        assertEquals(saved[0].getReminderDate(), alarms().peekNextScheduledAlarm().triggerAtTime);
        backToList();
        assertEquals(1, rows().getAdapter().getCount());
    }

    /** A contact number with a dialling pause (a comma) is saved, and the reminder reads back whole. */
    @Test
    public void contactWithCommaReadsBack() {
        ChequeReminderActivity form = fill(openForm(-1), "2500000", "Rent", Calender.getDate(10));
        ((EditText) form.findViewById(R.id.chequeContactEditText)).setText("0912,345");
        form.findViewById(R.id.chequeSaveButton).performClick();

        ChequeReminder[] saved = saved();
        assertEquals(1, saved.length);
        assertEquals("Rent", saved[0].getName());
        assertEquals(Calender.getDate(10), saved[0].getIssueDate());
    }

    /** A tapped row opens in the form; the change is saved on the same record. */
    @Test
    public void editedReminderKeepsItsRecord() {
        fill(openForm(-1), "2500000", "Rent", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        backToList();

        ChequeReminderActivity form = openForm(0);
        // An existing reminder shows the delete icon, and its amount comes back grouped with
        // commas.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rightImageView).getVisibility());
        assertEquals("2,500,000", ((EditText) form.findViewById(R.id.transfer_amount_value)).getText().toString());
        // The pay option turns this into a cheque to pay, checked below by isReceived being false.
        form.findViewById(R.id.chequePayRadioButton).performClick();
        // The amount is typed with grouping commas and must be saved as 3000000.
        fill(form, "3,000,000", "Rent of May", Calender.getDate(12)).findViewById(R.id.chequeSaveButton).performClick();

        ChequeReminder[] saved = saved();
        // Still one record, so editing updated the opened reminder rather than adding another.
        assertEquals(1, saved.length);
        assertEquals("Rent of May", saved[0].getName());
        assertEquals(3000000, saved[0].getAmount());
        assertEquals(Calender.getDate(12), saved[0].getIssueDate());
        assertTrue(!saved[0].isReceived());
    }

    /** A reminder turned off stays off when its row is opened and saved again: no alarm is set. */
    @Test
    public void reminderTurnedOffStaysOffWhenEdited() {
        ChequeReminderActivity form = fill(openForm(-1), "100", "Loan", Calender.getDate(10));
        // Clicking the reminder layout turns the reminder off before the first save.
        form.findViewById(R.id.chequeReminderLayout).performClick();
        form.findViewById(R.id.chequeSaveButton).performClick();
        backToList();

        // Saving again unchanged must keep it off and leave no alarm scheduled.
        openForm(0).findViewById(R.id.chequeSaveButton).performClick();
        assertTrue(!saved()[0].isEnableReminder());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    /** The time and day pickers the form opens hand back what is picked, and it is saved. */
    @Test
    public void pickedTimeAndEarlyDaysAreSaved() {
        ChequeReminderActivity form = fill(openForm(-1), "100", "Loan", Calender.getDate(10));
        form.findViewById(R.id.chequeReminderValueTextView).performClick();
        // The time picker is started for a result, which is later passed back with receiveResult.
        Intent timeRequest = shadowOf(form).getNextStartedActivity();
        TimePickerActivity timePicker = Robolectric.buildActivity(TimePickerActivity.class, timeRequest).setup().get();
        // The picker opens at hour 8, matching the form's default time.
        assertEquals(8, ((NumberPicker) timePicker.findViewById(R.id.hourPicker)).getValue());
        ((NumberPicker) timePicker.findViewById(R.id.hourPicker)).setValue(9);
        ((NumberPicker) timePicker.findViewById(R.id.minutePicker)).setValue(30);
        timePicker.findViewById(R.id.buttonSelectTime).performClick();
        shadowOf(form).receiveResult(timeRequest, shadowOf(timePicker).getResultCode(), shadowOf(timePicker).getResultIntent());

        // The early-reminder layout is clicked to turn it on, then its value text opens the days
        // picker.
        form.findViewById(R.id.chequePreReminderLayout).performClick();
        form.findViewById(R.id.chequePreReminderValueTextView).performClick();
        Intent daysRequest = shadowOf(form).getNextStartedActivity();
        NumberPickerActivity daysPicker = Robolectric.buildActivity(NumberPickerActivity.class, daysRequest).setup().get();
        ((NumberPicker) daysPicker.findViewById(R.id.numberPicker)).setValue(3);
        daysPicker.findViewById(R.id.buttonSelectNumber).performClick();
        shadowOf(form).receiveResult(daysRequest, shadowOf(daysPicker).getResultCode(), shadowOf(daysPicker).getResultIntent());
        // The picked 3 is shown with the day-before suffix.
        assertEquals("3 " + form.getString(R.string.cheque_Pre_Reminder_Day_Before),
                ((TextView) form.findViewById(R.id.chequePreReminderValueTextView)).getText().toString());
        form.findViewById(R.id.chequeSaveButton).performClick();

        ChequeReminder saved = saved()[0];
        assertEquals("09:30:00", saved.getReminerTime());
        assertTrue(saved.isPreReminder());
        assertEquals(3, saved.getPreReminderDay());
        // With the early reminder on, two alarms are scheduled.
        assertEquals(2, alarms().getScheduledAlarms().size());
    }

    /** A time already passed today, or an early reminder on a day passed, is refused and nothing saved. */
    @Test
    public void passedReminderTimesAreRefused() {
        // Today's date with 00:00:00 is a time already passed, so saving shows cheque_Alert11.
        ChequeReminderActivity form = fill(openForm(-1), "100", "Loan", Calender.getCurrent());
        ((TextView) form.findViewById(R.id.chequeReminderValueTextView)).setText("00:00:00");
        form.findViewById(R.id.chequeSaveButton).performClick();
        assertEquals(form.getString(R.string.cheque_Alert11),
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());

        // Three days' early notice is set against the date from Calender.getDate(1), which the
        // form must refuse with cheque_Alert14.
        fill(form, "100", "Loan", Calender.getDate(1));
        form.findViewById(R.id.chequePreReminderLayout).performClick();
        // The days picker's result is delivered by calling onActivityResult with request code 304,
        // result code 308 and the number extra, without opening the picker.
        form.onActivityResult(304, 308, new Intent().putExtra("number", 3));
        form.findViewById(R.id.chequeSaveButton).performClick();
        assertEquals(form.getString(R.string.cheque_Alert14),
                ((TextView) MessageBox.lastOpenDialog.findViewById(android.R.id.message)).getText().toString());
        // Neither refused attempt stored a record.
        assertEquals(0, saved().length);
    }

    /** The row's state button changes the cheque's state; the filter then shows only that state. */
    @Test
    public void stateChangeAndFilter() {
        fill(openForm(-1), "100", "Loan", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        backToList();
        // The state button comes from a fresh adapter view; its dialog's row 0 sets the state to
        // Passed.
        rows().getAdapter().getView(0, null, rows()).findViewById(R.id.chequeRowStateButton).performClick();
        pickRow(MessageBox.lastOpenDialog, 0);
        assertEquals(ChequeState.Passed, saved()[0].getChequeStateAsEnum());

        Button filter = listController.get().findViewById(R.id.buttonFilter);
        filter.performClick();
        // The filter dialog's rows are indexed by ChequeState ordinal; Default now shows nothing,
        // since the only cheque is Passed.
        pickRow(MessageBox.lastOpenDialog, ChequeState.Default.ordinal());
        assertEquals(0, rows().getAdapter().getCount());
        filter.performClick();
        pickRow(MessageBox.lastOpenDialog, ChequeState.Passed.ordinal());
        assertEquals(1, rows().getAdapter().getCount());
        // The filter button's text names the filter in force.
        assertEquals(listController.get().getString(R.string.cheque_reminder_filter_passed), filter.getText().toString());
    }

    /** Deleting from the form, once confirmed, removes the reminder and its alarm. */
    @Test
    public void deletedReminderLosesItsAlarm() {
        fill(openForm(-1), "100", "Loan", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        backToList();
        ChequeReminderActivity form = openForm(0);
        form.findViewById(R.id.rightImageView).performClick();
        // Deletion is confirmed with the positive button, and idling lets it finish before the
        // checks.
        MessageBox.lastOpenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(form.isFinishing());
        assertEquals(0, saved().length);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        backToList();
        assertEquals(0, rows().getAdapter().getCount());
    }

    /** After a reboot, the saved cheque and loan reminders' alarms are set again. */
    @Test
    public void bootSetsTheAlarmsAgain() throws Exception {
        fill(openForm(-1), "100", "Loan", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        LoanReminder loan = new LoanReminder();
        loan.setLoanNumber("7000123001");
        // Notification id 99 gives the loan installment its own alarm for the boot receiver to
        // restore.
        LoanReminderDetail installment = new LoanReminderDetail(3, Calender.getDate(20));
        installment.setNotificationId(99);
        loan.setDetailAsArrayList(new ArrayList<>(Collections.singletonList(installment)));
        EntityManager.getInstance().getLoanReminderManager().persist(loan);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels the cheque alarm, so that the checks after the broadcast see only the alarms the
        // boot receiver set.
        alarmManager.cancel(alarms().peekNextScheduledAlarm().operation);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // setPackage limits the broadcast to this app, so only its receivers handle it.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved()[0].getReminderDate(), alarms().peekNextScheduledAlarm().triggerAtTime);
        // Two alarms: the cheque reminder and the loan installment.
        assertEquals(2, alarms().getScheduledAlarms().size());
    }

    /** The alarm, when it rings, posts the due date's notification naming the cheque. */
    @Test
    public void alarmPostsTheNotification() {
        fill(openForm(-1), "100", "Loan", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        // Firing runs the alarm's PendingIntent; idling lets the receiver post the notification.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is posted under the reminder's record id.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(saved()[0].getRecId());
        assertEquals(context.getString(R.string.cheque_reminder_due_date) + " " + context.getString(R.string.cheque_Type_Receive),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.cheque_Type_Receive_Name) + " Loan",
                notification.extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * When the alarm's play time runs out, the reminder is posted as a missed alarm, on a channel
     * the app made (from Android 8 the system drops a notification without one).
     */
    @Test
    public void expiredAlarmPostsMissedNotification() throws Exception {
        fill(openForm(-1), "100", "Loan", Calender.getDate(10)).findViewById(R.id.chequeSaveButton).performClick();
        Intent ring = new Intent(context, ChequeReminderNotificationActivity.class).putExtra("cheque_reminder", (Serializable) saved()[0]);
        Robolectric.buildActivity(ChequeReminderNotificationActivity.class, ring).setup();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The missed-alarm notification arrives later, so the test polls up to 100 times at 50 ms,
        // about five seconds, before reading it.
        for (int i = 0; i < 100 && notifications.getNotification(saved()[0].getRecId()) == null; i++)
            Thread.sleep(50);
        Notification notification = notifications.getNotification(saved()[0].getRecId());
        assertEquals("Missed alarm: Loan", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification's channel id must match a channel registered with the
        // NotificationManager.
        assertTrue(notifications.getNotificationChannels().stream().anyMatch(c -> c.getId().equals(notification.getChannelId())));
    }
}
