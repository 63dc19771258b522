/*
 * Serves as the home screen. It wires its buttons and links to one click handler, adds a cart
 * action to the options menu, and rebuilds that menu on every resume. handleClick sends the
 * product and news buttons to HomeNewActivity navigation methods and the app-link views to an
 * external view intent. The cart action shows the count from getCartCount and opens the cart only
 * when the count is not "0"; otherwise it shows a toast. Each time the view is created,
 * clearPreferences is called.
 */
package app.calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;

import java.util.ArrayList;

public class HomeMenuFragment extends BaseFragment {

    private final ArrayList<Integer> itemIds = new ArrayList<>();

    /**
     * One method reference shared by every clickable view, so handleClick tells them apart by view
     * id.
     */
    private final View.OnClickListener clickListener = this::handleClick;

    private void bindViews(View v) {
        Button btnSelectPdu = v.findViewById(R.id.buttonSelectECoonectPDU);
        TextView txtAppLink = v.findViewById(R.id.tvAppLink);
        Button btnNews = v.findViewById(R.id.btnUptoDateNews);
        View viewAppLink = v.findViewById(R.id.viewAppLink);


        btnNews.setOnClickListener(clickListener);
        txtAppLink.setOnClickListener(clickListener);
        viewAppLink.setOnClickListener(clickListener);
        btnSelectPdu.setOnClickListener(clickListener);
        v.findViewById(R.id.textTopArrow).setOnClickListener(clickListener);
    }

    /**
     * The select button and the top arrow both open the cabinet selector. The news button calls
     * navigateToPowerProduct. The link text and its surrounding view open the same page. Any other
     * id is ignored.
     */
    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btnUptoDateNews:
                openNews();
                break;
            case R.id.buttonSelectECoonectPDU:
            case R.id.textTopArrow:
                openProductSelector();
                break;
            case R.id.tvAppLink:
            case R.id.viewAppLink:
                openUrl("https://www.vendor.example/en-us/?utm_source=MobileApp");
                break;
        }
    }

    /**
     * Uses ACTION_VIEW, so the system chooses which app shows the page.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The null check covers a detached fragment only. An attached host must be a HomeNewActivity,
     * or the cast fails.
     */
    private void openProductSelector() {
        if (getActivity() != null)
            ((HomeNewActivity) getActivity()).navigateToCabinetProduct();
    }
    private void openNews() {
        if (getActivity() != null)
            ((HomeNewActivity) getActivity()).navigateToPowerProduct();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's inflater rather than the one passed in. The count is read
        // when the menu is built for the badge, and read again on click so the empty check uses
        // the current value.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        View actionView = item.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getCartCount().equals("0")) {
                    ((HomeNewActivity) getActivity()).showCartFragment();
                } else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
            }
        });
        TextView txtCartCount = actionView.findViewById(R.id.txtCartCount);
        String count = getCartCount();
        txtCartCount.setText(count);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        bindViews(view);
        // setHasOptionsMenu makes onCreateOptionsMenu run, which builds the cart badge.
        setHasOptionsMenu(true);
        clearPreferences();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the menu makes the badge show a count that changed while another screen was
        // in front.
        getActivity().invalidateOptionsMenu();
    }
}
