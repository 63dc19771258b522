/*
 * Holds process-wide state on the Application: a static SQLite handle, task counters, a static
 * typeface and a static reference to itself. attachBaseContext runs first and points
 * DatabaseHelper at the app's databases folder. onCreate then records the instance and loads the
 * font. openDatabase records the version the file had before DatabaseHelper prepares it, so that
 * needsUpgrade can compare it with the prepared handle. upgradeDatabase then migrates if needed
 * and reopens; both depend on openDatabase having set the static database first.
 */
package com.belrelor.products.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;

import com.facebook.stetho.Stetho;

import app.database.DatabaseHelper;

import init.ContextInitializer;

import java.io.File;

public class BelreLorApp extends Application {

    public static SQLiteDatabase database = null;
    public static int pendingTasks = 0;
    public static int failedTasks = 0;
    private static Typeface typeface;
    private static BelreLorApp instance;
    /**
     * Built from the static path as it stands when the object is constructed; attachBaseContext
     * rebuilds it once the real folder is known.
     */
    private String dbPath = DatabaseHelper.DATABASE_PATH
            + DatabaseHelper.DATABASE_NAME;
    public String lastError = "";
    private boolean debugEnabled;
    private boolean readOnly = false;
    private int dbVersion = 0;

    private void loadTypeface() {

        typeface = Typeface.createFromAsset(getAssets(), "arialuni.ttf");
    }

    public static BelreLorApp getInstance() {
        return instance;
    }

    private void initApp() {
        instance = this;
        loadTypeface();
    }

    /**
     * Nulling the static field lets later code treat a null database as closed.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
        database = null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The app's own databases folder: /data/data/<package>/databases/ on a phone.
        DatabaseHelper.DATABASE_PATH = base.getDatabasePath(DatabaseHelper.DATABASE_NAME).getParent() + File.separator;
        // Rebuilt because the field initializer ran before DATABASE_PATH was set to this device's
        // folder.
        dbPath = DatabaseHelper.DATABASE_PATH + DatabaseHelper.DATABASE_NAME;
        ContextInitializer.install(this);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean needsUpgrade() {
        // Dereferences the static database, so openDatabase must have run; true only when the
        // prepared file's version is above the recorded one.
        return database.getVersion() > dbVersion;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void openDatabase(Context context) {
        final DatabaseHelper openHelper = new DatabaseHelper(
                getApplicationContext());
        final File dbFile = new File(dbPath);
        if (dbFile.exists()) {
            // Opens the existing file directly (flags 0 is read-write) only to read its version,
            // then closes it before the helper prepares its own handle.
            final SQLiteDatabase mDb = SQLiteDatabase.openDatabase(dbPath,
                    null, 0);
            dbVersion = mDb.getVersion();
            mDb.close();
            openHelper.close();
            database = openHelper.prepareDatabase();
        } else {
            // For a new file there is no earlier version, so the recorded version is whatever the
            // prepared database reports, and needsUpgrade stays false.
            database = openHelper.prepareDatabase();
            dbVersion = database.getVersion();
        }
    }

    public void upgradeDatabase() {
        final DatabaseHelper openHelper = new DatabaseHelper(
                getApplicationContext());
        if (needsUpgrade()) {
            // Any exception from migrate is discarded; the database is prepared and assigned
            // either way.
            try {
                openHelper.migrate();
            } catch (Exception e) {
            }
        }
        database = openHelper.prepareDatabase();
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ContextInitializer.install(this);
        initApp();
        Stetho.initializeWithDefaults(this);
    }

}
