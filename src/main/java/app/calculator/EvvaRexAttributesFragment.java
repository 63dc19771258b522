/*
 * Drives a six-row picker for a wall-mount cabinet (family, height, rmu, depth, door style,
 * colour) backed by per-family database tables, then looks up the matching product and opens its
 * detail screen. A pick in any list reaches applySelection through itemSelectListener. There the
 * value is stored and, for rows other than family, refreshAll lets refreshOptions requery the
 * unpicked rows with SQL filtered on the picks recorded in selectedCodes. selectFamily swaps the
 * product rows and info pages and clears picks, toggles and indices, while loadOptions opens or
 * shuts a single row's list. configureColumns must run before any query because it sets the table
 * and column names for the current family.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.HomeNewActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import app.model.Product;
import app.model.ProductSpec;
import app.database2.DaoProvider;
import logging.AppLog;
import app.cart.ValueAdapter;
import repository.OptionRepository;
import app.listener.AttributeClickListener;
import util.AlertDialogs;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so one onClick serves all thirteen buttons, while list picks
 * arrive separately through itemSelectListener.
 */
public class EvvaRexAttributesFragment extends BaseFragment  implements View.OnClickListener {


    /**
     * Filled by loadProduct from the first matching product row and sent as extras to the detail
     * screen. imageUrl instead comes from the family's description row in loadItemInfo.
     */
    private String partNumber;
    private String itemDescription;
    private String imageUrl;
    private ArrayList<Product> products;
    /**
     * Current pick per row. For the family that has no door column, doorStyle holds a colour
     * value, because that family's door row lists colours.
     */
    private String family, height, rmu, depth, doorStyle, colour;
    /**
     * Read from the first description row in loadItemInfo and handed to showVideoDialog by the
     * info buttons. doorInfoPage is not updated for the family without a door column.
     */
    private String familyInfoPage, heightInfoPage, rmuInfoPage, depthInfoPage, doorInfoPage, colorInfoPage;

    /**
     * One option list per row. currentOptions points at whichever list loadOptions last handed to
     * an adapter.
     */
    private ArrayList<String> familyOptions, heightOptions, rmuOptions, depthOptions, doorOptions, colorOptions, currentOptions;
    /**
     * Codes 1 to 5 of rows picked since the last family change. refreshOptions turns each present
     * code into a WHERE term and skips requerying that row. Code 0 is never added, and picking the
     * same row again adds its code again, which contains() ignores.
     */
    private ArrayList<Integer> selectedCodes;
    private TextView familyNameView, heightNameView, rmuNameView, depthNameView, doorNameView, colorNameView;
    private RecyclerView familyList, heightList, rmuList, depthList, doorList, colorList, currentList;
    /**
     * Set by configureColumns from family. doorColumn is left as it was for the family without a
     * door column, whose queries never use it.
     */
    private String tableName, rmuColumn, heightColumn, colourColumn, depthColumn, doorColumn;
    private ImageView familyInfoButton, familyShowButton, heightInfoButton, heightShowButton;
    private ImageView rmuInfoButton, rmuShowButton, depthShowButton, depthInfoButton;

    private ImageView doorInfoButton, doorShowButton, colorInfoButton, colorShowButton;
    private Button selectButton;
    private AttributeClickListener itemSelectListener;
    private ValueAdapter attributeAdapter;
    private TextView cartCountView;
    /**
     * Whether each row's list is shown. loadOptions flips the flag on every call, so two calls on
     * one row show its list and then hide it.
     */
    private Boolean familyToggled = false,
            heightToggled = false,
            rmuToggled = false,
            depthToggled = false,
            doorToggled = false,
            colorToggled = false,
            extraToggled = false;

