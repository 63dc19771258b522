/*
 * Builds an M series cabinet part number from seven spinners fed by catalog source 4, plus a
 * frame-only switch. onCreateView inflates the layout, and bindViews hides an extra frame section,
 * registers listeners and calls populateAdapters. populateAdapters attaches adapters and shows
 * that section only for certain values of the shared static CabinetState.productCode. Toggling the
 * switch moves productCode between paired values and repopulates, while resetFrameOnly unchecks
 * the switch without that mapping. onItemSelected stores chosen codes for buildPartNumber.
 */
package app.cabinet.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.belrelor.products.R;

import app.cabinet.CabinetOptionSource;
import app.cabinet.CabinetState;
import catalog.CabinetCatalog;
import spinnerwidget.ItemSpinnerAdapter;

/**
 * Fragment for handling m series part number UI view
 */
public class MSeriesCabinetFragment extends CabinetFragmentBase implements
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Assigned in bindViews and null until onCreateView has run.
	 */
	private Spinner spinnerColor;
	private Spinner spinnerWidth;
	private Spinner spinnerHeight;
	private Spinner spinnerDepth;
	private Spinner spinnerDoor;
	private Spinner spinnerStyle;
	private Spinner spinnerShipping;
	private LinearLayout meagaFrameLayout;
	private SwitchCompat frameOnlySwitch;

	/**
	 * Codes of the current selections, overwritten in onItemSelected and joined by
	 * buildPartNumber.
	 */
	private String colorCode = "";
	private String widthCode = "";
	private String heightCode = "";
	private String depthCode = "";
	private String shippingCode = "";
	private String styleCode = "";
	private String doorCode = "";

	/**
	 * The catalog source is fetched each time populateAdapters runs rather than kept in a field.
	 */
	public MSeriesCabinetFragment() {

    }

	/**
	 * The frame section is hidden first and then shown again by populateAdapters if productCode
	 * calls for it.
	 */
	private void bindViews(View rootView) {
		spinnerColor = (Spinner) rootView.findViewById(R.id.spinnerColor);
		spinnerDepth = (Spinner) rootView.findViewById(R.id.spinnerDepth);
		spinnerHeight = (Spinner) rootView.findViewById(R.id.spinnerHeight);
		spinnerStyle = (Spinner) rootView.findViewById(R.id.spinnerStyle);
		spinnerDoor = (Spinner) rootView.findViewById(R.id.spinnerDoor);
		spinnerWidth = (Spinner) rootView.findViewById(R.id.spinnerWidth);
		spinnerShipping = (Spinner) rootView.findViewById(R.id.spinnerShipping);
		frameOnlySwitch = (SwitchCompat) rootView.findViewById(R.id.switchFrameOnly);
		meagaFrameLayout = (LinearLayout) rootView.findViewById(R.id.llMeagaFrame72);
		meagaFrameLayout.setVisibility(View.GONE);
		spinnerColor.setOnItemSelectedListener(this);
		spinnerDepth.setOnItemSelectedListener(this);
		spinnerHeight.setOnItemSelectedListener(this);
		spinnerStyle.setOnItemSelectedListener(this);
		spinnerDoor.setOnItemSelectedListener(this);
		spinnerWidth.setOnItemSelectedListener(this);
		spinnerShipping.setOnItemSelectedListener(this);
		frameOnlySwitch.setOnCheckedChangeListener(this);
		populateAdapters();
	}

	/**
	 * Each call builds fresh adapters for all seven spinners, so calls from the switch or
	 * resetFrameOnly replace the current lists. Stored codes change only when spinners report
	 * selections.
	 */
	private void populateAdapters() {
		// configure adapters
		CabinetOptionSource config = CabinetCatalog.getInstance().getSource(4);

		ItemSpinnerAdapter colorAdapter = new ItemSpinnerAdapter(getContext(),
				config.getColors(), spinnerColor);
		ItemSpinnerAdapter wAdapter = new ItemSpinnerAdapter(getContext(),
				config.getMountSizes(), spinnerWidth);
		ItemSpinnerAdapter dAdapter = new ItemSpinnerAdapter(getContext(),
				config.getDepths(), spinnerDepth);
		ItemSpinnerAdapter hAdapter = new ItemSpinnerAdapter(getContext(),
				config.getHeights(), spinnerHeight);
		ItemSpinnerAdapter styleAdapter = new ItemSpinnerAdapter(getContext(),
				config.getRailOptions(), spinnerStyle);
		ItemSpinnerAdapter doorAdapter = new ItemSpinnerAdapter(getContext(),
				config.getDoorStyles(), spinnerDoor);
		ItemSpinnerAdapter assemblyTypeAdapter = new ItemSpinnerAdapter(
				getContext(), config.getAssemblyTypes(), spinnerShipping);

		spinnerColor.setAdapter(colorAdapter);
		spinnerWidth.setAdapter(wAdapter);
		spinnerDepth.setAdapter(dAdapter);
		spinnerHeight.setAdapter(hAdapter);
		spinnerDoor.setAdapter(doorAdapter);
		spinnerStyle.setAdapter(styleAdapter);
		spinnerShipping.setAdapter(assemblyTypeAdapter);

		// the frame layout is only shown for variants 5, 10, 6 and 11
		if (CabinetState.productCode == 5) {
			meagaFrameLayout.setVisibility(View.VISIBLE);
		} else if (CabinetState.productCode == 10) {
			meagaFrameLayout.setVisibility(View.VISIBLE);
		} else if (CabinetState.productCode == 6) {
			meagaFrameLayout.setVisibility(View.VISIBLE);
		} else if (CabinetState.productCode == 11) {
			meagaFrameLayout.setVisibility(View.VISIBLE);
		} else {
			meagaFrameLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container; the views are bound before the view is
		// returned.
		View rootView = inflater.inflate(R.layout.fragment_cabinet_input_m_series,
				null);
		bindViews(rootView);

		return rootView;
	}

	/**
	 * Compile current input data into part number string
	 * 
	 * @return the part number
	 */
	@Override
	public String buildPartNumber() {
		// For example, width 2, height 4, depth 6, style A, color K, door 1 and shipping F give
		// M246A-K1F. Width precedes height here, unlike the F series order.
		String partNumber = "";
		// Start with model code
		partNumber += "M";
		// Append other options...
		partNumber += widthCode + heightCode + depthCode + styleCode;
		partNumber += "-";
		partNumber += colorCode + doorCode + shippingCode;

		return partNumber;
	}

	/**
	 * Unchecks the frame only switch without notifying the listener
	 * and re-populates the adapters
	 */
	public void resetFrameOnly() {
		// Requires onCreateView to have bound the switch. With the listener attached,
		// setChecked(false) would run onCheckedChanged, mapping 10 back to 5 or 11 back to 6 and
		// repopulating. Detached, productCode is left as it is and populateAdapters runs only once
		// below.
		if (frameOnlySwitch.isChecked()) {
			// Remove listener to avoid re-populating adapters
			frameOnlySwitch.setOnCheckedChangeListener(null);
			frameOnlySwitch.setChecked(false);
			// Restored so later user toggles go through onCheckedChanged again.
			frameOnlySwitch.setOnCheckedChangeListener(this);
		}
		populateAdapters();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    // switch to or from the frame only variant and re-populate adapters
        if (isChecked) {
            // CabinetState.productCode is static, so this change is seen by everything that
            // reads it. Checking maps only 5 to 10 and 6 to 11; any other variant is left
            // unchanged.
            if (CabinetState.productCode == 5) {
                CabinetState.productCode = 10;
            } else if (CabinetState.productCode == 6) {
                CabinetState.productCode = 11;
            }
        } else {
            if (CabinetState.productCode == 10) {
                CabinetState.productCode = 5;
            } else if (CabinetState.productCode == 11) {
                CabinetState.productCode = 6;
            }
        }
		// Runs after the mapping on every toggle, even when productCode was not a mapped value, so
		// the frame section and all adapters are rebuilt.
		populateAdapters();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Runs for every spinner before the matching code field is updated.
		noteSelection(parent);
		if (parent == spinnerColor) {
			colorCode = getItemCode(spinnerColor, position);
		} else if (parent == spinnerWidth) {
			widthCode = getItemCode(spinnerWidth, position);
		} else if (parent == spinnerDepth) {
			depthCode = getItemCode(spinnerDepth, position);
		} else if (parent == spinnerDoor) {
			doorCode = getItemCode(spinnerDoor, position);
		} else if (parent == spinnerHeight) {
			heightCode = getItemCode(spinnerHeight, position);
		} else if (parent == spinnerStyle) {
			styleCode = getItemCode(spinnerStyle, position);
		} else if (parent == spinnerShipping) {
			shippingCode = getItemCode(spinnerShipping, position);
		}
	}

	/**
	 * Stored codes are kept when a spinner reports no selection.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
