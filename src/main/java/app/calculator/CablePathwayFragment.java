/*
 * Form screen that turns a cable pathway selection and a run length in feet into a numbered list
 * of bill-of-material lines. Every spinner is filled from ProductOptions lists and shares one
 * selection listener, which fills that row's part-number label and recomputes any dependent
 * quantity. A text watcher on the run length converts feet to meters and derives the runway,
 * splice, support, ceiling, center and triangle counts in a fixed order, because each step reads a
 * field the step before it wrote. The pathway and runway spinners are kept on the same position,
 * and their value reloads the width, color and size-filtered accessory lists; updatePartNumber
 * then builds the runway part number and the canPrepareBom flag. buildBomLines reads every row
 * whose choice is not "-1", and addToBom merges those lines into SelectionCache by part number
 * before opening the preview screen, whose OK result refreshes the cart badge.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.bom.FormActivityBase;
import app.catalog.ProductOptions;
import app.data.SelectionCache;
import model.BomLine;
import model.CabinetOption;
import util.AlertDialogs;
import util.NumberParser;
import spinnerwidget.ItemSpinnerAdapter;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.BomPreviewActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Derives from FormActivityBase and overrides loadData and registerItemsCallback, so a host can
 * pull the current lines through a callback as well as through the prepare button.
 */
public class CablePathwayFragment extends FormActivityBase {

    /**
     * Request code given to startActivityForResult in addToBom; onActivityResult refreshes the
     * cart badge only when a result comes back with this code and RESULT_OK.
     */
    private static final int BOM_REQUEST_CODE = 1122;

    /**
     * One spinner per form row. Each gets an ItemSpinnerAdapter in a setup method and the shared
     * itemSelectedListener, which tells them apart by view id, so a new row needs a layout id, a
     * field, an adapter and a case in that switch.
     */
    private Spinner pathwaySpinner, runwayPartNumberSpinner, widthSpinner, colorSpinner, splicesTypeSpinner,
            junctionsTypeSpinner, eBendsSpinner, rBendsSpinner, supportSpacingSpinner, triangleSupportSpinner,
            wallAngleSpinner, ceilingSupportSpinner, centerSupportSpinner, elevationKitCabinetSpinner,
            elevationKitRackSpinner, addChanelSpinner, supportFromFloorSpinner, groundingSpinner,
            cornerBracketsSpinner, hexNutsSpinner, washersSpinner, lBracketsSpinner, endCapsSpinner,
            touchUpPaintSpinner, cableRunwayTraySpinner, endClosingKitSpinner, cableRetainingPostSpinner,
            bracketsSpinner, threadedRodSpinner, threadedRodCoverSpinner, footKitSpinner, swivelSpliceKitSpinner,
            spliceKitOtherSpinner, toolLessDividerSpinner, crossMemberKitSpinner, stringerKitSpinner,
            otherAccessoriesSpinner;
    /**
     * Quantity fields, one per row; several are written by the update methods below rather than
     * typed, and buildBomLines reads each through parseIntFieldOrDefault.
     */
    private EditText runLengthEdit, runwayQuantityEdit, splicesQuantityEdit, junctionsQuantityEdit,
            eBendQuantityEdit, rBendQuantityEdit, triangleSupportQuantityEdit, wallAngleQuantityEdit,
            ceilingQuantityEdit, centerQuantityEdit, elevationKitCabinetQuantityEdit, elevationKitRackQuantityEdit,
            supportFromFloorQuantityEdit, groundingQuantityEdit, cornerBracketsQuantityEdit, hexNutsQuantityEdit,
            washersQuantityEdit, lBracketsQuantityEdit, endCapsQuantityEdit, touchUpPaintQuantityEdit,
            cableRunwayTrayQuantityEdit, endClosingKitQuantityEdit, cableRetainingPostQuantityEdit,
            bracketsQuantityEdit, threadedRodQuantityEdit, threadedRodCoverQuantityEdit, footKitQuantityEdit,
            swivelSpliceKitQuantityEdit, spliceKitOtherQuantityEdit, supportSpacingQuantityEdit,
            toolLessDividerQuantityEdit, crossMemberKitQuantityEdit, stringerKitQuantityEdit,
            otherAccessoriesQuantityEdit;
    /**
     * Part-number labels that mirror the selected option's value; buildBomLines copies their text
     * into each line's partNumber. meterView shows the run length in meters.
     */
    private TextView runwayPartNumberView, splicesPartNumberView, junctionsPartNumberView, eBendsPartNumberView,
            rBendsPartNumberView, triangleSupportPartNumberView, wallAnglePartNumberView, ceilingPartNumberView,
            centerPartNumberView, elevationKitCabinetPartNumberView, elevationKitRackPartNumberView,
            supportFromFloorPartNumberView, groundingPartNumberView, cornerBracketsPartNumberView,
            hexNutsPartNumberView, washersPartNumberView, lBracketsPartNumberView, endCapsPartNumberView,
            touchUpPaintPartNumberView, cableRunwayTrayPartNumberView, endClosingKitPartNumberView,
            cableRetainingPostPartNumberView, bracketsPartNumberView, threadedRodPartNumberView,
            threadedRodCoverPartNumberView, footKitPartNumberView, swivelSpliceKitPartNumberView,
            spliceKitOtherPartNumberView, supportSpacingPartNumberView, toolLessDividerPartNumberView,
            crossMemberKitPartNumberView, stringerKitPartNumberView, otherAccessoriesPartNumberView, meterView;
    /**
     * Badge inside the cart action view; it is assigned only in onCreateOptionsMenu, so
     * onActivityResult needs the menu to have been created first.
     */
    TextView cartCountView;
    private ImageView helpImage;
    private Button bomButton;
    /**
     * Runway part number that updatePartNumber builds from the pathway, color and width values;
     * the same text is shown in runwayPartNumberView.
     */
    protected String partNumber;

