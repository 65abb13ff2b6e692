/*
 * isSameDay compares the calendar year and the day of the year in the device's default time zone.
 * For example, 23:59 and 00:01 the next morning differ, while 00:01 and 23:59 of the same day
 * match.
 */
package unnamed;

import java.util.Calendar;

public class TimeUtils {
    public static boolean isSameDay(long a, long b) {
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTimeInMillis(a);
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }
}
