/*
 * Drives a cascading cabinet configurator screen with eleven attribute rows, where each row's
 * choices come from a SELECT DISTINCT query on CL_CabinetProducts. Each query is filtered by the
 * cabinet family id and by the values already picked in all earlier rows. loadOptions fills one
 * row, selectOption stores a pick and reloads the rows after it, and onClick expands rows, shows
 * descriptions or opens the detail screen. All rows share the per-attribute value strings, which
 * findPartNumber and buildItemDescription later read to name the chosen product. The family id and
 * the fragment arguments must be in place before onCreateView runs, because that method loads
 * every row at once.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.AttributeAdapter;
import app.calculator.BaseFragment;
import catalog.CabinetCatalog;
import app.database2.DaoProvider;
import app.model.CabinetRecord;
import app.listener.OptionSelectListener;
import model.CabinetOption;
import app.cabinet.CabinetQueryService;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all selection state in plain fields, so any change to one row's value must be followed by
 * reloading the later rows, as selectOption does, or their lists will still reflect the old
 * filter.
 */
public class CabinetAttributesFragment6 extends BaseFragment implements View.OnClickListener {

    /**
     * Cabinet name taken from the "cabinet_name" argument, shown in the header and used as the
     * only filter of the description lookup.
     */
    private String cabinetName = "";
    /**
     * Row name views follow layout ids rather than the attribute shown: heightItemName shows the
     * width pick, widthItemName the height, railStyleItemName the color, frontDoorItemName the
     * door count, rearDoorItemName the rail style, latchesItemName the front door and
     * colorItemName the rear door.
     */
    private TextView cabinetItemName, heightItemName, widthItemName, depthItemName, railStyleItemName, frontDoorItemName, rearDoorItemName,latchesItemName,
            colorItemName,topPanelItemName,sidePanelItemName,frameStyleItemName,widthTitle,frameStyleTitle;
    /**
     * Cart badge inside the menu action view; it stays null until onCreateOptionsMenu runs, which
     * is why onActivityResult checks it before writing.
     */
    private TextView cartCountView;
    private Button selectCabinetButton;
    /**
     * Current pick per attribute, named by the attribute itself, not by the row; each later row's
     * query, the part number lookup and the description all read these, and a row with no options
     * sets its value to "".
     */
    private String heightValue,widthValue,depthValue,railStyleValue,frontDoorValue,rearDoorValue,doorsValue,colorValue,topPanelValue,sidePanelValue,cableEntryValue;
    /**
     * Written by selectOption from the listener's code argument; loadOptions writes only
     * cableEntryCode, from the option's value.
     */
    private String heightCode,widthCode,depthCode,railStyleCode,frontDoorCode,rearDoorCode,doorsCode,colorCode,topPanelCode,sidePanelCode,cableEntryCode;
    /**
     * Each row has an info icon that opens its description and a show icon whose selected state
     * mirrors the row's expanded flag.
     */
    private ImageView heightInfoIcon, heightShowIcon, widthInfoIcon, widthShowIcon, depthInfoIcon, depthShowIcon, railStyleInfoIcon, railStyleShowIcon,
            frontDoorInfoIcon, frontDoorShowIcon,rearDoorInfoIcon,rearDoorShowIcon,latchesInfoIcon, latchesShowIcon,colorInfoIcon, colorShowIcon,topPanelInfoIcon, topPanelShowIcon,sidePanelInfoIcon,
            sidePanelShowIcon,frameStyleInfoIcon,frameStyleShowIcon;

    /**
     * One list per row; the field name matches the layout id, and loadOptions decides which
     * attribute each list shows.
     */
    private RecyclerView heightList, widthList, depthList, railStyleList, frontDoorList, rearDoorList,latchesList,colorList,
            topPanelList,sidePanelList,frameStyleList;
    /**
     * Expanded flags start false and are flipped on every loadOptions call for their row,
     * including the calls made by selectOption's cascade.
     */
    private Boolean heightExpanded = false, widthExpanded = false, depthExpanded = false, railStyleExpanded = false, frontDoorExpanded = false,
            rearDoorExpanded = false,latchesExpanded = false,colorExpanded = false, topPanelExpanded = false, sidePanelExpanded = false,frameStyleExpanded=false;

    /**
     * Last picked index per row; loadOptions receives it as the preselected position and clamps
     * its local copy, but the stored field is left unchanged.
     */
    private int heightIndex = 0, widthIndex = 0,depthIndex = 0,railStyleIndex = 0, frontDoorIndex = 0,rearDoorIndex = 0,latchesIndex= 0 ,
            colorIndex=0,topPanelIndex = 0,sidePanelIndex = 0,frameStyleIndex=0;

