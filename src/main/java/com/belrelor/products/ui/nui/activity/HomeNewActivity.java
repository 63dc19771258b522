/*
 * Drives the app's main screen: a navigation drawer whose rows swap fragments into one holder,
 * plus sync tasks that empty a product section's local tables and then start that section's
 * download requests. A drawer tap only records pendingNavId and builds currentFragment;
 * onDrawerClosed performs the swap, and runs a sync task first when the section's enabled flag is
 * off. The shared pendingNavigation state tells handlePendingNavigation what to do once a sync
 * step reports completion: advance the queue in syncSections, show the waiting fragment, or open a
 * product screen. Child screens started with request code 100 bring the user to the cart when they
 * return RESULT_OK.
 */
package com.belrelor.products.ui.nui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.BaseActivity;
import com.belrelor.products.ui.WebActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.ProgressHelper;
import app.calculator.BaseFragment;
import app.calculator.CabinetSelectorFragment;
import app.calculator.DorveRioFragment;
import app.calculator.CablePathwayFragment;
import app.calculator.CartFragment;
import app.calculator.HomeMenuFragment;
import app.calculator.NearbyNewDistributorsFragment;
import app.calculator.PowerSelectorFragment;
import app.calculator.EvvaRexAttributesFragment;
import model.CableFillSpec;
import states.SyncState;
import util.AlertDialogs;
import utils.FileHelper;

/**
 * Acts as its own drawer item listener and drawer state listener, and receives cable fill inputs
 * from DorveRioFragment through OnDorveRioInputListener.
 */
@SuppressLint("StaticFieldLeak")
public class HomeNewActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, DorveRioFragment.OnDorveRioInputListener {

    private static final String TAG = HomeNewActivity.class.getSimpleName();

    /**
     * Drawer item whose screen is currently shown; taps are compared against it, so re-tapping the
     * shown item only closes the drawer.
     */
    private int checkedNavId = R.id.nav_home;

    /**
     * Marker views taken from each drawer row's action view; updateNavHighlight makes the selected
     * row's marker visible and hides the rest.
     */
    private View cartView, onlineCatalogView, homeView, cabinetSelectorView, powerSelectorView, evvaRexSelectorView, cablePathwaySelectorView, dorveRioCalculatorView, nearByDistributorsView;

    private TextView cartText, onlineCatalogText, homeText, cabinetSelectorText, powerSelectorText, evvaRexSelectorText, cablePathwaySelectorText, dorveRioCalculatorText, nearByDistributorsText;

    /**
     * Fragment chosen by the last navigation. It can be set before it is on screen, because
     * onDrawerClosed, handlePendingNavigation and onBackPressed read it later.
     */
    private BaseFragment currentFragment = null;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Cart count label, set in onCreate and refreshed on every drawer open.
     */
    private TextView cartCountText;
    /**
     * Last tapped drawer item; onDrawerClosed applies it when it differs from checkedNavId.
     */
    private int pendingNavId = R.id.nav_home;
    /**
     * Tells handlePendingNavigation what to do after the next sync step; DEFAULT means nothing is
     * waiting.
     */
    private SyncState pendingNavigation = SyncState.DEFAULT;
    /**
     * Queue of section codes still to sync; runNextSync starts the task for the head and removes
     * it.
     */
    private final List<Integer> syncSections = new ArrayList<>();
    /**
     * Dialog positions in the order the user checked them; onSyncConfirmed keeps that order, so it
     * becomes the sync order.
     */
    private final ArrayList<Integer> selectedSyncIndexes = new ArrayList<>();

