/*
 * Drives the bill-of-materials flow under Robolectric. A pathway form is filled through its
 * spinners, and its prepare button fills the shared SelectionCache and starts BomPreviewActivity.
 * The first test edits, deletes and extends the preview's rows, adds them to the cart, mails them
 * as a PDF and clears them. The second reaches the same preview through BOMActivity's tray form,
 * then checks the mail options dialog across recreation and back. Helpers pick spinner entries by
 * value, click views, confirm dialogs and drain the main looper after each step, so posted work
 * has run before any assertion; cached() renders the cache as "part xqty" strings.
 */
package com.belrelor.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrelor.products.ui.BOMActivity;
import com.belrelor.products.ui.BomPartNumberActivity;
import com.belrelor.products.ui.BomPreviewActivity;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bom.BomOnTrackInputFragment;
import app.bom.CableRunwayInputFragment;
import app.calculator.CablePathwayFragment;
import app.data.SelectionCache;
import app.database2.DaoProvider;
import app.model.CartItem;
import model.BomLine;
import spinnerwidget.ItemSpinnerAdapter;
import utils.FileHelper;

/** Jobs 7 and 14: pathway forms to the BOM preview, its edits, cart, PDF e-mail and clear. */
@RunWith(RobolectricTestRunner.class)
public class BomTest {

    /**
     * Runs before each test so the cache and the cart start empty; the doubled cart counts
     * asserted later depend on starting from zero.
     */
    @Before
    public void setUp() {
        AppTestSupport.openDatabase();
        DaoProvider.getInstance().getCartTable().clearTable();
        // SelectionCache is a process-wide singleton, so a previous test's lines would otherwise
        // show up in cached().
        SelectionCache.clearInstance();
    }

    @Test
    public void runwayBomIsEditedCartedMailedAsPdfAndCleared() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CablePathwayFragment form = new CablePathwayFragment();
        // commitNow attaches the form synchronously, so getView() on the next line is already
        // inflated.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        View v = form.getView();
        // Each pick() idles the looper first, because a selection can refill the adapters of the
        // spinners chosen after it.
        pick(v, R.id.spinnerPathway, "10250");
        pick(v, R.id.spinnerWidth, "12");
        pick(v, R.id.spinnerColor, "7");
        ((EditText) v.findViewById(R.id.edtLengthOfRuns)).setText("35");
        pick(v, R.id.spinnerTypeOfSplices, "11301-001");
        pick(v, R.id.spinnerSupportSpacing, "132 pounds per foot");
        pick(v, R.id.spinnerSeiling, "11310-001");
        v.findViewById(R.id.btnPrepareBom).performClick();
        // 35 ft: 4 runways, 3 splices, supports every 5 ft = 7, two ceiling kits each.
        assertEquals("[10250-712 x4, 11301-001 x3, 11310-001 x14]", cached());
        // The URL holds none of the part number passed in; the test expects this one fixed
        // document for an arbitrary part.
        assertEquals("http://www.vendor.example/uploadedfiles/files/qrg_cable_pathway_cut.pdf", form.buildCutSheetUrl("99999-001"));

        // The preview is built from the intent the form started, so it reads the lines the form
        // put in the cache.
        BomPreviewActivity preview = Robolectric.buildActivity(BomPreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup rows = preview.findViewById(R.id.layoutItemContainer);
        assertEquals(3, rows.getChildCount());
        // The first row's description joins the pathway name with its color and width on a second
        // line.
        assertEquals("Pathway: Universal Runway\nColor: Black Width: 12",
                ((TextView) rows.getChildAt(0).findViewById(R.id.txtDescription)).getText().toString());

        // btnEditBom toggles edit mode, so this click turns editing on, the next turns it off to
        // store the new quantity 5, and the third turns it on again for the delete.
        click(preview, R.id.btnEditBom);
        ((EditText) rows.getChildAt(0).findViewById(R.id.txtQty)).setText("5");
        click(preview, R.id.btnEditBom);
        click(preview, R.id.btnEditBom);
        rows.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        // Deleting asks first; only the positive button removes the splice row, leaving 10250-712
        // x5 and 11310-001 x14.
        confirm();
        click(preview, R.id.btnEditBom);
        assertEquals("[10250-712 x5, 11310-001 x14]", cached());
        // A quantity cleared in edit mode keeps its value when editing is done.
        click(preview, R.id.btnEditBom);
        ((EditText) rows.getChildAt(1).findViewById(R.id.txtQty)).setText("");
        click(preview, R.id.btnEditBom);
        assertEquals("[10250-712 x5, 11310-001 x14]", cached());

        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        // The add-part action is fired through the toolbar menu, and the preview starts
        // BomPartNumberActivity for a result.
        toolbar.getMenu().performIdentifierAction(R.id.imgAddPartNumber, 0);
        ShadowActivity.IntentForResult add = shadowOf(preview).getNextStartedActivityForResult();
        BomPartNumberActivity partNumber = Robolectric.buildActivity(BomPartNumberActivity.class, add.intent).setup().get();
        ((EditText) partNumber.findViewById(R.id.editTextPartNumber)).setText("12345-001");
        ((EditText) partNumber.findViewById(R.id.edtTextDescription)).setText("Extra part");
        ((EditText) partNumber.findViewById(R.id.edtTextQuantity)).setText("2");
        click(partNumber, R.id.btnAddPartNumber);
        assertTrue(partNumber.isFinishing());
        // The part screen finishes without a shown result here, so the test hands RESULT_OK back
        // to the preview itself, which then shows a third row.
        shadowOf(preview).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals(3, rows.getChildCount());

        click(preview, R.id.tvAddToCart);
        // Adding twice doubles each quantity in the cart: 5 becomes 10, 14 becomes 28 and the
        // typed part's 2 becomes 4.
        click(preview, R.id.tvAddToCart);
        List<String> cart = new ArrayList<>();
        // The cart rows come back in part-number order, the order the expected string is written
        // in.
        for (CartItem item : (List<CartItem>) DaoProvider.getInstance().getCartTable().findOrdered("", "PartNumber")) {
            cart.add(item.partNumber + " x" + item.count);
        }
        assertEquals("[10250-712 x10, 11310-001 x28, 12345-001 x4]", cart.toString());

        click(preview, R.id.tvEmail);
        // The mail options are a DialogFragment that the preview adds under the tag "Email".
        DialogFragment options = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("Email");
        options.getView().findViewById(R.id.btnDistribute).performClick();
        // Waits for the PDF step to run before the started chooser is read.
        AppTestSupport.settle(1500);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // The started activity is a chooser, and the actual send intent is wrapped in its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("BillOfMaterial.pdf"));
        // Reads the PDF back from the app's file path and checks that page 1 holds the generated,
        // typed and remaining lines.
        PdfReader pdf = new PdfReader(FileHelper.getFilePath(preview, "BillOfMaterial.pdf"));
        String text = new PdfTextExtractor(pdf).getTextFromPage(1);
        assertTrue(text, text.contains("10250-712") && text.contains("Extra part") && text.contains("11310-001"));

        click(preview, R.id.btnClear);
        // Clearing is confirmed the same way; afterwards the preview shows no rows and the shared
        // cache is empty.
        confirm();
        assertEquals(0, rows.getChildCount());
        assertEquals("[]", cached());
    }

