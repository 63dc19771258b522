/*
 * Lets the user narrow down a power product by picking values for seven attributes, coded 0 to 6
 * (input plug, form factor, outlet, functionality, input voltage, cabinet compatibility, color),
 * then opens the detail screen for the first matching part. Each pick arrives through
 * attributeClickListener, which records the code in selectedAttributeCodes and the value in the
 * matching selected field and row. Opening a list before any pick shows the list from
 * OptionRepository. After a pick, updateOptionLists builds a WHERE clause from the picked values
 * and queries CL_EConnect for the distinct values still possible for each unpicked attribute. The
 * select button runs findPartNumber with the same conditions and starts ItemDetailActivity for
 * result 101, whose answer either finishes the host activity or refreshes the cart badge.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PowerManagementItem;
import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;
import com.belrelor.products.ui.nui.activity.PowerAttributesActivity;
import app.database2.DaoProvider;
import logging.AppLog;
import app.cart.AttributeAdapter2;
import repository.OptionRepository;
import model.PartRecord;
import app.listener.AttributeClickListener;

import java.util.ArrayList;

/**
 * Presents the power product attributes that can be used to search
 * for a suitable combination.
 */
public class PowerAttributesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One list per attribute, in code order 0 to 6; each is shown or hidden by toggleOptionList
     * and showOptionList.
     */
    private RecyclerView inputPlugList;
    private RecyclerView formFactorList;
    private RecyclerView outletList;
    private RecyclerView functionalityList;
    private RecyclerView voltageList;
    private RecyclerView cabinetCompatibilityList;
    private RecyclerView colorList;
    private NestedScrollView scrollView;

    /**
     * Each attribute has two icons: the info icon opens a dialog with that attribute's
     * description, and the show icon opens or closes its list.
     */
    private ImageView inputPlugInfoIcon;
    private ImageView inputPlugShowIcon;
    private ImageView formInfoIcon;
    private ImageView formShowIcon;
    private ImageView outletInfoIcon;
    private ImageView outletShowIcon;
    private ImageView functionalityInfoIcon;
    private ImageView functionalityShowIcon;
    private ImageView voltageInfoIcon;
    private ImageView voltageShowIcon;
    private ImageView cabinetInfoIcon;
    private ImageView cabinetShowIcon;
    private ImageView colorInfoIcon;
    private ImageView colorShowIcon;

    /**
     * These rows display the value picked for each attribute; clearSelections blanks them.
     */
    private TextView inputItemNameView;
    private TextView formItemNameView;
    private TextView outletItemNameView;
    private TextView functionalityItemNameView;
    private TextView voltageItemNameView;
    private TextView cabinetItemNameView;
    private TextView colorItemNameView;
    private TextView clearDataText;
    private TextView cartCountView;

    private ImageView clearDataIcon;

    private Button selectPowerButton;

    /**
     * Open state of each list, flipped on every tap of its show icon; boxed, so each must be set
     * before its first use.
     */
    private Boolean inputPlugExpanded;
    private Boolean formExpanded;
    private Boolean outletExpanded;
    private Boolean functionalityExpanded;
    private Boolean voltageExpanded;
    private Boolean cabinetExpanded;
    private Boolean colorExpanded;
    /**
     * Picked value per attribute; a value goes into a query only while its code is in
     * selectedAttributeCodes, so the starting empty string is never queried.
     */
    private String selectedInputPlug = "";
    private String selectedFormFactor = "";
    private String selectedOutlet = "";
    private String selectedFunctionality = "";
    private String selectedVoltage = "";
    private String selectedCabinet = "";
    private String selectedColor = "";

    /**
     * Dialog texts for the info icons, filled by loadPartDetails from the first row of the power
     * management table.
     */
    private String inputPlugInfo;
    private String formInfo;
    private String outletInfo;
    private String functionalityInfo;
    private String voltageInfo;
    private String cabinetInfo;
    private String colorInfo;

    /**
     * Taken from the record matched by findPartNumber and passed as extras to ItemDetailActivity.
     */
    private String linkUrl = null;
    private String imageUrl = "";
    private String partNameValue = null;
    private String itemDescription = "";


    /**
     * Candidate values per attribute; toggleOptionList fills them from OptionRepository and
     * updateOptionLists from the database, and a failed query leaves a list null.
     */
    private ArrayList<String> inputPlugOptions;
    private ArrayList<String> formFactorOptions;
    private ArrayList<String> outletOptions;
    private ArrayList<String> functionalityOptions;
    private ArrayList<String> voltageOptions;
    private ArrayList<String> cabinetOptions;
    private ArrayList<String> colorOptions;
    /**
     * The list and view last chosen by toggleOptionList or showOptionList; both methods overwrite
     * these before building the adapter.
     */
    private ArrayList<String> activeOptions;
    private RecyclerView activeList;

    /**
     * Codes of every pick since the view was last built, in pick order; picking the same attribute
     * again adds its code again.
     */
    private ArrayList<Integer> selectedAttributeCodes;
    private AttributeAdapter2 attributeAdapter;
    /**
     * Created in setClickListeners and passed to every adapter, so each row tap reports its value
     * and attribute code here.
     */
    private AttributeClickListener attributeClickListener;

    private String voltageSpec;
    private String outletSpec;
    private String cabinetSpec;
    private String colorSpec;
    private String colorLink;
    private String cabinetLink;

    /**
     * Last WHERE text built by updateOptionLists.
     */
    private String whereClause;

    /**
     * Starts every list closed; the flags must be non-null, because the toggles negate them and
     * unboxing null would throw a NullPointerException.
     */
    public PowerAttributesFragment() {
        inputPlugExpanded = false;
        formExpanded = false;
        outletExpanded = false;
        functionalityExpanded = false;
        voltageExpanded = false;
        cabinetExpanded = false;
        colorExpanded = false;
    }

    /**
     * Layout inflation
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup groupIn, final Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters declared on the layout's root element
        // are not applied.
        final View view = inflater.inflate(R.layout.fragment_power_attributes, null);

        // Must run first: every later step uses the views, option lists and code list that
        // bindViews sets up.
        bindViews(view);

        // Returns to the top each time the view is built, including the rebuild started by
        // clearSelections.
        scrollView.scrollTo(0, 0);

        // Also creates attributeClickListener, which the adapter built by toggleOptionList needs,
        // so this must run before the arguments check below.
        setClickListeners();

        // Loads the info dialog texts before any icon can be tapped.
        loadPartDetails();

        // When getArguments() is not null, the list for its "attribute" code is toggled open. This goes
        // through the no-selection path that reads OptionRepository.
        if (getArguments() != null) {
            toggleOptionList(getArguments().getInt("attribute"));
        }

        // Without this, onCreateOptionsMenu is not called and the cart badge never appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater rather than the parameter; the cart item uses a
        // custom action view, so its clicks are handled on that view.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        View addToCartView = cartItem.getActionView();
        addToCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCartCount is compared as text: only the exact string "0" counts as an empty
                // cart.
                if (!(getCartCount().equals("0"))) {
                    Intent intent = new Intent();
                    // Finishing with RESULT_OK hands control back to whatever started the host
                    // activity, the same way a successful detail screen does in onActivityResult.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();

                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Kept in a field so onActivityResult can refresh the badge after the detail screen
        // returns.
        cartCountView = addToCartView.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used by the select button; RESULT_OK from the detail screen
        // closes the host activity with RESULT_OK as well.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (requestCode == 101 && resultCode == 1133) {
            if (cartCountView != null) {
                cartCountView.setText(getCartCount());
            }
        }
    }

    /**
     * Looks up every view and allocates fresh, empty lists, so each time the view is built it
     * starts with no recorded picks and no option data.
     */
    private void bindViews(View view) {
        inputPlugList = view.findViewById(R.id.rvInputPlug);
        formFactorList = view.findViewById(R.id.rvFormFactor);
        outletList = view.findViewById(R.id.rvOutlet);
        functionalityList = view.findViewById(R.id.rvFunctionality);
        voltageList = view.findViewById(R.id.rvVoltage);
        cabinetCompatibilityList = view.findViewById(R.id.rvCabinetCompatibility);
        colorList = view.findViewById(R.id.rvColor);


        inputPlugInfoIcon = view.findViewById(R.id.imgInputPlugInfo);
        inputPlugShowIcon = view.findViewById(R.id.imgInputPlugShow);
        formInfoIcon = view.findViewById(R.id.imgFormInfo);
        formShowIcon = view.findViewById(R.id.imgFormShow);
        outletInfoIcon = view.findViewById(R.id.imgOutletInfo);
        outletShowIcon = view.findViewById(R.id.imgOutletShow);
        functionalityInfoIcon = view.findViewById(R.id.imgFunctionalityInfo);
        functionalityShowIcon = view.findViewById(R.id.imgFunctionalityShow);
        voltageInfoIcon = view.findViewById(R.id.imgVoltageInfo);
        voltageShowIcon = view.findViewById(R.id.imgVoltageShow);
        cabinetShowIcon = view.findViewById(R.id.imgCabinetCompatibilityShow);
        cabinetInfoIcon = view.findViewById(R.id.imgCabinetCompatibilityInfo);
        colorInfoIcon = view.findViewById(R.id.imgColorInfo);
        colorShowIcon = view.findViewById(R.id.imgColorShow);

        inputItemNameView = view.findViewById(R.id.tvInputItemName);
        formItemNameView = view.findViewById(R.id.tvFormItemName);
        outletItemNameView = view.findViewById(R.id.tvOutletItemName);
        functionalityItemNameView = view.findViewById(R.id.tvFuncItemName);
        voltageItemNameView = view.findViewById(R.id.tvVoltageItemName);
        cabinetItemNameView = view.findViewById(R.id.tvCabinetCompatibilityItemName);
        colorItemNameView = view.findViewById(R.id.tvColorItemName);

        selectPowerButton = view.findViewById(R.id.btnSelectPower);

        clearDataText = view.findViewById(R.id.tvClearData);
        clearDataIcon = view.findViewById(R.id.ivClearData);

        // A new empty list here is what makes a rebuilt view forget earlier picks; the picked
        // value strings and the expanded flags are fields and are not reset by this method.
        selectedAttributeCodes = new ArrayList<>();
        inputPlugOptions = new ArrayList<>();
        formFactorOptions = new ArrayList<>();
        outletOptions = new ArrayList<>();
        functionalityOptions = new ArrayList<>();
        voltageOptions = new ArrayList<>();
        cabinetOptions = new ArrayList<>();
        colorOptions = new ArrayList<>();
        activeOptions = new ArrayList<>();

        scrollView = view.findViewById(R.id.powerScrollView);
    }

    /**
     * Blanks the displayed picks, then rebuilds the view: detaching destroys the view hierarchy
     * and attaching runs onCreateView again, which calls bindViews and so empties
     * selectedAttributeCodes.
     */
    private void clearSelections() {
        inputItemNameView.setText("");
        outletItemNameView.setText("");
        functionalityItemNameView.setText("");
        formItemNameView.setText("");
        voltageItemNameView.setText("");
        cabinetItemNameView.setText("");
        colorItemNameView.setText("");

        // Detach and re-attach this fragment to rebuild it from scratch
        getParentFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    /**
     * Stores a picked value and shows it in that attribute's row; codes outside 0 to 6 change
     * nothing here. Example: setSelection("Black", 6) shows Black in the color row and sets
     * selectedColor to "Black".
     */
    private void setSelection(final String value, final int attributeCode) {
        switch (attributeCode) {
            case 0:
                inputItemNameView.setText(value);
                selectedInputPlug = value;
                break;

            case 1:
                formItemNameView.setText(value);
                selectedFormFactor = value;
                break;

            case 2:
                outletItemNameView.setText(value);
                selectedOutlet = value;
                break;

            case 3:
                functionalityItemNameView.setText(value);
                selectedFunctionality = value;
                break;

            case 4:
                voltageItemNameView.setText(value);
                selectedVoltage = value;
                break;

            case 5:
                cabinetItemNameView.setText(value);
                selectedCabinet = value;
                break;

            case 6:
                colorItemNameView.setText(value);
                selectedColor = value;
                break;

            default:
                break;
        }
    }

    private void setClickListeners() {
        inputPlugInfoIcon.setOnClickListener(this);
        inputPlugShowIcon.setOnClickListener(this);
        formInfoIcon.setOnClickListener(this);
        formShowIcon.setOnClickListener(this);
        outletInfoIcon.setOnClickListener(this);
        outletShowIcon.setOnClickListener(this);
        functionalityInfoIcon.setOnClickListener(this);
        functionalityShowIcon.setOnClickListener(this);
        voltageInfoIcon.setOnClickListener(this);
        voltageShowIcon.setOnClickListener(this);
        cabinetInfoIcon.setOnClickListener(this);
        cabinetShowIcon.setOnClickListener(this);
        colorInfoIcon.setOnClickListener(this);
        colorShowIcon.setOnClickListener(this);
        clearDataText.setOnClickListener(this);
        clearDataIcon.setOnClickListener(this);
        selectPowerButton.setOnClickListener(this);

        attributeClickListener = new AttributeClickListener() {
            @Override
            public void onAttributeClick(String value, int position, int attributeCode) {
                // Logs the picked value and its attribute code for debugging.
                Log.e("ClickOn", "" + value);
                Log.e("code", "" + attributeCode);
                AppLog.log("attributeCode:" + attributeCode);

                // The code is recorded before the value is stored; a repeat pick of the same
                // attribute replaces the value and adds the code a second time.
                selectedAttributeCodes.add(attributeCode);

                setSelection(value, attributeCode);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast throws ClassCastException unless getActivity() returns a PowerAttributesActivity.
            case R.id.imgInputPlugInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(inputPlugInfo);
                break;

            case R.id.imgFormInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(formInfo);
                break;

            case R.id.imgOutletInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(outletInfo);
                break;

            case R.id.imgFunctionalityInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(functionalityInfo);
                break;

            case R.id.imgVoltageInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(voltageInfo);
                break;

            case R.id.imgCabinetCompatibilityInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(cabinetInfo);
                break;

            case R.id.imgColorInfo:
                ((PowerAttributesActivity)getActivity()).showMessageDialog(colorInfo);
                break;

            // Both the clear text and its icon reset every pick by rebuilding the view.
            case R.id.tvClearData:
            case R.id.ivClearData:
                clearSelections();
                break;

            case R.id.btnSelectPower:
                // findPartNumber runs its query again on the next line; that second call sets
                // linkUrl, imageUrl and itemDescription last, so its values are the ones sent.
                // With no match, nothing is launched.
                if(findPartNumber() != null) {

                    String strPartNumber = findPartNumber();

                    Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                    intent.putExtra("part number", strPartNumber);
                    intent.putExtra("fragment code", 1);
                    intent.putExtra("link_url", linkUrl);
                    intent.putExtra("image_url", imageUrl);
                    intent.putExtra("item_description", itemDescription);

                    // The result comes back to onActivityResult with request code 101.
                    startActivityForResult(intent, 101);
                }
                break;

            case R.id.imgInputPlugShow:
                // Before any pick, the list comes unfiltered from OptionRepository; after a pick,
                // every unpicked list is re-queried against the current picks before this one is
                // shown. The other show icons follow the same rule with their own codes.
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(0);
                } else {
                    refreshOptions(0);
                }
                break;

            case R.id.imgFormShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(1);
                } else {
                    refreshOptions(1);
                }
                break;

            case R.id.imgOutletShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(2);
                } else {
                    refreshOptions(2);
                }
                break;

            case R.id.imgFunctionalityShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(3);
                } else {
                    refreshOptions(3);
                }
                break;

            case R.id.imgVoltageShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(4);
                } else {
                    refreshOptions(4);
                }
                break;

            case R.id.imgCabinetCompatibilityShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(5);
                } else {
                    refreshOptions(5);
                }
                break;

            case R.id.imgColorShow:
                if (selectedAttributeCodes.size() == 0) {
                    toggleOptionList(6);
                } else {
                    refreshOptions(6);
                }
                break;


            default:
                break;
        }
    }

    /**
     * Reads the power management table with empty filter and order arguments and uses only the
     * first row; an empty result makes get(0) throw, so the table must hold at least one row.
     */
    private void loadPartDetails() {
        ArrayList<PowerManagementItem> powerManagementItems =
                (ArrayList<PowerManagementItem>) DaoProvider.getInstance().getPowerManagementDetailsTable().findOrdered("", "");
        inputPlugInfo = powerManagementItems.get(0).inputPlugDesc;
        formInfo = powerManagementItems.get(0).formFactorDesc;
        outletInfo = powerManagementItems.get(0).outletCombinationDesc;
        functionalityInfo = powerManagementItems.get(0).functionalityDesc;
        voltageInfo = powerManagementItems.get(0).inputVoltageDesc;
        cabinetInfo = powerManagementItems.get(0).cabinetCompDesc;
        colorInfo = powerManagementItems.get(0).colorDesc;

        // The spec and link fields copy the same description columns as the info texts above.
        voltageSpec = powerManagementItems.get(0).inputVoltageDesc;
        outletSpec = powerManagementItems.get(0).outletCombinationDesc;
        cabinetSpec = powerManagementItems.get(0).cabinetCompDesc;
        colorLink = powerManagementItems.get(0).colorDesc;
        cabinetLink = powerManagementItems.get(0).cabinetCompDesc;
        colorSpec = powerManagementItems.get(0).colorDesc;
    }

    /**
     * False for a null or empty list, so a failed query (which leaves null) and a query with no
     * rows both end with the list hidden.
     */
    private Boolean hasItems(ArrayList<String> list) {
        if (list == null) {
            return false;
        }

        if (list.size() == 0) {
            return false;
        }

        return true;
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSqlValue(String value) {
        // Example: the value A'B becomes A''B inside the quotes; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reached only through refreshOptions, which the show icons call once at least one code is
     * picked, so the WHERE text has at least one condition. Conditions are written in the fixed
     * order 0 to 6, not in pick order, and " AND " is added only when the builder already holds a
     * condition.
     */
    private void updateOptionLists() {
        StringBuilder sbWhere = new StringBuilder();
        String strGenericQuery = "";

        for (int i = 0; i < selectedAttributeCodes.size(); i++) {
            if (selectedAttributeCodes.contains(0)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("InputPlug ='");
                sbWhere.append(escapeSqlValue(selectedInputPlug));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(1)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("FormFactor ='");
                sbWhere.append(escapeSqlValue(selectedFormFactor));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(2)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Outlet ='");
                sbWhere.append(escapeSqlValue(selectedOutlet));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(3)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Functionality ='");
                sbWhere.append(escapeSqlValue(selectedFunctionality));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(4)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("InputVoltage ='");
                sbWhere.append(escapeSqlValue(selectedVoltage));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(5)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("CabinetCompatibility ='");
                sbWhere.append(escapeSqlValue(selectedCabinet));
                sbWhere.append("'");
            }

            if (selectedAttributeCodes.contains(6)) {
                sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Color ='");
                sbWhere.append(escapeSqlValue(selectedColor));
                sbWhere.append("'");
            }
        }

        // Used only as the starting value of strQuery, so it is what gets logged at the end when
        // all seven attributes are picked.
        strGenericQuery = "SELECT * FROM CL_EConnect WHERE " + sbWhere;
        Log.e("whereString : ", sbWhere + "");
        whereClause = sbWhere.toString();

        String strQuery = strGenericQuery;

        // Input Plug is not selected
        if (!selectedAttributeCodes.contains(0)) {
            strQuery = "SELECT distinct InputPlug FROM CL_EConnect WHERE " + sbWhere;
            // queryOptions returns null when the query throws, and hasItems later treats that as
            // an empty list.
            inputPlugOptions = queryOptions(strQuery);
        }

        // Form factor is not selected
        if (!selectedAttributeCodes.contains(1)) {
            strQuery = "SELECT distinct FormFactor FROM CL_EConnect WHERE " + sbWhere;
            formFactorOptions = queryOptions(strQuery);
        }

        // Outlet is not selected
        if (!selectedAttributeCodes.contains(2)) {
            strQuery = "SELECT distinct Outlet FROM CL_EConnect WHERE " + sbWhere;
            outletOptions = queryOptions(strQuery);
        }

        // Functionality is not selected
        if (!selectedAttributeCodes.contains(3)) {
            strQuery = "SELECT distinct Functionality FROM CL_EConnect WHERE " + sbWhere;
            functionalityOptions = queryOptions(strQuery);
        }

        // Voltage is not selected
        if (!selectedAttributeCodes.contains(4)) {
            strQuery = "SELECT distinct InputVoltage FROM CL_EConnect WHERE " + sbWhere;
            voltageOptions = queryOptions(strQuery);
        }

        // Cabinet Compatibility is not selected
        if (!selectedAttributeCodes.contains(5)) {
            strQuery = "SELECT distinct CabinetCompatibility FROM CL_EConnect WHERE " + sbWhere;
            cabinetOptions = queryOptions(strQuery);
        }

        // Color is not selected
        if (!selectedAttributeCodes.contains(6)) {
            strQuery = "SELECT distinct Color FROM CL_EConnect WHERE " + sbWhere;
            colorOptions = queryOptions(strQuery);
        }

        // Logs only the last query assigned, which is the color query whenever color is unpicked.
        Log.e("Query ", ":" + strQuery);
    }

    /**
     * The lists must be re-queried before showOptionList reads them, so this order cannot be
     * swapped.
     */
    private void refreshOptions(int attributeCode) {
        updateOptionLists();
        showOptionList(attributeCode);
    }

    /**
     * Like showOptionList, but takes the unfiltered list from OptionRepository and keeps it as that
     * attribute's list, so the list reopens after a pick from it. Codes outside 0 to
     * 6 fall to the input plug view while still asking OptionRepository for that code. Each call
     * flips the expanded flag, so a second call closes the list again.
     */
    private void toggleOptionList(int attributeCode) {
        activeOptions = OptionRepository.getOptions(attributeCode);
        Boolean expanded;

        switch (attributeCode) {
            case 0:
            default:
                activeList = inputPlugList;
                inputPlugOptions = activeOptions;
                inputPlugExpanded = !inputPlugExpanded;
                inputPlugShowIcon.setSelected(inputPlugExpanded);
                expanded = inputPlugExpanded;
                break;

            case 1:
                activeList = formFactorList;
                formFactorOptions = activeOptions;
                formExpanded = !formExpanded;
                formShowIcon.setSelected(formExpanded);
                expanded = formExpanded;
                break;

            case 2:
                activeList = outletList;
                outletOptions = activeOptions;
                outletExpanded = !outletExpanded;
                outletShowIcon.setSelected(outletExpanded);
                expanded = outletExpanded;
                break;

            case 3:
                activeList = functionalityList;
                functionalityOptions = activeOptions;
                functionalityExpanded = !functionalityExpanded;
                functionalityShowIcon.setSelected(functionalityExpanded);
                expanded = functionalityExpanded;
                break;

            case 4:
                activeList = voltageList;
                voltageOptions = activeOptions;
                voltageExpanded = !voltageExpanded;
                voltageShowIcon.setSelected(voltageExpanded);
                expanded = voltageExpanded;
                break;

            case 5:
                activeList = cabinetCompatibilityList;
                cabinetOptions = activeOptions;
                cabinetExpanded = !cabinetExpanded;
                cabinetShowIcon.setSelected(cabinetExpanded);
                expanded = cabinetExpanded;
                break;

            case 6:
                activeList = colorList;
                colorOptions = activeOptions;
                colorExpanded = !colorExpanded;
                colorShowIcon.setSelected(colorExpanded);
                expanded = colorExpanded;
                break;
        }

        // A new adapter is built on each open with the current list and code, so a row tap reports
        // the attribute it belongs to.
        if (expanded && hasItems(activeOptions)) {
            attributeAdapter = new AttributeAdapter2(activeOptions, attributeCode, attributeClickListener);
            // Fixed size tells the RecyclerView its own size does not depend on the adapter's
            // contents, so item changes do not trigger a new layout pass for the whole view.
            activeList.setHasFixedSize(true);
            activeList.setVisibility(View.VISIBLE);
            activeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            activeList.setAdapter(attributeAdapter);
        } else {
            // Hidden both when the list has just been closed and when it has nothing to show.
            activeList.setVisibility(View.GONE);
        }
    }

    /**
     * Like toggleOptionList, but shows the list already stored for the attribute without reading
     * OptionRepository. Example: with three form factor values stored, a first tap sets
     * formExpanded to true and shows three rows; a second tap sets it to false and hides the list.
     * A null or empty list stays hidden even when the flag turns true.
     */
    private void showOptionList(int attributeCode) {
        Boolean expanded;

        switch (attributeCode) {
            case 0:
            default:
                activeList = inputPlugList;
                activeOptions = inputPlugOptions;
                inputPlugExpanded = !inputPlugExpanded;
                inputPlugShowIcon.setSelected(inputPlugExpanded);
                expanded = inputPlugExpanded;
                break;

            case 1:
                activeList = formFactorList;
                activeOptions = formFactorOptions;
                formExpanded = !formExpanded;
                formShowIcon.setSelected(formExpanded);
                expanded = formExpanded;
                break;

            case 2:
                activeList = outletList;
                activeOptions = outletOptions;
                outletExpanded = !outletExpanded;
                outletShowIcon.setSelected(outletExpanded);
                expanded = outletExpanded;
                break;

            case 3:
                activeList = functionalityList;
                activeOptions = functionalityOptions;
                functionalityExpanded = !functionalityExpanded;
                functionalityShowIcon.setSelected(functionalityExpanded);
                expanded = functionalityExpanded;
                break;

            case 4:
                activeList = voltageList;
                activeOptions = voltageOptions;
                voltageExpanded = !voltageExpanded;
                voltageShowIcon.setSelected(voltageExpanded);
                expanded = voltageExpanded;
                break;

            case 5:
                activeList = cabinetCompatibilityList;
                activeOptions = cabinetOptions;
                cabinetExpanded = !cabinetExpanded;
                cabinetShowIcon.setSelected(cabinetExpanded);
                expanded = cabinetExpanded;
                break;

            case 6:
                activeList = colorList;
                activeOptions = colorOptions;
                colorExpanded = !colorExpanded;
                colorShowIcon.setSelected(colorExpanded);
                expanded = colorExpanded;
                break;
        }

        // The adapter is rebuilt each time, because the filtered list may have changed since the
        // last open.
        if (expanded && hasItems(activeOptions)) {
            attributeAdapter = new AttributeAdapter2(activeOptions, attributeCode, attributeClickListener);
            activeList.setHasFixedSize(true);
            activeList.setVisibility(View.VISIBLE);
            activeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            activeList.setAdapter(attributeAdapter);
        } else {
            activeList.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a raw query on the EConnect table; any exception is logged and null is returned instead
     * of a list.
     */
    private ArrayList<String> queryOptions(String strQuery) {
        ArrayList<String> lst = null;
        try {
            lst = DaoProvider.getInstance().getEConnectTable().queryNames(strQuery);
        } catch (Exception ex) {
            AppLog.log("QUERY EXCEPTION : " + ex.getMessage());
        }

        return lst;
    }

    /**
     * Builds the same conditions as updateOptionLists, once each, and takes the first matching
     * record. Example: with codes 1 and 6 picked as Desk and Black, the WHERE text is FormFactor
     * ='Desk' AND Color ='Black'. Returns null when nothing matches.
     */
    private String findPartNumber() {
        String partNumber = null;
        StringBuilder sbWhere = new StringBuilder();

        if (selectedAttributeCodes.contains(0)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("InputPlug ='");
            sbWhere.append(escapeSqlValue(selectedInputPlug));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(1)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("FormFactor ='");
            sbWhere.append(escapeSqlValue(selectedFormFactor));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(2)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Outlet ='");
            sbWhere.append(escapeSqlValue(selectedOutlet));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(3)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Functionality ='");
            sbWhere.append(escapeSqlValue(selectedFunctionality));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(4)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("InputVoltage ='");
            sbWhere.append(escapeSqlValue(selectedVoltage));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(5)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("CabinetCompatibility ='");
            sbWhere.append(escapeSqlValue(selectedCabinet));
            sbWhere.append("'");
        }

        if (selectedAttributeCodes.contains(6)) {
            sbWhere.append(sbWhere.length() == 0 ? "" : " AND ").append("Color ='");
            sbWhere.append(escapeSqlValue(selectedColor));
            sbWhere.append("'");
        }

        ArrayList<PartRecord> partRecord;

        // Passes the WHERE text with an empty order argument; only the first record returned is
        // used.
        partRecord = (ArrayList<PartRecord>) DaoProvider.getInstance().getEConnectTable().findOrdered(sbWhere.toString(), "");
        // On no match, the link, image and description fields keep their earlier values, and the
        // null result stops the select button from launching.
        if (partRecord != null && partRecord.size() > 0) {
            partNumber = partRecord.get(0).partNumber;
            linkUrl = partRecord.get(0).links;
            // Prefers the long description and falls back to the short one when the long one is
            // empty.
            itemDescription = (partRecord.get(0).longDescription.length() > 0) ? partRecord.get(0).longDescription : partRecord.get(0).description;
            // Uses the picked functionality when there is one, otherwise the matched record's own
            // functionality.
            partNameValue = selectedFunctionality.equals("") ? partRecord.get(0).functionality : selectedFunctionality;
            imageUrl = partRecord.get(0).imageUrl;
        }

        // Logs the WHERE text and the resulting part number for debugging.
        AppLog.log("WHERE QUERY : " + sbWhere.toString());
        Log.e("PART NUMBER : ", partNumber + "");

        return partNumber;
    }

}
