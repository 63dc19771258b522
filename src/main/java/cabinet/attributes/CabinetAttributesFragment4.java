/*
 * Drives a cabinet configuration screen with seven attribute lists, each filled from a
 * CL_CabinetProducts query that filters on the values already chosen in earlier lists, so one
 * choice narrows every list after it. loadOptionList runs one query, picks the current row, stores
 * its label in the matching attribute field, and shows or hides that tab's RecyclerView.
 * onOptionSelected is reached through the adapter listener; it records a pick and reloads the
 * lists downstream of it. onCreateView must bind views and create the listener before
 * refreshAllOptionLists, which loads tabs 0 to 6 in order because each query reads values set by
 * the calls before it. The select button looks up a part number from all seven values and opens
 * the detail screen, whose result may close the host activity.
 */
package cabinet.attributes;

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

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import app.cart.AttributeAdapter;
import app.calculator.BaseFragment;
import catalog.CabinetCatalog;
import app.database2.DaoProvider;
import app.model.CabinetRecord;
import app.listener.OptionSelectListener;
import model.CabinetOption;
import app.cabinet.CabinetQueryService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the seven chosen values, their row indices and their expanded flags in fields shared by
 * loading, selection and click handling. These fields persist across reloads, so a reload can
 * reselect the row that was chosen before.
 */
public class CabinetAttributesFragment4 extends BaseFragment implements View.OnClickListener {

    /**
     * Tab-to-list pairing used by loadOptionList: tab 0 fills heightRecycler, 1 widthRecycler, 2
     * depthRecycler, 3 railStyleRecycler, 4 frontDoorRecycler, 5 rearDoorRecycler and 6
     * latchesRecycler.
     */
    private RecyclerView heightRecycler, widthRecycler, depthRecycler;
    private RecyclerView railStyleRecycler, frontDoorRecycler, rearDoorRecycler;
    private RecyclerView latchesRecycler;
    /**
     * Each loadOptionList call points this at the list of the tab being loaded, and the shared
     * show/hide and adapter steps at the end of that method use it.
     */
    private RecyclerView currentRecycler;

    private ImageView heightInfoButton,  heightShowButton;
    private ImageView widthInfoButton,  widthShowButton;
    private ImageView depthInfoButton,  depthShowButton;
    private ImageView railStyleInfoButton, railStyleShowButton;
    private ImageView frontDoorInfoButton,  frontDoorShowButton;
    private ImageView rearDoorInfoButton,  rearDoorShowButton;
    private ImageView latchesInfoButton,  latchesShowButton;
    private Button selectCabinetButton;
    private ImageView colorInfoButton;
    private TextView cartCountText;
    /**
     * Open/closed flags in tab order: height, width, depth, color, cabinetStyle, sidePanel,
     * frameStyle. loadOptionList flips the tab's flag on every call, cascaded reloads included.
     * They are Boolean objects, so they must be non-null before the first flip.
     */
    private Boolean heightExpanded, widthExpanded, depthExpanded,colorExpanded;
    private Boolean  cabinetStyleExpanded, sidePanelExpanded;
    private Boolean frameStyleExpanded;
    private TextView colorTitle;
    private View separatorView;

    private TextView heightItemName, widthItemName, depthItemName;
    private TextView railStyleItemName, frontDoorItemName, rearDoorItemName;
    private TextView latchesItemName;
    private TextView cabinetItemName;
    private SwitchCompat frameOnlySwitch;
    private TextView heightTitle, widthTitle, railStyleTitle, frontDoorTitle;
    private TextView rearDoorTitle, latchesTitle;

    private String cabinetName = "";

    /**
     * Only cabinetFamilyId gets the empty string here. The other six start null until
     * loadOptionList assigns them, and escapeSql would turn a null into the literal text null
     * inside a query.
     */
    private String height, width, depth, color, cabinetStyle, sidePanelStyle, frameStyle, cabinetFamilyId = "";

    /**
     * Option values recorded when the user picks a row; depthPart and frameStylePart are also set
     * whenever their lists load.
     */
    private String heightPart, widthPart, depthPart, colorPart, cabinetStylePart, sidePanelPart, frameStylePart;

