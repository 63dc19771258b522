/*
 * Prepares Robolectric tests: one stub service per JVM, a fresh database per test, and looper
 * helpers that run posted work. startService must run before app code reads the service property.
 * openDatabase resets the DAO singleton and FileProvider's cache before opening, so nothing from
 * an earlier test's data folder is reused.
 */
package com.belrelor.products;

import android.app.Activity;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrelor.products.app.BelreLorApp;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.database2.DaoProvider;
import stubs.server.ServiceStub;

/** Shared set-up of the tests: the stub web service and the app's database. */
public final class AppTestSupport {

    /**
     * Static, so the stub starts only once however many tests call startService.
     */
    private static String service;

    private AppTestSupport() {
    }

    /** Starts the stub web service once and points the app's service URLs at it. */
    public static void startService() throws Exception {
        if (service == null) {
            service = ServiceStub.start(0);
        }
        // Set on every call, even when the stub already runs, so each test sees the property.
        System.setProperty("belrelor.service", service);
    }

    /**
     * Opens the database from the asset, as SplashActivity does at start. Each test has its own
     * data folder, so the table objects and FileProvider's cached roots of an earlier test go.
     */
    public static BelreLorApp openDatabase() {
        // Reset before opening, so table objects bound to an earlier test's database are not
        // handed out.
        DaoProvider.reset();
        try {
            // FileProvider keeps resolved roots in the private static sCache; clearing it through
            // reflection makes roots resolve against this test's folder.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing sCache field fails the set-up loudly instead of leaving stale roots.
            throw new IllegalStateException(e);
        }
        BelreLorApp app = (BelreLorApp) RuntimeEnvironment.getApplication();
        app.openDatabase(app);
        return app;
    }

    /** Runs the main looper until the background work and its posted results have settled. */
    public static void settle(long millis) throws InterruptedException {
        // Idles the looper every 20 ms until the wall-clock deadline passes, so background threads
        // can post their results.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A final idle runs anything posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the e-mail option dialog of a result screen and presses one of its buttons. */
    public static void emailOption(Activity activity, int button) {
        activity.findViewById(R.id.imgMail).performClick();
        // Advances the looper clock 500 ms so the dialog is shown before its buttons are looked
        // up.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Clicks the button in every DialogFragment present; each one must have a view.
            if (f instanceof DialogFragment) f.getView().findViewById(button).performClick();
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