    /**
     * Stays -1 unless the "cabinet_code" argument is present; loadOptions passes it to
     * CabinetCatalog on every call.
     */
    private int cabinetCode = -1;
    /**
     * Created in setClickListeners and handed to each new AttributeAdapter, so it must exist
     * before the first loadOptions call.
     */
    private OptionSelectListener attributeListener;
    private AttributeAdapter optionAdapter;
    /**
     * Scratch state: the switch in loadOptions sets these two, and the code after the switch uses
     * them to fill or hide the list.
     */
    private List<CabinetOption> currentOptions;
    private RecyclerView currentList;
    /**
     * Kept so loadOptions can look up row title views after onCreateView has returned.
     */
    private View rootView;
    /**
     * When true, loadOptions shows every non-empty list whatever its expanded flag; show icon taps
     * set it false, and a picked option sets it back to true.
     */
    private boolean showAllOptions = true;
    /**
     * Filter applied to every option query and to the part number query; setCabinetFamilyId must
     * be called before onCreateView for the first load to use it.
     */
    private String cabinetFamilyId = "";
    private String cabinetImageUrl = ""; // Holds the image URL of the selected cabinet
    /**
     * Stay null until loadCabinetDetails finds a record; the info icons pass them to the dialog as
     * they are.
     */
    private String heightInfo, widthInfo, depthInfo, rearDoorInfo, latchesInfo, colorInfo, frontDoorInfo, railStyleInfo,
            topPanelInfo,sidePanelInfo,frameStyleInfo; // To store descriptions


    /**
     * Stores the family id; it does not reload anything, so a call after the view exists affects
     * only the queries that run afterwards.
     */
    public void setCabinetFamilyId(String familyId) {
        this.cabinetFamilyId = familyId;
        Log.v("TAG", "cabinetFamilyId:" + this.cabinetFamilyId + "In N Series Fragment");
    }

    /**
     * Treats both null and an empty list as having no items, which lets callers skip indexing into
     * query results.
     */
    private Boolean hasItems(List<CabinetOption> list) {
        return list != null && list.size() != 0 ? true : false;
    }


    //Fetch the descriptions & image of the selected cabinet
    private void loadCabinetDetails() {
        // The builder starts empty, so the length check always adds no " AND " prefix and the
        // clause holds only the name match.
        StringBuilder whereClause = new StringBuilder();
        // Create the where clause using cabinetName
        whereClause.append(whereClause.length() == 0 ? "" : " AND ").append("CabinetName ='").append(cabinetName).append("'");

        // Looks up description rows by cabinet name, passing an empty second argument, and casts
        // the result to ArrayList.
        ArrayList<CabinetRecord> catalogList = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(whereClause.toString(), "");
        // Only the first matching record is used; if none is found, the image URL keeps its ""
        // default and every description stays null.
        if (catalogList != null && catalogList.size() > 0) {
            // Update the image URL member variable
            cabinetImageUrl = catalogList.get(0).imageUrl;

            //Update the per-field descriptions
            widthInfo = catalogList.get(0).widthDesc; // Description for the width info icon
            heightInfo = catalogList.get(0).heightDesc; // Description for the height info icon
            depthInfo = catalogList.get(0).depthDesc; // Description for the depth info icon
            rearDoorInfo = catalogList.get(0).rearDoorDesc; // Description for the rear door info icon
            latchesInfo = catalogList.get(0).latchesDesc; // Description for the latches info icon
            colorInfo = catalogList.get(0).colorDesc; // Description for the color info icon
            frontDoorInfo = catalogList.get(0).frontDoorDesc; // Description for the front door info icon
            railStyleInfo = catalogList.get(0).railStyleDesc; // Description for the rail style info icon
            topPanelInfo = catalogList.get(0).topPanelDesc; // Description for the top panel info icon
            sidePanelInfo = catalogList.get(0).sidePanelDesc; // Description for the side panel info icon
            frameStyleInfo = catalogList.get(0).frameStyleDesc; // Description for the frame style info icon
        }
    }


