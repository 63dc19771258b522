/*
 * Reads HTTP reply bodies and checks network state.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Reads HTTP reply bodies and tells whether the device has a network connection.
 */
public final class HttpEntityReader {

	private HttpEntityReader() {
	}

	/**
	 * The body as UTF-8 text (or the charset the reply names); "" when there is no body or it
	 * cannot be read.
	 */
	public static String read(HttpEntity entity) {
		if (entity == null) {
			return "";
		}
		try {
			// "UTF-8" applies only when the reply's Content-Type names no charset.
			return EntityUtils.toString(entity, "UTF-8");
		} catch (IOException e) {
			// The error is printed and the body is treated as empty, so callers cannot tell it
			// apart from a reply with no body.
			e.printStackTrace();
			return "";
		}
	}

	/** True when a network connection is up or being established. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, which is treated as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Counts a connection still being set up as available.
		return info != null && info.isConnectedOrConnecting();
	}
}
