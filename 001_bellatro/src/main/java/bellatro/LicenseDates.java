package bellatro;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates for license checks.
 */
public final class LicenseDates
{
    private LicenseDates()
    {
        // No instances.
    }

    /**
     * @return The start (00:00, default time zone) of the current day, matching the day-granular
     *         license dates.
     */
    public static Date today()
    {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
