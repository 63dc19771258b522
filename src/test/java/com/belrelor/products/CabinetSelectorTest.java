/*
 * Drives the cabinet selector through Robolectric with the app's SQLite data. The first test opens
 * the dashboard section and walks all ten family rows. For each family it trims the table so the
 * widest width has one part, picks that width, and checks that the attribute lists shrink and that
 * Select opens the item detail for that part. The last detail intent then goes on to the cart row,
 * the mail attachment and the datasheet page. The second test builds part numbers on the older
 * series screen. All helpers share `BelreLorApp.database` and the main looper, so `idle()` must
 * follow any click whose work is posted.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.CabinetActivity;
import com.belrelor.products.ui.HomeActivity;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;
import com.belrelor.products.ui.nui.activity.WebViewActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.data.SelectionCache;
import model.CabinetOption;

/** Jobs 4 and 13: cabinet selector, attribute screens, item detail and cart; older cabinet screen. */
@RunWith(RobolectricTestRunner.class)
public class CabinetSelectorTest {

    @Test
    public void eachFamilyNarrowsItsListsAndTheItemGoesToCartMailAndDatasheet() throws Exception {
        // This must come before any `query` call, because it opens the database and waits for the
        // cabinet data to arrive.
        HomeNewActivity home = openCabinetSection();
        RecyclerView families = home.findViewById(R.id.rvCabinetList);
        // `rows` measures and lays the list out first; without that, no view holders exist to read
        // titles from.
        assertEquals(10, rows(families, R.id.tvCabinetItemTitle).size());
        Intent detail = null;
        for (int i = 0; i < 10; i++) {
            // The call is repeated only for its layout side effect, so that the holder at position
            // `i` exists before its button is clicked.
            rows(families, R.id.tvCabinetItemTitle);
            families.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnSelectCabinet).performClick();
            // `getNextStartedActivity` removes the intent from the queue, so each pass reads only
            // the intent started by its own click.
            Intent open = shadowOf(home).getNextStartedActivity();
            String family = open.getStringExtra("cabinet_family_id");
            // The family's widest cabinet is left as a single part: picking that width must narrow
            // every other list to that part's values, so Select finds it.
            String width = query("SELECT MAX(Width) FROM CL_CabinetProducts WHERE CabinetFamilyID = ?", family);
            String narrowest = query("SELECT MIN(Width) FROM CL_CabinetProducts WHERE CabinetFamilyID = ?", family);
            // Deletes every row of this family and width except the one with the highest rowid,
            // leaving exactly one part at the widest width. This must run before the attribute
            // screen is built, so the screen reads the trimmed table.
            BelreLorApp.database.execSQL("DELETE FROM CL_CabinetProducts WHERE CabinetFamilyID = ? AND Width = ? AND rowid < "
                    + "(SELECT MAX(rowid) FROM CL_CabinetProducts WHERE CabinetFamilyID = ? AND Width = ?)", new Object[]{family, width, family, width});
            CabinetAttributesActivity screen = Robolectric.buildActivity(CabinetAttributesActivity.class, open).setup().get();
            idle();
            // Collects every visible RecyclerView under the fragment holder, one per attribute.
            List<RecyclerView> lists = lists(screen.findViewById(R.id.layout_fragment_holder), new ArrayList<>());
            // Counts distinct names per list, so `before` can be compared with the count after the
            // pick.
            int before = total(lists);
            RecyclerView widths = null;
            // The width list is recognised by holding both the widest and the narrowest width; if
            // several lists match, the last one is kept.
            for (RecyclerView list : lists) if (rows(list, R.id.tvAttributeName).containsAll(Arrays.asList(width, narrowest))) widths = list;
            pick(widths, width);
            // The cabinet name is the failure message, so a failing family is identified by name.
            assertTrue(open.getStringExtra("cabinet_name"), total(lists) < before);
            screen.findViewById(R.id.btnSelectCabinet).performClick();
            // `detail` outlives the loop and ends up holding the last family's intent, which the
            // steps after the loop use.
            detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
            // Only one row is left at this width, so the query's first row is the one part Select
            // must report.
            assertEquals(query("SELECT PartNumber FROM CL_CabinetProducts WHERE CabinetFamilyID = ? AND Width = ?", family, width),
                    detail.getStringExtra("part number"));
        }

