/*
 * Shows a list of attribute strings as selectable rows and keeps at most one row marked as
 * selected. Binding sets each row's text and its selected state from selectedPosition. A click
 * stores the clicked adapter position and redraws every row through notifyDataSetChanged, which
 * clears the old mark. It then reports the row text, that position and the adapter's attributeId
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

public class AttributeAdapter2 extends RecyclerView.Adapter<AttributeAdapter2.AttributeViewHolder> {
    private ArrayList<String> items;
    private AttributeClickListener listener;
    // -1 means no attribute is selected yet
    private int selectedPosition = -1;
    /**
     * Passed back unchanged with every click so the listener can tell which attribute list the
     * click came from.
     */
    private int attributeId;

    public AttributeAdapter2(ArrayList<String> attributes, int attributeId, AttributeClickListener listener) {
        this.items = attributes;
        this.attributeId = attributeId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class AttributeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        AttributeViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tvAttributeName);
        }
    }

    @Override
    public void onBindViewHolder(AttributeViewHolder attributeViewHolder, int i) {

        attributeViewHolder.nameView.setText(this.items.get(i));
        attributeViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder that is no
                // longer in the adapter; storing that leaves no row marked.
                selectedPosition = attributeViewHolder.getAdapterPosition();
                notifyDataSetChanged();
                try {
                    Log.e("Selected Position", "" + selectedPosition);
                    // The position captured before the redraw is reported, since positions
                    // are invalid while a layout is pending.
                    listener.onAttributeClick(attributeViewHolder.nameView.getText().toString(), selectedPosition ,
                            attributeId);

                } catch (Exception e) {

                }
            }
        });

        try {
            // Set on every bind, whether true or false, because holders are reused. Without the
            // false case, a recycled row would keep the mark of an earlier row.
            attributeViewHolder.nameView.setSelected(selectedPosition == i);
        } catch (Exception e) {

        }
    }

    @Override
    public AttributeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_attributes, viewGroup, false);
        return new AttributeViewHolder(view);
    }
}
