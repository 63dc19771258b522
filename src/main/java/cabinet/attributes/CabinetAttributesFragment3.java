/*
 * Lets the user configure a cabinet from one family by choosing eleven attributes in a fixed
 * order, then opens an item detail screen for the matching part. Each attribute is a row with a
 * collapsible option list. onCreateView binds the rows, installs the selection listener, reads the
 * cabinet name and code from the arguments and fills every row through refreshAllOptions.
 * loadOptions queries the distinct values for one row, filtered by the family and by the current
 * value of every earlier row, so rows must be loaded in ascending order. A tap on an option
 * reaches selectOption through the shared listener, which stores the value and reloads every later
 * row. The select button looks up the part number from all eleven values and starts
 * ItemDetailActivity for a result, and both that result and the cart menu item can close the host
 * activity with RESULT_OK.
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

import app.cabinet.CabinetQueryService;
import catalog.CabinetCatalog;
import app.model.CabinetRecord;
import model.CabinetOption;
import app.listener.OptionSelectListener;
import app.calculator.BaseFragment;
import app.cart.AttributeAdapter;
import app.database2.DaoProvider;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout's rows keep their widget names but hold other attributes. Index 0 uses the height
 * widgets for Width, 1 the width widgets for Height, 3 the rail-style widgets for Color, 4 the
 * front-door widgets for Doors, 5 the rear-door widgets for RailStyle, 6 the latches widgets for
 * FrontDoor and 7 the color widgets for RearDoor. Depth, top panel, side panel and frame style
 * match their widgets. The *Selection index fields follow the widget names, while the selected*
 * value fields follow the attribute the row actually shows.
 */
public class CabinetAttributesFragment3 extends BaseFragment implements View.OnClickListener {

    //TextViews
    private TextView cabinetItemText,heightItemText,widthItemText,depthItemText,railStyleItemText;
    private TextView frontDoorItemText,rearDoorItemText,latchesItemText,colorItemText;
    private TextView topPanelItemText,sidePanelItemText,frameStyleItemText;
    /**
     * Read from the "cabinet_name" argument. It is shown in the header text, and loadCabinetInfo
     * matches it against the CabinetName column.
     */
    private String cabinetName = "";

    //RecyclerView
    private RecyclerView heightList,widthList,depthList,railStyleList;
    private RecyclerView frontDoorList,rearDoorList,latchesList,colorList;
    private RecyclerView topPanelList,sidePanelList,frameStyleList;
    /**
     * Points at the row list chosen by the most recent loadOptions call. The adapter and
     * visibility step at the end of that method acts on it, so it only has meaning right after
     * such a call.
     */
    private RecyclerView currentList;

    //ImageView
    private ImageView heightInfoIcon,widthInfoIcon,depthInfoIcon,railStyleInfoIcon;
    private ImageView frontDoorInfoIcon,rearDoorInfoIcon,latchesInfoIcon,colorInfoIcon;
    private ImageView topPanelInfoIcon,sidePanelInfoIcon,frameStyleInfoIcon;
    private ImageView heightShowIcon,widthShowIcon,depthShowIcon,railStyleShowIcon;
    private ImageView frontDoorShowIcon,rearDoorShowIcon,latchesShowIcon,colorShowIcon;
    private ImageView topPanelShowIcon,sidePanelShowIcon,frameStyleShowIcon;

    //Button
    private Button selectCabinetButton;

    /**
     * Kept so that loadOptions can find and relabel row titles after onCreateView has returned.
     */
    private View rootView;
    /*Adapters*/
    private AttributeAdapter optionAdapter;

    /*Collection*/
    private List<CabinetOption> options;

    /*Listeners*/
    private OptionSelectListener optionSelectListener;

    //Toggle Booleans
    private Boolean heightToggle = false;
    /**
     * Each row's toggle flips on every loadOptions call for that row, whether the call comes from
     * a show icon, from a cascade after a selection or from the first fill. The new value sets the
     * show icon's selected state. Because each toggle starts false and refreshAllOptions flips it
     * once, every toggle is true afterwards.
     */
    private Boolean widthToggle = false;
    private Boolean depthToggle = false;
    private Boolean railStyleToggle = false;
    private Boolean frontDoorToggle = false;
    private Boolean rearDoorToggle = false;
    private Boolean latchesToggle = false;
    private Boolean colorToggle = false;
    private Boolean topPanelToggle = false;
    private Boolean sidePanelToggle = false;
    private Boolean frameStyleToggle = false;


