/*
 * Saves a ChequeReminder through EntityManager's reminder store, reads it back and checks the
 * stored fields. It also checks the reminder and pre-reminder times computed from its Solar Hijri
 * issue date. tearDown deletes the store after each test.
 */
package mobile.banking.entity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import mobile.banking.entity.manager.EntityManager;
import mobile.banking.enums.ChequeState;

@RunWith(RobolectricTestRunner.class)
public class ChequeReminderTest {

    @After
    public void tearDown() {
        // Dropping the store keeps the single-entry count below from depending on records left by
        // an earlier run.
        EntityManager.getInstance().getChequeReminderManager().delRecStore();
    }

    @Test
    public void savedReminderReadsBackAndRingsOnItsPersianDate() throws Exception {
        ChequeReminder reminder = new ChequeReminder();
        reminder.setAmount(2500000);
        reminder.setName("Rent");
        reminder.setIssueDate("1403/01/01");
        reminder.setReminerTime("14:30:00");
        reminder.setPreReminder(true);
        reminder.setPreReminderDay(3);
        reminder.setChequeState(ChequeState.Passed);
        EntityManager.getInstance().getChequeReminderManager().persist(reminder);

        ChequeReminder[] saved = EntityManager.getInstance().getChequeReminderManager().getEntities(ChequeReminder.class, null);
        // Exactly one entry is expected, which holds only because the store starts empty.
        assertEquals(1, saved.length);
        assertEquals("Rent", saved[0].getName());
        assertEquals(2500000, saved[0].getAmount());
        assertEquals(ChequeState.Passed, saved[0].getChequeStateAsEnum());

        Calendar ring = Calendar.getInstance();
        ring.setTimeInMillis(saved[0].getReminderDate());
        // Calendar.MONTH counts from zero, hence the +1. Fields are joined without padding, so
        // 1403/01/01 at 14:30:00 is expected as 2024-3-20 14:30.
        assertEquals("2024-3-20 14:30", ring.get(Calendar.YEAR) + "-" + (ring.get(Calendar.MONTH) + 1) + "-"
                + ring.get(Calendar.DAY_OF_MONTH) + " " + ring.get(Calendar.HOUR_OF_DAY) + ":" + ring.get(Calendar.MINUTE));
        ring.setTimeInMillis(saved[0].getPreReminderDate());
        // With three pre-reminder days, 20 − 3 gives day 17, and the expected hour is 9, not the
        // reminder's 14.
        assertEquals("17 9", ring.get(Calendar.DAY_OF_MONTH) + " " + ring.get(Calendar.HOUR_OF_DAY));
    }
}