    /**
     * Set through registerItemsCallback; loadData calls it directly, so registration has to come
     * before loadData.
     */
    private ItemsCallback callback;
    /**
     * True only after updatePartNumber saw a non-empty width and color value. addToBom uses it to
     * decide whether unmatched lines may be appended and whether the preview opens at all on an
     * empty cache.
     */
    private boolean canPrepareBom = false;
    /**
     * Section count derived from the run length in lengthWatcher; zero while the length field is
     * blank.
     */
    private int runwayCount = 0;
    /**
     * Reused for every adapter the setup methods create. Each spinner keeps its own adapter
     * through setAdapter, so after setup this field holds only the last one built.
     */
    private ItemSpinnerAdapter adapter;
    /**
     * Single listener for every spinner. It first resets the row's look and empties the quantity
     * of a row set to "-1", then branches on the spinner id to fill that row's part-number label
     * and rerun whatever quantity depends on the choice.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            resetRowAppearance(adapterView);
            // Runs before the switch so that a row switched to "-1" loses its old quantity even
            // when its case below recomputes nothing.
            clearQuantityIfNone(adapterView);
            switch (adapterView.getId()) {
                case R.id.spinnerPathway:
                case R.id.spinnerRunwayPartNumber:
                    // Width and color lists depend on the selected value, so they are reloaded
                    // first; updatePartNumber below reads their selected entries. The value goes
                    // through Integer.parseInt, so every option value in these two spinners must
                    // be an integer string or this throws NumberFormatException.
                    loadWidthAndColorSpinners(Integer.parseInt(getItemValueAt(adapterView, position)));
                    // Reloads the eight size-dependent accessory spinners with lists filtered by
                    // this value; the new adapters discard the earlier choices in those rows.
                    cableKitSpinnerLoad(Integer.parseInt(getItemValueAt(adapterView, position)));
                    // Enables or disables the three kit rows for this value and resets them when
                    // disabled.
                    updateKitSpinners(Integer.parseInt(getItemValueAt(adapterView, position)));
                    partNumber = getItemValueAt(adapterView, position);
                    // Rebuilds the runway part number and canPrepareBom from the freshly loaded
                    // width and color lists.
                    updatePartNumber();
                    // Keep the pathway and runway part number spinners on the same entry
                    if ((adapterView.getId() == R.id.spinnerPathway ? runwayPartNumberSpinner : pathwaySpinner)
                            .getSelectedItemPosition() != position)
                        (adapterView.getId() == R.id.spinnerPathway ? runwayPartNumberSpinner : pathwaySpinner)
                                .setSelection(position);
                    // setSelection on the partner spinner fires this listener again for that
                    // spinner; the position check above is what stops the two from calling each
                    // other without end. It also relies on both option lists being in the same
                    // order, since only positions are mirrored.
                    break;
                // A color change only alters the suffix of the runway part number, so no quantity
                // is recomputed.
                case R.id.spinnerColor:
                    updatePartNumber();
                    break;
                // Width is handled the same way as color: only the part number changes.
                case R.id.spinnerWidth:
                    updatePartNumber();
                    break;
                case R.id.spinnerTypeOfSplices:
                    setTextOrBlank(splicesPartNumberView, getItemValueAt(adapterView, position));
                    // A new splice choice, or "-1", changes whether splices are counted, so the
                    // splice quantity is recomputed from the runway quantity.
                    updateSplicesQty();
                    break;
                // Rows like junctions only mirror the option value into their label; their
                // quantity stays whatever the user typed.
                case R.id.spinnerTypeOfJunctions:
                    setTextOrBlank(junctionsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerEBends:
                    setTextOrBlank(eBendsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerRBends:
                    setTextOrBlank(rBendsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerSupportSpacing:
                    setTextOrBlank(supportSpacingPartNumberView, getItemValueAt(adapterView, position));
                    // The spacing spinner's label, not its value, is passed;
                    // updateSupportSpacingQty parses the number before its first space. Ceiling
                    // and center counts are redone afterwards because both read the spacing
                    // quantity just written.
                    updateSupportSpacingQty(getSelectedItemLabel(supportSpacingSpinner));
                    updateCeilingOrCenterQty(true, getSelectedItemLabel(ceilingSupportSpinner));
                    updateCeilingOrCenterQty(false, getSelectedItemLabel(centerSupportSpinner));
                    break;
                case R.id.spinnerTriangleSupport:
                    setTextOrBlank(triangleSupportPartNumberView, getItemValueAt(adapterView, position));
                    // Triangle supports copy the spacing quantity whenever a triangle option is
                    // chosen.
                    updateTriangleQty(getSelectedItemValue(triangleSupportSpinner));
                    break;
                case R.id.spinnerWallAngle:
                    setTextOrBlank(wallAnglePartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerSeiling:
                    setTextOrBlank(ceilingPartNumberView, getItemValueAt(adapterView, position));
                    // Recomputes the ceiling kit count as twice the support spacing quantity, or
                    // empties it for "-1".
                    updateCeilingOrCenterQty(true, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerCenter:
                    setTextOrBlank(centerPartNumberView, getItemValueAt(adapterView, position));
                    // Same rule for center kits, at one per support.
                    updateCeilingOrCenterQty(false, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerElevationKitCabinet:
                    setTextOrBlank(elevationKitCabinetPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerElevationKitRack:
                    setTextOrBlank(elevationKitRackPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerSupportFromFloor:
                    setTextOrBlank(supportFromFloorPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerGrounding:
                    setTextOrBlank(groundingPartNumberView, getItemValueAt(adapterView, position));
                    // Grounding is computed from the splice and junction fields as they stand at
                    // this moment; later splice or junction changes do not rerun it.
                    updateGroundingQty();
                    break;
                case R.id.spinnerCornerBrackets:
                    setTextOrBlank(cornerBracketsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerHexNuts:
                    setTextOrBlank(hexNutsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerWashers:
                    setTextOrBlank(washersPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerLBrackets:
                    setTextOrBlank(lBracketsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerEndCaps:
                    setTextOrBlank(endCapsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerTouchUpPaint:
                    setTextOrBlank(touchUpPaintPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerCableRunwayTray:
                    setTextOrBlank(cableRunwayTrayPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerEndClosingKit:
                    setTextOrBlank(endClosingKitPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerCableRetainingPost:
                    setTextOrBlank(cableRetainingPostPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerBrackets:
                    setTextOrBlank(bracketsPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerThreadedRod:
                    setTextOrBlank(threadedRodPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerThreadedRodCover:
                    setTextOrBlank(threadedRodCoverPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerFootKit:
                    setTextOrBlank(footKitPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerSwivelSpliceKit:
                    setTextOrBlank(swivelSpliceKitPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerSpliceKitOther:
                    setTextOrBlank(spliceKitOtherPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerToolLessDivider:
                    setTextOrBlank(toolLessDividerPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerCrossMemberKit:
                    setTextOrBlank(crossMemberKitPartNumberView, getItemValueAt(adapterView, position));
                    break;
                case R.id.spinnerStringerKit:
                    setTextOrBlank(stringerKitPartNumberView, getItemValueAt(adapterView, position));
                    break;
                // Other accessories can only hold a choice while the runway value is 14300;
                // updateKitSpinners sends this spinner back to position 0 otherwise.
                case R.id.spinnerOtherAccessories:
                    setTextOrBlank(otherAccessoriesPartNumberView, getItemValueAt(adapterView, position));
                    break;
            }
        }

        // Empties the quantity field tied to the given spinner when its selected value is "-1".
        // Spinners with no case here, such as pathway, width, color and the divider, cross member,
        // stringer and other-accessory rows, leave editText null and nothing changes.
        private void clearQuantityIfNone(AdapterView<?> adapterView) {
            // The "-1" option is how each row expresses no selection; the comparison is on the
            // value string, ignoring case.
            if (getSelectedItemValue(adapterView).equalsIgnoreCase("-1")) {
                EditText editText = null;

                switch (adapterView.getId()) {
                    case R.id.spinnerBrackets:
                        editText = bracketsQuantityEdit;
                        break;
                    case R.id.spinnerCableRetainingPost:
                        editText = cableRetainingPostQuantityEdit;
                        break;
                    case R.id.spinnerCableRunwayTray:
                        editText = cableRunwayTrayQuantityEdit;
                        break;
                    case R.id.spinnerCenter:
                        editText = centerQuantityEdit;
                        break;
                    case R.id.spinnerCornerBrackets:
                        editText = cornerBracketsQuantityEdit;
                        break;
                    case R.id.spinnerEBends:
                        editText = eBendQuantityEdit;
                        break;
                    case R.id.spinnerElevationKitCabinet:
                        editText = elevationKitCabinetQuantityEdit;
                        break;
                    case R.id.spinnerElevationKitRack:
                        editText = elevationKitRackQuantityEdit;
                        break;
                    case R.id.spinnerEndCaps:
                        editText = endCapsQuantityEdit;
                        break;
                    case R.id.spinnerEndClosingKit:
                        editText = endClosingKitQuantityEdit;
                        break;
                    case R.id.spinnerFootKit:
                        editText = footKitQuantityEdit;
                        break;
                    case R.id.spinnerGrounding:
                        editText = groundingQuantityEdit;
                        break;
                    case R.id.spinnerHexNuts:
                        editText = hexNutsQuantityEdit;
                        break;
                    case R.id.spinnerLBrackets:
                        editText = lBracketsQuantityEdit;
                        break;
                    case R.id.spinnerRBends:
                        editText = rBendQuantityEdit;
                        break;
                    case R.id.spinnerSeiling:
                        editText = ceilingQuantityEdit;
                        break;
                    case R.id.spinnerSpliceKitOther:
                        editText = spliceKitOtherQuantityEdit;
                        break;
                    case R.id.spinnerSupportFromFloor:
                        editText = supportFromFloorQuantityEdit;
                        break;
                    case R.id.spinnerSupportSpacing:
                        editText = supportSpacingQuantityEdit;
                        break;
                    case R.id.spinnerSwivelSpliceKit:
                        editText = swivelSpliceKitQuantityEdit;
                        break;
                    case R.id.spinnerThreadedRod:
                        editText = threadedRodQuantityEdit;
                        break;
                    case R.id.spinnerThreadedRodCover:
                        editText = threadedRodCoverQuantityEdit;
                        break;
                    case R.id.spinnerTouchUpPaint:
                        editText = touchUpPaintQuantityEdit;
                        break;
                    case R.id.spinnerTriangleSupport:
                        editText = triangleSupportQuantityEdit;
                        break;
                    case R.id.spinnerTypeOfJunctions:
                        editText = junctionsQuantityEdit;
                        break;
                    case R.id.spinnerTypeOfSplices:
                        editText = splicesQuantityEdit;
                        break;
                    case R.id.spinnerWallAngle:
                        editText = wallAngleQuantityEdit;
                        break;
                    case R.id.spinnerWashers:
                        editText = washersQuantityEdit;
                        break;
                }
                // Guard for spinner ids that matched no case above.
                if (editText != null) {
                    editText.setText("");
                }
            }
        }

        // Left empty: losing a selection changes no label or quantity.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    /**
     * Watches the run-length field; every edit recomputes the meter label and the whole chain of
     * derived quantities.
     */
    private TextWatcher lengthWatcher = new TextWatcher() {
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A blank or whitespace-only length empties the meter label instead of being parsed.
            if((runLengthEdit.getText().toString()).trim().length()>0)
            {
                // Locale.US fixes the decimal point as ".", so Double.valueOf below can parse the
                // formatted text; a comma decimal from another locale would make it throw.
                DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double feet=NumberParser.parseDouble(s.toString());
                // Feet to meters at 0.3048 per foot. Example: 25 ft gives 7.62, shown as "(7.62
                // M)"; 10 ft gives 3.048, which "#.##" rounds to 3.05.
                double meter=feet*0.3048;
                // Turning the formatted text back into a Double makes whole results print with one
                // decimal, so 0 ft shows "(0.0 M)".
                meterView.setText("(" +Double.valueOf(format.format(meter)) + " M)");
            }
            else
                meterView.setText("");

            // Runway sections are 10 ft each, rounded up: 25 ft gives ceil(2.5) = 3, 30 ft gives
            // exactly 3 and 31 ft gives 4.
            if((runLengthEdit.getText().toString()).trim().length()>0) {
                String temp = "" + Math.round(Math.ceil((NumberParser.parseDouble(runLengthEdit.getText().toString().trim()) / 10.0)));
                // Writing this field fires quantityWatcher, which recomputes splices once already.
                runwayQuantityEdit.setText(temp);
                runwayCount = NumberParser.parseInt(temp);
            }
            else{
                // A blank length empties the runway quantity, which in turn empties splices
                // through quantityWatcher and updateSplicesQty.
                runwayQuantityEdit.setText("");
                runwayCount = 0;
            }

            // Order matters: splices read the runway quantity set above, support spacing reads the
            // run length, and ceiling and center read the spacing quantity that
            // updateSupportSpacingQty has just written.
            updateSplicesQty();
            updateSupportSpacingQty(getSelectedItemLabel(supportSpacingSpinner));
            updateCeilingOrCenterQty(true, getSelectedItemLabel(ceilingSupportSpinner));
            updateCeilingOrCenterQty(false, getSelectedItemLabel(centerSupportSpinner));
        }
    };
    /**
     * Attached only to the runway quantity field, so both a typed and a computed runway count
     * refresh the splice count.
     */
    private TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSplicesQty();
        }
    };
    // Cross member kits, stringer kits and other accessories are only offered for part number 14300
    private void updateKitSpinners(int NoOfRunPartNoOption) {
        // Any value other than 14300 disables the three kit rows and selects position 0 in each,
        // dropping a kit chosen earlier. Disabling the selected view as well greys out the row
        // already on screen, which disabling the spinner alone does not redraw.
        if(NoOfRunPartNoOption!=14300){

            crossMemberKitSpinner.getSelectedView().setEnabled(false);
            crossMemberKitSpinner.setEnabled(false);
            stringerKitSpinner.getSelectedView().setEnabled(false);
            stringerKitSpinner.setEnabled(false);
            otherAccessoriesSpinner.getSelectedView().setEnabled(false);
            otherAccessoriesSpinner.setEnabled(false);

            // When the position actually changes, setSelection fires itemSelectedListener for that
            // kit spinner, which updates its part-number label.
            crossMemberKitSpinner.setSelection(0);
            stringerKitSpinner.setSelection(0);
            otherAccessoriesSpinner.setSelection(0);

        }
        else{
            // Re-enabling keeps the current selections; kits are then picked by hand.
            crossMemberKitSpinner.getSelectedView().setEnabled(true);
            crossMemberKitSpinner.setEnabled(true);
            stringerKitSpinner.getSelectedView().setEnabled(true);
            stringerKitSpinner.setEnabled(true);
            otherAccessoriesSpinner.getSelectedView().setEnabled(true);
            otherAccessoriesSpinner.setEnabled(true);
        }

    }

    /**
     * Collects one BomLine per row whose choice is set, in the fixed order of the form, numbered
     * 1, 2, 3 and so on. The result feeds addToBom through the prepare button and the callback
     * through loadData.
     */
    private ArrayList<BomLine> buildBomLines() {
        ArrayList<BomLine> bomLineItems = new ArrayList<>();
        // lineNo advances only when a line is added, so skipped rows leave no gaps in the
        // numbering.
        int lineNo = 1;
        // A fresh BomLine follows every add so that no two list entries share one object; its own
        // default quantity is passed as the second argument of parseIntFieldOrDefault.
        BomLine bomLineItem = new BomLine();

        // The pathway item id chooses the datasheet string; every line in this list gets the same
        // one, and ids without a case give an empty string.
        int productType = Integer.parseInt("" + pathwaySpinner.getSelectedItemId());
        String datasheetUrl = getDatasheetUrl(productType);

        // The runway line depends on the label text, not on a spinner value, so it appears
        // whenever updatePartNumber wrote a non-empty part number.
        if (!getTextOrEmpty(runwayPartNumberView).isEmpty()) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(runwayPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(runwayQuantityEdit, bomLineItem.quantity);
            // The description puts the pathway label on the first line and color and width on the
            // second.
            bomLineItem.description = "Pathway: " + getSelectedItemLabel(pathwaySpinner) + "\n" +
                    "Color: " + getSelectedItemLabel(colorSpinner) + " Width: " + getSelectedItemLabel(widthSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            // The next number is one past the line just added.
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The splice quantity was set by updateSplicesQty as runways minus one, e.g. 3 runways
        // give 2.
        if (!getSelectedItemValue(splicesTypeSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(splicesPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(splicesQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Type of Splices: " + getSelectedItemLabel(splicesTypeSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The junction quantity is typed by the user, not derived.
        if (!getSelectedItemValue(junctionsTypeSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(junctionsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(junctionsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Type of Junctions: " + getSelectedItemLabel(junctionsTypeSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // E-bend options come from the size-filtered list loaded by cableKitSpinnerLoad once a
        // runway value is chosen.
        if (!getSelectedItemValue(eBendsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(eBendsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(eBendQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "E-Bends: " + getSelectedItemLabel(eBendsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Radius-bend options are size-filtered the same way.
        if (!getSelectedItemValue(rBendsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(rBendsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(rBendQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Radius-Bends: " + getSelectedItemLabel(rBendsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The triangle quantity was copied from the support spacing count by updateTriangleQty.
        if (!getSelectedItemValue(triangleSupportSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(triangleSupportPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(triangleSupportQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Traingle Support: " + getSelectedItemLabel(triangleSupportSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The wall angle quantity is entered by hand; no update method writes it.
        if (!getSelectedItemValue(wallAngleSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(wallAnglePartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(wallAngleQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Wall Angle Support: " + getSelectedItemLabel(wallAngleSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The ceiling kit quantity is twice the support count, e.g. 5 supports give 10.
        if (!getSelectedItemValue(ceilingSupportSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(ceilingPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(ceilingQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Ceiling Support Kit: " + getSelectedItemLabel(ceilingSupportSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The center kit quantity equals the support count.
        if (!getSelectedItemValue(centerSupportSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(centerPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(centerQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Center Support Kit: " + getSelectedItemLabel(centerSupportSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Cabinet and rack elevation kits are separate rows with separate quantity fields.
        if (!getSelectedItemValue(elevationKitCabinetSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(elevationKitCabinetPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(elevationKitCabinetQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Elevation Kits (Cabinet): " + getSelectedItemLabel(elevationKitCabinetSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(elevationKitRackSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(elevationKitRackPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(elevationKitRackQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Elevation Kits (racks): " + getSelectedItemLabel(elevationKitRackSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // A support-from-floor choice adds four lines: a fixed part number, the selected part, a
        // second fixed part and a third fixed part at twice the quantity, so lineNo moves on by
        // four.
        if (!getSelectedItemValue(supportFromFloorSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            // This part number is fixed here rather than read from the spinner; its quantity is
            // the support-from-floor field.
            bomLineItem.partNumber = "11440-024";
            bomLineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Support from Floor: " + getSelectedItemLabel(supportFromFloorSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();

            bomLineItem.number = lineNo;
            // The second line uses the selected option's part number from the label.
            bomLineItem.partNumber = getTextOrEmpty(supportFromFloorPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Support from Floor";
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
            bomLineItem.number = lineNo;
            // Another fixed part at the same quantity as the support-from-floor field.
            bomLineItem.partNumber = "11408-003";
            bomLineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Support from Floor";
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = "20142-111";
            // Two of this part per support: a field value of 3 gives 6.
            bomLineItem.quantity = 2 * parseIntFieldOrDefault(supportFromFloorQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Support from Floor";
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The grounding quantity was set when the grounding choice was made, as splices plus
        // junctions, e.g. 2 + 3 = 5.
        if (!getSelectedItemValue(groundingSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(groundingPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(groundingQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Grounding: " + getSelectedItemLabel(groundingSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Hardware rows from corner brackets through touch-up paint use only typed quantities.
        if (!getSelectedItemValue(cornerBracketsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(cornerBracketsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(cornerBracketsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Corner Brackets: " + getSelectedItemLabel(cornerBracketsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(hexNutsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(hexNutsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(hexNutsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Hex Nuts: " + getSelectedItemLabel(hexNutsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(washersSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(washersPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(washersQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Washers: " + getSelectedItemLabel(washersSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(lBracketsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(lBracketsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(lBracketsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "L Brackets: " + getSelectedItemLabel(lBracketsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(endCapsSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(endCapsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(endCapsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "End Caps: " + getSelectedItemLabel(endCapsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(touchUpPaintSpinner).equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(touchUpPaintPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(touchUpPaintQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Touchup Paint: " + getSelectedItemLabel(touchUpPaintSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Tray, retaining post, rod and rod cover rows keep their full option lists; only the rows
        // reloaded in cableKitSpinnerLoad change with the runway value.
        if (!getSelectedItemValue(cableRunwayTraySpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(cableRunwayTrayPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(cableRunwayTrayQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Cable Runway Tray: " + getSelectedItemLabel(cableRunwayTraySpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // End closing kit options are reloaded for each runway value in cableKitSpinnerLoad.
        if (!getSelectedItemValue(endClosingKitSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(endClosingKitPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(endClosingKitQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "End Closing Kit: " + getSelectedItemLabel(endClosingKitSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(cableRetainingPostSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(cableRetainingPostPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(cableRetainingPostQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Cable Retaining Posts: " + getSelectedItemLabel(cableRetainingPostSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Bracket options are size-filtered in the same way.
        if (!getSelectedItemValue(bracketsSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(bracketsPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(bracketsQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Brackets: " + getSelectedItemLabel(bracketsSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(threadedRodSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(threadedRodPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(threadedRodQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Threaded Rod: " + getSelectedItemLabel(threadedRodSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(threadedRodCoverSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(threadedRodCoverPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(threadedRodCoverQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Threaded Rod Cover: " + getSelectedItemLabel(threadedRodCoverSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Foot kit options are size-filtered as well.
        if (!getSelectedItemValue(footKitSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(footKitPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(footKitQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Foot Kit: " + getSelectedItemLabel(footKitSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Swivel splice kits keep their full list; only the other splice kits below are
        // size-filtered.
        if (!getSelectedItemValue(swivelSpliceKitSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(swivelSpliceKitPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(swivelSpliceKitQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Swivel Splice Kits: " + getSelectedItemLabel(swivelSpliceKitSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Other splice kit options come from the size-filtered list.
        if (!getSelectedItemValue(spliceKitOtherSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(spliceKitOtherPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(spliceKitOtherQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Splice Kits (Other): " + getSelectedItemLabel(spliceKitOtherSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo = bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The divider row is included by its "-1" check alone; its typed quantity is read only
        // when a divider is chosen.
        if (!getSelectedItemValue(toolLessDividerSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(toolLessDividerPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(toolLessDividerQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Tool-Less Pathway Divider: " + getSelectedItemLabel(toolLessDividerSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo=bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // Cross member, stringer and other-accessory rows can only hold a choice while the runway
        // value is 14300; otherwise updateKitSpinners has forced them back to position 0.
        if (!getSelectedItemValue(crossMemberKitSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(crossMemberKitPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(crossMemberKitQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Cross Member Kit: " + getSelectedItemLabel(crossMemberKitSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo=bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(stringerKitSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(stringerKitPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(stringerKitQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Stringer Kit: " + getSelectedItemLabel(stringerKitSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo=bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        if (!getSelectedItemValue(otherAccessoriesSpinner)
                .equalsIgnoreCase("-1")) {
            bomLineItem.number = lineNo;
            bomLineItem.partNumber = getTextOrEmpty(otherAccessoriesPartNumberView);
            bomLineItem.quantity = parseIntFieldOrDefault(otherAccessoriesQuantityEdit, bomLineItem.quantity);
            bomLineItem.description = "Other Accessories: " + getSelectedItemLabel(otherAccessoriesSpinner);
            bomLineItem.url = datasheetUrl;

            bomLineItems.add(bomLineItem);
            lineNo=bomLineItem.number + 1;
            bomLineItem = new BomLine();
        }

        // The list is empty when there is no runway part number and every row is "-1"; addToBom
        // then returns at once.
        return bomLineItems;
    }
    /**
     * The pathway list comes from option set 28; its positions must line up with the runway list
     * from set 41, since the listener mirrors positions between the two spinners.
     */
    private void setupPathwaySpinner() {
        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(28),
                pathwaySpinner);
        pathwaySpinner.setAdapter(adapter);
        pathwaySpinner.setOnItemSelectedListener(itemSelectedListener);
    }
    private void setupRunwaySpinner() {
        // Option set 41 feeds the runway part-number spinner.
        List<CabinetOption> optionArrayList = ProductOptions.getInstance().getOptionsForType(41);

        for (int index = 0; index < optionArrayList.size(); index++) {
            // The entry whose value is "1001" gets the label "Select"; the change is made on the
            // option objects in the list that ProductOptions returned.
            if (optionArrayList.get(index).value.equals("" + 1001)) {
                optionArrayList.get(index).label = "Select";
            }
        }

        adapter = new ItemSpinnerAdapter(getActivity(),
                optionArrayList,
                runwayPartNumberSpinner);
        runwayPartNumberSpinner.setAdapter(adapter);
        runwayPartNumberSpinner.setOnItemSelectedListener(itemSelectedListener);
    }
    /**
     * Gives each accessory spinner the full option list for its fixed set number and the shared
     * listener. The eight size-dependent rows keep these lists only until a pathway choice makes
     * cableKitSpinnerLoad replace them.
     */
    private void setupAccessorySpinners() {
        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(0),
                splicesTypeSpinner);
        splicesTypeSpinner.setAdapter(adapter);
        splicesTypeSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(1),
                junctionsTypeSpinner);
        junctionsTypeSpinner.setAdapter(adapter);
        junctionsTypeSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(2),
                eBendsSpinner);
        eBendsSpinner.setAdapter(adapter);
        eBendsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(45),
                rBendsSpinner);
        rBendsSpinner.setAdapter(adapter);
        rBendsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(27),
                supportSpacingSpinner);
        supportSpacingSpinner.setAdapter(adapter);
        supportSpacingSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(3),
                triangleSupportSpinner);
        triangleSupportSpinner.setAdapter(adapter);
        triangleSupportSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(4),
                wallAngleSpinner);
        wallAngleSpinner.setAdapter(adapter);
        wallAngleSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(5),
                ceilingSupportSpinner);
        ceilingSupportSpinner.setAdapter(adapter);
        ceilingSupportSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(6),
                centerSupportSpinner);
        centerSupportSpinner.setAdapter(adapter);
        centerSupportSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(7),
                elevationKitCabinetSpinner);
        elevationKitCabinetSpinner.setAdapter(adapter);
        elevationKitCabinetSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(8),
                elevationKitRackSpinner);
        elevationKitRackSpinner.setAdapter(adapter);
        elevationKitRackSpinner.setOnItemSelectedListener(itemSelectedListener);

        // The add-channel spinner gets a list and the shared listener, but the listener's switch
        // has no case for it, so a choice there only resets the row appearance.
        adapter=new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(26),
                addChanelSpinner);
        addChanelSpinner.setAdapter(adapter);
        addChanelSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(9),
                supportFromFloorSpinner);
        supportFromFloorSpinner.setAdapter(adapter);
        supportFromFloorSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(10),
                groundingSpinner);
        groundingSpinner.setAdapter(adapter);
        groundingSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(11),
                cornerBracketsSpinner);
        cornerBracketsSpinner.setAdapter(adapter);
        cornerBracketsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(12),
                hexNutsSpinner);
        hexNutsSpinner.setAdapter(adapter);
        hexNutsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(13),
                washersSpinner);
        washersSpinner.setAdapter(adapter);
        washersSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(14),
                lBracketsSpinner);
        lBracketsSpinner.setAdapter(adapter);
        lBracketsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(15),
                endCapsSpinner);
        endCapsSpinner.setAdapter(adapter);
        endCapsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(16),
                touchUpPaintSpinner);
        touchUpPaintSpinner.setAdapter(adapter);
        touchUpPaintSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(17),
                cableRunwayTraySpinner);
        cableRunwayTraySpinner.setAdapter(adapter);
        cableRunwayTraySpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(18),
                endClosingKitSpinner);
        endClosingKitSpinner.setAdapter(adapter);
        endClosingKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(19),
                cableRetainingPostSpinner);
        cableRetainingPostSpinner.setAdapter(adapter);
        cableRetainingPostSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(20),
                bracketsSpinner);
        bracketsSpinner.setAdapter(adapter);
        bracketsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(21),
                threadedRodSpinner);
        threadedRodSpinner.setAdapter(adapter);
        threadedRodSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(22),
                threadedRodCoverSpinner);
        threadedRodCoverSpinner.setAdapter(adapter);
        threadedRodCoverSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(23),
                footKitSpinner);
        footKitSpinner.setAdapter(adapter);
        footKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(24),
                swivelSpliceKitSpinner);
        swivelSpliceKitSpinner.setAdapter(adapter);
        swivelSpliceKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(25),
                spliceKitOtherSpinner);
        spliceKitOtherSpinner.setAdapter(adapter);
        spliceKitOtherSpinner.setOnItemSelectedListener(itemSelectedListener);

        // Sets 555 to 558 feed the divider and the three kit spinners whose enabled state
        // updateKitSpinners controls.
        adapter= new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(555),
                toolLessDividerSpinner);
        toolLessDividerSpinner.setAdapter(adapter);
        toolLessDividerSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter= new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(556),
                crossMemberKitSpinner);
        crossMemberKitSpinner.setAdapter(adapter);
        crossMemberKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter= new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(557),
                stringerKitSpinner);
        stringerKitSpinner.setAdapter(adapter);
        stringerKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter= new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForType(558),
                otherAccessoriesSpinner);
        otherAccessoriesSpinner.setAdapter(adapter);
        otherAccessoriesSpinner.setOnItemSelectedListener(itemSelectedListener);

    }
    /**
     * Replaces the lists of eight accessory spinners, namely E-bends, radius bends, ceiling and
     * center kits, end closing kits, brackets, foot kits and other splice kits, with the same sets
     * filtered by the given runway value. The listener is set again each time, though it is the
     * same object.
     */
    private void cableKitSpinnerLoad(int pathwaySizePartNumberPlaceholder) {
        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(2, pathwaySizePartNumberPlaceholder),
                eBendsSpinner);
        eBendsSpinner.setAdapter(adapter);
        eBendsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(45, pathwaySizePartNumberPlaceholder),
                rBendsSpinner);
        rBendsSpinner.setAdapter(adapter);
        rBendsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(5, pathwaySizePartNumberPlaceholder),
                ceilingSupportSpinner);
        ceilingSupportSpinner.setAdapter(adapter);
        ceilingSupportSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(6, pathwaySizePartNumberPlaceholder),
                centerSupportSpinner);
        centerSupportSpinner.setAdapter(adapter);
        centerSupportSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(18, pathwaySizePartNumberPlaceholder),
                endClosingKitSpinner);
        endClosingKitSpinner.setAdapter(adapter);
        endClosingKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(20, pathwaySizePartNumberPlaceholder),
                bracketsSpinner);
        bracketsSpinner.setAdapter(adapter);
        bracketsSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(23, pathwaySizePartNumberPlaceholder),
                footKitSpinner);
        footKitSpinner.setAdapter(adapter);
        footKitSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getOptionsForTypeAndSize(25, pathwaySizePartNumberPlaceholder),
                spliceKitOtherSpinner);
        spliceKitOtherSpinner.setAdapter(adapter);
        spliceKitOtherSpinner.setOnItemSelectedListener(itemSelectedListener);
    }
    /**
     * Loads the width and color lists for a pathway value; updatePartNumber joins their selected
     * values, so these lists must exist before it runs.
     */
    private void loadWidthAndColorSpinners(int pathwaySize) {
        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getSizeOptions(pathwaySize),
                widthSpinner);
        widthSpinner.setAdapter(adapter);
        widthSpinner.setOnItemSelectedListener(itemSelectedListener);

        adapter = new ItemSpinnerAdapter(getActivity(),
                ProductOptions.getInstance().getFinishOptions(pathwaySize),
                colorSpinner);
        colorSpinner.setAdapter(adapter);
        colorSpinner.setOnItemSelectedListener(itemSelectedListener);
    }
    /**
     * Maps pathway item ids 1 to 4 to a datasheet string and returns an empty string for any other
     * id.
     */
    private String getDatasheetUrl(int productType) {
        String dataUrl = "";

        switch (productType) {
            case 1:
                dataUrl = "https://docs.example/en-us/documents/cut-sheets/10250_cut-pdf?utm_source=MobileApp";
                break;
            case 2:
                dataUrl = "https://docs.example/en-us/documents/cut-sheets/11252_cut-pdf?utm_source=MobileApp";
                break;
            case 3:
                dataUrl = "https://docs.example/en-us/documents/cut-sheets/11275_cut-pdf?utm_source=MobileApp";
                break;
            case 4:
                dataUrl = "https://docs.example/en-us/documents/data-sheets/14300_datasheet-pdf?utm_source=MobileApp";
                break;
        }

        return dataUrl;
    }
    /**
     * Looks up every view in the inflated layout and hooks up the watchers and click handlers; it
     * must run before any setup method, since they all use these fields.
     */
    private void bindViews(View view) {
        pathwaySpinner = (Spinner) view.findViewById(R.id.spinnerPathway);
        runwayPartNumberSpinner = (Spinner) view.findViewById(R.id.spinnerRunwayPartNumber);
        widthSpinner = (Spinner) view.findViewById(R.id.spinnerWidth);
        colorSpinner = (Spinner) view.findViewById(R.id.spinnerColor);
        runLengthEdit = (EditText) view.findViewById(R.id.edtLengthOfRuns);
        // The length watcher is attached right after lookup, so every later edit drives the
        // derived quantities.
        runLengthEdit.addTextChangedListener(lengthWatcher);
        splicesTypeSpinner = (Spinner) view.findViewById(R.id.spinnerTypeOfSplices);
        junctionsTypeSpinner = (Spinner) view.findViewById(R.id.spinnerTypeOfJunctions);
        eBendsSpinner = (Spinner) view.findViewById(R.id.spinnerEBends);
        rBendsSpinner = (Spinner) view.findViewById(R.id.spinnerRBends);
        supportSpacingSpinner = (Spinner) view.findViewById(R.id.spinnerSupportSpacing);
        triangleSupportSpinner = (Spinner) view.findViewById(R.id.spinnerTriangleSupport);
        wallAngleSpinner = (Spinner) view.findViewById(R.id.spinnerWallAngle);
        ceilingSupportSpinner = (Spinner) view.findViewById(R.id.spinnerSeiling);
        centerSupportSpinner = (Spinner) view.findViewById(R.id.spinnerCenter);
        elevationKitCabinetSpinner = (Spinner) view.findViewById(R.id.spinnerElevationKitCabinet);
        elevationKitRackSpinner = (Spinner) view.findViewById(R.id.spinnerElevationKitRack);
        addChanelSpinner =(Spinner) view.findViewById(R.id.spinnerAddChanel);
        supportFromFloorSpinner = (Spinner) view.findViewById(R.id.spinnerSupportFromFloor);
        groundingSpinner = (Spinner) view.findViewById(R.id.spinnerGrounding);
        cornerBracketsSpinner = (Spinner) view.findViewById(R.id.spinnerCornerBrackets);
        hexNutsSpinner = (Spinner) view.findViewById(R.id.spinnerHexNuts);
        washersSpinner = (Spinner) view.findViewById(R.id.spinnerWashers);
        lBracketsSpinner = (Spinner) view.findViewById(R.id.spinnerLBrackets);
        endCapsSpinner = (Spinner) view.findViewById(R.id.spinnerEndCaps);
        touchUpPaintSpinner = (Spinner) view.findViewById(R.id.spinnerTouchUpPaint);
        cableRunwayTraySpinner = (Spinner) view.findViewById(R.id.spinnerCableRunwayTray);
        endClosingKitSpinner = (Spinner) view.findViewById(R.id.spinnerEndClosingKit);
        cableRetainingPostSpinner = (Spinner) view.findViewById(R.id.spinnerCableRetainingPost);
        bracketsSpinner = (Spinner) view.findViewById(R.id.spinnerBrackets);
        threadedRodSpinner = (Spinner) view.findViewById(R.id.spinnerThreadedRod);
        threadedRodCoverSpinner = (Spinner) view.findViewById(R.id.spinnerThreadedRodCover);
        footKitSpinner = (Spinner) view.findViewById(R.id.spinnerFootKit);
        swivelSpliceKitSpinner = (Spinner) view.findViewById(R.id.spinnerSwivelSpliceKit);
        spliceKitOtherSpinner = (Spinner) view.findViewById(R.id.spinnerSpliceKitOther);
        toolLessDividerSpinner = (Spinner) view.findViewById(R.id.spinnerToolLessDivider);
        crossMemberKitSpinner = (Spinner) view.findViewById(R.id.spinnerCrossMemberKit);
        stringerKitSpinner = (Spinner) view.findViewById(R.id.spinnerStringerKit);
        otherAccessoriesSpinner = (Spinner) view.findViewById(R.id.spinnerOtherAccessories);
        runLengthEdit = (EditText) view.findViewById(R.id.edtLengthOfRuns);
        bracketsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityBrackets);
        cableRetainingPostQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCableRetainingPost);
        cableRunwayTrayQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCableRunwayTray);
        ceilingQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCeiling);
        centerQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCenter);
        cornerBracketsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCornerBrackets);
        eBendQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityEbend);
        rBendQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityRbend);
        elevationKitCabinetQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityElevationKitCabinet);
        endCapsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityEndCaps);
        endClosingKitQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityEndClosingKit);
        footKitQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityFootKit);
        groundingQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityGrounding);
        groundingQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityGrounding);
        hexNutsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityHexNuts);
        lBracketsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityLBrackets);
        runwayQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityRunwayPartNumber);
        spliceKitOtherQuantityEdit = (EditText) view.findViewById(R.id.edtQuantitySpliceKitOther);
        supportFromFloorQuantityEdit = (EditText) view.findViewById(R.id.edtQuantitySupportFromFloor);
        swivelSpliceKitQuantityEdit = (EditText) view.findViewById(R.id.edtQuantitySwivelSpliceKit);
        threadedRodQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityThreadedRod);
        threadedRodCoverQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityThreadedRodCover);
        touchUpPaintQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityTouchUpPaint);
        triangleSupportQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityTraiangle);
        junctionsQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityTypeOfJunctions);
        splicesQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityTypeOfSplices);
        wallAngleQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityWallAngle);
        washersQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityWashers);
        elevationKitRackQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityElevationKitRack);
        supportSpacingQuantityEdit = (EditText) view.findViewById(R.id.edtQuantitySupportSpacing);
        toolLessDividerQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityToolLessDivider);
        crossMemberKitQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityCrossMemberKit);
        stringerKitQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityStringerKit);
        otherAccessoriesQuantityEdit = (EditText) view.findViewById(R.id.edtQuantityOtherAccessories);

        // Only the runway quantity gets quantityWatcher; typing in other quantity fields triggers
        // no recomputation.
        runwayQuantityEdit.addTextChangedListener(quantityWatcher);

        bracketsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberBrackets);
        cableRetainingPostPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCableRetainingPost);
        cableRunwayTrayPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCableRunwayTray);
        ceilingPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCeiling);
        centerPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCenter);
        cornerBracketsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCornerBrackets);
        eBendsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberEBends);
        rBendsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberRBends);
        elevationKitCabinetPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberElevationKitCabinet);
        elevationKitRackPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberElevationKitRack);
        endCapsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberEndCaps);
        endClosingKitPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberEndClosingKit);
        groundingPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberGrounding);
        hexNutsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberHexNuts);
        lBracketsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberLBrackets);
        spliceKitOtherPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberSpliceKitOther);
        supportFromFloorPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberSupportFromFloor);
        swivelSpliceKitPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberSwivelSpliceKit);
        threadedRodPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberThreadedRod);
        threadedRodCoverPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberThreadedRodCover);
        touchUpPaintPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberTouchUpPaint);
        triangleSupportPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberTrainagleSupport);
        junctionsPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberTypeOfJunctions);
        splicesPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberTypeOfSplices);
        wallAnglePartNumberView = (TextView) view.findViewById(R.id.txtPartnumberWallAngle);
        washersPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberWashers);
        runwayPartNumberView = (TextView) view.findViewById(R.id.txtRunwayPartnumber);
        footKitPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberFootKit);
        supportSpacingPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberSupportSpacing);
        meterView = (TextView) view.findViewById(R.id.txtMeter);
        toolLessDividerPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberToolLessDivider);
        crossMemberKitPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberCrossMemberKit);
        stringerKitPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberStringerKit);
        otherAccessoriesPartNumberView = (TextView) view.findViewById(R.id.txtPartnumberOtherAccessories);

        helpImage = (ImageView) view.findViewById(R.id.imgHelpNew);
        // The host activity is cast to HomeNewActivity, so this fragment has to be hosted by that
        // activity type or the click throws ClassCastException.
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeNewActivity) getActivity()).showHelpDialog(3);
            }
        });

        bomButton =  (Button) view.findViewById(R.id.btnPrepareBom);
        // Lines are built at click time, so they reflect the fields as they are then, and the
        // current canPrepareBom goes with them.
        bomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToBom(buildBomLines(), canPrepareBom);
            }
        });
    }
    /**
     * Sets the ceiling or center kit quantity from the support spacing quantity: a blank or "-1"
     * choice empties the field, otherwise ceiling gets two per support and center one. Example: a
     * spacing quantity of 5 gives ceiling 10 and center 5; a blank spacing quantity writes "0".
     */
    private void updateCeilingOrCenterQty(boolean isCeiling, String itemValue) {
        if (itemValue.equalsIgnoreCase("-1") || itemValue.trim().length() <= 0) {
            (isCeiling ? ceilingQuantityEdit : centerQuantityEdit).setText("");
            return;
        }

        int qty = 0;
        // A blank spacing field leaves qty at 0 rather than parsing an empty string.
        if (supportSpacingQuantityEdit.getText().toString().trim().length() > 0) {
            qty = NumberParser.parseInt(supportSpacingQuantityEdit.getText().toString().trim());
        }

        // Two ceiling kits per support, one center kit per support
        if (qty > 0) {
            qty = (isCeiling ? 2 : 1) * qty;
        } else {
            // Zero or negative spacing counts are written as 0.
            qty = 0;
        }

        (isCeiling ? ceilingQuantityEdit : centerQuantityEdit).setText(qty + "");
    }
    /**
     * Sets the grounding quantity to the splice count plus the rounded junction count, then
     * refreshes the triangle quantity. A "-1" grounding choice returns early; clearQuantityIfNone
     * has already emptied the field by then.
     */
    private void updateGroundingQty() {
        if (getSelectedItemValue(groundingSpinner).equalsIgnoreCase("-1")) {
            return;
        }

        int splices = 0;
        // A blank or unbound splice field counts as zero.
        if (splicesQuantityEdit != null && splicesQuantityEdit.getText().toString().trim().length() > 0) {
            splices = NumberParser.parseInt(splicesQuantityEdit.getText().toString().trim());
        }

        // Example: 2 splices and "3" junctions give "5"; a junction entry of 2.6 rounds to 3,
        // giving "5" as well.
        groundingQuantityEdit.setText((splices
                + Math.round(NumberParser.parseDouble(junctionsQuantityEdit.getText().toString().trim()))) + "");
        updateTriangleQty(getSelectedItemValue(triangleSupportSpinner));
    }
    /**
     * Turns a spacing label into a support count for the current run length: the number before the
     * first space is the spacing, and the count is the run length divided by it, rounded up.
     */
    private void updateSupportSpacingQty(String itemValue) {
        int qty = 0;
        int runLength = parseIntField(runLengthEdit);
        if (itemValue.trim().length() > 0) {
            // Only the first space-separated token is parsed, e.g. "5 ft" gives 5.
            qty = NumberParser.parseInt(itemValue.trim().split(" ")[0]);
            String strQty = "";

            if (qty > 0) {
                // Float division keeps the fraction for ceil: 23 ft at spacing 5 gives ceil(4.6) =
                // 5, where integer division would give 4.
                strQty = "" + Math.round(Math.ceil((float)runLength / (float)qty));
            }

            // A spacing of 0 or less writes an empty string; an empty label skips this block and
            // leaves the field untouched.
            supportSpacingQuantityEdit.setText(strQty+ "");
        }
        // Triangle supports follow the spacing count, so they are refreshed on every call, even
        // when the label was empty.
        updateTriangleQty(getSelectedItemValue(triangleSupportSpinner));
    }

    /**
     * Refreshes the cart badge once the BOM preview returns with RESULT_OK, so the badge shows the
     * count after that screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach the superclass.
        if(requestCode == BOM_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK) {
                cartCountView.setText(getCartCount());
            }
        }
    }
    /**
     * Inflates the cart menu and wires its action view: a click opens the cart fragment unless
     * getCartCount returns "0", in which case a short toast reports an empty cart.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View view = menu.findItem(R.id.action_cart).getActionView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!getCartCount().equals("0")){
                    ((HomeNewActivity) getActivity()).showCartFragment();
                }
                else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
            }
        });
        // cartCountView is assigned only here, which is why onActivityResult depends on the menu
        // existing.
        cartCountView = (TextView)view.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // The app's debug flag chooses the tablet layout; otherwise the standard layout is used.
        // Both must contain every id bindViews looks up.
        if(BelreLorApp.getInstance().isDebugEnabled())
        {
            rootView = inflater.inflate(R.layout.fragment_tablet_cable_pathway_selector, null);
        }else{
            rootView = inflater.inflate(R.layout.fragment_cable_pathway_selector, null);
        }
        // Binding has to precede the setup calls, which dereference the spinner fields.
        bindViews(rootView);

        setupPathwaySpinner();
        setupRunwaySpinner();

        setupAccessorySpinners();
        // setHasOptionsMenu lets onCreateOptionsMenu run, and that is where the cart badge is
        // created.
        setHasOptionsMenu(true);

        clearPreferences();

        return rootView;
    }
    /**
     * Merges the given lines into SelectionCache and opens BomPreviewActivity for a result. With a
     * non-empty cache, each line whose part number matches a cached one, ignoring case, replaces
     * it in place, and unmatched lines are appended only when canPrepareBom is true. With an empty
     * cache, a false canPrepareBom shows an invalid-part-number message naming the first line's
     * part, while true makes these lines the whole cache.
     */
    public void addToBom(ArrayList<BomLine> lineItems, boolean canPrepareBom) {
        // A null or empty list does nothing, not even open the preview.
        if (lineItems == null || lineItems.size() <= 0) {
            return;
        }

        // The cached list is edited in place and then stored back with setItems.
        ArrayList<BomLine> listItems = SelectionCache.getInstance().getItems();
        ArrayList<BomLine> newListItemsToBeAdded = new ArrayList<>();
        if (listItems != null && listItems.size() > 0){
            boolean isAddedBefore = false;

            for (int lineIndex = 0; lineIndex < lineItems.size(); lineIndex++) {
                // Reset for each line, so each line is matched on its own.
                isAddedBefore = false;
                String newPartNo = lineItems.get(lineIndex).partNumber;

                for (int index = 0; index < listItems.size(); index++) {
                    // Only the first cached match is replaced; two new lines with the same part
                    // number both land in that slot and the later one wins.
                    if (listItems.get(index).partNumber.equalsIgnoreCase(newPartNo)) {
                        isAddedBefore = true;
                        listItems.set(index, lineItems.get(lineIndex));
                        break;
                    }
                }

                if (!isAddedBefore) {
                    if (canPrepareBom) {
                        newListItemsToBeAdded.add(lineItems.get(lineIndex));
                    }
                }
            }

            // Appending after the loop keeps new lines out of the search for later lines, so new
            // lines sharing a part number that is not cached are each appended.
            listItems.addAll(newListItemsToBeAdded);

            SelectionCache.getInstance().setItems(listItems);

            Intent intent = new Intent(getContext(), BomPreviewActivity.class);
            if (!canPrepareBom) {
                // When the part number is not ready, the first line's part number goes along as
                // PART_NUMBER; with canPrepareBom true this branch sets no extra.
                intent.putExtra("PART_NUMBER", lineItems.get(0).partNumber);
            }

            // Launched for a result so that onActivityResult can refresh the badge.
            startActivityForResult(intent,BOM_REQUEST_CODE);
        }
        else if (!canPrepareBom) {
            String message = String.format(getString(R.string.invalid_part_number_message),
                    lineItems.get(0).partNumber);
            AlertDialogs.showMessage(getContext(), message);
            // The early return also skips the slide transition, since no activity was started.
            return;
        } else {
            // On an empty cache the new lines become the cache as they are, with no merging.
            SelectionCache.getInstance().setItems(lineItems);

            Intent intent = new Intent(getContext(), BomPreviewActivity.class);
            // This branch sets the extra to an empty string.
            intent.putExtra("PART_NUMBER", "");
            startActivityForResult(intent,BOM_REQUEST_CODE);
        }
        // Runs after either branch that started the preview.
        overrideSlideTransition();

    }

    /**
     * Builds the runway part number from the selected pathway value, then "-", the color value and
     * the width value, so values P, C and W give "P-CW". When width or color is empty, the bare
     * pathway value is used and canPrepareBom becomes false.
     */
    protected void updatePartNumber() {
        partNumber = "";

        // Reads the pathway spinner, not the runway one; the listener keeps both on the same
        // position.
        partNumber = ((ItemSpinnerAdapter) pathwaySpinner.getAdapter()).getItem(pathwaySpinner.getSelectedItemPosition())
                .value.trim();

        if (partNumber.trim().length() > 0) {
            String width = ((ItemSpinnerAdapter) widthSpinner.getAdapter()).getItem(widthSpinner.getSelectedItemPosition())
                    .value.trim();

            String color = ((ItemSpinnerAdapter) colorSpinner.getAdapter()).getItem(colorSpinner.getSelectedItemPosition())
                    .value.trim();

            canPrepareBom = width.length() > 0 && color.length() > 0;
            if (width.length() > 0 && color.length() > 0) {
                partNumber += "-" + color + width;
            }
        }

        // This label text is what buildBomLines tests to decide whether a runway line exists.
        setTextOrBlank(runwayPartNumberView, partNumber);
    }
    /**
     * Copies the support spacing quantity into the triangle field when a triangle option is
     * chosen; a blank or "-1" choice empties it.
     */
    protected void updateTriangleQty(String itemValue) {
        if (itemValue.equalsIgnoreCase("-1") || itemValue.trim().length() <= 0) {
            triangleSupportQuantityEdit.setText("");
            return;
        }

        // Without a support spacing quantity the current value is left as it is
        if (parseIntField(supportSpacingQuantityEdit) <= 0) {
            return;
        }

        // The text is copied as it is, e.g. spacing "5" gives triangle "5".
        triangleSupportQuantityEdit.setText(supportSpacingQuantityEdit.getText());
    }
    /**
     * The splice count is one less than the runway quantity, so 4 runways give 3. One or zero
     * runways, or a "-1" splice choice, empty the field.
     */
    protected void updateSplicesQty() {
        int qty = parseIntField(runwayQuantityEdit);

        if (qty <= 1) {
            splicesQuantityEdit.setText("");
            return;
        }

        if (getSelectedItemValue(splicesTypeSpinner).equalsIgnoreCase("-1")) {
            splicesQuantityEdit.setText("");
            return;
        }

        // Example: a runway quantity of 2 writes "1".
        splicesQuantityEdit.setText((qty - 1) + "");
    }

    /**
     * Hands the current lines and canPrepareBom to the registered callback; the list is rebuilt on
     * each call, so it reflects the fields at that moment.
     */
    @Override
    public void loadData() {
        callback.onItemsLoaded(buildBomLines(), canPrepareBom);
    }

    /**
     * Stores the callback that loadData reports to; a later call replaces the earlier callback.
     */
    @Override
    public void registerItemsCallback(ItemsCallback callback) {
        this.callback = callback;
    }
}