    /**
     * Index of the chosen option in each row. It is passed back to loadOptions as the default, so
     * a reloaded list keeps its position while that index still exists. loadOptions clamps only
     * its local copy, so a stored index can stay past the end of a shorter list and apply again if
     * the list grows back.
     */
    private int heightSelection = 0;
    private int widthSelection = 0;
    private int depthSelection = 0;
    private int railStyleSelection = 0;
    private int frontDoorSelection = 0;
    private int rearDoorSelection = 0;
    private int latchesSelection = 0;
    private int colorSelection = 0;
    private int topPanelSelection = 0;
    private int sidePanelSelection = 0;
    private int frameStyleSelection = 0;
    /**
     * Current value for each attribute, copied from an option label. loadOptions sets each one to
     * the label at the default index, or to an empty string when the row has no options. Later
     * rows' queries, the part-number query and the item description all read these fields.
     */
    private String selectedWidth,selectedHeight,selectedDepth,selectedFrontDoor,selectedLatches;
    private String selectedRailStyle,selectedRearDoor,selectedColor,selectedTopPanel;
    private String selectedSidePanel,selectedFrameStyle;
    /**
     * Description references for each row's info icon, copied from the first matching
     * CabinetRecord by loadCabinetInfo. When no record matches, they stay null and imageUrl stays
     * empty.
     */
    private String imageUrl="",widthInfoUrl,heightInfoUrl,depthInfoUrl,rearDoorInfoUrl;
    private String latchesInfoUrl,colorInfoUrl,frontDoorInfoUrl,topPanelInfoUrl,sidePanelInfoUrl;
    private String frameStyleInfoUrl,railStyleInfoUrl;
    /**
     * Codes that the listener delivers with each chosen option. selectOption stores each code
     * under the attribute its row shows.
     */
    private String heightCode,widthCode,depthCode,frontDoorCode,railStyleCode,rearDoorCode;
    private String topPanelCode,colorCode,latchesCode,sidePanelCode,frameStyleCode;
    /**
     * Cabinet code from the arguments, -1 until onCreateView reads it. loadOptions hands it to
     * CabinetCatalog before every query.
     */
    private int cabinetCode = -1;
    /**
     * Decides list visibility in loadOptions. While true, any row with options is shown. While
     * false, a row is shown only if its toggle has just turned true. Show icon taps clear it and
     * every option selection sets it again, so rows reloaded by a cascade always reopen when they
     * have options.
     */
    private boolean refreshEnabled = true;
    /**
     * Cart badge text from the menu's action view. It is null until onCreateOptionsMenu runs,
     * which is why onActivityResult checks it before use.
     */
    private TextView cartCountText;
    /**
     * Family filter used by every option query. It has to be set through setCabinetFamilyId before
     * onCreateView, because refreshAllOptions queries with it straight away.
     */
    private String cabinetFamilyId = "";

    /**
     * True only for a non-null, non-empty list. It guards every options.get(defSelection), so an
     * empty query result leaves a row blank instead of failing on the index.
     */
    private Boolean hasOptions(List<CabinetOption> options) {
        if (options != null && options.size() != 0)
            return true;

        return false;
    }



    /**
     * Looks up the cabinet description by name and copies the first match's image and per-row
     * description references into fields. The builder is still empty when the ternary runs, so the
     * prefix is always an empty string and the clause is just CabinetName ='name'.
     */
    private void loadCabinetInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(sb.length() == 0 ? "" : " AND ");
        sb.append("CabinetName ='");
        sb.append(cabinetName);
        sb.append("'");

        ArrayList<CabinetRecord> record = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(sb.toString(), "");

