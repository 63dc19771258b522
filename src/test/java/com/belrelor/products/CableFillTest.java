/*
 * Checks the cable fill calculator against counts the test works out itself. estimate() types
 * outer diameters and fill percentages into the form and presses estimate. checkCounts() then
 * recomputes all six counts of every listed product with fit() and checks the usable areas' total.
 * It returns the first product's figures as one whitespace-free string. selectDetailsAndMail()
 * opens a product's details and mails the estimate, and the test requires that string in the
 * mailed PDF's text. The newer calculator, its search and the older DorveRioActivity are held to
 * the same counts and the same row.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrelor.products.ui.DorveRioActivity;
import com.belrelor.products.ui.DorveRioDetailsActivity;
import com.belrelor.products.ui.EmailActivity;
import com.belrelor.products.ui.nui.activity.DorveRioCalculatorDetailsActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.google.android.material.navigation.NavigationView;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.CableChild;
import model.ProductDetail;
import utils.FileHelper;

/** Jobs 8 and 15: cable fill estimate, search, details and the e-mailed estimate PDF. */
@RunWith(RobolectricTestRunner.class)
public class CableFillTest {
    /**
     * Outer diameters in inches, one per category in the order 5e, 6, 6a; fit() indexes this by
     * category.
     */
    private static final double[] OD = {0.24, 0.29, 0.30};
    /**
     * One row per category, same order as OD; each row holds the OD, maximum and recommended field
     * ids.
     */
    private static final int[][] FIELDS = {
            {R.id.editTextCategory5eOD, R.id.editTextCategory5eMaximum, R.id.editTextCategory5eRecommend},
            {R.id.editTextCategory6OD, R.id.editTextCategory6Max, R.id.editTextCategory6Recommend},
            {R.id.editTextCategory6aOD, R.id.editTextCategory6aMax, R.id.editTextCategory6aRecommend}};

    /** Cables of category cat that fit the usable area at the given fill. */
    private static long fit(double area, int cat, double fill) {
        // Divides the area by one cable's circular cross-section, pi times OD squared over 4, then
        // scales by .5 and the fill. Example: area 100 with OD 0.24 gives 100 / 0.045239 = 2210.5
        // cables, times .5 is 1105.2, and at fill .4 that rounds to 442.
        return Math.round(area / (Math.PI * OD[cat] * OD[cat] / 4) * .5 * fill);
    }

    /** Enters OD 0.24/0.29/0.30 in, maximum 50 % and recommended 40 %, and asks for the estimate. */
    private static void estimate(Activity host) {
        for (int i = 0; i < 3; i++) {
            ((EditText) host.findViewById(FIELDS[i][0])).setText(String.valueOf(OD[i]));
            ((EditText) host.findViewById(FIELDS[i][1])).setText("50");
            ((EditText) host.findViewById(FIELDS[i][2])).setText("40");
        }
        // The percentages typed here, 50 and 40, are the .5 and .4 fills that checkCounts later
        // passes to fit().
        host.findViewById(R.id.btnEstimate).performClick();
    }

