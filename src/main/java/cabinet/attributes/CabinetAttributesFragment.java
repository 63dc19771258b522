/*
 * Lets the user narrow a cabinet product down through seven dependent attribute columns (width,
 * height, depth, style, color, doors, shipping), then opens a detail screen for the matching part
 * number. loadColumn queries the distinct values of one column, filtered by every choice made in
 * earlier columns. It stores the value at the given index and shows the list. The adapter reports
 * picks through selectListener to onOptionSelected, which records the pick and reloads every later
 * column from index 0. setCabinetFamilyId has to run before onCreateView, because
 * refreshAllColumns filters every query by familyId.
 */
package cabinet.attributes;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calculator.BaseFragment;
import app.cabinet.CabinetQueryService;
import app.model.CabinetRecord;
import app.cart.AttributeAdapter;
import catalog.CabinetCatalog;
import app.database2.DaoProvider;
import app.listener.OptionSelectListener;
import model.CabinetOption;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.List;

/**
 * Serves as its own click listener for the seven info icons, the seven show icons and the select
 * button, and onClick dispatches on the view id.
 */
public class CabinetAttributesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Per-column expanded flags, boxed as Boolean. loadColumn flips one on every call, so a
     * column's state alternates with each load instead of being set to a fixed value.
     */
    private Boolean widthExpanded = false, heightExpanded = false,
            depthExpanded = false, railStyleExpanded = false, frontDoorExpanded = false, rearDoorExpanded = false, latchesExpanded = false;

    /**
     * Position of the current pick in each column's freshly queried option list. onOptionSelected
     * resets the indices of all later columns to 0, because those lists are re-queried under new
     * filters.
     */
    private int widthIndex = 0, heightIndex = 0, depthIndex = 0, railStyleIndex = 0, frontDoorIndex = 0, rearDoorIndex = 0, latchesIndex = 0;
    /**
     * Labels chosen in each column. They are the filter values for later columns' queries, the
     * part-number lookup and the item description, and a column whose query returns nothing sets
     * its label to an empty string.
     */
    private String width, height, depth, railStyle, color, doors, shipping;
    /**
     * Stays -1 until the cabinet_code argument is read, and is handed to the CabinetCatalog
     * singleton on every loadColumn call.
     */
    private int cabinetCode = -1;
    /**
     * Value fields of the chosen options, kept next to the labels in the field above.
     */
    private String widthId, heightId, depthId, railStyleId, colorId, doorsId, shippingId;

    /**
     * The last option list queried. It is shared by all columns and replaced on each loadColumn
     * call, so it only describes the column loaded most recently.
     */
    private List<CabinetOption> options;

    /**
     * imageUrl stays empty unless loadCabinet finds a matching record, and it is passed to the
     * detail screen as image_url.
     */
    private String imageUrl = "", cabinetName = "";
    private String familyId = "";
    /**
     * activeList points at whichever RecyclerView the current loadColumn call is filling, so the
     * shared display code after its switch applies to that column.
     */
    private RecyclerView widthList, heightList, depthList, railStyleList, frontDoorList, rearDoorList, latchesList, activeList;
    private Button selectButton;
    private TextView widthItemName, heightItemName, depthItemName, railStyleItemName, frontDoorItemName, rearDoorItemName, latchesItemName, colorTitle, cartCount, cabinetItemName;
    private SwitchCompat frameOnlySwitch;
    private View separatorView;
    private ImageView widthInfo, widthShow, heightInfo, heightShow, depthInfo, depthShow, railStyleInfo, railStyleShow, frontDoorInfo, frontDoorShow,
            rearDoorInfo, rearDoorShow, latchesInfo, latchesShow, colorInfo;
    private AttributeAdapter adapter;
    private OptionSelectListener selectListener;

    /**
     * Description texts from the cabinet record, one per column. The info icons show them in a
     * dialog, and they stay null when loadCabinet finds no row.
     */
    private String cabinetHeight, cabinetWidth, cabinetDepth, cabinetRailStyle, cabinetFrontDoor, cabinetRearDoor, cabinetLatches;

    /**
     * When true, loadColumn shows any non-empty list whatever its expanded flag. A pick sets it
     * true, and a show-icon click sets it false so that visibility follows the flag just flipped.
     */
    private boolean unfiltered = true;

    /**
     * Returns a fixed cut-sheet address, which the select button passes to the detail screen as
     * link_url.
     */
    public String getCutSheetUrl() {
        String link = "https://www.vendor.example/en-us/documents/cut-sheets/c-series_cut-pdf?utm_source=MobileApp";
        return link;
    }

    /**
     * True only for a non-null, non-empty list, and it guards every options.get call in
     * loadColumn.
     */
    private Boolean hasItems(List<CabinetOption> options) {
        if (options != null && options.size() != 0)
            return true;
        else
            return false;
    }

    /**
     * Finds the description row whose CabinetName equals cabinetName (for a name X the clause is
     * CabinetName ='X'). It copies the image URL and the seven info texts from the first match,
     * and with no match those fields keep their earlier values.
     */
    private void loadCabinet() {
        String whereClause = "CabinetName";

        StringBuilder str = new StringBuilder();
        if (str.length() != 0) {
            str.append(" AND ");
        }
        str.append(whereClause).append(" ='").append(cabinetName).append("'");

        // The empty second argument is passed as the ordering, and only element 0 of the result is
        // used.
        List<CabinetRecord> cabinetRecords = (List<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(str.toString(), "");
        if (cabinetRecords != null && cabinetRecords.size() > 0) {
            imageUrl = cabinetRecords.get(0).imageUrl;
            cabinetHeight = cabinetRecords.get(0).heightDesc;
            cabinetWidth = cabinetRecords.get(0).widthDesc;
            cabinetDepth = cabinetRecords.get(0).depthDesc;
            cabinetRailStyle = cabinetRecords.get(0).railStyleDesc;
            cabinetFrontDoor = cabinetRecords.get(0).frontDoorDesc;
            cabinetRearDoor = cabinetRecords.get(0).rearDoorDesc;
            cabinetLatches = cabinetRecords.get(0).latchesDesc;
        }
    }

    /**
     * Joins the seven chosen labels, each after its localized title and separated by "; ", in the
     * fixed order width, height, depth, style, color, doors, shipping. A column with no options
     * contributes an empty label.
     */
    private String buildItemDescription() {
        String itemDescription = getString(R.string.tv_title_width) + width;
        itemDescription += "; " + getString(R.string.tv_title_height) + height;
        itemDescription += "; " + getString(R.string.tv_title_depth) + depth;
        itemDescription += "; " + getString(R.string.tv_title_cabinet_style) + railStyle;
        itemDescription += "; " + getString(R.string.tv_title_color) + color;
        itemDescription += "; " + getString(R.string.tv_title_doors) + doors;
        itemDescription += "; " + getString(R.string.tv_title_shipping) + shipping;
        return itemDescription;
    }

    /**
     * Looks up the part number whose seven attribute columns equal the current labels. The lookup
     * uses the same fields as buildItemDescription, so the part number and the description always
     * reflect one selection.
     */
    private String buildPartNumber() {
        String query = "SELECT PartNumber FROM CL_CabinetProducts WHERE Width='" + width +
                "' AND Height='" + height + "' AND Depth='" + depth + "' AND Style='" + railStyle + "'" +
                " AND Color='" + color + "' AND Doors='" + doors + "' AND Shipping='" + shipping + "'";
        Log.v("TAG", "partNumber:" + query);
        Log.v("TAG", "partNumber:" + CabinetQueryService.getInstance().querySingleValue(query));
        return CabinetQueryService.getInstance().querySingleValue(query);
    }

    /**
     * Must run before setListeners and any loadColumn call, since both dereference these views.
     * The color title, its info icon, the frame-only switch and one separator are hidden, so this
     * layout shows only the seven attribute columns.
     */
    private void bindViews(View rootView) {
        heightList = rootView.findViewById(R.id.rvHeight);
        widthList = rootView.findViewById(R.id.rvWidth);
        depthList = rootView.findViewById(R.id.rvDepth);
        railStyleList = rootView.findViewById(R.id.rvRailStyle);
        frontDoorList = rootView.findViewById(R.id.rvFrontDoor);
        rearDoorList = rootView.findViewById(R.id.rvRearDoor);
        latchesList = rootView.findViewById(R.id.rvLatches);

        heightInfo = rootView.findViewById(R.id.imgHeightInfo);
        heightShow = rootView.findViewById(R.id.imgHeightShow);

        widthInfo = rootView.findViewById(R.id.imgWidthInfo);
        widthShow = rootView.findViewById(R.id.imgWidthShow);

        depthInfo = rootView.findViewById(R.id.imgDepthInfo);
        depthShow = rootView.findViewById(R.id.imgDepthShow);

        railStyleInfo = rootView.findViewById(R.id.imgRailStyleInfo);
        railStyleShow = rootView.findViewById(R.id.imgRailStyleShow);

        frontDoorInfo = rootView.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShow = rootView.findViewById(R.id.imgFrontDoorShow);

        rearDoorInfo = rootView.findViewById(R.id.imgRearDoorInfo);
        rearDoorShow = rootView.findViewById(R.id.imgRearDoorShow);

        latchesInfo = rootView.findViewById(R.id.imgLatchesInfo);
        latchesShow = rootView.findViewById(R.id.imgLatchesShow);

        heightItemName = rootView.findViewById(R.id.tvHeightItemName);
        widthItemName = rootView.findViewById(R.id.tvWidthItemName);
        depthItemName = rootView.findViewById(R.id.tvDepthItemName);
        railStyleItemName = rootView.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemName = rootView.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemName = rootView.findViewById(R.id.tvRearDoorItemName);
        latchesItemName = rootView.findViewById(R.id.tvLatchesItemName);

        cabinetItemName = rootView.findViewById(R.id.tvCabinetItemName);
        selectButton = rootView.findViewById(R.id.btnSelectCabinet);

        colorInfo = rootView.findViewById(R.id.imgColorInfo);
        colorTitle = rootView.findViewById(R.id.tvColorTitle);
        frameOnlySwitch = rootView.findViewById(R.id.switchFrameOnly);

        separatorView = rootView.findViewById(R.id.view13);
        separatorView.setVisibility(View.GONE);

        colorInfo.setVisibility(View.GONE);
        colorTitle.setVisibility(View.GONE);
        frameOnlySwitch.setVisibility(View.GONE);
    }

    /**
     * Loads the columns in order 0 to 6, so each query sees the labels just set by the columns
     * before it. On first load every flag flips from false to true, and with unfiltered still true
     * every non-empty list is shown.
     */
    private void refreshAllColumns() {
        loadColumn(0, widthIndex);
        loadColumn(1, heightIndex);
        loadColumn(2, depthIndex);
        loadColumn(3, railStyleIndex);
        loadColumn(4, frontDoorIndex);
        loadColumn(5, rearDoorIndex);
        loadColumn(6, latchesIndex);
    }

    // Loads the distinct values of one attribute column, filtered by the choices made in the columns before it,
    // and toggles that column's expanded state.
    private void loadColumn(int code, int position) {

        // Passes the current cabinet code to the shared catalog singleton before any query runs.
        CabinetCatalog cabinetCatalog = CabinetCatalog.getInstance();
        cabinetCatalog.setCabinetCode(this.cabinetCode);
        String query = "";
        Boolean expanded;
        // Each case builds a SELECT DISTINCT on its own column, adds equality filters for every
        // earlier column's label, toggles that column's flag and takes the option at position.
        switch (code) {
            case 0:
                // Column 0 holds width values but fills the height-named list, label and show
                // icon. onClick maps imgHeightShow back to column 0 to match.
                activeList = heightList;
                query += "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                heightExpanded = !heightExpanded;
                expanded = heightExpanded;
                heightShow.setSelected(expanded);
                if (hasItems(options)) {
                    // position indexes the freshly queried list and must be below its size. Stored
                    // indices of later columns are reset to 0 when an earlier choice changes.
                    heightItemName.setText(options.get(position).label);
                    width = options.get(position).label;
                    widthId = options.get(position).value;
                } else
                    width = "";

                break;
            case 1:
                // Column 1 holds height values and fills the width-named views, and onClick maps
                // imgWidthShow to column 1.
                activeList = widthList;
                // Example: with width 600 chosen, the query adds AND Width='600', so only heights
                // offered at that width are listed.
                query += "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Height != ''" +
                        " AND Width='" + width + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                widthExpanded = !widthExpanded;
                expanded = widthExpanded;

                widthShow.setSelected(expanded);
                if (hasItems(options)) {
                    widthItemName.setText(options.get(position).label);
                    height = options.get(position).label;
                    heightId = options.get(position).value;
                } else
                    height = "";
                break;
            case 2:
                activeList = depthList;
                query += "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Depth != ''" +
                        " AND Width='" + width + "'" +
                        " AND Height='" + height + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                depthExpanded = !depthExpanded;
                expanded = depthExpanded;
                depthShow.setSelected(expanded);
                if (hasItems(options)) {
                    depthItemName.setText(options.get(position).label);
                    depth = options.get(position).label;
                    depthId = options.get(position).value;
                } else
                    depth = "";
                break;
            case 3:
                activeList = railStyleList;
                query += "SELECT DISTINCT Style FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Style != ''" +
                        " AND Width='" + width + "'" +
                        " AND Height='" + height + "'" +
                        " AND Depth='" + depth + "'";
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                Log.v("TAG", "Query:" + query);
                railStyleExpanded = !railStyleExpanded;
                expanded = railStyleExpanded;
                railStyleShow.setSelected(expanded);
                if (hasItems(options)) {
                    railStyleItemName.setText(options.get(position).label);
                    railStyle = options.get(position).label;
                    railStyleId = options.get(position).value;
                } else
                    railStyle = "";
                break;
            case 4:
                activeList = frontDoorList;
                // Color values are queried here and shown through the front-door-named views.
                query += "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Color != ''" +
                        " AND Width='" + width + "'" +
                        " AND Height='" + height + "'" +
                        " AND Depth='" + depth + "'" +
                        " AND Style='" + railStyle + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                frontDoorExpanded = !frontDoorExpanded;
                expanded = frontDoorExpanded;
                frontDoorShow.setSelected(expanded);
                if (hasItems(options)) {
                    frontDoorItemName.setText(options.get(position).label);
                    color = options.get(position).label;
                    colorId = options.get(position).value;
                } else
                    color = "";
                break;
            case 5:
                activeList = rearDoorList;
                // Doors values go through the rear-door-named views.
                query += "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Doors != ''" +
                        " AND Width='" + width + "'" +
                        " AND Height='" + height + "'" +
                        " AND Depth='" + depth + "'" +
                        " AND Style='" + railStyle + "'" +
                        " AND Color='" + color + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                rearDoorExpanded = !rearDoorExpanded;
                expanded = rearDoorExpanded;
                rearDoorShow.setSelected(expanded);
                if (hasItems(options)) {
                    rearDoorItemName.setText(options.get(position).label);
                    doors = options.get(position).label;
                    doorsId = options.get(position).value;
                } else
                    doors = "";
                break;
            case 6:
                activeList = latchesList;
                // Shipping is the last column and filters on all six earlier labels. It is shown
                // through the latches-named views.
                query += "SELECT DISTINCT Shipping FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Shipping != ''" +
                        " AND Width='" + width + "'" +
                        " AND Height='" + height + "'" +
                        " AND Depth='" + depth + "'" +
                        " AND Style='" + railStyle + "'" +
                        " AND Color='" + color + "'" +
                        " AND Doors='" + doors + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                latchesExpanded = !latchesExpanded;
                expanded = latchesExpanded;
                latchesShow.setSelected(expanded);
                if (hasItems(options)) {
                    latchesItemName.setText(options.get(position).label);
                    shipping = options.get(position).label;
                    shippingId = options.get(position).value;
                } else
                    shipping = "";
                break;
            // A code outside 0 to 6 queries the width column the same way as case 0.
            default:
                activeList = heightList;
                query += "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='" + familyId + "' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                heightExpanded = !heightExpanded;
                expanded = heightExpanded;
                heightShow.setSelected(expanded);
                if (hasItems(options)) {
                    heightItemName.setText(options.get(position).label);
                    width = options.get(position).label;
                    heightId = options.get(position).value;
                } else
                    width = "";
                break;
        }
        // Example: after the first load the depth flag is true. A depth show click sets unfiltered
        // false and flips the flag to false, which hides the list, and a second click flips it to
        // true and shows it again.
        if ((unfiltered || expanded) && hasItems(options)) {
            // A new adapter is built on every load. It gets the column code and the current
            // position so that a pick can be routed back through selectListener with the right
            // column.
            adapter = new AttributeAdapter(options, code, position, selectListener);
            activeList.setHasFixedSize(true);
            activeList.setVisibility(View.VISIBLE);
            activeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            activeList.setAdapter(adapter);
        } else
            activeList.setVisibility(View.GONE);
    }

    // Stores the chosen value and reloads the columns that depend on it.
    private void onOptionSelected(String name, int code, String id, int position) {
        // Each case stores the pick and its index, resets later indices and reloads the dependent
        // columns up to 5. Every case that breaks then reloads shipping below. Case 5 reloads
        // nothing before that, and case 6 returns because no column depends on shipping.
        switch (code) {
            case 0:
                heightItemName.setText(name);
                width = name;
                widthId = id;
                this.widthIndex = position;
                // Later columns are filtered anew, so their stored indices restart at 0.
                heightIndex = depthIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = latchesIndex = 0;
                loadColumn(1, heightIndex);
                loadColumn(2, depthIndex);
                loadColumn(3, railStyleIndex);
                loadColumn(4, frontDoorIndex);
                loadColumn(5, rearDoorIndex);
                break;
            case 1:
                widthItemName.setText(name);
                height = name;
                heightId = id;
                heightIndex = position;
                depthIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = latchesIndex = 0;
                loadColumn(2, depthIndex);
                loadColumn(3, railStyleIndex);
                loadColumn(4, frontDoorIndex);
                loadColumn(5, rearDoorIndex);
                break;
            case 2:
                depthItemName.setText(name);
                depth = name;
                depthId = id;
                depthIndex = position;
                railStyleIndex = frontDoorIndex = rearDoorIndex = latchesIndex = 0;
                loadColumn(3, railStyleIndex);
                loadColumn(4, frontDoorIndex);
                loadColumn(5, rearDoorIndex);
                break;
            case 3:
                railStyleItemName.setText(name);
                railStyle = name;
                railStyleId = id;
                railStyleIndex = position;
                frontDoorIndex = rearDoorIndex = latchesIndex = 0;
                loadColumn(4, frontDoorIndex);
                loadColumn(5, rearDoorIndex);
                break;
            case 4:
                frontDoorItemName.setText(name);
                color = name;
                colorId = id;
                frontDoorIndex = position;
                rearDoorIndex = latchesIndex = 0;
                loadColumn(5, rearDoorIndex);
                break;
            case 5:
                rearDoorItemName.setText(name);
                doors = name;
                doorsId = id;
                rearDoorIndex = position;
                latchesIndex = 0;
                break;
            case 6:
                latchesItemName.setText(name);
                shipping = name;
                shippingId = id;
                latchesIndex = position;
                return;
            default:
                return;
        }
        // Shipping is filtered by all six earlier columns, so any earlier change ends by reloading
        // it, with latchesIndex already reset to 0.
        loadColumn(6, latchesIndex);
    }

    /**
     * Needs the views from bindViews. It also creates selectListener here, so loadColumn must not
     * build adapters before this runs, or they would receive a null listener.
     */
    private void setListeners() {
        heightInfo.setOnClickListener(this);
        heightShow.setOnClickListener(this);

        widthInfo.setOnClickListener(this);
        widthShow.setOnClickListener(this);

        depthInfo.setOnClickListener(this);
        depthShow.setOnClickListener(this);

        railStyleInfo.setOnClickListener(this);
        railStyleShow.setOnClickListener(this);

        frontDoorInfo.setOnClickListener(this);
        frontDoorShow.setOnClickListener(this);

        rearDoorInfo.setOnClickListener(this);
        rearDoorShow.setOnClickListener(this);

        latchesInfo.setOnClickListener(this);
        latchesShow.setOnClickListener(this);

        selectButton.setOnClickListener(this);

        // The adapter's callback passes position before code, and the call below reorders the
        // arguments to match onOptionSelected's signature.
        selectListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String name, int position, int code, String id) {
                Log.e("ClickOn", "" + name);
                Log.e("code", "" + code);
                // Setting unfiltered before the reloads keeps every reloaded later column visible,
                // whichever way its flag is flipped by the reload.
                unfiltered = true;
                CabinetAttributesFragment.this.onOptionSelected(name, code, id, position);
            }
        };
    }

    /**
     * Handles the detail screen started with request code 101. RESULT_OK closes this activity with
     * RESULT_OK as well, while result code 1133 only refreshes the cart badge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        } else if (requestCode == 101 && resultCode == 1133) {
            // cartCount exists only after onCreateOptionsMenu has run, so a result arriving before
            // the menu is built leaves no badge to update.
            if (cartCount != null) {
                cartCount.setText(getCartCount());
            }
        }
    }

    /**
     * Inflates the cart menu through the host activity's inflater and wires the item's action
     * view. getCartCount returns text, so an empty cart is detected by comparing with "0".
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        View view = item.getActionView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty cart closes this activity with RESULT_OK, the same path a successful
                // detail screen takes, and an empty cart only shows a toast.
                if (!getCartCount().equals("0")) {
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();

                }else{
                    Toast.makeText(getContext(),getString(R.string.alert_cart_empty),Toast.LENGTH_SHORT).show();
                }
            }
        });
        cartCount = view.findViewById(R.id.txtCartCount);
        cartCount.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters here. Views are bound, then listeners and selectListener are created, then
     * arguments are read and the cabinet record loaded, and only then are the columns queried.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_cabinet_attributes_frame_only, null);
        bindViews(rootView);
        setListeners();
        // Without arguments the name stays empty and the code stays -1, but the columns are still
        // loaded, filtered only by familyId.
        if (getArguments() != null) {
            cabinetName = getArguments().getString("cabinet_name");
            cabinetCode = getArguments().getInt("cabinet_code");
            cabinetItemName.setText(cabinetName);
            loadCabinet();
        }
        refreshAllColumns();
        // Enabling the options menu makes onCreateOptionsMenu run, which builds the cart badge.
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * invalidateOptionsMenu rebuilds the menu, so onCreateOptionsMenu sets the badge again with
     * the current cart count each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The info icons show the matching description text from loadCabinet. The cast
            // requires the host activity to be a CabinetAttributesActivity.
            case R.id.imgWidthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetWidth);
                break;
            case R.id.imgHeightInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetHeight);
                break;
            case R.id.imgDepthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetDepth);
                break;
            case R.id.imgRailStyleInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetRailStyle);
                break;
            case R.id.imgFrontDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetFrontDoor);
                break;
            case R.id.imgRearDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetRearDoor);
                break;
            case R.id.imgLatchesInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(cabinetLatches);
                break;


            // The show icons set unfiltered false, so the flip inside loadColumn decides whether
            // the list opens or closes. Each one reloads its column at the stored index.
            case R.id.imgWidthShow:
                unfiltered = false;
                loadColumn(1, heightIndex);
                break;
            case R.id.imgHeightShow:
                unfiltered = false;
                loadColumn(0, widthIndex);
                break;
            case R.id.imgDepthShow:
                unfiltered = false;
                loadColumn(2, depthIndex);
                break;
            case R.id.imgRailStyleShow:
                unfiltered = false;
                loadColumn(3, railStyleIndex);
                break;
            case R.id.imgFrontDoorShow:
                unfiltered = false;
                loadColumn(4, frontDoorIndex);
                break;
            case R.id.imgRearDoorShow:
                unfiltered = false;
                loadColumn(5, rearDoorIndex);
                break;
            case R.id.imgLatchesShow:
                unfiltered = false;
                loadColumn(6, latchesIndex);
                break;
            // Opens the detail screen with the part number, the cut-sheet link, the image and the
            // description, all built from the current selection.
            case R.id.btnSelectCabinet:
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("part number", buildPartNumber());
                intent.putExtra("fragment code", 0);
                intent.putExtra("link_url", getCutSheetUrl());
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("item_description", buildItemDescription());
                // Request code 101 is the value onActivityResult checks for.
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Sets the family every column query filters by. It only takes effect for loads made after the
     * call, so it should come before onCreateView.
     */
    public void setCabinetFamilyId(String id) {
        familyId = id;
        Log.v("TAG", "cabinetFamilyId:" + familyId + "In F Series Fragment");
    }
}
