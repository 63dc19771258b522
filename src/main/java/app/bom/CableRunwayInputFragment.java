/*
 * Android form that turns cable-runway choices into a numbered list of BomLine parts and hands
 * that list to a registered ItemsCallback. onCreateView binds every spinner, quantity box and
 * part-number label, then fills each spinner from ProductOptions by a fixed option-type id, and
 * all spinners share one selection listener. Choosing a pathway, or its mirrored runway
 * part-number spinner, reloads the width, color and pathway-filtered accessory lists, and most
 * accessory selections copy their item value into that row's part-number label. The length of runs
 * drives a chain of TextWatcher updates: runway quantity, splice count, support count, and from
 * that the ceiling, center and triangle support quantities. loadData reads the widgets back into
 * BomLine rows, so registerItemsCallback must be called before it.
 */
package app.bom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrelor.products.R;

import app.catalog.ProductOptions;
import model.BomLine;
import util.NumberParser;
import spinnerwidget.ItemSpinnerAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Capture input fields for Cable Runway
 *
 */
public class CableRunwayInputFragment extends FormActivityBase {

	// Variables
	private boolean hasDimensions = false;
	/**
	 * Runway piece count last computed by lengthWatcher from the length of runs; reset to 0 when
	 * the length box is emptied.
	 */
	private int runCount = 0;

	// Controls
	private Spinner pathwaySpinner;
	/**
	 * Mirrors pathwaySpinner: the listener keeps both spinners at the same position, so entry n of
	 * its list (type 41) is taken to match entry n of the pathway list (type 28).
	 */
	private Spinner runwayPartNumberSpinner;
	/**
	 * Color and width lists are rebuilt for each pathway by populateWidthAndColor; their values
	 * become the suffix of the runway part number.
	 */
	private Spinner colorSpinner;
	private Spinner widthSpinner;
	/**
	 * Length of runs; lengthWatcher recomputes the runway quantity, meter text, splices and
	 * supports whenever its text changes.
	 */
	private EditText lengthOfRunsEdit;
	/**
	 * Shows the length converted to meters, e.g. "(7.62 M)" for a length of 25.
	 */
	private TextView meterText;
	/**
	 * Displays the composed runway part number; buildLineItems emits a runway row only when this
	 * label is non-empty.
	 */
	private TextView runwayPartNumberText;
	/**
	 * Runway piece count, filled from the length; quantityWatcher recomputes splices from it, also
	 * when the user types over it.
	 */
	private EditText runwayPartNumberQuantityEdit;
	/**
	 * Splice quantity is derived as runway quantity minus one by updateSplicesQuantity, and
	 * updateGroundingQuantity adds it to the junction quantity.
	 */
	private Spinner typeOfSplicesSpinner;
	private EditText typeOfSplicesQuantityEdit;
	private TextView typeOfSplicesPartNumber;
	/**
	 * Junction quantity is typed by the user and read as a decimal by updateGroundingQuantity.
	 */
	private Spinner typeOfJunctionsSpinner;
	private EditText typeOfJunctionsQuantityEdit;
	private TextView typeOfJunctionsPartNumber;
	private Spinner eBendsSpinner;
	private EditText eBendsQuantityEdit;
	private TextView eBendsPartNumber;
	private Spinner rBendsSpinner;
	private EditText rBendsQuantityEdit;
	private TextView rBendsPartNumber;
	/**
	 * Support spacing row: the leading number of the spinner label divides the length of runs, and
	 * the resulting count in its quantity box feeds the ceiling, center and triangle quantities.
	 */
	private Spinner supportSpacingSpinner;
	private EditText supportSpacingQuantityEdit;
	private TextView supportSpacingPartNumber;
	/**
	 * Triangle support quantity copies the support count when a triangle entry is chosen and that
	 * count is positive.
	 */
	private Spinner triangleSupportSpinner;
	private EditText triangleSupportQuantityEdit;
	private TextView triangleSupportPartNumber;
	private Spinner wallAngleSpinner;
	private EditText wallAngleQuantityEdit;
	private TextView wallAnglePartNumber;
	/**
	 * Ceiling and center support quantities are derived from the support count: twice it for
	 * ceiling kits and equal to it for center kits.
	 */
	private Spinner ceilingSupportSpinner;
	private EditText ceilingQuantityEdit;
	private TextView ceilingPartNumber;
	private Spinner centerSupportSpinner;
	private EditText centerQuantityEdit;
	private TextView centerPartNumber;
	private Spinner elevationKitCabinetSpinner;
	private EditText elevationKitCabinetQuantityEdit;
	private TextView elevationKitCabinetPartNumber;
	private Spinner elevationKitRackSpinner;
	private EditText elevationKitRackQuantityEdit;
	private TextView elevationKitRackPartNumber;
	/**
	 * Uses the shared listener, which has no case for it, so choosing an entry only resets its row
	 * appearance; it has no quantity box or part-number label.
	 */
	private Spinner addChannelSpinner;
	private Spinner supportFromFloorSpinner;
	private EditText supportFromFloorQuantityEdit;
	private TextView supportFromFloorPartNumber;
	/**
	 * Grounding quantity is splices plus junctions, recomputed only when a grounding entry is
	 * selected.
	 */
	private Spinner groundingSpinner;
	private EditText groundingQuantityEdit;
	private TextView groundingPartNumber;
	private Spinner cornerBracketsSpinner;
	private EditText cornerBracketsQuantityEdit;
	private TextView cornerBracketsPartNumber;
	private Spinner hexNutsSpinner;
	private EditText hexNutsQuantityEdit;
	private TextView hexNutsPartNumber;
	private Spinner washersSpinner;
	private EditText washersQuantityEdit;
	private TextView washersPartNumber;
	private Spinner lBracketsSpinner;
	private EditText lBracketsQuantityEdit;
	private TextView lBracketsPartNumber;
	private Spinner endCapsSpinner;
	private EditText endCapsQuantityEdit;
	private TextView endCapsPartNumber;
	private Spinner touchUpPaintSpinner;
	private EditText touchUpPaintQuantityEdit;
	private TextView touchUpPaintPartNumber;
	private Spinner cableRunwayTraySpinner;
	private EditText cableRunwayTrayQuantityEdit;
	private TextView cableRunwayTrayPartNumber;
	private Spinner endClosingKitSpinner;
	private EditText endClosingKitQuantityEdit;
	private TextView endClosingKitPartNumber;
	private Spinner cableRetainingPostSpinner;
	private EditText cableRetainingPostQuantityEdit;
	private TextView cableRetainingPostPartNumber;
	private Spinner bracketsSpinner;
	private EditText bracketsQuantityEdit;
	private TextView bracketsPartNumber;
	private Spinner threadedRodSpinner;
	private EditText threadedRodQuantityEdit;
	private TextView threadedRodPartNumber;
	private Spinner threadedRodCoverSpinner;
	private EditText threadedRodCoverQuantityEdit;
	private TextView threadedRodCoverPartNumber;
	private Spinner footKitSpinner;
	private EditText footKitQuantityEdit;
	private TextView footKitPartNumber;
	private Spinner swivelSpliceKitSpinner;
	private EditText swivelSpliceKitQuantityEdit;
	private TextView swivelSpliceKitPartNumber;
	private Spinner spliceKitOtherSpinner;
	private EditText spliceKitOtherQuantityEdit;
	private TextView spliceKitOtherPartNumber;
	
