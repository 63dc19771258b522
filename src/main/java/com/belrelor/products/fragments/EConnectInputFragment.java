/*
 * Lets the user narrow rows of the CL_EConnect table through six dependent spinners and then
 * resolve the chosen combination to a single part number. Each spinner starts with every distinct
 * value of its column behind a "Select" placeholder. When the user picks a value on a spinner not
 * yet chosen, its id is appended to selectedIds and every still-unchosen spinner is re-queried
 * with the chosen values joined by AND. A touch flag separates user picks from selections fired by
 * adapter changes, so refilling one spinner does not cascade into others. The select button
 * validates all six, looks the part up and hands it to the host activity, which must implement
 * EConnectInputListener.
 */
package com.belrelor.products.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.EConnectActivity;

import java.util.ArrayList;
import java.util.List;

import app.dorverio.SpinnerItemAdapter;

import app.database2.DaoProvider;

import util.AlertDialogs;

import logging.AppLog;

import model.PartRecord;

public class EConnectInputFragment extends Fragment {

	private Spinner functionalitySpinner       = null;
	private Spinner ampsSpinner                = null;
	private Spinner plugSpinner                = null;
	private Spinner outletSpinner              = null;
	private Spinner voltageSpinner             = null;
	private Spinner formFactorSpinner          = null;
	private Spinner familySpinner              = null;

	/**
	 * Holds the result of lookupPartNumber: the first matching record's part number, or null when
	 * no row matches.
	 */
	private String      partNumber          = null;
	private boolean     selectionEnabled    = true;
	private EConnectInputListener listener  = null;
	/**
	 * When true, refreshSpinners and reorderSelection skip the onFunctionalityChanged callback. It
	 * is set from outside through setSuppressCallback and cleared whenever the functionality
	 * spinner is touched.
	 */
	private boolean     suppressCallback    = false;

	/**
	 * The order fields use 10 as a "not yet touched" sentinel. The first ACTION_UP on a spinner
	 * assigns it the next counter value, so the six spinners receive 1 to 6 in touch order. The
	 * clear button restores all of them to 10 and the counter to 0.
	 */
	private int         orderCounter        = 0;
	private int         plugOrder           = 10;
	private int         formFactorOrder     = 10;
	private int         outletOrder         = 10;
	private int         functionalityOrder  = 10;
	private int         voltageOrder        = 10;
	private int         ampsOrder           = 10;

	/**
	 * Counts ACTION_UP events across all spinners. onItemSelected ignores selections until this is
	 * above zero, and the clear button resets it.
	 */
	private int         touchCount          = 0;
	private int         lastTouchedId       = 0;

	/**
	 * Ids of the spinners the user has chosen, kept in the order they were first picked and
	 * without duplicates. It holds at most six entries, one per filter spinner, and is the source
	 * of the WHERE filter used in refreshSpinners.
	 */
	List<Integer> selectedIds = new ArrayList<>();


	/**
	 * Concatenates the clause for each id in list order. An empty list yields an empty string.
	 */
	private String buildFilter(List<Integer> objIds) {

		StringBuilder filter = new StringBuilder();
		for (int i = 0; i < objIds.size(); i++) {
			filter.append(buildClause(objIds.get(i)));
		}
		return filter.toString();

	}



	/**
	 * Maps a spinner view id to a Column='value' clause built from that spinner's current item. An
	 * id matching none of the six spinners yields an empty builder. The views must already be
	 * bound.
	 */
	private StringBuilder buildClause(int id) {

		StringBuilder query = new StringBuilder();

		if (id == plugSpinner.getId()) {

			query.append("InputPlug ='");
			query.append(plugSpinner.getSelectedItem().toString()).append("'");

		} else if (id == formFactorSpinner.getId()) {

			query.append(query.length() == 0 ? "" : " AND ").append("FormFactor" + " ='");
			query.append(formFactorSpinner.getSelectedItem().toString()).append("'");

		} else if (id == outletSpinner.getId()) {

			query.append(query.length() == 0 ? "" : " AND ").append("Outlet" + " ='");
			query.append(outletSpinner.getSelectedItem().toString()).append("'");

		} else if (id == functionalitySpinner.getId()) {

			query.append(query.length() == 0 ? "" : " AND ").append("Functionality" + " ='");
			query.append(functionalitySpinner.getSelectedItem().toString()).append("'");

		} else if (id == voltageSpinner.getId()) {

			query.append(query.length() == 0 ? "" : " AND ").append("InputVoltage" + " ='");
			query.append(voltageSpinner.getSelectedItem().toString()).append("'");

		} else if (id == ampsSpinner.getId()) {

			query.append(query.length() == 0 ? "" : " AND ").append("InputAmps" + " ='");
			query.append(ampsSpinner.getSelectedItem().toString()).append("'");

		}

		Log.e("EEEE", query.toString());
		return query;

	}




