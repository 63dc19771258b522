/*
 * Collects the choices for an N-series cabinet through eleven drop-down spinners and joins their
 * option codes into a part number. onCreateView inflates the layout, and bindViews finds each
 * spinner, registers this fragment as its selection listener and then has setupAdapters fill every
 * spinner from catalog source 1. Each selection event stores the chosen code in the matching
 * field, and buildPartNumber reads those fields. Choosing duct code 5, 6 or 8 swaps the depth list
 * for three fixed depths, and any other duct code puts the catalog depths back.
 */
package app.cabinet.input;

import android.os.Bundle;
import android.text.Html;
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

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves all eleven spinners and tells them apart by reference in onItemSelected.
 */
public class NSeriesInputFragment extends CabinetFragmentBase implements AdapterView.OnItemSelectedListener {

	/**
	 * Each field holds the option code last reported for its spinner and starts empty, so a part
	 * number built before any selection has only its fixed letter and dashes.
	 */
	private String cableEntryCode, colorCode, ductCode, heightCode, depthCode, railCode, frontDoorCode, rearDoorCode,
			latchesCode, topPanelCode, sidePanelCode;
	/**
	 * Html.fromHtml turns the entity into a plain double-quote character, used as the inch mark in
	 * the fixed depth labels.
	 */
	private static final String quote = Html.fromHtml("&#34;").toString();
	private Spinner cableEntrySpinner, colorSpinner, ductSpinner, heightSpinner, depthSpinner, railSpinner,
			frontDoorSpinner, rearDoorSpinner, latchesSpinner, topPanelSpinner, sidePanelSpinner;

	/**
	 * Kept as a field because a duct selection replaces the depth adapter after setup.
	 */
	private ItemSpinnerAdapter depthAdapter = null;
	/**
	 * Filled by setupAdapters, and read again when a duct change restores the catalog depths.
	 */
	private CabinetOptionSource config = null;

	public NSeriesInputFragment() {
		cableEntryCode = "";
		colorCode = "";
		ductCode = "";
		heightCode = "";
		depthCode = "";
		railCode = "";
		frontDoorCode = "";
		rearDoorCode = "";
		latchesCode = "";
		topPanelCode = "";
		sidePanelCode = "";
	}