        // Clears the cart so the single row read back belongs to this item, with a count of 1.
        BelreLorApp.database.execSQL("DELETE FROM Cart");
        ItemDetailActivity item = Robolectric.buildActivity(ItemDetailActivity.class, detail).setup().get();
        idle();
        item.findViewById(R.id.tvAddToCart).performClick();
        // The SQL joins the four columns with `|`, matching how the expected string is built.
        assertEquals(detail.getStringExtra("part number") + "|ZetaFrame™ Cabinet System|" + detail.getStringExtra("item_description") + "|1",
                query("SELECT PartNumber || '|' || ProductName || '|' || ProductDescription || '|' || Count FROM Cart"));
        item.findViewById(R.id.tvEmail).performClick();
        // The started activity is a chooser; the mail intent itself travels in its `EXTRA_INTENT`.
        Intent send = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("myitem.html"));
        item.findViewById(R.id.tvDownload).performClick();
        Intent sheet = shadowOf(item).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, sheet).setup().get();
        idle();
        WebView view = web.findViewById(R.id.webView);
        // The datasheet screen's WebView must have loaded a URL that ends with the detail's
        // `link_url` extra.
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith(detail.getStringExtra("link_url")));
    }

    @Test
    public void olderScreenBuildsThePartNumberOfEachSeriesAndMailsOrAddsItToTheBom() throws Exception {
        // Opening the selector's section loads the cabinet data; no family is picked yet.
        HomeNewActivity home = openCabinetSection();
        // F and N join their own family's values (F's depth K keeps one top panel); E-Series and
        // EuroFrame (8, 9) join the codes of the locker and the metric lists.
        String[] expected = {"F42UK-Square holePerforated1Split-BlackVentedSolid-Welded",
                "N42USolid1070 mm-Square holePerforatedPerforated splitSplit-BlackBrush grommetSolid-Welded",
                "GF-1B100-CB", "Z4-11N-1000-C00", "M1910-102", "", "", "", "M1030-11", "MA1200-C"};
        // `olderScreen` builds a new `HomeActivity` each time and follows its Cabinet button.
        CabinetActivity a = olderScreen();
        // Index 2 runs last because `build` stays on its result instead of going back, so the GF
        // part is still on screen to be mailed. Indices 5 to 7 are never built.
        for (int i : new int[]{0, 1, 3, 4, 8, 9, 2}) assertEquals(expected[i], build(a, i));
        // This holds the part built for index 2, i.e. `expected[2]`.
        String part = ((TextView) a.findViewById(R.id.textViewPartNumber)).getText().toString();
        AppTestSupport.emailOption(a, R.id.btnTech);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(part));
        AppTestSupport.emailOption(a, R.id.btnBom);
        assertEquals("com.belrelor.products.ui.BomPreviewActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // BOM mailing stores the shown part as the first item of the shared `SelectionCache`.
        assertEquals(part, SelectionCache.getInstance().getItems().get(0).partNumber);

        // After the selector was used for another family (ZetaFrame), F and N still list their own.
        RecyclerView families = home.findViewById(R.id.rvCabinetList);
        // Lays out the family list so that the holder at position 9 exists.
        rows(families, R.id.tvCabinetItemTitle);
        families.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.btnSelectCabinet).performClick();
        // Only building the attributes screen for the last family is needed; nothing on it is
        // picked.
        Robolectric.buildActivity(CabinetAttributesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        // A fresh older screen shows that the selector run left series 0 and 1 unchanged.
        a = olderScreen();
        for (int i : new int[]{0, 1}) assertEquals(expected[i], build(a, i));
    }

    /** Opens the dashboard's cabinet selector, which loads the cabinet data from the stub service. */
    private static HomeNewActivity openCabinetSection() throws Exception {
        // The order matters: service, then database, then the activity that reads both.
        AppTestSupport.startService();
        AppTestSupport.openDatabase();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_cabinet_selector));
        // Closing the drawer is what opens the chosen section; selecting the item alone only marks
        // it.
        home.onDrawerClosed(nav);
        AppTestSupport.settle(3000);
        return home;
    }

    /** HomeActivity's Cabinet button opens the older cabinet screen. */
    private static CabinetActivity olderScreen() {
        // The older screen is started from the intent that `HomeActivity` builds, so it gets that
        // intent's extras.
        HomeActivity start = Robolectric.buildActivity(HomeActivity.class).setup().get();
        start.findViewById(R.id.btnCabinet).performClick();
        return Robolectric.buildActivity(CabinetActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** Picks a series, presses Select and reads the part number; back to the series unless GF. */
    private static String build(CabinetActivity a, int i) {
        Spinner series = a.findViewById(R.id.spinnerSeries);
        // Sends a single `ACTION_UP` touch at (0,0) before the selection, as a user tap would.
        series.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        series.setSelection(i);
        idle();
        if (i == 2) {
            // Width B allows only the 6-Slide frame (code B).
            Spinner width = a.findViewById(R.id.spinnerWidth);
            // Selects the width option whose `value` is "B"; if several match, the last one wins.
            for (int k = 0; k < width.getCount(); k++) if ("B".equals(((CabinetOption) width.getItemAtPosition(k)).value)) width.setSelection(k);
            idle();
        }
        a.findViewById(R.id.btnSelectCabinet).performClick();
        idle();
        String part = ((TextView) a.findViewById(R.id.textViewPartNumber)).getText().toString();
        // Every series except GF returns to the series choice, so the next call starts from the
        // same state.
        if (i != 2) a.goBack();
        idle();
        return part;
    }

    private static String query(String sql, String... args) {
        try (Cursor c = BelreLorApp.database.rawQuery(sql, args)) {
            // Returns the first column of the first row as a string, or null when the query has no
            // rows.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        // Runs all tasks queued on the main looper, so clicks and adapter updates posted there
        // finish before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // A visible RecyclerView is collected without looking inside it; other view groups are
        // searched recursively. `out` is filled and returned so calls can be chained.
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static int total(List<RecyclerView> lists) {
        int n = 0;
        // The HashSet counts repeated names once; hidden lists count 0.
        for (RecyclerView list : lists) n += list.getVisibility() == View.VISIBLE ? new HashSet<>(rows(list, R.id.tvAttributeName)).size() : 0;
        return n;
    }

    private static List<String> rows(RecyclerView list, int text) {
        // An exact 800-pixel width with an unspecified height lets the list lay out every row, so
        // `findViewHolderForAdapterPosition` returns a holder for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        // A list with no adapter yields an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(text)).getText().toString());
        }
        return out;
    }

    private static void pick(RecyclerView list, String value) {
        int i = rows(list, R.id.tvAttributeName).indexOf(value);
        // The click goes to the name text view, not to the row's root view.
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvAttributeName).performClick();
        idle();
    }
}
