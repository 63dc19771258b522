/*
 * Base for the EvvaRex input screens: each subclass resolves its spinner choices to a product
 * through findProduct, and shares helpers for reading an item's value and clearing a row
 * highlight.
 */
package app.evvarex;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import spinnerwidget.ItemSpinnerAdapter;

import model.Product2;

public abstract class EvvaRexFragment extends Fragment {
    public abstract Product2 findProduct();

    /**
     * Requires the spinner's adapter to be an ItemSpinnerAdapter; returns the value field of the
     * item at position.
     */
    public String getSpinnerValue(Spinner spinner, int position) {
        return ((ItemSpinnerAdapter) spinner.getAdapter()).getItem(position).value;
    }

    public void resetRowHighlight(AdapterView<?> parent) {
        // Takes the first child row and does nothing if the spinner has not laid out a row yet.
        LinearLayout v = (LinearLayout) parent.getChildAt(0);
        if (v != null) {
            v.setBackgroundColor(Color.TRANSPARENT);
            // The row's second child must be an ImageView; it is hidden along with the background
            // colour.
            ImageView i = (ImageView) v.getChildAt(1);
            i.setVisibility(View.GONE);
        }
    }
}