	/**
	 * Inside this method the local `listener` shadows the field of the same name. A single
	 * SpinnerTouchListener instance therefore serves as both the touch and the selection listener
	 * for all six spinners, and its pendingTouch flag is shared between them.
	 */
	private void bindViews(View layout) {

		functionalitySpinner = (Spinner) layout.findViewById(R.id.spinnerFunctionality);
		ampsSpinner          = (Spinner) layout.findViewById(R.id.spinnerAmps);
		outletSpinner        = (Spinner) layout.findViewById(R.id.spinnerOutlet);
		plugSpinner          = (Spinner) layout.findViewById(R.id.spinnerPlug);
		voltageSpinner       = (Spinner) layout.findViewById(R.id.spinnerVoltage);
		formFactorSpinner    = (Spinner) layout.findViewById(R.id.spinnerFormFactor);
		familySpinner        = (Spinner) layout.findViewById(R.id.spinnerFamily);

		SpinnerTouchListener listener = new SpinnerTouchListener();

		plugSpinner.setOnTouchListener(listener);
		formFactorSpinner.setOnTouchListener(listener);
		outletSpinner.setOnTouchListener(listener);
		functionalitySpinner.setOnTouchListener(listener);
		voltageSpinner.setOnTouchListener(listener);
		ampsSpinner.setOnTouchListener(listener);

		layout.findViewById(R.id.btnSelecteConnect).setOnClickListener(clickListener);
		layout.findViewById(R.id.btnClearAllSelection).setOnClickListener(clickListener);

		// In debug mode the header row is hidden; otherwise the back button, title and help icon
		// are set up.
		if (BelreLorApp.getInstance().isDebugEnabled()) {

			layout.findViewById(R.id.lnHeader).setVisibility(View.GONE);

		} else {

			layout.findViewById(R.id.imgBack).setOnClickListener(clickListener);

			TextView title = (TextView)layout.findViewById(R.id.txtTitle);
			title.setText(R.string.eConnect);

			layout.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layout.findViewById(R.id.imgHelp).getLayoutParams();
			params.rightMargin = 0;
			layout.findViewById(R.id.imgHelp).setLayoutParams(params);

			layout.findViewById(R.id.imgHelp).setOnClickListener(clickListener);


		}

		plugSpinner.setOnItemSelectedListener(listener);
		formFactorSpinner.setOnItemSelectedListener(listener);
		outletSpinner.setOnItemSelectedListener(listener);
		functionalitySpinner.setOnItemSelectedListener(listener);
		voltageSpinner.setOnItemSelectedListener(listener);
		ampsSpinner.setOnItemSelectedListener(listener);

		// The first argument selects a case in loadSpinnerOptions: 3 plug, 5 form factor, 4
		// outlet, 0 functionality, 1 voltage, 2 amps.
		loadSpinnerOptions(3, plugSpinner);
		loadSpinnerOptions(5, formFactorSpinner);
		loadSpinnerOptions(4, outletSpinner);
		loadSpinnerOptions(0, functionalitySpinner);
		loadSpinnerOptions(1, voltageSpinner);
		loadSpinnerOptions(2, ampsSpinner);


	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// onAttach runs before onCreateView, so this field is set before loadSpinnerOptions
			// can call onFunctionalityChanged during bindViews.
			listener = (EConnectInputListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnEConnectInputListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the fragment framework attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_econnect_input, null);
		bindViews(view);
		return view;
	}

