/*
 * Shows one distributor's contact details in a borderless dialog and turns taps into outside
 * actions: opening the website, the dialer or an email chooser. The caller must call
 * setDistributor before the fragment is shown, because onCreateView reads the distributor back
 * from the arguments and then calls populateViews. populateViews fills or hides each field and
 * attaches the one shared clickListener. That listener reads the distributor field and the phone
 * view that populateViews leaves behind. onCreateDialog removes the title and the default frame.
 */
package app.dorverio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belrelor.products.R;

import model.Distributor;

public class InfoWindowFragment extends DialogFragment {

    /**
     * Inflated layout, kept so populateViews can look up every child view from it.
     */
    private View rootView;
    /**
     * Replaced in onCreateView by the copy read from the arguments; the click listener reads
     * website and email from it.
     */
    private Distributor distributor = null;
    /**
     * Kept as a field because the dial action builds its number from the text this view shows, not
     * from distributor.phone.
     */
    private TextView phoneText;
    public InfoWindowFragment() {
        // Required empty public constructor
    }

    /**
     * One listener for every clickable view, branching on the view id; an icon and its label share
     * a case so both trigger the same action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageBtnClose:
                    dismiss();
                    break;
                case R.id.ivWebsite:
                case R.id.tvWebsite:
                    // A missing or empty website makes the tap do nothing; any other value is
                    // handed to Uri.parse unchanged.
                    if (distributor.website == null || distributor.website.equals("")) {
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(distributor.website));
                    startActivity(intent);
                    break;
                case R.id.textViewPhone:
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; a failure such as no app handling the intent is shown as a short toast
                    // of the exception text.
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // For example, a shown text of "12345" gives the URI "tel:12345".
                        callIntent.setData(Uri.parse("tel:" + phoneText.getText()));
                        startActivity(callIntent);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ivContactUs:
                case R.id.tvContactUs:
                    // ACTION_SENDTO with a bare "mailto:" URI lets only email apps answer; the
                    // recipient comes from distributor.email and the CC address from a string
                    // resource.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{distributor.email});
                    emailIntent.putExtra(Intent.EXTRA_CC, new String[] {getString(R.string.email_address_cc)});
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                    break;

            }
        }
    };

    /**
     * Needs rootView and distributor to be set first. Name, country and address keep the layout's
     * own text when empty, while city, state, zip, email and phone are set to GONE so they take no
     * space.
     */
    private void populateViews() {
        TextView tvDistributorName = rootView.findViewById(R.id.tvDistributorName);
        TextView tvDistributorCountry = rootView.findViewById(R.id.tvCountry);
        TextView tvDistributorAddress = rootView.findViewById(R.id.tvAddress);

        TextView tvDistributorCity = rootView.findViewById(R.id.tvCity);
        TextView tvDistributorState = rootView.findViewById(R.id.tvState);
        TextView tvDistributorZip = rootView.findViewById(R.id.tvZip);
        TextView tvDistributorEmail = rootView.findViewById(R.id.tvEmailMap);
        phoneText = rootView.findViewById(R.id.textViewPhone);
        TextView tvDistributorFax = rootView.findViewById(R.id.tvFax);
        ImageView imageView = rootView.findViewById(R.id.imageBtnClose);
        imageView.setOnClickListener(clickListener);

        View tvContactUs = rootView.findViewById(R.id.tvContactUs);
        ImageView iv = rootView.findViewById(R.id.ivContactUs);
        iv.setOnClickListener(clickListener);
        tvContactUs.setOnClickListener(clickListener);


        View tvWebsite = rootView.findViewById(R.id.tvWebsite);
        ImageView ivWebsite = rootView.findViewById(R.id.ivWebsite);
        tvWebsite.setOnClickListener(clickListener);
        ivWebsite.setOnClickListener(clickListener);
        if (distributor.name != null && !distributor.name.equals("")) {
            // The empty-string prefix turns the value into a String for setText.
            tvDistributorName.setText(""+distributor.name);
        }
        if (distributor.country != null && !distributor.country.equals("")) {
            tvDistributorCountry.setText(""+distributor.country);
        }

        if (distributor.address1 != null && !distributor.address1.equals("")) {
            tvDistributorAddress.setText(""+distributor.address1);
        }

        if (distributor.city != null && !distributor.city.equals("")) {
            tvDistributorCity.setText(""+distributor.city);
        } else {
            tvDistributorCity.setVisibility(View.GONE);
        }
        if (distributor.state != null && !distributor.state.equals("")) {
            tvDistributorState.setText(""+distributor.state);
        } else {
            tvDistributorState.setVisibility(View.GONE);
        }
        // A zip of "0" is treated like an empty one and hidden.
        if (distributor.zip != null && !distributor.zip.equals("") && !distributor.zip.equals("0")) {
            tvDistributorZip.setText(""+distributor.zip);
        } else {
            tvDistributorZip.setVisibility(View.GONE);
        }
        if (distributor.email != null && !distributor.email.equals("")) {
            tvDistributorEmail.setText(""+distributor.email);
            tvDistributorEmail.setOnClickListener(clickListener);
        } else {
            tvDistributorEmail.setVisibility(View.GONE);
        }
        if (distributor.phone != null && !distributor.phone.equals("")) {
            phoneText.setText(""+distributor.phone);
            phoneText.setOnClickListener(clickListener);
            // Made visible explicitly, whatever state the layout gives the view, so a present
            // phone number always shows.
            phoneText.setVisibility(View.VISIBLE);
        } else {
            phoneText.setVisibility(View.GONE);
        }
        // The fax line is set without any empty check, always with the "Fax: " prefix.
        tvDistributorFax.setText("Fax: "+distributor.fax);
        if (distributor.website != null && !distributor.website.equals("")) {
            tvWebsite.setOnClickListener(clickListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_map_info_window_new, container, false);
        // The arguments are the source here, so this read overwrites whatever setDistributor
        // stored in the field.
        distributor = (Distributor) getArguments().getSerializable("distributor");
        populateViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which is why it is done here
        // on the dialog that super returns, before the fragment's view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * The distributor is also kept in the arguments, so a fragment the framework recreates through
     * the empty constructor shows it again.
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
        // A fresh Bundle replaces any earlier arguments; setArguments may not be called once the
        // fragment is added and its state saved, so call this before showing.
        Bundle args = new Bundle();
        args.putSerializable("distributor", distributor);
        setArguments(args);
    }
}
