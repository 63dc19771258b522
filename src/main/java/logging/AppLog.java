/*
 * Static debug logger; String.valueOf makes a null message log as the text "null" instead of
 * failing.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log: every line goes to logcat under one tag.
 */
public final class AppLog {

	private static final String TAG = "BelreLor";

	private AppLog() {
	}

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}
}
