/*
 * Exposes a Calendar to integer-coded property paths: getPropertyValue reads the code at the given
 * position and returns the adapter itself, the category name, or a CalendarPropertiesValue that
 * renders the same calendar in the format chosen by that code. The static getPropertyType reports
 * the type for each code without an instance, and unknown codes raise PropertiesException in both.
 * Adapters and their values are ordered by calendar instant.
 */
package lorratec.util.properties;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import lorratec.generic.LocaleDateFormat;
import lorratec.util.CalendarUtilities;
import lorratec.util.DateUtilities;

public class CalendarPropertiesAdapter implements IProperties, Comparable<CalendarPropertiesAdapter>
{
	/**
	 * Pairs a calendar with a format code; the code is only read when the value is turned into
	 * text.
	 */
	public class CalendarPropertiesValue implements Comparable<CalendarPropertiesValue>
	{
		private final Calendar calendar;
		private final int format;
		public CalendarPropertiesValue(Calendar calendar, int format)
		{
			this.calendar = calendar;
			this.format = format;
		}
		public Calendar getCalendar()
		{
			return calendar;
		}
		@Override
		public String toString()
		{
			String result;
			// Codes 300 and 303 give the same text, as do 301 and 304, and 301, 304 and 310 all
			// give 24-hour time with seconds; any unlisted code falls back to Calendar.toString().
			switch (format)
			{
				// Calls the outer adapter's getCategory, so this gives "Calendar".
				case 128 :
					result = getCategory();
					break;
				case 300 :
				case 303 :
					result = CalendarUtilities.getStringFromDateCalendar(getCalendar(), 0);
					break;
				case 301 :
				case 304 :
					result = formatInCalendarZone(new SimpleDateFormat("HH:mm:ss"));
					break;
				case 302 :
					result = CalendarUtilities.getStringFromCalendar(getCalendar(), 0);
					break;
				case 305 :
					result = formatInCalendarZone(new SimpleDateFormat("h:mm a"));
					break;
				case 306 :
					result = formatInCalendarZone(DateFormat.getDateTimeInstance());
					break;
				case 309 :
					result = formatInCalendarZone(DateFormat.getDateInstance());
					break;
				case 310:
					result = formatInCalendarZone(new SimpleDateFormat("HH:mm:ss"));
					break;                                        
				case 311:
					result = formatInCalendarZone(new SimpleDateFormat("yyyy"));
					break;                                        
				case 312:
					result = formatInCalendarZone(new SimpleDateFormat("MM"));
					break;                                        
				case 313:
					result = formatInCalendarZone(new SimpleDateFormat("dd"));
					break;                                        
				case 314:
					result = formatInCalendarZone(new SimpleDateFormat("HH"));
					break;                                        
				case 315:
					result = formatInCalendarZone(new SimpleDateFormat("hh"));
					break;                                        
				case 316:
					result = formatInCalendarZone(new SimpleDateFormat("mm"));
					break;                                        
				case 317:
					result = formatInCalendarZone(new SimpleDateFormat("yyyyMMddHHmmss"));
					break;                                        
				case 318:
					result = DateUtilities.formatDateAndHours(calendar, true);
					break;
				default :
					result = getCalendar().toString();
					break;
			}
			return result;
		}
		/**
		 * Formats the calendar's time in the calendar's own time zone.
		 */
		private String formatInCalendarZone(DateFormat dateFormat)
		{
			// A new DateFormat arrives on every call, so changing its zone here affects no shared
			// formatter; without this step the text would show the instant in the JVM default
			// zone.
			dateFormat.setTimeZone(getCalendar().getTimeZone());
			return dateFormat.format(getCalendar().getTime());
		}
		/**
		 * Orders by the instant in milliseconds, so calendars in different zones compare by the
		 * moment they denote.
		 */
		public int compareTo(CalendarPropertiesValue o)
		{
			return getCalendar().compareTo(o.getCalendar());
		}
	}		
	
	private Calendar calendar;
	private LocaleDateFormat format;

	public CalendarPropertiesAdapter(Calendar calendar)
	{
		this(calendar, LocaleDateFormat.EN);
	}
	
	public CalendarPropertiesAdapter(Calendar calendar, LocaleDateFormat format)
	{
		this.calendar = calendar;
		this.format = format;
	}
	
	public CalendarPropertiesAdapter(Date date)
	{
		this(date, LocaleDateFormat.EN);
	}
	
