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

/**
 * Spinner adapter over plain strings, drawn with a row layout holding a TextView txtName and an
 * ImageView imgTick. The tick marks the spinner's selected row in the drop-down list.
 */
public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	private final Context context;
	private final int layout;
	private final List<String> items;
	private final Spinner spinner;

	public StringSpinnerAdapter(Context context, int layout, List<String> items, Spinner spinner) {
		this.context = context;
		this.layout = layout;
		this.items = items;
		this.spinner = spinner;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, false);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, position == spinner.getSelectedItemPosition());
	}

	private View bind(int position, View convertView, ViewGroup parent, boolean ticked) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.txtName)).setText(getItem(position));
		((ImageView) row.findViewById(R.id.imgTick)).setVisibility(ticked ? View.VISIBLE : View.GONE);
		return row;
	}
}
