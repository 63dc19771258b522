/*
 * Converts text to numbers with 0 as the result for anything unusable, so callers never handle
 * NumberFormatException. parseInt falls back to parseDouble, and round works on the parsed value.
 */
package util;

/**
 * Lenient number parsing for text typed by the user or sent by the web service: blank or invalid
 * text gives 0 instead of an exception.
 */
public final class NumberParser {

	private NumberParser() {
	}

	/**
	 * Whole number from the text, surrounding spaces ignored; null, blank or invalid text gives 0.
	 * A decimal value is cut to its whole part ("2.7" gives 2).
	 */
	public static int parseInt(String text) {
		if (text == null) {
			return 0;
		}
		String value = text.trim();
		try {
			// Trimmed first, so " 42 " gives 42.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// The cast truncates toward zero and saturates, so "-2.7" gives -2 and "3000000000"
			// gives 2147483647.
			return (int) parseDouble(value);
		}
	}

	/**
	 * Decimal number from the text, surrounding spaces ignored; null, blank or invalid text (also
	 * NaN and infinity) gives 0.
	 */
	public static double parseDouble(String text) {
		if (text == null) {
			return 0;
		}
		try {
			double value = Double.parseDouble(text.trim());
			// Double.parseDouble accepts "NaN" and "Infinity", which are mapped to 0 here.
			return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Rounds to two decimal places, half up (0.255 gives 0.26).
	 */
	public static double round(double value) {
		// Math.round rounds halves toward positive infinity, so -0.125 becomes -12.5, rounds to
		// -12 and gives -0.12.
		return Math.round(value * 100.0) / 100.0;
	}
}