    @Test
    public void olderBomActivityFormsReachThePreview() throws Exception {
        // BOMActivity shows the runway form first; choosing position 1 in its selector swaps in
        // the tray form.
        BOMActivity bom = Robolectric.buildActivity(BOMActivity.class).setup().get();
        idle();
        assertTrue(form(bom) instanceof CableRunwayInputFragment);
        ((Spinner) bom.findViewById(R.id.spinnerPathwaySelector)).setSelection(1);
        idle();
        Fragment tray = form(bom);
        assertTrue(tray instanceof BomOnTrackInputFragment);
        pick(tray.getView(), R.id.spinnerTrayType, "2");
        pick(tray.getView(), R.id.spinnerWidthHeight, "11");
        pick(tray.getView(), R.id.spinnerJunctions, "No");
        pick(tray.getView(), R.id.spinnerGrounding, "No");
        ((EditText) tray.getView().findViewById(R.id.edtLengthOfRuns)).setText("25");
        // Preparing on the tray form starts the preview and leaves exactly one line in the cache
        // for a 25 ft run.
        click(bom, R.id.btnPrepareBom);
        Intent open = shadowOf(bom).getNextStartedActivity();
        assertEquals(BomPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("[34821-612 x3]", cached());

        // The mail options keep the bill-of-materials button hidden on a recreated screen, and
        // back while the PDF is written starts no mail.
        ActivityController<BomPreviewActivity> preview = Robolectric.buildActivity(BomPreviewActivity.class, open).setup();
        click(preview.get(), R.id.tvEmail);
        // After recreation the fragment manager restores the options dialog under the same tag,
        // which is why it is looked up again.
        preview.recreate();
        idle();
        DialogFragment options = (DialogFragment) preview.get().getSupportFragmentManager().findFragmentByTag("Email");
        assertEquals(View.GONE, options.getView().findViewById(R.id.btnBom).getVisibility());
        // Cancel dismisses the restored dialog, so the next mail click builds a fresh one.
        options.getView().findViewById(R.id.btnCancel).performClick();
        idle();
        click(preview.get(), R.id.tvEmail);
        options = (DialogFragment) preview.get().getSupportFragmentManager().findFragmentByTag("Email");
        options.getView().findViewById(R.id.btnDistribute).performClick();
        // Back is pressed right after distribution starts; the null assertion checks that no
        // chooser follows once the wait is over.
        preview.get().onBackPressed();
        AppTestSupport.settle(1500);
        assertNull(shadowOf(preview.get()).getNextStartedActivity());
    }

    /**
     * The current pathway form is whatever fragment sits in BOMActivity's container.
     */
    private static Fragment form(BOMActivity bom) {
        return bom.getSupportFragmentManager().findFragmentById(R.id.bom_container);
    }

    /**
     * Lists each cached line as "part xqty" in cache order, so assertions compare the whole cache
     * as one string.
     */
    private static String cached() {
        List<String> lines = new ArrayList<>();
        for (BomLine line : SelectionCache.getInstance().getItems()) {
            lines.add(line.partNumber + " x" + line.quantity);
        }
        return lines.toString();
    }

    /** Selects the entry with this value, as a user picking it from the list. */
    private static void pick(View root, int spinnerId, String value) {
        // Idles first so the spinner's adapter reflects any earlier selection before it is
        // searched.
        idle();
        Spinner spinner = root.findViewById(spinnerId);
        ItemSpinnerAdapter adapter = (ItemSpinnerAdapter) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches on the entry's value, not its position or label, so reordered lists still
            // select the same entry.
            if (adapter.getItem(i).value.equals(value)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Fails the test, naming the value, when the adapter never offers it.
        throw new AssertionError(value + " not offered");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Each call advances the main looper clock 20 ms and runs due tasks; five passes cover 100 ms
     * of posted or delayed work.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
