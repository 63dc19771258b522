/*
 * Lists cabinets from the cabinet description table in a RecyclerView, and tapping one starts
 * CabinetAttributesActivity with request code 100, passing the cabinet's description, code and
 * family id. The result from that screen decides what follows: RESULT_OK switches the host
 * HomeNewActivity to the cart, while result 1133 only refreshes the cart badge. The options menu
 * holds the cart action with a badge filled from getCartCount(), and onResume invalidates the menu
 * so the badge is rebuilt on return. Building the view also clears the "MyPref" preferences.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;

import app.cart.CabinetAdapter;
import app.database2.DaoProvider;
import app.listener.CabinetClickListener;
import app.model.CabinetRecord;

import java.util.ArrayList;

public class CabinetSelectorFragment extends BaseFragment {

    RecyclerView cabinetList;
    private CabinetClickListener cabinetListener;
    private ArrayList<CabinetRecord> cabinets;
    private TextView cartCountView;
    CabinetAdapter cabinetAdapter;

    /**
     * Returns null instead of an empty list when the table has no rows or the lookup throws, so
     * onCreateView can skip building the adapter.
     */
    private ArrayList<CabinetRecord> loadCabinets() {
        try {

            ArrayList<CabinetRecord> list = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered("", "");
            if (list == null || list.size() <= 0)
                list = null;

            Log.e("CabinetDescList : ", "" + list);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ((HomeNewActivity) getActivity()).showCartFragment();
        } else if (requestCode == 100 && resultCode == 1133) {
            if (cartCountView != null) {
                cartCountView.setText(getCartCount());
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View cartItem = menu.findItem(R.id.action_cart).getActionView();
        cartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is compared as text, so only an exact "0" shows the empty-cart toast
                // instead of opening the cart.
                if (!getCartCount().equals("0")) {
                    ((HomeNewActivity) getActivity()).showCartFragment();
                } else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
            }
        });
        cartCountView = cartItem.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceBundle) {
        final View v = inflater.inflate(R.layout.fragment_cabinet_selector, null);
        cabinets = loadCabinets();
        // Wipes the "MyPref" preferences each time the view is created, before any cabinet is
        // picked.
        clearPreferences();
        cabinetListener = new CabinetClickListener() {
            @Override
            public void onCabinetClick(String description, int code, String familyId) {
                final Intent cabinetIntent = new Intent(getActivity(), CabinetAttributesActivity.class);
                // Prefixing "" turns a null description into the text "null" rather than a null
                // extra.
                cabinetIntent.putExtra("cabinet_name", "" + description);
                cabinetIntent.putExtra("cabinet_code", code);
                cabinetIntent.putExtra("cabinet_family_id", familyId);
                startActivityForResult(cabinetIntent, 100);
            }
        };
        cabinetList = (RecyclerView) v.findViewById(R.id.rvCabinetList);
        // With no cabinets the list gets no adapter or layout manager and shows nothing.
        if (cabinets != null) {
            cabinetAdapter = new CabinetAdapter(getContext(), cabinets, cabinetListener);
            cabinetList.setHasFixedSize(true);
            cabinetList.setLayoutManager(new LinearLayoutManager(getActivity()));
            cabinetList.setAdapter(cabinetAdapter);
        }
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the menu runs onCreateOptionsMenu again, which rereads the cart count after
        // coming back to this screen.
        getActivity().invalidateOptionsMenu();
    }
}
