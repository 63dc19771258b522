/*
 * Lists cabinet records as cards showing a name, a description and an image loaded from a URL, and
 * turns a tap on a card's select button into a listener call. The tap handler reads the name back
 * from the card's title and converts it to a numeric type code through a fixed name table. It then
 * passes the name, the code and the record's family id to the CabinetClickListener.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;

import java.util.ArrayList;

import app.model.CabinetRecord;
import app.listener.CabinetClickListener;
import com.bumptech.glide.Glide;

/**
 * RecyclerView adapter for displaying available cabinet options.
 * Shows cabinet information and notifies listener when user selects a cabinet.
 *
 */
public class CabinetAdapter extends RecyclerView.Adapter<CabinetAdapter.CabinetViewHolder> {
	private ArrayList<CabinetRecord> cabinets;
	private Context context;
	private CabinetClickListener listener;
	
	public CabinetAdapter(Context context, ArrayList<CabinetRecord> cabinets, CabinetClickListener listener){
		this.cabinets = cabinets;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Maps an exact cabinet display name to its numeric type code. The match is character-exact,
	 * including trademark symbols and the curly inch mark, and any other text yields -1. The codes
	 * are not contiguous: the last entry maps to 12, skipping 9 through 11.
	 */
	private int cabinetTypeToCode(String cabinetType) {
		switch (cabinetType) {
			case "F-Series TeraFrame® Gen 3 Cabinet System":return 0;
			case "N-Series TeraFrame® Gen 3 Network Cabinet System":return 1;
			case "GF-Series GlobalFrame® Gen 2 Cabinet System":return 2;
			case "Z4-Series SeismicFrame® Cabinet System":return 3;
			case "M-Series Mini Data Network Cabinet":return 4;
			case "48” (1220 mm) M-Series MegaFrame® Cabinet":return 5;
			case "M-Series MegaFrame® Cabinet":return 6;
			case "C-Series SlimFrame® Cabinet System":return 7;
			case "E-Series ISP Co-Location Cabinet": return 8;
			case "ZetaFrame™ Cabinet System": return 12;
			default:return -1;
		}
	}

	@Override
	public int getItemCount() {
		return this.cabinets.size();
	}

	@Override
	public void onBindViewHolder(final CabinetViewHolder holder, final int position) {
		holder.titleText.setText(this.cabinets.get(position).cabinetName);
		holder.descText.setText(this.cabinets.get(position).description);

		// Glide loads the image into the card using the adapter's context, showing the default
		// placeholder until the image arrives.
		Glide.with(context)
				.load(this.cabinets.get(position).imageUrl)
				.placeholder(R.drawable.place_holder_default)
				.into(holder.image);
		
		holder.selectButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// The code comes from the title text set above, so a record whose cabinetName
				// matches no table entry reaches the listener with code -1.
				String displayName = holder.titleText.getText().toString();
				int code = cabinetTypeToCode(displayName);
				listener.onCabinetClick(displayName, code, cabinets.get(position).cabinetFamilyId);
			}

		});
	}

	@Override
	public CabinetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_cabinet, parent, false);
		return new CabinetViewHolder(v);
	}
	
	class CabinetViewHolder extends RecyclerView.ViewHolder {

		ImageView image;
		TextView titleText;
		TextView descText;
		Button selectButton;

		CabinetViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.imgCabinetItem);
			titleText = (TextView) itemView.findViewById(R.id.tvCabinetItemTitle);
			descText = (TextView) itemView.findViewById(R.id.tvCabinetItemDes);
			selectButton = (Button) itemView.findViewById(R.id.btnSelectCabinet);
		}
    }
}
