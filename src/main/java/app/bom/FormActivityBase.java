/*
 * Gives form fragments shared helpers: trimmed text from TextViews and EditTexts, whole numbers
 * parsed through NumberParser, spinner rows read through spinnerwidget.ItemSpinnerAdapter, and an
 * item number mapped to a cut-sheet PDF link. Subclasses supply loadData and registerItemsCallback
 * and report loaded BomLine lists through ItemsCallback. The helpers keep no state and work only
 * on the views and strings they are given.
 */
package app.bom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calculator.BaseFragment;

import catalog.CutSheets;

import model.BomLine;

import util.NumberParser;

import java.util.ArrayList;

public abstract class FormActivityBase extends BaseFragment {
    /**
     * A null view or whitespace-only text gives ""; otherwise the trimmed text is returned.
     */
    public String getTextOrEmpty(TextView view) {
        if (view != null && view.getText().toString().trim().length() > 0) {
            return view.getText().toString().trim();
        }
        return "";
    }

    /**
     * A null or blank field gives 0 without calling NumberParser, so " 42 " parses as 42 but "  "
     * gives 0.
     */
    public int parseIntField(EditText et) {
        if (et != null && et.getText().toString().trim().length() > 0) {
            return NumberParser.parseInt(et.getText().toString().trim());
        }
        return 0;
    }

    /**
     * Works in two passes: some item numbers are first redirected to another number that shares a
     * cut sheet, then the first CutSheets.ITEM_NUMBERS entry found in that number fills the ****
     * placeholder. All tests are substring matches, so "X-16488-B" is redirected to "10487". A
     * null itemNumber throws NullPointerException at the first contains call.
     */
    public String buildCutSheetUrl(String itemNumber) {
        String matchedNumber = itemNumber;
        int i = 0;
        // Branches are tried in order and only the first match redirects; a number matching none
        // keeps its own value.
        if (itemNumber.contains("10488") || itemNumber.contains("10489")
                || itemNumber.contains("16487") || itemNumber.contains("16488")
                || itemNumber.contains("16489")) {
            matchedNumber = "10487";
        } else if (itemNumber.contains("11409")) {
            matchedNumber = "11408";
        } else if (itemNumber.contains("10693")) {
            matchedNumber = "10692";
        } else if (itemNumber.contains("10724")) {
            matchedNumber = "10723";
        } else if (itemNumber.contains("16299") || itemNumber.contains("11298")
                || itemNumber.contains("16298")) {
            matchedNumber = "11299";
        } else if (itemNumber.contains("16301")) {
            matchedNumber = "11301";
        } else if (itemNumber.contains("16302") || itemNumber.contains("14308")
                || itemNumber.contains("14302") || itemNumber.contains("14303")
                || itemNumber.contains("10595")) {
            matchedNumber = "11302";
        }

        String[] cutSheetIds = CutSheets.ITEM_NUMBERS;
        int length = cutSheetIds.length;
        while (i < length) {
            String id = cutSheetIds[i];
            // The first id found as a substring wins, so the array's order decides when several
            // ids occur in the number.
            if (matchedNumber.contains(id)) {
                return "http://www.vendor.example/uploadedfiles/files/****_cut.pdf".replace("****", id);
            }
            i++;
        }
        // Reached when no id occurs in the number; a fixed general cut sheet is returned.
        return "http://www.vendor.example/uploadedfiles/files/qrg_cable_pathway_cut.pdf";
    }

    public abstract void loadData();
    public abstract void registerItemsCallback(ItemsCallback callback);

    public interface ItemsCallback {
        void onItemsLoaded(ArrayList<BomLine> items, boolean loadedFromApi);
    }

    /**
     * The adapter must be an ItemSpinnerAdapter or the cast throws ClassCastException.
     */
    public String getSelectedItemLabel(AdapterView<?> spinner) {
        return ((spinnerwidget.ItemSpinnerAdapter) spinner.getAdapter()).getItem(spinner.getSelectedItemPosition()).label;
    }

    public String getSelectedItemValue(AdapterView<?> spinner) {
        return ((spinnerwidget.ItemSpinnerAdapter) spinner.getAdapter()).getItem(spinner.getSelectedItemPosition()).value;
    }

    public String getItemValueAt(AdapterView<?> spinner, int position) {
        return ((spinnerwidget.ItemSpinnerAdapter) spinner.getAdapter()).getItem(position).value;
    }

    /**
     * The value "-1", in any letter case, shows as an empty field; a null value throws
     * NullPointerException.
     */
    public void setTextOrBlank(View view, String value) {
        ((TextView) view).setText(value.equalsIgnoreCase("-1") ? "" : value);
    }

    public String getDatasheetUrl() {
        return "http://www.vendor.example/uploadedfiles/files/34811_Datasheet.pdf";
    }

    /**
     * Same as parseIntField, but a null or blank field returns the caller's default, e.g. blank
     * with default 1 gives 1.
     */
    public int parseIntFieldOrDefault(EditText et, int defaultValue) {
        if (et != null && et.getText().toString().trim().length() > 0) {
            return NumberParser.parseInt(et.getText().toString().trim());
        }
        return defaultValue;
    }

    /**
     * Clears the displayed row's highlight: the background becomes transparent (0) and the row's
     * second child, which must be an ImageView, is set to View.GONE (8). With no child yet,
     * nothing changes.
     */
    public void resetRowAppearance(AdapterView<?> spinner) {
        LinearLayout row = (LinearLayout) spinner.getChildAt(0);
        if (row != null) {
            row.setBackgroundColor(0);
            ((ImageView) row.getChildAt(1)).setVisibility(8);
        }
    }
}
