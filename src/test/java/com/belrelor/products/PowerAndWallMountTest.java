/*
 * Checks the power and wall-mount selectors on the drawer screens of HomeNewActivity and on the
 * older spinner activities. setUp starts the stub service, runs four SOAP requests through
 * HttpExecutor and writes their rows into the matching tables. Every test therefore begins from
 * the same service data. Tests drive lists, spinners and buttons, then compare the part a screen
 * picks with SQL on BelreLorApp.database. Results pass between screens as intents, which are built
 * by hand into the next activity, ending with ItemDetailActivity's add-to-cart or the BOM preview.
 * RecyclerView lists are read only after rows has laid them out, so every row has a view holder.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.EConnectActivity;
import com.belrelor.products.ui.EvvaRexActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;
import com.belrelor.products.ui.nui.activity.PowerAttributesActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.SelectionCache;
import model.BomLine;
import app.database.TableDao;
import app.database2.DaoProvider;
import app.webservice.PowerProductRequest;
import app.webservice2.EvvaRexCubeItDescRequest;
import app.webservice2.EvvarexCubeItLatestUpdatesRequest;
import app.webservice2.PowerManagementRequest;
import app.soap.HttpExecutor;

/**
 * Jobs 5, 6, 16 and 17: power and wall-mount selectors, new and older screens. The data comes from
 * the stub service through the app's own requests, saved with the app's own tables.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerAndWallMountTest {

    /**
     * Application from openDatabase; openSection sets its "prefApiCalled" flags.
     */
    private BelreLorApp app;

    @Before
    public void setUp() throws Exception {
        // The service is started before any request runs, and the database is opened before
        // DaoProvider is reset and fetched, so the tables filled at 258–261 are the ones the
        // screens read.
        AppTestSupport.startService();
        app = AppTestSupport.openDatabase();
        DaoProvider.reset();
        DaoProvider d = DaoProvider.getInstance();
        PowerProductRequest parts = new PowerProductRequest(app);
        PowerManagementRequest texts = new PowerManagementRequest(app);
        EvvarexCubeItLatestUpdatesRequest cube = new EvvarexCubeItLatestUpdatesRequest(app);
        EvvaRexCubeItDescRequest cubeTexts = new EvvaRexCubeItDescRequest(app);
        // Each request is executed in list order through a new HttpExecutor before its getter is
        // read at 258–261.
        for (app.soap.SoapRequest r : Arrays.asList(parts, texts, cube, cubeTexts)) new HttpExecutor().execute(r);
        save(d.getEConnectTable(), parts.getPowerProducts());
        save(d.getPowerManagementDetailsTable(), texts.getPowerManagementItems());
        save(d.getEvvaRexCubeDataTable(), cube.getCubeItWallMounts());
        save(d.getEvvaRexCubeDescriptionTable(), cubeTexts.getDescriptions());
    }

    /**
     * Clears first, so the table holds exactly the given rows; an empty list leaves it empty.
     */
    private static void save(TableDao dao, List<?> rows) {
        dao.clearTable();
        for (Object row : rows) dao.save(row);
    }

    @Test
    public void powerAttributesNarrowShowInfoAndSelectPart() throws Exception {
        // Counts parts with a non-empty number before and after opening the section; equal counts
        // show that opening a section flagged as loaded neither reloads nor drops rows.
        String parts = query("SELECT count(*) FROM CL_EConnect WHERE PartNumber <> ?", "");
        HomeNewActivity home = openSection(R.id.nav_power_selector, "powerSelector");
        assertEquals(parts, query("SELECT count(*) FROM CL_EConnect WHERE PartNumber <> ?", ""));
        home.findViewById(R.id.tvInputPlug).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        // The intent the plug click started is built into PowerAttributesActivity by hand, because
        // the shadow only records it.
        PowerAttributesActivity a = Robolectric.buildActivity(PowerAttributesActivity.class, start).setup().get();
        RecyclerView plugs = a.findViewById(R.id.rvInputPlug);
        assertEquals(Arrays.asList("IEC 60309 2P+E", "NEMA 5-20P", "NEMA L5-30P", "NEMA L6-30P"), rows(plugs));
        pick(plugs, "NEMA L6-30P");
        a.findViewById(R.id.imgFunctionalityShow).performClick();
        RecyclerView functions = a.findViewById(R.id.rvFunctionality);
        // The functionality list may hold repeats and come in any order, so a TreeSet removes
        // duplicates and sorts before comparing.
        assertEquals(Arrays.asList("Monitored", "Monitored Pro", "Switched Pro"), new ArrayList<>(new java.util.TreeSet<>(rows(functions))));
        pick(functions, "Switched Pro");
        // The plug picked first can still be changed: its list opens again.
        a.findViewById(R.id.imgInputPlugShow).performClick();
        a.findViewById(R.id.imgInputPlugShow).performClick();
        assertEquals(View.VISIBLE, plugs.getVisibility());

        a.findViewById(R.id.imgInputPlugInfo).performClick();
        assertTrue(dialogText(a).startsWith("The plug on the PDU's input cord"));

        a.findViewById(R.id.btnSelectPower).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.belrelor.products.ui.nui.activity.ItemDetailActivity", detail.getComponent().getClassName());
        // Fragment code 1 comes with the power part here; the wall-mount part at 314 comes with 2.
        assertEquals(1, detail.getIntExtra("fragment code", -1));
        // The chosen part's plug and functionality, joined by '|', must match both picks.
        assertEquals("NEMA L6-30P|Switched Pro", query("SELECT InputPlug || '|' || Functionality FROM CL_EConnect WHERE PartNumber = ?",
                detail.getStringExtra("part number")));
        assertInCart(detail);
    }

    @Test
    public void wallMountRowsNarrowShowInfoAndSelectPart() throws Exception {
        HomeNewActivity home = openSection(R.id.nav_wall_mount_selector, "evvaRexSelector");
        // Rack units before narrowing; picking the 36-inch height leaves 18 and 20 and a single
        // colour.
        assertEquals(Arrays.asList("12", "13", "18", "20"), rows(home.findViewById(R.id.rvWRmu)));
        pick(home.findViewById(R.id.rvWHeight), "36\" (914 mm)");
        assertEquals(Arrays.asList("18", "20"), rows(home.findViewById(R.id.rvWRmu)));
        assertEquals(Arrays.asList("Glacier White"), rows(home.findViewById(R.id.rvWColor)));

        home.findViewById(R.id.imgWHeightInfo).performClick();
        assertEquals("Outside height in inches.", dialogText(home));

        home.findViewById(R.id.btnSelectWCabinet).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("fragment code", -1));
        // The chosen cabinet must have height 36 and 18 rack units.
        assertEquals("36|18", query("SELECT height || '|' || rmu FROM EvvaRexCubeIT WHERE partNumber = ?", detail.getStringExtra("part number")));
        assertInCart(detail);
    }

    /** Opens a drawer section whose data is marked loaded. */
    private HomeNewActivity openSection(int navId, String loadedFlag) throws InterruptedException {
        // The flag is written before the activity is built, so the section finds its data marked
        // loaded.
        app.getSharedPreferences("prefApiCalled", 0).edit().putBoolean(loadedFlag, true).commit();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        // Both drawer callbacks are called by hand, in the order a user's tap produces: the item
        // is selected, then the drawer closes.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        home.onDrawerClosed(home.findViewById(R.id.nav_view));
        AppTestSupport.settle(500);
        return home;
    }

    private static void assertInCart(Intent detail) {
        ItemDetailActivity d = Robolectric.buildActivity(ItemDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.tvAddToCart).performClick();
        // One click on add-to-cart gives a cart row with Count "1" for that part.
        assertEquals("1", query("SELECT Count FROM Cart WHERE PartNumber = ?", detail.getStringExtra("part number")));
    }

    @Test
    public void eConnectSpinnersNarrowFindPartAndOfferEmailAndBom() {
        EConnectActivity a = Robolectric.buildActivity(EConnectActivity.class).setup().get();
        Spinner plug = a.findViewById(R.id.spinnerPlug);
        // Spinners start on "Select"; choosing a plug then narrows functionality to three entries
        // without "Monitored".
        assertEquals("Select", plug.getSelectedItem());
        choose(plug, "NEMA 5-20P");
        Spinner function = a.findViewById(R.id.spinnerFunctionality);
        assertEquals(3, function.getCount());
        assertFalse(items(function).contains("Monitored"));

        a.findViewById(R.id.btnSelecteConnect).performClick();
        // Lets work posted on the main looper by the button run before the part number is read.
        idle();
        TextView part = a.findViewById(R.id.textViewPartNumber);
        assertEquals("NEMA 5-20P", query("SELECT InputPlug FROM CL_EConnect WHERE PartNumber = ?", part.getText().toString()));
        // The tech option yields a wrapped ACTION_SEND whose subject ends with the part number;
        // the BOM option opens BomPreviewActivity.
        AppTestSupport.emailOption(a, R.id.btnTech);
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(part.getText().toString()));
        AppTestSupport.emailOption(a, R.id.btnBom);
        assertEquals("com.belrelor.products.ui.BomPreviewActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evvaRexFamilySpinnersFindPartAndAddToBom() {
        EvvaRexActivity a = Robolectric.buildActivity(EvvaRexActivity.class).setup().get();
        idle();
        Spinner height = a.findViewById(R.id.spinnerHeight);
        // The last height entry is picked; the query at 366 shows its part is 36 high.
        choose(height, items(height).get(items(height).size() - 1));
        a.findViewById(R.id.btnSelecteEvvaRex).performClick();
        idle();
        String part = ((TextView) a.findViewById(R.id.textViewPartNumber)).getText().toString();
        assertEquals("36", query("SELECT height FROM EvvaRexCubeIT WHERE partNumber = ?", part));
        AppTestSupport.emailOption(a, R.id.btnBom);
        assertEquals("com.belrelor.products.ui.BomPreviewActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Adding to the BOM puts the part at the end of SelectionCache's list.
        List<BomLine> bom = SelectionCache.getInstance().getItems();
        assertEquals(part, bom.get(bom.size() - 1).partNumber);
    }

    private static String query(String sql, String arg) {
        // Binds exactly one argument; try-with-resources closes the cursor even when the read
        // throws.
        try (Cursor c = BelreLorApp.database.rawQuery(sql, new String[]{arg})) {
            // First column of the first row, or null when the query returns no rows.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        // Advances the main looper's clock 500 ms, running every task that falls due on the way.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static List<String> rows(RecyclerView list) {
        // Exact width 800 and unspecified height make the list lay out every item, so
        // findViewHolderForAdapterPosition finds a holder for each position instead of null for
        // rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvAttributeName)).getText().toString());
        }
        return out;
    }

    private static void pick(RecyclerView list, String value) {
        // A value not in the list gives index −1 and no holder, so the click fails with a
        // NullPointerException.
        int i = rows(list).indexOf(value);
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvAttributeName).performClick();
    }

    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) out.add(spinner.getItemAtPosition(i).toString());
        return out;
    }

    /** A user's pick: a touch on the spinner, then the selection. */
    private static void choose(Spinner spinner, String value) {
        // The touch comes before setSelection, so the screen sees the change after a touch, as
        // with a user's pick; an unknown value gives index −1.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        spinner.setSelection(items(spinner).indexOf(value));
        idle();
    }

    /**
     * Idles first so a dialog fragment posted by the click is attached; returns the help text of
     * the first DialogFragment found, or null when none is shown.
     */
    private static String dialogText(FragmentActivity a) {
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return ((TextView) f.getView().findViewById(R.id.txtHelpContent)).getText().toString();
        }
        return null;
    }
}
