/*
 * Collects the choices for a tray run on a form of spinners and quantity fields, and turns them
 * into numbered BomLine rows. Each spinner is filled from OptionCatalog through loadSpinner and
 * reports back to onItemSelected. That handler keeps the shared state (trayType, widthHeight,
 * spliceType) in step, mirrors positions between paired spinners and fills the part-number labels
 * beside them. A text watcher on the run length derives a metre reading and the base tray
 * quantity, which updateSpliceQuantity then multiplies. When the host asks for data,
 * buildLineItems reads the labels and quantity fields back in a fixed order and hands the list to
 * the registered callback.
 */
package app.bom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import app.catalog2.OptionCatalog;
import util.NumberParser;
import model.BomLine;
import spinnerwidget.ItemSpinnerAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the one selection listener for every spinner it loads; onItemSelected tells them apart
 * by view id, so a spinner added to the layout needs a case there to have any effect.
 */
public class BomOnTrackInputFragment extends FormActivityBase implements AdapterView.OnItemSelectedListener {

    /**
     * Receives the built rows in loadData; it stays null until registerItemsCallback is called.
     */
    private ItemsCallback listener;
    private Spinner trayTypeSpinner;
    private Spinner widthHeightSpinner;
    private Spinner spliceTypeSpinner;
    private Spinner junctionsSpinner;
    private Spinner traySpinner;
    private Spinner supportPartNumberSpinner;
    private Spinner supportTypeSpinner;
    private Spinner hardwareSpinner;
    private Spinner springSpliceSpinner;
    private Spinner accessoriesOneSpinner;
    private Spinner accessoriesTwoSpinner;
    private Spinner accessoriesThreeSpinner;
    private Spinner accessoriesFourSpinner;
    private Spinner accessoriesFiveSpinner;
    private Spinner spliceBarSpinner;
    private Spinner numberOfSpliceSpinner;
    private Spinner groundingSpinner;
    private TextView accessoriesOneView;
    private TextView accessoriesTwoView;
    private TextView accessoriesThreeView;
    private TextView accessoriesFourView;
    private TextView accessoriesFiveView;
    private TextView meterView;
    private TextView partNumberView;
    private TextView supportPartNumberView;
    private TextView supportTypePartNumberView;
    private TextView hardwareView;
    private TextView spliceView;
    private TextView springSpliceView;
    private TextView spliceWithBarView;
    private TextView spliceTypePartNumberView;
    private EditText partNumberQuantityEdit;
    private EditText junctionsQuantityEdit;
    private EditText supportPartNumberQuantityEdit;
    private EditText supportTypeQuantityEdit;
    private EditText spliceTypeQuantityEdit;
    private EditText hardwareQuantityEdit;
    private EditText runLengthEdit;
    private EditText accessoriesOneQuantityEdit;
    private EditText accessoriesTwoQuantityEdit;
    private EditText accessoriesThreeQuantityEdit;
    private EditText accessoriesFourQuantityEdit;
    private EditText accessoriesFiveQuantityEdit;
    private EditText groundingQuantityEdit;
    private LinearLayout hardwareLayout;
    /**
     * Overwritten by each loadSpinner and populateSpliceTypes call, so it only holds the adapter
     * created last; each spinner keeps its own adapter through setAdapter.
     */
    private ItemSpinnerAdapter spinnerAdapter;
    /**
     * -1 means not chosen yet. onItemSelected stores the parsed value of the selected item, so
     * picking a placeholder whose value is "-1" brings the sentinel back, and updatePartNumber
     * then blanks the part number.
     */
    private int trayType = -1;
    private int widthHeight = -1;

    /**
     * Selected value of the splice type spinner, kept as text because updateSpliceQuantity
     * searches it for substrings; "-1" means no splice type.
     */
    private String spliceType = "-1";

