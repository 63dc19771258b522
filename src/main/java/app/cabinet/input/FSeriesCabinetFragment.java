/*
 * Builds an F series cabinet part number from eleven spinners whose option lists come from catalog
 * source 0. onCreateView inflates the layout and binds the spinners. Binding registers this
 * fragment as their selection listener and then fills them through populateAdapters. Each
 * selection reaches onItemSelected, which stores the chosen item's code in the matching string
 * field. Depth and rear door choices also rebuild the top panel list. buildPartNumber reads only
 * those stored codes, so it reflects the last selection on each spinner.
 */
package app.cabinet.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.belrelor.products.R;

import app.cabinet.CabinetOptionSource;
import catalog.CabinetCatalog;
import spinnerwidget.ItemSpinnerAdapter;
import model.CabinetOption;

import java.util.List;

/**
 * Fragment for talking to F Series part number builder view.
 */
public class FSeriesCabinetFragment extends CabinetFragmentBase implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Fetched once in the constructor; every adapter here, including the rebuilt top panel
	 * adapters, draws its list from it.
	 */
	private CabinetOptionSource config;


	/**
	 * Assigned in bindSpinners, so they stay null until onCreateView has run.
	 */
	private Spinner spinnerColor;
	private Spinner spinnerWidth;
	private Spinner spinnerHeight;
	private Spinner spinnerDepth;
	private Spinner spinnerRail;
	private Spinner spinnerFrontDoor;
	private Spinner spinnerRearDoor;
	private Spinner spinnerLatches;
	private Spinner spinnerTopPanel;
	private Spinner spinnerSidePanel;
	private Spinner spinnerFrameStyle;

	/**
	 * Codes of the current selections, overwritten by onItemSelected and concatenated as they
	 * stand by buildPartNumber.
	 */
	private String colorCode = "";
	private String widthCode = "";
	private String heightCode = "";
	private String depthCode = "";
	private String railCode = "";
	private String frontDoorCode = "";
	private String rearDoorCode = "";
	private String latchesCode = "";
	private String topPanelCode = "";
	private String sidePanelCode = "";
	private String frameStyleCode = "";

	/**
	 * No view exists yet, so only the option source is resolved here; the spinners are bound later
	 * in onCreateView.
	 */
	public FSeriesCabinetFragment() {
		config = CabinetCatalog.getInstance().getSource(0);
	}


	/**
	 * The lookups must finish before populateAdapters, which hands each spinner to its adapter.
	 */
	private void bindSpinners(View rootView) {
		spinnerColor = (Spinner) rootView.findViewById(R.id.spinnerColor);
		spinnerHeight = (Spinner) rootView.findViewById(R.id.spinnerHeight);
		spinnerWidth = (Spinner) rootView.findViewById(R.id.spinnerWidth);
		spinnerDepth = (Spinner) rootView.findViewById(R.id.spinnerDepth);
		spinnerRail = (Spinner) rootView.findViewById(R.id.spinnerRail);
		spinnerFrontDoor = (Spinner) rootView
				.findViewById(R.id.spinnerFrontDoor);
		spinnerRearDoor = (Spinner) rootView.findViewById(R.id.spinnerRearDoor);
		spinnerLatches = (Spinner) rootView.findViewById(R.id.spinnerLatches);
		spinnerSidePanel = (Spinner) rootView
				.findViewById(R.id.spinnerSidePanel);
		spinnerTopPanel = (Spinner) rootView.findViewById(R.id.spinnerTopPanel);
		spinnerFrameStyle = (Spinner) rootView
				.findViewById(R.id.spinnerFrameStyle);

		spinnerColor.setOnItemSelectedListener(this);
		spinnerHeight.setOnItemSelectedListener(this);
		spinnerWidth.setOnItemSelectedListener(this);
		spinnerDepth.setOnItemSelectedListener(this);
		spinnerRail.setOnItemSelectedListener(this);
		spinnerFrontDoor.setOnItemSelectedListener(this);
		spinnerRearDoor.setOnItemSelectedListener(this);
		spinnerLatches.setOnItemSelectedListener(this);
		spinnerSidePanel.setOnItemSelectedListener(this);
		spinnerTopPanel.setOnItemSelectedListener(this);
		spinnerFrameStyle.setOnItemSelectedListener(this);

		populateAdapters();
	}

	/**
	 * The latch spinner takes the door count list and the width spinner the mount size list, so
	 * latchesCode and widthCode come from those lists.
	 */
	@SuppressWarnings("unchecked")
	private void populateAdapters() {
		// configure adapters
		ItemSpinnerAdapter colorAdapter = new ItemSpinnerAdapter(getContext(),
				config.getColors(), spinnerColor);
		ItemSpinnerAdapter wAdapter = new ItemSpinnerAdapter(getContext(),
				config.getMountSizes(), spinnerWidth);
		ItemSpinnerAdapter dAdapter = new ItemSpinnerAdapter(getContext(),
				config.getDepths(), spinnerDepth);
		ItemSpinnerAdapter frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
							config.getFrameStyles(), spinnerFrameStyle);
		ItemSpinnerAdapter frontDoorAdapter = new ItemSpinnerAdapter(
						getContext(), config.getFrontDoors(), spinnerFrontDoor);
		ItemSpinnerAdapter rearDoorAdapter;
		rearDoorAdapter = new ItemSpinnerAdapter(
								getContext(), config.getRearDoorStyles(), spinnerRearDoor);
		ItemSpinnerAdapter hAdapter = new ItemSpinnerAdapter(getContext(),
				config.getHeights(), spinnerHeight);
		ItemSpinnerAdapter latchCountAdapter = new ItemSpinnerAdapter(
						getContext(), config.getDoorCounts(), spinnerLatches);
		ItemSpinnerAdapter railTypeAdapter = new ItemSpinnerAdapter(getContext(),
						config.getRailTypes(), spinnerRail);
		ItemSpinnerAdapter sidePanelAdapter = new ItemSpinnerAdapter(
						getContext(), config.getSidePanelStyles(), spinnerSidePanel);
		ItemSpinnerAdapter topPanelAdapter = new ItemSpinnerAdapter(getContext(),
						config.getTopPanelStyles(), spinnerTopPanel);

		spinnerColor.setAdapter(colorAdapter);
		spinnerWidth.setAdapter(wAdapter);
		spinnerDepth.setAdapter(dAdapter);
		spinnerFrameStyle.setAdapter(frameStyleAdapter);
		spinnerFrontDoor.setAdapter(frontDoorAdapter);
		spinnerHeight.setAdapter(hAdapter);
		spinnerLatches.setAdapter(latchCountAdapter);
		spinnerRail.setAdapter(railTypeAdapter);
		spinnerRearDoor.setAdapter(rearDoorAdapter);
		spinnerSidePanel.setAdapter(sidePanelAdapter);
		spinnerTopPanel.setAdapter(topPanelAdapter);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Passing null as the parent inflates the layout without attaching it to container. The
		// spinners are bound before the view is returned, so selections are recorded from the
		// start.
		View rootView = inflater.inflate(
				R.layout.fragment_cabinet_input_f_series,
				null);
		bindSpinners(rootView);
		return rootView;
	}

	/**
	 * Compile current input data into part number string
	 * 
	 * @return the part number
	 */
	@Override
	public String buildPartNumber() {
		// Joins the codes in four hyphen-separated groups: size, hardware, color with panels, and
		// frame. For example, height A, width B, depth M, rail R, front door 1, rear door 1,
		// latches 2, color K, top panel T, side panel S and frame F give FABM-R112-KTS-F. Height
		// precedes width here even though the spinners are bound in another order.
		String partNumber = "";
		// Start with model code
		partNumber += "F";
		// Height, width and depth
		partNumber += heightCode + widthCode + depthCode;
		partNumber += "-";
		partNumber += railCode + frontDoorCode + rearDoorCode + latchesCode;
		partNumber += "-";
		partNumber += colorCode;
		// Extra panels
		partNumber += topPanelCode + sidePanelCode;
		partNumber += "-";
		partNumber += frameStyleCode;
		return partNumber;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Runs for every selection. The branches then match the parent by identity against each
		// bound spinner.
		noteSelection(parent);
		if (parent == spinnerColor) {
			colorCode = getItemCode(spinnerColor, position);
		} else if (parent == spinnerWidth) {
			widthCode = getItemCode(spinnerWidth, position);
		} else if (parent == spinnerDepth) {
			depthCode = getItemCode(spinnerDepth, position);
	         // The last three top panel entries are kept only when the depth code is one of L, M,
	         // N, P, R, T or U and the rear door code is 1. For example, depth M with rear door 1
	         // leaves the list whole. Depth M with rear door 2, or depth A with rear door 1, drops
	         // the last three.
	         List<CabinetOption> topPanels = config.getTopPanelStyles();
	            if (!(depthCode.equalsIgnoreCase("L") ||
	                depthCode.equalsIgnoreCase("M") ||
	                depthCode.equalsIgnoreCase("N") ||
	                depthCode.equalsIgnoreCase("P") ||
	                depthCode.equalsIgnoreCase("R") ||
	                depthCode.equalsIgnoreCase("T") ||
	                depthCode.equalsIgnoreCase("U"))
	                        || !rearDoorCode.equalsIgnoreCase("1")) {
	                // Each call removes the current last element, so the three together drop the
	                // final three entries in list order.
	                topPanels.remove(topPanels.size()-1);
	                topPanels.remove(topPanels.size()-1);
	                topPanels.remove(topPanels.size()-1);
	            }
	            // A fresh adapter shows the trimmed or whole list; topPanelCode changes only when
	            // the top panel spinner next reports a selection.
	            spinnerTopPanel.setAdapter(new ItemSpinnerAdapter(getContext(), topPanels, spinnerTopPanel));
		} else if(parent == spinnerFrameStyle) {
			frameStyleCode = getItemCode(spinnerFrameStyle, position);
		} else if(parent == spinnerFrontDoor) {
			frontDoorCode = getItemCode(spinnerFrontDoor, position);
		} else if(parent == spinnerHeight) {
			heightCode = getItemCode(spinnerHeight, position);
		} else if(parent == spinnerLatches) {
			latchesCode = getItemCode(spinnerLatches, position);
		} else if(parent == spinnerRail) {
			railCode = getItemCode(spinnerRail, position);
		} else if(parent == spinnerRearDoor) {
			rearDoorCode = getItemCode(spinnerRearDoor, position);
         // Same rule as the depth branch, written as the negation of both conditions together.
         // Once both codes are set, either order of choosing them yields the same list.
         List<CabinetOption> topPanels = config.getTopPanelStyles();
            if (!(rearDoorCode.equalsIgnoreCase("1") && 
                    (depthCode.equalsIgnoreCase("L") ||
                    depthCode.equalsIgnoreCase("M") ||
                    depthCode.equalsIgnoreCase("N") ||
                    depthCode.equalsIgnoreCase("P") ||
                    depthCode.equalsIgnoreCase("R") ||
                    depthCode.equalsIgnoreCase("T") ||
                    depthCode.equalsIgnoreCase("U")))) {
                topPanels.remove(topPanels.size()-1);
                topPanels.remove(topPanels.size()-1);
                topPanels.remove(topPanels.size()-1);
            }
            spinnerTopPanel.setAdapter(new ItemSpinnerAdapter(getContext(), topPanels, spinnerTopPanel));
		} else if(parent == spinnerSidePanel) {
			sidePanelCode = getItemCode(spinnerSidePanel, position);
		} else if(parent == spinnerTopPanel) {
			topPanelCode = getItemCode(spinnerTopPanel, position);
		}
	}

	/**
	 * Nothing is cleared here, so the last stored code for that spinner stays in the part number.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
    }

}
