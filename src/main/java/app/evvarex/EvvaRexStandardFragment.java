/*
 * Drives a standard-cabinet picker whose five spinners are filled from distinct values in the
 * EvvaRexCabinetStandard table. Choosing a height selects its rmu and reloads depth; choosing an
 * rmu moves height to the matching value; depth then fills door style and door style fills colour.
 * Column names are capitalised and values are compared as shown, without cutting at a double
 * quote. Every selection event and spinner load is logged under the tag EVVAREX1, and findProduct
 * returns the first row matching height, colour, door style and depth.
 */
package app.evvarex;

import android.os.Bundle;
import android.util.Log;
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

public class EvvaRexStandardFragment extends EvvaRexFragment {
    private Spinner height = null;
    private Spinner rmu = null;
    private Spinner colour = null;
    private Spinner doorStyle = null;
    private Spinner depth = null;
    // Set while the rmu spinner drives the height selection, so height does not sync rmu back
    private boolean updating = false;

    /**
     * Returns the index of the first item equal to val ignoring case, or 0 when none matches, so a
     * null or unknown lookup result selects the first item; with items "A", "B" and val "b" it
     * returns 1.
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
                    Log.v("EVVAREX1", "onItemSelected : HEIGHT");

                    if (!updating) {
                        // Picks the first HeightRMU stored for the chosen height and selects it in
                        // the rmu spinner, which raises the rmu branch in turn.
                        String where = "SELECT DISTINCT  HeightRMU FROM EvvaRexCabinetStandard where Height='" + height.getSelectedItem().toString() + "'";
                        String r = DaoProvider.getInstance().getEvvaRexCabinetTable().queryFirst(where);
                        rmu.setSelection(findPosition(rmu, r));
                    }
                    // Cleared whether or not the lookup ran, so later user changes to height sync
                    // rmu again.
                    updating = false;
                    // Reloading depth for the new height starts the chain that refreshes door
                    // style and colour.
                    loadSpinner(4, depth);
                    break;
                case R.id.spinnerRmu:
                    Log.v("EVVAREX1", "onItemSelected : RMU");

                    // Raised only when height will change, and cleared by the height branch.
                    String where2 = "SELECT DISTINCT  Height FROM EvvaRexCabinetStandard where HeightRMU='" + rmu.getSelectedItem().toString() + "'";
                    String r2 = DaoProvider.getInstance().getEvvaRexCabinetTable().queryFirst(where2);
                    int heightPos = findPosition(height, r2);
                    // When the looked-up height is already selected, nothing is set, so the rmu
                    // and height handlers stop calling each other.
                    if (heightPos != height.getSelectedItemPosition()) {
                        updating = true;
                        height.setSelection(heightPos);
                    }
                    break;
                case R.id.spinnerDepth:
                    Log.v("EVVAREX1", "onItemSelected : DEPTH");

                    loadSpinner(3, doorStyle);
                    break;
                case R.id.spinnerDoorStyle:
                    Log.v("EVVAREX1", "onItemSelected : DOOR STYLE");

                    loadSpinner(2, colour);
                    break;

                // Colour is the last spinner in the chain, so its selection only logs.
                case R.id.spinnerColor:
                    Log.v("EVVAREX1", "onItemSelected : COLOR");

                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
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


        // rmu is loaded before height so that height's first selection event can find rmu items to
        // match.
        loadSpinner(1, rmu);
        loadSpinner(0, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evvarex_standard_input, null, false);
        bindSpinners(v);
        return v;
    }

    @Override
    public Product2 findProduct() {
        // rmu is not part of the filter because it follows from height.
        String selection = "Height='" + height.getSelectedItem().toString() + "' AND " +
                "Colour='" + colour.getSelectedItem().toString() + "' AND " +
                "DoorStyle='" + doorStyle.getSelectedItem().toString() + "' AND " +
                "Depth='" + depth.getSelectedItem().toString() + "'";

        ArrayList<Product2> list = (ArrayList<Product2>) DaoProvider.getInstance().getEvvaRexCabinetTable().findOrdered(selection, "");
        Product2 product = null;
        // Returns null when the lookup gives no list or no rows.
        if (list != null && list.size() > 0) {
            product = list.get(0);
        }
        return product;
    }

    /**
     * iNumVal picks the query: 0 heights, 1 rmu values, 4 depths for the height, 3 door styles for
     * height and depth, 2 colours for all three; other numbers leave sql empty.
     */
    public void loadSpinner(int iNumVal, Spinner ctlSpinner) {
        String sql = "";
        switch (iNumVal) {
            case 0:
                Log.v("EVVAREX1", "loadSpinner : HEIGHT");

                sql = "SELECT DISTINCT  Height FROM EvvaRexCabinetStandard where Height <> '' Order by  Height ASC ";
                break;
            case 1:
                Log.v("EVVAREX1", "loadSpinner : RMU");

                // Unlike the other lists, rmu values are neither filtered for blanks nor sorted.
                sql = "SELECT DISTINCT  HeightRMU FROM EvvaRexCabinetStandard";
                break;

            case 2:
                Log.v("EVVAREX1", "loadSpinner : COLOR");

                sql = "SELECT DISTINCT  Colour FROM EvvaRexCabinetStandard where Height='" + height.getSelectedItem().toString() + "' AND "
                        + "Depth='" + depth.getSelectedItem().toString() + "'  AND DoorStyle='" + doorStyle.getSelectedItem().toString() + "'"
                        + " Order by  Colour ASC ";
                break;
            case 3:
                Log.v("EVVAREX1", "loadSpinner : DOOR STYLE");

                sql = "SELECT DISTINCT  DoorStyle FROM EvvaRexCabinetStandard where Height='" + height.getSelectedItem().toString() + "' AND "
                        + "Depth='" + depth.getSelectedItem().toString() + "' Order by  DoorStyle ASC ";
                break;
            case 4:
                Log.v("EVVAREX1", "loadSpinner : DEPTH");

                sql = "SELECT DISTINCT  Depth FROM EvvaRexCabinetStandard where Height='" + height.getSelectedItem().toString() + "' Order by  Depth ASC ";
                break;
        }
        ArrayList<String> myArray = DaoProvider.getInstance().getEvvaRexCabinetTable().queryList(sql);
        // An empty result keeps the spinner's previous items rather than clearing them.
        if ((myArray != null) && (myArray.size() > 0)) {
            ctlSpinner.setAdapter(new SpinnerItemAdapter(getActivity(), myArray, ctlSpinner));
        }
    }
}
