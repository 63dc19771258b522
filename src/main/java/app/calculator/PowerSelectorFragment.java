/*
 * Shows seven attribute labels. Tapping one opens PowerAttributesActivity under request code 100,
 * with an integer "attribute" extra from 0 to 6 that names the tapped label. When that activity
 * returns RESULT_OK, the host HomeNewActivity is asked to show the cart; result code 1133 instead
 * only rewrites the cart badge text. The options menu adds a cart action that opens the cart only
 * when getCartCount() is not "0", and otherwise shows a short toast. Each time the view is built,
 * onCreateView binds the views, attaches the listeners and calls clearPreferences.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.belrelor.products.ui.nui.activity.PowerAttributesActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class PowerSelectorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by bindViews, so these stay null until onCreateView has run, and onClick relies on
     * the view having been created.
     */
    TextView tvInputPlug, tvFormFactor, tvOutletCombination, tvFunctionality, tvInoutVoltage, tvCabinetCompatitiblity, tvColor;
    /**
     * Set only in onCreateOptionsMenu, so it stays null until the options menu has been built; the
     * 1133 result path then leaves the badge to the menu.
     */
    private TextView txtCartCount;


    public PowerSelectorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the returned view is attached by the fragment machinery,
        // not here.
        View m_view = inflater.inflate(R.layout.fragment_power_selector, null);

        // Must run before the setOnClickListener calls below, which would otherwise throw
        // NullPointerException on the still-null fields.
        bindViews(m_view);
        tvInputPlug.setOnClickListener(this);
        tvFormFactor.setOnClickListener(this);
        tvOutletCombination.setOnClickListener(this);
        tvFunctionality.setOnClickListener(this);
        tvInoutVoltage.setOnClickListener(this);
        tvCabinetCompatitiblity.setOnClickListener(this);
        tvColor.setOnClickListener(this);

        // Without this, onCreateOptionsMenu is never called, so the cart action and its badge
        // would not appear.
        setHasOptionsMenu(true);
        clearPreferences();

        return m_view;
    }

    private void bindViews(View view) {
        tvInputPlug = (TextView) view.findViewById(R.id.tvInputPlug);
        tvFormFactor = (TextView) view.findViewById(R.id.tvFormFactor);
        tvOutletCombination = (TextView) view.findViewById(R.id.tvOutletCombination);
        tvFunctionality = (TextView) view.findViewById(R.id.tvFunctionality);
        tvInoutVoltage = (TextView) view.findViewById(R.id.tvInoutVoltage);
        tvCabinetCompatitiblity = (TextView) view.findViewById(R.id.tvCabinetCompatibility);
        tvColor = (TextView) view.findViewById(R.id.tvColor);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), PowerAttributesActivity.class);
        // Only the seven views registered in onCreateView reach this method, and each maps to a
        // fixed index; for example, a tap on tvOutletCombination sends attribute 2.
        switch (view.getId()) {
            case R.id.tvInputPlug:
                intent.putExtra("attribute", 0);
                break;
            case R.id.tvFormFactor:
                intent.putExtra("attribute", 1);
                break;
            case R.id.tvOutletCombination:
                intent.putExtra("attribute", 2);
                break;
            case R.id.tvFunctionality:
                intent.putExtra("attribute", 3);
                break;
            case R.id.tvInoutVoltage:
                intent.putExtra("attribute", 4);
                break;
            case R.id.tvCabinetCompatibility:
                intent.putExtra("attribute", 5);
                break;
            case R.id.tvColor:
                intent.putExtra("attribute", 6);
                break;
        }

        // Started from the fragment, so the result comes back to onActivityResult below with
        // request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening PowerAttributesActivity
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ((HomeNewActivity) getActivity()).showCartFragment();
        } else if (requestCode == 100 && resultCode == 1133) {
            // refresh the cart count badge
            if (txtCartCount != null) {
                txtCartCount.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater mMenuInflater = getActivity().getMenuInflater();
        mMenuInflater.inflate(R.menu.menu_dashboard_cart, menu);
        final MenuItem item = menu.findItem(R.id.action_cart);
        // The cart item uses its own action view, so the click handler is set directly on that
        // view.
        View actionView = item.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is compared as text, so only the exact string "0" counts as an empty
                // cart.
                if(!getCartCount().equals("0")){
                    ((HomeNewActivity) getActivity()).showCartFragment();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Kept in the field so that onActivityResult can refresh the badge after result code 1133.
        txtCartCount = (TextView) actionView.findViewById(R.id.txtCartCount);
        txtCartCount.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }
}
