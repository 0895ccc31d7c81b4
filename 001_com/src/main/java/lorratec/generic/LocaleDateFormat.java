/*
 * Formats dates with a per-language pattern, where EN puts the year first and every other constant
 * puts the day first. A value at exactly midnight can be shown as a date alone, and any other time
 * gets hours, minutes and seconds appended.
 */
package lorratec.generic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public enum LocaleDateFormat
{
    FR ( "dd-MM-yyyy" ), BE ( "dd-MM-yyyy" ), DE ( "dd-MM-yyyy" ), ES ( "dd-MM-yyyy" ), EN ( "yyyy-MM-dd" ), NL ( "dd-MM-yyyy" ), LV ( "dd-MM-yyyy" ), IT ( "dd-MM-yyyy" );

    private String pattern;

    private LocaleDateFormat ( String patern )
    {
        pattern = patern;
    }

    public String getPattern ()
    {
        return pattern;
    }

    public String getFormattedDate ( Date date )
    {
        return getFormattedDate ( date , true );
    }

    public String getFormattedDate ( Date date , boolean filterZeroTime )
    {
        Calendar currentDate = Calendar.getInstance ();
        currentDate.setTime ( date );
        SimpleDateFormat format;
        // Milliseconds are not checked, so 00:00:00.500 still prints the date alone, while EN at
        // 14:05:00 uses "yyyy-MM-dd HH:mm:ss".
        if ( filterZeroTime && currentDate.get ( Calendar.HOUR_OF_DAY ) == 0 && currentDate.get ( Calendar.MINUTE ) == 0 && currentDate.get ( Calendar.SECOND ) == 0 )
        {
            format = new SimpleDateFormat ( pattern );
        }
        else
        {
            format = new SimpleDateFormat ( getPatternHours () );
        }
        return format.format ( date );
    }

    private String getPatternHours ()
    {
        return pattern + " HH:mm:ss";
    }
}