	/**
	 * Fills a spinner with every distinct value of one column, with no filter applied. The index
	 * chooses the column, and case 6 reads ProductType.
	 */
	private void loadSpinnerOptions(int index, Spinner spinner) {

		String query = "";
		switch (index) {
			case 0:
				query ="SELECT DISTINCT  Functionality FROM CL_EConnect" +
						" ORDER BY Functionality ASC " ;
				break;

			case 1:
				query ="SELECT DISTINCT  InputVoltage FROM CL_EConnect" +
						" Order by  InputVoltage ASC " ;
				break;
			case 2:
				query ="SELECT DISTINCT  InputAmps FROM CL_EConnect" +
						" Order by  InputAmps ASC " ;
				break;
			case 3:
				query ="SELECT DISTINCT  InputPlug FROM CL_EConnect " +
						" Order by  InputPlug ASC " ;
				break;

			case 4:
				query ="SELECT DISTINCT  Outlet FROM CL_EConnect" +
						" Order by  Outlet ASC " ;
				break;
			case 5:
				query ="SELECT DISTINCT  FormFactor FROM CL_EConnect" +
						" Order by  FormFactor ASC " ;
				break;
			case 6:
				query = "SELECT DISTINCT  ProductType FROM CL_EConnect ORDER BY ProductType ASC";
				break;
		}

		ArrayList<String> items = DaoProvider.getInstance().getEConnectTable().queryNames(query);
		// A null or empty result leaves the spinner's current adapter untouched.
		if (items != null && items.size() > 0){

			// Position 0 becomes the "Select" placeholder, which validateSelection treats as not
			// yet chosen.
			items.add(0, "Select");
			SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), items,  spinner);

			// In debug mode the host is told the functionality is "Select" before the adapter is
			// set, which resets it alongside the spinner.
			if (index == 0 && BelreLorApp.getInstance().isDebugEnabled()) {
				if (listener != null) {
					listener.onFunctionalityChanged("Select");
				}
			}

