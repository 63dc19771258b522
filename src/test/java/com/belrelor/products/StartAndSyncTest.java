/*
 * Tests the app's start and data loading against the stub service, steered by the "prefApiCalled"
 * preferences. Those preferences hold a loaded flag and a last-update date per section. await
 * polls a condition while advancing both AppTestSupport.settle and the main looper's clock. count
 * counts rows through DatabaseUtils. One test covers the start from SplashActivity. Another opens
 * each drawer section on empty tables and then uses the Sync dialog. The third checks the update
 * pass started from home, from a new splash start after the exit dialog, and from WebActivity.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.SplashActivity;
import com.belrelor.products.ui.WebActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.calculator.CabinetSelectorFragment;
import app.calculator.DorveRioFragment;
import app.calculator.EvvaRexAttributesFragment;
import app.calculator.PowerSelectorFragment;
import app.database2.DaoProvider;
import app.dialog.ProgressHelper;

/** Jobs 1 and 2: the start from SplashActivity, section sync and the update pass, against the stub service. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSyncTest {

    /**
     * The shared "prefApiCalled" preferences; tests set flags and dates before screens start and
     * poll flags to know a load finished.
     */
    private SharedPreferences flags;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startService();
        flags = RuntimeEnvironment.getApplication().getSharedPreferences("prefApiCalled", Context.MODE_PRIVATE);
    }

    private static long count(String table, String where, String... args) {
        // A null where counts every row; each ? in where takes the next value of args.
        return DatabaseUtils.queryNumEntries(BelreLorApp.database, table, where, args);
    }

    /** Runs the main looper (and its clock) until done, or 20 s have passed. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, 20 s in all; the condition is checked before each round and
        // a timeout does not fail here, only the assertions that follow.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            AppTestSupport.settle(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        AppTestSupport.settle(100);
    }

    @Test
    public void splashOpensTheDatabaseRunsItsStepsAndShowsHome() throws Exception {
        // With cable-fill data marked loaded, the start queues its requests (3, 2, 4) after the content check.
        flags.edit().putBoolean("dorveRioCalculator", true).commit();
        // With no database and a fresh DaoProvider, the splash screen has to open the database
        // itself; the version it reaches is asserted at 498.
        BelreLorApp.database = null;
        DaoProvider.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(19, BelreLorApp.database.getVersion());
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(count("CL_Product", null) > 0 && count("CL_Category", null) > 0);
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, next).setup().get();
        // Prints the screen reached and the fragment in the holder; nothing is asserted.
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + " showing "
                + home.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_holder).getClass().getSimpleName());
    }

    @Test
    public void openingEachSectionLoadsItsTablesAndShowsIt() throws Exception {
        AppTestSupport.openDatabase();
        DaoProvider.reset();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        // Four parallel arrays, where index i gives a drawer item, the flag its load sets, the
        // fragment it shows and the tables it must fill.
        int[] items = {R.id.nav_cabinet_selector, R.id.nav_power_selector, R.id.nav_wall_mount_selector,
                R.id.nav_cable_fill_calculator};
        String[] flagNames = {"cabinetSelector", "powerSelector", "evvaRexSelector", "dorveRioCalculator"};
        Class<?>[] screens = {CabinetSelectorFragment.class, PowerSelectorFragment.class,
                EvvaRexAttributesFragment.class, DorveRioFragment.class};
        String[][] tables = {{"CabinetDescription", "CL_CabinetProducts"}, {"CL_EConnect", "PowerManagementDetails"},
                {"EvvaRexCubeIT", "EvvaRexThinLine", "EvvaRexCabinetStandard", "EvvaRexCubeITDescription",
                        "EvvaRexStandardDescription", "EvvaRexThinLineDescription"},
                {"CL_Category", "CL_ProductGroup", "CL_Product", "CL_ProductDetails"}};
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            // The table name is the message, so a failure names the table that was not empty or
            // not filled.
            for (String table : tables[i]) assertEquals(table, 0, count(table, null));
            drawer.openDrawer(nav, false);
            // Open, select, close, with animation off, as a user's tap would do; the load then
            // runs until its flag is set.
            nav.getMenu().performIdentifierAction(items[i], 0);
            drawer.closeDrawer(nav, false);
            // Copied into a local so the lambda on the next line can capture it.
            String flag = flagNames[i];
            await(() -> flags.getBoolean(flag, false));
            for (String table : tables[i]) assertTrue(table, count(table, null) > 0);
            assertTrue(screens[i].isInstance(home.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_holder)));
            assertFalse(ProgressHelper.isProgressShowing());
        }

        // The drawer's Sync dialog reloads a ticked section: its old rows go, the service's come back.
        BelreLorApp.database.execSQL("INSERT INTO CL_EConnect (PartNumber) VALUES (?)", new Object[]{"OLD-1"});
        drawer.openDrawer(nav, false);
        nav.getMenu().performIdentifierAction(R.id.nav_sync, 0);
        drawer.closeDrawer(nav, false);
        AlertDialog sync = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView sections = sync.getListView();
        // Ticks the second section of the dialog's list; the checks at 547–548 show it is the
        // power section.
        sections.performItemClick(sections.getAdapter().getView(1, null, sections), 1, 1);
        sync.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, so the progress dialog is already up when
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProgressHelper.isProgressShowing());
        await(() -> !ProgressHelper.isProgressShowing());
        assertEquals(0, count("CL_EConnect", "PartNumber = ?", "OLD-1"));
        assertTrue(count("CL_EConnect", null) > 0 && flags.getBoolean("powerSelector", false));
    }

    @Test
    public void updatePassAppliesChangesAndDeletionsAndEndsOnEveryScreen() throws Exception {
        AppTestSupport.openDatabase();
        DaoProvider.reset();
        // A group the service removed after the last cable-fill load.
        BelreLorApp.database.execSQL("INSERT INTO CL_ProductGroup (GroupId, GroupName) VALUES (?, ?)", new Object[]{4, "Retired Duct"});
        // A stored last date makes the pass ask for changes since it; the group inserted above
        // must be gone at 562.
        flags.edit().putString("dorveRioCalculatorLastDate", "2024-01-01").commit();
        ActivityController<HomeNewActivity> home = Robolectric.buildActivity(HomeNewActivity.class).setup();
        // Delivering a new intent to the running home activity starts the pass here.
        home.newIntent(new Intent(home.get(), HomeNewActivity.class));
        // The pass ends with the cabinet data request, which sets the cabinet flag.
        await(() -> flags.getBoolean("cabinetSelector", false));
        assertEquals(0, count("CL_ProductGroup", "GroupId = ?", "4"));
        assertTrue(count("CL_EConnect", null) > 0 && count("EvvaRexThinLineDescription", null) > 0);
        assertTrue(count("CL_CabinetProducts", null) > 0);
        assertFalse(ProgressHelper.isProgressShowing());
        // The service's LastUpdatedTS is in the settings row, so the next pass sends that date.
        assertFalse(settingsDate().isEmpty());

        // The service changed ZetaFrame cabinets and PB power units after 2024-01-01; the next start updates them in place.
        BelreLorApp.database.execSQL("UPDATE CL_CabinetProducts SET Color = 'Old'");
        BelreLorApp.database.execSQL("UPDATE CL_EConnect SET Color = 'Old'");
        long cabinets = count("CL_CabinetProducts", null);
        // Flags and last dates for power and cabinets make the next start fetch their changes
        // since that date.
        flags.edit().putBoolean("powerSelector", true).putString("powerSelectorLastDate", "2024-01-01")
                .putString("cabinetSelectorLastDate", "2024-01-01").commit();
        // The user leaves through the exit dialog, which closes the database, and starts again.
        home.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears earlier launches so the check at 582 sees only the splash screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The row count is unchanged and only family '10' rows lost 'Old', so the changed cabinets
        // were updated in place, not added.
        assertEquals(cabinets, count("CL_CabinetProducts", null));
        assertEquals(0, count("CL_CabinetProducts", "CabinetFamilyID = '10' AND Color = 'Old'"));
        assertTrue(count("CL_CabinetProducts", "CabinetFamilyID = '10'") > 0 && count("CL_CabinetProducts", "Color = 'Old'") > 0);
        assertEquals(0, count("CL_EConnect", "PartNumber LIKE 'PB-2%' AND Color = 'Old'"));

        // A pass on another screen ends the same way: the settings row written, the progress gone, home opened.
        BelreLorApp.database.execSQL("UPDATE AppSettings SET lastUpdatedDate = ''");
        BelreLorApp.getInstance().lastError = "";
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
        web.newIntent(new Intent(web.get(), WebActivity.class));
        await(() -> shadowOf(web.get()).peekNextStartedActivity() != null);
        assertEquals(HomeNewActivity.class.getName(), shadowOf(web.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ProgressHelper.isProgressShowing());
        assertFalse(settingsDate().isEmpty());
    }

    private static String settingsDate() {
        // stringForQuery reads the first column of the first row and throws SQLiteDoneException if
        // AppSettings has no row.
        return DatabaseUtils.stringForQuery(BelreLorApp.database, "SELECT lastUpdatedDate FROM AppSettings", null);
    }
}
