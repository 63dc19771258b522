/*
 * Lets the user pick a distance filter for distributors and keeps it in DistributorPrefs, where 0
 * means all, 1 means nearest and 5 to 35 are radii in km. onViewCreated finds the nine buttons,
 * registers the fragment as their click handler, and colours the stored choice with category_6.
 * onClick recolours the buttons and dismisses the dialog. If the value changed, it saves the value
 * and then tells a RangeListener. That listener is the one given to setListener or, failing that,
 * a parent fragment or activity that implements the interface.
 */
package app.dorverio;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.belrelor.products.R;

import app.data.DistributorPrefs;
import listener.RangeListener;

public class RangeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onViewCreated and used by onClick, so they are null until the view exists.
     */
    Button allButton, nearestButton, button5Km, button10Km, button15Km, button20Km, button25Km, button30Km, button35Km;
    /**
     * May be null; onClick fills it lazily from the host when needed.
     */
    RangeListener listener;
    public RangeDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation happens here; the buttons are wired in onViewCreated, once the view
        // exists.
        View view = inflater.inflate(R.layout.layout_dialog_ranges, container, false);
        return view;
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
        allButton = view.findViewById(R.id.btnAll);
        nearestButton = view.findViewById(R.id.btnNearest);
        button5Km = view.findViewById(R.id.btn5Km);
        button10Km = view.findViewById(R.id.btn10Km);
        button15Km = view.findViewById(R.id.btn15Km);
        button20Km = view.findViewById(R.id.btn20Km);
        button25Km = view.findViewById(R.id.btn25Km);
        button30Km = view.findViewById(R.id.btn30Km);
        button35Km = view.findViewById(R.id.btn35Km);
        allButton.setOnClickListener(this);
        nearestButton.setOnClickListener(this);
        button5Km.setOnClickListener(this);
        button10Km.setOnClickListener(this);
        button15Km.setOnClickListener(this);
        button20Km.setOnClickListener(this);
        button25Km.setOnClickListener(this);
        button30Km.setOnClickListener(this);
        button35Km.setOnClickListener(this);

        // 0 = all, 1 = nearest, otherwise the radius in km
        int distance = DistributorPrefs.getInstance().getDistributorDistance();
        // A stored value outside the nine known ones, for example 40, highlights no button and
        // leaves all of them in the layout's colour.
        if (distance == 0) {
            allButton.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 1) {
            nearestButton.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 5) {
            button5Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 10) {
            button10Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 15) {
            button15Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 20) {
            button20Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 25) {
            button25Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 30) {
            button30Km.setTextColor(getResources().getColor(R.color.category_6));
        } else if (distance == 35) {
            button35Km.setTextColor(getResources().getColor(R.color.category_6));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same window setup as the other dialogs: no title, keyboard kept hidden and panned rather
        // than resized, transparent background.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Each case colours the tapped button category_6 and the other eight black, so exactly one
     * button stays highlighted, and sets the matching distance.
     */
    @Override
    public void onClick(View view) {
        // Starts at 0, so the "all" case needs no assignment of its own.
        int distance = 0;
        switch (view.getId()) {
            case R.id.btnAll:
                allButton.setTextColor(getResources().getColor(R.color.category_6));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btnNearest:
                nearestButton.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                // Nearest is stored as 1, which is why no radius button uses 1 km.
                distance = 1;
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn5Km:
                button5Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                distance = 5;
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn10Km:
                button10Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                distance = 10;
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn15Km:
                button15Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                distance = 15;
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn20Km:
                button20Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                distance = 20;
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn25Km:
                button25Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                distance = 25;
                button30Km.setTextColor(getResources().getColor(R.color.black));
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn30Km:
                button30Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                distance = 30;
                button35Km.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn35Km:
                button35Km.setTextColor(getResources().getColor(R.color.category_6));
                allButton.setTextColor(getResources().getColor(R.color.black));
                nearestButton.setTextColor(getResources().getColor(R.color.black));
                button5Km.setTextColor(getResources().getColor(R.color.black));
                button10Km.setTextColor(getResources().getColor(R.color.black));
                button15Km.setTextColor(getResources().getColor(R.color.black));
                button20Km.setTextColor(getResources().getColor(R.color.black));
                button25Km.setTextColor(getResources().getColor(R.color.black));
                button30Km.setTextColor(getResources().getColor(R.color.black));
                distance = 35;
                break;
            // Each of the nine registered buttons has its own case, so this branch runs only for a
            // view with another id, and it falls back to nearest.
            default:
                distance = 1;
                break;
        }
        // The dialog closes on every tap, including a tap on the choice that is already stored.
        dismiss();

        // Saving and notifying happen only on a real change: with 10 stored, tapping 10 km does
        // nothing more, while tapping 25 km stores 25 and calls onRangeChanged once.
        if (DistributorPrefs.getInstance().getDistributorDistance() != distance) {
            // Saved before the callback, so a listener that reads DistributorPrefs sees the new
            // value.
            DistributorPrefs.getInstance().setDistributorDistance(distance);
            // After the framework recreates the fragment the listener is looked up on the host.
            if (listener == null) {
                listener = findHostListener();
            }
            // With no listener found, the new value is still saved; only the callback is skipped.
            if (listener != null) {
                listener.onRangeChanged();
            }
        }

    }

    /**
     * Set by the caller after construction; it is not restored if the framework recreates the
     * fragment, and the host that is a RangeListener is told then.
     */
    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    /**
     * The parent fragment is checked before the activity, so a dialog shown from a child fragment
     * manager reports to that fragment; it returns null when neither implements RangeListener.
     */
    private RangeListener findHostListener() {
        if (getParentFragment() instanceof RangeListener) {
            return (RangeListener) getParentFragment();
        }
        if (getActivity() instanceof RangeListener) {
            return (RangeListener) getActivity();
        }
        return null;
    }
}