    /**
     * Selected row position per tab. Reloads pass these back in, and loadOptionList resets the
     * index of tabs 1 to 6 to 0 when the newly queried list is shorter.
     */
    private int heightIndex = 0, widthIndex = 0, depthIndex = 0, colorIndex = 0;

    private int cabinetStyleIndex = 0, sidePanelIndex = 0, frameStyleIndex = 0;

    /**
     * Description texts copied from the cabinet description row and shown by the info icons; they
     * stay null if loadCabinetInfo finds no row.
     */
    private String heightInfoUrl;
    private String widthInfoUrl, depthInfoUrl, rearDoorInfoUrl, frontDoorInfoUrl, railStyleInfoUrl, latchesInfoUrl;
    /**
     * Result of the most recent query, whichever tab it was for; each loadOptionList call
     * overwrites it.
     */
    private List<CabinetOption> options;
    private AttributeAdapter attributeAdapter;
    private OptionSelectListener attributeListener;
    /**
     * Cabinet code from the fragment arguments, -1 when there are none; it is pushed into the
     * catalog singleton before every list query.
     */
    private int cabinetCodeValue = -1;
    /**
     * True during the initial load and after an adapter pick, so every non-empty list is shown.
     * Show-icon taps set it false, so visibility then follows the toggled expanded flag.
     */
    private boolean selectionFromUserFlag = true;
    /**
     * Image address from the description row, passed to the detail screen; it stays empty when no
     * row matches.
     */
    private String imageUrl = "";

    /** Root of the inflated layout. */
    private View rootView;

    public CabinetAttributesFragment4() {
        // All seven flags start FALSE because loadOptionList negates them with !, and unboxing a
        // null Boolean would throw.
        heightExpanded = widthExpanded = depthExpanded = colorExpanded = Boolean.FALSE;
        cabinetStyleExpanded = sidePanelExpanded = frameStyleExpanded = Boolean.FALSE;

    }

