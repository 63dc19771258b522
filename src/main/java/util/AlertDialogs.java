/*
 * Collects stateless static helpers used across screens: two dialogs, an API-level check, a number
 * formatter and a fade animation. The dialogs use the AppCompat AlertDialog.Builder and are shown
 * at once, so they need an activity context. formatValue relies on NumberParser, so bad input
 * never throws.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;

import com.belrelor.products.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small shared UI helpers: message and confirmation dialogs, the runtime-permission check, number
 * display and the show/hide animation of a panel.
 */
public final class AlertDialogs {

	private AlertDialogs() {
	}

	/**
	 * Shows a message with the app name as title and an OK button that closes it. The context
	 * must be an activity.
	 */
	public static void showMessage(Context context, String message) {
		// The null listener on OK means the button only closes the dialog.
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Shows a two-button question. A null listener only closes the dialog.
	 */
	public static void showConfirm(Context context, String title, String message,
								   String positiveText, DialogInterface.OnClickListener positiveListener,
								   String negativeText, DialogInterface.OnClickListener negativeListener) {
		// Both buttons are always added; the text arguments become their labels as passed.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener)
				.show();
	}

	/**
	 * True from Android 6.0 (API 23) on, where dangerous permissions such as location must be
	 * requested at run time.
	 */
	public static boolean isMarshmallowOrAbove() {
		// Compares against the running device's SDK level, not the app's target.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * Number text for display: at most two decimals, trailing zeros dropped ("0.250" gives
	 * "0.25", "3.0" gives "3"). Blank or invalid text gives "0".
	 */
	public static String formatValue(String value) {
		// Locale.US keeps '.' as the decimal separator regardless of the device language; "#.##"
		// rounds half-even to two places and prints no trailing zeros.
		DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		// Any input NumberParser rejects becomes 0, which formats as "0"; for example, "abc" gives
		// "0".
		return format.format(NumberParser.parseDouble(value));
	}

	/**
	 * Sets the view's visibility at once (VISIBLE when show, else GONE) and returns a fade to
	 * start on it; a view that has just gone keeps being drawn until its fade-out ends.
	 */
	public static Animation createVisibilityAnimation(View view, boolean show) {
		// The animation is returned without being started; the caller must start it on the view.
		Animation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		// Visibility changes before the fade runs, so layout around the view updates at once.
		view.setVisibility(show ? View.VISIBLE : View.GONE);
		return animation;
	}
}
