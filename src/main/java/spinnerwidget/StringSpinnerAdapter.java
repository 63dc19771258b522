/*
 * Reuses SpinnerItemAdapter's string rows under a constructor that takes a layout, passing the
 * context, items and spinner to the parent.
 */
package spinnerwidget;

import android.content.Context;
import android.widget.Spinner;

import app.dorverio.SpinnerItemAdapter;

import java.util.List;

/**
 * Spinner adapter over plain strings: SpinnerItemAdapter's rows (TextView txtName, ImageView
 * imgTick), which draw the closed spinner with layout_spinner_item, the layout callers pass.
 */
public class StringSpinnerAdapter extends SpinnerItemAdapter {

	public StringSpinnerAdapter(Context context, int layout, List<String> items, Spinner spinner) {
		super(context, items, spinner);
	}
}
