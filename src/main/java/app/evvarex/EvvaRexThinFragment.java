/*
 * Drives a thin-line picker with four spinners filled from distinct values in the EvvaRexThinLine
 * table, with the fragment itself as the selection listener. Choosing a height reloads both rmu
 * and depth for that height; rmu and depth then keep each other in step through table lookups, and
 * each depth change reloads colour. findProduct returns the first row matching height, depth and
 * colour.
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

public class EvvaRexThinFragment extends EvvaRexFragment implements AdapterView.OnItemSelectedListener {
    private Spinner height = null;
    private Spinner rmu = null;
    private Spinner colour = null;
    private Spinner depth = null;
    // Set while the rmu spinner drives the depth selection, so depth does not sync rmu back
    private boolean updating = false;

    private void bindSpinners(View v) {
        height = (Spinner) v.findViewById(R.id.spinnerHeight);
        rmu = (Spinner) v.findViewById(R.id.spinnerRmu);
        colour = (Spinner) v.findViewById(R.id.spinnerColor);
        depth = (Spinner) v.findViewById(R.id.spinnerDepth);

        height.setOnItemSelectedListener(this);
        rmu.setOnItemSelectedListener(this);
        colour.setOnItemSelectedListener(this);
        depth.setOnItemSelectedListener(this);
        // Only height is loaded here; rmu, depth and colour get their items once a height is
        // selected.
        loadSpinner(0, height);
    }

    // val is a query; its single result is matched against the spinner items
    private int findPosition(Spinner spinner, String val) {
        // The query runs again for each item checked, and the index of the first item equal to its
        // result ignoring case is returned, or 0 when none matches.
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            String value = spinner.getItemAtPosition(i).toString();
            String v = DaoProvider.getInstance().getEvvaRexThinLineDao().queryFirstString(val);
            if (value.equalsIgnoreCase(v)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evvarex_thin_input, null, false);
        bindSpinners(v);
        return v;
    }

    @Override
    public Product2 findProduct() {
        // rmu is left out of the filter because depth and rmu track each other.
        String selection = "height='" + height.getSelectedItem().toString() + "' AND depth='" + depth.getSelectedItem().toString() + "' AND " +
                "colour='" + colour.getSelectedItem().toString() + "'";

        ArrayList<Product2> list = (ArrayList<Product2>) DaoProvider.getInstance().getEvvaRexThinLineDao().findOrdered(selection, "");
        Product2 product = null;
        // Returns null when the lookup gives no list or no rows.
        if ((list != null) && (list.size() > 0)) {
            product = list.get(0);
        }
        return product;
    }

    /**
     * iNumVal picks the query: 0 heights, 1 depths for the height, 2 rmu values for the height, 3
     * colours for height and depth; other numbers leave sql empty. An empty result keeps the
     * spinner's previous items.
     */
    public void loadSpinner(int iNumVal, Spinner ctlSpinner) {
        String sql = "";
        switch (iNumVal) {
            case 0:
                sql = "SELECT DISTINCT  height FROM EvvaRexThinLine where height <> '' Order by  height ASC ";
                break;
            case 1:
                sql = "SELECT DISTINCT  depth FROM EvvaRexThinLine where height='" + height.getSelectedItem().toString() + "' Order by  depth ASC ";
                break;
            case 2:
                sql = "SELECT DISTINCT  rmu FROM EvvaRexThinLine where height='" + height.getSelectedItem().toString() + "' Order by  rmu ASC ";
                break;
            case 3:
                sql = "SELECT DISTINCT  colour FROM EvvaRexThinLine where height='" + height.getSelectedItem().toString() + "' AND "
                        + "depth='" + depth.getSelectedItem().toString() + "' Order by  colour ASC ";
                break;
        }
        ArrayList<String> myArray = DaoProvider.getInstance().getEvvaRexThinLineDao().queryStrings(sql);
        if ((myArray != null) && (myArray.size() > 0)) {
            ctlSpinner.setAdapter(new SpinnerItemAdapter(getActivity(), myArray, ctlSpinner));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        resetRowHighlight(parent);
        switch (parent.getId()) {
            case R.id.spinnerHeight:
                // rmu is filled before depth so that depth's selection event has rmu items to
                // match against.
                loadSpinner(2, rmu);
                loadSpinner(1, depth);
                break;
            case R.id.spinnerRmu:
                String where = "SELECT DISTINCT  depth FROM EvvaRexThinLine where rmu='" + rmu.getSelectedItem().toString() + "' Order by  rmu ASC ";
                int depthPos = findPosition(depth, where);
                // Raised only when depth will actually move, so the depth branch skips looking rmu
                // up again; otherwise left false.
                updating = depthPos != depth.getSelectedItemPosition();
                depth.setSelection(depthPos);
                break;
            case R.id.spinnerDepth:
                if (!updating) {
                    String where2 = "SELECT DISTINCT  rmu FROM EvvaRexThinLine where depth='" + depth.getSelectedItem().toString() + "' Order by  depth ASC ";
                    // Selects the rmu for the chosen depth, which in turn asks the rmu branch to
                    // confirm the depth position.
                    rmu.setSelection(findPosition(rmu, where2));
                }
                updating = false;
                // Colours depend on both height and depth, so they are reloaded after every depth
                // change.
                loadSpinner(3, colour);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