    /**
     * Position of the current pick in each row's list. loadOptions reads the value at this index,
     * so it has to stay below that list's size.
     */
    private int familyIndex = 0, heightIndex = 0, rmuIndex = 0, depthIndex = 0, doorIndex = 0, colorIndex = 0;
    private View dividerView;
    private TextView colorTitleView;
    private TextView doorTitleView;
    /**
     * Set from the product row for the default family in loadProduct, then replaced by
     * getDataSheetUrl for each of the three known families before it goes into the intent.
     */
    private String dataSheetUrl = "";


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evvarex_attributes, null);
        bindViews(view);
        setupClickListeners();
        restoreFamily();
        selectFamily("Cube-iT");
        loadAllOptions();
        setHasOptionsMenu(true);
        clearPreferences();
        return view;
    }

    /**
     * Has to run before any loadOptions call, because the adapters built there receive
     * itemSelectListener.
     */
    private void setupClickListeners() {

        familyInfoButton.setOnClickListener(this);
        familyShowButton.setOnClickListener(this);
        heightInfoButton.setOnClickListener(this);
        heightShowButton.setOnClickListener(this);
        rmuInfoButton.setOnClickListener(this);
        rmuShowButton.setOnClickListener(this);
        depthShowButton.setOnClickListener(this);
        depthInfoButton.setOnClickListener(this);
        doorShowButton.setOnClickListener(this);
        doorInfoButton.setOnClickListener(this);
        colorShowButton.setOnClickListener(this);
        colorInfoButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        itemSelectListener = new AttributeClickListener() {
            @Override
            public void onAttributeClick(String name, int position, int code) {
                Log.e("ClickOn", "" + name);
                Log.e("code", "" + code);

                // Family picks are left out because selectFamily replaces selectedCodes anyway and
                // refreshOptions has no family term.
                if (code != 0) {
                    selectedCodes.add(code);
                }
                applySelection(name, code, position);
            }
        };
    }

    /**
     * Info buttons open the row's info page in the host activity, which must be a HomeNewActivity
     * for the cast to succeed. Show buttons requery the options when any pick exists and then
     * toggle that row's list at its current index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgWFamilyInfo:
                ((HomeNewActivity) getActivity()).showVideoDialog(familyInfoPage);
                break;
            case R.id.imgWFamilyShow:
                // The family list comes straight from OptionRepository, so no requery is needed
                // first.
                loadOptions(0, familyIndex);

                break;
            case R.id.imgWHeightInfo:
                ((HomeNewActivity) getActivity()).showVideoDialog(heightInfoPage);
                break;
            case R.id.imgWHeightShow:

                // With no picks, refreshOptions would only reload the same unfiltered lists that
                // selectFamily already loaded, so it is skipped.
                if (selectedCodes.size() != 0) {
                    refreshOptions();
                }
                loadOptions(1, heightIndex);

                break;
            case R.id.imgWRmuInfo:
                ((HomeNewActivity) getActivity()).showVideoDialog(rmuInfoPage);

                break;
            case R.id.imgWRmuShow:
                if (selectedCodes.size() != 0) {
                    refreshOptions();
                }
                loadOptions(2, rmuIndex);

                break;
            case R.id.imgWDepthInfo:
                ((HomeNewActivity) getActivity()).showVideoDialog(depthInfoPage);

                break;
            case R.id.imgWDepthShow:
                if (selectedCodes.size() != 0) {
                    refreshOptions();
                }
                loadOptions(3, depthIndex);

                break;
            case R.id.imgWDoorShow:
                if (selectedCodes.size() != 0) {
                    refreshOptions();
                }
                loadOptions(4, doorIndex);

                break;
            case R.id.imgWDoorInfo:
                // That family's door row lists colours, so its door info button shows the colour
                // page.
                if (family.equals("ThinLine II"))
                    ((HomeNewActivity) getActivity()).showVideoDialog(colorInfoPage);
                else
                    ((HomeNewActivity) getActivity()).showVideoDialog(doorInfoPage);
                break;
            case R.id.imgWColorInfo:
                ((HomeNewActivity) getActivity()).showVideoDialog(colorInfoPage);
                break;
            case R.id.imgWColorShow:
                if (selectedCodes.size() != 0) {
                    refreshOptions();
                }
                loadOptions(5, colorIndex);

                break;
            // Request code 101 is matched in onActivityResult.
            case R.id.btnSelectWCabinet:
                // loadProduct fills partNumber and itemDescription, which the extras below read,
                // so it has to succeed before the intent is built.
                if (loadProduct()) {
                    Intent i = new Intent(getActivity(), ItemDetailActivity.class);
                    i.putExtra("part number", partNumber);
                    i.putExtra("fragment code", 2);
                    i.putExtra("link_url", getDataSheetUrl());
                    i.putExtra("image_url", imageUrl);
                    i.putExtra("item_description", itemDescription);
                    startActivityForResult(i, 101);

                } else {
                    String msg = getActivity().getString(R.string.no_product_available_message);
                    AlertDialogs.showMessage(getActivity(), msg);
                }

                break;

        }
    }

    /**
     * Stores a pick from the list of row code at index. Code 0 switches family, which resets
     * everything. Codes 1 to 5 save the value and call refreshAll to narrow the other rows. Any
     * other code does nothing.
     */
    private void applySelection(String name, int code, int index) {


        switch (code) {
            case 0:
                familyNameView.setText(name);
                familyIndex = index;
                // family is not assigned here, so selectFamily can still see the previous family
                // and tell whether it changed.
                selectFamily(name);
                break;
            case 1:
                heightNameView.setText(name);
                height = name;
                heightIndex = index;
                refreshAll();

                break;
            case 2:
                rmuNameView.setText(name);
                rmu = name;
                rmuIndex = index;
                refreshAll();
                break;
            case 3:
                depthNameView.setText(name);
                depth = name;
                depthIndex = index;
                refreshAll();

                break;
            case 4:
                doorNameView.setText(name);
                doorStyle = name;
                doorIndex = index;
                refreshAll();

                break;
            case 5:
                colorNameView.setText(name);
                colour = name;
                colorIndex = index;

                refreshAll();

                break;


        }
    }

    /**
     * Loads the family's product rows and first description row, clears picks, toggles and row
     * indices, then refreshes the option lists. If the name equals the current family or is the
     * family without a door column, only refreshOptions runs, plus restoreSelections for the
     * latter. A new family also reopens every row through loadAllOptions. An unknown name leaves
     * products and the info pages unchanged.
     */
    private void selectFamily(String name) {
        // A fresh empty list drops every earlier pick, so refreshOptions below takes its
        // unfiltered branch.
        selectedCodes = new ArrayList<>();
        switch (name) {
            case "Cube-iT":
                products = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexCubeDataTable().findOrdered("", "");
                loadItemInfo((ArrayList<ProductSpec>) DaoProvider.getInstance().getEvvaRexCubeDescriptionTable().findOrdered("", ""), false);
                break;
            case "Standard":
                products = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexCabinetDataTable().findOrdered("", "");
                loadItemInfo((ArrayList<ProductSpec>) DaoProvider.getInstance().getEvvaRexStandardDescriptionTable().findOrdered("", ""), false);
                break;
            case "ThinLine II":
                products = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexThinLineTable().findOrdered("", "");
                loadItemInfo((ArrayList<ProductSpec>) DaoProvider.getInstance().getEvvaRexThinLineDescriptionTable().findOrdered("", ""), true);
                break;
        }
        resetToggles();
        // familyIndex is kept, so the family row keeps its position.
        resetIndices();
        // family still holds the previous family at this point, so this tests whether the family
        // stayed the same.
        if (name.equals(family) ||
                name.equals("ThinLine II")) {
            boolean isThinLine = name.equals("ThinLine II");
            family = name;
            if (isThinLine) {
                setDoorColorVisibility(true);
                refreshOptions();
                // restoreSelections stops at row 4, because the colour row is hidden for this
                // family.
                restoreSelections();
            } else
                refreshOptions();
        } else {
            family = name;
            setDoorColorVisibility(false);
            refreshOptions();
            loadAllOptions();
        }
    }

    // ThinLine II has no door style: the colour row is hidden and the door row shows the colours
    private void setDoorColorVisibility(boolean isThinLine) {
        if (isThinLine) {
            dividerView.setVisibility(View.GONE);
            colorList.setVisibility(View.GONE);
            colorNameView.setVisibility(View.GONE);
            colorTitleView.setVisibility(View.GONE);
            colorInfoButton.setVisibility(View.GONE);
            colorShowButton.setVisibility(View.GONE);
            doorTitleView.setText(getString(R.string.tv_title_wall_mount_color));

        } else {
            dividerView.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.VISIBLE);
            colorNameView.setVisibility(View.VISIBLE);
            colorTitleView.setVisibility(View.VISIBLE);
            colorInfoButton.setVisibility(View.VISIBLE);
            colorShowButton.setVisibility(View.VISIBLE);
            doorTitleView.setText(getString(R.string.tv_title_wall_mount_door_style));

        }
    }

    /**
     * Gates loadOptions: a row's list is shown only when the family has at least one product row,
     * and null counts as none.
     */
    private Boolean hasProducts(ArrayList<Product> products) {
        if (products != null && products.size() != 0)
            return true;
        else
            return false;
    }

    /**
     * Only the first description row is read, so detailList must hold at least one row or get(0)
     * throws. For the family without a door column, doorInfoPage keeps its earlier value and the
     * door info button shows colorInfoPage instead.
     */
    private void loadItemInfo(ArrayList<ProductSpec> detailList, boolean isThinLine) {
        familyInfoPage = detailList.get(0).description;
        heightInfoPage = detailList.get(0).heightDesc;
        rmuInfoPage = detailList.get(0).rmuDesc;
        depthInfoPage = detailList.get(0).depthDesc;
        colorInfoPage = detailList.get(0).colorDesc;
        imageUrl = detailList.get(0).imageUrl;
        if (!isThinLine)
            doorInfoPage = detailList.get(0).doorStyleDesc;

    }

    /**
     * Builds a WHERE clause from each picked row, then reloads the distinct values of every
     * unpicked row so each list offers only values consistent with earlier picks. Example for the
     * default family with selectedCodes [1, 3]: the clause is displayheight ='h' AND displaydepth
     * ='d', so rmu, door and colour are requeried with it while height and depth keep their lists.
     */
    private void refreshOptions() {
        configureColumns();
        StringBuilder builder = new StringBuilder();
        if (selectedCodes.contains(1)) {
            // " AND " goes only between terms, so the first term has no leading connector.
            builder.append((builder.length() == 0) ? "" : " AND ");
            builder.append(heightColumn);
            builder.append(" ='");
            builder.append(height);
            builder.append("'");
        }
        if (selectedCodes.contains(2)) {
            builder.append((builder.length() == 0) ? "" : " AND ");
            builder.append(rmuColumn);
            builder.append(" ='");
            builder.append(rmu);
            builder.append("'");
        }
        if (selectedCodes.contains(3)) {
            builder.append((builder.length() == 0) ? "" : " AND ");
            builder.append(depthColumn);
            builder.append(" ='");
            builder.append(depth);
            builder.append("'");
        }
        if (selectedCodes.contains(4) && !family.equals("ThinLine II")) {
            builder.append((builder.length() == 0) ? "" : " AND ");
            builder.append(doorColumn);
            builder.append(" ='");
            builder.append(doorStyle);
            builder.append("'");
        }
        // For the family without a door column, the colour pick is stored in doorStyle under code
        // 4 but filters the colour column.
        if (selectedCodes.contains(5) || (selectedCodes.contains(4) && family.equals("ThinLine II"))) {
            builder.append((builder.length() == 0) ? "" : " AND ");
            builder.append(colourColumn);
            builder.append(" ='");
            builder.append(family.equals("ThinLine II") ? doorStyle : colour);
            builder.append("'");
        }

        // This query is never run. It is only logged at the end, unless a requery below replaces
        // it first.
        String query = "SELECT * FROM " + tableName + " WHERE " + builder;
        Log.e("whereString : ", "" + builder);
        // The builder stays empty when no codes are chosen, and that case falls back to unfiltered
        // queries.
        if (selectedCodes.size() == 0 || builder.toString().equals("")) {
            if (!selectedCodes.contains(1)) {

                query = "SELECT  distinct " + heightColumn + " FROM " + tableName + " ORDER BY " + heightColumn + " ASC";
                Log.e("query : ", "" + query);
                heightOptions = runQuery(query);
            }

            if (!selectedCodes.contains(2)) {

                query = "SELECT distinct " + rmuColumn + " FROM " + tableName + " ORDER BY " + rmuColumn + " ASC";
                rmuOptions = runQuery(query);
            }
            if (!selectedCodes.contains(3)) {

                query = "SELECT distinct " + depthColumn + " FROM " + tableName + " ORDER BY " + depthColumn + " ASC";
                depthOptions = runQuery(query);
            }
            // This family's table has no door column, so its door row is filled from colours
            // instead.
            if (!selectedCodes.contains(4) && !family.equals("ThinLine II")) {

                query = "SELECT distinct " + doorColumn + " FROM " + tableName + " ORDER BY " + doorColumn + " ASC";
                doorOptions = runQuery(query);
            }
            if (!selectedCodes.contains(5)) {
                // For the family without a door column, a code 4 pick is its colour, so the colour
                // list is left as it was when picked.
                if (!family.equals("ThinLine II") ||
                        (family.equals("ThinLine II") && !selectedCodes.contains(4))) {
                    query = "SELECT distinct " + colourColumn + " FROM " + tableName + " ORDER BY " + colourColumn + " ASC";
                    colorOptions = runQuery(query);
                }
            }

        } else {

            // Each unpicked row is requeried with the same clause, so it lists only values found
            // alongside all current picks.
            if (!selectedCodes.contains(1)) {

                query = "SELECT distinct " + heightColumn + " FROM " + tableName + " WHERE " + builder + " ORDER BY " + heightColumn + " ASC";
                heightOptions = runQuery(query);
            }

            if (!selectedCodes.contains(2)) {

                query = "SELECT distinct " + rmuColumn + " FROM " + tableName + " WHERE " + builder + " ORDER BY " + rmuColumn + " ASC";
                rmuOptions = runQuery(query);
            }
            if (!selectedCodes.contains(3)) {
                query = "SELECT distinct " + depthColumn + " FROM " + tableName + " WHERE " + builder + " ORDER BY " + depthColumn + " ASC";
                depthOptions = runQuery(query);
            }
            if (!selectedCodes.contains(4) && !family.equals("ThinLine II")) {
                query = "SELECT distinct " + doorColumn + " FROM " + tableName + " WHERE " + builder + " ORDER BY " + doorColumn + " ASC";
                doorOptions = runQuery(query);
            }
            if (!selectedCodes.contains(5)) {
                if (!family.equals("ThinLine II") ||
                        (family.equals("ThinLine II") && !selectedCodes.contains(4))) {
                    query = "SELECT distinct " + colourColumn + " FROM " + tableName + " WHERE " + builder + " ORDER BY " + colourColumn + " ASC";
                    colorOptions = runQuery(query);
                }

            }

        }


        Log.e("Query ", ":" + query);
    }

    /**
     * familyIndex is 0 on a fresh fragment, so family starts as the repository's first entry.
     */
    private void restoreFamily() {

        familyOptions = OptionRepository.getFamilies();
        family = familyOptions.get(familyIndex);
    }


    /**
     * Looks up the product matching every row's current value, not just picked rows, so a row left
     * at its default still filters. The family without a door column uses four terms, the others
     * five. Returns false when nothing matches or the family is unknown. On a match the first row
     * wins.
     */
    private boolean loadProduct() {
        boolean success = false;
        // Starting from an empty list lets an unknown family fall through to false. The null check
        // covers a DAO that returns null.
        ArrayList<Product> list = new ArrayList<>();
        configureColumns();
        StringBuilder builder = new StringBuilder();
        builder.append(heightColumn);
        builder.append(" ='");
        builder.append(height);
        builder.append("'");
        builder.append(" AND ");
        builder.append(rmuColumn);
        builder.append(" ='");
        builder.append(rmu);
        builder.append("'");
        builder.append(" AND ");
        builder.append(depthColumn);
        builder.append(" ='");
        builder.append(depth);
        builder.append("'");
        if (!family.equals("ThinLine II")) {
            builder.append(" AND ");
            builder.append(doorColumn);
            builder.append(" ='");
            builder.append(doorStyle);
            builder.append("'");
        }
        builder.append(" AND ");
        builder.append(colourColumn);
        builder.append(" ='");
        builder.append(family.equals("ThinLine II") ? doorStyle : colour);
        builder.append("'");

        switch (family) {

            case "Cube-iT":
                list = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexCubeDataTable().findOrdered(builder.toString(), "");
                break;
            case "Standard":
                list = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexCabinetDataTable().findOrdered(builder.toString(), "");

                break;
            case "ThinLine II":
                list = (ArrayList<Product>) DaoProvider.getInstance().getEvvaRexThinLineTable().findOrdered(builder.toString(), "");

                break;
        }
        if (list == null || list.size() <= 0)
            return success;
        else {
            partNumber = list.get(0).partNumber;
            itemDescription = list.get(0).description;
            // Only the default family's rows supply a data-sheet link, and getDataSheetUrl
            // replaces it before use.
            if (family.equals("Cube-iT"))
                dataSheetUrl = list.get(0).dataSheetLink;
            success = true;
        }
        return success;
    }

    /**
     * Runs after a row pick. resetToggles sets every flag to false first, so the reopening calls
     * below flip each row to shown. The family without a door column reopens rows 0 to 4, the
     * others all six.
     */
    private void refreshAll() {
        resetToggles();
        refreshOptions();
        if (family.equals("ThinLine II"))
            restoreSelections();
        else
            loadAllOptions();
    }

    /**
     * Maps family to its table and column names, since the three tables spell columns differently,
     * for example Height and HeightRMU in one of them. An unknown family returns early, so every
     * name keeps its value from the previous call.
     */
    private void configureColumns() {
        // The colour column is lowercase except for the one table that uses capitalised names.
        String colourName = "colour";
        switch (family) {

            case "Cube-iT":
                tableName = "EvvaRexCubeIT";
                heightColumn = "displayheight";
                rmuColumn = "rmu";
                depthColumn = "displaydepth";
                doorColumn = "doorStyle";
                break;
            case "ThinLine II":
                tableName = "EvvaRexThinLine";
                heightColumn = "height";
                rmuColumn = "rmu";
                depthColumn = "depth";
                break;
            case "Standard":
                tableName = "EvvaRexCabinetStandard";
                heightColumn = "Height";
                rmuColumn = "HeightRMU";
                depthColumn = "Depth";
                doorColumn = "DoorStyle";
                colourName = "Colour";
                break;
            default:
                return;
        }
        colourColumn = colourName;
    }
    /**
     * Picks a fixed data-sheet address per family, replacing whatever loadProduct stored. An
     * unknown family gets whatever dataSheetUrl last held.
     */
    private String getDataSheetUrl() {
        if (family.equals("ThinLine II")) {
            dataSheetUrl = "https://www.vendor.example/en-us/documents/cut-sheets/13050_cut-pdf?utm_source=MobileApp";
        } else if (family.equals("Standard")) {
            dataSheetUrl = "https://www.vendor.example/en-us/documents/data-sheets/25500_datasheet-pdf?utm_source=MobileApp";
        } else if (family.equals("Cube-iT")) {
            dataSheetUrl = "https://www.vendor.example/en-us/documents/data-sheets/cube-it_wall-mount_datasheet-pdf?utm_source=MobileApp";
        }
        return dataSheetUrl;
    }

    /**
     * Besides finding the views, this creates selectedCodes and the five value lists, so the first
     * loadOptions and refreshOptions calls do not meet null lists.
     */
    private void bindViews(View view) {
        familyList =  view.findViewById(R.id.rvWFamily);
        heightList =  view.findViewById(R.id.rvWHeight);
        rmuList =  view.findViewById(R.id.rvWRmu);
        depthList =  view.findViewById(R.id.rvWDepth);
        doorList =  view.findViewById(R.id.rvWDoor);
        colorList =  view.findViewById(R.id.rvWColor);
        familyInfoButton =  view.findViewById(R.id.imgWFamilyInfo);
        familyShowButton =  view.findViewById(R.id.imgWFamilyShow);
        heightInfoButton =  view.findViewById(R.id.imgWHeightInfo);
        heightShowButton =  view.findViewById(R.id.imgWHeightShow);
        rmuInfoButton =  view.findViewById(R.id.imgWRmuInfo);
        rmuShowButton =  view.findViewById(R.id.imgWRmuShow);
        depthInfoButton =  view.findViewById(R.id.imgWDepthInfo);
        depthShowButton =  view.findViewById(R.id.imgWDepthShow);
        doorInfoButton =  view.findViewById(R.id.imgWDoorInfo);
        doorShowButton =  view.findViewById(R.id.imgWDoorShow);
        colorInfoButton =  view.findViewById(R.id.imgWColorInfo);
        colorShowButton =  view.findViewById(R.id.imgWColorShow);
        familyNameView =  view.findViewById(R.id.tvWFamilyItemName);
        heightNameView =  view.findViewById(R.id.tvWHeightItemName);
        rmuNameView =  view.findViewById(R.id.tvWRmuItemName);
        depthNameView =  view.findViewById(R.id.tvWDepthItemName);
        doorNameView =  view.findViewById(R.id.tvWDoorItemName);
        colorNameView =  view.findViewById(R.id.tvWColorItemName);
        selectButton =  view.findViewById(R.id.btnSelectWCabinet);
        dividerView = view.findViewById(R.id.view9);
        colorTitleView = view.findViewById(R.id.tvWColorTitle);
        doorTitleView = view.findViewById(R.id.tvWDoorTitle);
        selectedCodes = new ArrayList<>();
        heightOptions = new ArrayList<>();
        rmuOptions = new ArrayList<>();
        depthOptions = new ArrayList<>();
        doorOptions = new ArrayList<>();
        colorOptions = new ArrayList<>();

    }

    /**
     * Sends the raw SELECT to the current family's DAO and returns its list of values. The family
     * without a door column goes through queryFirstColumn, the others through queryColumn. An
     * unknown family, or a query that throws (its message is logged), yields null, and the caller
     * stores that in its option list.
     */
    private ArrayList<String> runQuery(String query) {
        ArrayList<String> list = null;
        try {
            switch (family) {

                case "Cube-iT":
                    list = DaoProvider.getInstance().getEvvaRexCubeDataTable().queryColumn(query);
                    break;
                case "Standard":
                    list = DaoProvider.getInstance().getEvvaRexCabinetDataTable().queryColumn(query);
                    break;
                case "ThinLine II":
                    list = DaoProvider.getInstance().getEvvaRexThinLineTable().queryFirstColumn(query);
                    break;
            }

        } catch (Exception e) {
            AppLog.log("QUERY EXCEPTION : " + e.getMessage());

        }
        return list;
    }

    /**
     * Reopens rows 0 to 4 only. It is used for the family without a door column, whose colour row
     * is hidden and whose colours sit in row 4.
     */
    private void restoreSelections() {
        loadOptions(0, familyIndex);
        loadOptions(1, heightIndex);
        loadOptions(2, rmuIndex);
        loadOptions(3, depthIndex);
        loadOptions(4, doorIndex);

    }

    /**
     * Toggles one row: flips its flag, marks its show button, and writes the value at position
     * into the row's label and field, so the pick is set even when the list ends up hidden. The
     * list gets a new ValueAdapter only when the toggle turned it on and the family has products.
     * position must be valid for that row's list or get throws.
     */
    private void loadOptions(int code, int position) {
        Boolean selected = false;
        switch (code) {
            case 0:
                currentList = familyList;
                // Reloaded on every call, so the family row always reflects OptionRepository.
                familyOptions = OptionRepository.getFamilies();
                currentOptions = familyOptions;
                selected = !familyToggled;
                familyToggled = selected;
                familyShowButton.setSelected(selected);
                familyNameView.setText(familyOptions.get(position));
                // Sets family without calling selectFamily, so the product rows and info pages are
                // not swapped here.
                family = familyOptions.get(position);
                break;
            case 1:
                currentList = heightList;
                currentOptions = heightOptions;
                selected = !heightToggled;
                heightToggled = selected;
                heightShowButton.setSelected(selected);
                heightNameView.setText(heightOptions.get(position));
                height = heightOptions.get(position);
                break;
            case 2:
                currentList = rmuList;
                currentOptions = rmuOptions;
                selected = !rmuToggled;
                rmuToggled = selected;
                rmuShowButton.setSelected(selected);
                rmuNameView.setText(rmuOptions.get(position));
                rmu = rmuOptions.get(position);
                break;
            case 3:
                currentList = depthList;
                currentOptions = depthOptions;
                selected = !depthToggled;
                depthToggled = selected;
                depthShowButton.setSelected(selected);
                depthNameView.setText(depthOptions.get(position));
                depth = depthOptions.get(position);
                break;
            case 4:
                currentList = doorList;
                // That family's door row lists colours. The value stored in doorStyle is read as
                // the colour by refreshOptions and loadProduct.
                if (family.equals("ThinLine II")) {
                    currentOptions = colorOptions;
                    selected = !doorToggled;
                    doorToggled = selected;
                    doorShowButton.setSelected(selected);
                    doorNameView.setText(colorOptions.get(position));
                    doorStyle = colorOptions.get(position);
                } else {
                    currentOptions = doorOptions;
                    selected = !doorToggled;
                    doorToggled = selected;
                    doorShowButton.setSelected(selected);
                    doorNameView.setText(doorOptions.get(position));
                    doorStyle = doorOptions.get(position);
                }
                break;
            case 5:
                currentList = colorList;
                currentOptions = colorOptions;
                selected = !colorToggled;
                colorToggled = selected;
                colorShowButton.setSelected(selected);
                colorNameView.setText(colorOptions.get(position));
                colour = colorOptions.get(position);
                break;
        }
        if (selected && hasProducts(products)) {
            // The adapter gets the row code and current position, and reports picks back through
            // itemSelectListener with that code.
            attributeAdapter = new ValueAdapter(currentOptions, code, position, itemSelectListener);
            currentList.setHasFixedSize(true);
            currentList.setVisibility(View.VISIBLE);
            currentList.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentList.setAdapter(attributeAdapter);

        } else
            currentList.setVisibility(View.GONE);
    }

    /**
     * Toggles all six rows once each, so rows that were shut open and rows that were open shut.
     */
    private void loadAllOptions() {
        loadOptions(0, familyIndex);
        loadOptions(1, heightIndex);
        loadOptions(2, rmuIndex);
        loadOptions(3, depthIndex);
        loadOptions(4, doorIndex);
        loadOptions(5, colorIndex);
    }

    /**
     * familyIndex is left alone so the family row keeps its pick across family switches.
     */
    private void resetIndices() {
        heightIndex = 0;
        rmuIndex = 0;
        depthIndex = 0;
        doorIndex = 0;
        colorIndex = 0;
    }

    /**
     * After this, the next loadOptions on any row opens its list.
     */
    private void resetToggles() {
        familyToggled = false;
        heightToggled = false;
        rmuToggled = false;
        depthToggled = false;
        doorToggled = false;
        colorToggled = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used by the select button. Result code 1133 only refreshes the
        // cart count, using cartCountView assigned in onCreateOptionsMenu.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ((HomeNewActivity) getActivity()).showCartFragment();
        } else if (requestCode == 101 && resultCode == 1133) {
            // cartCountView is null until onCreateOptionsMenu has run.
            if (cartCountView != null) {
                cartCountView.setText(getCartCount());
            }
        }
    }

    /**
     * Inflates the cart menu through the activity's inflater and wires the action view to open the
     * cart only when getCartCount is not "0", otherwise showing a toast. It also keeps the count
     * label so onActivityResult can update it later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        final MenuItem cartItem = menu.findItem(R.id.action_cart);
        View cartView = cartItem.getActionView();
        cartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!getCartCount().equals("0")) {
                    ((HomeNewActivity) getActivity()).showCartFragment();
                } else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();

            }
        });
        cartCountView = (TextView) cartView.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());

        super.onCreateOptionsMenu(menu, inflater);
    }
}
