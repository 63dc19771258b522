/*
 * Keeps at most one spinner ProgressDialog app-wide in a static field. Showing a new one first
 * dismisses the previous one, and dismissing always clears the field.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {
    /**
     * Non-null from showProgressCancelable until dismissProgress runs; a user cancelling a
     * cancelable dialog does not clear it.
     */
    private static ProgressDialog progressDialog;

    public static void dismissProgress() {
        if (progressDialog == null) {
            return;
        }

        try {
            progressDialog.dismiss();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Clearing in finally means a failed dismiss still leaves no dialog recorded, so
            // isProgressShowing then returns false.
            progressDialog = null;
        }
    }

    public static boolean isProgressShowing() {
        return progressDialog != null;
    }

    public static void showProgress(Context context, String message) {
        showProgressCancelable(context, message, false);
    }

    public static void showProgressCancelable(Context context, String message, boolean canCancel) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(canCancel);
        progressDialog.show();
    }
}