    // Queries the options of one attribute row, selects the given index and shows or hides its list
    private void loadOptions(int type, int selectedIndex) {
        // Holds the row's new expanded state; if type matches no case it stays false, and
        // currentList keeps whatever the previous call set.
        Boolean shouldExpand = false;
        // Runs before the switch, so CabinetCatalog gets the cabinet code on every row load, even
        // for a row that returns no options.
        CabinetCatalog.getInstance().setCabinetCode(cabinetCode);
        String query = "";

        // Types 0 to 10 form a chain in which each case's query adds the values picked by all
        // lower types, so lower rows must be loaded first.
        switch (type) {

//                Fetch Width list
            case 0:
                // Type 0 uses the height list and views but offers Width values, filtered by
                // family only, making it the root of the chain.
                currentList = heightList;
                query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Width != ''";
                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(query);
                // Flips the stored flag on every call; for example, the first load makes
                // heightExpanded true and marks the show icon selected.
                shouldExpand = !heightExpanded;
                heightExpanded = shouldExpand;
                heightShowIcon.setSelected(shouldExpand);
                // Titles are rewritten on every load because the layout's labels do not match the
                // attribute shown in these rows.
                TextView heightTitle = rootView.findViewById(R.id.tvHeightTitle);
                heightTitle.setText("Width:");
                if (hasItems(currentOptions)) {
                    // The picked label becomes widthValue, which every later row's query and the
                    // part number lookup match on.
                    heightItemName.setText(currentOptions.get(selectedIndex).label);
                    widthValue = currentOptions.get(selectedIndex).label;
                } else
                    widthValue = "";
                break;

//                 Fetch Height list
            case 1:
                currentList = widthList;
                // Type 1 lists Height values for the chosen width; an empty widthValue makes this
                // match only rows whose Width is ''.
                query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Height != '' AND Width='" + widthValue + "'";
                Log.v("query","query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryTopPanelStyles(query);
                shouldExpand = !widthExpanded;
                widthExpanded = shouldExpand;
                widthShowIcon.setSelected(shouldExpand);
                TextView widthTitle = rootView.findViewById(R.id.tvWidthTitle);
                // This runs after bindViews set the same view from a string resource, so after the
                // first load this row shows "Height:".
                widthTitle.setText("Height:");
                if (hasItems(currentOptions)) {
                    // Clamps a stale index: a stored index of 3 against a new list of 2 heights
                    // becomes 0, so the first height is picked.
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    widthItemName.setText(currentOptions.get(selectedIndex).label);
                    heightValue = currentOptions.get(selectedIndex).label;
                } else {
                    // With no matches, the value is blanked so the later rows' queries filter on
                    // an empty height.
                    heightValue = "";
                    widthItemName.setText("");
                }

                break;

//                 Fetch Depth list
            case 2:
                currentList = depthList;
                // Type 2 narrows depths by the chosen height and width.
                query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Depth != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "'";
                Log.v("query","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryColors(query);
                shouldExpand = !depthExpanded;
                depthExpanded = shouldExpand;
                depthShowIcon.setSelected(shouldExpand);
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    depthItemName.setText(currentOptions.get(selectedIndex).label);
                    depthValue = currentOptions.get(selectedIndex).label;
                } else {
                    depthValue = "";
                    depthItemName.setText("");
                }

                break;

//                 Fetch Color list
            case 3:
                currentList = railStyleList;
                // Type 3 offers colors in the rail style row, filtered by height, width and depth.
                query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Color != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryRailTypes(query);
                shouldExpand = !railStyleExpanded;
                railStyleExpanded = shouldExpand;
                railStyleShowIcon.setSelected(shouldExpand);
                TextView railTitle = rootView.findViewById(R.id.tvRailStyleTitle);
                // Title reads "Color: " because this row's views now show color.
                railTitle.setText("Color: ");
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    railStyleItemName.setText(currentOptions.get(selectedIndex).label);
                    colorValue = currentOptions.get(selectedIndex).label;
                } else {
                    colorValue = "";
                    railStyleItemName.setText("");
                }
                break;

//               Fetch Doors (latches) list
            case 4:
                currentList = frontDoorList;
                // Type 4 offers door counts in the front door row; the result is stored in
                // doorsValue.
                query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Doors != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "'";
                Log.v("TAG","Query:"+query);

                currentOptions = CabinetQueryService.getInstance().queryDoorCounts(query);
                shouldExpand = !frontDoorExpanded;
                frontDoorExpanded = shouldExpand;
                frontDoorShowIcon.setSelected(shouldExpand);
                TextView frontDoorTitle = rootView.findViewById(R.id.tvFrontDoorTitle);
                frontDoorTitle.setText("Latches(Door): ");
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    frontDoorItemName.setText(currentOptions.get(selectedIndex).label);
                    doorsValue = currentOptions.get(selectedIndex).label;
                } else {
                    doorsValue = "";
                    frontDoorItemName.setText("");
                }
                break;

//                 Fetch Rail Style list
            case 5:
                currentList = rearDoorList;
                // Type 5 offers rail styles in the rear door row, filtered by every pick from
                // types 0 to 4.
                query = "SELECT DISTINCT RailStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND RailStyle != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='" + doorsValue + "'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryRearDoorStyles(query);
                shouldExpand = !rearDoorExpanded;
                rearDoorExpanded = shouldExpand;
                rearDoorShowIcon.setSelected(shouldExpand);
                TextView rearDoorTitle = rootView.findViewById(R.id.tvRearDoorTitle);
                rearDoorTitle.setText("Rail Style: ");
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    rearDoorItemName.setText(currentOptions.get(selectedIndex).label);
                    railStyleValue = currentOptions.get(selectedIndex).label;
                } else {
                    railStyleValue = "";
                    rearDoorItemName.setText("");
                }
                break;

//               Fetch Front Door list
            case 6:
                currentList = latchesList;
                // Type 6 offers front doors in the latches row; the picked label goes to
                // frontDoorValue.
                query = "SELECT DISTINCT FrontDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND FrontDoor != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='"+doorsValue+"' AND RailStyle='"+railStyleValue+"'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryHeights(query);
                shouldExpand = !latchesExpanded;
                latchesExpanded = shouldExpand;
                latchesShowIcon.setSelected(shouldExpand);
                TextView latchesTitle = rootView.findViewById(R.id.tvLatchesTitle);
                latchesTitle.setText("Front Door: ");
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    latchesItemName.setText(currentOptions.get(selectedIndex).label);
                    frontDoorValue = currentOptions.get(selectedIndex).label;
                } else {
                    frontDoorValue = "";
                    latchesItemName.setText("");
                }
                break;

