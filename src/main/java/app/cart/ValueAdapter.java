/*
 * Shows one group's values as selectable rows, with at most one row marked, starting from the
 * position given to the constructor. A click stores the clicked adapter position and redraws all
 * rows so only that row shows as selected. It then passes the row text, that position and groupId
 * to the listener.
 */
package app.cart;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;

import app.listener.AttributeClickListener;

import java.util.ArrayList;

public class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.ValueViewHolder> {
    private ArrayList<String> items;
    private int groupId;
    private int selectedPosition;
    private AttributeClickListener listener;

    public ValueAdapter(ArrayList<String> values, int grpId, int position, AttributeClickListener listener) {
        this.items = values;
        this.groupId = grpId;
        this.listener = listener;
        // Any int is accepted. A value outside 0..size-1, such as -1, leaves every row unselected
        // until the first click.
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class ValueViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ValueViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tvAttributeName);
        }
    }

    @Override
    public void onBindViewHolder(ValueViewHolder valueViewHolder, int i) {

        valueViewHolder.nameView.setText(this.items.get(i));
        valueViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the same value stored here, so the reported position
                // matches the highlighted row.
                selectedPosition = valueViewHolder.getAdapterPosition();
                notifyDataSetChanged();
                try {
                    Log.e("Selected Position", "" + selectedPosition);
                    listener.onAttributeClick(valueViewHolder.nameView.getText().toString(),
                            selectedPosition ,
                            groupId);

                } catch (Exception e) {

                }
            }
        });

        try {
            // Reset on every bind because holders are reused; a recycled row would otherwise keep
            // an earlier selection.
            valueViewHolder.nameView.setSelected(selectedPosition == i);
        } catch (Exception e) {

        }
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_attributes, viewGroup, false);
        return new ValueViewHolder(view);
    }
}