    /**
     * True only for a non-null list with at least one element; it guards every
     * options.get(position) in loadOptionList.
     */
    private Boolean hasOptions(List<CabinetOption> list) {
        if (list != null && list.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        // String.valueOf maps a null argument to the text null, so an unset attribute is matched
        // as that literal rather than failing. Example: O'Hara becomes O''Hara.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Fetches the description row for cabinetName and copies its image address and seven
     * description texts into fields. Only the first row is used; with no row, the fields keep
     * their previous values.
     */
    private void loadCabinetInfo() {
        // Example: a cabinet named A'B yields the condition CabinetName ='A''B'.
        final String query = "CabinetName =" + "'" + escapeSql(cabinetName) + "'";
        final ArrayList<CabinetRecord> cabinetList = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(query, "");
        if (cabinetList != null && cabinetList.size() > 0) {
            imageUrl = cabinetList.get(0).imageUrl;
            widthInfoUrl = cabinetList.get(0).widthDesc;
            heightInfoUrl = cabinetList.get(0).heightDesc;
            depthInfoUrl = cabinetList.get(0).depthDesc;

            rearDoorInfoUrl = cabinetList.get(0).rearDoorDesc;
            frontDoorInfoUrl = cabinetList.get(0).frontDoorDesc;
            railStyleInfoUrl = cabinetList.get(0).railStyleDesc;
            latchesInfoUrl = cabinetList.get(0).latchesDesc;

        }
    }

    /**
     * Joins seven title-value pairs with semicolons in the order width, height, depth, color,
     * cabinet style, side panel, frame style. String concatenation prints a null value as null.
     */
    private String buildItemDescription() {
        String description = getString(R.string.tv_title_width) + width;
        description = description + "; " + getString(R.string.tv_title_height) + height;
        description = description + "; " + getString(R.string.tv_title_depth) + depth;
        description = description + "; " + getString(R.string.tv_title_color) + color;
        description = description + "; " + getString(R.string.tv_title_cabinet_style) + cabinetStyle;
        description = description + "; " + getString(R.string.tv_title_side_panel) + sidePanelStyle;
        description = description + "; " + getString(R.string.tv_title_frame_style) + frameStyle;
        return description;
    }

    /**
     * Looks up the part number of the row that matches all seven current values, so every list
     * must have been loaded first. The value from querySingleValue is returned as it comes.
     */
    private String queryPartNumber() {
        String partNumber = "SELECT PartNumber FROM CL_CabinetProducts WHERE Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width) + "' AND Depth='" + escapeSql(depth)
                + "' AND SidePanelStyle='" + escapeSql(sidePanelStyle) + "' AND CabinetStyle='" + escapeSql(cabinetStyle) + "' AND Color='" + escapeSql(color) + "' AND FrameStyle='" + escapeSql(frameStyle) + "'";
        Log.v("TAG", "partNumber:" + partNumber);
        // The lookup runs here for the log and runs again on the next line for the return value.
        Log.v("TAG", "partNumber:" + CabinetQueryService.getInstance().querySingleValue(partNumber));
        return CabinetQueryService.getInstance().querySingleValue(partNumber);
    }

    /**
     * Caches every view reference the other methods use. It must run before setListeners and
     * before any loadOptionList call, since both dereference these fields.
     */
    private void bindViews(View view) {
        heightRecycler = (RecyclerView) view.findViewById(R.id.rvHeight);
        widthRecycler = (RecyclerView) view.findViewById(R.id.rvWidth);
        depthRecycler = (RecyclerView) view.findViewById(R.id.rvDepth);

        railStyleRecycler = (RecyclerView) view.findViewById(R.id.rvRailStyle);
        frontDoorRecycler = (RecyclerView) view.findViewById(R.id.rvFrontDoor);
        rearDoorRecycler = (RecyclerView) view.findViewById(R.id.rvRearDoor);
        latchesRecycler = (RecyclerView) view.findViewById(R.id.rvLatches);

        heightInfoButton = (ImageView) view.findViewById(R.id.imgHeightInfo);
        heightShowButton = (ImageView) view.findViewById(R.id.imgHeightShow);
        widthInfoButton = (ImageView) view.findViewById(R.id.imgWidthInfo);
        widthShowButton = (ImageView) view.findViewById(R.id.imgWidthShow);
        depthInfoButton = (ImageView) view.findViewById(R.id.imgDepthInfo);
        depthShowButton = (ImageView) view.findViewById(R.id.imgDepthShow);

        railStyleInfoButton = (ImageView) view.findViewById(R.id.imgRailStyleInfo);
        railStyleShowButton = (ImageView) view.findViewById(R.id.imgRailStyleShow);
        frontDoorInfoButton = (ImageView) view.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShowButton = (ImageView) view.findViewById(R.id.imgFrontDoorShow);
        rearDoorInfoButton = (ImageView) view.findViewById(R.id.imgRearDoorInfo);
        rearDoorShowButton = (ImageView) view.findViewById(R.id.imgRearDoorShow);
        latchesInfoButton = (ImageView) view.findViewById(R.id.imgLatchesInfo);
        latchesShowButton = (ImageView) view.findViewById(R.id.imgLatchesShow);

        heightItemName = (TextView) view.findViewById(R.id.tvHeightItemName);
        widthItemName = (TextView) view.findViewById(R.id.tvWidthItemName);
        depthItemName = (TextView) view.findViewById(R.id.tvDepthItemName);

        railStyleItemName = (TextView) view.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemName = (TextView) view.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemName = (TextView) view.findViewById(R.id.tvRearDoorItemName);
        latchesItemName = (TextView) view.findViewById(R.id.tvLatchesItemName);

        cabinetItemName = (TextView) view.findViewById(R.id.tvCabinetItemName);

        selectCabinetButton = (Button) view.findViewById(R.id.btnSelectCabinet);
        colorInfoButton = (ImageView) view.findViewById(R.id.imgColorInfo);
        colorTitle = (TextView) view.findViewById(R.id.tvColorTitle);
        frameOnlySwitch = (SwitchCompat) view.findViewById(R.id.switchFrameOnly);
        separatorView = view.findViewById(R.id.view13);
        heightTitle = (TextView) view.findViewById(R.id.tvHeightTitle);
        widthTitle = (TextView) view.findViewById(R.id.tvWidthTitle);
        railStyleTitle = (TextView) view.findViewById(R.id.tvRailStyleTitle);
        frontDoorTitle = (TextView) view.findViewById(R.id.tvFrontDoorTitle);
        rearDoorTitle = (TextView) view.findViewById(R.id.tvRearDoorTitle);
        latchesTitle = (TextView) view.findViewById(R.id.tvLatchesTitle);
        // Hides the separator, the color info icon, the color title and the frame-only switch in
        // this layout.
        separatorView.setVisibility(View.GONE);
        colorInfoButton.setVisibility(View.GONE);
        colorTitle.setVisibility(View.GONE);
        frameOnlySwitch.setVisibility(View.GONE);
        // The first refresh has loadOptionList replace the titles for tabs 0, 1, 3, 4 and 5, so
        // only latchesTitle keeps the text set here.
        heightTitle.setText(getString(R.string.tv_title_height));
        widthTitle.setText(getString(R.string.tv_title_width));
        railStyleTitle.setText(getString(R.string.tv_title_side_panel));
        frontDoorTitle.setText(getString(R.string.tv_title_cabinet_style));
        rearDoorTitle.setText(getString(R.string.tv_title_color));
        latchesTitle.setText(getString(R.string.tv_title_frame_style));
    }

    /**
     * Order matters: each call assigns the value that the next call's query filters on. For
     * example, tab 0 sets width before tab 1 queries the heights for that width.
     */
    private void refreshAllOptionLists() {
        loadOptionList(0, heightIndex);
        loadOptionList(1, widthIndex);
        loadOptionList(2, depthIndex);
        loadOptionList(3, colorIndex);
        loadOptionList(4, cabinetStyleIndex);
        loadOptionList(5, sidePanelIndex);
        loadOptionList(6, frameStyleIndex);
    }

    /**
     * Loads one list, selects the row at position as that tab's current value, and shows or hides
     * the list. A position past the end of the newly queried list falls back to the first row.
     */
    private void loadOptionList(int tabmode, int position) {
        // After the switch this holds the tab's flag as flipped; it is consulted only when
        // selectionFromUserFlag is false.
        Boolean expanded = Boolean.FALSE;
        // Pushes the cabinet code into the catalog singleton before every query.
        CabinetCatalog.getInstance().setCabinetCode(cabinetCodeValue);

        String query;
        switch (tabmode) {
            // Tab 0 queries distinct Width values into heightRecycler and stores the picked label
            // in width.
            case 0:// width options
                currentRecycler = heightRecycler;
                 query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND Width != ''";
                 Log.v("", "Query:" + query);
                // The heading is looked up and reset on every load, replacing the title that
                // bindViews set.
                TextView headingTextView = (TextView) rootView.findViewById(R.id.tvHeightTitle);
                headingTextView.setText("Width:");
                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                // Each call flips this tab's flag. After the initial refresh it is TRUE, so the
                // first show tap flips it to FALSE and hides the list, and a second tap shows it
                // again.
                heightExpanded = !heightExpanded;
                expanded = heightExpanded;
                heightShowButton.setSelected(heightExpanded);
                // The chosen row's label is both displayed and stored. An empty result stores the
                // empty string, which the later tabs then use as their Width filter.
                if (hasOptions(options)) {
                    heightItemName.setText(options.get(position).label);
                    width = options.get(position).label;
                } else {
                    width = "";
                    heightItemName.setText("");
                }
                break;

            // Tab 1 lists the Height values available for the chosen width and stores the pick in
            // height.
            case 1:// height options
                currentRecycler = widthRecycler;
                 query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND Height != '' AND Width='" + escapeSql(width)  + "'";
                 Log.v("", "Query:" + query);
                TextView headingTextView2 = (TextView) rootView.findViewById(R.id.tvWidthTitle);
                headingTextView2.setText("Height:");
                options = CabinetQueryService.getInstance().queryTopPanelStyles(query);
                widthExpanded = !widthExpanded;
                expanded = widthExpanded;
                widthShowButton.setSelected(widthExpanded);
                if (hasOptions(options)) {
                    // Example: widthIndex 3 with only two heights for the new width resets both
                    // position and widthIndex to 0, so the first height is selected and later
                    // reloads start from it.
                    if (position >= options.size()) {
                        position = widthIndex = 0;
                    }
                    widthItemName.setText(options.get(position).label);
                    height = options.get(position).label;
                } else {
                    height = "";
                    widthItemName.setText("");
                }

                break;
            // Tab 2 narrows on height and width; it keeps the row's value as well as its label, in
            // depthPart.
            case 2:// Depth attributes
                currentRecycler = depthRecycler;
                 query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND Depth != '' AND Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width)  + "'";
                 Log.v("", "Query:" + query);
                options = CabinetQueryService.getInstance().queryColors(query);
                depthExpanded = !depthExpanded;
                expanded = depthExpanded;
                depthShowButton.setSelected(depthExpanded);
                // Same range rule as tab 1: an index past the end of the new list is reset to 0 in
                // both position and depthIndex.
                if (hasOptions(options)) {
                    if (position >= options.size()) {
                        position = depthIndex = 0;
                    }
                    depthItemName.setText(options.get(position).label);
                    depth = options.get(position).label;
                    depthPart = options.get(position).value;
                } else {
                    depth = "";
                    depthItemName.setText("");
                }
                break;
            // Tab 3 fills railStyleRecycler with the colors that match height, width and depth.
            case 3:// color options
                currentRecycler = railStyleRecycler;
                 query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND Color != '' AND Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width) + "' AND Depth='" + escapeSql(depth) + "'";
                 Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryRailTypes(query);
                colorExpanded = !colorExpanded;
                expanded = colorExpanded;
                railStyleShowButton.setSelected(colorExpanded);
                TextView headingTextView3 = (TextView) rootView.findViewById(R.id.tvRailStyleTitle);
                headingTextView3.setText("Color: ");
                if (hasOptions(options)) {
                    if (position >= options.size()) {
                        position = colorIndex = 0;
                    }
                    railStyleItemName.setText(options.get(position).label);
                    color = options.get(position).label;
                } else {
                    color = "";
                    railStyleItemName.setText("");
                }
                break;
            // Tab 4 adds the color filter; an empty result sets cabinetStyle to the empty string.
            case 4:// cabinet Style attributes
                currentRecycler = frontDoorRecycler;
                query = "SELECT DISTINCT CabinetStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND CabinetStyle != '' AND Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width) + "' AND Depth='" + escapeSql(depth) + "' AND Color='" + escapeSql(color) + "'";
                 Log.v("", "Query:" + query);
                options = CabinetQueryService.getInstance().queryDoorCounts(query);
                cabinetStyleExpanded = !cabinetStyleExpanded;
                expanded = cabinetStyleExpanded;
                frontDoorShowButton.setSelected(cabinetStyleExpanded);
                TextView headingTextView12 = (TextView)rootView.findViewById(R.id.tvFrontDoorTitle);
                headingTextView12.setText("Cabinet Style: ");
                if (hasOptions(options)) {
                    if (position >= options.size()) {
                        position = cabinetStyleIndex = 0;
                    }
                    frontDoorItemName.setText(options.get(position).label);
                    cabinetStyle = options.get(position).label;
                } else {
                    cabinetStyle = "";
                }
                break;

            // Tab 5 filters on every earlier value, cabinetStyle included.
            case 5:// Side Panel Style attributes

                currentRecycler = rearDoorRecycler;
                 query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND SidePanelStyle != '' AND Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width) + "' AND Depth='" + escapeSql(depth) + "' AND Color='" + escapeSql(color) + "' AND CabinetStyle='"+escapeSql(cabinetStyle)+"'";
                 Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryRearDoorStyles(query);
                sidePanelExpanded = !sidePanelExpanded;
                expanded = sidePanelExpanded;
                rearDoorShowButton.setSelected(sidePanelExpanded);
                TextView headingTextView21 = (TextView) rootView.findViewById(R.id.tvRearDoorTitle);
                headingTextView21.setText("Side Panel Style: ");
                if (hasOptions(options)) {
                    if (position >= options.size()) {
                        position = sidePanelIndex = 0;
                    }
                    rearDoorItemName.setText(options.get(position).label);
                    sidePanelStyle = options.get(position).label;
                } else {
                    sidePanelStyle = "";
                }

                break;
            // Tab 6 filters on all six other values, so it has to load last; it keeps the row
            // value in frameStylePart.
            case 6:// Frame Style attributes

                currentRecycler = latchesRecycler;
                 query = "SELECT DISTINCT FrameStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + escapeSql(cabinetFamilyId) + "' AND FrameStyle != '' AND Height='" + escapeSql(height) + "' AND Width='" + escapeSql(width) + "' AND Depth='" + escapeSql(depth) + "' AND Color='" + escapeSql(color) + "' AND CabinetStyle='"+escapeSql(cabinetStyle)+"' AND SidePanelStyle='"+escapeSql(sidePanelStyle)+"'";
                 Log.v("TAG", "Query:" + query);
                options = CabinetQueryService.getInstance().queryRearDoorStyles(query);
                frameStyleExpanded = !frameStyleExpanded;
                expanded = frameStyleExpanded;
                latchesShowButton.setSelected(frameStyleExpanded);
                if (hasOptions(options)) {
                    if (position >= options.size()) {
                        position = frameStyleIndex = 0;
                    }
                    latchesItemName.setText(options.get(position).label);
                    frameStyle = options.get(position).label;
                    frameStylePart = options.get(position).value;
                } else {
                    frameStyle = "";
                }

                break;
        }

