/*
 * Gives the series input fragments shared helpers. A subclass supplies buildPartNumber, and
 * getPartNumber simply delegates to it. The spinner helpers read option codes out of an
 * ItemSpinnerAdapter and reset the look of a spinner's shown row after a pick.
 */
package app.cabinet.input;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import spinnerwidget.ItemSpinnerAdapter;

/**
 * Base of the cabinet series input screens: each builds a part number from the codes of the
 * options picked in its spinners.
 */
public abstract class CabinetFragmentBase extends Fragment {

	/** Joins the codes picked so far into the series' part number. */
	public abstract String buildPartNumber();

	public String getPartNumber() {
		return buildPartNumber();
	}

	/** The code (value) of the option at position in the spinner's list. */
	public String getItemCode(Spinner spinner, int position) {
		// The cast requires the spinner's adapter to be an ItemSpinnerAdapter, and position must
		// lie within its list.
		return ((ItemSpinnerAdapter) spinner.getAdapter()).getItem(position).value;
	}

	public String getOptionCode(Spinner spinner, int position) {
		return getItemCode(spinner, position);
	}

	/**
	 * Clears the highlight of the spinner's shown row, a LinearLayout whose second child is the
	 * tick. Does nothing while the spinner has no children yet.
	 */
	public void noteSelection(AdapterView<?> parent) {
		LinearLayout v = (LinearLayout) parent.getChildAt(0);
		if (v != null) {
			v.setBackgroundColor(Color.TRANSPARENT);
			// The cast assumes the row has at least two children and that the second is an
			// ImageView.
			ImageView i = (ImageView) v.getChildAt(1);
			i.setVisibility(View.GONE);
		}
	}

	/**
	 * This is the entry point for spinner selection callbacks; for now it only clears the shown
	 * row's highlight.
	 */
	public void handleSpinnerSelection(AdapterView<?> parent) {
		noteSelection(parent);
	}
}