//               Fetch Rear Door list
            case 7:
                currentList = colorList;
                // Type 7 offers rear doors in the color row, filtered through the front door pick.
                query = "SELECT DISTINCT RearDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND RearDoor != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='"+doorsValue+"' AND RailStyle='"+railStyleValue+"' AND FrontDoor='"+frontDoorValue+"'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryFrontDoors(query);
                shouldExpand = !colorExpanded;
                colorExpanded = shouldExpand;
                colorShowIcon.setSelected(shouldExpand);
                TextView colorTitle = rootView.findViewById(R.id.tvColorTitle);
                colorTitle.setText("Rear Door: ");
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    colorItemName.setText(currentOptions.get(selectedIndex).label);
                    rearDoorValue = currentOptions.get(selectedIndex).label;
                } else {
                    rearDoorValue = "";
                    colorItemName.setText("");
                }
                break;

//               Fetch Top Panel list
            case 8:
                currentList = topPanelList;
                // Type 8 offers top panel styles, filtered by all eight earlier values.
                query = "SELECT DISTINCT TopPanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND TopPanelStyle != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='"+doorsValue+"' AND RailStyle='"+railStyleValue+"' AND FrontDoor='"+frontDoorValue+"' AND RearDoor='"+rearDoorValue+"'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().querySidePanelStyles(query);
                shouldExpand = !topPanelExpanded;
                topPanelExpanded = shouldExpand;
                topPanelShowIcon.setSelected(shouldExpand);
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    topPanelItemName.setText(currentOptions.get(selectedIndex).label);
                    topPanelValue = currentOptions.get(selectedIndex).label;
                } else {
                    topPanelValue = "";
                    topPanelItemName.setText("");
                }
                break;


