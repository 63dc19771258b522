/*
 * Runs the app start screen. onCreate opens the database, sets the debug flag from whether the
 * layout has a tabSplash view, reads the registration id, and calls beginStartup. That method
 * either upgrades the database on a background thread or clears a leftover cart; both paths then
 * fill startSteps with data-request steps for each enabled feature. runNextStep drains that queue
 * one step at a time, and once it is empty it posts onSyncComplete, which opens the home screen or
 * a stored component when launched with a "gcm" extra.
 */
package com.belrelor.products.ui;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import app.database2.DaoProvider;
import app.dialog.ProgressHelper;
import logging.AppLog;
import app.data.SelectionCache;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity.
     */
    private static final Handler handler = new Handler();
    /**
     * FIFO queue of step numbers: runNextStep dispatches the head, then removes it.
     */
    private final List<Integer> startSteps = new ArrayList<>();
    private final Runnable stepRunner = () -> onSyncComplete();

    private void beginStartup() {
        // Only the non-upgrade path clears the cart; the upgrade path builds its steps later in
        // InitTask.onPostExecute.
        if (getAppInstance().needsUpgrade()) {
            new InitTask().execute();
        } else {
            buildStartupSteps();
            clearStaleCart();
        }
    }

    private boolean hasSplashView() {
        return findViewById(com.belrelor.products.R.id.tabSplash) != null;
    }

    private void clearStaleCart() {
        // The cart table is cleared only when this lookup returns at least one item.
        ArrayList<?> items = (ArrayList<?>) DaoProvider.getInstance().getCartTable().findOrdered("", "");
        if (items.size() > 0) {
            DaoProvider.getInstance().getCartTable().clearTable();
        }
    }

    private void runStartupStep(int step) {
        // Maps a step number to its request; numbers not listed here are ignored.
        switch (step) {
            case 2:
                requestDorveRioData();
                break;
            case 3:
                requestDorveRioCategories();
                break;
            case 4:
                requestDorveRioSelector();
                break;
            case 6:
                requestPowerSelector();
                break;
            case 7:
                requestEvvaRexData();
                break;
            case 8:
                requestEvvaRexSelector();
                break;
            case 9:
                requestEvvaRexParts();
                break;
            case 10:
                requestCabinetSelector();
                break;
            case 11:
                requestPowerData();
                break;
            case 12:
                requestDorveRioParts();
                break;
            case 13:
                requestPowerParts();
                break;
            case 14:
                requestCabinetParts();
                break;
            case 15:
                requestCabinetData();
                break;
            default:
                break;
        }
    }

    /**
     * Appends steps in feature order without clearing the queue. For example, with only the power
     * and DorveRio features enabled, the queue becomes [6, 11, 3, 2, 4]; within DorveRio, step 3
     * runs before step 2.
     */
    private void buildStartupSteps() {
        if (isCabinetSelectorEnabled()) {
            startSteps.add(10);
            startSteps.add(15);
        }

        if (isPowerSelectorEnabled()) {
            startSteps.add(6);
            startSteps.add(11);
        }

        if (isEvvaRexEnabled()) {
            startSteps.add(7);
            startSteps.add(8);
            startSteps.add(9);
            startSteps.add(12);
            startSteps.add(13);
            startSteps.add(14);
        }

        if (isDorveRioEnabled()) {
            startSteps.add(3);
            startSteps.add(2);
            startSteps.add(4);
        }

        requestRegistration();
    }

    private void scheduleNavigation() {
        // Navigation is delayed by 100 ms rather than run inline from the last step.
        handler.postDelayed(stepRunner, 100);
    }

    private void onSyncComplete() {
        ProgressHelper.dismissProgress();
        Intent intent = new Intent(this, HomeNewActivity.class);
        // A non-empty "gcm" extra switches the target to the component stored in SelectionCache,
        // if one exists, and cancels all of this app's notifications; otherwise the home activity
        // opens.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String gcm = getIntent().getExtras().getString("gcm", "");
            if (gcm.length() > 0) {
                ComponentName componentName = SelectionCache.getInstance().getComponent();
                if (componentName != null) {
                    intent = new Intent();
                    intent.setComponent(componentName);
                }
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancelAll();
            }
        }
        startIntent(intent, true);
        // Records when this startup sync finished.
        lastSyncTime = System.currentTimeMillis();
    }

    @Override
    public void onTaskCancelled(int requestCode) {
    }

    protected void runNextStep() {
        // An empty queue means every step has been dispatched, so navigation is scheduled.
        if (startSteps.isEmpty()) {
            scheduleNavigation();
        } else {
            runStartupStep(startSteps.get(0));
            startSteps.remove(0);
        }
    }

    private class InitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The database upgrade runs off the main thread; onPostExecute then continues on the
            // main thread.
            getAppInstance().upgradeDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If markDbVersionChanged throws, buildStartupSteps is skipped and the error is only
            // printed.
            try {
                markDbVersionChanged();
                buildStartupSteps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Same routing as onSyncComplete, but it does not dismiss the progress indicator.
     */
    @Override
    protected void openHomeScreen() {
        Intent intent = new Intent(this, HomeNewActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String gcm = getIntent().getExtras().getString("gcm", "");
            if (gcm.length() > 0) {
                ComponentName componentName = SelectionCache.getInstance().getComponent();
                if (componentName != null) {
                    intent = new Intent();
                    intent.setComponent(componentName);
                }
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancelAll();
            }
        }
        startIntent(intent, true);
        lastSyncTime = System.currentTimeMillis();
    }

    @Override
    protected boolean canHandleBack() {
        return true;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String getMessage(int messageId) {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrelor.products.R.layout.activity_splash);
        // The database is opened before beginStartup, which may upgrade it or query the cart
        // table.
        getAppInstance().openDatabase(this);
        // The debug flag is true only when the inflated layout contains a tabSplash view.
        getAppInstance().setDebugEnabled(hasSplashView());

        pendingSteps = new ArrayList<>();
        applyOrientation();
        if (checkPlayServices()) {
            title = getRegistrationId(getApplicationContext());
            // Only whether a token is present is logged, never its value.
            AppLog.log("DeviceToken received: " + (title != null && title.length() > 0));
        }
        beginStartup();
    }

    @Override
    protected void onDestroy() {
        // Closes any showing error dialog so it does not outlive this activity's window.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        super.onDestroy();
    }
}
