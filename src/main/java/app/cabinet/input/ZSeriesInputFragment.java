/*
 * Collects the choices for a Z-series cabinet through ten spinners and joins their option codes
 * into a part number that begins with Z4-. onCreateView inflates the layout, and bindViews finds
 * the spinners, registers this fragment as their listener and has setupAdapters fill them from
 * catalog source 3. onItemSelected stores the chosen code for the spinner that fired. Changing the
 * front or rear door also rebuilds the latch and top panel lists from the current door pair, and
 * changing the top panel rebuilds the side panel list. buildPartNumber reads the stored codes.
 */
package app.cabinet.input;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.cabinet.CabinetOptionSource;
import catalog.CabinetCatalog;
import com.belrelor.products.R;
import model.CabinetOption;
import spinnerwidget.ItemSpinnerAdapter;

import java.util.List;

public class ZSeriesInputFragment extends CabinetFragmentBase implements AdapterView.OnItemSelectedListener {

	/**
	 * Each code starts empty and is replaced only when its spinner reports a selection.
	 */
	private String colorCode, widthCode, heightCode, depthCode, railCode, frontDoorCode, rearDoorCode, latchesCode,
			topPanelCode, sidePanelCode;
	private Spinner colorSpinner, widthSpinner, heightSpinner, depthSpinner, railSpinner, frontDoorSpinner,
			rearDoorSpinner, latchesSpinner, topPanelSpinner, sidePanelSpinner;

	/**
	 * Looked up from catalog source 3 when the fragment object is created, so the catalog must be
	 * ready before construction.
	 */
	private CabinetOptionSource config = CabinetCatalog.getInstance().getSource(3);

	@SuppressWarnings("rawtypes")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(R.layout.fragment_cabinet_input_z_series, null);

