/*
 * Lets the user configure a cabinet by choosing width, height, depth, style, color, doors and
 * shipping in that order, each from a list queried from CL_CabinetProducts and narrowed by every
 * earlier choice. onCreateView binds the views, wires the listeners, reads the cabinet name and
 * code from the arguments, loads that cabinet's image and description links, then fills all seven
 * lists. A pick comes back through selectionListener to onItemSelected, which records it, zeroes
 * the later indexes and reloads the later lists through loadList; show icons toggle a single list
 * and info icons open its description. The select button looks up the part number for the current
 * choices and opens a detail screen, whose result either closes the host or refreshes the cart
 * badge.
 */
package cabinet.attributes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cabinet.CabinetQueryService;
import app.cabinet.CabinetState;
import app.calculator.BaseFragment;
import app.cart.AttributeAdapter;
import catalog.CabinetCatalog;
import app.model.CabinetRecord;
import app.database2.DaoProvider;
import app.listener.OptionSelectListener;
import model.CabinetOption;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.BasicActivity;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener itself, so every info icon, every show icon and the select button
 * all route to onClick.
 */
public class CabinetAttributesFragment5 extends BaseFragment implements View.OnClickListener {

    /**
     * Divider above the color row; updateColorVisibility hides or shows it together with that row.
     */
    private View separatorView;
    /**
     * Filled from the "cabinet_name" argument; shown as the title and used as the match key in
     * loadCabinetInfo.
     */
    private String cabinetName = "";
    /**
     * Cart badge in the action bar; it stays null until onCreateOptionsMenu runs, which is why
     * onActivityResult checks it.
     */
    private TextView cartCountText;

    /**
     * Toggle icons that loadList marks selected while their list is expanded: heightShowIcon goes
     * with the width list, widthShowIcon with height, frontDoorShowIcon with color,
     * rearDoorShowIcon with doors and latchesShowIcon with shipping.
     */
    private ImageView widthShowIcon, heightShowIcon, depthShowIcon,
            railStyleShowIcon, frontDoorShowIcon, latchesShowIcon,
            rearDoorShowIcon;

    /**
     * One expanded flag per list, flipped by every loadList call for that list and cleared
     * together by resetExpanded.
     */
    private Boolean
            widthExpanded = false,
            heightExpanded = false,
            depthExpanded = false,
            railStyleExpanded = false,
            colorExpanded = false,
            doorsExpanded = false,
            shippingExpanded = false;

    /**
     * Info icons; a tap shows the matching description link that loadCabinetInfo read.
     */
    private ImageView widthInfoIcon, heightInfoIcon, depthInfoIcon,
            railStyleInfoIcon, frontDoorInfoIcon, rearDoorInfoIcon,
            colorInfoIcon, latchesInfoIcon;

    /**
     * Image link of the first matching cabinet record, sent to the detail screen; it stays "" when
     * no record matches.
     */
    private String imageUrl = "";

    private Button selectCabinetButton;

    /**
     * heightList shows widths, widthList heights, frontDoorList colors, rearDoorList doors and
     * latchesList shipping; currentList is set by loadList to the view it is about to show or
     * hide.
     */
    private RecyclerView
            widthList,
            heightList,
            depthList,
            railStyleList,
            frontDoorList,
            rearDoorList,
            latchesList,
            currentList;

    /**
     * Visible only when updateColorVisibility shows the color row; toggling it remaps
     * CabinetState.productCode and reloads every list.
     */
    private SwitchCompat frameOnlySwitch;

    /**
     * Labels showing the current choice, paired with the lists the same way as the RecyclerViews
     * above.
     */
    private TextView
            colorTitleText,
            cabinetItemName,
            widthItemName,
            heightItemName,
            depthItemName,
            railStyleItemName,
            frontDoorItemName,
            latchesItemName,
            rearDoorItemName;

    // CODES
    private String
            widthCode,
            heightCode,
            depthCode,
            styleCode,
            colorCode,
            doorsCode,
            shippingCode;
    /**
     * Built in setListeners and handed to every new AttributeAdapter, so a tap in any list reaches
     * onItemSelected.
     */
    private OptionSelectListener selectionListener;

    // INDEXES
    private int
            widthIndex = 0,
            heightIndex = 0,
            depthIndex = 0,
            styleIndex = 0,
            colorIndex = 0,
            doorsIndex = 0,
            shippingIndex = 0;

