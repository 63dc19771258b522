/*
 * Formats the current time as the service's modifiedDate text.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the form the web service takes as modifiedDate, e.g. "2018-01-17T12:54:57.810".
 */
public final class DateUtils {

	private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	private DateUtils() {
	}

	/**
	 * The current local date and time in the service's format.
	 *
	 * @throws ParseException not thrown by this implementation; the callers catch it
	 */
	public static String getCurrentDate() throws ParseException {
		// A new SimpleDateFormat per call, since the class is not thread-safe. The output carries
		// no time zone and uses the device's local time; Locale.US keeps the digits ASCII.
		return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
	}
}
