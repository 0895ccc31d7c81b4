// Stand-in for the TMS host (not rebuilt here): date helpers of the TMS database layer.
package lorratec.db;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class util_2 {

    /**
     * @return "yyyy-MM-dd HH:mm:ss"; the unset fields after the first set one take their lowest
     *         value when truncation is 0, otherwise their highest
     */
    public static String getStringFromCalendar(Calendar date, int truncation) {
        if (date == null) {
            return null;
        }
        Calendar c = (Calendar) date.clone();
        int[] fields = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int field : fields) {
            if (!date.isSet(field)) {
                c.set(field, truncation == 0 ? c.getActualMinimum(field) : c.getActualMaximum(field));
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /** @return the Calendar of "yyyyMMdd" or "yyyyMMddHHmmss", or null */
    static Calendar parseCalendar(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(value.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd").parse(value));
            return c;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date " + value, e);
        }
    }
}