    // INFO URLS
    private String
            widthInfoUrl,
            heightInfoUrl,
            depthInfoUrl,
            railStyleInfoUrl,
            colorInfoUrl,
            frontDoorInfoUrl,
            rearDoorInfoUrl,
            latchesInfoUrl;

    // SELECTED
    private String
            selectedShipping,
            selectedWidth,
            selectedHeight,
            selectedDepth,
            selectedStyle,
            selectedColor,
            selectedDoors;

    /**
     * Stays -1 until the "cabinet_code" argument is read; it picks the link in getLinkUrl and
     * decides whether the color row shows.
     */
    private int cabinetCode = -1;
    /**
     * A new adapter is built on every load that shows a list.
     */
    private AttributeAdapter optionAdapter;
    /**
     * Result of the latest loadList query, shared by all lists, so it only holds whichever list
     * was loaded last.
     */
    private List<CabinetOption> options;

    /**
     * Family filter in every list query; it stays "" unless setCabinetFamilyId runs before
     * onCreateView loads the lists.
     */
    private String cabinetFamilyId = "";
    // When true, a reloaded list is shown regardless of its expanded state
    private boolean forceExpand = true;

    /**
     * Must run after initViews, because it dereferences the bound icons, button and switch.
     */
    private void setListeners() {
        heightInfoIcon.setOnClickListener(this);
        heightShowIcon.setOnClickListener(this);
        widthInfoIcon.setOnClickListener(this);
        widthShowIcon.setOnClickListener(this);
        depthInfoIcon.setOnClickListener(this);
        depthShowIcon.setOnClickListener(this);
        railStyleInfoIcon.setOnClickListener(this);
        railStyleShowIcon.setOnClickListener(this);
        frontDoorInfoIcon.setOnClickListener(this);
        frontDoorShowIcon.setOnClickListener(this);
        rearDoorInfoIcon.setOnClickListener(this);
        rearDoorShowIcon.setOnClickListener(this);
        latchesInfoIcon.setOnClickListener(this);
        latchesShowIcon.setOnClickListener(this);
        colorInfoIcon.setOnClickListener(this);
        selectCabinetButton.setOnClickListener(this);
        // The listener is created before any list loads, since loadList passes it to each adapter.
        selectionListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String name, int position, int listType, String code) {
                Log.e("ClickOn", "" + name);
                Log.e("code", "" + listType);
                // Setting forceExpand makes every list reloaded by this pick show whenever it has
                // items, whatever its flag says.
                forceExpand = true;
                onItemSelected(name, listType, code, position);
            }
        };
        // Frame-only switches between the regular and the frame-only product codes
        frameOnlySwitch.setOnCheckedChangeListener((button, checked) -> {
            Log.e("Checked: ", "" + checked);
            // Checked maps code 5 to 10 and 6 to 11; unchecked maps 10 back to 5 and 11 back to 6.
            // Any other code is left as it is, so 4 stays 4 in both states.
            if (checked) {
                int current = CabinetState.productCode;
                if (current == 5) {
                    CabinetState.productCode = 10;
                } else if (current == 6) {
                    CabinetState.productCode = 11;
                }
            } else {
                int current = CabinetState.productCode;
                if (current == 10) {
                    CabinetState.productCode = 5;
                } else if (current == 11) {
                    CabinetState.productCode = 6;
                }
            }
            // Clearing the flags first means each reload flips them to true, so every non-empty
            // list shows even when forceExpand is false. The indexes go to 0 because the old
            // positions may not exist in the new results.
            resetExpanded();
            resetIndexes();
            loadAllLists();
        });
    }

    /**
     * Null and empty both count as having no items.
     */
    private Boolean hasItems(List<CabinetOption> list) {
        if (list != null && list.size() != 0) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Example: a'b becomes a''b, so the quote cannot end the literal early. A null value
        // passes through, and string concatenation then writes it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    private void loadCabinetInfo() {
        // The builder is empty here, so the prefix is "" and the clause is just CabinetName
        // ='name'.
        StringBuilder where = new StringBuilder();
        where.append(where.length() == 0 ? "" : " AND ")
                .append("CabinetName ='").append(escapeSql(cabinetName)).append("'");
        // The empty second argument asks for no ordering; the raw list is cast to CabinetRecord
        // item by item below.
        ArrayList list = (ArrayList) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(where.toString(), "");
        // Only the first matching record is read. When nothing matches, the links keep their
        // earlier values, null at first, and the info dialogs receive those.
        if (list != null && list.size() > 0) {
            imageUrl = ((CabinetRecord) list.get(0)).imageUrl;
            heightInfoUrl = ((CabinetRecord) list.get(0)).heightDesc;
            widthInfoUrl = ((CabinetRecord) list.get(0)).widthDesc;
            depthInfoUrl = ((CabinetRecord) list.get(0)).depthDesc;
            railStyleInfoUrl = ((CabinetRecord) list.get(0)).railStyleDesc;
            frontDoorInfoUrl = ((CabinetRecord) list.get(0)).frontDoorDesc;
            rearDoorInfoUrl = ((CabinetRecord) list.get(0)).rearDoorDesc;
            latchesInfoUrl = ((CabinetRecord) list.get(0)).latchesDesc;
            colorInfoUrl = ((CabinetRecord) list.get(0)).colorDesc;
        }
    }

    /**
     * Joins seven parts with "; ", each a title string directly followed by its value, in the
     * order width, height, depth, style, color, doors, shipping. A choice never set shows as null,
     * and an empty list shows as nothing.
     */
    private String buildItemDescription() {
        String description = getString(R.string.tv_title_width) + selectedWidth;
        description = description + "; " + getString(R.string.tv_title_height) + selectedHeight;
        description = description + "; " + getString(R.string.tv_title_depth) + selectedDepth;
        description = description + "; " + getString(R.string.tv_title_cabinet_style) + selectedStyle;
        description = description + "; " + getString(R.string.tv_title_color) + selectedColor;
        description = description + "; " + getString(R.string.tv_title_doors) + selectedDoors;
        return description + "; " + getString(R.string.tv_title_shipping) + selectedShipping;
    }

    /**
     * Matches a product on all seven selected labels, with quotes doubled by escapeSql.
     */
    private String queryPartNumber() {
        String query = "SELECT PartNumber FROM CL_CabinetProducts WHERE Width='" + escapeSql(selectedWidth)
                + "' AND Height='" + escapeSql(selectedHeight)
                + "' AND Depth='" + escapeSql(selectedDepth) + "' AND Style='" + escapeSql(selectedStyle)
                + "' AND Color='" + escapeSql(selectedColor) + "' AND Doors='" + escapeSql(selectedDoors)
                + "' AND Shipping='" + escapeSql(selectedShipping) + "'";
        Log.v("TAG", "partNumber:" + query);
        // querySingleValue runs once for this log line and again for the return value.
        Log.v("TAG", "partNumber:" + CabinetQueryService.getInstance().querySingleValue(query));
        return CabinetQueryService.getInstance().querySingleValue(query);
    }

    /**
     * Must run before setListeners and any loadList call, since both use these fields.
     */
    private void initViews(View root) {
        heightList = (RecyclerView) root.findViewById(R.id.rvHeight);
        widthList = (RecyclerView) root.findViewById(R.id.rvWidth);
        depthList = (RecyclerView) root.findViewById(R.id.rvDepth);
        railStyleList = (RecyclerView) root.findViewById(R.id.rvRailStyle);
        frontDoorList = (RecyclerView) root.findViewById(R.id.rvFrontDoor);
        rearDoorList = (RecyclerView) root.findViewById(R.id.rvRearDoor);
        latchesList = (RecyclerView) root.findViewById(R.id.rvLatches);
        heightInfoIcon = (ImageView) root.findViewById(R.id.imgHeightInfo);
        heightShowIcon = (ImageView) root.findViewById(R.id.imgHeightShow);
        widthInfoIcon = (ImageView) root.findViewById(R.id.imgWidthInfo);
        widthShowIcon = (ImageView) root.findViewById(R.id.imgWidthShow);
        depthInfoIcon = (ImageView) root.findViewById(R.id.imgDepthInfo);
        depthShowIcon = (ImageView) root.findViewById(R.id.imgDepthShow);
        railStyleInfoIcon = (ImageView) root.findViewById(R.id.imgRailStyleInfo);
        railStyleShowIcon = (ImageView) root.findViewById(R.id.imgRailStyleShow);
        frontDoorInfoIcon = (ImageView) root.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShowIcon = (ImageView) root.findViewById(R.id.imgFrontDoorShow);
        rearDoorInfoIcon = (ImageView) root.findViewById(R.id.imgRearDoorInfo);
        rearDoorShowIcon = (ImageView) root.findViewById(R.id.imgRearDoorShow);
        latchesInfoIcon = (ImageView) root.findViewById(R.id.imgLatchesInfo);
        latchesShowIcon = (ImageView) root.findViewById(R.id.imgLatchesShow);
        heightItemName = (TextView) root.findViewById(R.id.tvHeightItemName);
        widthItemName = (TextView) root.findViewById(R.id.tvWidthItemName);
        depthItemName = (TextView) root.findViewById(R.id.tvDepthItemName);
        railStyleItemName = (TextView) root.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemName = (TextView) root.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemName = (TextView) root.findViewById(R.id.tvRearDoorItemName);
        latchesItemName = (TextView) root.findViewById(R.id.tvLatchesItemName);
        cabinetItemName = (TextView) root.findViewById(R.id.tvCabinetItemName);
        selectCabinetButton = (Button) root.findViewById(R.id.btnSelectCabinet);
        colorInfoIcon = (ImageView) root.findViewById(R.id.imgColorInfo);
        colorTitleText = (TextView) root.findViewById(R.id.tvColorTitle);
        frameOnlySwitch = (SwitchCompat) root.findViewById(R.id.switchFrameOnly);
        // The divider that updateColorVisibility hides along with the color row.
        separatorView = root.findViewById(R.id.view13);
    }

    /**
     * Used with resetExpanded when the frame-only switch changes, so every list restarts at its
     * first entry.
     */
    private void resetIndexes() {
        widthIndex = 0;
        heightIndex = 0;
        depthIndex = 0;
        styleIndex = 0;
        colorIndex = 0;
        doorsIndex = 0;
        shippingIndex = 0;
    }

    /**
     * With all flags false, the next loadList call for each list flips it to true.
     */
    private void resetExpanded() {
        Boolean collapsed = Boolean.FALSE;
        widthExpanded = collapsed;
        heightExpanded = collapsed;
        depthExpanded = collapsed;
        railStyleExpanded = collapsed;
        colorExpanded = collapsed;
        doorsExpanded = collapsed;
        shippingExpanded = collapsed;
    }

    /**
     * The order matters: each query filters on the values chosen by the lists before it, so width
     * must load before height, and so on down to shipping.
     */
    private void loadAllLists() {
        loadList(0, widthIndex);
        loadList(1, heightIndex);
        loadList(2, depthIndex);
        loadList(3, styleIndex);
        loadList(4, colorIndex);
        loadList(5, doorsIndex);
        loadList(6, shippingIndex);
    }

    /**
     * Rebuilds one option list. The SQL filters on every earlier choice, in the order width,
     * height, depth, style, color, doors, shipping. Each call flips that list's expanded flag, so
     * two calls in a row show it and then hide it. The position lies inside the new result, since
     * a pick resets the stored indexes of the later lists to 0.
     */
    private void loadList(int listType, int position) {
        CabinetCatalog.getInstance().setCabinetCode(4);
        Boolean expanded;
        // Each case runs a DISTINCT query for one column, filtered by family and every earlier
        // choice, flips that list's flag, and stores the entry at position as the current choice.
        switch (listType) {
            case 0: {
                // The width list is drawn into the views named for height.
                currentList = heightList;
                String query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                // The flag flips on every call, even when forceExpand alone decides visibility
                // below.
                expanded = !widthExpanded;
                widthExpanded = expanded;
                heightShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    // position must be a valid index into options; callers pass a stored index,
                    // which onItemSelected and resetIndexes zero after earlier picks change.
                    heightItemName.setText(options.get(position).label);
                    selectedWidth = options.get(position).label;
                    break;
                }
                // With no widths, the later queries filter on Width='' and the label keeps its old
                // text.
                selectedWidth = "";
                break;
            }
            case 1: {
                // The height list is drawn into the views named for width.
                currentList = widthList;
                String query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Height != '' AND Width='" + escapeSql(selectedWidth) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !heightExpanded;
                heightExpanded = expanded;
                widthShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    widthItemName.setText(options.get(position).label);
                    selectedHeight = options.get(position).label;
                    break;
                }
                selectedHeight = "";
                break;
            }
            case 2: {
                currentList = depthList;
                String query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Depth != '' AND Width='" + escapeSql(selectedWidth)
                        + "' AND Height='" + escapeSql(selectedHeight) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !depthExpanded;
                depthExpanded = expanded;
                depthShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    depthItemName.setText(options.get(position).label);
                    selectedDepth = options.get(position).label;
                    break;
                }
                selectedDepth = "";
                break;
            }
            case 3: {
                currentList = railStyleList;
                String query = "SELECT DISTINCT Style FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Style != '' AND Width='" + escapeSql(selectedWidth)
                        + "' AND Height='" + escapeSql(selectedHeight) + "' AND Depth='" + escapeSql(selectedDepth) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !railStyleExpanded;
                railStyleExpanded = expanded;
                railStyleShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    railStyleItemName.setText(options.get(position).label);
                    selectedStyle = options.get(position).label;
                    // Styles also keep the option value as their code; width, height and depth
                    // keep only the label here.
                    styleCode = options.get(position).value;
                    break;
                }
                selectedStyle = "";
                break;
            }
            case 4: {
                // Colors are drawn into the front-door views.
                currentList = frontDoorList;
                String query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Color != '' AND Width='" + escapeSql(selectedWidth)
                        + "' AND Height='" + escapeSql(selectedHeight) + "' AND Depth='" + escapeSql(selectedDepth)
                        + "' AND Style='" + escapeSql(selectedStyle) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !colorExpanded;
                colorExpanded = expanded;
                frontDoorShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    frontDoorItemName.setText(options.get(position).label);
                    selectedColor = options.get(position).label;
                    colorCode = options.get(position).value;
                    break;
                }
                selectedColor = "";
                break;
            }
            case 5: {
                // Doors are drawn into the rear-door views.
                currentList = rearDoorList;
                String query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Doors != '' AND Width='" + escapeSql(selectedWidth)
                        + "' AND Height='" + escapeSql(selectedHeight) + "' AND Depth='" + escapeSql(selectedDepth)
                        + "' AND Style='" + escapeSql(selectedStyle) + "' AND Color='" + escapeSql(selectedColor) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !doorsExpanded;
                doorsExpanded = expanded;
                rearDoorShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    rearDoorItemName.setText(options.get(position).label);
                    selectedDoors = options.get(position).label;
                    doorsCode = options.get(position).value;
                    break;
                }
                selectedDoors = "";
                break;
            }
            case 6: {
                // Shipping is drawn into the latches views.
                currentList = latchesList;
                String query = "SELECT DISTINCT Shipping FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Shipping != '' AND Width='" + escapeSql(selectedWidth)
                        + "' AND Height='" + escapeSql(selectedHeight) + "' AND Depth='" + escapeSql(selectedDepth)
                        + "' AND Style='" + escapeSql(selectedStyle) + "' AND Color='" + escapeSql(selectedColor)
                        + "' AND Doors='" + escapeSql(selectedDoors) + "'";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !shippingExpanded;
                shippingExpanded = expanded;
                latchesShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    latchesItemName.setText(options.get(position).label);
                    selectedShipping = options.get(position).label;
                    shippingCode = options.get(position).value;
                    break;
                }
                selectedShipping = "";
                break;
            }
            // Any listType outside 0 to 6 loads widths like case 0, and also stores widthCode.
            default: {
                currentList = heightList;
                String query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"
                        + escapeSql(cabinetFamilyId) + "' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                expanded = !widthExpanded;
                widthExpanded = expanded;
                heightShowIcon.setSelected(expanded);
                if (hasItems(options)) {
                    heightItemName.setText(options.get(position).label);
                    selectedWidth = options.get(position).label;
                    widthCode = options.get(position).value;
                    break;
                }
                selectedWidth = "";
                break;
            }
        }
        // forceExpand true shows the list whenever it has items; otherwise the just-flipped flag
        // decides. Example with forceExpand false: a flag of true becomes false and the list is
        // hidden, and the next tap flips it back and shows it. An empty result always hides it.
        if ((forceExpand ? Boolean.TRUE : expanded) && hasItems(options)) {
            // The adapter gets listType and position, plus the listener that reports taps back to
            // onItemSelected.
            optionAdapter = new AttributeAdapter(options, listType, position, selectionListener);
            currentList.setHasFixedSize(true);
            currentList.setVisibility(View.VISIBLE);
            currentList.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentList.setAdapter(optionAdapter);
        } else {
            // Hidden when the result is empty or the flag was toggled off.
            currentList.setVisibility(View.GONE);
        }
    }

    // Cabinet code 4 has no color choice, so its color row is hidden
    private void updateColorVisibility(int code) {
        // Only code 4 hides the row; every other code, including -1 when no argument was given,
        // shows it.
        int visibility = code == 4 ? View.GONE : View.VISIBLE;
        separatorView.setVisibility(visibility);
        colorInfoIcon.setVisibility(visibility);
        colorTitleText.setVisibility(visibility);
        frameOnlySwitch.setVisibility(visibility);
    }

    /**
     * Records the picked option, then reloads every later list with its stored index so the
     * choices below stay consistent with it. The stored indexes of the later lists restart at 0,
     * so each fits the reloaded list. Every handled type except shipping falls through to reload
     * shipping.
     * Shipping has nothing after it, and unknown types change nothing.
     */
    private void onItemSelected(String name, int listType, String code, int position) {
        // Example: picking position 2 in the height list sets heightIndex to 2, zeroes depth
        // through shipping, reloads lists 2 to 5, then falls to the shared reload of shipping. The
        // picked list itself is not reloaded.
        switch (listType) {
            case 0:
                heightItemName.setText(name);
                selectedWidth = name;
                widthCode = code;
                widthIndex = position;
                heightIndex = depthIndex = styleIndex = colorIndex = doorsIndex = shippingIndex = 0;
                loadList(1, heightIndex);
                loadList(2, depthIndex);
                loadList(3, styleIndex);
                loadList(4, colorIndex);
                loadList(5, doorsIndex);
                break;
            case 1:
                widthItemName.setText(name);
                selectedHeight = name;
                heightCode = code;
                heightIndex = position;
                depthIndex = styleIndex = colorIndex = doorsIndex = shippingIndex = 0;
                loadList(2, depthIndex);
                loadList(3, styleIndex);
                loadList(4, colorIndex);
                loadList(5, doorsIndex);
                break;
            case 2:
                depthItemName.setText(name);
                selectedDepth = name;
                depthCode = code;
                depthIndex = position;
                styleIndex = colorIndex = doorsIndex = shippingIndex = 0;
                loadList(3, styleIndex);
                loadList(4, colorIndex);
                loadList(5, doorsIndex);
                break;
            case 3:
                railStyleItemName.setText(name);
                selectedStyle = name;
                styleCode = code;
                styleIndex = position;
                colorIndex = doorsIndex = shippingIndex = 0;
                loadList(4, colorIndex);
                loadList(5, doorsIndex);
                break;
            case 4:
                frontDoorItemName.setText(name);
                selectedColor = name;
                colorCode = code;
                colorIndex = position;
                doorsIndex = shippingIndex = 0;
                loadList(5, doorsIndex);
                break;
            case 5:
                rearDoorItemName.setText(name);
                selectedDoors = name;
                doorsCode = code;
                doorsIndex = position;
                shippingIndex = 0;
                // Doors reloads nothing itself; the break leads to the shipping reload below.
                break;
            case 6:
                latchesItemName.setText(name);
                selectedShipping = name;
                shippingCode = code;
                shippingIndex = position;
                // Shipping is the last list, so it returns without reloading anything.
                return;
            default:
                return;
        }
        // The shared tail reached by cases 0 to 5, reloading shipping from index 0.
        loadList(6, shippingIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the detail screen opened by the select button; RESULT_OK there passes
        // RESULT_OK with an empty intent to the host and closes it.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (requestCode == 101 && resultCode == 1133) {
            if (cartCountText != null) {
                cartCountText.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated through the activity's inflater; the cart item's action view carries both the
        // click handler and the badge.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View actionView = menu.findItem(R.id.action_cart).getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is compared as text, so only the exact string "0" counts as an empty
                // cart.
                if (!getCartCount().equals("0")) {
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // Captured here so onActivityResult can update the badge later.
        cartCountText = (TextView) actionView.findViewById(R.id.txtCartCount);
        cartCountText.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is attached by the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_cabinet_attributes_frame_only, null);
        initViews(root);
        setListeners();
        // Without arguments the name stays "", the code stays -1 and the description links stay
        // null.
        if (getArguments() != null) {
            cabinetName = getArguments().getString("cabinet_name");
            cabinetCode = getArguments().getInt("cabinet_code");
            cabinetItemName.setText(cabinetName);
            updateColorVisibility(cabinetCode);
            loadCabinetInfo();
        }
        // forceExpand starts true, so every non-empty list starts visible and every flag ends as
        // true.
        loadAllLists();
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the menu makes onCreateOptionsMenu run again, which rereads the cart count
        // after returning from another screen.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        int listType;
        int position;
        BasicActivity activity;
        String infoUrl;
        switch (view.getId()) {
            // Sends the part number for the current choices, the cut-sheet link, the image and the
            // description; the result arrives in onActivityResult under 101.
            case R.id.btnSelectCabinet: {
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("part number", queryPartNumber());
                intent.putExtra("fragment code", 0);
                intent.putExtra("link_url", getLinkUrl());
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("item_description", buildItemDescription());
                startActivityForResult(intent, 101);
                return;
            }
            case R.id.imgColorInfo:
                // Info icons cast the host to CabinetAttributesActivity, so any other host type
                // fails here with a ClassCastException.
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = colorInfoUrl;
                break;
            case R.id.imgDepthInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = depthInfoUrl;
                break;
            case R.id.imgDepthShow:
                // forceExpand false makes the list follow its own flag, so each tap alternates
                // between showing and hiding it.
                forceExpand = false;
                listType = 2;
                position = depthIndex;
                loadList(listType, position);
                return;
            case R.id.imgFrontDoorInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = frontDoorInfoUrl;
                break;
            case R.id.imgFrontDoorShow:
                forceExpand = false;
                listType = 4;
                position = colorIndex;
                loadList(listType, position);
                return;
            case R.id.imgHeightInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = heightInfoUrl;
                break;
            // The icon named for height toggles the width list, matching the views loadList uses
            // for widths.
            case R.id.imgHeightShow:
                forceExpand = false;
                loadList(0, widthIndex);
                return;
            case R.id.imgLatchesInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = latchesInfoUrl;
                break;
            case R.id.imgLatchesShow:
                forceExpand = false;
                listType = 6;
                position = shippingIndex;
                loadList(listType, position);
                return;
            case R.id.imgRailStyleInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = railStyleInfoUrl;
                break;
            case R.id.imgRailStyleShow:
                forceExpand = false;
                listType = 3;
                position = styleIndex;
                loadList(listType, position);
                return;
            case R.id.imgRearDoorInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = rearDoorInfoUrl;
                break;
            case R.id.imgRearDoorShow:
                forceExpand = false;
                listType = 5;
                position = doorsIndex;
                loadList(listType, position);
                return;
            case R.id.imgWidthInfo:
                activity = (CabinetAttributesActivity) getActivity();
                infoUrl = widthInfoUrl;
                break;
            // The icon named for width toggles the height list.
            case R.id.imgWidthShow:
                forceExpand = false;
                listType = 1;
                position = heightIndex;
                loadList(listType, position);
                return;
            // Unhandled ids do nothing.
            default:
                return;
        }
        // Shared tail for every info icon, showing the link chosen by its case.
        activity.showMessageDialog(infoUrl);
    }

    /**
     * Returns a fixed cut-sheet link for cabinet codes 4, 5 and 6, and "" for any other code,
     * including -1.
     */
    public String getLinkUrl() {
        switch (cabinetCode) {
            case 4:
                return "https://www.products.example/en-us/documents/cut-sheets/m-series_28h_cut-pdf?utm_source=MobileApp";
            case 5:
                return "https://www.products.example/en-us/documents/cut-sheets/m-series_48h_cut-pdf?utm_source=MobileApp";
            case 6:
                return "https://www.products.example/en-us/documents/cut-sheets/m-series_cutsheet-pdf?utm_source=MobileApp";
            default:
                return "";
        }
    }

    /**
     * Only stores the id; it affects the lists only if called before they load in onCreateView.
     */
    public void setCabinetFamilyId(String familyId) {
        cabinetFamilyId = familyId;
        Log.v("TAG", "cabinetFamilyId:" + cabinetFamilyId + "In F Series Fragment");
    }

}