	/**
	 * Needs the inflated layout, because each spinner is looked up by id; listeners are registered
	 * first and adapters set last.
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
		ductSpinner = (Spinner) v.findViewById(R.id.spinnerDuct);
		cableEntrySpinner = (Spinner) v.findViewById(R.id.spinnerCableEnrty);

		colorSpinner.setOnItemSelectedListener(this);
		depthSpinner.setOnItemSelectedListener(this);
		frontDoorSpinner.setOnItemSelectedListener(this);
		heightSpinner.setOnItemSelectedListener(this);
		latchesSpinner.setOnItemSelectedListener(this);
		railSpinner.setOnItemSelectedListener(this);
		rearDoorSpinner.setOnItemSelectedListener(this);
		sidePanelSpinner.setOnItemSelectedListener(this);
		topPanelSpinner.setOnItemSelectedListener(this);
		ductSpinner.setOnItemSelectedListener(this);
		cableEntrySpinner.setOnItemSelectedListener(this);
		setupAdapters();
	}

	/**
	 * Catalog source 1 feeds every list; the duct spinner takes getShelfOptions, the latches
	 * spinner getDoorCounts and the cable entry spinner getFrameStyles, so a change to a list has
	 * to be made against those getters.
	 */
	private void setupAdapters() {
		config = CabinetCatalog.getInstance().getSource(1);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter colorAdapter = new ItemSpinnerAdapter(getActivity(), config.getColors(),
				colorSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter ductAdapter = new ItemSpinnerAdapter(getActivity(), config.getShelfOptions(),
				ductSpinner);
		depthAdapter = new ItemSpinnerAdapter(getActivity(), config.getDepths(), depthSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter frontDoorAdapter = new ItemSpinnerAdapter(getActivity(), config.getFrontDoors(),
				frontDoorSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter rearDoorAdapter = new ItemSpinnerAdapter(getActivity(),
				config.getRearDoorStyles(), rearDoorSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter heightAdapter = new ItemSpinnerAdapter(getActivity(), config.getHeights(),
				heightSpinner);
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ItemSpinnerAdapter latchesAdapter = new ItemSpinnerAdapter(getActivity(), config.getDoorCounts(),
				latchesSpinner);
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ItemSpinnerAdapter railAdapter = new ItemSpinnerAdapter(getActivity(), config.getRailTypes(),
				railSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter sidePanelAdapter = new ItemSpinnerAdapter(getActivity(),
				config.getSidePanelStyles(), sidePanelSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter topPanelAdapter = new ItemSpinnerAdapter(getActivity(), config.getTopPanelStyles(),
				topPanelSpinner);
		@SuppressWarnings("rawtypes")
		ItemSpinnerAdapter cableEntryAdapter = new ItemSpinnerAdapter(getActivity(), config.getFrameStyles(),
				cableEntrySpinner);

		colorSpinner.setAdapter(colorAdapter);
		ductSpinner.setAdapter(ductAdapter);
		depthSpinner.setAdapter(depthAdapter);
		frontDoorSpinner.setAdapter(frontDoorAdapter);
		heightSpinner.setAdapter(heightAdapter);
		latchesSpinner.setAdapter(latchesAdapter);
		railSpinner.setAdapter(railAdapter);
		rearDoorSpinner.setAdapter(rearDoorAdapter);
		sidePanelSpinner.setAdapter(sidePanelAdapter);
		topPanelSpinner.setAdapter(topPanelAdapter);
		cableEntrySpinner.setAdapter(cableEntryAdapter);
	}

	/**
	 * Inflates with no parent container and binds the spinners before the view is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;

		view = inflater.inflate(R.layout.fragment_cabinet_input_n_series, null);
		bindViews(view);
		return view;
	}

	@Override
	public String buildPartNumber() {
		String result = "N" + heightCode + ductCode + depthCode + "-" + railCode + frontDoorCode + rearDoorCode
				+ latchesCode + "-" + colorCode + topPanelCode + sidePanelCode + "-" + cableEntryCode;
		return result;
	}

	@Override
	public void onItemSelected(android.widget.AdapterView<?> parent, View arg1, int pos, long arg3) {
		handleSpinnerSelection(parent);
		if (parent == colorSpinner) {
			colorCode = getOptionCode(colorSpinner, pos);
		} else if (parent == ductSpinner) {
			ductCode = getOptionCode(ductSpinner, pos);
			// Duct codes 5, 6 and 8 come with their own fixed set of depths
			if ("5".equals(ductCode) || "6".equals(ductCode) || "8".equals(ductCode)) {
				// The old depth adapter is dropped and a three-entry list with values N, P and R
				// is built here, each label giving millimetres and inches.
				depthSpinner.setAdapter(null);
				depthAdapter = null;
				@SuppressWarnings({ "unchecked", "rawtypes" })
				List<CabinetOption> options = new ArrayList();
				CabinetOption option = new CabinetOption();
				option.value = "N";
				option.label = "1100 mm (43.3" + quote + ")";
				options.add(option);

				option = new CabinetOption();
				option.value = "P";
				option.label = "1125 mm (44.3" + quote + ")";
				options.add(option);

				option = new CabinetOption();
				option.value = "R";
				option.label = "1150 mm (45.32" + quote + ")";
				options.add(option);
				depthAdapter = new ItemSpinnerAdapter(getActivity(), options, depthSpinner);
				depthSpinner.setAdapter(depthAdapter);

			} else {
				// Any other duct code gets the catalog depths back, and a fresh adapter is built
				// on each such selection even when the list was already showing.
				depthSpinner.setAdapter(null);
				depthAdapter = null;
				depthAdapter = new ItemSpinnerAdapter(getActivity(), config.getDepths(), depthSpinner);
				depthSpinner.setAdapter(depthAdapter);
			}
		} else if (parent == depthSpinner) {
			// depthCode changes only here, so after a duct change it keeps its old value until the
			// depth spinner reports a selection.
			depthCode = getOptionCode(depthSpinner, pos);
		} else if (parent == frontDoorSpinner) {
			frontDoorCode = getOptionCode(frontDoorSpinner, pos);
		} else if (parent == heightSpinner) {
			heightCode = getOptionCode(heightSpinner, pos);
		} else if (parent == latchesSpinner) {
			latchesCode = getOptionCode(latchesSpinner, pos);
		} else if (parent == railSpinner) {
			railCode = getOptionCode(railSpinner, pos);
		} else if (parent == rearDoorSpinner) {
			rearDoorCode = getOptionCode(rearDoorSpinner, pos);
		} else if (parent == sidePanelSpinner) {
			sidePanelCode = getOptionCode(sidePanelSpinner, pos);
		} else if (parent == topPanelSpinner) {
			topPanelCode = getOptionCode(topPanelSpinner, pos);
		} else if (parent == cableEntrySpinner) {
			cableEntryCode = getOptionCode(cableEntrySpinner, pos);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing
	}

}
