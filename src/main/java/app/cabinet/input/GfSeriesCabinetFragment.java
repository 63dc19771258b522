/*
 * Builds a GF series cabinet part number from seven spinners fed by catalog source 2, where some
 * choices narrow the options of others. onCreateView inflates the layout, and populateAdapters
 * attaches adapters before registering this fragment as listener. onItemSelected stores each
 * chosen code. Width B or cabinet style 3 reduces the frame style spinner to a single 6-Slide
 * option, and cabinet styles 1, 2, B and C reduce depth to three choices. config and
 * frameStyleAdapter are shared across these steps so the full lists can be rebuilt from the
 * catalog.
 */
package app.cabinet.input;

import android.os.Bundle;
import android.text.Html;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for creating GF series part numbers
 */

public class GfSeriesCabinetFragment extends CabinetFragmentBase implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Set to catalog source 2 by populateAdapters and again by updateDepthAdapter; onItemSelected
	 * reads it when restoring the full frame style list.
	 */
	private CabinetOptionSource config;
	/**
	 * Holds whichever frame style adapter was built last, full or single-option, and is
	 * re-attached after each width or cabinet style change.
	 */
	private ItemSpinnerAdapter frameStyleAdapter;
	/**
	 * Resolved once when the class loads and appended after the inch figures in the restricted
	 * depth labels.
	 */
	private static final String quoteMark = Html.fromHtml("&#34;").toString();
	private Spinner spinnerHeight;
	private Spinner spinnerWidth;
	private Spinner spinnerDepth;
	private Spinner spinnerColor;
	private Spinner spinnerSidePanel;
	private Spinner spinnerCabinetStyle;
	private Spinner spinnerFrameStyle;

	/**
	 * Stored codes of the current selections, concatenated by buildPartNumber.
	 */
	private String heightCode = "";
	private String widthCode = "";
	private String depthCode = "";
	private String sidePanelCode = "";
	private String colorCode = "";
	private String frameStyleCode = "";
	private String cabinetStyleCode = "";


	/**
	 * populateAdapters both fills these spinners and attaches this fragment as their listener.
	 */
	private void bindSpinners(View rootView) {
		spinnerHeight = (Spinner) rootView.findViewById(R.id.spinnerHeight);
		spinnerWidth = (Spinner) rootView.findViewById(R.id.spinnerWidth);
		spinnerDepth = (Spinner) rootView.findViewById(R.id.spinnerDepth);
		spinnerSidePanel = (Spinner) rootView
				.findViewById(R.id.spinnerSidePanel);
		spinnerColor = (Spinner) rootView.findViewById(R.id.spinnerColor);
		spinnerFrameStyle = (Spinner) rootView
				.findViewById(R.id.spinnerFrameStyle);
		spinnerCabinetStyle = (Spinner) rootView
				.findViewById(R.id.spinnerCabinetStyle);

		populateAdapters();
	}

	/**
	 * Limits the depth options for cabinet styles 1, 2, B and C
	 */
	private void updateDepthAdapter() {

		// For example, cabinet style B gives depth values 3, 5 and 4 in that order, labelled 1050,
		// 1100 and 1200 mm. Style 3 falls to the else branch and gets the full catalog depth list.
		// These comparisons are case-sensitive, unlike the style checks in onItemSelected.
		if (cabinetStyleCode.equals("1")
				|| cabinetStyleCode.equals("2")
				|| cabinetStyleCode.equals("B")
				|| cabinetStyleCode.equals("C")) {
			List<CabinetOption> limitedDepths = new ArrayList<CabinetOption>();
			CabinetOption option = new CabinetOption();
			option = new CabinetOption();
			option.value = "3";
			option.label = "1050 mm" + " (41.3" + quoteMark + ")";
			limitedDepths.add(option);
			option = new CabinetOption();
			option.value = "5";
			option.label = "1100 mm" + " (43.3" + quoteMark + ")";
			limitedDepths.add(option);
			option = new CabinetOption();
			option.value = "4";
			option.label = "1200 mm" + " (47.2" + quoteMark + ")";
			limitedDepths.add(option);
			// Replacing the adapter leaves depthCode untouched until the depth spinner reports a
			// new selection.
			ItemSpinnerAdapter dAdapter = new ItemSpinnerAdapter(getContext(),
					limitedDepths, spinnerDepth);
			spinnerDepth.setAdapter(dAdapter);
		} else {
			// revert to original depth options

			config = CabinetCatalog.getInstance().getSource(2);

			// config was just refetched from source 2, so the full depth list comes from the
			// catalog rather than from anything kept in this fragment.
			ItemSpinnerAdapter dAdapter = new ItemSpinnerAdapter(getContext(),
					config.getDepths(), spinnerDepth);
			spinnerDepth.setAdapter(dAdapter);
		}
	}

	/**
	 * The cabinet style spinner is filled from the rail options list, so cabinetStyleCode values
	 * come from that list.
	 */
	@SuppressWarnings("unchecked")
	private void populateAdapters() {
		// configure adapters
		config = CabinetCatalog.getInstance().getSource(2);
		ItemSpinnerAdapter hAdapter = new ItemSpinnerAdapter(getContext(),
				config.getHeights(), spinnerHeight);
		ItemSpinnerAdapter wAdapter = new ItemSpinnerAdapter(getContext(),
				config.getMountSizes(), spinnerWidth);
		ItemSpinnerAdapter dAdapter = new ItemSpinnerAdapter(getContext(),
				config.getDepths(), spinnerDepth);
		ItemSpinnerAdapter sidePanelAdapter = new ItemSpinnerAdapter(
				getContext(), config.getSidePanelStyles(), spinnerSidePanel);
		ItemSpinnerAdapter colorAdapter = new ItemSpinnerAdapter(getContext(),
				config.getColors(), spinnerColor);
		frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
				config.getFrameStyles(), spinnerFrameStyle);
		ItemSpinnerAdapter cabStyleAdapter = new ItemSpinnerAdapter(
				getContext(), config.getRailOptions(), spinnerCabinetStyle);

		spinnerCabinetStyle.setAdapter(cabStyleAdapter);
		spinnerColor.setAdapter(colorAdapter);
		spinnerDepth.setAdapter(dAdapter);
		spinnerFrameStyle.setAdapter(frameStyleAdapter);
		spinnerHeight.setAdapter(hAdapter);
		spinnerSidePanel.setAdapter(sidePanelAdapter);
		spinnerWidth.setAdapter(wAdapter);

		// Listeners are registered only after every spinner has its adapter.
		spinnerCabinetStyle.setOnItemSelectedListener(this);
		spinnerColor.setOnItemSelectedListener(this);
		spinnerDepth.setOnItemSelectedListener(this);
		spinnerFrameStyle.setOnItemSelectedListener(this);
		spinnerHeight.setOnItemSelectedListener(this);
		spinnerHeight.setOnItemSelectedListener(this);
		spinnerSidePanel.setOnItemSelectedListener(this);
		spinnerWidth.setOnItemSelectedListener(this);

	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to container; the spinners are bound before the view is
		// returned.
		View rootView = inflater.inflate(
				R.layout.fragment_cabinet_input_gf_series,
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
		// Joins GF with two hyphen-separated groups. For example, height A, width 2, depth 3, side
		// panel S, cabinet style 1, color K and frame style B give GF-A23S1-KB.
		String partNumber = "";
		// Start with model code
		partNumber += "GF";
		partNumber += "-";
		partNumber += heightCode + widthCode + depthCode + sidePanelCode
				+ cabinetStyleCode;
		// Append other options...
		partNumber += "-";
		partNumber += colorCode + frameStyleCode;

		return partNumber;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		noteSelection(parent);
		if (parent == spinnerHeight) {
			heightCode = getItemCode(spinnerHeight, position);
		} else if (parent == spinnerWidth) {
			// Width and cabinet style share the frame style restriction. The single 6-Slide option
			// stays while width is B or cabinet style is 3, and the full list returns only when
			// neither holds and fewer than two options are showing. For example, with width B and
			// style 3 both set, changing width to A keeps 6-Slide because style is still 3.
			widthCode = getItemCode(spinnerWidth, position);
			// width B only allows 6-Slide frames
			if (widthCode.equalsIgnoreCase("B")) {
				List<CabinetOption> frameOptions = new ArrayList<CabinetOption>();
				CabinetOption option = new CabinetOption();
				option = new CabinetOption();
				option.value = "B";
				option.label = "6-Slide";
				frameOptions.add(option);

				frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
						frameOptions, spinnerFrameStyle);
			} else {
				// Restore frame options
				if (spinnerFrameStyle.getAdapter().getCount() < 2
						&& !cabinetStyleCode.equalsIgnoreCase("3")) {
					frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
							config.getFrameStyles(), spinnerFrameStyle);
				}
			}
			// Attached on every width change, whether frameStyleAdapter was replaced or kept.
			spinnerFrameStyle.setAdapter(frameStyleAdapter);
		} else if (parent == spinnerDepth) {
			depthCode = getItemCode(spinnerDepth, position);
		} else if (parent == spinnerSidePanel) {
			sidePanelCode = getItemCode(spinnerSidePanel, position);
		} else if (parent == spinnerColor) {
			colorCode = getItemCode(spinnerColor, position);
		} else if (parent == spinnerFrameStyle) {
			frameStyleCode = getItemCode(spinnerFrameStyle, position);
		} else if (parent == spinnerCabinetStyle) {
			cabinetStyleCode = getItemCode(spinnerCabinetStyle, position);
			// 6-Slide hack
			if (cabinetStyleCode.equalsIgnoreCase("3")) {
				List<CabinetOption> frameOptions = new ArrayList<CabinetOption>();
				CabinetOption option = new CabinetOption();
				option = new CabinetOption();
				option.value = "B";
				option.label = "6-Slide";
				frameOptions.add(option);

				frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
						frameOptions, spinnerFrameStyle);
			} else {
				// Restore frame options
				if (spinnerFrameStyle.getAdapter().getCount() < 2
						&& !widthCode.equalsIgnoreCase("B")) {
					// Same restore test as in the width branch, checked against width B instead.
					frameStyleAdapter = new ItemSpinnerAdapter(getContext(),
							config.getFrameStyles(), spinnerFrameStyle);
				}
			}
			// Frame style is settled first, then the depth list is narrowed or restored for the
			// new cabinet style.
			spinnerFrameStyle.setAdapter(frameStyleAdapter);
			updateDepthAdapter();
		}
	}

	/**
	 * Stored codes are kept when a spinner reports no selection.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
