/*
 * Supplies a Spinner with rows built from a list of strings. The closed view shows the name with
 * its tick always hidden, while each drop-down row shows a tick when its position matches the
 * spinner's current selection. Both row methods reuse convertView, keeping a ViewHolder in its tag
 * to avoid repeated lookups. The context must be an Activity, because rows are inflated through
 * the activity's layout inflater.
 */
package app.dorverio;

import android.app.Activity;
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

public class SpinnerItemAdapter extends BaseAdapter implements SpinnerAdapter {

	private Context context;
	private List<String> items;
	/**
	 * Kept so drop-down rows can ask which position is currently selected.
	 */
	private Spinner spinner;
	private String defaultText = "";

	public SpinnerItemAdapter(Context context, List<String> items, Spinner spinner) {
		this.context = context;
		this.items = items;
		this.spinner = spinner;
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null)
		{
			// The cast throws ClassCastException if the adapter was built with a context that is
			// not an Activity.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			// Inflated with no parent, so the root's layout parameters are not resolved against
			// the list.
			convertView = inflater.inflate(R.layout.layout_spinner_item, null);
			holder = new ViewHolder();
			holder.nameView =  convertView.findViewById(R.id.txtName);
			holder.tickView =  convertView.findViewById(R.id.imgTick);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		holder.nameView.setText(getItem(position));
		
		String itemName = getItem(position);
		// The name is also stored as the text view's tag; an empty name leaves the tag from the
		// row this view last showed.
		if(itemName!=null && itemName.length()>0)
			holder.nameView.setTag(itemName);
		
		// Checked each time a row is bound, so the tick follows the selection whenever the list is
		// opened again.
		if (position == spinner.getSelectedItemPosition()) 
			holder.tickView.setVisibility(View.VISIBLE);
		else
			holder.tickView.setVisibility(View.GONE);
		
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.layout_spinner_dropdown__item, null);
			holder = new ViewHolder();
			holder.nameView =  convertView.findViewById(R.id.txtName);
			holder.tickView =  convertView.findViewById(R.id.imgTick);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		
		holder.nameView.setText(getItem(position));
		String itemName = getItem(position);
		if(itemName!=null && itemName.length()>0)
			holder.nameView.setTag(itemName);
		// The closed view never shows the tick, even for the selected item.
		holder.tickView.setVisibility(View.GONE);
		return convertView;
	}
	
	/**
	 * Caches the two child views found when the row was inflated.
	 */
	class ViewHolder {
		TextView nameView;
		ImageView tickView;
	}
	
}
