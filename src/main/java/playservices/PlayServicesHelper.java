/*
 * Wraps three GooglePlayServicesUtil calls so callers check Play services and show its error
 * dialog from one place.
 */
package playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Google Play services availability, as GooglePlayServicesUtil reports it.
 */
public final class PlayServicesHelper {

    private PlayServicesHelper() {
    }

    /**
     * The result is a ConnectionResult code: SUCCESS when services are usable, else an error code
     * to pass to the two methods below.
     */
    public static int checkAvailability(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    public static boolean isUserRecoverableError(int resultCode) {
        return GooglePlayServicesUtil.isUserRecoverableError(resultCode);
    }

    /**
     * requestCode comes back to the activity's onActivityResult when the user leaves the
     * resolution screen.
     */
    public static Dialog getErrorDialog(int resultCode, Activity activity, int requestCode) {
        return GooglePlayServicesUtil.getErrorDialog(resultCode, activity, requestCode);
    }
}
