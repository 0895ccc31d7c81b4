package lorratec.util;

import java.util.Calendar;

/**
 * An object that can be ordered by a date, see VectorUtilities.ChronologyComparator.
 */
public interface ChronologyComparable
{
    Calendar getDateToCompare();
}
