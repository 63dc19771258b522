/*
 * Drives a cube-product picker whose five spinners are filled from distinct values in the
 * EvvaRexCubeIT table. Height and rmu mirror each other through lookups on that table, while each
 * lower choice narrows the next: height fills depth, depth fills door style, and door style fills
 * colour. The listener reacts to selection events and calls loadSpinner, which reads the current
 * upstream selections, so the views must be bound in onCreateView before any of it runs.
 * findProduct turns height, depth, door style and colour into a row filter and returns the first
 * match.
 */
package app.evvarex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.belrelor.products.R;

import app.dorverio.SpinnerItemAdapter;
import app.database2.DaoProvider;

import java.util.ArrayList;

import model.Product2;

public class EvvaRexCubeFragment extends EvvaRexFragment {
    private Spinner height = null;
    private Spinner rmu = null;
    private Spinner colour = null;
    private Spinner doorStyle = null;
    private Spinner depth = null;
    // Set while the rmu spinner drives the height selection, so height does not sync rmu back
    private boolean updating = false;

    /**
     * Returns the index of the first item equal to val ignoring case, or 0 when none matches, so a
     * null or unknown value selects the first item; with items "1U", "2U" and val "2u" it returns
     * 1.
     */
    private int findPosition(Spinner spinner, String val) {
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            String value = spinner.getItemAtPosition(i).toString();
            if (value.equalsIgnoreCase(val)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private AdapterView.OnItemSelectedListener itemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            resetRowHighlight(parent);
            switch (parent.getId()) {
                case R.id.spinnerHeight:
                    if (!updating) {
                        // Only the text before the first double quote is compared, so an item
                        // shown as 720" is looked up as 720.
                        String where = "SELECT DISTINCT  rmu FROM EvvaRexCubeIT where height='" + height.getSelectedItem().toString().split("\"")[0] + "'";
                        String r = DaoProvider.getInstance().getEvvaRexCubeTable().queryFirst(where);
                        rmu.setSelection(findPosition(rmu, r));
                    }
                    // Cleared whether or not the lookup ran, so the user's next height change
                    // syncs rmu again.
                    updating = false;
                    // The depth selection that follows the reload carries the chain on to door
                    // style and colour.
                    loadSpinner(4, depth);
                    break;
                case R.id.spinnerRmu:
                    // Raised only when height will change, and cleared by the height branch, so it
                    // does not look rmu up again.
                    String where2 = "SELECT DISTINCT  displayheight FROM EvvaRexCubeIT where rmu='" + rmu.getSelectedItem().toString() + "'";
                    String r2 = DaoProvider.getInstance().getEvvaRexCubeTable().queryFirst(where2);
                    int pos = findPosition(height, r2);
                    // Moving height only on a real change keeps the two spinners from bouncing
                    // selections back and forth.
                    if (pos != height.getSelectedItemPosition()) {
                        updating = true;
                        height.setSelection(pos);
                    }
                    break;
                case R.id.spinnerDepth:
                    loadSpinner(3, doorStyle);
                    break;
                case R.id.spinnerDoorStyle:
                    loadSpinner(2, colour);
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    private void bindSpinners(View v) {
        height = (Spinner) v.findViewById(R.id.spinnerHeight);
        rmu = (Spinner) v.findViewById(R.id.spinnerRmu);
        colour = (Spinner) v.findViewById(R.id.spinnerColor);
        doorStyle = (Spinner) v.findViewById(R.id.spinnerDoorStyle);
        depth = (Spinner) v.findViewById(R.id.spinnerDepth);

        height.setOnItemSelectedListener(itemListener);
        rmu.setOnItemSelectedListener(itemListener);
        colour.setOnItemSelectedListener(itemListener);
        doorStyle.setOnItemSelectedListener(itemListener);
        depth.setOnItemSelectedListener(itemListener);

        // rmu gets its items before height so that height's first selection event can find a
        // matching rmu position.
        loadSpinner(1, rmu);
        loadSpinner(0, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evvarex_cubeit_input, null, false);
        bindSpinners(v);
        return v;
    }

    @Override
    public Product2 findProduct() {
        // rmu is left out because it follows from height; height and depth are cut at the first
        // double quote as in the spinner queries.
        String selection = "height='" + height.getSelectedItem().toString().split("\"")[0] + "' AND " +
                "colour='" + colour.getSelectedItem().toString() + "' AND " +
                "doorStyle='" + doorStyle.getSelectedItem().toString() + "' AND " +
                "depth='" + depth.getSelectedItem().toString().split("\"")[0] + "'";

        ArrayList<Product2> list = (ArrayList<Product2>) DaoProvider.getInstance().getEvvaRexCubeTable().findOrdered(selection, "");
        Product2 product = null;
        // Returns null when the lookup gives no list or no rows.
        if (list != null && list.size() > 0) {
            product = list.get(0);
        }
        return product;
    }

    /**
     * iNumVal picks the query: 0 heights, 1 rmu values, 4 depths for the height, 3 door styles for
     * height and depth, 2 colours for all three; any other number leaves sql empty.
     */
    public void loadSpinner(int iNumVal, Spinner ctlSpinner) {
        String sql = "";
        switch (iNumVal) {
            case 0:
                sql = "SELECT DISTINCT  displayheight FROM EvvaRexCubeIT where height <> '' Order by  displayheight ASC ";
                break;
            case 1:
                sql = "SELECT DISTINCT  rmu FROM EvvaRexCubeIT where rmu <> '' Order by  rmu ASC ";
                break;
            case 2:
                sql = "SELECT DISTINCT  colour FROM EvvaRexCubeIT where height='" + height.getSelectedItem().toString().split("\"")[0] + "' AND "
                        + "depth='" + depth.getSelectedItem().toString().split("\"")[0] + "'  AND doorStyle='" + doorStyle.getSelectedItem().toString() + "'"
                        + " Order by  colour ASC ";
                break;
            case 3:
                sql = "SELECT DISTINCT  doorStyle FROM EvvaRexCubeIT where height='" + height.getSelectedItem().toString().split("\"")[0] + "' AND "
                        + "depth='" + depth.getSelectedItem().toString().split("\"")[0] + "' Order by  doorStyle ASC ";
                break;
            case 4:
                sql = "SELECT DISTINCT  displaydepth FROM EvvaRexCubeIT where height='" + height.getSelectedItem().toString().split("\"")[0] + "' Order by  displaydepth ASC ";
                break;
        }

        ArrayList<String> myArray = DaoProvider.getInstance().getEvvaRexCubeTable().queryList(sql);
        // An empty result keeps the spinner's previous items rather than clearing them.
        if ((myArray != null) && (myArray.size() > 0)) {
            ctlSpinner.setAdapter(new SpinnerItemAdapter(getActivity(), myArray, ctlSpinner));
        }
    }
}