//               Fetch Side Panel list
            case 9:
                currentList = sidePanelList;
                // Type 9 offers side panel styles, filtered by all nine earlier values including
                // the top panel.
                query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND SidePanelStyle != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='"+doorsValue+"' AND RailStyle='"+railStyleValue+"' AND FrontDoor='"+frontDoorValue+"' AND RearDoor='"+rearDoorValue+"' AND TopPanelStyle='"+topPanelValue+"'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryAssemblyTypes(query);
                shouldExpand = !sidePanelExpanded;
                sidePanelExpanded = shouldExpand;
                sidePanelShowIcon.setSelected(shouldExpand);
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    sidePanelItemName.setText(currentOptions.get(selectedIndex).label);
                    sidePanelValue = currentOptions.get(selectedIndex).label;
                } else {
                    sidePanelValue = "";
                    sidePanelItemName.setText("");
                }
                break;

            //               Fetch Cable Entry list
            case 10:
                currentList = frameStyleList;
                // Type 10 is the last link, listing cable entries that match all ten earlier
                // picks.
                query = "SELECT DISTINCT CableEntry FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND CableEntry != '' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND Color='" + colorValue + "' AND Doors='"+doorsValue+"' AND RailStyle='"+railStyleValue+"' AND FrontDoor='"+frontDoorValue+"' AND RearDoor='"+rearDoorValue+"' AND TopPanelStyle='"+topPanelValue+"' AND SidePanelStyle='"+sidePanelValue+"'";
                Log.v("TAG","Query:"+query);
                currentOptions = CabinetQueryService.getInstance().queryAssemblyTypes(query);
                shouldExpand = !frameStyleExpanded;
                frameStyleExpanded = shouldExpand;
                frameStyleShowIcon.setSelected(shouldExpand);
                if (hasItems(currentOptions)) {
                    if (selectedIndex >= currentOptions.size()) selectedIndex = 0;
                    frameStyleItemName.setText(currentOptions.get(selectedIndex).label);
                    cableEntryValue = currentOptions.get(selectedIndex).label;
                    // The only case that keeps the option's value as well as its label, so
                    // cableEntryCode follows the displayed pick even without a tap.
                    cableEntryCode = currentOptions.get(selectedIndex).value;
                } else {
                    cableEntryValue = "";
                    frameStyleItemName.setText("");
                }
                break;

        }

        // Load options to the RecyclerView
        if ((showAllOptions || shouldExpand) && hasItems(currentOptions)) {
            // A new adapter is built on each load, so the preselected index and the listener
            // always reflect the latest call.
            optionAdapter = new AttributeAdapter(currentOptions, type, selectedIndex, attributeListener);
            currentList.setHasFixedSize(true);
            currentList.setVisibility(View.VISIBLE);
            // A fresh LinearLayoutManager is attached on every load along with the new adapter.
            RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
            currentList.setLayoutManager(lm);
            currentList.setAdapter(optionAdapter);
        } else {
            // Rows with no options, or rows collapsed by a show icon tap, are hidden instead of
            // showing an empty list.
            currentList.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up every row view from the inflated layout; it must run before setClickListeners and
     * loadOptions, which use these fields directly.
     */
    private void bindViews(View view) {
        heightList = view.findViewById(R.id.rvHeight);
        widthList = view.findViewById(R.id.rvWidth);
        depthList = view.findViewById(R.id.rvDepth);
        railStyleList = view.findViewById(R.id.rvRailStyle);
        frontDoorList = view.findViewById(R.id.rvFrontDoor);
        rearDoorList = view.findViewById(R.id.rvRearDoor);
        latchesList = view.findViewById(R.id.rvLatches);
        colorList = view.findViewById(R.id.rvColor);
        topPanelList = view.findViewById(R.id.rvTopPanel);
        sidePanelList = view.findViewById(R.id.rvSidePanel);
        frameStyleList = view.findViewById(R.id.rvFrameStyle);

        heightInfoIcon = view.findViewById(R.id.imgHeightInfo);
        heightShowIcon = view.findViewById(R.id.imgHeightShow);
        widthInfoIcon = view.findViewById(R.id.imgWidthInfo);
        widthShowIcon = view.findViewById(R.id.imgWidthShow);
        depthInfoIcon = view.findViewById(R.id.imgDepthInfo);
        depthShowIcon = view.findViewById(R.id.imgDepthShow);
        railStyleInfoIcon = view.findViewById(R.id.imgRailStyleInfo);
        railStyleShowIcon = view.findViewById(R.id.imgRailStyleShow);
        frontDoorInfoIcon = view.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShowIcon = view.findViewById(R.id.imgFrontDoorShow);
        rearDoorInfoIcon = view.findViewById(R.id.imgRearDoorInfo);
        rearDoorShowIcon = view.findViewById(R.id.imgRearDoorShow);
        latchesInfoIcon = view.findViewById(R.id.imgLatchesInfo);
        latchesShowIcon = view.findViewById(R.id.imgLatchesShow);
        colorInfoIcon = view.findViewById(R.id.imgColorInfo);
        colorShowIcon = view.findViewById(R.id.imgColorShow);
        topPanelInfoIcon = view.findViewById(R.id.imgTopPanelInfo);
        topPanelShowIcon = view.findViewById(R.id.imgTopPanelShow);
        sidePanelInfoIcon = view.findViewById(R.id.imgSidePanelInfo);
        sidePanelShowIcon = view.findViewById(R.id.imgSidePanelShow);
        frameStyleInfoIcon = view.findViewById(R.id.imgFrameStyleInfo);
        frameStyleShowIcon = view.findViewById(R.id.imgFrameStyleShow);

        heightItemName = view.findViewById(R.id.tvHeightItemName);
        widthItemName = view.findViewById(R.id.tvWidthItemName);
        depthItemName = view.findViewById(R.id.tvDepthItemName);
        railStyleItemName = view.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemName = view.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemName = view.findViewById(R.id.tvRearDoorItemName);
        latchesItemName = view.findViewById(R.id.tvLatchesItemName);
        colorItemName = view.findViewById(R.id.tvColorItemName);
        topPanelItemName = view.findViewById(R.id.tvTopPanelItemName);
        sidePanelItemName = view.findViewById(R.id.tvSidePanelItemName);
        frameStyleItemName = view.findViewById(R.id.tvFrameStyleItemName);
        cabinetItemName = view.findViewById(R.id.tvCabinetItemName);
        selectCabinetButton = view.findViewById(R.id.btnSelectCabinet);

        widthTitle = view.findViewById(R.id.tvWidthTitle);
        // The width title resource set here is later replaced with "Height:" when loadOptions(1)
        // runs during refreshAllOptions.
        widthTitle.setText(getString(R.string.tv_title_width_or_air_manager));

        frameStyleTitle = view.findViewById(R.id.tvFrameStyleTitle);
        // The frame style row title is set only here, because loadOptions(10) does not rewrite it.
        frameStyleTitle.setText(getString(R.string.tv_title_cable_entry));


    }

    /**
     * Loads rows in chain order so each query sees the values picked by all earlier rows;
     * reordering these calls would filter on stale or empty values.
     */
    private void refreshAllOptions() {
        loadOptions(0, heightIndex);
        loadOptions(1, widthIndex);
        loadOptions(2, depthIndex);
        loadOptions(3, railStyleIndex);
        loadOptions(4, frontDoorIndex);
        loadOptions(5, rearDoorIndex);
        loadOptions(6, latchesIndex);
        loadOptions(7, colorIndex);
        loadOptions(8, topPanelIndex);
        loadOptions(9,sidePanelIndex);
        loadOptions(10,frameStyleIndex);
    }


    // Stores the chosen option of a row and reloads the rows that depend on it
    private void selectOption(String itemName, int position, String code, int index) {
        // The switch value is the row type; each case records the pick and reloads only the rows
        // after it, since earlier rows do not depend on it.
        switch (position) {
            case 0:
                heightItemName.setText(itemName);
                // Picking in row 0 sets widthValue, and the later rows' queries are rebuilt from
                // it.
                widthValue = itemName;
                heightIndex = index;
                widthCode = code;
                // Each reload flips that row's expanded flag again; the list stays visible anyway
                // because the listener has already set showAllOptions to true.
                loadOptions(1, widthIndex);
                loadOptions(2, depthIndex);
                loadOptions(3, railStyleIndex);
                loadOptions(4, frontDoorIndex);
                loadOptions(5, rearDoorIndex);
                loadOptions(6, latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;
            case 1:
                widthItemName.setText(itemName);
                heightValue = itemName;
                widthIndex = index;
                heightCode = code;
                loadOptions(2, depthIndex);
                loadOptions(3, railStyleIndex);
                loadOptions(4, frontDoorIndex);
                loadOptions(5, rearDoorIndex);
                loadOptions(6,latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;
            case 2:
                depthItemName.setText(itemName);
                depthValue = itemName;
                depthCode = code;
                depthIndex = index;
                loadOptions(3, railStyleIndex);
                loadOptions(4, frontDoorIndex);
                loadOptions(5, rearDoorIndex);
                loadOptions(6,latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;

            // Row 3 holds color, so its pick updates colorValue and colorCode rather than the rail
            // style fields.
            case 3:
                railStyleItemName.setText(itemName);
                colorValue = itemName;
                colorCode = code;
                railStyleIndex = index;
                loadOptions(4, frontDoorIndex);
                loadOptions(5, rearDoorIndex);
                loadOptions(6,latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;

            // Row 4 holds the door count, which every query from type 5 onward filters on.
            case 4:
                frontDoorItemName.setText(itemName);
                doorsValue = itemName;
                doorsCode = code;
                frontDoorIndex = index;
                loadOptions(5, rearDoorIndex);
                loadOptions(6,latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;
            case 5:
                rearDoorItemName.setText(itemName);
                railStyleValue = itemName;
                railStyleCode = code;
                rearDoorIndex = index;
                loadOptions(6,latchesIndex);
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;
            case 6:
                latchesItemName.setText(itemName);
                frontDoorValue = itemName;
                frontDoorCode = code;
                latchesIndex = index;
                loadOptions(7, colorIndex);
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;
            case 7:
                colorItemName.setText(itemName);
                rearDoorValue = itemName;
                rearDoorCode = code;
                colorIndex = index;
                loadOptions(8, topPanelIndex);
                loadOptions(9, sidePanelIndex);
                break;

            case 8:
                topPanelItemName.setText(itemName);
                topPanelValue = itemName;
                topPanelCode = code;
                topPanelIndex = index;
                loadOptions(9, sidePanelIndex);
                break;
            case 9:
                sidePanelItemName.setText(itemName);
                sidePanelValue = itemName;
                sidePanelCode = code;
                sidePanelIndex = index;
                // Cases 0 to 9 leave the switch with break so that loadOptions(10) below also
                // reloads the cable entry row.
                break;
            // Picking a cable entry changes nothing downstream, so the method returns without
            // reloading any row.
            case 10:
                frameStyleItemName.setText(itemName);
                cableEntryValue = itemName;
                cableEntryCode = code;
                frameStyleIndex = index;
                return;

            // Unknown row numbers are ignored and trigger no reload.
            default:
                return;

        }

        // Shared last step for rows 0 to 9, keeping the cable entry list in step with the new
        // filters.
        loadOptions(10, frameStyleIndex);
    }


    /**
     * Routes all show icons, info icons and the select button to this fragment's onClick, then
     * creates the option listener.
     */
    private void setClickListeners() {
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
        colorShowIcon.setOnClickListener(this);
        topPanelInfoIcon.setOnClickListener(this);
        topPanelShowIcon.setOnClickListener(this);
        sidePanelInfoIcon.setOnClickListener(this);
        sidePanelShowIcon.setOnClickListener(this);
        frameStyleInfoIcon.setOnClickListener(this);
        frameStyleShowIcon.setOnClickListener(this);

        selectCabinetButton.setOnClickListener(this);

        // Shared by every adapter; a pick in any row arrives here and is passed to selectOption.
        attributeListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String itemName, int position, int index, String code) {
                Log.e("ClickOn",""+itemName);
                Log.e("code",""+index);
                // Setting this before the cascade keeps every reloaded non-empty list visible,
                // even after an earlier show icon tap turned the flag off.
                showAllOptions = true;
                // The listener's index argument becomes the row number in selectOption and its
                // position argument becomes the stored index.
                selectOption(itemName, index, code, position);
            }
        };
    }

    /**
     * Joins each attribute's resource label and picked value with "; ", for example "<width
     * label>24; <height label>42; …", which ends with the cable entry value.
     */
    private String buildItemDescription() {
        String desc = getString(R.string.tv_title_width) + widthValue;
        desc += "; " + getString(R.string.tv_title_height) + heightValue;
        desc += "; " + getString(R.string.tv_title_depth) + depthValue;
        desc += "; " + getString(R.string.tv_title_color) + colorValue;
        desc += "; " + getString(R.string.tv_title_latches) + doorsValue;
        desc += "; " + getString(R.string.tv_title_rail_style) + railStyleValue;
        desc += "; " + getString(R.string.tv_title_front_door) + frontDoorValue;
        desc += "; " + getString(R.string.tv_title_rear_door) + rearDoorValue;
        desc += "; " + getString(R.string.tv_title_top_panel) + topPanelValue;
        desc += "; " + getString(R.string.tv_title_side_panel) + sidePanelValue;
        desc += "; " + getString(R.string.tv_title_cabinet_style) + cableEntryValue;
        return desc;
    }

    /**
     * Matches a product on all eleven picked values; any value left as "" must also be "" in the
     * matching column for a row to match.
     */
    private String findPartNumber() {
        String partSearchQuery = "SELECT PartNumber FROM CL_CabinetProducts WHERE CabinetFamilyID='" + cabinetFamilyId + "' AND Height='" + heightValue + "' AND Width='" + widthValue + "' AND Depth='" + depthValue + "' AND RailStyle='" + railStyleValue + "' AND FrontDoor='" + frontDoorValue + "' AND RearDoor='" + rearDoorValue + "' AND Doors='" + doorsValue + "' AND Color='" + colorValue + "' AND TopPanelStyle='" + topPanelValue + "' AND SidePanelStyle='" + sidePanelValue + "' AND CableEntry='" + cableEntryValue + "'";
        Log.v("TAG","partNumber:"+partSearchQuery);
        // The lookup runs once for this log line and again for the return value.
        Log.v("TAG","partNumber:"+ CabinetQueryService.getInstance().querySingleValue(partSearchQuery));
        return CabinetQueryService.getInstance().querySingleValue(partSearchQuery);
    }

    /**
     * Returns a fixed datasheet address that onClick sends to the detail screen as "link_url".
     */
    public String getDatasheetUrl() {
        return "https://docs.example/en-us/documents/data-sheets/n-series_datasheet-pdf?utm_source=MobileApp";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the detail screen; an OK result is passed up to the hosting activity,
        // which then finishes.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the cart menu with the activity's inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = menuItem.getActionView();
        actionView.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                // The cart count is compared as text, so only the exact string "0" counts as
                // empty.
                if (!getCartCount().equals("0")) {
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // An empty cart shows a short toast and keeps this screen open.
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), 0).show();
                }

            }
        }));
        // The badge reference is replaced each time the menu is rebuilt, which onResume triggers.
        cartCountView = actionView.findViewById(R.id.txtCartCount);
        cartCountView.setText(getCartCount());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflated without a parent, and the view is kept in rootView for later title lookups.
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes, null);
        bindViews(rootView);
        // The listener must exist before refreshAllOptions, because every adapter built there
        // receives it.
        setClickListeners();
        // Without arguments, the cabinet name stays "", cabinetCode stays -1 and no description or
        // image is loaded.
        if (getArguments() != null) {
            cabinetName = getArguments().getString("cabinet_name");
            cabinetCode = getArguments().getInt("cabinet_code");
            cabinetItemName.setText(cabinetName);
            loadCabinetDetails();
        }
        // Loads all eleven rows in chain order; with showAllOptions still true, every non-empty
        // list starts visible.
        refreshAllOptions();
        // Declares the cart menu, which leads to onCreateOptionsMenu setting up the badge.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again, which re-reads the cart count into the badge.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onClick(View view) {
        // Info icons open the row's stored description, show icons toggle a row, and the button
        // opens the detail screen.
        switch (view.getId()) {


            // Casts the host to CabinetAttributesActivity, so this fragment needs that activity;
            // the text is null if no description record was found.
            case R.id.imgHeightInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(heightInfo);
                break;
            case R.id.imgHeightShow:
                // Turning the flag off makes loadOptions show the list only if its toggle now
                // expands the row; for example, a row expanded by the first load collapses on the
                // first tap and reopens on the second.
                showAllOptions = false;
                // The toggle also runs the row's query again with the stored index, but leaves the
                // later rows alone.
                loadOptions(0, heightIndex);
                break;

            case R.id.imgWidthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(widthInfo);
                break;
            case R.id.imgWidthShow:
                showAllOptions = false;
                loadOptions(1, widthIndex);
                break;

            case R.id.imgDepthInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(depthInfo);
                break;
            case R.id.imgDepthShow:
                showAllOptions = false;
                loadOptions(2, depthIndex);
                break;


            case R.id.imgRailStyleInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(railStyleInfo);
                break;
            case R.id.imgRailStyleShow:
                showAllOptions = false;
                loadOptions(3, railStyleIndex);
                break;


            case R.id.imgFrontDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(frontDoorInfo);
                break;
            case R.id.imgFrontDoorShow:
                showAllOptions = false;
                loadOptions(4, frontDoorIndex);
                break;


            case R.id.imgRearDoorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(rearDoorInfo);
                break;
            case R.id.imgRearDoorShow:
                showAllOptions = false;
                loadOptions(5, rearDoorIndex);
                break;


            case R.id.imgLatchesInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(latchesInfo);
                break;
            case R.id.imgLatchesShow:
                showAllOptions = false;
                loadOptions(6, latchesIndex);
                break;

            case R.id.imgColorInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(colorInfo);
                break;
            case R.id.imgColorShow:
                showAllOptions = false;
                loadOptions(7, colorIndex);
                break;


            case R.id.imgTopPanelInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(topPanelInfo);
                break;
            case R.id.imgTopPanelShow:
                showAllOptions = false;
                loadOptions(8, topPanelIndex);
                break;

            case R.id.imgSidePanelInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(sidePanelInfo);
                break;
            case R.id.imgSidePanelShow:
                showAllOptions = false;
                loadOptions(9, sidePanelIndex);
                break;

            case R.id.imgFrameStyleInfo:
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(frameStyleInfo);
                break;
            case R.id.imgFrameStyleShow:
                showAllOptions = false;
                loadOptions(10, frameStyleIndex);
                break;

            case R.id.btnSelectCabinet:
                // Packs the part number, datasheet link, image URL and description into extras for
                // the detail screen.
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                // The part number is looked up at tap time, so it reflects the picks shown at that
                // moment.
                intent.putExtra("part number", findPartNumber());
                intent.putExtra("fragment code", 0);
                intent.putExtra("link_url", getDatasheetUrl());
                intent.putExtra("image_url", cabinetImageUrl);
                intent.putExtra("item_description", buildItemDescription());
                // The result arrives in onActivityResult under request code 101.
                startActivityForResult(intent, 101);
                break;
        }

    }
}