	/**
	 * The four spinners below use option types 555 to 558; the cross member kit, stringer kit and
	 * other accessories spinners are toggled by setOtherAccessoriesEnabled.
	 */
	private Spinner toolLessDividerSpinner;
	private EditText toolLessDividerQuantityEdit;
	private TextView toolLessDividerPartNumber;
	private Spinner crossMemberKitSpinner;
	private EditText crossMemberKitQuantityEdit;
	private TextView crossMemberKitPartNumber;
	private Spinner stringerKitSpinner;
	private EditText stringerKitQuantityEdit;
	private TextView stringerKitPartNumber;
	private Spinner otherAccessoriesSpinner;
	private EditText otherAccessoriesQuantityEdit;
	private TextView otherAccessoriesPartNumber;
	
	/**
	 * Scratch reference reused by every setup method; after setup it points at whichever adapter
	 * was built last, while each spinner keeps its own adapter.
	 */
	private ItemSpinnerAdapter spinnerAdapter;
	/**
	 * Receiver of the built parts list; null until registerItemsCallback is called, and loadData
	 * dereferences it.
	 */
	private ItemsCallback callback;

	/**
	 * Holds the runway part number composed by updateRunwayPartNumber: the pathway value alone, or
	 * pathway, dash, color and width once both are chosen.
	 */
	protected String partNumber;

