package com.belrelor.products.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import model.BomLine;

import app.cabinet.CabinetState;

import cart.CartState;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;

import app.data.DialogBuilder;
import app.data.SelectionCache;

import app.database.TableDao;

import app.database2.DaoProvider;

import app.calculator.HelpDialogFragment;

import filters.FilterState;

import dialogs.HelpDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import json.RequestDumper;

import logging.AppLog;

import model.AppSettings;
import model.Category;
import model.PartRecord;
import model.Product;
import model.ProductDetail;
import model.ProductGroup;

import app.soap.HttpExecutor;
import app.soap.SoapRequest;

import notification.UpdateNotice;

import app.cabinet.AlternateCabinetOptions;
import app.cabinet.CabinetQueryOptions;
import app.cabinet.CabinetSpecOptions;
import app.cabinet.ClassicCabinetOptions;
import app.cabinet.ConfigurationOptions;
import app.cabinet.DatabaseCabinetOptions;
import app.cabinet.EmptyCabinetOptions;
import app.cabinet.LockerOptions;

import playservices.PlayServicesHelper;

import app.dialog.ProgressHelper;

import app.webservice.CategoryRequest;
import app.webservice.ContentChangedStatusRequest;
import app.webservice.GroupRequest;
import app.webservice.PowerProductRequest;
import app.webservice.ProductRequest;
import app.webservice.UpdatedTablesRequest;

import results.ResultState;

import app.model.CabinetProductRecord;
import app.model.CabinetRecord;
import app.model.PowerManagementItem;
import selectormodels.ProductList;
import app.model.ProductSpec;

import app.webservice2.CabinetLatestUpdatesRequest;
import app.webservice2.CabinetSelectorRequest;
import app.webservice2.EvvaRexCubeItDescRequest;
import app.webservice2.PowerManagementRequest;
import app.webservice2.EvvarexCubeItLatestUpdatesRequest;
import app.webservice2.EvvaRexStandardDescRequest;
import app.webservice2.EvvaRexThinLineDescRequest;
import app.webservice2.EvvarexStandardLatestUpdatesRequest;
import app.webservice2.EvvarexThinLineLatestUpdatesRequest;

import app.tasks.ItemSaveTask;

import utils.DateUtils;
import utils.FileUtils;

import evvarex.EvvaRexFilter;
import evvarex.EvvaRexState;

/**
 * Abstract base activity providing data synchronisation, shared navigation/UI
 * helpers, and common database logic for all screens.
 *
 * <p>Extends {@link AppCompatActivity} and implements {@link Observer} (for
 * update notifications) and {@link ItemSaveTask.SaveTaskListener} (for background task
 * callbacks).
 */
public abstract class BaseActivity extends AppCompatActivity implements Observer, ItemSaveTask.SaveTaskListener {
    private static final Handler uiHandler = new Handler();

    protected String title;

    /** The currently displayed alert dialog, so it can be dismissed in {@code onPause()}. */
    private androidx.appcompat.app.AlertDialog activeDialog;

    public long lastSyncTime;

    private final int stateVersion;

    /** Date at which the latest update check was started. */
    public String lastUpdateDate;

    /** Reusable single-slot cache for {@link #loadRegistrationId()} and {@link #loadLastUpdate()}. */
    public String cachedValue;

    /** Handler used to post tasks to the main (UI) thread. */
    private final Handler handler;

    /** Zero-based index of the step currently being executed by the sync loop. */
    public int currentIndex;

    /** Ordered list of table IDs that need to be synced during an update pass. */
    public ArrayList<Integer> pendingSteps;

    /** Flag indicating whether all pending sync steps have completed. */
    boolean allStepsDone;

    /** Optional error dialog (e.g. Google Play Services unavailable). */
    protected Dialog errorDialog;

    /** Saves the settings row, dismisses the progress indicator and opens the home screen. */
    private final Runnable resumeTask;

    /** Set when the last power product save failed, so power data is not marked loaded. */
    private volatile boolean powerPartsSaveFailed;

    /**
     * Initializes mutable state with defaults.
     */
    public BaseActivity() {
        this.stateVersion = 1;
        this.lastUpdateDate = "";
        this.cachedValue = "";
        this.handler = new Handler(Looper.getMainLooper());
        // -1 means no step has started yet; processNextStep moves it to 0 on its first call.
        this.currentIndex = -1;
        this.pendingSteps = null;
        this.allStepsDone = false;
        this.errorDialog = null;
        this.resumeTask = () -> onSyncComplete();
    }

    /**
     * Persists the results of a {@link EvvaRexStandardDescRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultGroup(SoapRequest request) {
        final EvvaRexStandardDescRequest req = (EvvaRexStandardDescRequest) request;
        // An empty or missing list skips the save and leaves the table as it was. A failed save is
        // rolled back by its transaction and printed, and the next step still starts.
        if (req.getDescriptions() != null && req.getDescriptions().size() > 0) {
            try {
                saveCableParts(req.getDescriptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // SplashActivity orders its own steps through runNextStep. HomeNewActivity follows a fixed
        // chain, in which this result leads to the thin-line description request (task 14).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestCabinetParts();
    }


    /**
     * Persists the results of a {@link EvvaRexThinLineDescRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultEvvaRex(SoapRequest request) {
        final EvvaRexThinLineDescRequest req = (EvvaRexThinLineDescRequest) request;
        if (req.getThinLineDescriptions() != null && req.getThinLineDescriptions().size() > 0) {
            try {
                saveEvvaRexRows(req.getThinLineDescriptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Last step of the HomeNewActivity wall-mount chain (7 → 8 → 9 → 12 → 13 → 14).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) {
            ((SplashActivity) this).runNextStep();
        } else if (this instanceof HomeNewActivity) {
            // Marks wall-mount data as loaded and stores today's date as evvaRexSelectorLastDate
            // for the next wall-mount requests.
            saveEvvaRexSelectorState(true);
            // This method runs on a worker thread. Posting to the main-looper handler moves
            // handlePendingNavigation onto the UI thread, after the flag and date are stored.
            handler.post(((HomeNewActivity) this)::handlePendingNavigation);
        }
    }


    /**
     * Persists the results of a {@link CategoryRequest} and proceeds to the group
     * sync step.
     *
     * @param request the completed request with a category payload
     */
    private void onResultCategory(SoapRequest request) {
        final CategoryRequest req = (CategoryRequest) request;
        if (req.getCategories() != null && req.getCategories().size() > 0) {
            saveCategories(req.getCategories());
        }
        // For HomeNewActivity, categories (3) lead to the group request (2).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestDorveRioData();
    }


    /**
     * Persists the results of a {@link GroupRequest} and proceeds to the
     * product sync step.
     *
     * @param request the completed request with a group payload
     */
    private void onResultBomGroup(SoapRequest request) {
        final GroupRequest req = (GroupRequest) request;
        if (req.getGroups() != null && req.getGroups().size() > 0) {
            saveGroups(req.getGroups());
        }
        // For HomeNewActivity, groups (2) lead to the product request (4), the last cable-fill
        // step.
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestDorveRioSelector();
    }