        // A list is shown when the load came from an adapter pick or from the initial refresh, or
        // otherwise when its flipped flag is TRUE. A list with no options is hidden in every case.
        if ((selectionFromUserFlag ? true : expanded) && hasOptions(options)) {
            // Each visible load builds a new adapter with the position resolved above, so the list
            // reflects the row just stored in the attribute field.
            attributeAdapter = new AttributeAdapter(options, tabmode, position, attributeListener);
            currentRecycler.setHasFixedSize(true);
            currentRecycler.setVisibility(View.VISIBLE);
            currentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentRecycler.setAdapter(attributeAdapter);
        } else {
            currentRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Records a pick from tab tabmode, then reloads every list that depends on it so those values
     * are revalidated against the new filter. Tabs 0 to 5 end with a frame style reload after the
     * switch; tab 6 and unknown tabs return early.
     */
    private void onOptionSelected(String itemValue, int tabmode, String partNumber, int position) {
        switch (tabmode) {
            case 0://select width
                heightItemName.setText(itemValue);
                width = itemValue;
                heightPart = partNumber;
                heightIndex = position;
                // Reload dependent lists
                loadOptionList(1, widthIndex);
                loadOptionList(2, depthIndex);
                loadOptionList(3, colorIndex);
                loadOptionList(4, cabinetStyleIndex);
                loadOptionList(5, sidePanelIndex);
                break;

            case 1://select height
                widthItemName.setText(itemValue);
                height = itemValue;
                widthPart = partNumber;
                widthIndex = position;
                // Refresh lists after height change
                loadOptionList(2, depthIndex);
                loadOptionList(3, colorIndex);
                loadOptionList(4, cabinetStyleIndex);
                loadOptionList(5, sidePanelIndex);
                break;

            case 2://select depth
                depthItemName.setText(itemValue);
                depth = itemValue;
                depthPart = partNumber;
                depthIndex = position;
                // Depth change influences color, cabinet style, side panel, frame style
                loadOptionList(3, colorIndex);
                loadOptionList(4, cabinetStyleIndex);
                loadOptionList(5, sidePanelIndex);

                break;

            case 3://select color
                railStyleItemName.setText(itemValue);
                color = itemValue;
                colorPart = partNumber;
                colorIndex = position;
                // Color change cascades to cabinet style, side panel, frame style
                loadOptionList(4, cabinetStyleIndex);
                loadOptionList(5, sidePanelIndex);
                break;

            case 4://select cabinet style
                frontDoorItemName.setText(itemValue);
                cabinetStyle = itemValue;
                cabinetStylePart = partNumber;
                cabinetStyleIndex = position;
                // Side panel style filters on cabinetStyle, so it is the only list reloaded here
                // before frame style.
                loadOptionList(5, sidePanelIndex);
                break;
            case 5://select side panel style
                rearDoorItemName.setText(itemValue);
                sidePanelStyle = itemValue;
                sidePanelPart = partNumber;
                sidePanelIndex = position;
                // Only frame style depends on the side panel style, and the call after the switch
                // reloads it.
                break;

            case 6://select frame style
                latchesItemName.setText(itemValue);
                frameStyle = itemValue;
                frameStylePart = partNumber;
                frameStyleIndex = position;
                // Frame style feeds no other list, so nothing is reloaded.
                return;
            default:
                return;
        }

        // Runs last, so the frame style query sees every value assigned above.
        loadOptionList(6, frameStyleIndex);
    }

    /**
     * Routes every info icon, every show icon and the select button to onClick.
     */
    private void setListeners() {
        heightInfoButton.setOnClickListener(this);
        heightShowButton.setOnClickListener(this);
        widthInfoButton.setOnClickListener(this);
        widthShowButton.setOnClickListener(this);
        depthInfoButton.setOnClickListener(this);
        depthShowButton.setOnClickListener(this);


        railStyleInfoButton.setOnClickListener(this);
        railStyleShowButton.setOnClickListener(this);
        frontDoorInfoButton.setOnClickListener(this);
        frontDoorShowButton.setOnClickListener(this);
        rearDoorInfoButton.setOnClickListener(this);
        rearDoorShowButton.setOnClickListener(this);
        latchesInfoButton.setOnClickListener(this);
        latchesShowButton.setOnClickListener(this);
        selectCabinetButton.setOnClickListener(this);

        // Must exist before any list loads, since each adapter is built with it; onCreateView
        // calls setListeners before refreshAllOptionLists.
        attributeListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String optionName, int optionIndex,
                                         int tabMode, String optionValue) {
                Log.e("ClickOn", "" + optionName);
                Log.e("code", "" + tabMode);
                // Makes the cascaded reloads show their lists whatever each tab's flipped flag is.
                selectionFromUserFlag = true;
                // The listener supplies the index before the tab, and optionValue becomes the
                // partNumber argument.
                CabinetAttributesFragment4.this.onOptionSelected(optionName, tabMode, optionValue, optionIndex);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 101 is the detail request sent from onClick, and -1 is Activity.RESULT_OK; on it the
        // host activity also finishes with OK.
        if (requestCode == 101 && resultCode == -1) {
            Intent myIntent = new Intent();
            getActivity().setResult(-1, myIntent);
            getActivity().finish();
        } else if (requestCode == 101 && resultCode == 1133) {
            if (cartCountText != null) {
                cartCountText.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the cart menu through the activity's inflater and wires up the cart badge.
        // onResume invalidates the menu, so this runs again and the count stays current.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View actionView = menu.findItem(R.id.action_cart).getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any cart count other than the text 0 returns OK to the caller and closes the
                // screen; otherwise a short toast (duration 0) reports that the cart is empty.
                if (!getCartCount().equals("0")) {
                    Intent myIntent = new Intent();
                    getActivity().setResult(-1, myIntent);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), 0).show();
                }
            }
        });
        cartCountText = (TextView) actionView.findViewById(R.id.txtCartCount);
        cartCountText.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so rootView is the layout's own root; loadOptionList looks up
        // its headings through it.
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes_frame_only, null);
        bindViews(rootView);
        // Must come before refreshAllOptionLists, since each adapter receives attributeListener.
        setListeners();
        if (getArguments() != null) {
            cabinetName = getArguments().getString("cabinet_name");
            // Bundle.getInt yields 0 when the key is absent, so -1 remains only when there are no
            // arguments at all.
            cabinetCodeValue = getArguments().getInt("cabinet_code");
            cabinetItemName.setText(cabinetName);
            loadCabinetInfo();
        }
        // Runs while selectionFromUserFlag is still true, so every non-empty list is shown and
        // each flag ends up TRUE.
        refreshAllOptionLists();
        this.setHasOptionsMenu(true);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Makes the activity rebuild the menu through onCreateOptionsMenu, so the badge shows the
        // current count on return to this screen.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Returns a fixed datasheet address that does not depend on the chosen attributes; onClick
     * sends it to the detail screen as link_url.
     */
    public String getDatasheetUrl() {
        return "https://www.vendor.example/en-us/documents/data-sheets/globalframe_gen2_datasheet-pdf?utm_source=MobileApp";
    }

    @Override
    public void onClick(View view) {
        // Info icons show the description text loaded for that tab. Show icons reload their tab
        // with selectionFromUserFlag false, so each tap toggles that list between shown and
        // hidden.
        switch (view.getId()) {
            case R.id.imgDepthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(depthInfoUrl);
                return;
            case R.id.imgDepthShow:
                // Clearing the flag makes visibility follow the toggled expanded flag; it stays
                // false until the next adapter pick sets it back.
                selectionFromUserFlag = false;
                loadOptionList(2, depthIndex);
                return;
            case R.id.imgFrontDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(frontDoorInfoUrl);
                return;
            case R.id.imgFrontDoorShow:
                selectionFromUserFlag = false;
                loadOptionList(4, cabinetStyleIndex);
                return;
            case R.id.imgHeightInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(heightInfoUrl);
                return;
            case R.id.imgHeightShow:
                selectionFromUserFlag = false;
                loadOptionList(0, heightIndex);
                return;
            case R.id.imgLatchesInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(latchesInfoUrl);
                return;
            case R.id.imgLatchesShow:
                selectionFromUserFlag = false;
                loadOptionList(6, frameStyleIndex);
                return;
            case R.id.imgRailStyleInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(railStyleInfoUrl);
                return;
            case R.id.imgRailStyleShow:
                selectionFromUserFlag = false;
                loadOptionList(3, colorIndex);
                return;
            case R.id.imgRearDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(rearDoorInfoUrl);
                return;
            case R.id.imgRearDoorShow:
                selectionFromUserFlag = false;
                loadOptionList(5, sidePanelIndex);
                return;
            case R.id.imgWidthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(widthInfoUrl);
                return;
            case R.id.imgWidthShow:
                selectionFromUserFlag = false;
                loadOptionList(1, widthIndex);
                return;
            case R.id.btnSelectCabinet:
                // Packs the part number for the current seven values, the datasheet address, the
                // image address and the built description into extras for the detail screen.
                Intent itemDetailIntent = new Intent(getActivity(), ItemDetailActivity.class);
                itemDetailIntent.putExtra("part number", queryPartNumber());
                itemDetailIntent.putExtra("fragment code", 0);
                itemDetailIntent.putExtra("link_url", getDatasheetUrl());
                itemDetailIntent.putExtra("image_url", imageUrl);
                itemDetailIntent.putExtra("item_description", buildItemDescription());
                // 101 is matched in onActivityResult to handle the result.
                startActivityForResult(itemDetailIntent, 101);

                return;
            default:
                return;
        }
    }

    /**
     * Sets the CabinetFamilyID used by this fragment's attribute queries.
     * @param familyId The cabinet family ID string.
     */
    public void setCabinetFamilyId(String familyId) {
        // Queries read this field when they run, so a value set after the lists have loaded takes
        // effect only from the next reload; until then the queries match the empty string.
        this.cabinetFamilyId = familyId;
        Log.v("TAG", "cabinetFamilyId:" + cabinetFamilyId+"In F Series Fragment");
    }
}
