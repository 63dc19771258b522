/*
 * Shows option labels as tappable text rows and highlights one row at a time. Each tap is reported
 * to an OptionSelectListener along with the group this list belongs to. The highlighted position
 * lives in selectedIndex. A tap updates it, rebinds every row so the highlight moves, then passes
 * the label, position, group index and option value to the listener.
 */
package app.cart;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;

import java.util.List;

import model.CabinetOption;
import app.listener.OptionSelectListener;

/**
 * RecyclerView adapter for displaying attribute options as selectable items.
 * Allows users to select from available options and notifies listener of selection.
 *
 */
public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder> {
	private List<CabinetOption> items;
	/**
	 * Position of the highlighted row; a value that matches no position, such as -1, leaves every
	 * row unhighlighted.
	 */
	private int selectedIndex;
	private int groupIndex;
	private OptionSelectListener listener;
	
	public AttributeAdapter(List<CabinetOption> items, int groupIndex, int selectedIndex, OptionSelectListener listener){
		this.items = items;
		this.groupIndex = groupIndex;
		this.selectedIndex = selectedIndex;
		this.listener = listener;
	}
	
	@Override
	public AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_attributes, parent, false);
		return new AttributeViewHolder(v);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(final AttributeViewHolder holder, int position) {
		holder.nameText.setText(this.items.get(position).label);
		
		holder.nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the position at tap time rather than bind time, since the holder may have
				// been rebound to another row since then.
				selectedIndex = holder.getAdapterPosition();
				// Rebinding all rows is what clears the old highlight and sets the new one through
				// setSelected below.
				notifyDataSetChanged();
				try {
					Log.e("Selected Position", selectedIndex+"");
					Log.e("Selected Position Code", items.get(selectedIndex).value+"");
					listener.onOptionSelected(holder.nameText.getText().toString(), selectedIndex, groupIndex, items.get(selectedIndex).value);
				} catch (Exception e) {
				}
			}
		});
		
		try {
			holder.nameText.setSelected(this.selectedIndex == position);
		} catch (Exception e) {
		}
		
	}
	
	class AttributeViewHolder extends RecyclerView.ViewHolder {
		TextView nameText;
		
		AttributeViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tvAttributeName);
		}
    }
}