			spinner.setAdapter(adapter);

		}

	}

	/**
	 * Builds an AND filter from the chosen spinners' current values and re-queries each unchosen
	 * spinner under it. For example, with selectedIds = [plug, outlet] holding A and B, the filter
	 * is "InputPlug ='A' AND Outlet ='B'", and the form factor, functionality, voltage and amps
	 * spinners are refilled with only the values that co-occur with it. It is only called after an
	 * id has been added, so the filter is never empty here.
	 */
	private void refreshSpinners() {

		StringBuilder filter = new StringBuilder();

		if (selectedIds.contains(R.id.spinnerPlug)) {

			filter.append("InputPlug" + " ='");
			filter.append(plugSpinner.getSelectedItem().toString()).append("'");
		}

		if (selectedIds.contains(R.id.spinnerFormFactor)) {

			filter.append(filter.length() == 0 ? "" : " AND ").append("FormFactor" + " ='");
			filter.append(formFactorSpinner.getSelectedItem().toString()).append("'");
		}

		if (selectedIds.contains(R.id.spinnerOutlet)) {

			filter.append(filter.length() == 0 ? "" : " AND ").append("Outlet" + " ='");
			filter.append(outletSpinner.getSelectedItem().toString()).append("'");
		}

		if (selectedIds.contains(R.id.spinnerFunctionality)) {

			filter.append(filter.length() == 0 ? "" : " AND ").append("Functionality" + " ='");
			filter.append(functionalitySpinner.getSelectedItem().toString()).append("'");
		}

		if (selectedIds.contains(R.id.spinnerVoltage)) {

			filter.append(filter.length() == 0 ? "" : " AND ").append("InputVoltage" + " ='");
			filter.append(voltageSpinner.getSelectedItem().toString()).append("'");
		}

		if (selectedIds.contains(R.id.spinnerAmps)) {

			filter.append(filter.length() == 0 ? "" : " AND ").append("InputAmps" + " ='");
			filter.append(ampsSpinner.getSelectedItem().toString()).append("'");
		}

		// This query survives only when all six spinners are chosen; each unchosen spinner below
		// overwrites it.
		String query = "SELECT * FROM CL_EConnect WHERE " + filter;

		if (!selectedIds.contains(R.id.spinnerPlug)) {

			query = "SELECT distinct InputPlug FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 1, plugSpinner);

		}

		if (!selectedIds.contains(R.id.spinnerFormFactor)) {

			query = "SELECT distinct FormFactor FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 2, formFactorSpinner);

		}

		if (!selectedIds.contains(R.id.spinnerOutlet)) {

			query = "SELECT distinct Outlet FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 3, outletSpinner);

		}

		if (!selectedIds.contains(R.id.spinnerFunctionality)) {

			query = "SELECT distinct Functionality FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 4, functionalitySpinner);

		}

		if (!selectedIds.contains(R.id.spinnerVoltage)) {

			query = "SELECT distinct InputVoltage FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 5, voltageSpinner);

		}

		if (!selectedIds.contains(R.id.spinnerAmps)) {

			query = "SELECT distinct InputAmps FROM CL_EConnect WHERE " + filter;
			fillSpinner(query, 6, ampsSpinner);

		}

		if (!suppressCallback) {
			if (BelreLorApp.getInstance().isDebugEnabled()) {
				if (listener != null) {
					listener.onFunctionalityChanged(functionalitySpinner.getSelectedItem().toString());
				}
			}
		}

		// Logs whichever query was assigned last.
		AppLog.log("QUERY : " + query);

	}

	/**
	 * Reached when the user picks a new value on a spinner already in selectedIds at index `from`;
	 * `to` is always from + 1. Unlike a first pick, this path does not re-query the other
	 * spinners.
	 */
	private void reorderSelection(int from, int to) {

		int touchId = selectedIds.get(from);

		if (plugSpinner.getId() == touchId || formFactorSpinner.getId() == touchId || outletSpinner.getId() == touchId ||
				functionalitySpinner.getId() == touchId || voltageSpinner.getId() == touchId || ampsSpinner.getId() == touchId) {

			truncateSelection(to);

		}

		AppLog.log("ORDER : " + to);

		if (!suppressCallback) {
			if (BelreLorApp.getInstance().isDebugEnabled()) {
				if (listener != null) {
					listener.onFunctionalityChanged(functionalitySpinner.getSelectedItem().toString());
				}
			}
		}

	}

	/**
	 * Unlike loadSpinnerOptions, no "Select" placeholder is added, so a refilled spinner's first
	 * item is a real value. Any exception from the query is logged and leaves the spinner
	 * unchanged.
	 */
	private void fillSpinner(String query, int spinnerId, Spinner spinner) {

		try {

			ArrayList<String> items = DaoProvider.getInstance().getEConnectTable().queryNames(query);
			if (items != null && items.size() > 0){
				SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), items, spinner);
				spinner.setAdapter(adapter);
			}

		} catch (Exception e) {
			AppLog.log("QUERY EXCEPTION : " + e.getMessage());
		}

	}

	public void setSuppressCallback(boolean state) {
		suppressCallback = state;
	}

	/**
	 * Expects validateSelection to have passed, so none of the six values is the placeholder. It
	 * matches all six columns exactly and keeps the first returned record.
	 */
	private void lookupPartNumber() {

		String query = "Functionality='"+functionalitySpinner.getSelectedItem().toString()+"' AND " +
				"InputVoltage='"   + voltageSpinner.getSelectedItem().toString() +"' AND "+
				"InputAmps='"      + ampsSpinner.getSelectedItem().toString() +"' AND " +
				"InputPlug='"      + plugSpinner.getSelectedItem().toString() +"' AND "+
				"Outlet='"          + outletSpinner.getSelectedItem().toString() + "' AND "+
				"FormFactor='"     + formFactorSpinner.getSelectedItem().toString() + "'";

		ArrayList<PartRecord> items = (ArrayList<PartRecord>)DaoProvider.getInstance().getEConnectTable().findOrdered(query, "");
		partNumber = (items == null || items.size() == 0) ? null : items.get(0).partNumber;

		Log.v("BELRELOR1","QUERY : " + query);
		AppLog.log("QUERY : " + query);
		AppLog.log("PART NUMBER : " + partNumber);

	}

	/**
	 * Both the help and back cases cast the host activity to EConnectActivity.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			switch(view.getId()) {
				case R.id.imgHelp:

					((EConnectActivity)getActivity()).showHelpDialog(2);
					break;

				case R.id.imgBack:
					((EConnectActivity)getActivity()).goBack();
					break;

				case R.id.btnSelecteConnect:

					if (validateSelection()) {
						lookupPartNumber();
						if (listener != null) {
							// partNumber is null here when no row matched the six values, and the
							// listener receives that null.
							listener.onPartSelected(partNumber, functionalitySpinner.getSelectedItem().toString());
						}
					}

					break;

				case R.id.btnClearAllSelection:

					// Restores every spinner to its full, unfiltered list with the "Select"
					// placeholder, then resets the ordering state to its initial values.
					loadSpinnerOptions(3, plugSpinner);
					loadSpinnerOptions(5, formFactorSpinner);
					loadSpinnerOptions(4, outletSpinner);
					loadSpinnerOptions(0, functionalitySpinner);
					loadSpinnerOptions(1, voltageSpinner);
					loadSpinnerOptions(2, ampsSpinner);

					orderCounter        = 0;
					plugOrder           = 10;
					formFactorOrder     = 10;
					outletOrder         = 10;
					functionalityOrder  = 10;
					voltageOrder        = 10;
					ampsOrder           = 10;

					selectedIds.clear();
					touchCount = 0;

					break;

			}

		}
	};

	/**
	 * Checks the spinners in a fixed order: plug, form factor, outlet, functionality, voltage,
	 * amps. Only the first one still on "Select" (compared case-insensitively) produces a message,
	 * which is shown in a dialog before returning false.
	 */
	private boolean validateSelection() {

		String message = null;

		if (plugSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_input_plug);

		} else if (formFactorSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_form_factor);

		} else if (outletSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_outlet_combination);

		} else if (functionalitySpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_functionality);

		} else if (voltageSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_input_voltage);

		} else if (ampsSpinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {

			message = getString(R.string.select_max_input_amps);

		}


		if (message != null) {

			AlertDialogs.showMessage(getActivity(), message);
			return false;

		}

		return true;

	}

	/**
	 * order is the 1-based position in selectedIds. For order 3, matched holds the first two ids
	 * and truncated holds the id at index 2. For order 1, matched is an empty subList, so its
	 * filter is the empty string.
	 */
	private void truncateSelection(int order) {

		List<Integer> matched = selectedIds.subList(0, order-1);
		String query = buildFilter(matched);

		List<Integer> truncated = new ArrayList<>();

		truncated.add(selectedIds.get(order-1));

		query = buildFilter(truncated);

	}

	/**
	 * Expects the spinner's first child to be a LinearLayout whose child 0 is a TextView and child
	 * 1 an ImageView. It clears the background, hides the image and sets the right padding to 16
	 * pixels.
	 */
	public void resetItemStyle(AdapterView<?> parent) {

		// to reset the itemstyle for the view
		LinearLayout layout = (LinearLayout)parent.getChildAt(0);
		if (layout != null) {

			layout.setBackgroundColor(0);
			ImageView imageView = (ImageView)layout.getChildAt(1);
			imageView.setVisibility(View.GONE);

			TextView selectedItemView = (TextView)layout.getChildAt(0);
			selectedItemView.setPadding(selectedItemView.getPaddingLeft(),
					selectedItemView.getPaddingTop(),
					16, // right
					selectedItemView.getPaddingBottom());

		}

	}

	/**
	 * The host activity must implement this, otherwise onAttach throws a ClassCastException.
	 */
	public interface EConnectInputListener {
		void onPartSelected(String partNumber, String name);
		void onFunctionalityChanged(String name);
	}


	private class SpinnerTouchListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

		/**
		 * Set by any touch and cleared on the next handled selection. Selections fired by
		 * setAdapter without a preceding touch are therefore ignored. This includes the ones
		 * refreshSpinners causes, because the flag is already cleared before refreshSpinners runs.
		 */
		boolean pendingTouch = false;


		@Override
		public void onItemSelected(AdapterView<?> spinner, View view, int position, long arg3) {

			if (pendingTouch) {
				pendingTouch = false;

				if (touchCount > 0) {

					// Checks the first six positions of selectedIds in turn. A spinner already
					// chosen at index k goes to reorderSelection(k, k + 1); any other spinner
					// falls through to be added.
					if (selectedIds.size() > 0 && selectedIds.get(0) ==  spinner.getId()) {
						// 1st spinner ..
						reorderSelection(0, 1);

					} else if (selectedIds.size() > 1 && selectedIds.get(1) ==  spinner.getId()) {
						// 2nd spinner ..
						reorderSelection(1, 2);

					} else if (selectedIds.size() > 2 && selectedIds.get(2) ==  spinner.getId()) {
						// 3rd spinner ..
						reorderSelection(2, 3);

					} else if (selectedIds.size() > 3 && selectedIds.get(3) ==  spinner.getId()) {
						// 4th spinner ..
						reorderSelection(3, 4);

					} else if (selectedIds.size() > 4 && selectedIds.get(4) ==  spinner.getId()) {
						// 5th spinner ..
						reorderSelection(4, 5);

					} else if (selectedIds.size() > 5 && selectedIds.get(5) ==  spinner.getId()) {
						// 6th spinner ..
						reorderSelection(5, 6);

					} else {

						// The contains guard keeps each spinner id in the list only once.
						if (!selectedIds.contains(spinner.getId())) {
							selectedIds.add(spinner.getId());
						}

						refreshSpinners();

					}

				}

			}

			// This runs for every selection, including programmatic ones, so the item styling is
			// reset even when the pick is ignored.
			resetItemStyle(spinner);

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}

		@Override
		public boolean onTouch(View spinner, MotionEvent event) {

			// Any touch action, not only ACTION_UP, marks the next selection as user-driven.
			pendingTouch = true;

			if (event.getAction() == MotionEvent.ACTION_UP) {

				touchCount++;
				lastTouchedId = spinner.getId();

				switch(spinner.getId()) {
					case R.id.spinnerOutlet:
						// For example, touching outlet and then plug gives outletOrder = 1 and
						// plugOrder = 2. Touching outlet again keeps 1, because it is no longer
						// 10.
						if (outletOrder == 10) {
							orderCounter++;
							outletOrder = orderCounter;
						}
						Log.v("CTW","OUTLET COMBINATION ORDER :" + outletOrder);
						break;

					case R.id.spinnerFormFactor:
						if (formFactorOrder == 10) {
							orderCounter++;
							formFactorOrder= orderCounter;
						}
						Log.v("CTW","FORM ORDER :" + formFactorOrder);
						break;

					case R.id.spinnerPlug:
						if (plugOrder == 10) {
							orderCounter++;
							plugOrder=orderCounter;
						}
						Log.v("CTW","INPUT PLUG ORDER :"+plugOrder);
						break;

					case R.id.spinnerFunctionality:
						if (functionalityOrder== 10) {
							orderCounter++;
							functionalityOrder= orderCounter;
						}
						Log.v("CTW","FUNCTIONALITY ORDER :"+functionalityOrder);
						// Touching the functionality spinner re-enables the callbacks that
						// setSuppressCallback(true) disabled.
						suppressCallback = false;
						break;

					case R.id.spinnerAmps:
						if (ampsOrder== 10) {
							orderCounter++;
							ampsOrder= orderCounter;
						}
						Log.v("CTW","INPUT AMPS ORDER :"+ampsOrder);
						break;

					case R.id.spinnerVoltage:
						if (voltageOrder== 10) {
							orderCounter++;
							voltageOrder=orderCounter;
						}
						Log.v("CTW","INPUT VOLTAGE ORDER :"+voltageOrder);
						break;
				}

			}
			else if (event.getAction() == MotionEvent.ACTION_DOWN &&
					spinner.getId()== R.id.spinnerPlug) {
				//Log result is the selected string from spinner
				Log.v("CTW","SELECTED ITEM NAME :"+plugSpinner.getSelectedItem().toString());
			}
			// Returning false lets the spinner handle the touch itself and open its dropdown.
			return false;
		}

	}


}
