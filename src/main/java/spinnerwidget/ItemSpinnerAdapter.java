/*
 * Adapts a list of value-label options to a Spinner. getView draws the closed spinner, and
 * getDropDownView draws list rows. Both go through bind, which fills txtName with the label and
 * shows imgTick only when asked. The adapter reads the spinner's selected position at draw time,
 * so the tick follows the current selection without notifyDataSetChanged. A null items list counts
 * as zero rows, so getItem is never reached for it.
 */
package spinnerwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.belrelor.products.R;

import java.util.List;

import model.CabinetOption;

/**
 * Spinner adapter over options that pair a code (value) with the text shown (label). Rows are
 * those of app.dorverio.SpinnerItemAdapter: the label in txtName, and imgTick shown on the
 * spinner's selected row of the drop-down list. A source's null list (an attribute its line
 * lacks) shows as an empty one.
 */
public class ItemSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	private final Context context;
	private final List<CabinetOption> items;
	/**
	 * Kept only to read getSelectedItemPosition when drop-down rows are drawn.
	 */
	private final Spinner spinner;

	public ItemSpinnerAdapter(Context context, List<CabinetOption> items, Spinner spinner) {
		this.context = context;
		this.items = items;
		this.spinner = spinner;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CabinetOption getItem(int position) {
		// Throws when items is null; the spinner calls it only for positions below getCount, which
		// is 0 in that case.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are unique only within the current list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The closed spinner is drawn with ticked false, so imgTick is always hidden there.
		return bind(R.layout.layout_spinner_dropdown__item, position, convertView, parent, false);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The row at the selected position gets the tick; for example, with selection 2, only row
		// 2 shows imgTick.
		return bind(R.layout.layout_spinner_item, position, convertView, parent,
				position == spinner.getSelectedItemPosition());
	}

	private View bind(int layout, int position, View convertView, ViewGroup parent, boolean ticked) {
		// A recycled convertView is reused as is, so every layout passed here must contain both
		// txtName and imgTick.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.txtName)).setText(getItem(position).label);
		((ImageView) row.findViewById(R.id.imgTick)).setVisibility(ticked ? View.VISIBLE : View.GONE);
		return row;
	}
}