    /**
     * Uses replace without adding to the back stack, so the holder keeps only one fragment and
     * Back never pops fragments.
     */
    private void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_holder, fragment).commit();
    }

    /**
     * Asks only for fine location, and only when isMarshmallowOrAbove is true and the permission
     * is not granted yet; code 201 pairs the answer with onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (AlertDialogs.isMarshmallowOrAbove()) {
            List<String> permissionsToRequest = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 201);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {

            // At most one permission is requested under code 201, so only the first grant result
            // is read.
            boolean fineGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Each of the nine rows gets light blue text and a visible marker when its id matches navId,
     * and white text with an invisible marker otherwise. INVISIBLE keeps the marker's space, so
     * rows do not shift. An id with no row here, such as nav_sync, leaves every row white.
     */
    private void updateNavHighlight(int navId) {
        if (navId == R.id.nav_cart) {
            cartText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            cartView.setVisibility(View.VISIBLE);
        } else {
            cartText.setTextColor(ContextCompat.getColor(this, R.color.white));
            cartView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_online_catalog) {
            onlineCatalogText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            onlineCatalogView.setVisibility(View.VISIBLE);
        } else {
            onlineCatalogText.setTextColor(ContextCompat.getColor(this, R.color.white));
            onlineCatalogView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_home) {
            homeText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            homeView.setVisibility(View.VISIBLE);
        } else {
            homeText.setTextColor(ContextCompat.getColor(this, R.color.white));
            homeView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_cabinet_selector) {
            cabinetSelectorText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            cabinetSelectorView.setVisibility(View.VISIBLE);
        } else {
            cabinetSelectorText.setTextColor(ContextCompat.getColor(this, R.color.white));
            cabinetSelectorView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_power_selector) {
            powerSelectorText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            powerSelectorView.setVisibility(View.VISIBLE);
        } else {
            powerSelectorText.setTextColor(ContextCompat.getColor(this, R.color.white));
            powerSelectorView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_wall_mount_selector) {
            evvaRexSelectorText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            evvaRexSelectorView.setVisibility(View.VISIBLE);
        } else {
            evvaRexSelectorText.setTextColor(ContextCompat.getColor(this, R.color.white));
            evvaRexSelectorView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_cable_pathway_selector) {
            cablePathwaySelectorText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            cablePathwaySelectorView.setVisibility(View.VISIBLE);
        } else {
            cablePathwaySelectorText.setTextColor(ContextCompat.getColor(this, R.color.white));
            cablePathwaySelectorView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_cable_fill_calculator) {
            dorveRioCalculatorText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            dorveRioCalculatorView.setVisibility(View.VISIBLE);
        } else {
            dorveRioCalculatorText.setTextColor(ContextCompat.getColor(this, R.color.white));
            dorveRioCalculatorView.setVisibility(View.INVISIBLE);
        }

        if (navId == R.id.nav_near_by_distributors) {
            nearByDistributorsText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
            nearByDistributorsView.setVisibility(View.VISIBLE);
        } else {
            nearByDistributorsText.setTextColor(ContextCompat.getColor(this, R.color.white));
            nearByDistributorsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the task for the head of syncSections. While the state stays NAVIGATE_SYNC_DATA, each
     * completed step comes back here through handlePendingNavigation. An empty queue ends the
     * pass: progress is dismissed and the state returns to DEFAULT.
     */
    private void runNextSync() {
        if (syncSections.isEmpty()) {
            ProgressHelper.dismissProgress();
            pendingNavigation = SyncState.DEFAULT;
            return;
        }
        // The progress is shown once per pass; later steps find it already showing.
        if (!ProgressHelper.isProgressShowing()) {
            ProgressHelper.showProgress(this, getString(R.string.downloading_product_information_text));
        }
        // Codes are the ones built in onSyncConfirmed: 10 starts CabinetSyncTask, 3 CableSyncTask,
        // 6 PowerSyncTask, 7 EvvaRexSyncTask.
        int section = syncSections.get(0);
        switch (section) {
            case 10:
                new CabinetSyncTask().execute();
                break;
            case 3:
                new CableSyncTask().execute();
                break;
            case 6:
                new PowerSyncTask().execute();
                break;
            case 7:
                new EvvaRexSyncTask().execute();
                break;
            // Any other code starts no task but is still removed below.
            default:
                break;
        }
        // The removal runs on the main thread right after execute returns, before the task's
        // background work ends, so the next call sees the following code at index 0.
        syncSections.remove(0);
    }

    /**
     * True while the toolbar shows the back arrow; the toolbar click and Back then return home
     * instead of opening the drawer.
     */
    private Boolean backArrowShown = false;

    /**
     * Back mode locks the drawer closed so it cannot be swiped open while the arrow shows; menu
     * mode unlocks it. It throws if there is no support action bar, so it must run after
     * setSupportActionBar.
     */
    private void setBackArrowMode(Boolean showBack) {
        if (showBack) {
            Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_new);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            backArrowShown = true;
        } else {
            Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.menu);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            backArrowShown = false;
        }
    }

    /**
     * Only the checked list is kept; the items array is used just for logging.
     */
    private void onSyncItemChecked(String[] items, DialogInterface dialog, int which, boolean isChecked) {
        Log.v(TAG, "Item:" + items[which] + " isChecked:" + isChecked);
        if (isChecked) {
            selectedSyncIndexes.add(which);
        } else {
            // Integer.valueOf makes this remove by value; remove(which) with an int would remove
            // by list position instead.
            selectedSyncIndexes.remove(Integer.valueOf(which));
        }
    }

    /**
     * Example: checking Evvarex and then Cabinet gives positions [2, 0] and codes [7, 10], so the
     * wall-mount task runs first. OK with nothing checked does nothing. The local list shadows the
     * field, and startSync copies it into the field.
     */
    private void onSyncConfirmed(DialogInterface dialog, int which) {
        if (!selectedSyncIndexes.isEmpty()) {
            List<Integer> syncSections = new ArrayList<>();
            // Map dialog positions to the section codes handled by runNextSync
            for (int index : selectedSyncIndexes) {
                switch (index) {
                    case 0:
                        syncSections.add(10);
                        break;
                    case 1:
                        syncSections.add(6);
                        break;
                    case 2:
                        syncSections.add(7);
                        break;
                    case 3:
                        syncSections.add(3);
                        break;
                    default:
                        break;
                }
            }
            startSync(syncSections);
        }
    }

    /**
     * Used at startup and when leaving back mode; only the home row's colors are set here, and the
     * other rows keep their current state.
     */
    private void showHomeFragment() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        currentFragment = new HomeMenuFragment();
        showFragment(currentFragment);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.lightBlueTextColor));
        homeView.setVisibility(View.VISIBLE);
    }

    private void onDashboardReady() {
    }

    /**
     * Shares request code 100 with the cable fill screen, so an OK result from either one opens
     * the cart in onActivityResult.
     */
    private void openCabinetAttributes() {
        Intent adapter = new Intent(this, CabinetAttributesActivity.class);
        adapter.putExtra("cabinet_name", "ZetaFrame® Cabinet System");
        adapter.putExtra("cabinet_code", 12);
        adapter.putExtra("cabinet_family_id", "10");
        startActivityForResult(adapter, 100);
    }

    /**
     * Switches to back mode and shows a new power fragment at once. When the section is not
     * enabled, it also sets NAVIGATE_FRAGMENT and starts a power sync, so handlePendingNavigation
     * shows the same fragment again after that sync.
     */
    private void openPowerProducts() {
        setBackArrowMode(true);
        currentFragment = new PowerSelectorFragment();
        showFragment(currentFragment);
        if (isPowerSelectorEnabled()) {
            showFragment(currentFragment);
        } else {
            pendingNavigation = SyncState.NAVIGATE_FRAGMENT;
            new PowerSyncTask().execute();
        }
    }

    /**
     * Each opening starts with nothing checked, because selectedItems is new and
     * selectedSyncIndexes is cleared. Cancel has no listener, so it only closes the dialog.
     */
    public void showSyncDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Sections to Sync");
        String[] items = {"Cabinet Selector", "Power Selector", "Evvarex Selector", "Cable Fill Calculator"};
        boolean[] selectedItems = new boolean[items.length]; // Track checked states

        selectedSyncIndexes.clear();
        builder.setMultiChoiceItems(items, selectedItems, (dialog, which, isChecked) -> {
            onSyncItemChecked(items, dialog, which, isChecked);
        });
        builder.setPositiveButton("OK", (dialog, which) -> {
            onSyncConfirmed(dialog, which);
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the cabinet screen at once when the section is enabled. Otherwise it records the
     * destination and syncs first, and handlePendingNavigation opens the screen on
     * NAVIGATE_CABINET_PRODUCT.
     */
    public void navigateToCabinetProduct() {
        if (isCabinetSelectorEnabled()) {
            openCabinetAttributes();
        } else {
            pendingNavigation = SyncState.NAVIGATE_CABINET_PRODUCT;
            new CabinetSyncTask().execute();
        }
    }

    /**
     * Same pattern for power: a disabled section syncs first, and handlePendingNavigation calls
     * openPowerProducts on NAVIGATE_POWER_PRODUCT.
     */
    public void navigateToPowerProduct() {
        if (isPowerSelectorEnabled()) {
            openPowerProducts();
        } else {
            pendingNavigation = SyncState.NAVIGATE_POWER_PRODUCT;
            new PowerSyncTask().execute();
        }
    }

    /**
     * Called after a sync step completes. The state is reset to DEFAULT before the screen change,
     * so a repeated call does not navigate twice. NAVIGATE_SYNC_DATA keeps it until runNextSync
     * empties the queue. Nothing happens while the activity is finishing; in DEFAULT the
     * settings row is written and the progress is dismissed (the end of an update pass).
     */
    public void handlePendingNavigation() {
        if (!isFinishing()) {
            switch (pendingNavigation) {
                case NAVIGATE_SYNC_DATA:
                    runNextSync();
                    break;
                case NAVIGATE_FRAGMENT:
                    ProgressHelper.dismissProgress();
                    pendingNavigation = SyncState.DEFAULT;
                    // Shows the fragment stored before the sync started, for example by
                    // onDrawerClosed or openPowerProducts.
                    showFragment(currentFragment);
                    break;
                case NAVIGATE_CABINET_PRODUCT:
                    ProgressHelper.dismissProgress();
                    pendingNavigation = SyncState.DEFAULT;
                    openCabinetAttributes();
                    break;
                case NAVIGATE_POWER_PRODUCT:
                    ProgressHelper.dismissProgress();
                    pendingNavigation = SyncState.DEFAULT;
                    openPowerProducts();
                    break;
                case DEFAULT:
                    // An update pass ends here with nothing waiting: as on other screens, the settings
                    // row is written before the progress goes.
                    saveActiveCart();
                    ProgressHelper.dismissProgress();
                    break;
            }
        }
    }

    /**
     * Reshows progress if an earlier step dismissed it, then starts the cabinet requests (10 → 15).
     */
    public void onCabinetSyncDone() {
        if (!ProgressHelper.isProgressShowing()) {
            ProgressHelper.showProgress(this, getString(R.string.downloading_product_information_text));
        }
        requestCabinetSelector();
    }

    /**
     * Reshows the progress if an earlier step dismissed it, like the other completion methods.
     */
    public void onCableSyncDone() {
        if (!ProgressHelper.isProgressShowing()) {
            ProgressHelper.showProgress(this, getString(R.string.downloading_product_information_text));
        }
        // Cable fill requests: categories (3) → groups (2) → products (4).
        requestDorveRioCategories();
    }

    public void onPowerSyncDone() {
        if (!ProgressHelper.isProgressShowing()) {
            ProgressHelper.showProgress(this, getString(R.string.downloading_product_information_text));
        }
        // Power requests: products (6) → power management details (11).
        requestPowerSelector();
    }

    public void onEvvaRexSyncDone() {
        if (!ProgressHelper.isProgressShowing()) {
            ProgressHelper.showProgress(this, getString(R.string.downloading_product_information_text));
        }
        // Wall-mount requests: 7 → 8 → 9 → 12 → 13 → 14.
        requestEvvaRexData();
    }

    /**
     * The reset methods run on a sync task's worker thread: each empties its section's tables
     * before the section's requests fill them again.
     */
    private void resetCabinetData() {
        clearCabinetTables();
    }

    private void resetPowerData() {
        clearPowerTables();
    }

    private void resetEvvaRexData() {
        clearEvvaRexTables();
    }

    private void resetCableData() {
        clearCableTables();
    }

    /**
     * Used after a child screen returns OK. It unchecks whatever item the drawer shows, checks the
     * cart item and sets checkedNavId to it, so a later cart tap just closes the drawer.
     */
    public void showCartFragment() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        setBackArrowMode(false);
        currentFragment = new CartFragment();
        showFragment(currentFragment);
        checkedNavId = R.id.nav_cart;
        MenuItem currentNavItem = navigationView.getCheckedItem();
        if (currentNavItem != null) {
            currentNavItem.setChecked(false);
        }
        navigationView.setCheckedItem(checkedNavId);
        updateNavHighlight(checkedNavId);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * A null or empty list opens nothing. Otherwise the list goes in as a parcelable extra under
     * key DorveRio with request code 100, so an OK result lands in the cart.
     */
    @Override
    public void onInputsReady(ArrayList<CableFillSpec> inputs) {
        if (inputs != null && inputs.size() > 0) {
            Intent dorverio = new Intent(HomeNewActivity.this, DorveRioCalculatorDetailsActivity.class);
            dorverio.putParcelableArrayListExtra("DorveRio", inputs);
            startActivityForResult(dorverio, 100);
            hideKeyboard();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Replaces any queued sections instead of appending to them, so a new selection discards what
     * was left of the previous pass.
     */
    public void startSync(List<Integer> sections) {
        syncSections.clear();
        syncSections.addAll(sections);
        pendingNavigation = SyncState.NAVIGATE_SYNC_DATA;
        runNextSync();
    }

    /**
     * Only records the choice: the new fragment is stored in currentFragment and shown by
     * onDrawerClosed once the drawer has finished closing. Re-tapping the shown item just closes
     * the drawer, except sync, which opens its dialog on every tap.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        setBackArrowMode(false);
        int selectedId = item.getItemId();
        this.pendingNavId = selectedId;
        if (pendingNavId == checkedNavId && pendingNavId != R.id.nav_sync) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        switch (selectedId) {
            case R.id.nav_home:
                currentFragment = new HomeMenuFragment();
                break;
            case R.id.nav_cabinet_selector:
                currentFragment = new CabinetSelectorFragment();
                break;
            case R.id.nav_power_selector:
                currentFragment = new PowerSelectorFragment();
                break;
            case R.id.nav_wall_mount_selector:
                currentFragment = new EvvaRexAttributesFragment();
                break;
            case R.id.nav_cable_pathway_selector:
                currentFragment = new CablePathwayFragment();
                break;
            case R.id.nav_cable_fill_calculator:
                currentFragment = new DorveRioFragment();
                break;
            case R.id.nav_near_by_distributors:
                currentFragment = new NearbyNewDistributorsFragment();
                break;
            case R.id.nav_cart:
                // countCartItems returns text, so an empty cart is the string 0; in that case a
                // toast shows and currentFragment keeps its previous fragment.
                if (!countCartItems().equals("0")) {
                    currentFragment = new CartFragment();
                } else {
                    Toast.makeText(this, this.getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            // Online catalog and sync build no fragment. One hands the link to an ACTION_VIEW
            // handler, the other opens the sync dialog, and both still move the highlight below.
            case R.id.nav_online_catalog:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.rackvendor.example/en-us/contact-us?utm_source=MobileApp"));
                startActivity(intent);
                break;
            case R.id.nav_sync:
                showSyncDialog();
                break;
        }
        // Marks the tapped item checked and moves the row highlight to it, even when no fragment
        // was built.
        item.setCheckable(true);
        item.setChecked(true);
        updateNavHighlight(pendingNavId);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reacts only to code 100 with RESULT_OK; a cancelled child screen leaves the current screen
     * as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                showCartFragment();
            }
        }
    }

    /**
     * Order matters: an open drawer closes first; in back mode with the power fragment shown, Back
     * returns home; otherwise the base class handles it.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (backArrowShown && currentFragment instanceof PowerSelectorFragment) {
            showHomeFragment();
            setBackArrowMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean canHandleBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        setContentView(R.layout.activity_dashboard);
        requestLocationPermission();
        // Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Setup DrawerLayout and NavigationView
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The activity itself, not the toggle, is registered as the drawer listener, so its
        // onDrawerClosed drives the fragment swaps.
        drawerLayout.addDrawerListener(this);
        toggle.syncState();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        // Needs both drawerLayout and the action bar, so it runs after both are set.
        setBackArrowMode(false);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        onDashboardReady();
        Menu menu = navigationView.getMenu();
        // Menu items are fetched by position, so these indexes must match the drawer menu's order:
        // home at 0 through nearby distributors at 6, online catalog at 7 and cart at 8. Each
        // row's action view must contain the ids looked up below.
        MenuItem cartMenuItem = menu.getItem(8);
        MenuItem onlineCatalogMenuItem = menu.getItem(7);
        MenuItem homeMenuItem = menu.getItem(0);
        MenuItem cabinetSelectorMenuItem = menu.getItem(1);
        MenuItem powerSelectorMenuItem = menu.getItem(2);
        MenuItem evvaRexSelectorMenuItem = menu.getItem(3);
        MenuItem cablePathwaySelectorMenuItem = menu.getItem(4);
        MenuItem dorveRioCalculatorMenuItem = menu.getItem(5);
        MenuItem nearByDistributorsMenuItem = menu.getItem(6);
        cartCountText = cartMenuItem.getActionView().findViewById(R.id.txtViewCartCount);
        cartView = cartMenuItem.getActionView().findViewById(R.id.viewCart);
        cartText = cartMenuItem.getActionView().findViewById(R.id.txtViewCart);
        cartCountText.setText(countCartItems());
        onlineCatalogText = onlineCatalogMenuItem.getActionView().findViewById(R.id.textOnLineCatalog);
        onlineCatalogView = onlineCatalogMenuItem.getActionView().findViewById(R.id.viewOnlineCatalog);
        homeText = homeMenuItem.getActionView().findViewById(R.id.textHome);
        homeView = homeMenuItem.getActionView().findViewById(R.id.viewHome);
        cabinetSelectorText = cabinetSelectorMenuItem.getActionView().findViewById(R.id.textCabinetSelector);
        cabinetSelectorView = cabinetSelectorMenuItem.getActionView().findViewById(R.id.viewCabinetSelector);
        powerSelectorText = powerSelectorMenuItem.getActionView().findViewById(R.id.textPowerSelector);
        powerSelectorView = powerSelectorMenuItem.getActionView().findViewById(R.id.viewPowerSelector);
        evvaRexSelectorText = evvaRexSelectorMenuItem.getActionView().findViewById(R.id.textEvvaRexSelector);
        evvaRexSelectorView = evvaRexSelectorMenuItem.getActionView().findViewById(R.id.viewEvvaRexSelector);
        cablePathwaySelectorText = cablePathwaySelectorMenuItem.getActionView().findViewById(R.id.textCablePathwaySelector);
        cablePathwaySelectorView = cablePathwaySelectorMenuItem.getActionView().findViewById(R.id.viewCablePathwaySelector);
        dorveRioCalculatorText = dorveRioCalculatorMenuItem.getActionView().findViewById(R.id.textDorveRioCalculator);
        dorveRioCalculatorView = dorveRioCalculatorMenuItem.getActionView().findViewById(R.id.viewDorveRioCalculator);
        nearByDistributorsText = nearByDistributorsMenuItem.getActionView().findViewById(R.id.textNearByDistributors);
        nearByDistributorsView = nearByDistributorsMenuItem.getActionView().findViewById(R.id.viewNearByDistributors);
        // Runs after every row view is bound, because it colors the home row.
        showHomeFragment();
        // In read-only mode a web screen with display value 3 opens on top of this one.
        if (BelreLorApp.getInstance().isReadOnly()) {
            Intent readOnlyDisplay = new Intent(this, WebActivity.class);
            readOnlyDisplay.putExtra("WebViewDisplay", 3);
            startActivity(readOnlyDisplay);
        }
        FileHelper.createDirectories(this);
        // This listener replaces the drawer toggle's own click handling. The icon either leaves
        // back mode and returns home, or opens the drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backArrowShown) {
                    showHomeFragment();
                    backArrowShown = false;
                    setBackArrowMode(false);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    /**
     * Refreshes the cart count on every drawer open, so items added on other screens show up.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        cartCountText.setText(countCartItems());
    }

    /**
     * Performs the swap chosen in onNavigationItemSelected once the drawer is closed. For the four
     * synced sections, a disabled section first runs its sync task with NAVIGATE_FRAGMENT, and
     * handlePendingNavigation shows the fragment afterwards; other fragments show at once.
     * checkedNavId is updated first, so a second close does not repeat the swap.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        int pendingId = this.pendingNavId;
        if (pendingId != checkedNavId) {
            if (currentFragment != null) {
                checkedNavId = pendingId;
                if (currentFragment instanceof CabinetSelectorFragment) {
                    if (isCabinetSelectorEnabled()) {
                        showFragment(currentFragment);
                    } else {
                        pendingNavigation = SyncState.NAVIGATE_FRAGMENT;
                        new CabinetSyncTask().execute();
                    }
                } else if (currentFragment instanceof PowerSelectorFragment) {
                    if (isPowerSelectorEnabled()) {
                        showFragment(currentFragment);
                    } else {
                        pendingNavigation = SyncState.NAVIGATE_FRAGMENT;
                        new PowerSyncTask().execute();
                    }
                } else if (currentFragment instanceof EvvaRexAttributesFragment) {
                    if (isEvvaRexEnabled()) {
                        showFragment(currentFragment);
                    } else {
                        pendingNavigation = SyncState.NAVIGATE_FRAGMENT;
                        new EvvaRexSyncTask().execute();
                    }
                } else if (currentFragment instanceof DorveRioFragment) {
                    if (isDorveRioEnabled()) {
                        showFragment(currentFragment);
                    } else {
                        pendingNavigation = SyncState.NAVIGATE_FRAGMENT;
                        new CableSyncTask().execute();
                    }
                } else {
                    showFragment(currentFragment);
                }
            }
        }
    }

    /**
     * Off the main thread, empties the cabinet tables and stores the selector state as false. Back
     * on the main thread, onCabinetSyncDone starts the download requests. The three tasks below
     * follow the same steps for their sections.
     */
    private class CabinetSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            resetCabinetData();
            saveCabinetSelectorState(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            onCabinetSyncDone();
        }
    }

    /**
     * Power section: clears its tables and state in the background, then onPowerSyncDone starts
     * the product requests.
     */
    private class PowerSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            resetPowerData();
            savePowerSelectorState(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            onPowerSyncDone();
        }
    }

    /**
     * Wall-mount section: clears its tables and state in the background, then onEvvaRexSyncDone
     * starts its request chain.
     */
    private class EvvaRexSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            resetEvvaRexData();
            saveEvvaRexSelectorState(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            onEvvaRexSyncDone();
        }
    }

    /**
     * Cable fill section: clears its tables and state in the background, then onCableSyncDone
     * starts its category requests.
     */
    private class CableSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            resetCableData();
            saveDorveRioState(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            onCableSyncDone();
        }
    }

}