    /**
     * Persists the results of a {@link ProductRequest} and proceeds.
     *
     * @param request the completed request with a cable-fill product payload
     */
    private void onResultDorveRio(SoapRequest request) {
        final ProductRequest req = (ProductRequest) request;
        boolean saved = true;
        if (req.getProducts() != null && req.getProducts().size() > 0) {
            try {
                saveProductList(req.getProducts());
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) {
            // When the products were saved, marks cable-fill data as loaded and stores today's date
            // as dorveRioCalculatorLastDate for the next category, group and product requests.
            if (saved) saveDorveRioState(true);
            handler.post(((HomeNewActivity) this)::handlePendingNavigation);
        }
    }


    /**
     * Persists the results of a {@link CabinetSelectorRequest} and proceeds.
     *
     * @param request the completed request with a cabinet family payload
     */
    private void onResultCabinetFamily(SoapRequest request) {
        final CabinetSelectorRequest req = (CabinetSelectorRequest) request;
        if (req.getCabinets() != null && req.getCabinets().size() > 0) {
            try {
                saveCabinetFamilies(req.getCabinets());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For HomeNewActivity, cabinet families (10) lead to the cabinet-data request (15).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestCabinetData();
    }


    /**
     * Persists the JSON payload of a {@link CabinetLatestUpdatesRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultRegistration(SoapRequest request) {
        CabinetLatestUpdatesRequest req = (CabinetLatestUpdatesRequest) request;
        if (req.getCurrentUpdate() != null && req.getCurrentUpdate().json != null) {
            saveProductsJson(req.getCurrentUpdate().json);
        }
        if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) {
            // Setting the cabinetSelector flag makes the next requestCabinetData send the stored
            // date instead of the fixed one.
            saveCabinetSelectorState(true);
            handler.post(((HomeNewActivity) this)::handlePendingNavigation);
        } else {
            // Any other screen ends its update pass here.
            uiHandler.post(resumeTask);
        }
    }


    /**
     * Persists the results of a {@link PowerProductRequest} and proceeds.
     *
     * @param request the completed request with a power product payload
     */
    private void onResultPowerGroup(SoapRequest request) {
        PowerProductRequest req = (PowerProductRequest) request;
        powerPartsSaveFailed = false;
        if (req.getPowerProducts() != null && req.getPowerProducts().size() > 0) {
            try {
                saveParts(req.getPowerProducts());
            } catch (Exception e) {
                e.printStackTrace();
                powerPartsSaveFailed = true;
            }
        }
        // For HomeNewActivity, power products (6) lead to the power-management request (11).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestPowerData();
    }

    /** Asks the user to confirm leaving the app. */
    private void showExitConfirmation() {
        showConfirmDialog(getString(R.string.app_name), getString(R.string.exit_app_confirmation_alert),
                getString(android.R.string.ok), this::onExitConfirmed, getString(android.R.string.cancel),
                BaseActivity::onExitCancelled);
    }


    /**
     * Persists the results of a {@link PowerManagementRequest} and proceeds.
     *
     * @param request the completed request with a power management payload
     */
    private void onResultPowerSelector(SoapRequest request) {
        PowerManagementRequest req = (PowerManagementRequest) request;
        if (req.getPowerManagementItems() != null && req.getPowerManagementItems().size() > 0) {
            try {
                saveCabinetRows(req.getPowerManagementItems());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) {
            // Unless the power products failed to save, marks power data as loaded and stores
            // today's date as powerSelectorLastDate for the next power requests.
            if (!powerPartsSaveFailed) savePowerSelectorState(true);
            handler.post(((HomeNewActivity) this)::handlePendingNavigation);
        }
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        // Starts a new update pass, then dismisses the dialog.
        checkForUpdates();
        dialog.dismiss();
    }

    private void onObservedUpdate(Object data) {
        showUpdateDialog(data);
    }

    private void continueLoading() {
        // Every update pass, whether finished or empty, ends with the cabinet-data request (task
        // 15).
        requestCabinetData();
    }

    /** Stores the screen size on the application class. */
    private void setScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BelreLorApp.pendingTasks = metrics.widthPixels;
        BelreLorApp.failedTasks = metrics.heightPixels;
    }

    protected static int getAppVersionCode(Context context) {
        try {
            // Looks up the app's own package; NameNotFoundException is rethrown as an unchecked
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /** Clears notifications and offers to run an update for the observed notice. */
    private void showUpdateDialog(Object data) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A payload that is not an UpdateNotice throws ClassCastException.
        UpdateNotice notice = (UpdateNotice) data;
        DialogBuilder builder = new DialogBuilder(notice.title, notice.message);
        builder.setPositiveButton("Update", this::onUpdateConfirmed);
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.show(this);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearAppData();
        finish();
    }

    private static void onExitCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onSyncComplete() {
        // The settings row is written before the progress indicator goes. openHomeScreen finishes
        // this activity, so it comes last.
        saveActiveCart();
        ProgressHelper.dismissProgress();
        openHomeScreen();
    }

    /**
     * Persists the results of a {@link EvvarexCubeItLatestUpdatesRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultEvvaRexParts(SoapRequest request) {
        EvvarexCubeItLatestUpdatesRequest req = (EvvarexCubeItLatestUpdatesRequest) request;
        if (req.getCubeItWallMounts() != null && req.getCubeItWallMounts().size() > 0) {
            try {
                saveEvvaRexParts(req.getCubeItWallMounts());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For HomeNewActivity, wall-mount parts (7) lead to the thin-line parts request (8).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestEvvaRexSelector();
    }

    /**
     * Persists the results of a {@link EvvarexThinLineLatestUpdatesRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultThinLineParts(SoapRequest request) {
        EvvarexThinLineLatestUpdatesRequest req = (EvvarexThinLineLatestUpdatesRequest) request;
        if (req.getThinLineWallMounts() != null && req.getThinLineWallMounts().size() > 0) {
            try {
                saveCabinetParts(req.getThinLineWallMounts());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For HomeNewActivity, thin-line parts (8) lead to the standard parts request (9).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestEvvaRexParts();
    }

    /**
     * Persists the results of a {@link EvvarexStandardLatestUpdatesRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultStandardParts(SoapRequest request) {
        EvvarexStandardLatestUpdatesRequest req = (EvvarexStandardLatestUpdatesRequest) request;
        if (req.getStandardWallMounts() != null && req.getStandardWallMounts().size() > 0) {
            try {
                savePowerParts(req.getStandardWallMounts());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For HomeNewActivity, standard parts (9) lead to the description request (12), which also
        // clears the dbUpdate flag.
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestDorveRioParts();
    }

    /**
     * Persists the results of a {@link EvvaRexCubeItDescRequest} and proceeds.
     *
     * @param request the completed request
     */
    private void onResultDescriptions(SoapRequest request) {
        EvvaRexCubeItDescRequest req = (EvvaRexCubeItDescRequest) request;
        if (req.getDescriptions() != null && req.getDescriptions().size() > 0) {
            try {
                saveBomParts(req.getDescriptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For HomeNewActivity, descriptions (12) lead to the standard description request (13).
        if (isUpdatePassRunning()) {
            processNextStep();
        } else if (this instanceof SplashActivity) ((SplashActivity) this).runNextStep();
        else if (this instanceof HomeNewActivity) requestPowerParts();
    }

    /** {@inheritDoc} */
    @Override
    public void onTaskFailed(int taskId) {
    }

    /** {@inheritDoc} */
    @Override
    public void onTaskCancelled(int taskId) {
    }

    /**
     * Handles a finished request; database work for most tables runs on a
     * background thread.
     */
    @Override
    public void onTaskCompleted(int taskId, SoapRequest request) {
        // Task IDs match the ids each request method passes to ItemSaveTask: 1 is the update check, 5
        // the content-changed check, 15 the cabinet products, and 2–4 and 6–14 the table steps
        // listed in processNextStep. Any other ID is dropped without a callback.
        Thread thread;
        switch (taskId) {
            // A non-null, non-empty list of changed table IDs starts the step loop. A null or
            // empty list goes straight to continueLoading, which requests only the cabinet data
            // and skips every other table.
            case 1: {
                UpdatedTablesRequest updatedRequest = (UpdatedTablesRequest) request;
                ArrayList<Integer> tables = updatedRequest.tableIds;
                if (tables != null && tables.size() > 0) {
                    pendingSteps = updatedRequest.tableIds;
                    // Each pass starts from the first listed step, also when an earlier pass ran.
                    currentIndex = -1;
                    processNextStep();
                    return;
                }
                continueLoading();
                return;
            }
            case 2:
                // Each result handler writes to SQLite, so it runs on a new thread rather than the
                // one that delivered the result. The handler itself starts whatever comes next.
                thread = new Thread(() -> onResultBomGroup(request));
                break;
            case 3:
                thread = new Thread(() -> onResultCategory(request));
                break;
            case 4:
                thread = new Thread(() -> onResultDorveRio(request));
                break;
            case 5: {
                // Handled inline because there is no database work, only an in-memory flag and one
                // preference. Only SplashActivity advances from here; other activities start no
                // follow-up request.
                ContentChangedStatusRequest statusReq = (ContentChangedStatusRequest) request;
                if (statusReq.getIsContentChanged()) {
                    BelreLorApp.getInstance().setReadOnly(true);
                    // The server timestamp is stored only when content changed. Until then,
                    // requestRegistration keeps sending the older stored value.
                    saveLastUpdate(getApplicationContext(), statusReq.getLastUpdatedTs());
                } else {
                    BelreLorApp.getInstance().setReadOnly(false);
                }
                if (this instanceof SplashActivity) {
                    ((SplashActivity) this).runNextStep();
                }
                return;
            }
            case 6:
                thread = new Thread(() -> onResultPowerGroup(request));
                break;
            case 7:
                thread = new Thread(() -> onResultEvvaRexParts(request));
                break;
            case 8:
                thread = new Thread(() -> onResultThinLineParts(request));
                break;
            case 9:
                thread = new Thread(() -> onResultStandardParts(request));
                break;
            case 10:
                thread = new Thread(() -> onResultCabinetFamily(request));
                break;
            case 11:
                thread = new Thread(() -> onResultPowerSelector(request));
                break;
            case 12:
                thread = new Thread(() -> onResultDescriptions(request));
                break;
            case 13:
                thread = new Thread(() -> onResultGroup(request));
                break;
            case 14:
                thread = new Thread(() -> onResultEvvaRex(request));
                break;
            case 15:
                thread = new Thread(() -> onResultRegistration(request));
                break;
            default:
                return;
        }
        thread.start();
    }

    /**
     * Checks Google Play Services availability and shows the error dialog when
     * the problem can be resolved by the user.
     *
     * @return {@code true} if the services are available
     */
    protected boolean checkPlayServices() {
        int resultCode = PlayServicesHelper.checkAvailability(this);
        // Any non-zero result counts as unavailable.
        if (resultCode != 0) {
            if (PlayServicesHelper.isUserRecoverableError(resultCode)) {
                errorDialog = PlayServicesHelper.getErrorDialog(resultCode, this, 9000);
                errorDialog.show();
            } else {
                // An unrecoverable error closes the activity. False is returned in both failure
                // cases.
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Closes the database, resets all filter/singleton options, and deletes the
     * cached CPI catalog PDF.
     */
    void clearAppData() {
        // The database is closed before DaoProvider and the per-feature state are reset, and
        // the catalog PDF is deleted last. Called from the exit confirmation right before finish.
        getAppInstance().closeDatabase();
        DaoProvider.reset();
        FilterState.clear();
        ResultState.clear();
        CabinetQueryOptions.clearInstance();
        CabinetSpecOptions.clearInstance();
        ConfigurationOptions.clearInstance();
        EmptyCabinetOptions.resetInstance();
        DatabaseCabinetOptions.resetInstance();
        AlternateCabinetOptions.clearInstance();
        LockerOptions.resetInstance();
        ClassicCabinetOptions.resetInstance();
        EvvaRexState.clear();
        CartState.clear();
        CabinetState.clear();
        EvvaRexFilter.clear();
        SelectionCache.clearInstance();
        FileUtils.deleteFile(this, "CPI_CATALOG.pdf");
    }

    /** Clears the {@code dbUpdate} SharedPreferences. */
    public void clearDbUpdateFlag() {
        SharedPreferences.Editor prefs = getSharedPreferences("dbUpdate", MODE_PRIVATE).edit();
        prefs.clear();
        prefs.apply();
    }

    /** Truncates the enclosure-related database tables. */
    public void clearCabinetTables() {
        TableDao cabinetDao = DaoProvider.getInstance().getCabinetDescriptionTable();
        TableDao enclosureDao = DaoProvider.getInstance().getCabinetProductsTable();
        // Both tables are cleared in one transaction, so either both are emptied or neither.
        BelreLorApp.database.beginTransaction();
        try {
            cabinetDao.clearTable();
            enclosureDao.clearTable();
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /** Truncates the cable-fill calculator database tables. */
    public void clearCableTables() {
        TableDao categoryDao = DaoProvider.getInstance().getCategoryTable();
        TableDao groupDao = DaoProvider.getInstance().getProductGroupTable();
        TableDao productDao = DaoProvider.getInstance().getProductTable();
        // All three tables are cleared in one transaction, so either all are emptied or none.
        BelreLorApp.database.beginTransaction();
        try {
            categoryDao.clearTable();
            groupDao.clearTable();
            productDao.clearTable();
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /** Truncates the power database tables. */
    public void clearPowerTables() {
        TableDao connectDao = DaoProvider.getInstance().getEConnectTable();
        TableDao powerDao = DaoProvider.getInstance().getPowerManagementDetailsTable();
        BelreLorApp.database.beginTransaction();
        try {
            connectDao.clearTable();
            powerDao.clearTable();
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /** Opens the home screen and finishes this activity. */
    protected void openHomeScreen() {
        startIntent(new Intent(this, HomeNewActivity.class), true);
    }

    /** Truncates all wall-mount selector database tables. */
    public void clearEvvaRexTables() {
        TableDao wallDao = DaoProvider.getInstance().getEvvaRexCubeDataTable();
        TableDao cubeitDao = DaoProvider.getInstance().getEvvaRexThinLineTable();
        TableDao legacyDao = DaoProvider.getInstance().getEvvaRexCabinetDataTable();
        TableDao labelDao = DaoProvider.getInstance().getEvvaRexCubeDescriptionTable();
        TableDao specDao = DaoProvider.getInstance().getEvvaRexThinLineDescriptionTable();
        TableDao ruleDao = DaoProvider.getInstance().getEvvaRexStandardDescriptionTable();
        // All six wall-mount tables are cleared in one transaction, so either all are emptied or
        // none.
        BelreLorApp.database.beginTransaction();
        try {
            wallDao.clearTable();
            cubeitDao.clearTable();
            legacyDao.clearTable();
            labelDao.clearTable();
            specDao.clearTable();
            ruleDao.clearTable();
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Starts an activity, optionally finishing the current one.
     *
     * @param intent   the intent describing the target activity
     * @param isFinish whether to finish this activity after starting the new one
     */
    public void startIntent(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * Deletes all persisted product-detail records matching the given {@code where} clause.
     *
     * @param where the SQL WHERE-clause fragment
     */
    public void deleteProductDetails(String where) {
        TableDao productDetailDao = DaoProvider.getInstance().getProductDetailsTable();
        productDetailDao.deleteWhere(where, null);
    }

    /**
     * Starts an activity for a result.
     *
     * @param data        the intent describing the target activity
     * @param requestCode code used to identify the result
     */
    public void startIntentForResult(Intent data, int requestCode) {
        startActivityForResult(data, requestCode);
    }

    /**
     * Builds and displays a non-cancelable confirmation {@link DialogBuilder};
     * empty button labels leave the button out.
     */
    public void showConfirmDialog(String title, String body,
                                  String positive, DialogInterface.OnClickListener positiveClick,
                                  String negative, DialogInterface.OnClickListener negativeClick) {
        DialogBuilder builder = new DialogBuilder(title, body);
        // A null label throws NullPointerException; pass "" to leave a button out.
        if (positive.length() > 0)
            builder.setPositiveButton(positive, positiveClick);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, negativeClick);
        builder.setCancelable(false).show(this);
    }

    /**
     * Enqueues a {@link CabinetLatestUpdatesRequest} through {@link ItemSaveTask}.
     */
    public void requestCabinetData() {
        CabinetLatestUpdatesRequest cabinetReq = new CabinetLatestUpdatesRequest(this);
        HttpExecutor executor = new HttpExecutor();
        // Once the cabinet selector flag is set, the stored last date is sent. Before that, a
        // fixed date is sent and marked null through setModifiedDateNull(true).
        if (isCabinetSelectorEnabled()) {
            cabinetReq.modifiedDate = getLastDate("cabinetSelectorLastDate");
            cabinetReq.setModifiedDateNull(false);
        } else {
            cabinetReq.modifiedDate = "2021-04-25";
            cabinetReq.setModifiedDateNull(true);
        }
        new ItemSaveTask(this, executor, 15, this).execute(cabinetReq);
    }

    /**
     * Lets subclasses handle the back press before the exit confirmation.
     *
     * @return {@code true} if the subclass consumed the back event
     */
    protected abstract boolean canHandleBack();

    /**
     * Enqueues a {@link CabinetSelectorRequest} through {@link ItemSaveTask}.
     */
    public void requestCabinetSelector() {
        CabinetSelectorRequest cabinetReq = new CabinetSelectorRequest(this);
        // Unlike the group and wall-mount requests, this one sends the stored date even while the
        // dbUpdate flag is set.
        cabinetReq.modifiedDate = getLastDate("cabinetSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 10, this).execute(cabinetReq);
    }

    /**
     * Processes an activity result delegated from {@link #onActivityResult}.
     *
     * @param requestCode the request code originally passed to {@code startActivityForResult}
     * @param resultCode  the result code returned by the child activity
     * @param data        any data returned by the child activity
     */
    protected abstract void handleActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * Enqueues a {@link CategoryRequest} through {@link ItemSaveTask}.
     */
    public void requestDorveRioCategories() {
        CategoryRequest categoryReq = new CategoryRequest(this);
        categoryReq.modifiedDate = getLastDate("dorveRioCalculatorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 3, this).execute(categoryReq);
    }

    /** Deserializes a JSON string to a {@link ProductList} and persists the products. */
    public void saveProductsJson(String json) {
        final ProductList cp = new RequestDumper().fromJson(json,
                ProductList.class);
        saveProducts(cp.products);
    }

    /**
     * Enqueues a {@link GroupRequest} through {@link ItemSaveTask}.
     */
    public void requestDorveRioData() {
        GroupRequest groupReq = new GroupRequest(this);
        // While the dbUpdate flag is set, a fixed modified date is sent instead of the last
        // cable-fill date stored in prefApiCalled.
        groupReq.modifiedDate = isDbVersionChanged()
                ? "2018-01-17T12:54:57.810"
                : getLastDate("dorveRioCalculatorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 2, this).execute(groupReq);
    }

    /**
     * Passes the previous product name to {@link FileUtils#deleteFile} when the name has changed.
     *
     * @param previousName the previously stored product name
     * @param newName      the new product name
     */
    public void notifyIfChanged(String previousName, String newName) {
        // Names are compared ignoring case and surrounding spaces. "Rack A " and "rack a" count as
        // equal and the file stays; "Rack A" to "Rack B" deletes the file named "Rack A". A null
        // name throws NullPointerException.
        if (!previousName.trim().equalsIgnoreCase(newName.trim()))
            FileUtils.deleteFile(this, previousName);
    }

    /**
     * Enqueues a {@link PowerProductRequest} through {@link ItemSaveTask}.
     */
    public void requestPowerSelector() {
        PowerProductRequest powerReq = new PowerProductRequest(this);
        // While the dbUpdate flag is set, a fixed modified date is sent instead of
        // powerSelectorLastDate.
        powerReq.modifiedDate = isDbVersionChanged() ? "2018-01-17T12:54:57.810" : getLastDate("powerSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 6, this).execute(powerReq);
    }

    /**
     * Adds or updates a BOM line in the in-memory selection cache and
     * navigates to {@link BomPreviewActivity}.
     *
     * @param partNumber the part number of the line to add or update
     * @param desc       the human-readable description
     * @param qty        the quantity value
     * @param entry      a free-text note or custom data entry string
     */
    protected void openBomPreview(String partNumber, String desc,
                                  int qty, String entry) {
        ArrayList<BomLine> bomList;
        bomList = SelectionCache.getInstance().getItems();
        boolean found = false;
        if (bomList != null && bomList.size() > 0) {
            for (int i = 0; i < bomList.size(); i++) {
                // Part numbers match case-insensitively, and the first match is updated in place.
                // With a line "ABC-1" of quantity 2, a call for "abc-1" with quantity 5 leaves one
                // line "ABC-1" with quantity 5 and the new description and note.
                if (bomList.get(i).partNumber.equalsIgnoreCase(partNumber)) {
                    bomList.get(i).description = desc;
                    bomList.get(i).quantity = qty;
                    bomList.get(i).url = entry;
                    found = true;
                    break;
                }
            }
        } else
            bomList = new ArrayList<BomLine>();

        if (!found) {
            BomLine choice = new BomLine();
            choice.partNumber = partNumber;
            choice.description = desc;
            choice.quantity = qty;
            choice.url = entry;
            bomList.add(choice);
        }
        SelectionCache.getInstance().setItems(bomList);
        startActivity(new Intent(this, BomPreviewActivity.class));
        // Called right after startActivity so the slide applies to this transition.
        slideLeftTransition();
    }

    /**
     * Enqueues a {@link PowerManagementRequest} through {@link ItemSaveTask}.
     */
    public void requestPowerData() {
        PowerManagementRequest powerReq = new PowerManagementRequest(this);
        powerReq.modifiedDate = getLastDate("powerSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 11, this).execute(powerReq);
    }

    /** Enables the Up-navigation affordance on the toolbar. */
    public void setupToolbarBack() {
        // Throws NullPointerException when no action bar is attached, so call this after
        // setToolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0f);
    }

    /**
     * Enqueues a {@link ProductRequest} through {@link ItemSaveTask}.
     */
    public void requestDorveRioSelector() {
        ProductRequest productReq = new ProductRequest(this);
        productReq.modifiedDate = getLastDate("dorveRioCalculatorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 4, this).execute(productReq);
    }

    public void slideLeftTransition() {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Enqueues a {@link EvvarexCubeItLatestUpdatesRequest} through {@link ItemSaveTask}.
     */
    public void requestEvvaRexData() {
        EvvarexCubeItLatestUpdatesRequest wallReq = new EvvarexCubeItLatestUpdatesRequest(this);
        // While the dbUpdate flag is set, a fixed modified date is sent instead of
        // evvaRexSelectorLastDate.
        wallReq.modifiedDate = isDbVersionChanged()
                ? "2018-01-17T12:54:57.810"
                : getLastDate("evvaRexSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 7, this).execute(wallReq);
    }

    protected void slideRightTransition() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Clears the {@code dbUpdate} flag and enqueues a {@link EvvaRexCubeItDescRequest} through {@link ItemSaveTask}.
     */
    public void requestDorveRioParts() {
        // clearDbUpdateFlag empties the whole dbUpdate file. Every request built after this call,
        // including a later checkForUpdates, sends the stored last dates again instead of the
        // fixed one.
        clearDbUpdateFlag();
        // This request sets no modified date, and its handler replaces the whole description
        // table.
        EvvaRexCubeItDescRequest descReq = new EvvaRexCubeItDescRequest(this);
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 12, this).execute(descReq);
    }

    /**
     * Sets default slide-left/right fragment animations on the transaction.
     *
     * @param ft the fragment transaction
     */
    protected void setFragmentAnimations(FragmentTransaction ft) {
        // The order is enter, exit, pop-enter, pop-exit, so the right-slide pair plays on back
        // navigation.
        ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out,
                R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Enqueues a {@link EvvarexStandardLatestUpdatesRequest} through {@link ItemSaveTask}.
     */
    public void requestEvvaRexParts() {
        EvvarexStandardLatestUpdatesRequest wallReq = new EvvarexStandardLatestUpdatesRequest(this);
        // Same date rule as requestEvvaRexData: a fixed date while the dbUpdate flag is set,
        // otherwise evvaRexSelectorLastDate.
        wallReq.modifiedDate = isDbVersionChanged()
                ? "2018-01-17T12:54:57.810"
                : getLastDate("evvaRexSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 9, this).execute(wallReq);
    }

    /** Writes the application's stored value into the first settings row. */
    public void saveActiveCart() {
        TableDao settingsDao = DaoProvider.getInstance().getSettingsTable();
        ArrayList<AppSettings> rows = (ArrayList<AppSettings>) settingsDao.findFirst("");
        if (rows != null && rows.size() > 0) {
            AppSettings setting = rows.get(0);
            // The settings value is replaced only when the application's lastError is non-empty.
            // Otherwise the row is written back unchanged.
            if (BelreLorApp.getInstance().lastError != null && BelreLorApp.getInstance().lastError.length() > 0) {
                setting.lastUpdatedDate = BelreLorApp.getInstance().lastError;
            }
            // A row whose id is below 1 is given id 1 and passed to save instead of update. With
            // no settings row at all, nothing is written.
            if (setting.id >= 1) {
                settingsDao.update(setting, " Id = " + setting.id, null);
            } else {
                setting.id = 1;
                settingsDao.save(setting);
            }
        }
    }

    /**
     * Enqueues a {@link EvvaRexStandardDescRequest} through {@link ItemSaveTask}.
     */
    public void requestPowerParts() {
        // No modified date is set here; the handler replaces the whole standard description table.
        EvvaRexStandardDescRequest descReq = new EvvaRexStandardDescRequest(this);
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 13, this).execute(descReq);
    }

    public void applyOrientation() {
        // Debug mode locks landscape; otherwise the screen is locked to portrait.
        setRequestedOrientation(BelreLorApp.getInstance().isDebugEnabled()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Enqueues a {@link EvvarexThinLineLatestUpdatesRequest} through {@link ItemSaveTask}.
     */
    public void requestEvvaRexSelector() {
        EvvarexThinLineLatestUpdatesRequest wallReq = new EvvarexThinLineLatestUpdatesRequest(this);
        // Same date rule as requestEvvaRexData: a fixed date while the dbUpdate flag is set,
        // otherwise evvaRexSelectorLastDate.
        wallReq.modifiedDate = isDbVersionChanged()
                ? "2018-01-17T12:54:57.810"
                : getLastDate("evvaRexSelectorLastDate");
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 8, this).execute(wallReq);
    }

    /**
     * Enqueues a {@link EvvaRexThinLineDescRequest} through {@link ItemSaveTask}.
     */
    public void requestCabinetParts() {
        // No modified date is set here; the handler replaces the whole thin-line description
        // table.
        EvvaRexThinLineDescRequest wallDescReq = new EvvaRexThinLineDescRequest(this);
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 14, this).execute(wallDescReq);
    }

    /**
     * Attaches the given toolbar as the activity's support action bar.
     *
     * @param toolbar the toolbar widget from the layout
     */
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** {@inheritDoc} */
    @Override
    public String getMessage(int requestId) {
        return getString(R.string.downloading_product_information_text);
    }

    /**
     * True between the first and the last listed step of an update pass: a step's result then
     * leads to the next listed step instead of the rest of its section's request chain.
     */
    private boolean isUpdatePassRunning() {
        return pendingSteps != null && currentIndex >= 0 && !allStepsDone;
    }

    /** Starts the request for the next pending table, or continues loading when all are done. */
    public void processNextStep() {
        // Precondition: pendingSteps is non-null; case 1 of onTaskCompleted sets it. An empty list
        // marks the pass done without calling continueLoading.
        if (pendingSteps.size() == 0) {
            allStepsDone = true;
            return;
        }
        // currentIndex is the step whose request was started last. With pendingSteps [3, 6, 10],
        // successive calls move it -1→0 (categories), 0→1 (power products) and 1→2 (cabinet
        // families). The fourth call sees 2 == size - 1 and finishes with continueLoading.
        if (currentIndex == (pendingSteps.size() - 1)) {
            allStepsDone = true;
            continueLoading();
            return;
        }
        int prevIndex = currentIndex;
        allStepsDone = false;
        // Starting from the constructor's -1, the first call selects index 0.
        currentIndex = (prevIndex == -1) ? 0 : (prevIndex + 1);

        // Case labels are table IDs equal to the ItemSaveTask ids of the requests they start. An ID
        // without a case, such as 1, 5 or 15, starts no request for that step.
        switch (pendingSteps.get(currentIndex)) {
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
            default:
                break;
        }
    }

    /**
     * Shows a help dialog with the help text for the given help mode.
     *
     * @param mode the help mode index
     */
    public void showHelpDialog(int mode) {
        String helpResId = "";
        // A mode outside 0–4 leaves the text empty and still shows the dialog.
        switch (mode) {
            case 0:
                helpResId = getString(R.string.help_cable_fill);
                break;
            case 1:
                helpResId = getString(R.string.help_cabinet);
                break;
            case 2:
                helpResId = getResources().getString(R.string.help_econnect);
                break;
            case 3:
                helpResId = getResources().getString(R.string.help_bom);
                break;
            case 4:
                helpResId = getResources().getString(R.string.help_evvarex);
                break;
        }
        HelpDialog helpDialog = new HelpDialog(helpResId);
        helpDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Convenience accessor for the {@link BelreLorApp} instance.
     *
     * @return the app instance
     */
    public BelreLorApp getAppInstance() {
        return (BelreLorApp) getApplication();
    }


    public void showVideoDialog(String url) {
        final HelpDialogFragment fragment = new HelpDialogFragment(url);
        fragment.show(getSupportFragmentManager(), "");
    }

    public String countCartItems() {
        String cartSize = "0";
        // The count is returned as a string for display. Any exception yields "0", and the
        // transaction is always ended.
        BelreLorApp.database.beginTransaction();
        try {
            cartSize = String.valueOf(((ArrayList<?>)
                    DaoProvider.getInstance().getCartTable().findOrdered("", "")).size());
            BelreLorApp.database.setTransactionSuccessful();
        } catch (Exception e) {
            cartSize = "0";
        } finally {
            BelreLorApp.database.endTransaction();
        }
        return cartSize;
    }

    /**
     * Persists the most recent HTML update timestamp to SharedPreferences.
     *
     * @param context the application context
     * @param htmlUpdate the timestamp string to cache
     */
    protected void saveLastUpdate(Context context, String htmlUpdate) {
        final SharedPreferences prefs =
                getSharedPreferences("lastUpdate", Context.MODE_PRIVATE);
        // Paired with loadLastUpdate through the same file and key; requestRegistration sends this
        // value.
        prefs.edit().putString("lastHtmlUpdate", htmlUpdate).apply();
    }

    protected SharedPreferences getPrefs(final Context context) {
        // The file is named after this class's simple name, so renaming BaseActivity starts from a
        // new, empty preferences file.
        return getSharedPreferences(BaseActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Inserts, updates or deletes enclosure families in the database.
     *
     * @param enclosureFamilies list of {@link CabinetRecord} objects from the backend
     */
    public void saveCabinetFamilies(ArrayList<CabinetRecord> enclosureFamilies) {
        TableDao cabinetFamilyDao = DaoProvider.getInstance().getCabinetDescriptionTable();
        BelreLorApp.database.beginTransaction();
        try {
            // The batch is one transaction. If any row throws, endTransaction runs without
            // setTransactionSuccessful and every change in the batch is rolled back. Deleted rows
            // are removed; the rest update the row with the same CabinetFamilyID, or are inserted
            // when none exists.
            for (CabinetRecord ef : enclosureFamilies) {
                String where = " CabinetFamilyID = " + ef.cabinetFamilyId;
                if (ef.deleted) {
                    cabinetFamilyDao.deleteWhere(where, null);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            cabinetFamilyDao.findOrdered(where, null);
                    if (existing != null && existing.size() > 0) {
                        cabinetFamilyDao.update(ef, where, null);
                    } else {
                        cabinetFamilyDao.save(ef);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    public void requestRegistration() {
        ContentChangedStatusRequest req = new ContentChangedStatusRequest(this);
        // Null on first launch until a content change has been stored.
        req.lastUpdatedTs = loadLastUpdate();
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 5, this).execute(req);
    }

    public void saveProducts(List<CabinetProductRecord> products) {
        TableDao productDao = DaoProvider.getInstance().getCabinetProductsTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (CabinetProductRecord product : products) {
                String[] whereArgs = new String[]{product.partNumber};
                String where = " PartNumber = ?";
                // For cabinet product records, status 1 means delete. The part records in
                // saveParts and the wall-mount savers use status 3 instead.
                if (product.status == 1) {
                    productDao.deleteWhere(where, whereArgs);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            productDao.findWithArgs(where, whereArgs, null);
                    if (existing != null && existing.size() > 0) {
                        productDao.update(product, where, whereArgs);
                    } else {
                        productDao.save(product);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Reads the most recent HTML update timestamp from SharedPreferences.
     *
     * @return the cached timestamp string, or {@code null} if unavailable
     */
    public String loadLastUpdate() {
        cachedValue = "";
        final SharedPreferences prefs =
                getSharedPreferences("lastUpdate", Context.MODE_PRIVATE);
        // Returns null, not "", before the first save, and leaves cachedValue null.
        cachedValue = prefs.getString("lastHtmlUpdate", null);
        return cachedValue;
    }

    public void saveCabinetSelectorState(boolean value) {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        try {
            // DateUtils.getCurrentDate is evaluated before apply. If it throws, the editor is
            // dropped and neither the flag nor the date is written. With value false, the date is
            // stored as "".
            prefs.edit()
                    .putBoolean("cabinetSelector", value)
                    .putString("cabinetSelectorLastDate", value ? DateUtils.getCurrentDate() : "")
                    .apply();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the value of the first settings row from the database. Returns an
     * empty string if no row exists.
     *
     * @return the stored value, or empty string
     */
    public String loadRegistrationId() {
        // cachedValue is shared with loadLastUpdate, and each call overwrites it.
        cachedValue = "";
        ArrayList<AppSettings> settingsList =
                (ArrayList<AppSettings>) DaoProvider.getInstance()
                        .getSettingsTable().findFirst("");
        if (settingsList != null && settingsList.size() > 0) {
            cachedValue = settingsList.get(0).lastUpdatedDate;
        }
        return cachedValue;
    }

    public void saveDorveRioState(boolean value) {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        try {
            // Same rule as saveCabinetSelectorState: nothing is written when the date cannot be
            // produced, and false stores an empty date.
            prefs.edit()
                    .putBoolean("dorveRioCalculator", value)
                    .putString("dorveRioCalculatorLastDate",
                            value ? DateUtils.getCurrentDate() : "")
                    .apply();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last-cached modified-date string for the given selector key.
     *
     * @param name the SharedPreferences key (e.g. {@code "dorveRioCalculatorLastDate"})
     * @return the cached date string, or an empty string if absent
     */
    public String getLastDate(String name) {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        // All selector flags and last dates live in the prefApiCalled file. A key never written
        // reads as "".
        return prefs.getString(name, "");
    }

    /**
     * Inserts, updates or deletes product categories in the database.
     *
     * @param categories list of {@link Category} objects from the backend
     */
    public void saveCategories(ArrayList<Category> categories) {
        TableDao categoryDao = DaoProvider.getInstance().getCategoryTable();
        BelreLorApp.database.beginTransaction();
        try {
            // One transaction for the whole list, so a failure leaves every category as it was.
            // Matching is by CategoryId.
            for (Category cat : categories) {
                String where = " CategoryId = " + cat.categoryId;
                if (cat.deleted) {
                    categoryDao.deleteWhere(where, null);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            categoryDao.findOrdered(where, null);
                    if (existing != null && existing.size() > 0) {
                        categoryDao.update(cat, where, null);
                    } else {
                        categoryDao.save(cat);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Retrieves the registration ID if it matches the current app version.
     *
     * @param context the application context
     * @return the registration ID, or an empty string if missing or stale
     */
    protected String getRegistrationId(final Context context) {
        final SharedPreferences prefs = getPrefs(context);
        String registrationId =
                prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            return "";
        } else {
            // A registration ID stored by another app version is not used.
            int registeredVersion =
                    prefs.getInt("appVersion", Integer.MIN_VALUE);
            if (registeredVersion != getAppVersionCode(context)) {
                return "";
            }
        }
        return registrationId;
    }

    /** Flags the {@code dbUpdate} SharedPreferences so the next update pass uses a full sync. */
    public void markDbVersionChanged() {
        SharedPreferences.Editor prefs = getSharedPreferences("dbUpdate", MODE_PRIVATE).edit();
        prefs.putBoolean("dbVersionChange", true);
        prefs.apply();
    }

    /**
     * Records the current date and issues an {@link UpdatedTablesRequest} to find
     * the tables that changed since the last sync.
     */
    public void checkForUpdates() {
        try {
            // On ParseException, lastUpdateDate keeps its previous value and the request is still
            // sent.
            lastUpdateDate = DateUtils.getCurrentDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        UpdatedTablesRequest updatedRequest = new UpdatedTablesRequest(this);
        // Unless the dbUpdate flag is set, the modified date sent is the value of the first
        // settings row, which saveActiveCart writes. It is "" when no settings row exists.
        updatedRequest.modifiedDate = isDbVersionChanged()
                ? "2018-01-17T12:54:57.810"
                : loadRegistrationId();
        HttpExecutor executor = new HttpExecutor();
        new ItemSaveTask(this, executor, 1, this).execute(updatedRequest);
    }

    /**
     * Inserts or updates product groups in the database.
     * Groups with {@code deleted=true} are removed from the database.
     *
     * @param productGroups list of {@link ProductGroup} objects from the backend
     */
    public void saveGroups(ArrayList<ProductGroup> productGroups) {
        TableDao productGroupDao = DaoProvider.getInstance().getProductGroupTable();
        BelreLorApp.database.beginTransaction();
        try {
            // One transaction for the whole list; rows are matched by GroupId.
            for (ProductGroup pg : productGroups) {
                String where = "GroupId = " + pg.groupId;
                if (pg.deleted) {
                    productGroupDao.deleteWhere(where, null);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            productGroupDao.findWithArgs(where, null,
                                    null);
                    if (existing != null && existing.size() > 0) {
                        productGroupDao.update(pg, where, null);
                    } else {
                        productGroupDao.save(pg);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Forces the soft keyboard closed via the {@link InputMethodManager}.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Inserts, updates or deletes power parts in the database.
     *
     * @param parts list of {@link PartRecord} objects from the backend
     */
    public void saveParts(ArrayList<PartRecord> parts) {
        TableDao partDao = DaoProvider.getInstance().getEConnectTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (PartRecord part : parts) {
                String[] whereArgs = new String[]{part.partNumber};
                String where = " PartNumber = ?";
                // Status 3 removes the part. Any other status updates or inserts it, matched by
                // part number.
                if (part.status == 3) {
                    partDao.deleteWhere(where, whereArgs);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            partDao.findWithArgs(where, whereArgs, null);
                    if (existing != null && existing.size() > 0) {
                        partDao.update(part, where, whereArgs);
                    } else {
                        partDao.save(part);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Returns whether the cabinet selector data has been loaded.
     *
     * @return {@code true} if the cabinet selector flag is set
     */
    public boolean isCabinetSelectorEnabled() {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        return prefs.getBoolean("cabinetSelector", false);
    }

    /**
     * Replaces all power-management rows with the latest snapshot.
     *
     * @param powerParts list of {@link PowerManagementItem} records
     */
    public void saveCabinetRows(
            ArrayList<PowerManagementItem> powerParts) {
        TableDao powerConnectDao = DaoProvider.getInstance().getPowerManagementDetailsTable();
        BelreLorApp.database.beginTransaction();
        try {
            // Replace-all: the table is cleared and refilled in one transaction, so a failure
            // part-way restores the old rows. Callers only get here with a non-empty list, so an
            // empty response never empties the table.
            powerConnectDao.clearTable();
            for (PowerManagementItem connector : powerParts) {
                powerConnectDao.save(connector);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so fragments receive their results; then subclasses get the result
        // through handleActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("onActivityResult ....Baseactivity..");
        handleActivityResult(requestCode, resultCode, data);
    }

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. Unless the subclass consumes back, the activity
        // closes only through the exit dialog, which also clears app data.
        if (!canHandleBack()) {
            showExitConfirmation();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenMetrics();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored component even when a different activity stored it.
        SelectionCache.getInstance().setComponent(null);
    }

    /** {@inheritDoc} */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NotificationManager nMgr = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Every new intent clears this app's notifications and starts an update check.
        nMgr.cancelAll();
        checkForUpdates();
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        Dialog dialog = activeDialog;
        if (dialog != null && dialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /** {@inheritDoc} */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Remembers this screen only when the user leaves while it stays alive; a finishing
        // activity clears the entry.
        if (!isFinishing()) {
            SelectionCache.getInstance().setComponent(getComponentName());
        } else SelectionCache.getInstance().setComponent(null);
    }

    public boolean isDorveRioEnabled() {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        return prefs.getBoolean("dorveRioCalculator", false);
    }

    public void savePowerSelectorState(boolean value) {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        try {
            // Same rule as saveCabinetSelectorState: nothing is written when the date cannot be
            // produced, and false stores an empty date.
            prefs.edit()
                    .putBoolean("powerSelector", value)
                    .putString("powerSelectorLastDate",
                            value ? DateUtils.getCurrentDate() : "")
                    .apply();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public boolean isDbVersionChanged() {
        SharedPreferences pref = getSharedPreferences("dbUpdate", MODE_PRIVATE);
        return pref.getBoolean("dbVersionChange", false);
    }

    /**
     * Inserts or updates products in the database. Deleted products are removed
     * together with their details; for changed products the old and new names
     * are compared.
     *
     * @param products list of {@link Product} objects from the backend
     */
    public void saveProductList(ArrayList<Product> products) {
        TableDao productDao = DaoProvider.getInstance().getProductTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (Product product : products) {
                String where = " ProductId = " + product.productId;
                // A deleted product takes its detail rows (same ProductId clause) and the file
                // named after the product with it. The continue skips saveProductDetails for it.
                if (product.deleted) {
                    productDao.deleteWhere(where, null);
                    deleteProductDetails(where);
                    FileUtils.deleteFile(this, product.partNumber);
                    continue;
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            productDao.findOrdered(where, null);
                    if (existing != null && existing.size() > 0) {
                        Product existingProduct = (Product) existing.get(0);
                        // Compared against the stored row before update overwrites it, so the file
                        // under the old name can be removed.
                        notifyIfChanged(existingProduct.partNumber, product.partNumber);
                        productDao.update(product, where, null);
                    } else {
                        productDao.save(product);
                    }
                }
                // Save product details
                saveProductDetails(product.productDetails);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    public boolean isPowerSelectorEnabled() {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        return prefs.getBoolean("powerSelector", false);
    }

    public void saveProductDetails(ArrayList<ProductDetail> details) {
        for (ProductDetail detail : details) {
            TableDao productDetailDao = DaoProvider.getInstance().getProductDetailsTable();
            // Details are keyed by the ProductId and DetailId pair. Nothing here deletes a detail;
            // details go only when their product is deleted.
            String where = " ProductId = " + detail.productId +
                    " and DetailId = " + detail.detailId;
            ArrayList<?> existing = (ArrayList<?>)
                    productDetailDao.findOrdered(where, null);
            if (existing != null && existing.size() > 0) {
                productDetailDao.update(detail, where, null);
            } else {
                productDetailDao.save(detail);
            }
        }
    }

    public boolean isEvvaRexEnabled() {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        return prefs.getBoolean("evvaRexSelector", false);
    }

    public void saveEvvaRexParts(ArrayList<app.model.Product> parts) {
        TableDao wallPartDao = DaoProvider.getInstance().getEvvaRexCubeDataTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (app.model.Product product : parts) {
                String[] whereArgs = new String[]{product.partNumber};
                String where = " PartNumber = ?";
                // Status 3 removes the part. Any other status updates or inserts it, matched by
                // part number.
                if (product.status == 3) {
                    wallPartDao.deleteWhere(where, whereArgs);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            wallPartDao.findWithArgs(where, whereArgs, null);
                    if (existing != null && existing.size() > 0) {
                        wallPartDao.update(product, where, whereArgs);
                    } else {
                        wallPartDao.save(product);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view in the window has focus, even though a view is passed in.
        if (getCurrentFocus() != null)
            imm.showSoftInput(view, 0);
    }

    public void saveBomParts(ArrayList<ProductSpec> bomParts) {
        TableDao bomPartDao = DaoProvider.getInstance().getEvvaRexCubeDescriptionTable();
        BelreLorApp.database.beginTransaction();
        try {
            // Replace-all in one transaction, like saveCabinetRows; a failure keeps the previous
            // rows.
            bomPartDao.clearTable();
            for (ProductSpec bomPart : bomParts) {
                bomPartDao.save(bomPart);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    public void savePowerParts(ArrayList<app.model.Product> evvaRexParts) {
        TableDao powerPartDao = DaoProvider.getInstance().getEvvaRexCabinetDataTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (app.model.Product product : evvaRexParts) {
                String[] whereArgs = new String[]{product.partNumber};
                String where = " PartNumber = ?";
                // Status 3 removes the part from the standard wall-mount table. Any other status
                // upserts it.
                if (product.status == 3) {
                    powerPartDao.deleteWhere(where, whereArgs);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            powerPartDao.findWithArgs(where, whereArgs, null);
                    if (existing != null && existing.size() > 0) {
                        powerPartDao.update(product, where, whereArgs);
                    } else {
                        powerPartDao.save(product);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void update(Observable observable, final Object data) {
        // Observer callbacks can arrive on any thread, and the dialog must be shown on the UI
        // thread.
        runOnUiThread(() -> onObservedUpdate(data));
    }

    public void saveCableParts(ArrayList<ProductSpec> cfParts) {
        TableDao cfPartDao = DaoProvider.getInstance().getEvvaRexStandardDescriptionTable();
        BelreLorApp.database.beginTransaction();
        try {
            // Replace-all in one transaction, like saveCabinetRows; a failure keeps the previous
            // rows.
            cfPartDao.clearTable();
            for (ProductSpec cfPart : cfParts) {
                cfPartDao.save(cfPart);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    public void saveCabinetParts(ArrayList<app.model.Product> parts) {
        TableDao cabinetPartDao = DaoProvider.getInstance().getEvvaRexThinLineTable();
        BelreLorApp.database.beginTransaction();
        try {
            for (app.model.Product product : parts) {
                String[] whereArgs = new String[]{product.partNumber};
                String where = " PartNumber = ?";
                // Status 3 removes the part from the thin-line wall-mount table. Any other status
                // upserts it.
                if (product.status == 3) {
                    cabinetPartDao.deleteWhere(where, whereArgs);
                } else {
                    ArrayList<?> existing = (ArrayList<?>)
                            cabinetPartDao.findWithArgs(where, whereArgs, null);
                    if (existing != null && existing.size() > 0) {
                        cabinetPartDao.update(product, where, whereArgs);
                    } else {
                        cabinetPartDao.save(product);
                    }
                }
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Replaces all thin-line description rows with the latest snapshot.
     *
     * @param evvaRexRows list of {@link ProductSpec} records to persist
     */
    public void saveEvvaRexRows(
            ArrayList<ProductSpec> evvaRexRows) {
        TableDao evvaRexDao = DaoProvider.getInstance().getEvvaRexThinLineDescriptionTable();
        BelreLorApp.database.beginTransaction();
        try {
            // Replace-all in one transaction, like saveCabinetRows; a failure keeps the previous
            // rows.
            evvaRexDao.clearTable();
            for (ProductSpec row : evvaRexRows) {
                evvaRexDao.save(row);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Persists the wall-mount selector state and its last-sync date.
     *
     * @param value {@code true} if the wall-mount selector data has been loaded
     */
    public void saveEvvaRexSelectorState(boolean value) {
        final SharedPreferences prefs =
                getSharedPreferences("prefApiCalled",
                        MODE_PRIVATE);
        try {
            // Same rule as saveCabinetSelectorState: nothing is written when the date cannot be
            // produced, and false stores an empty date.
            prefs.edit()
                    .putBoolean("evvaRexSelector", value)
                    .putString("evvaRexSelectorLastDate",
                            value ? DateUtils.getCurrentDate() : "")
                    .apply();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
