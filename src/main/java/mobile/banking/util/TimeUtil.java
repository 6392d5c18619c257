package mobile.banking.util;

import java.util.Calendar;

/**
 * Times of day as the reminder forms keep them ("HH:mm:ss").
 */
public class TimeUtil {

    /**
     * The time now as the number HHmmss ("08:30:00" -> 83000), to compare with a reminder's time
     * stripped of its colons.
     */
    public static int getCurrentTimeAsInt() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 10000 + now.get(Calendar.MINUTE) * 100 + now.get(Calendar.SECOND);
    }
}