        // With no match, every field keeps its current value.
        if(record != null && record.size() > 0) {
            imageUrl = record.get(0).imageUrl;
            widthInfoUrl = record.get(0).widthDesc;
            heightInfoUrl = record.get(0).heightDesc;
            depthInfoUrl = record.get(0).depthDesc;
            rearDoorInfoUrl = record.get(0).rearDoorDesc;
            latchesInfoUrl = record.get(0).latchesDesc;
            colorInfoUrl = record.get(0).colorDesc;
            frontDoorInfoUrl = record.get(0).frontDoorDesc;
            railStyleInfoUrl = record.get(0).railStyleDesc;
            topPanelInfoUrl = record.get(0).topPanelDesc;
            sidePanelInfoUrl = record.get(0).sidePanelDesc;
            frameStyleInfoUrl = record.get(0).frameStyleDesc;
        }
    }




    /**
     * Joins the eleven current values as title-and-value pairs separated by "; ". For example, if
     * the width title were "Width: " and selectedWidth were "600", the text would begin "Width:
     * 600; " followed by the height pair. The order is width, height, depth, color, latches, rail
     * style, front door, rear door, top panel, side panel, frame style, which differs from the row
     * order on screen. A null value would print as "null" through string concatenation.
     */
    private String buildItemDescription() {
        String itemDescription = getString(R.string.tv_title_width) + selectedWidth;
        itemDescription += "; " + getString(R.string.tv_title_height) + selectedHeight;
        itemDescription += "; " + getString(R.string.tv_title_depth) + selectedDepth;
        itemDescription += "; " + getString(R.string.tv_title_color) + selectedColor;
        itemDescription += "; " + getString(R.string.tv_title_latches) + selectedLatches;
        itemDescription += "; " + getString(R.string.tv_title_rail_style) + selectedRailStyle;
        itemDescription += "; " + getString(R.string.tv_title_front_door) + selectedFrontDoor;
        itemDescription += "; " + getString(R.string.tv_title_rear_door) + selectedRearDoor;
        itemDescription += "; " + getString(R.string.tv_title_top_panel) + selectedTopPanel;
        itemDescription += "; " + getString(R.string.tv_title_side_panel) + selectedSidePanel;
        itemDescription += "; " + getString(R.string.tv_title_frame_style) + selectedFrameStyle;
        return itemDescription;
    }

    /**
     * Builds a query for the part whose eleven attribute columns all equal the current selections.
     * As in the row queries, the Doors column is matched with selectedLatches. Values are placed
     * between quotes exactly as they stand. querySingleValue runs twice: once for the log line and
     * once for the returned value.
     */
    private String findPartNumber()
    {
        String partNumberQuery = "SELECT PartNumber FROM CL_CabinetProducts WHERE Height='" + selectedHeight + "' AND Width='" + selectedWidth + "' AND Depth='" + selectedDepth + "' AND RailStyle='" + selectedRailStyle + "' AND FrontDoor='" + selectedFrontDoor
                + "' AND RearDoor='" + selectedRearDoor + "' AND Doors='" + selectedLatches + "' AND Color='" + selectedColor + "' AND TopPanelStyle='" + selectedTopPanel + "' AND SidePanelStyle='" + selectedSidePanel + "' AND FrameStyle='" + selectedFrameStyle + "'";


        Log.v("TAG","partNumber:"+partNumberQuery);
        Log.v("TAG","partNumber:"+CabinetQueryService.getInstance().querySingleValue(partNumberQuery));

        return CabinetQueryService.getInstance().querySingleValue(partNumberQuery);
    }

    /**
     * Resolves each row's list, info icon, show icon and value text from the inflated layout. It
     * must run before setListeners and before any loadOptions call, since both use these fields
     * directly.
     */
    private void bindViews(View view) {
        //RecyclerView
        heightList = (RecyclerView)view.findViewById(R.id.rvHeight);
        widthList = (RecyclerView)view.findViewById(R.id.rvWidth);
        depthList = (RecyclerView)view.findViewById(R.id.rvDepth);
        railStyleList = (RecyclerView)view.findViewById(R.id.rvRailStyle);
        frontDoorList = (RecyclerView)view.findViewById(R.id.rvFrontDoor);
        rearDoorList = (RecyclerView)view.findViewById(R.id.rvRearDoor);
        latchesList = (RecyclerView)view.findViewById(R.id.rvLatches);
        colorList = (RecyclerView)view.findViewById(R.id.rvColor);
        topPanelList = (RecyclerView)view.findViewById(R.id.rvTopPanel);
        sidePanelList = (RecyclerView)view.findViewById(R.id.rvSidePanel);
        frameStyleList = (RecyclerView)view.findViewById(R.id.rvFrameStyle);

        //ImageView
        heightInfoIcon = (ImageView)view.findViewById(R.id.imgHeightInfo);
        heightShowIcon = (ImageView)view.findViewById(R.id.imgHeightShow);
        widthInfoIcon = (ImageView)view.findViewById(R.id.imgWidthInfo);
        widthShowIcon = (ImageView)view.findViewById(R.id.imgWidthShow);
        depthInfoIcon = (ImageView)view.findViewById(R.id.imgDepthInfo);
        depthShowIcon = (ImageView)view.findViewById(R.id.imgDepthShow);
        railStyleInfoIcon = (ImageView)view.findViewById(R.id.imgRailStyleInfo);
        railStyleShowIcon = (ImageView)view.findViewById(R.id.imgRailStyleShow);
        frontDoorInfoIcon = (ImageView)view.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShowIcon = (ImageView)view.findViewById(R.id.imgFrontDoorShow);
        rearDoorInfoIcon = (ImageView)view.findViewById(R.id.imgRearDoorInfo);
        rearDoorShowIcon = (ImageView)view.findViewById(R.id.imgRearDoorShow);
        latchesInfoIcon = (ImageView)view.findViewById(R.id.imgLatchesInfo);
        latchesShowIcon = (ImageView)view.findViewById(R.id.imgLatchesShow);
        colorInfoIcon = (ImageView)view.findViewById(R.id.imgColorInfo);
        colorShowIcon = (ImageView)view.findViewById(R.id.imgColorShow);
        topPanelInfoIcon = (ImageView)view.findViewById(R.id.imgTopPanelInfo);
        topPanelShowIcon = (ImageView)view.findViewById(R.id.imgTopPanelShow);
        sidePanelInfoIcon = (ImageView)view.findViewById(R.id.imgSidePanelInfo);
        sidePanelShowIcon = (ImageView)view.findViewById(R.id.imgSidePanelShow);
        frameStyleInfoIcon = (ImageView)view.findViewById(R.id.imgFrameStyleInfo);
        frameStyleShowIcon = (ImageView)view.findViewById(R.id.imgFrameStyleShow);

        //TextViews
        heightItemText = (TextView)view.findViewById(R.id.tvHeightItemName);
        widthItemText = (TextView)view.findViewById(R.id.tvWidthItemName);
        depthItemText = (TextView)view.findViewById(R.id.tvDepthItemName);
        railStyleItemText=(TextView)view.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemText = (TextView)view.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemText = (TextView)view.findViewById(R.id.tvRearDoorItemName);
        latchesItemText = (TextView)view.findViewById(R.id.tvLatchesItemName);
        colorItemText = (TextView)view.findViewById(R.id.tvColorItemName);
        topPanelItemText = (TextView)view.findViewById(R.id.tvTopPanelItemName);
        sidePanelItemText = (TextView)view.findViewById(R.id.tvSidePanelItemName);
        frameStyleItemText = (TextView)view.findViewById(R.id.tvFrameStyleItemName);
        cabinetItemText = (TextView)view.findViewById(R.id.tvCabinetItemName);

        //Button
        selectCabinetButton = (Button)view.findViewById(R.id.btnSelectCabinet);
    }

    /**
     * Fills all eleven rows in ascending order. The order matters because each row's query reads
     * the values set by the rows before it. Each call also flips that row's toggle.
     */
    private void refreshAllOptions()
    {
        loadOptions(0,heightSelection);
        loadOptions(1,widthSelection);
        loadOptions(2,depthSelection);
        loadOptions(3,railStyleSelection);
        loadOptions(4,frontDoorSelection);
        loadOptions(5,rearDoorSelection);
        loadOptions(6,latchesSelection);
        loadOptions(7,colorSelection);
        loadOptions(8,topPanelSelection);
        loadOptions(9,sidePanelSelection);
        loadOptions(10,frameStyleSelection);
    }

    /**
     * Loads one row. It queries the distinct values for the row's attribute, filtered by the
     * family and by every earlier row's current value. It then takes the option at defSelection,
     * or the first option if that index no longer exists, records its label as the row's value and
     * rebuilds the row's adapter. The code argument selects the row, from 0 to 10. Calls in this
     * class pass only stored indices, which start at 0.
     */
    private void loadOptions(int code,int defSelection) {

        // The catalog singleton is given the cabinet code and family before every query, so it
        // reflects the fragment that loaded a row most recently.
        CabinetCatalog.getInstance().setCabinetCode(cabinetCode);

        CabinetCatalog.getInstance().setCabinetFamilyId(cabinetFamilyId);

        // Holds the row's toggle after it is flipped, for the visibility decision at the end of
        // the method.
        Boolean shown;
        // The rows of the shared layout are relabelled and filled with this family's attributes
        switch (code) {
            case 0: {
                currentList = heightList;

                // Row 0 is filtered only by family, so it depends on no other selection. The != ''
                // condition drops empty values, so no blank option appears.
                String query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Width != ''";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryHeights(query);

                // This flip happens on every call, so a cascaded reload also changes the icon
                // state even when the user did not tap the icon.
                heightToggle = !heightToggle;
                shown = heightToggle;
                heightShowIcon.setSelected(heightToggle);
                // The title is looked up on each call and overwritten with the attribute this row
                // actually holds.
                TextView tvHeightTitle = (TextView) rootView.findViewById(R.id.tvHeightTitle);
                tvHeightTitle.setText("Width:");


                if (hasOptions(options)) {
                    // This row is filtered only by family, so the index last stored for it always
                    // fits. Later rows fall back to the first entry when theirs is past the end.
                    heightItemText.setText(options.get(defSelection).label);
                    selectedWidth = options.get(defSelection).label;

                }else {
                    selectedWidth = "";
                    heightItemText.setText("");
                }


                break;
            }
            case 1: {
                currentList = widthList;

               // Filters on the width set by row 0, so row 0 must be loaded or selected first.
               String query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Height != '' AND Width='"+selectedWidth+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);


                widthToggle = !widthToggle;
                shown = widthToggle;
                widthShowIcon.setSelected(widthToggle);
                TextView tvWidthTitle = (TextView) rootView.findViewById(R.id.tvWidthTitle);
                tvWidthTitle.setText("Height:");

                if (hasOptions(options)) {
                    // Example: with defSelection 3 and only two heights for the new width, the
                    // index falls back to 0 and the first height becomes the value. The stored
                    // widthSelection stays 3.
                    if (defSelection >= options.size())
                        defSelection = 0;
                    widthItemText.setText(options.get(defSelection).label);
                    selectedHeight = options.get(defSelection).label;
                }else {
                    selectedHeight = "";
                    widthItemText.setText("");
                }

                break;
            }
            case 2: {
                currentList = depthList;

                // Depth narrows on both height and width.
                String query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Depth != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);

                depthToggle = !depthToggle;
                shown = depthToggle;
                depthShowIcon.setSelected(depthToggle);

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    depthItemText.setText(options.get(defSelection).label);
                    selectedDepth = options.get(defSelection).label;
                }else {
                    selectedDepth = "";
                    depthItemText.setText("");
                }

                break;
            }

            case 3: {
                currentList = railStyleList;

                // Color, shown in the rail-style row, narrows on height, width and depth.
                String query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Color != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryRailTypes(query);

                railStyleToggle = !railStyleToggle;
                shown = railStyleToggle;
                railStyleShowIcon.setSelected(railStyleToggle);
                  TextView tvRailStyleTitle = (TextView)rootView.findViewById(R.id.tvRailStyleTitle);
                   tvRailStyleTitle.setText("Color: ");

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    railStyleItemText.setText(options.get(defSelection).label);
                    selectedColor = options.get(defSelection).label;
                }else {
                    selectedColor = "";
                    railStyleItemText.setText("");
                }

                break;
            }
            case 4: {
                currentList = frontDoorList;

                // Doors values fill the front-door row and are stored in selectedLatches. Later
                // queries and the part-number lookup match that field against the Doors column.
                String query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Doors != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryFrontDoors(query);

                frontDoorToggle = !frontDoorToggle;
                shown = frontDoorToggle;
                frontDoorShowIcon.setSelected(frontDoorToggle);
                  TextView tvDoorTitle = (TextView)rootView.findViewById(R.id.tvFrontDoorTitle);
                  tvDoorTitle.setText("Latches(Door): ");

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    frontDoorItemText.setText(options.get(defSelection).label);
                    selectedLatches = options.get(defSelection).label;
                }else {
                    selectedLatches = "";
                    frontDoorItemText.setText("");
                }
                break;
            }
            case 5: {
                currentList = rearDoorList;

                // RailStyle values fill the rear-door row and are stored in selectedRailStyle.
                String query = "SELECT DISTINCT RailStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND RailStyle != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryRearDoorStyles(query);

                rearDoorToggle = !rearDoorToggle;
                shown = rearDoorToggle;
                rearDoorShowIcon.setSelected(rearDoorToggle);
                 TextView tvEndDoorTitle = (TextView)rootView.findViewById(R.id.tvRearDoorTitle);
                 tvEndDoorTitle.setText("Rail Style: ");

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    rearDoorItemText.setText(options.get(defSelection).label);
                    selectedRailStyle = options.get(defSelection).label;
                }else {
                    selectedRailStyle = "";
                    rearDoorItemText.setText("");
                }
                break;
            }
            case 6: {
                currentList = latchesList;

                // FrontDoor values fill the latches row and are stored in selectedFrontDoor.
                String query = "SELECT DISTINCT FrontDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND FrontDoor != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"' AND RailStyle='"+selectedRailStyle+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);


                latchesToggle = !latchesToggle;
                shown = latchesToggle;
                latchesShowIcon.setSelected(latchesToggle);
                TextView tvLockTitle = (TextView)rootView.findViewById(R.id.tvLatchesTitle);
                tvLockTitle.setText("Front Door: ");

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    latchesItemText.setText(options.get(defSelection).label);
                    selectedFrontDoor = options.get(defSelection).label;
                }else {
                    selectedFrontDoor = "";
                    latchesItemText.setText("");
                }
                break;
            }
            case 7:
            {
                currentList = colorList;

                // RearDoor values fill the color row and are stored in selectedRearDoor.
                String query = "SELECT DISTINCT RearDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND RearDoor != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"' AND RailStyle='"+selectedRailStyle+"' AND FrontDoor='"+selectedFrontDoor+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryColors(query);

                colorToggle = !colorToggle;
                shown = colorToggle;
                colorShowIcon.setSelected(colorToggle);
                TextView tvColorTitle = (TextView)rootView.findViewById(R.id.tvColorTitle);
                tvColorTitle.setText("Rear Door: ");

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    colorItemText.setText(options.get(defSelection).label);
                    selectedRearDoor = options.get(defSelection).label;
                }else {
                    selectedRearDoor = "";
                    colorItemText.setText("");
                }
                break;
            }
            case 8:
            {
                currentList = topPanelList;

                // From here on each row keeps its own widgets and title. Each filter adds one more
                // earlier value, up to ten conditions besides the family in the frame-style query.
                String query = "SELECT DISTINCT TopPanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND TopPanelStyle != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"' AND RailStyle='"+selectedRailStyle+"' AND FrontDoor='"+selectedFrontDoor+"' AND RearDoor='"+selectedRearDoor+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryTopPanelStyles(query);

                topPanelToggle = !topPanelToggle;
                shown = topPanelToggle;
                topPanelShowIcon.setSelected(topPanelToggle);

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    topPanelItemText.setText(options.get(defSelection).label);
                    selectedTopPanel = options.get(defSelection).label;
                }else {
                    selectedTopPanel = "";
                    topPanelItemText.setText("");
                }
                break;
            }
            case 9:
            {
                currentList = sidePanelList;

                String query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND SidePanelStyle != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"' AND RailStyle='"+selectedRailStyle+"' AND FrontDoor='"+selectedFrontDoor+"' AND RearDoor='"+selectedRearDoor+"' AND TopPanelStyle='"+selectedTopPanel+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().querySidePanelStyles(query);

                sidePanelToggle = !sidePanelToggle;
                shown = sidePanelToggle;
                sidePanelShowIcon.setSelected(sidePanelToggle);

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    sidePanelItemText.setText(options.get(defSelection).label);
                    selectedSidePanel = options.get(defSelection).label;
                }else {
                    selectedSidePanel = "";
                    sidePanelItemText.setText("");
                }
                break;
            }
            case 10:
            {
                currentList = frameStyleList;

                String query = "SELECT DISTINCT FrameStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND FrameStyle != '' AND Height='"+selectedHeight+"' AND Width='"+selectedWidth+"' AND Depth='"+selectedDepth+"' AND Color='"+selectedColor+"' AND Doors='"+selectedLatches+"' AND RailStyle='"+selectedRailStyle+"' AND FrontDoor='"+selectedFrontDoor+"' AND RearDoor='"+selectedRearDoor+"' AND TopPanelStyle='"+selectedTopPanel+"' AND SidePanelStyle='"+selectedSidePanel+"'";

                Log.v("TAG","Query:"+query);
                options = CabinetQueryService.getInstance().queryFrameStyles(query);

                frameStyleToggle = !frameStyleToggle;
                shown = frameStyleToggle;
                frameStyleShowIcon.setSelected(frameStyleToggle);

                if (hasOptions(options)) {
                    if (defSelection >= options.size()) defSelection = 0;
                    frameStyleItemText.setText(options.get(defSelection).label);
                    selectedFrameStyle = options.get(defSelection).label;
                }else {
                    selectedFrameStyle = "";
                    frameStyleItemText.setText("");
                }
                break;
            }
            // Reached only for a code outside 0–10, which no call in this class passes. It loads
            // Height into the first row without clamping the index, and on an empty result it
            // leaves the row text unchanged.
            default:
            {
                currentList = heightList;

                String query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='"+cabinetFamilyId+"' AND Height != ''";

                options = CabinetQueryService.getInstance().queryHeights(query);

                heightToggle = !heightToggle;
                shown = heightToggle;
                heightShowIcon.setSelected(heightToggle);

                if (hasOptions(options)) {
                    heightItemText.setText(options.get(defSelection).label);
                    selectedHeight = options.get(defSelection).label;
                }else {
                    selectedHeight = "";
                }
                break;
            }

        }

        // With refreshEnabled true, the condition reduces to having options. With it false, the
        // row also needs its toggle to have just turned on. Example: a show icon tap flips a
        // visible row's toggle from true to false, so shown is false and the list is hidden. A
        // second tap flips it back and shows the list again.
        if ((refreshEnabled ? true : shown) && (hasOptions(options))) {
            // A new adapter is built on every load. It receives the row code, the possibly clamped
            // index and the shared listener.
            optionAdapter = new AttributeAdapter(options, code, defSelection, optionSelectListener);
            currentList.setHasFixedSize(true);
            currentList.setVisibility(View.VISIBLE);
            currentList.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentList.setAdapter(optionAdapter);
        } else
        currentList.setVisibility(View.GONE);
    }

    /**
     * Applies a choice made in the row given by code. It shows res, stores it and its code under
     * the attribute the row holds, remembers the position, then reloads every later row in order
     * so their options fit the new value. Cases 0 to 9 fall through to the frame-style reload
     * after the switch. Case 10 and unknown codes return before it.
     */
    private void selectOption(String res, int code,String cd,int position)
    {
        switch (code)
        {
            // Row 0 holds Width, so the value goes to selectedWidth while the index goes to
            // heightSelection.
            case 0: {
                heightItemText.setText(res);
                selectedWidth = res;
                widthCode = cd;
                heightSelection = position;
                loadOptions(1,widthSelection);
                loadOptions(2,depthSelection);
                loadOptions(3,railStyleSelection);
                loadOptions(4,frontDoorSelection);
                loadOptions(5,rearDoorSelection);
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);
                break;
            }
            case 1: {
                widthItemText.setText(res);
                selectedHeight = res;
                heightCode = cd;
                widthSelection = position;
                loadOptions(2,depthSelection);
                loadOptions(3,railStyleSelection);
                loadOptions(4,frontDoorSelection);
                loadOptions(5,rearDoorSelection);
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);
                break;
            }

            case 2: {
                depthItemText.setText(res);
                selectedDepth = res;
                depthCode = cd;
                depthSelection = position;
                loadOptions(3,railStyleSelection);
                loadOptions(4,frontDoorSelection);
                loadOptions(5,rearDoorSelection);
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);


                break;
            }

            case 3: {
                railStyleItemText.setText(res);
                selectedColor = res;
                colorCode = cd;
                railStyleSelection = position;
                loadOptions(4,frontDoorSelection);
                loadOptions(5,rearDoorSelection);
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);

                break;
            }

            case 4: {
                frontDoorItemText.setText(res);
                selectedLatches = res;
                latchesCode = cd;
                frontDoorSelection = position;
                loadOptions(5,rearDoorSelection);
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);

                break;
            }
            case 5: {
                rearDoorItemText.setText(res);
                selectedRailStyle = res;
                railStyleCode = cd;
                rearDoorSelection = position;
                loadOptions(6,latchesSelection);
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);
                break;
            }
            case 6: {
                latchesItemText.setText(res);
                selectedFrontDoor = res;
                frontDoorCode = cd;
                latchesSelection = position;
                loadOptions(7,colorSelection);
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);
                break;
            }
            case 7: {
                colorItemText.setText(res);
                selectedRearDoor = res;
                rearDoorCode = cd;
                colorSelection = position;
                loadOptions(8,topPanelSelection);
                loadOptions(9,sidePanelSelection);
                break;
            }
            case 8: {
                topPanelItemText.setText(res);
                selectedTopPanel = res;
                topPanelCode = cd;
                topPanelSelection = position;
                loadOptions(9,sidePanelSelection);
                break;
            }
            // Only frame style follows this row, and it is reloaded after the switch.
            case 9: {
                sidePanelItemText.setText(res);
                selectedSidePanel = res;
                sidePanelCode = cd;
                sidePanelSelection = position;

                break;
            }
            case 10: {
                frameStyleItemText.setText(res);
                selectedFrameStyle = res;
                frameStyleCode = cd;
                frameStyleSelection = position;
                // Frame style is the last row, so nothing depends on it and there is nothing to
                // cascade.
                return;
            }
            default:
                return;
        }

        // Shared tail for cases 0–9. The frame-style query depends on every other row, so this
        // reload comes last.
        loadOptions(10,frameStyleSelection);
    }

    /**
     * Routes every icon and the select button to onClick, and creates the listener that each
     * adapter receives. It must run before the first loadOptions call, or the adapters built by
     * refreshAllOptions would get a null listener.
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
        colorShowIcon.setOnClickListener(this);
        topPanelInfoIcon.setOnClickListener(this);
        topPanelShowIcon.setOnClickListener(this);
        sidePanelInfoIcon.setOnClickListener(this);
        sidePanelShowIcon.setOnClickListener(this);
        frameStyleInfoIcon.setOnClickListener(this);
        frameStyleShowIcon.setOnClickListener(this);
        selectCabinetButton.setOnClickListener(this);

        optionSelectListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String option, int position, int code,String cod) {
                Log.e("ClickOn", "" + option);
                Log.e("code", "" + code);

                // A selection returns visibility to always-show mode, so rows reloaded by the
                // cascade open whenever they have options, even if a show icon had hidden them.
                refreshEnabled = true;

                selectOption(option, code,cod,position);

            }
        };
    }




    /**
     * Empty public constructor, which the Android framework needs to recreate the fragment. The
     * cabinet comes through the arguments and the family id through setCabinetFamilyId.
     */
    public CabinetAttributesFragment3() {
    }

    /**
     * Request 101 is the item detail screen started from onClick. RESULT_OK from it closes the
     * host activity with RESULT_OK and an empty intent. Result code 1133 only refreshes the cart
     * badge. All other combinations are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }else if(requestCode == 101 && resultCode == 1133)
        {
            if (cartCountText != null) {
                cartCountText.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);

        // The cart item uses a custom action view, so its click listener is set on that view
        // itself.
        MenuItem myCart = menu.findItem(R.id.action_cart);
        View myCartView = myCart.getActionView();
        myCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the count as text, not as a number: only the exact string "0" counts as
                // an empty cart.
                if(!getCartCount().equals("0")) {
                    Intent result = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, result);
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Kept in a field so onActivityResult can update the count after item details return.
        cartCountText = (TextView)myCartView.findViewById(R.id.txtCartCount);
        cartCountText.setText(getCartCount());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Order matters here. Views are bound and the listener is created before the arguments are
     * read and the rows are filled. loadCabinetInfo runs only when arguments exist; otherwise the
     * info references stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes,null);

        bindViews(rootView);
        setListeners();

        if (getArguments() != null) {
            cabinetName = getArguments().getString("cabinet_name");
            // Bundle.getInt returns 0 for a missing key, which would replace the -1 default.
            cabinetCode = getArguments().getInt("cabinet_code");
            cabinetItemText.setText(cabinetName);
            loadCabinetInfo();
        }

        // Runs while refreshEnabled is still true, so every row with options starts expanded and
        // every toggle ends true.
        refreshAllOptions();
        // Lets onCreateOptionsMenu add the cart item with its count.
        setHasOptionsMenu(true);
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Invalidating the menu makes onCreateOptionsMenu run again, so the cart count is read
        // again each time the fragment resumes.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Fixed data-sheet address with a source parameter appended. It is passed to the item detail
     * screen as link_url.
     */
    public String getDataSheetUrl() {
        return "https://www.cabinets.example/en-us/documents/data-sheets/teraframe_gen3_datasheet-pdf" + "?utm_source=" + "MobileApp";
    }

    @Override
    public void onClick(View v) {
        // Info icons open the host's message dialog with the description reference held for that
        // widget row, and the cast requires the host to be a CabinetAttributesActivity. Show icons
        // switch off always-show mode and reload only their own row. That flips the row's toggle
        // and so shows or hides its list. It also reapplies the stored index to the row's value,
        // while later rows stay as they are.
        switch (v.getId()) {
            case R.id.imgHeightInfo: {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(heightInfoUrl);
                break;
            }

            case R.id.imgHeightShow: {
                refreshEnabled = false;

                loadOptions(0,heightSelection);
                break;
            }

            case R.id.imgWidthInfo: {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(widthInfoUrl);
                break;
            }

            case R.id.imgWidthShow: {
                refreshEnabled = false;

                loadOptions(1,widthSelection);
                break;
            }

            case R.id.imgDepthInfo: {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(depthInfoUrl);
                break;
            }

            case R.id.imgDepthShow: {
                refreshEnabled = false;

                loadOptions(2,depthSelection);
                break;
            }

            case R.id.imgRailStyleInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(railStyleInfoUrl);
                break;
            }

            case R.id.imgRailStyleShow: {
                refreshEnabled = false;

                loadOptions(3,railStyleSelection);
                break;
            }

            case R.id.imgFrontDoorInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(frontDoorInfoUrl);
                break;
            }

            case R.id.imgFrontDoorShow: {
                refreshEnabled = false;

                loadOptions(4,frontDoorSelection);
                break;
            }

            case R.id.imgRearDoorInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(rearDoorInfoUrl);
                break;
            }

            case R.id.imgRearDoorShow: {
                refreshEnabled = false;

                loadOptions(5,rearDoorSelection);
                break;
            }

            case R.id.imgLatchesInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(latchesInfoUrl);
                break;
            }

            case R.id.imgLatchesShow: {
                refreshEnabled = false;

                loadOptions(6,latchesSelection);
                break;
            }

            case R.id.imgColorInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(colorInfoUrl);
                break;
            }

            case R.id.imgColorShow: {
                refreshEnabled = false;

                loadOptions(7,colorSelection);
                break;
            }

            case R.id.imgTopPanelInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(topPanelInfoUrl);
                break;
            }

            case R.id.imgTopPanelShow: {
                refreshEnabled = false;

                loadOptions(8,topPanelSelection);
                break;
            }

            case R.id.imgSidePanelInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(sidePanelInfoUrl);
                break;
            }

            case R.id.imgSidePanelShow: {
                refreshEnabled = false;

                loadOptions(9,sidePanelSelection);
                break;
            }

            case R.id.imgFrameStyleInfo:
            {
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(frameStyleInfoUrl);
                break;
            }

            case R.id.imgFrameStyleShow: {
                refreshEnabled = false;

                loadOptions(10,frameStyleSelection);
                break;
            }

            // The part number, image and description are built at tap time from the current
            // selections. Request code 101 routes the result back to onActivityResult.
            case R.id.btnSelectCabinet: {
                Intent productDetailsIntent = new Intent(getActivity(), ItemDetailActivity.class);
                productDetailsIntent.putExtra("part number",findPartNumber());
                productDetailsIntent.putExtra("fragment code",0);
                productDetailsIntent.putExtra("link_url", getDataSheetUrl());
                productDetailsIntent.putExtra("image_url",imageUrl);
                productDetailsIntent.putExtra("item_description",buildItemDescription());
                startActivityForResult(productDetailsIntent,101);

                break;
            }
        }

    }

    /**
     * Must be called before the fragment's view is created. A later call affects only queries made
     * afterwards, such as the next selection or show-icon tap.
     */
    public void setCabinetFamilyId(String cabinetId) {
        cabinetFamilyId = cabinetId;
        Log.v("TAG","cabinetFamilyId:"+cabinetFamilyId+"In F Series Fragment");
    }
}