	// Listeners
	private AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {
		// One handler serves every spinner and dispatches on the spinner's view id, so a new
		// spinner needs a case here and, if it has a quantity box, one in clearQuantityIfNone.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Runs for every spinner, including those with no case in the switch below.
			resetRowAppearance(parent);
			// Clearing runs before the switch, so any case that recomputes a quantity writes after
			// it and its result is the one that stays.
			clearQuantityIfNone(parent);
			
			// Only the splices case uses val.
			String val = "";
			switch (parent.getId()) {
			// Both pathway spinners share this branch; the selected value is the pathway id used
			// to filter the width, color and sized accessory lists.
			case R.id.spinnerPathway:
			case R.id.spinnerRunwayPartNumber:
				// Integer.parseInt throws NumberFormatException if the selected value is not an
				// integer string, so every entry in both pathway lists needs a numeric value.
				populateWidthAndColor(Integer.parseInt(getItemValueAt(parent, position)));
				// Replacing these adapters drops earlier choices in the eight pathway-filtered
				// spinners, since a spinner given a new adapter starts at its first entry.
				populateSpliceAdapters(Integer.parseInt(getItemValueAt(parent, position)));
				// Enables or disables the cross member kit, stringer kit and other accessories
				// spinners according to the pathway id.
				setOtherAccessoriesEnabled(Integer.parseInt(getItemValueAt(parent, position)));
					
				partNumber = getItemValueAt(parent, position);
				// Rebuilds from pathwaySpinner's selection even when the runway part-number
				// spinner raised the event; the sync below then moves pathwaySpinner, which fires
				// this listener again for it.
				updateRunwayPartNumber();
				// Update the other Pathway spinner
				// (only when it shows another entry: a repeated selection would echo back here)
				if (runwayPartNumberSpinner.getSelectedItemPosition() != pathwaySpinner.getSelectedItemPosition()) {
					// Moves whichever of the two spinners did not raise this event.
					if (parent.getId() == R.id.spinnerPathway)
						runwayPartNumberSpinner.setSelection(position);
					else
						pathwaySpinner.setSelection(position);
				}
					
				break;
				
			// Color only changes the runway part-number suffix.
			case R.id.spinnerColor:
				updateRunwayPartNumber();
				break;
				
			case R.id.spinnerTypeOfSplices:
				// val is the splice part number shown in the splice row.
				val = getItemValueAt(parent, position);
				setTextOrBlank(typeOfSplicesPartNumber, val);
				// The splice quantity depends on the splice selection as well as the runway
				// quantity, so it is recomputed here; choosing the -1 entry blanks it.
				updateSplicesQuantity();
				break;
				
			case R.id.spinnerTypeOfJunctions:
				// Junction quantity is not recomputed here, so the grounding quantity keeps its
				// earlier value until a grounding entry is chosen again.
				setTextOrBlank(typeOfJunctionsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerEBends:
				setTextOrBlank(eBendsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerRBends:
				setTextOrBlank(rBendsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerWashers:
				setTextOrBlank(washersPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerTriangleSupport:
				setTextOrBlank(triangleSupportPartNumber, getItemValueAt(parent, position));
				// A -1 or blank triangle value clears the triangle quantity; any other value
				// copies the current support count.
				updateTriangleQuantity(getSelectedItemValue(triangleSupportSpinner));
				break;
			case R.id.spinnerTouchUpPaint:
				setTextOrBlank(touchUpPaintPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerCableRunwayTray:
				setTextOrBlank(cableRunwayTrayPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerEndClosingKit:
				setTextOrBlank(endClosingKitPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerCableRetainingPost:
				setTextOrBlank(cableRetainingPostPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerBrackets:
				setTextOrBlank(bracketsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerThreadedRod:
				setTextOrBlank(threadedRodPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerThreadedRodCover:
				setTextOrBlank(threadedRodCoverPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerFootKit:
				setTextOrBlank(footKitPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerSwivelSpliceKit:
				setTextOrBlank(swivelSpliceKitPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerSpliceKitOther:
				setTextOrBlank(spliceKitOtherPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerSeiling:
				setTextOrBlank(ceilingPartNumber, getItemValueAt(parent, position));
				// Passing the item value lets a -1 entry blank the ceiling quantity; otherwise it
				// becomes twice the support count.
				updateSupportQuantity(true, getItemValueAt(parent, position));
				break;
			case R.id.spinnerCenter:
				setTextOrBlank(centerPartNumber, getItemValueAt(parent, position));
				// Center kits get the support count itself, or blank for a -1 entry.
				updateSupportQuantity(false, getItemValueAt(parent, position));
				break;
			case R.id.spinnerElevationKitCabinet:
				setTextOrBlank(elevationKitCabinetPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerSupportFromFloor:
				setTextOrBlank(supportFromFloorPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerGrounding:
				setTextOrBlank(groundingPartNumber, getItemValueAt(parent, position));
				// Grounding is computed from the splice and junction quantities as they stand at
				// the moment of selection.
				updateGroundingQuantity();
				break;
			case R.id.spinnerCornerBrackets:
				setTextOrBlank(cornerBracketsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerHexNuts:
				setTextOrBlank(hexNutsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerLBrackets:
				setTextOrBlank(lBracketsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerEndCaps:
				setTextOrBlank(endCapsPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerElevationKitRack:
				setTextOrBlank(elevationKitRackPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerSupportSpacing:
				setTextOrBlank(supportSpacingPartNumber, getItemValueAt(parent, position));
				// Order matters: the support count is recomputed first, and the ceiling and center
				// quantities below read that new count.
				updateSupportSpacing(getSelectedItemLabel(supportSpacingSpinner));
				updateSupportQuantity(true, getSelectedItemLabel(ceilingSupportSpinner));
				updateSupportQuantity(false, getSelectedItemLabel(centerSupportSpinner));
				break;
			// Width only changes the runway part-number suffix.
			case R.id.spinnerWidth:
				updateRunwayPartNumber();
				break;
			case R.id.spinnerWallAngle:
				setTextOrBlank(wallAnglePartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerToolLessDivider:
				setTextOrBlank(toolLessDividerPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerCrossMemberKit:
				setTextOrBlank(crossMemberKitPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerStringerKit:
				setTextOrBlank(stringerKitPartNumber, getItemValueAt(parent, position));
				break;
			case R.id.spinnerOtherAccessories:
				setTextOrBlank(otherAccessoriesPartNumber, getItemValueAt(parent, position));
				break;
			// Spinners with no case, such as the add-channel spinner, only get the row reset and
			// the quantity clearing done above.
			default:
				break;
			}
		}

		// Blanks the quantity box of the spinner that raised the event when its selected value is
		// -1; tool-less divider, cross member kit, stringer kit, other accessories and spinners
		// without a quantity box fall to default and are left as they are.
		private void clearQuantityIfNone(AdapterView<?> parent) {
			// The -1 value is the same test buildLineItems uses to leave a row out, so a cleared
			// quantity belongs to a row that will not be listed.
			if (getSelectedItemValue(parent).equalsIgnoreCase("-1")) {
				TextView textField = null;
				switch (parent.getId()) {
				case R.id.spinnerTypeOfSplices:
					textField = typeOfSplicesQuantityEdit;
					break;
				case R.id.spinnerTypeOfJunctions:
					textField = typeOfJunctionsQuantityEdit;
					break;
				case R.id.spinnerEBends:
					textField = eBendsQuantityEdit;
					break;
				case R.id.spinnerRBends:
					textField = rBendsQuantityEdit;
					break;
				case R.id.spinnerTouchUpPaint:
					textField = touchUpPaintQuantityEdit;
					break;
				case R.id.spinnerCableRunwayTray:
					textField = cableRunwayTrayQuantityEdit;
					break;
				case R.id.spinnerEndClosingKit:
					textField = endClosingKitQuantityEdit;
					break;
				case R.id.spinnerCableRetainingPost:
					textField = cableRetainingPostQuantityEdit;
					break;
				case R.id.spinnerBrackets:
					textField = bracketsQuantityEdit;
					break;
				case R.id.spinnerThreadedRod:
					textField = threadedRodQuantityEdit;
					break;
				case R.id.spinnerThreadedRodCover:
					textField = threadedRodCoverQuantityEdit;
					break;
				case R.id.spinnerFootKit:
					textField = footKitQuantityEdit;
					break;
				case R.id.spinnerSwivelSpliceKit:
					textField = swivelSpliceKitQuantityEdit;
					break;
				case R.id.spinnerSpliceKitOther:
					textField = spliceKitOtherQuantityEdit;
					break;
				case R.id.spinnerSeiling:
					textField = ceilingQuantityEdit;
					break;
				case R.id.spinnerCenter:
					textField = centerQuantityEdit;
					break;
				case R.id.spinnerElevationKitCabinet:
					textField = elevationKitCabinetQuantityEdit;
					break;
				case R.id.spinnerSupportFromFloor:
					textField = supportFromFloorQuantityEdit;
					break;
				case R.id.spinnerGrounding:
					textField = groundingQuantityEdit;
					break;
				case R.id.spinnerCornerBrackets:
					textField = cornerBracketsQuantityEdit;
					break;
				case R.id.spinnerHexNuts:
					textField = hexNutsQuantityEdit;
					break;
				case R.id.spinnerWashers:
					textField = washersQuantityEdit;
					break;
				case R.id.spinnerLBrackets:
					textField = lBracketsQuantityEdit;
					break;
				case R.id.spinnerEndCaps:
					textField = endCapsQuantityEdit;
					break;
				case R.id.spinnerTriangleSupport:
					textField = triangleSupportQuantityEdit;
					break;
				case R.id.spinnerWallAngle:
					textField = wallAngleQuantityEdit;
					break;
				case R.id.spinnerElevationKitRack:
					textField = elevationKitRackQuantityEdit;
					break;
				case R.id.spinnerSupportSpacing:
					textField = supportSpacingQuantityEdit;
					break;
				// Returning here keeps textField from being null at the setText below.
				default:
					return;
				}
				textField.setText("");
			}

		}

		// No action: labels and quantities keep their last values.
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Toggles three spinners by pathway id, changing each spinner's selected view together with
	 * the spinner so the shown entry matches the enabled state.
	 */
	private void setOtherAccessoriesEnabled(int pathWay) {
		/* Cross member kit, stringer kit and other accessories are only available for pathway 14300 */
		if(!(pathWay == 14300))
		{
			// getSelectedView returns the view showing the current selection, so these calls need
			// the spinners laid out with an adapter already set.
			crossMemberKitSpinner.getSelectedView().setEnabled(false);
			crossMemberKitSpinner.setEnabled(false);
			stringerKitSpinner.getSelectedView().setEnabled(false);
			stringerKitSpinner.setEnabled(false);
			otherAccessoriesSpinner.getSelectedView().setEnabled(false);
			otherAccessoriesSpinner.setEnabled(false);
			
			// Moving back to the first entry discards a choice made under the earlier pathway;
			// buildLineItems then includes the row only if that first entry's value is not -1.
			crossMemberKitSpinner.setSelection(0);
			stringerKitSpinner.setSelection(0);
			otherAccessoriesSpinner.setSelection(0);
		}
		else
		{
			// Re-enabling keeps the entry currently selected, which is the first one after an
			// earlier disable.
			crossMemberKitSpinner.getSelectedView().setEnabled(true);
			crossMemberKitSpinner.setEnabled(true);
			stringerKitSpinner.getSelectedView().setEnabled(true);
			stringerKitSpinner.setEnabled(true);
			otherAccessoriesSpinner.getSelectedView().setEnabled(true);
			otherAccessoriesSpinner.setEnabled(true);
		}
	}

	/**
	 * Option type 28 fills the pathway list; this must run after bindViews has assigned
	 * pathwaySpinner.
	 */
	private void setupPathwaySpinner() {
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(28),
				pathwaySpinner);
		pathwaySpinner.setAdapter(spinnerAdapter);
		pathwaySpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}

	/**
	 * Option type 41 fills the runway part-number list, which the listener keeps at the same
	 * position as the pathway list.
	 */
	private void setupRunwayPartNumberSpinner() {
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(41),
				runwayPartNumberSpinner);
		runwayPartNumberSpinner.setAdapter(spinnerAdapter);
		runwayPartNumberSpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}

	/**
	 * Attaches an unfiltered option list to each accessory spinner, keyed by a fixed option-type
	 * id; populateSpliceAdapters later replaces eight of these lists with pathway-filtered ones
	 * under the same ids.
	 */
	private void setupAccessorySpinners() {
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(0),
				typeOfSplicesSpinner);
		typeOfSplicesSpinner.setAdapter(spinnerAdapter);
		typeOfSplicesSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(1),
				typeOfJunctionsSpinner);
		typeOfJunctionsSpinner.setAdapter(spinnerAdapter);
		typeOfJunctionsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(2),
				eBendsSpinner);
		eBendsSpinner.setAdapter(spinnerAdapter);
		eBendsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(45),
				rBendsSpinner);
		rBendsSpinner.setAdapter(spinnerAdapter);
		rBendsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		// Support spacing uses type 27; its labels must start with a number, because
		// updateSupportSpacing parses the first word of the label.
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(27),
				supportSpacingSpinner);
		supportSpacingSpinner.setAdapter(spinnerAdapter);
		supportSpacingSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(3),
				triangleSupportSpinner);
		triangleSupportSpinner.setAdapter(spinnerAdapter);
		triangleSupportSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(4),
				wallAngleSpinner);
		wallAngleSpinner.setAdapter(spinnerAdapter);
		wallAngleSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(5),
				ceilingSupportSpinner);
		ceilingSupportSpinner.setAdapter(spinnerAdapter);
		ceilingSupportSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(6),
				centerSupportSpinner);
		centerSupportSpinner.setAdapter(spinnerAdapter);
		centerSupportSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(7),
				elevationKitCabinetSpinner);
		elevationKitCabinetSpinner.setAdapter(spinnerAdapter);
		elevationKitCabinetSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(8),
				elevationKitRackSpinner);
		elevationKitRackSpinner.setAdapter(spinnerAdapter);
		elevationKitRackSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(26),
				addChannelSpinner);
		addChannelSpinner.setAdapter(spinnerAdapter);
		addChannelSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(9),
				supportFromFloorSpinner);
		supportFromFloorSpinner.setAdapter(spinnerAdapter);
		supportFromFloorSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(10),
				groundingSpinner);
		groundingSpinner.setAdapter(spinnerAdapter);
		groundingSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(11),
				cornerBracketsSpinner);
		cornerBracketsSpinner.setAdapter(spinnerAdapter);
		cornerBracketsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(12),
				hexNutsSpinner);
		hexNutsSpinner.setAdapter(spinnerAdapter);
		hexNutsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(13),
				washersSpinner);
		washersSpinner.setAdapter(spinnerAdapter);
		washersSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(14),
				lBracketsSpinner);
		lBracketsSpinner.setAdapter(spinnerAdapter);
		lBracketsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(15),
				endCapsSpinner);
		endCapsSpinner.setAdapter(spinnerAdapter);
		endCapsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(16),
				touchUpPaintSpinner);
		touchUpPaintSpinner.setAdapter(spinnerAdapter);
		touchUpPaintSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(17),
				cableRunwayTraySpinner);
		cableRunwayTraySpinner.setAdapter(spinnerAdapter);
		cableRunwayTraySpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(18),
				endClosingKitSpinner);
		endClosingKitSpinner.setAdapter(spinnerAdapter);
		endClosingKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(19),
				cableRetainingPostSpinner);
		cableRetainingPostSpinner.setAdapter(spinnerAdapter);
		cableRetainingPostSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(20),
				bracketsSpinner);
		bracketsSpinner.setAdapter(spinnerAdapter);
		bracketsSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(21),
				threadedRodSpinner);
		threadedRodSpinner.setAdapter(spinnerAdapter);
		threadedRodSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(22),
				threadedRodCoverSpinner);
		threadedRodCoverSpinner.setAdapter(spinnerAdapter);
		threadedRodCoverSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(23),
				footKitSpinner);
		footKitSpinner.setAdapter(spinnerAdapter);
		footKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(24),
				swivelSpliceKitSpinner);
		swivelSpliceKitSpinner.setAdapter(spinnerAdapter);
		swivelSpliceKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(25),
				spliceKitOtherSpinner);
		spliceKitOtherSpinner.setAdapter(spinnerAdapter);
		spliceKitOtherSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		// The tool-less divider is not touched by setOtherAccessoriesEnabled and stays enabled for
		// every pathway.
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(555),
				toolLessDividerSpinner);
		toolLessDividerSpinner.setAdapter(spinnerAdapter);
		toolLessDividerSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		// Cross member kit, stringer kit and other accessories start enabled; a pathway selection
		// runs setOtherAccessoriesEnabled, which may disable them.
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(556),
				crossMemberKitSpinner);
		crossMemberKitSpinner.setAdapter(spinnerAdapter);
		crossMemberKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(557),
				stringerKitSpinner);
		stringerKitSpinner.setAdapter(spinnerAdapter);
		stringerKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForType(558),
				otherAccessoriesSpinner);
		otherAccessoriesSpinner.setAdapter(spinnerAdapter);
		otherAccessoriesSpinner.setOnItemSelectedListener(spinnerSelectionListener);

	}

	/**
	 * Swaps in option lists filtered by option type and pathway id for the eight spinners whose
	 * parts depend on pathway; the splice, junction and remaining accessory spinners keep their
	 * unfiltered lists.
	 */
	private void populateSpliceAdapters(int pathway) {
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(2, pathway),
				eBendsSpinner);
		eBendsSpinner.setAdapter(spinnerAdapter);
		eBendsSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(45, pathway),
				rBendsSpinner);
		rBendsSpinner.setAdapter(spinnerAdapter);
		rBendsSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(5,
						pathway), ceilingSupportSpinner);
		ceilingSupportSpinner.setAdapter(spinnerAdapter);
		ceilingSupportSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(6,
						pathway), centerSupportSpinner);
		centerSupportSpinner.setAdapter(spinnerAdapter);
		centerSupportSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(18,
						pathway), endClosingKitSpinner);
		endClosingKitSpinner.setAdapter(spinnerAdapter);
		endClosingKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(20, pathway),
				bracketsSpinner);
		bracketsSpinner.setAdapter(spinnerAdapter);
		bracketsSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(23, pathway),
				footKitSpinner);
		footKitSpinner.setAdapter(spinnerAdapter);
		footKitSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getOptionsForTypeAndSize(25,
						pathway), spliceKitOtherSpinner);
		spliceKitOtherSpinner.setAdapter(spinnerAdapter);
		spliceKitOtherSpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}

	/**
	 * Loads the width (size) and color (finish) choices ProductOptions lists for the chosen
	 * pathway id; both start at their first entry, so the part-number rebuild that follows in the
	 * listener uses the first width and color.
	 */
	private void populateWidthAndColor(int typeId) {
		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getSizeOptions(typeId),
				widthSpinner);
		widthSpinner.setAdapter(spinnerAdapter);
		widthSpinner.setOnItemSelectedListener(spinnerSelectionListener);

		spinnerAdapter = new ItemSpinnerAdapter(getContext(),
				ProductOptions.getInstance().getFinishOptions(typeId),
				colorSpinner);
		colorSpinner.setAdapter(spinnerAdapter);
		colorSpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}

	/**
	 * Looks up every widget in the inflated layout and wires the two TextWatchers; it has to run
	 * before any setup method, since those read the spinner fields assigned here.
	 */
	private void bindViews(View rootView) {
		pathwaySpinner = (Spinner)rootView.findViewById(R.id.spinnerPathway);
		runwayPartNumberSpinner = (Spinner)rootView.findViewById(R.id.spinnerRunwayPartNumber);
		widthSpinner = (Spinner)rootView.findViewById(R.id.spinnerWidth);
		colorSpinner = (Spinner)rootView.findViewById(R.id.spinnerColor);
		lengthOfRunsEdit = (EditText)rootView.findViewById(R.id.edtLengthOfRuns);
		// lengthWatcher is a field initializer, so it already exists when bindViews runs from
		// onCreateView.
		lengthOfRunsEdit.addTextChangedListener(lengthWatcher);
		typeOfSplicesSpinner = (Spinner)rootView.findViewById(R.id.spinnerTypeOfSplices);
		typeOfJunctionsSpinner = (Spinner)rootView.findViewById(R.id.spinnerTypeOfJunctions);
		eBendsSpinner = (Spinner)rootView.findViewById(R.id.spinnerEBends);
		rBendsSpinner = (Spinner)rootView.findViewById(R.id.spinnerRBends);
		supportSpacingSpinner = (Spinner)rootView.findViewById(R.id.spinnerSupportSpacing);
		triangleSupportSpinner = (Spinner)rootView.findViewById(R.id.spinnerTriangleSupport);
		wallAngleSpinner = (Spinner)rootView.findViewById(R.id.spinnerWallAngle);
		ceilingSupportSpinner = (Spinner)rootView.findViewById(R.id.spinnerSeiling);
		centerSupportSpinner = (Spinner)rootView.findViewById(R.id.spinnerCenter);
		elevationKitCabinetSpinner = (Spinner)rootView.findViewById(R.id.spinnerElevationKitCabinet);
		elevationKitRackSpinner = (Spinner)rootView.findViewById(R.id.spinnerElevationKitRack);
		addChannelSpinner = (Spinner)rootView.findViewById(R.id.spinnerAddChanel);
		supportFromFloorSpinner = (Spinner)rootView.findViewById(R.id.spinnerSupportFromFloor);
		groundingSpinner = (Spinner)rootView.findViewById(R.id.spinnerGrounding);
		cornerBracketsSpinner = (Spinner)rootView.findViewById(R.id.spinnerCornerBrackets);
		hexNutsSpinner = (Spinner)rootView.findViewById(R.id.spinnerHexNuts);
		washersSpinner = (Spinner)rootView.findViewById(R.id.spinnerWashers);
		lBracketsSpinner = (Spinner)rootView.findViewById(R.id.spinnerLBrackets);
		endCapsSpinner = (Spinner)rootView.findViewById(R.id.spinnerEndCaps);
		touchUpPaintSpinner = (Spinner)rootView.findViewById(R.id.spinnerTouchUpPaint);
		cableRunwayTraySpinner = (Spinner)rootView.findViewById(R.id.spinnerCableRunwayTray);
		endClosingKitSpinner = (Spinner)rootView.findViewById(R.id.spinnerEndClosingKit);
		cableRetainingPostSpinner = (Spinner)rootView.findViewById(R.id.spinnerCableRetainingPost);
		bracketsSpinner = (Spinner)rootView.findViewById(R.id.spinnerBrackets);
		threadedRodSpinner = (Spinner)rootView.findViewById(R.id.spinnerThreadedRod);
		threadedRodCoverSpinner = (Spinner)rootView.findViewById(R.id.spinnerThreadedRodCover);
		footKitSpinner = (Spinner)rootView.findViewById(R.id.spinnerFootKit);
		swivelSpliceKitSpinner = (Spinner)rootView.findViewById(R.id.spinnerSwivelSpliceKit);
		spliceKitOtherSpinner = (Spinner)rootView.findViewById(R.id.spinnerSpliceKitOther);

		toolLessDividerSpinner = (Spinner)rootView.findViewById(R.id.spinnerToolLessDivider);
		crossMemberKitSpinner = (Spinner)rootView.findViewById(R.id.spinnerCrossMemberKit);
		stringerKitSpinner = (Spinner)rootView.findViewById(R.id.spinnerStringerKit);
		otherAccessoriesSpinner = (Spinner)rootView.findViewById(R.id.spinnerOtherAccessories);

		lengthOfRunsEdit = (EditText)rootView.findViewById(R.id.edtLengthOfRuns);
		bracketsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityBrackets);
		cableRetainingPostQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCableRetainingPost);
		cableRunwayTrayQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCableRunwayTray);
		ceilingQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCeiling);
		centerQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCenter);
		cornerBracketsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCornerBrackets);
		eBendsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityEbend);
		rBendsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityRbend);
		elevationKitCabinetQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityElevationKitCabinet);
		endCapsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityEndCaps);
		endClosingKitQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityEndClosingKit);
		footKitQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityFootKit);
		groundingQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityGrounding);
		groundingQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityGrounding);
		hexNutsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityHexNuts);
		lBracketsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityLBrackets);
		runwayPartNumberQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityRunwayPartNumber);
		spliceKitOtherQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantitySpliceKitOther);
		supportFromFloorQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantitySupportFromFloor);
		swivelSpliceKitQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantitySwivelSpliceKit);
		threadedRodQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityThreadedRod);
		threadedRodCoverQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityThreadedRodCover);
		touchUpPaintQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityTouchUpPaint);
		triangleSupportQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityTraiangle);
		typeOfJunctionsQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityTypeOfJunctions);
		typeOfSplicesQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityTypeOfSplices);
		wallAngleQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityWallAngle);
		washersQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityWashers);
		elevationKitRackQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityElevationKitRack);
		supportSpacingQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantitySupportSpacing);
		toolLessDividerQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityToolLessDivider);
		crossMemberKitQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityCrossMemberKit);
		stringerKitQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityStringerKit);
		otherAccessoriesQuantityEdit = (EditText) rootView.findViewById(R.id.edtQuantityOtherAccessories);
		// Only the runway quantity box gets a watcher; edits in the other quantity boxes trigger
		// no recalculation.
		runwayPartNumberQuantityEdit.addTextChangedListener(quantityWatcher);

		bracketsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberBrackets);
		cableRetainingPostPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCableRetainingPost);
		cableRunwayTrayPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCableRunwayTray);
		ceilingPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCeiling);
		centerPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCenter);
		cornerBracketsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCornerBrackets);
		eBendsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberEBends);
		rBendsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberRBends);
		elevationKitCabinetPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberElevationKitCabinet);
		elevationKitRackPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberElevationKitRack);
		endCapsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberEndCaps);
		endClosingKitPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberEndClosingKit);
		groundingPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberGrounding);
		hexNutsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberHexNuts);
		lBracketsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberLBrackets);
		spliceKitOtherPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberSpliceKitOther);
		supportFromFloorPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberSupportFromFloor);
		swivelSpliceKitPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberSwivelSpliceKit);
		threadedRodPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberThreadedRod);
		threadedRodCoverPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberThreadedRodCover);
		touchUpPaintPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberTouchUpPaint);
		triangleSupportPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberTrainagleSupport);
		typeOfJunctionsPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberTypeOfJunctions);
		typeOfSplicesPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberTypeOfSplices);
		wallAnglePartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberWallAngle);
		washersPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberWashers);
		runwayPartNumberText = (TextView) rootView.findViewById(R.id.txtRunwayPartnumber);
		footKitPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberFootKit);
		supportSpacingPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberSupportSpacing);
		// meterText shows the metric length written by lengthWatcher.
		meterText = (TextView) rootView.findViewById(R.id.txtMeter);


		toolLessDividerPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberToolLessDivider);
		crossMemberKitPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberCrossMemberKit);
		stringerKitPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberStringerKit);
		otherAccessoriesPartNumber = (TextView) rootView.findViewById(R.id.txtPartnumberOtherAccessories);
	}

	/**
	 * Sets the ceiling or center support quantity from the support count in
	 * supportSpacingQuantityEdit; selection is the string the caller passes for that spinner, and
	 * a -1 or blank one blanks the quantity.
	 */
	private void updateSupportQuantity(boolean isCeiling, String selection) {
		if ((!selection.equalsIgnoreCase("-1")) && (selection.trim().length() > 0)) {
			int spacing = 0;
			if (supportSpacingQuantityEdit.getText().toString().trim().length() > 0)
				spacing = NumberParser.parseInt(supportSpacingQuantityEdit.getText().toString().trim());
			int quantity = 0;
			// A blank or non-positive support count leaves quantity at 0, so a chosen kit shows 0
			// rather than blank.
			if (spacing > 0)
				quantity = spacing * 2;
			// Example: a support count of 4 gives 8 for ceiling kits and 8 / 2 = 4 for center
			// kits.
			if (isCeiling)
				ceilingQuantityEdit.setText("" + quantity);
			else
				centerQuantityEdit.setText("" + (quantity / 2));

		} else {
			if (isCeiling)
				ceilingQuantityEdit.setText("");
			else
				centerQuantityEdit.setText("");
		}
	}

	// Recalculate the Grounding quantity
	private void updateGroundingQuantity() {
		// Recomputes only for a grounding entry other than -1; otherwise the box stays as
		// clearQuantityIfNone left it.
		if(!getSelectedItemValue(groundingSpinner).equalsIgnoreCase("-1")) {
			int splices = 0;
			// A blank splice box counts as 0 splices.
			if(typeOfSplicesQuantityEdit != null &&  typeOfSplicesQuantityEdit.getText().toString().trim().length() > 0)
				splices = NumberParser.parseInt(typeOfSplicesQuantityEdit.getText().toString().trim());
			// Junctions are parsed as a decimal and rounded before adding; example: 3 splices and
			// a junction box of "2" give 5.
			groundingQuantityEdit.setText(""+ (splices +Math.round(NumberParser.parseDouble(typeOfJunctionsQuantityEdit.getText().toString().trim()))));

			// Also refreshes the triangle support quantity from the current support count.
			updateTriangleQuantity(getSelectedItemValue(triangleSupportSpinner));
		}
	}

	
	/**
	 * Turns the support-spacing label into a support count: the first space-separated word is the
	 * spacing, and the count is the length of runs divided by it, rounded up.
	 */
	private void updateSupportSpacing(String spacing) {
		float lengthOfRuns;
		// Held as a float so the division below is not integer division.
		lengthOfRuns = parseIntField(lengthOfRunsEdit);
		if (spacing.trim().length() > 0) {
			String supports;
			// Extract the numeric portion of the label
			String[] tokens = spacing.trim().split(" ");
			// A label whose first word is 8 gives intSpacing 8.
			int intSpacing = NumberParser.parseInt(tokens[0]);
			supports = "";
			if (intSpacing > 0)
				supports = "" + Math.round(Math.ceil(lengthOfRuns / intSpacing));
			// Writing the count does not update the ceiling or center quantities by itself, since
			// this box has no watcher; callers call updateSupportQuantity afterwards.
			supportSpacingQuantityEdit.setText("" + supports);
		}
		// Runs even when the label is blank, so the triangle quantity follows whatever count is
		// now in the box.
		updateTriangleQuantity(getSelectedItemValue(triangleSupportSpinner));
	}

	/**
	 * Order is fixed: widgets are bound first, then the pathway and runway part-number lists, then
	 * the accessory lists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bom_cable_runway_input, null);
		bindViews(rootView);
		setupPathwaySpinner();
		setupRunwayPartNumberSpinner();
		setupAccessorySpinners();
		return rootView;
	}

	// This watcher handles changes to the lengthOfRunsEdit box.
	private TextWatcher lengthWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Recomputes everything derived from the length: meter text, runway quantity, run count,
		// splices, support count and support kit quantities.
		public void afterTextChanged(Editable s) {
			if (lengthOfRunsEdit.getText().toString().trim().length() > 0) {
				// US symbols force a dot decimal separator, which Double.valueOf below needs to
				// parse the formatted text.
				NumberFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
				// Feet are converted with 0.3048 and kept to two decimals; passing through
				// Double.valueOf means 25 shows "(7.62 M)" while 0 shows "(0.0 M)".
				meterText.setText("("+ Double.valueOf(format.format(NumberParser.parseDouble(s.toString()) * 0.3048) )+" M)");
				// Runway quantity is the length divided by 10, rounded up: 25 gives 3, 30 gives 3,
				// 31 gives 4.
				String count = "" + Math.round(Math.ceil(NumberParser.parseDouble(lengthOfRunsEdit.getText().toString().trim()) / 10.0));
				// setText fires quantityWatcher, which recomputes splices from this count before
				// the explicit call below.
				runwayPartNumberQuantityEdit.setText(count);
				runCount = NumberParser.parseInt(count);
			} else {
				// An empty length clears the derived runway quantity and meter text instead of
				// writing 0.
				runwayPartNumberQuantityEdit.setText("");
				meterText.setText("");
				runCount = 0;
			}
			// Order: splices, then the support count, then the ceiling and center kits, which read
			// the new count.
			updateSplicesQuantity();
			// Update the support spacing quantity field
			updateSupportSpacing(getSelectedItemLabel(supportSpacingSpinner));

			// Update the ceiling supports
			updateSupportQuantity(true, getSelectedItemLabel(ceilingSupportSpinner));
			// Update the center supports
			updateSupportQuantity(false, getSelectedItemLabel(centerSupportSpinner));
		}
	};

	/**
	 * Keeps the splice quantity in step with the runway quantity, whether that was set from the
	 * length or typed by the user.
	 */
	private TextWatcher quantityWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Fires on every change, including the setText done by lengthWatcher.
		public void afterTextChanged(Editable s) {
			updateSplicesQuantity();
		}
	};

	/**
	 * This function generates the runway part number based on the values in the
	 * pathway, width, and color spinners.
	 */
	protected void updateRunwayPartNumber() {
		// Reads the value field of each adapter's selected item; an empty pathway value leaves the
		// part number empty and skips width and color.
		String pathWay = "";
		String width = "";
		String color = "";

		partNumber = "";

		// The pathway spinner is the source even when the runway part-number spinner raised the
		// event.
		pathWay = ((ItemSpinnerAdapter) pathwaySpinner.getAdapter())
				.getItem(pathwaySpinner.getSelectedItemPosition()).value.trim();
		partNumber = pathWay;
		if (pathWay.trim().length() > 0) {
			width = ((ItemSpinnerAdapter) widthSpinner.getAdapter())
					.getItem(widthSpinner.getSelectedItemPosition()).value.trim();
			color = ((ItemSpinnerAdapter) colorSpinner.getAdapter())
					.getItem(colorSpinner.getSelectedItemPosition()).value.trim();
			// hasDimensions is written only when the pathway value is non-empty; otherwise it
			// keeps its last value, and loadData reports that.
			hasDimensions = ((width.length()>0)&&(color.length()>0));
			if (width.length() > 0 && color.length() > 0) {
				// Color comes before width: pathway "100", color "B" and width "12" give
				// "100-B12"; if either is empty the part number is just the pathway.
				partNumber = pathWay + "-" + color + width;
			}

		}

		// The label, not the field, is what buildLineItems reads for the runway row.
		setTextOrBlank(runwayPartNumberText, partNumber);
	}

	/**
	 * Copies the support count into the triangle support quantity when a triangle entry is chosen;
	 * with a count of 0 or less it returns and leaves the box as it was.
	 */
	protected void updateTriangleQuantity(String selection) {
		if ((!selection.equalsIgnoreCase("-1")) && (selection.trim().length() > 0)) {
			int spacing = parseIntField(supportSpacingQuantityEdit);
			if(spacing > 0)
				triangleSupportQuantityEdit.setText(supportSpacingQuantityEdit.getText());
			else
				return;
		} else {
			// A -1 or blank selection empties the box.
			triangleSupportQuantityEdit.setText("");
		}
		
	}

	/**
	 * Splices are one fewer than runway pieces: 3 pieces give 2; 1 or fewer pieces, or a -1 splice
	 * entry, leave the box blank.
	 */
	protected void updateSplicesQuantity() {
		String splices = "";
		int num = parseIntField(runwayPartNumberQuantityEdit);
		if (num > 1 && !getSelectedItemValue(typeOfSplicesSpinner).equalsIgnoreCase("-1"))
			splices = "" + (num - 1);
		// The splice box has no watcher attached, so grounding is not recomputed here.
		typeOfSplicesQuantityEdit.setText(splices);
	}

	// Model for parts list

	private ArrayList<BomLine> buildLineItems() {
		// Rows are numbered from 1 in the order of the blocks below; number grows only when a row
		// is added, so the numbering has no gaps.
		ArrayList<BomLine> lineItems = new ArrayList<BomLine>();
		// A fresh BomLine is made after each add so later blocks never change a row already in the
		// list.
		BomLine lineItem = new BomLine();
		int number = 1;

		// Runway
		if (getTextOrEmpty(runwayPartNumberText).length() > 0) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(runwayPartNumberText);
			// lineItem.quantity is still the value a new BomLine starts with, passed as the second
			// argument.
			lineItem.quantity = parseIntFieldOrDefault(runwayPartNumberQuantityEdit, lineItem.quantity);
			// Description puts the pathway label on one line and color and width on the next.
			lineItem.description = "Pathway: " + getSelectedItemLabel(pathwaySpinner) + "\nColor: "
					+ getSelectedItemLabel(colorSpinner) + " Width: " + getSelectedItemLabel(widthSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Splices
		if (!getSelectedItemValue(typeOfSplicesSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(typeOfSplicesPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(typeOfSplicesQuantityEdit, lineItem.quantity);
			lineItem.description = "Type of Splices: " + getSelectedItemLabel(typeOfSplicesSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Junctions
		if (!getSelectedItemValue(typeOfJunctionsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(typeOfJunctionsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(typeOfJunctionsQuantityEdit, lineItem.quantity);
			lineItem.description = "Type of Junctions: " + getSelectedItemLabel(typeOfJunctionsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Bends
		if (!getSelectedItemValue(eBendsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(eBendsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(eBendsQuantityEdit, lineItem.quantity);
			lineItem.description = "E-Bends: " + getSelectedItemLabel(eBendsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Radius bends also come from a pathway-filtered list.
		if (!getSelectedItemValue(rBendsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(rBendsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(rBendsQuantityEdit, lineItem.quantity);
			lineItem.description = "Radius-Bends: " + getSelectedItemLabel(rBendsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Supports
		if (!getSelectedItemValue(triangleSupportSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(triangleSupportPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(triangleSupportQuantityEdit, lineItem.quantity);
			lineItem.description = "Traingle Support: " + getSelectedItemLabel(triangleSupportSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Wall angle
		if (!getSelectedItemValue(wallAngleSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(wallAnglePartNumber);
			lineItem.quantity = parseIntFieldOrDefault(wallAngleQuantityEdit, lineItem.quantity);
			lineItem.description = "Wall Angle Support: " + getSelectedItemLabel(wallAngleSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Ceiling
		if (!getSelectedItemValue(ceilingSupportSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(ceilingPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(ceilingQuantityEdit, lineItem.quantity);
			lineItem.description = "Ceiling Support Kit: " + getSelectedItemLabel(ceilingSupportSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Center
		if (!getSelectedItemValue(centerSupportSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(centerPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(centerQuantityEdit, lineItem.quantity);
			lineItem.description = "Center Support Kit: " + getSelectedItemLabel(centerSupportSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Elevation kit
		if (!getSelectedItemValue(elevationKitCabinetSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(elevationKitCabinetPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(elevationKitCabinetQuantityEdit, lineItem.quantity);
			lineItem.description = "Elevation Kits (Cabinet): " + getSelectedItemLabel(elevationKitCabinetSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Rack
		if (!getSelectedItemValue(elevationKitRackSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(elevationKitRackPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(elevationKitRackQuantityEdit, lineItem.quantity);
			lineItem.description = "Elevation Kits (racks): " + getSelectedItemLabel(elevationKitRackSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Support from floor
		if (!getSelectedItemValue(supportFromFloorSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			// This first row uses a fixed part number instead of the label, with the spinner's
			// label as its description.
			lineItem.partNumber = "11440-024";
			lineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, lineItem.quantity);
			lineItem.description = "Support from Floor: " + getSelectedItemLabel(supportFromFloorSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;

			lineItem = new BomLine();
			lineItem.number = number;
			// Second row: the part chosen in the spinner.
			lineItem.partNumber = getTextOrEmpty(supportFromFloorPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, lineItem.quantity);
			lineItem.description = "Support from Floor";
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;

			lineItem = new BomLine();
			lineItem.number = number;
			lineItem.partNumber = "11408-003";
			lineItem.quantity = parseIntFieldOrDefault(supportFromFloorQuantityEdit, lineItem.quantity);
			lineItem.description = "Support from Floor";
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;

			lineItem = new BomLine();
			lineItem.number = number;
			lineItem.partNumber = "20142-111";
			// Doubled: a floor quantity of 3 gives 6 here and 3 in the other three rows.
			lineItem.quantity = 2 * parseIntFieldOrDefault(supportFromFloorQuantityEdit, lineItem.quantity);
			lineItem.description = "Support from Floor";
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;

			lineItem = new BomLine();
		}

		// Grounding
		if (!getSelectedItemValue(groundingSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(groundingPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(groundingQuantityEdit, lineItem.quantity);
			lineItem.description = "Grounding: " + getSelectedItemLabel(groundingSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(cornerBracketsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(cornerBracketsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(cornerBracketsQuantityEdit, lineItem.quantity);
			lineItem.description = "Corner Brackets: " + getSelectedItemLabel(cornerBracketsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(hexNutsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(hexNutsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(hexNutsQuantityEdit, lineItem.quantity);
			lineItem.description = "Hex Nuts: " + getSelectedItemLabel(hexNutsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(washersSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(washersPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(washersQuantityEdit, lineItem.quantity);
			lineItem.description = "Washers: " + getSelectedItemLabel(washersSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(lBracketsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(lBracketsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(lBracketsQuantityEdit, lineItem.quantity);
			lineItem.description = "L Brackets: " + getSelectedItemLabel(lBracketsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(endCapsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(endCapsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(endCapsQuantityEdit, lineItem.quantity);
			lineItem.description = "End Caps: " + getSelectedItemLabel(endCapsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(touchUpPaintSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(touchUpPaintPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(touchUpPaintQuantityEdit, lineItem.quantity);
			lineItem.description = "Touchup Paint: " + getSelectedItemLabel(touchUpPaintSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(cableRunwayTraySpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(cableRunwayTrayPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(cableRunwayTrayQuantityEdit, lineItem.quantity);
			lineItem.description = "Cable Runway Tray: " + getSelectedItemLabel(cableRunwayTraySpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// End closing kit, brackets, foot kit and splice kit (other) choices come from lists
		// filtered by the pathway id.
		if (!getSelectedItemValue(endClosingKitSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(endClosingKitPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(endClosingKitQuantityEdit, lineItem.quantity);
			lineItem.description = "End Closing Kit: " + getSelectedItemLabel(endClosingKitSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(cableRetainingPostSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(cableRetainingPostPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(cableRetainingPostQuantityEdit, lineItem.quantity);
			lineItem.description = "Cable Retaining Posts: " + getSelectedItemLabel(cableRetainingPostSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(bracketsSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(bracketsPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(bracketsQuantityEdit, lineItem.quantity);
			lineItem.description = "Brackets: " + getSelectedItemLabel(bracketsSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(threadedRodSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(threadedRodPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(threadedRodQuantityEdit, lineItem.quantity);
			lineItem.description = "Threaded Rod: " + getSelectedItemLabel(threadedRodSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(threadedRodCoverSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(threadedRodCoverPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(threadedRodCoverQuantityEdit, lineItem.quantity);
			lineItem.description = "Threaded Rod Cover: " + getSelectedItemLabel(threadedRodCoverSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(footKitSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(footKitPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(footKitQuantityEdit, lineItem.quantity);
			lineItem.description = "Foot Kit: " + getSelectedItemLabel(footKitSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(swivelSpliceKitSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(swivelSpliceKitPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(swivelSpliceKitQuantityEdit, lineItem.quantity);
			lineItem.description = "Swivel Splice Kits: " + getSelectedItemLabel(swivelSpliceKitSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(spliceKitOtherSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(spliceKitOtherPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(spliceKitOtherQuantityEdit, lineItem.quantity);
			lineItem.description = "Splice Kits (Other): " + getSelectedItemLabel(spliceKitOtherSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// The tool-less divider row is independent of the pathway toggle.
		if (!getSelectedItemValue(toolLessDividerSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(toolLessDividerPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(toolLessDividerQuantityEdit, lineItem.quantity);
			lineItem.description = "Tool-Less Pathway Divider: " + getSelectedItemLabel(toolLessDividerSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Cross member kit is reset to its first entry whenever the pathway disables it, so it
		// appears here only if that entry's value is not -1.
		if (!getSelectedItemValue(crossMemberKitSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(crossMemberKitPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(crossMemberKitQuantityEdit, lineItem.quantity);
			lineItem.description = "Cross Member Kit: " + getSelectedItemLabel(crossMemberKitSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(stringerKitSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(stringerKitPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(stringerKitQuantityEdit, lineItem.quantity);
			lineItem.description = "Stringer Kit: " + getSelectedItemLabel(stringerKitSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		if (!getSelectedItemValue(otherAccessoriesSpinner).equalsIgnoreCase("-1")) {
			lineItem.number = number;
			lineItem.partNumber = getTextOrEmpty(otherAccessoriesPartNumber);
			lineItem.quantity = parseIntFieldOrDefault(otherAccessoriesQuantityEdit, lineItem.quantity);
			lineItem.description = "Other Accessories: " + getSelectedItemLabel(otherAccessoriesSpinner);
			lineItem.url = buildCutSheetUrl(lineItem.partNumber);
			lineItems.add(lineItem);
			number++;
			lineItem = new BomLine();
		}

		// Empty when no accessory is chosen and the runway label is blank.
		return lineItems;
	}

	/**
	 * Builds the line items and passes them to the registered callback
	 */
	@Override
	public void loadData() {
		// Rebuilt on each call from the current widget state; nothing is cached between calls.
		ArrayList<BomLine> lineItems = buildLineItems();
		// Throws NullPointerException if no callback was registered; hasDimensions tells the
		// receiver whether width and color were both set at the last part-number rebuild with a
		// pathway.
		callback.onItemsLoaded(lineItems, hasDimensions);
	}

	@Override
	public void registerItemsCallback(ItemsCallback callback) {
		// Replaces any earlier callback; only the latest one receives the next loadData result.
		this.callback = callback;
		
	}
}