		bindViews(view);
		return view;
	}

	/**
	 * Binds ten spinners; this layout has no duct or cable entry spinner. Listeners are registered
	 * before setupAdapters runs.
	 */
	private void bindViews(View v) {
		colorSpinner = (Spinner) v.findViewById(R.id.spinnerColor);
		depthSpinner = (Spinner) v.findViewById(R.id.spinnerDepth);
		frontDoorSpinner = (Spinner) v.findViewById(R.id.spinnerFrontDoor);
		heightSpinner = (Spinner) v.findViewById(R.id.spinnerHeight);
		latchesSpinner = (Spinner) v.findViewById(R.id.spinnerLatches);
		railSpinner = (Spinner) v.findViewById(R.id.spinnerRail);
		rearDoorSpinner = (Spinner) v.findViewById(R.id.spinnerRearDoor);
		sidePanelSpinner = (Spinner) v.findViewById(R.id.spinnerSidePanel);
		topPanelSpinner = (Spinner) v.findViewById(R.id.spinnerTopPanel);
		widthSpinner = (Spinner) v.findViewById(R.id.spinnerWidth);

		colorSpinner.setOnItemSelectedListener(this);
		depthSpinner.setOnItemSelectedListener(this);
		frontDoorSpinner.setOnItemSelectedListener(this);
		heightSpinner.setOnItemSelectedListener(this);
		latchesSpinner.setOnItemSelectedListener(this);
		railSpinner.setOnItemSelectedListener(this);
		rearDoorSpinner.setOnItemSelectedListener(this);
		sidePanelSpinner.setOnItemSelectedListener(this);
		topPanelSpinner.setOnItemSelectedListener(this);
		widthSpinner.setOnItemSelectedListener(this);
		setupAdapters();
	}

	private void setupAdapters() {
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter colorAdapter = new ItemSpinnerAdapter(getActivity(), config.getColors(),
				colorSpinner);
		// Writes each mount-size label and value to the log, casting each entry to CabinetOption,
		// before the width spinner is built from the same list.
		for (int k = 0; k < config.getMountSizes().size(); k++) {
			Log.i("dispname", ((CabinetOption) config.getMountSizes().get(k)).label);
			Log.i("dispvalue", ((CabinetOption) config.getMountSizes().get(k)).value);
		}
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter widthAdapter = new ItemSpinnerAdapter(getActivity(), config.getMountSizes(),
				widthSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter depthAdapter = new ItemSpinnerAdapter(getActivity(), config.getDepths(), depthSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter frontDoorAdapter = new ItemSpinnerAdapter(getActivity(), config.getFrontDoors(),
				frontDoorSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter rearDoorAdapter = new ItemSpinnerAdapter(getActivity(),
				config.getRearDoorStyles(), rearDoorSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter heightAdapter = new ItemSpinnerAdapter(getActivity(), config.getHeights(),
				heightSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter latchesAdapter = new ItemSpinnerAdapter(getActivity(), config.getDoorCounts(),
				latchesSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter railAdapter = new ItemSpinnerAdapter(getActivity(), config.getRailTypes(), railSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter sidePanelAdapter = new ItemSpinnerAdapter(getActivity(),
				config.getSidePanelStyles(), sidePanelSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter topPanelAdapter = new ItemSpinnerAdapter(getActivity(), config.getTopPanelStyles(),
				topPanelSpinner);

		colorSpinner.setAdapter(colorAdapter);
		widthSpinner.setAdapter(widthAdapter);
		depthSpinner.setAdapter(depthAdapter);
		frontDoorSpinner.setAdapter(frontDoorAdapter);
		heightSpinner.setAdapter(heightAdapter);
		latchesSpinner.setAdapter(latchesAdapter);
		railSpinner.setAdapter(railAdapter);
		rearDoorSpinner.setAdapter(rearDoorAdapter);
		sidePanelSpinner.setAdapter(sidePanelAdapter);
		topPanelSpinner.setAdapter(topPanelAdapter);
	}

	public ZSeriesInputFragment() {
		colorCode = "";
		widthCode = "";
		heightCode = "";
		depthCode = "";
		railCode = "";
		frontDoorCode = "";
		rearDoorCode = "";
		latchesCode = "";
		topPanelCode = "";
		sidePanelCode = "";
	}

	@Override
	public String buildPartNumber() {
		String result = "Z4-" + heightCode + widthCode + depthCode + "-" + railCode + frontDoorCode + rearDoorCode
				+ latchesCode + "-" + colorCode + topPanelCode + sidePanelCode;
		return result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		handleSpinnerSelection(parent);
		if (parent == colorSpinner) {
			colorCode = getOptionCode(colorSpinner, pos);
		} else if (parent == widthSpinner) {
			widthCode = getOptionCode(widthSpinner, pos);
		} else if (parent == depthSpinner) {
			depthCode = getOptionCode(depthSpinner, pos);
		} else if (parent == frontDoorSpinner) {
			frontDoorCode = getOptionCode(frontDoorSpinner, pos);
			// Latch and top panel choices depend on the front/rear door combination
			List<CabinetOption> latches = config.getDoorCounts();
			List<CabinetOption> toppanel = config.getTopPanelStyles();
			// The rear door code is read from the rear spinner's live selection, not from
			// rearDoorCode. Front and rear pairs 0 and 3, 1 and 3, and 1 and 0 each drop the first
			// latch entry and the first top panel entry.
			if (frontDoorCode.equalsIgnoreCase("0")
					&& getOptionCode(rearDoorSpinner, rearDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("3")) {
				latches.remove(0);
				toppanel.remove(0);
			} else if (frontDoorCode.equalsIgnoreCase("1")
					&& getOptionCode(rearDoorSpinner, rearDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("3")) {
				latches.remove(0);
				toppanel.remove(0);
			} else if (frontDoorCode.equalsIgnoreCase("1")
					&& getOptionCode(rearDoorSpinner, rearDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")) {
				latches.remove(0);
				toppanel.remove(0);
			}
			else if (frontDoorCode.equalsIgnoreCase("0")
					&& getOptionCode(rearDoorSpinner, rearDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")) {
				// The second remove(1) takes what was the third entry, so latches [a, b, c, d]
				// becomes [a, d]; this branch needs at least three latch entries.
				latches.remove(1);
				latches.remove(1);
			}
			// Both adapters are rebuilt on every front door selection, even when no branch
			// matched; latchesCode and topPanelCode keep their old values until those spinners
			// report.
			ItemSpinnerAdapter latchesAdapter = new ItemSpinnerAdapter(getActivity(), latches, latchesSpinner);
			latchesSpinner.setAdapter(latchesAdapter);

			ItemSpinnerAdapter topPanelAdapter = new ItemSpinnerAdapter(getActivity(), toppanel, topPanelSpinner);
			topPanelSpinner.setAdapter(topPanelAdapter);

		} else if (parent == heightSpinner) {
			heightCode = getOptionCode(heightSpinner, pos);
		} else if (parent == latchesSpinner) {
			latchesCode = getOptionCode(latchesSpinner, pos);
		} else if (parent == railSpinner) {
			railCode = getOptionCode(railSpinner, pos);
		} else if (parent == rearDoorSpinner) {
			rearDoorCode = getOptionCode(rearDoorSpinner, pos);
			// Same rules as for the front door, with the front door code read from the front
			// spinner's current position.
			List<CabinetOption> latches = config.getDoorCounts();
			List<CabinetOption> toppanel = config.getTopPanelStyles();
			if (rearDoorCode.equalsIgnoreCase("3")
					&& getOptionCode(frontDoorSpinner, frontDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")) {
				latches.remove(0);
				toppanel.remove(0);
			} else if (rearDoorCode.equalsIgnoreCase("3")
					&& getOptionCode(frontDoorSpinner, frontDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("1")) {
				latches.remove(0);
				toppanel.remove(0);
			} else if (rearDoorCode.equalsIgnoreCase("0")
					&& getOptionCode(frontDoorSpinner, frontDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("1")) {
				latches.remove(0);
				toppanel.remove(0);
			}
			else if (rearDoorCode.equalsIgnoreCase("0")
					&& getOptionCode(frontDoorSpinner, frontDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")) {
				// Same double removal as for the front door: the entries that were second and
				// third are dropped.
				latches.remove(1);
				latches.remove(1);
			}
			// Rebuilt on every rear door selection, whichever branch ran.
			ItemSpinnerAdapter latchesAdapter = new ItemSpinnerAdapter(getActivity(), latches, latchesSpinner);
			latchesSpinner.setAdapter(latchesAdapter);

			ItemSpinnerAdapter topPanelAdapter = new ItemSpinnerAdapter(getActivity(), toppanel, topPanelSpinner);
			topPanelSpinner.setAdapter(topPanelAdapter);

		} else if (parent == sidePanelSpinner) {
			sidePanelCode = getOptionCode(sidePanelSpinner, pos);
		} else if (parent == topPanelSpinner) {
			topPanelCode = getOptionCode(topPanelSpinner, pos);
			// The side panel list is rebuilt on each top panel selection.
			List<CabinetOption> sidePanels = config.getSidePanelStyles();
			if (topPanelCode.equalsIgnoreCase("0")
					&& getOptionCode(frontDoorSpinner, frontDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")
					&& getOptionCode(rearDoorSpinner, rearDoorSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")
					&& getOptionCode(latchesSpinner, latchesSpinner.getSelectedItemPosition()).equalsIgnoreCase("0")) {
				// Drops the last side panel entry only when top panel, front door, rear door and
				// latches all read 0 from their spinners.
				sidePanels.remove(sidePanels.size() - 1);
			}
			ItemSpinnerAdapter sidePanelAdapter = new ItemSpinnerAdapter(getActivity(), sidePanels, sidePanelSpinner);
			sidePanelSpinner.setAdapter(sidePanelAdapter);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing
	}
}