    /** Checks every interior's six counts; returns the first one's row as the PDF prints it. */
    private static String checkCounts(ExpandableListAdapter adapter, ExpandableListView list) {
        // The list must show three interior groups before any child is read.
        assertEquals(3, adapter.getGroupCount());
        double areas = 0;
        for (int g = 0; g < 3; g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                for (ProductDetail d : ((CableChild) adapter.getChild(g, c)).getDetails()) {
                    // The total of all usable areas is checked after the loop, catching a product
                    // that is missing or repeated.
                    areas += d.usableArea;
                    long[] shown = {d.recommendedCat5e, d.recommendedCat6, d.recommendedCat6a,
                            d.maximumCat5e, d.maximumCat6, d.maximumCat6a};
                    for (int k = 0; k < 6; k++) {
                        // Indices 0 to 2 are the recommended counts at fill .4 and 3 to 5 the
                        // maximum counts at .5; k % 3 picks the category's OD, so index 4 is Cat6
                        // maximum.
                        assertEquals(fit(d.usableArea, k % 3, k < 3 ? .4 : .5), shown[k]);
                    }
                }
            }
        }
        // The summed usable area of every listed product must come to 576 within rounding.
        assertEquals(576.0, areas, 1e-6);
        CableChild first = (CableChild) adapter.getChild(0, 0);
        ProductDetail d = first.getDetails().get(0);
        // Renders the first child's view to check that the shown text, not only the model field,
        // carries the recommended Cat5e count.
        TextView rec = adapter.getChildView(0, 0, false, null, list).findViewById(R.id.textViewRecCat5e);
        assertEquals(String.valueOf(fit(d.usableArea, 0, .4)), rec.getText().toString());
        // Whitespace is stripped because the PDF text is stripped the same way, so line breaks and
        // column spacing in the PDF cannot break the containment check.
        return (first.product.partNumber + d.width + d.depth + d.usableArea + d.recommendedCat5e + d.recommendedCat6
                + d.recommendedCat6a + d.maximumCat5e + d.maximumCat6 + d.maximumCat6a).replaceAll("\\s", "");
    }

    /** Selects the first product, opens its details, then mails it; returns the PDF's text. */
    private static String selectDetailsAndMail(Activity host, ExpandableListView list, int mailId, String part)
            throws Exception {
        // With group 0 expanded at the top, list child 0 is the group header and child 1 is its
        // first product row.
        list.expandGroup(0);
        AppTestSupport.settle(300);
        list.getChildAt(1).findViewById(R.id.checkItem).performClick();
        // Checking a product enables the mail button passed in.
        assertTrue(host.findViewById(mailId).isEnabled());
        list.getChildAt(1).findViewById(R.id.btnDetails).performClick();
        Activity details = Robolectric.buildActivity(DorveRioDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(2000);
        assertEquals(part, ((TextView) details.findViewById(R.id.textViewPartNumber)).getText().toString());
        // Opening details writes a file named after the part number under the app's file path.
        assertTrue(FileHelper.fileExists(FileHelper.getFilePath(details, part)));

        host.findViewById(mailId).performClick();
        Activity email = Robolectric.buildActivity(EmailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        email.findViewById(R.id.btnEmailTech).performClick();
        AppTestSupport.settle(3000);
        // The mail screen starts a chooser, and the send intent is taken from its EXTRA_INTENT.
        Intent send = shadowOf(email).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("DorveRioEstimate.pdf"));
        PdfReader pdf = new PdfReader(FileHelper.getFilePath(email, "DorveRioEstimate.pdf"));
        // Returns page 1's text with all whitespace removed, to be compared with the row from
        // checkCounts.
        return new PdfTextExtractor(pdf).getTextFromPage(1).replaceAll("\\s", "");
    }

    @Test
    public void estimateShowsCountsSearchesOpensDetailsAndMailsThePdf() throws Exception {
        AppTestSupport.startService();
        AppTestSupport.openDatabase();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        // The calculator's category data is requested here and given four seconds before the
        // drawer item is chosen.
        home.requestDorveRioCategories();
        AppTestSupport.settle(4000);
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_cable_fill_calculator));
        // Both drawer callbacks are called directly, as a real drawer tap would trigger them,
        // before the form fields are looked up on the home screen.
        home.onDrawerClosed(nav);
        AppTestSupport.settle(300);
        estimate(home);
        // The estimate is run twice; the first started intent is dropped and the second must still
        // carry three entries.
        estimate(home);
        shadowOf(home).getNextStartedActivity();
        Intent second = shadowOf(home).getNextStartedActivity();
        assertEquals(3, second.getParcelableArrayListExtra("DorveRio").size());
        Activity calc = Robolectric.buildActivity(DorveRioCalculatorDetailsActivity.class, second).setup().get();
        AppTestSupport.settle(1500);
        ExpandableListView list = calc.findViewById(R.id.listViewExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String row = checkCounts(adapter, list);

        ((EditText) calc.findViewById(R.id.editTextSearch)).setText("Runway");
        calc.findViewById(R.id.btnSearch).performClick();
        AppTestSupport.settle(1500);
        // Searching "Runway" narrows the list to one group with two children.
        assertEquals(1, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        calc.findViewById(R.id.btnClearText).performClick();
        AppTestSupport.settle(300);
        // The part number is read after the search is cleared, so it is the first product of the
        // full list.
        String part = ((CableChild) adapter.getChild(0, 0)).product.partNumber;
        assertTrue(selectDetailsAndMail(calc, list, R.id.imgMailCalculator, part).contains(row));
        // Back while the estimate is written shows no dialog and starts no mail.
        Activity left = Robolectric.buildActivity(EmailActivity.class).setup().get();
        // Clears intents started earlier in the test, so the null assertion below can only see one
        // started by this screen.
        shadowOf(left.getApplication()).clearNextStartedActivities();
        left.findViewById(R.id.btnEmailTech).performClick();
        left.onBackPressed();
        AppTestSupport.settle(3000);
        assertNull(shadowOf(left).getNextStartedActivity());

        // The older screens give the same counts, details and estimate.
        DorveRioActivity old = Robolectric.buildActivity(DorveRioActivity.class).setup().get();
        // The older screen gets the same inputs and must show the same counts and the same first
        // row.
        estimate(old);
        AppTestSupport.settle(1500);
        ExpandableListView oldList = old.findViewById(R.id.listView);
        assertEquals(row, checkCounts(oldList.getExpandableListAdapter(), oldList));
        assertTrue(selectDetailsAndMail(old, oldList, R.id.imgMail, part).contains(row));
    }
}