    /**
     * Recomputes the metre reading and the tray quantity on every edit of the run length field,
     * the only field it is attached to.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A blank or whitespace-only length clears both derived fields instead of parsing.
            if (runLengthEdit.getText().toString().trim().length() > 0) {
                // US symbols keep the decimal separator a dot whatever the device locale, so
                // Double.valueOf can read the formatted text back; at most two decimals remain.
                NumberFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                // For example an entry of 25 gives 25 * 0.3048 = 7.62, shown as "(7.62 M)".
                meterView.setText("(" + Double.valueOf(decimalFormat.format(NumberParser.parseDouble(s.toString()) * 0.30480)) + " M)");
                // Rounds up to whole groups of ten: 25 / 10 = 2.5 becomes 3, while 20 stays 2.
                // updateSpliceQuantity reads this field to scale the splice count.
                int partNumberQuantity = (int) Math.ceil((NumberParser.parseDouble(runLengthEdit.getText().toString().trim())) / 10);
                partNumberQuantityEdit.setText(partNumberQuantity + "");
            } else {
                partNumberQuantityEdit.setText("");
                meterView.setText("");
            }
        }
    };

    /**
     * Fills the splice type spinner with the options from catalog entry 29 that subOptionsFor
     * returns for the given tray type. It is called with -1 before any tray type is chosen and
     * again after each tray type selection.
     */
    private void populateSpliceTypes(int trayType) {
        spinnerAdapter = new ItemSpinnerAdapter(getActivity(), OptionCatalog.getInstance().subOptionsFor(29, trayType), spliceTypeSpinner);
        spliceTypeSpinner.setAdapter(spinnerAdapter);
        spliceTypeSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Reads the numbers inside the first two pairs of parentheses.
     *
     * @param name e.g. Light Weight (3) x Light Weight (4)
     * @return an array containing [3,4]
     */
    public static int[] parseDimensions(String name) {
        // The group is non-greedy, so each pair of parentheses is captured on its own rather than
        // one match running from the first "(" to the last ")".
        final Pattern pattern = Pattern.compile("\\((.*?)\\)");
        final Matcher matcher = pattern.matcher(name);
        int index = 0;

        // Slots with no matching pair keep Java's default of 0, so "Light Weight (3)" gives [3, 0]
        // and a name with no parentheses gives [0, 0].
        final int[] dimensions = new int[2];
        // The index check stops filling after two captures, so a third pair in the name is
        // ignored.
        while (matcher.find() && index < dimensions.length) {
            dimensions[index++] = NumberParser.parseInt(matcher.group(1));
        }
        return dimensions;
    }

    /**
     * Looks up every widget in the inflated view, attaches the run-length watcher and fills the
     * spinners. It must run before any spinner event, since onItemSelected works on these fields.
     */
    private void bindViews(View v) {
        trayTypeSpinner = (Spinner) v.findViewById(R.id.spinnerTrayType);

        accessoriesOneSpinner = (Spinner) v.findViewById(R.id.spinnerAccessoriesOne);
        accessoriesTwoSpinner = (Spinner) v.findViewById(R.id.spinnerAccessoriesTwo);
        accessoriesThreeSpinner = (Spinner) v.findViewById(R.id.spinnerAccessoriesThree);
        accessoriesFourSpinner = (Spinner) v.findViewById(R.id.spinnerAccessoriesFour);
        accessoriesFiveSpinner = (Spinner) v.findViewById(R.id.spinnerAccessoriesFive);

        groundingSpinner = (Spinner) v.findViewById(R.id.spinnerGrounding);

        hardwareSpinner = (Spinner) v.findViewById(R.id.spinnerHardware);
        junctionsSpinner = (Spinner) v.findViewById(R.id.spinnerJunctions);
        numberOfSpliceSpinner = (Spinner) v.findViewById(R.id.spinnerNumberOfSplice);
        spliceTypeSpinner = (Spinner) v.findViewById(R.id.spinnerSpliceType);
        spliceBarSpinner = (Spinner) v.findViewById(R.id.spinnerSpliceBar);
        springSpliceSpinner = (Spinner) v.findViewById(R.id.spinnerSpringSplice);
        supportPartNumberSpinner = (Spinner) v.findViewById(R.id.spinnerSupportPartNumber);
        supportTypeSpinner = (Spinner) v.findViewById(R.id.spinnerSupportType);
        widthHeightSpinner = (Spinner) v.findViewById(R.id.spinnerWidthHeight);
        traySpinner = (Spinner) v.findViewById(R.id.spinnerTray);

        accessoriesOneView = (TextView) v.findViewById(R.id.txtAccessoriesOne);
        accessoriesTwoView = (TextView) v.findViewById(R.id.txtAccessoriesTwo);
        accessoriesThreeView = (TextView) v.findViewById(R.id.txtAccessoriesThree);
        accessoriesFourView = (TextView) v.findViewById(R.id.txtAccessoriesFour);
        accessoriesFiveView = (TextView) v.findViewById(R.id.txtAccessoriesFive);

        meterView = (TextView) v.findViewById(R.id.txtMeter);
        hardwareView = (TextView) v.findViewById(R.id.txtHardware);
        partNumberView = (TextView) v.findViewById(R.id.txtPartnumber);
        supportPartNumberView = (TextView) v.findViewById(R.id.txtSupportPartNumber);
        supportTypePartNumberView = (TextView) v.findViewById(R.id.txtSupportTypePartNumber);
        spliceView = (TextView) v.findViewById(R.id.txtSplice);
        spliceWithBarView = (TextView) v.findViewById(R.id.txtSpliceWithBar);
        springSpliceView = (TextView) v.findViewById(R.id.txtSpringSplice);

        spliceTypePartNumberView = (TextView) v.findViewById(R.id.txtPartNumberSpliceType);

        runLengthEdit = (EditText) v.findViewById(R.id.edtLengthOfRuns);
        // The watcher also uses partNumberQuantityEdit and meterView, which are bound further
        // down. This works because it only fires on later text changes.
        runLengthEdit.addTextChangedListener(textWatcher);
        accessoriesOneQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityAccessoriesOne);
        accessoriesTwoQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityAccessoriesTwo);
        accessoriesThreeQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityAccessoriesThree);
        accessoriesFourQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityAccessoriesFour);
        accessoriesFiveQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityAccessoriesFive);

        hardwareQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityHardware);
        junctionsQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityJunctions);
        partNumberQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityPartNumber);
        supportPartNumberQuantityEdit = (EditText) v.findViewById(R.id.edtQuantitySupportPartnumber);
        supportTypeQuantityEdit = (EditText) v.findViewById(R.id.edtQuantitySupportType);
        spliceTypeQuantityEdit = (EditText) v.findViewById(R.id.edtQuantitySpliceType);
        groundingQuantityEdit = (EditText) v.findViewById(R.id.edtQuantityGrounding);

        hardwareLayout = (LinearLayout) v.findViewById(R.id.lnHardware);
        // Spinners are loaded only after all fields are bound, because setting an adapter can lead
        // to onItemSelected calls that touch those fields.
        loadSpinners();
        // The tray spinner stays disabled until a tray type above 0 is chosen. Catalog entry 1
        // gives it its first content, which updateTrayTypeLabel later replaces.
        traySpinner.setEnabled(false);
        loadSpinner(traySpinner, 1);
    }

    /**
     * Moves the spinner to the given position only when that position is above 0, the spinner's
     * current value is not the "-1" placeholder, and it is not already there. For example, with
     * the tray spinner on its placeholder, nothing moves.
     */
    private void restoreSelection(Spinner spinner, int selected) {
        if (spinner != null && selected > 0 && !getSelectedItemValue(spinner).equalsIgnoreCase("-1")) {
            if (spinner.getSelectedItemPosition() != selected)
                spinner.setSelection(selected);
        }
    }

    /**
     * Empties the quantity field paired with one of seven spinners once its "-1" placeholder is
     * chosen; spinners not listed here keep their quantity text.
     */
    private void clearQuantityIfNoneSelected(AdapterView<?> adapterView) {

        if (getSelectedItemValue(adapterView).equalsIgnoreCase("-1")) {
            switch (adapterView.getId()) {
                case R.id.spinnerAccessoriesOne:
                    accessoriesOneQuantityEdit.setText("");
                    break;
                case R.id.spinnerAccessoriesTwo:
                    accessoriesTwoQuantityEdit.setText("");
                    break;
                case R.id.spinnerAccessoriesThree:
                    accessoriesThreeQuantityEdit.setText("");
                    break;
                case R.id.spinnerAccessoriesFour:
                    accessoriesFourQuantityEdit.setText("");
                    break;
                case R.id.spinnerAccessoriesFive:
                    accessoriesFiveQuantityEdit.setText("");
                    break;
                case R.id.spinnerSupportPartNumber:
                    supportPartNumberQuantityEdit.setText("");
                    break;
                case R.id.spinnerSpliceType:
                    spliceTypeQuantityEdit.setText("");
                    break;
            }
        }
    }


    /**
     * Fills each spinner that does not depend on other choices from its catalog entry. The five
     * accessory spinners share one entry, and junctions and grounding share another, so their
     * lists are identical. The spring splice, splice bar, number-of-splice and hardware spinners
     * are loaded later, when needed.
     */
    private void loadSpinners() {

        loadSpinner(trayTypeSpinner, 32);
        loadSpinner(widthHeightSpinner, 33);
        populateSpliceTypes(trayType);

        loadSpinner(junctionsSpinner, 26);
        loadSpinner(supportPartNumberSpinner, 36);
        loadSpinner(supportTypeSpinner, 30);

        loadSpinner(accessoriesOneSpinner, 31);
        loadSpinner(accessoriesTwoSpinner, 31);
        loadSpinner(accessoriesThreeSpinner, 31);
        loadSpinner(accessoriesFourSpinner, 31);
        loadSpinner(accessoriesFiveSpinner, 31);

        loadSpinner(groundingSpinner, 26);
    }

    /**
     * Switches the heading between the shaped wording (tray type 1) and the standard wording. It
     * then reloads the tray spinner from the catalog entry whose id equals trayType.
     */
    private void updateTrayTypeLabel() {
        if (trayType == 1) {
            ((TextView) getView().findViewById(R.id.txtTrayType)).setText(getString(R.string.tray_shaped_caps));
        } else {
            ((TextView) getView().findViewById(R.id.txtTrayType)).setText(getString(R.string.tray_standard_caps));
        }
        loadSpinner(traySpinner, trayType);
    }

    /**
     * Asks the catalog for a part number only when both tray type and width/height are set;
     * otherwise the label is blanked, so picking either placeholder clears it.
     */
    private void updatePartNumber() {
        String partNumber = "";
        if (trayType != -1 && widthHeight != -1) {
            partNumber = OptionCatalog.getInstance().partNumber(trayType, widthHeight);
        }
        setTextOrBlank(getView().findViewById(R.id.txtPartnumber), partNumber);
    }

    /**
     * Derives the splice count per tray section from the spinner that matches the splice type,
     * then scales it by the tray quantity. The three contains checks are independent, so if
     * spliceType matched more than one, the last match would set qty.
     */
    private void updateSpliceQuantity() {
        String qty = "";
        if (spliceType.contains("34834")) {
            loadSpinner(springSpliceSpinner, 37);
            // The value is read at the width/height spinner's position, so this list must line up
            // row for row with the width/height list.
            qty = getItemValueAt(springSpliceSpinner, widthHeightSpinner.getSelectedItemPosition());
        }
        if (spliceType.contains("34738")) {
            loadSpinner(numberOfSpliceSpinner, 38);
            qty = getItemValueAt(numberOfSpliceSpinner, widthHeightSpinner.getSelectedItemPosition());
        }
        if (spliceType.contains("34739")) {
            loadSpinner(spliceBarSpinner, 39);
            qty = getItemValueAt(spliceBarSpinner, widthHeightSpinner.getSelectedItemPosition());

            // A splice bar value can hold two counts in parentheses, and the two are added: "(3) x
            // (4)" gives 3 + 4 and becomes "7".
            if (qty.contains("(")) {
                int[] dimension = parseDimensions(qty);
                qty = dimension[0] + dimension[1] + "";
            }

            // The part-number label gets the raw splice bar value, not the summed count; "-1" and
            // "n/a" instead blank the quantity.
            if (!qty.equalsIgnoreCase("-1") && !qty.equalsIgnoreCase("n/a")) {
                setTextOrBlank(spliceTypePartNumberView, getItemValueAt(spliceBarSpinner, widthHeightSpinner.getSelectedItemPosition()));
            } else {
                qty = "";
            }
        }

        if (qty.equalsIgnoreCase("-1") || qty.equalsIgnoreCase("n/a")) {
            qty = "";
        }

        // Multiplies by the tray quantity when both are present, so 2 splices per section with a
        // quantity of 3 gives "6". With no tray quantity yet, the per-section figure is shown
        // unscaled.
        if (!qty.equalsIgnoreCase("n/a") && qty.length() > 0 && partNumberQuantityEdit.getText().toString().trim().length() > 0) {
            qty = "" + NumberParser.parseInt(qty) * NumberParser.parseInt(partNumberQuantityEdit.getText().toString().trim());
        }
        spliceTypeQuantityEdit.setText(qty);
    }

    /**
     * Reads the current labels and fields back into rows in a fixed order: tray, splice, the
     * junction pair, support, hardware, grounding, then the five accessories. A section is skipped
     * when its spinner is on the "-1" placeholder, or for junctions and grounding when the label
     * is not "yes". Numbers are handed out one after another from 1, so skipped sections leave no
     * gaps.
     */
    private ArrayList<BomLine> buildLineItems() {
        BomLine li;
        // Only used to seed the first row number with 1.
        BomLine warehouseLines = new BomLine();
        warehouseLines.number = 1;

        ArrayList<BomLine> lis = new ArrayList<>();
        int nextIndex = warehouseLines.number;

        //trayType
        if (!TextUtils.isEmpty(partNumberView.getText().toString())) {
            // Added only when a tray part number is shown, which updatePartNumber does once both
            // tray type and width/height are set.
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = partNumberView.getText().toString();
            li.description = "Tray Type: " + getSelectedItemLabel(trayTypeSpinner) + "\nWidth * Height: " + getSelectedItemLabel(widthHeightSpinner);
            // The new row's own quantity is passed as the fallback, so an empty or unreadable
            // field leaves the BomLine default in place.
            li.quantity = parseIntFieldOrDefault(partNumberQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }

        //splice type
        if (!getSelectedItemValue(spliceTypeSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = spliceTypePartNumberView.getText().toString();
            li.description = "Splice Type: " + getSelectedItemLabel(spliceTypeSpinner);
            li.quantity = parseIntFieldOrDefault(spliceTypeQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }

        //junction
        if (getSelectedItemLabel(junctionsSpinner).equalsIgnoreCase("yes")) {
            // A junction yields two rows: the first at the entered quantity, the second, with
            // another part number, at twice it. For example, 4 junctions give rows of 4 and 8.
            li = new BomLine();
            li.number = nextIndex;
            li.description = "Junctions: " + getSelectedItemLabel(junctionsSpinner);
            li.partNumber = "34740-x01";
            li.quantity = parseIntFieldOrDefault(junctionsQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();
            lis.add(li);
            nextIndex = li.number + 1;
            li = new BomLine();
            li.number = nextIndex;
            li.description = "Junctions: " + getSelectedItemLabel(junctionsSpinner);
            li.partNumber = "34838-001";
            // li is now the second row, so its fresh default is the fallback for this second parse
            // of the same field.
            li.quantity = 2 * parseIntFieldOrDefault(junctionsQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();
            lis.add(li);
            nextIndex = li.number + 1;
        }

        //support part number
        if (!getSelectedItemValue(supportPartNumberSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            // For support, the description carries the selected value and the part number carries
            // the label, matching what the spinnerSupportPartNumber case writes into
            // txtSupportPartNumber.
            li.description = "Support PartNumber: " + getSelectedItemValue(supportPartNumberSpinner);
            li.partNumber = getSelectedItemLabel(supportPartNumberSpinner);
            li.quantity = parseIntFieldOrDefault(supportPartNumberQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }

        //hardware
        if (hardwareLayout.getVisibility() == View.VISIBLE) {
            if (!getSelectedItemValue(hardwareSpinner).equalsIgnoreCase("-1")) {
                li = new BomLine();
                li.number = nextIndex;
                li.description = "Support Hardware: " + getSelectedItemLabel(hardwareSpinner);
                li.partNumber = getTextOrEmpty(hardwareView);
                li.quantity = parseIntFieldOrDefault(hardwareQuantityEdit, li.quantity);
                li.url = getDatasheetUrl();
                nextIndex = li.number + 1;
                lis.add(li);
            }
        }

        //grounding
        if (getSelectedItemLabel(groundingSpinner).equalsIgnoreCase("yes")) {
            li = new BomLine();
            li.number = nextIndex;
            li.description = "Grounding: " + getSelectedItemLabel(groundingSpinner);
            li.partNumber = "34838-001";
            int quantity = parseIntFieldOrDefault(groundingQuantityEdit, li.quantity);
            li.url = getDatasheetUrl();

            // one part per started group of five
            if (quantity == 0) {

                li.quantity = 0;
            } else if (quantity <= 5) {
                li.quantity = 1;
            } else {
                li.quantity = quantity / 5 + ((quantity % 5 >= 1) ? 1 : 0);
            }
            nextIndex = li.number + 1;
            lis.add(li);
        }

        //Accessories one
        if (!getSelectedItemValue(accessoriesOneSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            // The accessory part-number labels read here are filled by the matching accessory
            // cases in onItemSelected.
            li.partNumber = getTextOrEmpty(accessoriesOneView);
            li.quantity = parseIntFieldOrDefault(accessoriesOneQuantityEdit, li.quantity);
            li.description = "Accessories " + getSelectedItemLabel(accessoriesOneSpinner);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }
        //Accessories two
        if (!getSelectedItemValue(accessoriesTwoSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = getTextOrEmpty(accessoriesTwoView);
            li.quantity = parseIntFieldOrDefault(accessoriesTwoQuantityEdit, li.quantity);
            li.description = "Accessories " + getSelectedItemLabel(accessoriesTwoSpinner);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }
        //Accessories three
        if (!getSelectedItemValue(accessoriesThreeSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = getTextOrEmpty(accessoriesThreeView);
            li.quantity = parseIntFieldOrDefault(accessoriesThreeQuantityEdit, li.quantity);
            li.description = "Accessories " + getSelectedItemLabel(accessoriesThreeSpinner);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }
        //Accessories four
        if (!getSelectedItemValue(accessoriesFourSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = getTextOrEmpty(accessoriesFourView);
            li.quantity = parseIntFieldOrDefault(accessoriesFourQuantityEdit, li.quantity);
            li.description = "Accessories " + getSelectedItemLabel(accessoriesFourSpinner);
            li.url = getDatasheetUrl();
            nextIndex = li.number + 1;
            lis.add(li);
        }
        //Accessories five
        if (!getSelectedItemValue(accessoriesFiveSpinner).equalsIgnoreCase("-1")) {
            li = new BomLine();
            li.number = nextIndex;
            li.partNumber = getTextOrEmpty(accessoriesFiveView);
            li.quantity = parseIntFieldOrDefault(accessoriesFiveQuantityEdit, li.quantity);
            li.description = "Accessories " + getSelectedItemLabel(accessoriesFiveSpinner);
            li.url = getDatasheetUrl();
            // Last section, so nextIndex is not advanced.
            lis.add(li);
        }

        return lis;
    }

    /**
     * Replaces the spinner's adapter with the catalog options for catalogId and registers this
     * fragment as listener. Calling it again on a loaded spinner, as updateSpliceQuantity and the
     * support cases do, swaps in a fresh adapter.
     */
    private void loadSpinner(Spinner spinner, int catalogId) {
        spinnerAdapter = new ItemSpinnerAdapter(getActivity(), OptionCatalog.getInstance().optionsFor(catalogId), spinner);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; bindViews does all its lookups through this returned view.
        View v = inflater.inflate(R.layout.fragment_bom_on_trac_input, null);
        bindViews(v);
        return v;
    }

    /**
     * First resets the row's look and clears the paired quantity when a placeholder is picked,
     * then dispatches on the spinner's view id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        resetRowAppearance(parent);
        clearQuantityIfNoneSelected(parent);

        switch (parent.getId()) {
            case R.id.spinnerWidthHeight:
                // Integer.parseInt throws NumberFormatException on a non-integer, so every
                // width/height item value, including the "-1" placeholder, must be an integer
                // string.
                widthHeight = Integer.parseInt(getItemValueAt(parent, position));
                updatePartNumber();

                // An already chosen splice type is worked out again, since its count is read at
                // the width/height position.
                if (!spliceType.equalsIgnoreCase("-1")) {
                    setTextOrBlank(spliceTypePartNumberView, getSelectedItemValue(spliceTypeSpinner));
                    updateSpliceQuantity();
                }

                // Keeps the tray spinner on the same row as width/height once it has items;
                // restoreSelection skips position 0 and a tray spinner sitting on its placeholder.
                if (traySpinner.getAdapter() != null && traySpinner.getAdapter().getCount() > 0) {
                    restoreSelection(traySpinner, widthHeightSpinner.getSelectedItemPosition());
                }
                break;
            case R.id.spinnerTrayType:
                trayType = Integer.parseInt(getItemValueAt(parent, position));
                updatePartNumber();
                // Values above 0 enable and reload the tray spinner. Anything else, such as the -1
                // placeholder, disables it and puts both the tray and width/height spinners back
                // on their first row.
                if (trayType > 0) {
                    updateTrayTypeLabel();
                    traySpinner.setEnabled(true);
                } else {
                    traySpinner.setEnabled(false);
                    ((TextView) getView().findViewById(R.id.txtTrayType)).setText(R.string.tray_part_number);
                    traySpinner.setSelection(0);
                    widthHeightSpinner.setSelection(0);
                }
                // Runs in both branches, so the splice options always match the current tray type,
                // including -1.
                populateSpliceTypes(trayType);
                break;
            // Picking a tray row moves width/height to the same position, the reverse of the
            // mirroring in the width/height case. The position check in restoreSelection then
            // stops the two spinners from moving each other again. The label ends up with the raw
            // selected value.
            case R.id.spinnerTray:
                if (getSelectedItemValue(parent).equalsIgnoreCase("-1")) {
                    setTextOrBlank(getView().findViewById(R.id.txtPartnumberTrayType), "");
                } else {
                    String value = "Height * Width: " + getSelectedItemValue(parent);
                    setTextOrBlank(getView().findViewById(R.id.txtPartnumberTrayType), value);
                    widthHeightSpinner.setSelection(position);
                    setTextOrBlank(getView().findViewById(R.id.txtPartnumberTrayType), getSelectedItemValue(parent));
                }
                break;
            // Shows the selected value as the support part number. It shows the hardware section
            // only when the selected label mentions one of the four named support styles, and
            // reloads the hardware list each time it is shown.
            case R.id.spinnerSupportType:
                String hwPartNumberSupport = getItemValueAt(parent, position);
                if (hwPartNumberSupport.equalsIgnoreCase("-1")) {
                    hwPartNumberSupport = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtSupportPartNumber), hwPartNumberSupport);
                String hardwareSelectedLabel = getSelectedItemLabel(supportTypeSpinner);

                if (hardwareSelectedLabel.contains("Trapeze") || hardwareSelectedLabel.contains("Underfloor") || hardwareSelectedLabel.contains("Pedestal") || hardwareSelectedLabel.contains("Triangle")) {
                    hardwareLayout.setVisibility(View.VISIBLE);
                    // The divider is only toggled when debug is enabled in the app.
                    if (BelreLorApp.getInstance().isDebugEnabled()) {
                        getView().findViewById(R.id.lnHardwareDivider).setVisibility(View.VISIBLE);
                    }

                    loadSpinner(hardwareSpinner, 40);
                } else {
                    hardwareLayout.setVisibility(View.GONE);
                    if (BelreLorApp.getInstance().isDebugEnabled()) {
                        getView().findViewById(R.id.lnHardwareDivider).setVisibility(View.GONE);
                    }
                }
                // Support type and support part number mirror each other's position. The check
                // means the second spinner's event finds the first already in place and does not
                // move it again.
                if (supportPartNumberSpinner.getSelectedItemPosition() != position)
                    supportPartNumberSpinner.setSelection(position);
                break;
            case R.id.spinnerSupportPartNumber:
                String suportPartNumberSpinner = getSelectedItemLabel(parent);
                if (suportPartNumberSpinner.equalsIgnoreCase("-1")) {
                    suportPartNumberSpinner = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtSupportPartNumber), suportPartNumberSpinner);
                // In this case the hardware test reads the part-number spinner's value, while the
                // support type case tests its label.
                hardwareSelectedLabel = getSelectedItemValue(supportPartNumberSpinner);

                if (hardwareSelectedLabel.contains("Trapeze") || hardwareSelectedLabel.contains("Underfloor") || hardwareSelectedLabel.contains("Pedestal") || hardwareSelectedLabel.contains("Triangle")) {
                    hardwareLayout.setVisibility(View.VISIBLE);
                    if (BelreLorApp.getInstance().isDebugEnabled()) {
                        getView().findViewById(R.id.lnHardwareDivider).setVisibility(View.VISIBLE);
                    }
                    loadSpinner(hardwareSpinner, 40);
                } else {
                    hardwareLayout.setVisibility(View.GONE);
                    if (BelreLorApp.getInstance().isDebugEnabled()) {
                        getView().findViewById(R.id.lnHardwareDivider).setVisibility(View.GONE);
                    }
                }
                if (supportTypeSpinner.getSelectedItemPosition() != position)
                    supportTypeSpinner.setSelection(position);
                break;
            // This case and the ones after it up to the accessories copy the selected item's value
            // into their part-number label, and show the "-1" placeholder as blank.
            case R.id.spinnerHardware:
                String hardwarePartNumber = getItemValueAt(parent, position);
                if (hardwarePartNumber.equalsIgnoreCase("-1")) {
                    hardwarePartNumber = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtHardware), hardwarePartNumber);
                break;
            case R.id.spinnerNumberOfSplice:
                String numberSplice = getItemValueAt(parent, position);
                if (numberSplice.equalsIgnoreCase("-1")) {
                    numberSplice = "";
                }
                setTextOrBlank(spliceView, numberSplice);
                break;
            case R.id.spinnerSpliceBar:
                String spliceBarSpinnerPartNumber = getItemValueAt(parent, position);
                if (spliceBarSpinnerPartNumber.equalsIgnoreCase("-1")) {
                    spliceBarSpinnerPartNumber = "";
                }

                setTextOrBlank(spliceWithBarView, spliceBarSpinnerPartNumber);
                break;
            case R.id.spinnerSpringSplice:
                String springSplice = getItemValueAt(parent, position);
                if (springSplice.equalsIgnoreCase("-1")) {
                    springSplice = "";
                }
                setTextOrBlank(springSpliceView, springSplice);
                break;
            case R.id.spinnerAccessoriesOne:
                String accessoriesPartNumberOne = getItemValueAt(parent, position);
                if (accessoriesPartNumberOne.equalsIgnoreCase("-1")) {
                    accessoriesPartNumberOne = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtAccessoriesOne), accessoriesPartNumberOne);
                break;
            case R.id.spinnerAccessoriesTwo:
                String accessoriesPartNumberTwo = getItemValueAt(parent, position);
                if (accessoriesPartNumberTwo.equalsIgnoreCase("-1")) {
                    accessoriesPartNumberTwo = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtAccessoriesTwo), accessoriesPartNumberTwo);
                break;
            case R.id.spinnerAccessoriesThree:
                String accessoriesPartNumberThree = getItemValueAt(parent, position);
                if (accessoriesPartNumberThree.equalsIgnoreCase("-1")) {
                    accessoriesPartNumberThree = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtAccessoriesThree), accessoriesPartNumberThree);
                break;
            case R.id.spinnerAccessoriesFour:
                String accessoriesPartNumberFour = getItemValueAt(parent, position);

                if (accessoriesPartNumberFour.equalsIgnoreCase("-1")) {
                    accessoriesPartNumberFour = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtAccessoriesFour), accessoriesPartNumberFour);

                break;
            case R.id.spinnerAccessoriesFive:
                String accessoriesPartNumberFive = getItemValueAt(parent, position);
                if (accessoriesPartNumberFive.equalsIgnoreCase("-1")) {
                    accessoriesPartNumberFive = "";
                }
                setTextOrBlank(getView().findViewById(R.id.txtAccessoriesFive), accessoriesPartNumberFive);
                break;

            // The grounding quantity can only be edited after "yes"; any other choice disables the
            // field and empties it.
            case R.id.spinnerGrounding:
                if (getSelectedItemLabel(parent).equalsIgnoreCase("yes")) {
                    groundingQuantityEdit.setEnabled(true);
                    groundingQuantityEdit.requestFocus();
                } else {
                    groundingQuantityEdit.setEnabled(false);
                    groundingQuantityEdit.setText("");
                }
                break;
            // Outside debug mode, the quantity caption is hidden and the prompt text is shown
            // instead. Unlike grounding, a choice other than "yes" disables the field without
            // emptying it, but buildLineItems ignores junctions then.
            case R.id.spinnerJunctions:
                if (!BelreLorApp.getInstance().isDebugEnabled()) {
                    getView().findViewById(R.id.txtJunctionQuantity).setVisibility(View.GONE);
                }

                if (getSelectedItemLabel(parent).equalsIgnoreCase("yes")) {
                    junctionsQuantityEdit.setEnabled(true);
                    junctionsQuantityEdit.requestFocus();
                    if (!BelreLorApp.getInstance().isDebugEnabled()) {
                        getView().findViewById(R.id.txtJunctionText).setVisibility(View.VISIBLE);
                    }

                    ((TextView) getView().findViewById(R.id.txtJunctionText)).setText(getString(R.string.bom_junction_howmany));
                } else {
                    junctionsQuantityEdit.setEnabled(false);
                    ((TextView) getView().findViewById(R.id.txtJunctionText)).setText("");
                }
                break;
            // Stores the new splice type and hides all three splice detail sections before working
            // out the count again. With the placeholder, the part-number text is left as it was;
            // only the quantity is emptied, by clearQuantityIfNoneSelected.
            case R.id.spinnerSpliceType:
                spliceType = getSelectedItemValue(parent);
                getView().findViewById(R.id.lnSpringSplice).setVisibility(View.GONE);
                getView().findViewById(R.id.lnSplice).setVisibility(View.GONE);
                getView().findViewById(R.id.lnSpliceWithSpliceBars).setVisibility(View.GONE);

                if (!spliceType.equalsIgnoreCase("-1")) {
                    setTextOrBlank(spliceTypePartNumberView, getSelectedItemValue(parent));
                    updateSpliceQuantity();
                }
                break;
        }
    }

    /**
     * No action; the fields keep whatever the last selection set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the rows from the current screen state and passes them on with true. listener is used
     * without a null check, so registerItemsCallback must have been called first.
     */
    @Override
    public void loadData() {
        listener.onItemsLoaded(buildLineItems(), true);
    }

    /**
     * Stores the callback that loadData reports to, replacing any earlier one.
     */
    @Override
    public void registerItemsCallback(ItemsCallback listener) {
        this.listener = listener;
    }
}