	public CalendarPropertiesAdapter(Date date, LocaleDateFormat format)
	{
		// The calendar takes the default zone and locale, so text produced later follows the JVM's
		// zone.
		this.calendar = Calendar.getInstance();
		this.calendar.setTime(date);
		this.format = format;
	}
	
	public String getCategory()
	{
		return "Calendar";
	}
	public Object getPropertyValue(int[] propertyDescription, int position)	throws PropertiesException
	{
		// A missing calendar yields an empty string for every path, even before the end-of-path
		// check.
		if (getCalendar() == null)
			return "";
		// Past the last code, the adapter itself is the value.
		if (position == propertyDescription.length)
			return this;
		switch (propertyDescription[position])
		{
			case 128 :
				return getCategory();
			case 300 :
			case 301 :
			case 302 :
			case 303 :
			case 304 :
			case 305 :
			case 306 :
			case 309 :
			case 310 :
			case 311 :
			case 312 :
			case 313 :
			case 314 :
			case 315 :
			case 316 :
			case 317 :
			case 318 :
				// Codes 307 and 308 are not listed, so they fall through to the exception below.
				return new CalendarPropertiesValue(getCalendar(), propertyDescription[position]);
		}
		throw new PropertiesException(this, propertyDescription);
	}

	public String toString()
	{
		return format.getFormattedDate(calendar.getTime());
	}
	public Calendar getCalendar()
	{
		return calendar;
	}

	/**
	 * Accepts the same codes as getPropertyValue: 301, 304 and 305 report SimpleDateFormat, and
	 * every other accepted code reports String.
	 */
	public static Class getPropertyType(int[] propertyDescription, int position)	throws PropertiesException
	{
		if (position == propertyDescription.length)
			return String.class;
		switch (propertyDescription[position])
		{
			case 128 :
			case 300 :
			case 303 :
			case 310 :
			case 311 :
			case 312 :
			case 313 :
			case 314 :
			case 315 :
			case 316 :
			case 317 :
				return String.class;
			case 301 :
			case 304 :
			case 305 :
				return SimpleDateFormat.class;
			case 302 :
			case 306 :
			case 309 :
			case 318 :
				return String.class;
		}
		throw new PropertiesException("CalendarPropertiesAdapter.getPropertyType",
			propertyDescription);
	}

	public int compareTo(CalendarPropertiesAdapter o)
	{
		return getCalendar().compareTo(o.getCalendar());
	}

	
	public static String getStringFromDateCalendar(Calendar date, int truncation)
	{
		// A field that is not set is filled by rule: while no earlier field is set, today's value
		// is used; after a set field, truncation 0 gives the first month or day and any other
		// truncation gives the last. A calendar with only YEAR set gives year-01-01 with
		// truncation 0 and year-12-31 otherwise.
		if (date==null) return null;
		String res = "";
                
		Calendar now= Calendar.getInstance();
		boolean inDate=false;
		if (date.isSet(Calendar.YEAR)) {res=zeroPrepend(date.get(Calendar.YEAR),4); inDate=true;}
		else res=zeroPrepend(now.get(Calendar.YEAR),4);
		if (date.isSet(Calendar.MONTH)) {res+="-"+zeroPrepend(date.get(Calendar.MONTH)+1,2); inDate=true;}
		else if (!inDate) res+="-"+zeroPrepend(now.get(Calendar.MONTH)+1,2);
		else if (truncation==0) res+="-01";
		else res+="-12";
		if (date.isSet(Calendar.DATE)) {res+="-"+zeroPrepend(date.get(Calendar.DATE),2); inDate=true;}
		else if (!inDate) res+="-"+zeroPrepend(now.get(Calendar.DATE),2);
		else if (truncation==0) res+="-01";
		else res+="-31";
		now=null;
		return res;
		}

	public static String zeroPrepend(int value, int size)
	{
		StringBuffer s = new StringBuffer(size);
		s.setLength(size);
		for (int i=size-1; i>=0; i--)
		{
			// Writes the last size decimal digits from right to left, padding with zeros:
			// zeroPrepend(123, 2) takes 3 and then 2 and returns "23", and zeroPrepend(7, 3)
			// returns "007".
			int j=value-(value/10)*10;
			value/=10;
			s.setCharAt(i,(char)('0'+j));
			}
		return s.toString();
		}
}
