/*
 * Lets the user narrow a cabinet family down to one product by picking ten attributes in a fixed
 * order: width, height, depth, color, doors, top panel style, side panel style, bottom panel,
 * thermal management and shipping. Each level's choices come from a SELECT DISTINCT on
 * CL_CabinetProducts, filtered by the family ID and by every earlier pick. loadOptions fills one
 * level's list and label; onOptionSelected stores a pick and then reloads each later level in
 * order. The picked values, per-level positions and show flags are fields shared by these methods.
 * The select button looks up the part number and details and opens the detail screen for a result
 * with request code 101.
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

import app.calculator.BaseFragment;
import catalog.CabinetCatalog;
import model.CabinetOption;
import app.cabinet.CabinetQueryService;
import app.listener.OptionSelectListener;
import app.model.CabinetRecord;
import app.cart.AttributeAdapter;
import app.database2.DaoProvider;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that a single onClick handles the select button and every
 * info and show icon, dispatched by view ID.
 */
public class CabinetAttributesFragment8 extends BaseFragment implements View.OnClickListener {
    /**
     * Label views that show each level's current pick; the pairing of level to view follows
     * loadOptions, so heightItemName shows the width pick. cartCountText is assigned only in
     * onCreateOptionsMenu and stays null until the menu exists.
     */
    private TextView cabinetItemName, heightItemName, widthItemName, depthItemName, railStyleItemName, frontDoorItemName,
            rearDoorItemName, latchesItemName, colorItemName, cartCountText, topPanelItemName, sidePanelItemName;

    /**
     * Each level has an info icon, which opens its description text in a dialog, and a show icon,
     * whose selected state mirrors that level's toggle flag and whose click toggles the list.
     */
    private ImageView heightInfoIcon, heightShowIcon, widthInfoIcon, widthShowIcon, depthInfoIcon, depthShowIcon,
            railStyleInfoIcon, railStyleShowIcon, frontDoorInfoIcon, frontDoorShowIcon, rearDoorInfoIcon, rearDoorShowIcon,
            latchesInfoIcon, latchesShowIcon, colorInfoIcon, colorShowIcon, topPanelInfoIcon, topPanelShowIcon,
            sidePanelInfoIcon, sidePanelShowIcon;

    private Button selectCabinetButton;
    private AttributeAdapter attributeAdapter;
    /**
     * One list per level; loadOptions refills it with a new AttributeAdapter each time its level
     * is reloaded.
     */
    private RecyclerView heightList, widthList, depthList, railStyleList, frontDoorList, rearDoorList, latchesList,
            colorList, topPanelList, sidePanelList;
    /**
     * Scratch values set by each branch of the loadOptions switch and read by its shared tail that
     * shows or hides the list; they hold only the level loaded most recently.
     */
    private RecyclerView currentRecycler;
    private List<CabinetOption> currentOptions;
    /**
     * Created in setClickListeners and passed to every adapter, so it must exist before the first
     * loadOptions call or the adapters receive null.
     */
    private OptionSelectListener attributeSelectedListener;
    private View rootView;

    /**
     * Taken from the cabinet_name argument; when no arguments are passed it stays empty and
     * loadCabinetDetails is not run.
     */
    private String cabinetName = "";
    /**
     * Per-level show flags. loadOptions flips the level's flag on every call, including the
     * reloads a pick triggers, and the show icon's selected state follows it.
     */
    private Boolean widthToggled = false, heightToggled = false, depthToggled = false,
            colorToggled = false, doorsToggled = false, topPanelToggled = false,
            sidePanelToggled = false, bottomPanelToggled = false, thermalToggled = false,
            unusedToggled = false, shippingToggled = false;

    /**
     * Description texts copied from the first matching cabinet record; they stay null if no record
     * matches, and the info icons pass them to the dialog as they are.
     */
    private String widthInfoText;
    private String heightInfoText;
    private String depthInfoText;
    private String railStyleImageText;
    private String rearDoorImageText;
    private String latchesImageText;
    private String bottomPanelImageText;
    private String frontDoorInfoText;
    private String railStyleInfoText;
    private String rearDoorInfoText;
    private String latchesInfoText;
    private String shippingInfoText;
    private String sidePanelInfoText;
    private String colorInfoText;
    private String topPanelInfoText;


    /**
     * Index of the current pick in each level's option list, passed back to loadOptions to choose
     * the label value and the adapter's selected row; a pick resets the index of every later level
     * to 0.
     */
    private int widthPosition = 0, heightPosition = 0, depthPosition = 0, colorPosition = 0, doorsPosition = 0,
            topPanelPosition = 0, sidePanelPosition = 0, bottomPanelPosition = 0, thermalPosition = 0, shippingPosition = 0, unusedPosition = 0;

    /**
     * Current pick per level. Each later level's WHERE clause is built from these, as are the
     * part-number and detail queries; a level with no options holds the empty string.
     */
    private String width, height, depth, depthPartName, color, doors, topPanelStyle, sidePanelStyle, bottomPanel, thermalManagement, shipping;
    /**
     * Image URL from the cabinet record, passed to the detail screen; it stays empty if no record
     * matched.
     */
    private String imageUrl = "";
    /**
     * Stays -1 until arguments are read; getInt yields 0 if the bundle lacks cabinet_code.
     * loadOptions pushes it into CabinetCatalog on every call.
     */
    private int cabinetCode = -1;

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String sqlEscape(String value) {
        // Example: Rack's becomes Rack''s. A null input comes back null, and string concatenation
        // then writes it into the query as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    private Boolean hasItems(List<CabinetOption> options) {
        // True only for a non-null, non-empty list; this guards each get(selectedPosition) and the
        // adapter setup.
        return options != null && options.size() != 0 ? true : false;
    }

    /**
     * Looks up the cabinet description row by name and copies its fields into the description
     * strings and imageUrl; only the first returned row is used.
     */
    private void loadCabinetDetails() {
        String condition = "";
        if (condition.length() > 0) condition += " AND ";
        // Produces a condition such as CabinetName ='Rack''s', with the name escaped so a quote
        // cannot end the literal.
        condition += "CabinetName" + " ='" + sqlEscape(cabinetName) + "'";

        // The result is cast to ArrayList, so the DAO must return that type or the cast throws
        // ClassCastException.
        ArrayList<CabinetRecord> cabinetRecords = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(condition, "");
        // A null or empty result leaves imageUrl and every description field unchanged.
        if (cabinetRecords != null && cabinetRecords.size() > 0) {
            imageUrl = cabinetRecords.get(0).imageUrl;
            widthInfoText = cabinetRecords.get(0).widthDesc;
            heightInfoText = cabinetRecords.get(0).heightDesc;
            depthInfoText = cabinetRecords.get(0).depthDesc;
            // The rail-style, rear-door and latches descriptions fill both an image-text field and
            // an info-text field from the same record column.
            railStyleImageText = cabinetRecords.get(0).railStyleDesc;
            rearDoorImageText = cabinetRecords.get(0).rearDoorDesc;
            latchesImageText = cabinetRecords.get(0).latchesDesc;
            bottomPanelImageText = cabinetRecords.get(0).bottomPanel;
            frontDoorInfoText = cabinetRecords.get(0).frontDoorDesc;
            railStyleInfoText = cabinetRecords.get(0).railStyleDesc;
            rearDoorInfoText = cabinetRecords.get(0).rearDoorDesc;
            latchesInfoText = cabinetRecords.get(0).latchesDesc;
            shippingInfoText = cabinetRecords.get(0).shippingDesc;
            sidePanelInfoText = cabinetRecords.get(0).sidePanelDesc;
            colorInfoText = cabinetRecords.get(0).colorDesc;
            topPanelInfoText = cabinetRecords.get(0).topPanelDesc;
        }

    }

    /**
     * Returns the Details column of the product row that matches the nine picks from width to
     * thermal management; shipping is not part of the match.
     */
    private String buildItemDescription() {
        String widthD = getString(R.string.tv_title_height) + height;
        widthD += "; " + getString(R.string.tv_title_width) + width;
        widthD += "; " + getString(R.string.tv_title_depth) + depth;
        widthD += "; " + getString(R.string.tv_title_color) + color;
        widthD += "; " + getString(R.string.tv_title_doors) + doors;
        widthD += "; " + getString(R.string.tv_title_top_panel) + topPanelStyle;
        widthD += "; " + getString(R.string.tv_title_side_panel) + sidePanelStyle;
        widthD += "; " + getString(R.string.tv_title_botton_panel) + bottomPanel;
        widthD += "; " + getString(R.string.tv_title_botton_thermal_management) + thermalManagement;
        widthD += "; " + getString(R.string.tv_title_shipping);

        // Every pick appears as an equality test, so an empty pick only matches rows whose column
        // is the empty string.
        String query = "SELECT Details" +
                " FROM CL_CabinetProducts " +
                "WHERE Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "' AND SidePanelStyle='" + sqlEscape(sidePanelStyle) + "' AND BottomPanel='" + sqlEscape(bottomPanel) + "' AND ThermalManagement='" + sqlEscape(thermalManagement) + "'";

        // The query runs once for this log line and again for the return value.
        Log.v("TAG", "Details:" + query);
        Log.v("TAG", "Details:" + CabinetQueryService.getInstance().querySingleValue(query));

        return CabinetQueryService.getInstance().querySingleValue(query);
    }

    /**
     * Set by queryPartNumber and read when the detail intent is built; it is true after a lookup
     * that found exactly two part numbers.
     */
    private boolean multiPartNumber = false;

    /**
     * Returns the part number of the product matching the nine picks, with shipping excluded. One
     * match is returned and clears multiPartNumber. Exactly two matches are joined with a comma
     * and set the flag. Null, zero, or three or more matches return the empty string and leave the
     * flag as it was.
     */
    private String queryPartNumber() {
        String partNumberQuery = "SELECT PartNumber" +
                " FROM CL_CabinetProducts " +
                "WHERE Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "' AND SidePanelStyle='" + sqlEscape(sidePanelStyle) + "' AND BottomPanel='" + sqlEscape(bottomPanel) + "' AND ThermalManagement='" + sqlEscape(thermalManagement) + "'";

        Log.v("TAG", "partNumber:" + partNumberQuery);
        Log.v("TAG", "partNumber:" + CabinetQueryService.getInstance().querySingleValue(partNumberQuery));

        ArrayList<String> partNumberList = CabinetQueryService.getInstance().queryValueList(partNumberQuery);
        // Anything other than exactly one row takes this branch.
        if (partNumberList == null || partNumberList.size() != 1) {
            String partNumberText = "";

            if (partNumberList != null && partNumberList.size() == 2) {
                StringBuilder pnBuilder = new StringBuilder();
                for (String pn : partNumberList) {
                    pnBuilder.append(pn);
                    pnBuilder.append(",");
                }
                // Drops the trailing comma: for P1 and P2 the builder holds P1,P2, (length 6), and
                // substring(0, 5) returns P1,P2.
                partNumberText = pnBuilder.substring(0, pnBuilder.length() - 1);
                multiPartNumber = true;
            }
            return partNumberText;
        } else {
            // A single match clears any flag left over from an earlier two-match lookup.
            multiPartNumber = false;
            return partNumberList.get(0);
        }

    }

    /**
     * Looks up every list, icon and label in the inflated layout. It must run before
     * setClickListeners and loadOptions, which use these fields without null checks.
     */
    private void bindViews(View rootView) {
        heightList = rootView.findViewById(R.id.rvHeight);
        widthList = rootView.findViewById(R.id.rvWidth);
        depthList = rootView.findViewById(R.id.rvDepth);
        railStyleList = rootView.findViewById(R.id.rvRailStyle);
        frontDoorList = rootView.findViewById(R.id.rvFrontDoor);
        rearDoorList = rootView.findViewById(R.id.rvRearDoor);
        latchesList = rootView.findViewById(R.id.rvLatches);
        colorList = rootView.findViewById(R.id.rvColor);
        topPanelList = rootView.findViewById(R.id.rvTopPanel);
        sidePanelList = rootView.findViewById(R.id.rvSidePanel);

        heightInfoIcon = rootView.findViewById(R.id.imgHeightInfo);
        heightShowIcon = rootView.findViewById(R.id.imgHeightShow);
        widthInfoIcon = rootView.findViewById(R.id.imgWidthInfo);
        widthShowIcon = rootView.findViewById(R.id.imgWidthShow);
        depthInfoIcon = rootView.findViewById(R.id.imgDepthInfo);
        depthShowIcon = rootView.findViewById(R.id.imgDepthShow);
        railStyleInfoIcon = rootView.findViewById(R.id.imgRailStyleInfo);
        railStyleShowIcon = rootView.findViewById(R.id.imgRailStyleShow);
        frontDoorInfoIcon = rootView.findViewById(R.id.imgFrontDoorInfo);
        frontDoorShowIcon = rootView.findViewById(R.id.imgFrontDoorShow);
        rearDoorInfoIcon = rootView.findViewById(R.id.imgRearDoorInfo);
        rearDoorShowIcon = rootView.findViewById(R.id.imgRearDoorShow);
        latchesInfoIcon = rootView.findViewById(R.id.imgLatchesInfo);
        latchesShowIcon = rootView.findViewById(R.id.imgLatchesShow);
        colorInfoIcon = rootView.findViewById(R.id.imgColorInfo);
        colorShowIcon = rootView.findViewById(R.id.imgColorShow);
        topPanelInfoIcon = rootView.findViewById(R.id.imgTopPanelInfo);
        topPanelShowIcon = rootView.findViewById(R.id.imgTopPanelShow);
        sidePanelInfoIcon = rootView.findViewById(R.id.imgSidePanelInfo);
        sidePanelShowIcon = rootView.findViewById(R.id.imgSidePanelShow);

        heightItemName = rootView.findViewById(R.id.tvHeightItemName);
        widthItemName = rootView.findViewById(R.id.tvWidthItemName);
        depthItemName = rootView.findViewById(R.id.tvDepthItemName);
        railStyleItemName = rootView.findViewById(R.id.tvRailStyleItemName);
        frontDoorItemName = rootView.findViewById(R.id.tvFrontDoorItemName);
        rearDoorItemName = rootView.findViewById(R.id.tvRearDoorItemName);
        latchesItemName = rootView.findViewById(R.id.tvLatchesItemName);
        colorItemName = rootView.findViewById(R.id.tvColorItemName);
        topPanelItemName = rootView.findViewById(R.id.tvTopPanelItemName);
        sidePanelItemName = rootView.findViewById(R.id.tvSidePanelItemName);

        cabinetItemName = rootView.findViewById(R.id.tvCabinetItemName);
        selectCabinetButton = rootView.findViewById(R.id.btnSelectCabinet);
    }

    /**
     * Loads all ten levels in order, each at its stored position. The order matters because each
     * level's query uses the picks stored by the levels before it.
     */
    private void refreshAllLists() {
        loadOptions(0, widthPosition);
        loadOptions(1, heightPosition);
        loadOptions(2, depthPosition);
        loadOptions(3, colorPosition);
        loadOptions(4, doorsPosition);
        loadOptions(5, topPanelPosition);
        loadOptions(6, sidePanelPosition);
        loadOptions(7, bottomPanelPosition);
        loadOptions(8, thermalPosition);
        loadOptions(9, shippingPosition);
    }

    private int unusedPositionTwo = 0;
    private int unusedPositionThree = 0;
    private Boolean unusedToggledCopy = unusedToggled;
    private Boolean unusedFlag = unusedToggledCopy;

    /**
     * When true, loadOptions shows a level's list whenever it has options. A show-icon click sets
     * it false so that visibility follows the level's freshly flipped toggle instead, and each
     * option pick sets it back to true.
     */
    private boolean filterEnabled = true;

    /**
     * Family filter used in every option query. It must be set through setCabinetFamilyId before
     * onCreateView; otherwise the queries filter on CabinetFamilyID=''.
     */
    private String cabinetFamilyId = "";

    /**
     * Loads one level's options (optionCode 0 to 9) and stores the option at selectedPosition as
     * that level's value and label. It then shows or hides the level's list. selectedPosition must
     * be below the option count, because get(selectedPosition) is not range-checked.
     */
    private void loadOptions(int optionCode, int selectedPosition) {

        // Updates the shared CabinetCatalog singleton with the current cabinet code and family on
        // every call, before any query runs.
        CabinetCatalog.getInstance().setCabinetCode(cabinetCode);
        CabinetCatalog.getInstance().setCabinetFamilyId(cabinetFamilyId);
        // Each branch overwrites this with the level's flipped toggle; it decides visibility
        // unless filterEnabled forces it to true.
        boolean toggledValue = true;

        // Mapping of levels to views: 0 width uses the height views, 1 height the width views, 2
        // depth the depth views, 3 color the rail-style views, 4 doors the front-door views, 5 top
        // panel style the rear-door views, 6 side panel style the latches views, 7 bottom panel
        // the color views, 8 thermal management the top-panel views, and 9 shipping the side-panel
        // views.
        switch (optionCode) {

            case 0:
                currentRecycler = heightList;
                // The first level is filtered by family only; rows with an empty width are
                // dropped.
                String widthQuery = "SELECT DISTINCT Width" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Width != ''";

                // Each level hands its query string to a different CabinetQueryService method;
                // here only the returned list of CabinetOption is used.
                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(widthQuery);
                // Flips the flag and keeps the new value for the visibility check: false becomes
                // true on the first call and returns to true after every second call.
                toggledValue = widthToggled = !widthToggled;
                heightShowIcon.setSelected(widthToggled);

                if (hasItems(currentOptions)) {
                    // For levels 0 to 8 the section title is set only when options exist.
                    heightItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView heightTitleName = rootView.findViewById(R.id.tvHeightTitle);
                    heightTitleName.setText("Width: ");
                    // An empty result stores the empty string, so the next level's query looks for
                    // Width=''.
                    width = currentOptions.get(selectedPosition).value;
                } else width = "";

                break;
            case 1:
                currentRecycler = widthList;

                // Narrowed by family and the width pick; each later level adds one more earlier
                // pick to its WHERE clause, up to nine for shipping.
                String heightQuery = "SELECT DISTINCT Height" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Height != '' AND Width='" + sqlEscape(width) + "'";
                Log.v("TAG", "Query:" + heightQuery);
                currentOptions = CabinetQueryService.getInstance().queryTopPanelStyles(heightQuery);
                toggledValue = heightToggled = !heightToggled;
                widthShowIcon.setSelected(heightToggled);

                if (hasItems(currentOptions)) {
                    widthItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView widthTitleName = rootView.findViewById(R.id.tvWidthTitle);
                    widthTitleName.setText("Height: ");
                    height = currentOptions.get(selectedPosition).value;
                } else height = "";

                break;

            case 2:
                currentRecycler = depthList;
                String depthQuery = "SELECT DISTINCT Depth" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Depth != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "'";

                Log.v("TAG", "Query:" + depthQuery);
                currentOptions = CabinetQueryService.getInstance().queryColors(depthQuery);
                toggledValue = depthToggled = !depthToggled;
                depthShowIcon.setSelected(depthToggled);

                if (hasItems(currentOptions)) {
                    depthItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView depthTitleName = rootView.findViewById(R.id.tvDepthTitle);
                    depthTitleName.setText("Depth: ");
                    depth = currentOptions.get(selectedPosition).value;
                } else depth = "";

                break;

            case 3:
                currentRecycler = railStyleList;
                String colorQuery = "SELECT DISTINCT Color" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Color != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "'";

                Log.v("TAG", "Query:" + colorQuery);
                currentOptions = CabinetQueryService.getInstance().queryRailTypes(colorQuery);
                toggledValue = colorToggled = !colorToggled;
                railStyleShowIcon.setSelected(colorToggled);

                if (hasItems(currentOptions)) {
                    railStyleItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView railStyleTitleName = rootView.findViewById(R.id.tvRailStyleTitle);
                    railStyleTitleName.setText("Color: ");
                    color = currentOptions.get(selectedPosition).value;
                } else color = "";

                break;

            case 4:
                currentRecycler = frontDoorList;
                String doorCountQuery = "SELECT DISTINCT Doors" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Doors != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "'";

                Log.v("TAG", "Query:" + doorCountQuery);
                currentOptions = CabinetQueryService.getInstance().queryDoorCounts(doorCountQuery);
                toggledValue = doorsToggled = !doorsToggled;
                frontDoorShowIcon.setSelected(doorsToggled);

                if (hasItems(currentOptions)) {
                    frontDoorItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView frontDoorTitleName = rootView.findViewById(R.id.tvFrontDoorTitle);
                    frontDoorTitleName.setText("Doors: ");
                    doors = currentOptions.get(selectedPosition).value;
                } else doors = "";

                break;

            case 5:
                currentRecycler = rearDoorList;
                String topPanelStyleQuery = "SELECT DISTINCT TopPanelStyle" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND TopPanelStyle != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "'";

                Log.v("TAG", "Query:" + topPanelStyleQuery);
                currentOptions = CabinetQueryService.getInstance().queryRearDoorStyles(topPanelStyleQuery);
                toggledValue = topPanelToggled = !topPanelToggled;
                rearDoorShowIcon.setSelected(topPanelToggled);

                if (hasItems(currentOptions)) {
                    rearDoorItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView rearDoorTitleName = rootView.findViewById(R.id.tvRearDoorTitle);
                    rearDoorTitleName.setText("Top Panel Style: ");
                    topPanelStyle = currentOptions.get(selectedPosition).value;
                } else topPanelStyle = "";

                break;

            case 6:
                currentRecycler = latchesList;
                String sidePanelStyleQuery = "SELECT DISTINCT SidePanelStyle" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND SidePanelStyle != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "'";

                Log.v("TAG", "Query:" + sidePanelStyleQuery);
                currentOptions = CabinetQueryService.getInstance().queryHeights(sidePanelStyleQuery);
                toggledValue = sidePanelToggled = !sidePanelToggled;
                latchesShowIcon.setSelected(sidePanelToggled);

                if (hasItems(currentOptions)) {
                    latchesItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView latchesTitleName = rootView.findViewById(R.id.tvLatchesTitle);
                    latchesTitleName.setText("Side Panel Style: ");
                    sidePanelStyle = currentOptions.get(selectedPosition).value;
                } else sidePanelStyle = "";

                break;

            case 7:
                currentRecycler = colorList;
                String bottomPanelQuery = "SELECT DISTINCT BottomPanel" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND BottomPanel != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "' AND SidePanelStyle='" + sqlEscape(sidePanelStyle) + "'";

                Log.v("TAG", "Query:" + bottomPanelQuery);
                currentOptions = CabinetQueryService.getInstance().queryFrontDoors(bottomPanelQuery);
                toggledValue = bottomPanelToggled = !bottomPanelToggled;
                colorShowIcon.setSelected(bottomPanelToggled);

                if (hasItems(currentOptions)) {
                    colorItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView colorTitleName = rootView.findViewById(R.id.tvColorTitle);
                    colorTitleName.setText("Bottom Panel: ");
                    bottomPanel = currentOptions.get(selectedPosition).value;
                } else bottomPanel = "";

                break;

            case 8:
                currentRecycler = topPanelList;
                String thermalQuery = "SELECT DISTINCT ThermalManagement" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND ThermalManagement != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "' AND SidePanelStyle='" + sqlEscape(sidePanelStyle) + "' AND BottomPanel='" + sqlEscape(bottomPanel) + "'";

                Log.v("TAG", "Query:" + thermalQuery);
                currentOptions = CabinetQueryService.getInstance().querySidePanelStyles(thermalQuery);
                toggledValue = thermalToggled = !thermalToggled;
                topPanelShowIcon.setSelected(thermalToggled);

                if (hasItems(currentOptions)) {
                    topPanelItemName.setText(currentOptions.get(selectedPosition).value);
                    TextView topPanelTitleName = rootView.findViewById(R.id.tvTopPanelTitle);
                    topPanelTitleName.setText("Thermal Management: ");
                    thermalManagement = currentOptions.get(selectedPosition).value;
                } else thermalManagement = "";

                break;

            case 9:
                currentRecycler = sidePanelList;
                String assemblyStyleQuery = "SELECT DISTINCT Shipping" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Shipping != '' AND Height='" + sqlEscape(height) + "' AND Width='" + sqlEscape(width) + "' AND Depth='" + sqlEscape(depth) + "' AND Color='" + sqlEscape(color) + "' AND Doors='" + sqlEscape(doors) + "' AND TopPanelStyle='" + sqlEscape(topPanelStyle) + "' AND SidePanelStyle='" + sqlEscape(sidePanelStyle) + "' AND BottomPanel='" + sqlEscape(bottomPanel) + "' AND ThermalManagement='" + sqlEscape(thermalManagement) + "'";

                Log.v("TAG", "Query:" + assemblyStyleQuery);
                currentOptions = CabinetQueryService.getInstance().queryAssemblyTypes(assemblyStyleQuery);
                toggledValue = shippingToggled = !shippingToggled;
                sidePanelShowIcon.setSelected(shippingToggled);

                // The shipping title is set even when there are no options, unlike the titles of
                // levels 0 to 8.
                TextView sidePanelTitleName = rootView.findViewById(R.id.tvSidePanelTitle);
                sidePanelTitleName.setText("Shipping: ");

                if (hasItems(currentOptions)) {
                    sidePanelItemName.setText(currentOptions.get(selectedPosition).value);
                    shipping = currentOptions.get(selectedPosition).value;
                } else shipping = "";

                break;

            default:
                // Any code outside 0 to 9 repeats level 0, except that the title reads Width
                // without the colon and is set whether or not options exist.
                currentRecycler = heightList;
                String lengthQuery = "SELECT DISTINCT Width" +
                        " FROM CL_CabinetProducts " +
                        "WHERE CabinetFamilyID='" + sqlEscape(cabinetFamilyId) + "' AND Width != ''";

                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(lengthQuery);
                toggledValue = widthToggled = !widthToggled;
                heightShowIcon.setSelected(widthToggled);

                TextView heightTitleName = rootView.findViewById(R.id.tvHeightTitle);
                heightTitleName.setText("Width");

                if (hasItems(currentOptions)) {
                    heightItemName.setText(currentOptions.get(selectedPosition).value);
                    width = currentOptions.get(selectedPosition).value;
                } else width = "";

                break;
        }

        // The list is shown while filtering is on, otherwise only when its section was just expanded
        if (filterEnabled) toggledValue = true;

        // A new adapter and layout manager are built on each reload, and the level code, selected
        // row and listener are passed to AttributeAdapter.
        if (toggledValue && hasItems(currentOptions)) {
            attributeAdapter = new AttributeAdapter(currentOptions, optionCode, selectedPosition, attributeSelectedListener);
            currentRecycler.setHasFixedSize(true);
            currentRecycler.setVisibility(View.VISIBLE);
            currentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentRecycler.setAdapter(attributeAdapter);
        } else {
            // Hidden when the level has no options, or when filtering is off and its toggle has
            // just turned false.
            currentRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a pick for one level, resets the positions of all later levels and reloads the levels
     * after it up to 8 in order. Every path that reaches a break then reloads shipping at the end.
     * A pick on shipping (9), or an unknown code, returns without any reload.
     */
    private void onOptionSelected(String selectedValue, int attributeCode, String partName, int selectedPosition) {
        switch (attributeCode) {
            case 0:
                heightItemName.setText(selectedValue);
                width = selectedValue;

                // Each pick resets the positions of the later levels to 0, since their lists are
                // narrowed anew. Shipping's position is never stored, so it stays 0.
                heightPosition = 0;
                // Example: picking the third width stores 2 here; height and every later level
                // then reload at row 0.
                widthPosition = selectedPosition;
                depthPosition = 0;
                colorPosition = 0;
                doorsPosition = 0;
                topPanelPosition = 0;
                sidePanelPosition = 0;
                bottomPanelPosition = 0;
                thermalPosition = 0;
                shippingPosition = 0;

                // Reloads run in level order because each query reads the picks the previous
                // reload just stored; for example, depth's query uses the height that
                // loadOptions(1) chose.
                loadOptions(1, heightPosition);
                loadOptions(2, depthPosition);
                loadOptions(3, colorPosition);
                loadOptions(4, doorsPosition);
                loadOptions(5, topPanelPosition);
                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 1:
                widthItemName.setText(selectedValue);
                height = selectedValue;

                heightPosition = selectedPosition;
                depthPosition = colorPosition = doorsPosition = topPanelPosition = sidePanelPosition = bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(2, depthPosition);
                loadOptions(3, colorPosition);
                loadOptions(4, doorsPosition);
                loadOptions(5, topPanelPosition);
                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 2:
                depthItemName.setText(selectedValue);
                depth = selectedValue;
                depthPartName = partName;//not used
                depthPosition = selectedPosition;
                colorPosition = doorsPosition = topPanelPosition = sidePanelPosition = bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(3, colorPosition);
                loadOptions(4, doorsPosition);
                loadOptions(5, topPanelPosition);
                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 3:
                railStyleItemName.setText(selectedValue);
                color = selectedValue;
                colorPosition = selectedPosition;
                doorsPosition = topPanelPosition = sidePanelPosition = bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(4, doorsPosition);
                loadOptions(5, topPanelPosition);
                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 4:
                frontDoorItemName.setText(selectedValue);
                doors = selectedValue;
                doorsPosition = selectedPosition;
                topPanelPosition = sidePanelPosition = bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(5, topPanelPosition);
                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 5:
                rearDoorItemName.setText(selectedValue);
                topPanelStyle = selectedValue;
                topPanelPosition = selectedPosition;
                sidePanelPosition = bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(6, sidePanelPosition);
                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 6:
                latchesItemName.setText(selectedValue);
                sidePanelStyle = selectedValue;
                sidePanelPosition = selectedPosition;
                bottomPanelPosition = thermalPosition = shippingPosition = 0;

                loadOptions(7, bottomPanelPosition);
                loadOptions(8, thermalPosition);
                break;

            case 7:
                colorItemName.setText(selectedValue);
                bottomPanel = selectedValue;
                bottomPanelPosition = selectedPosition;
                thermalPosition = shippingPosition = 0;

                loadOptions(8, thermalPosition);
                break;

            case 8:
                topPanelItemName.setText(selectedValue);
                thermalManagement = selectedValue;
                thermalPosition = selectedPosition;
                // The last narrowing level only stores its pick; the shipping reload after the
                // switch follows.
                break;

            case 9:
                sidePanelItemName.setText(selectedValue);
                shipping = selectedValue;
                // Shipping is the last level, so nothing after it needs reloading.
                return;

            default:
                return;
        }

        // Runs after every pick on levels 0 to 8, so the shipping list always reflects the full
        // set of picks above it.
        loadOptions(9, shippingPosition);
    }

    /**
     * Registers this fragment as click listener for all twenty icons and the select button, then
     * creates the adapter listener that the option lists report through.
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
        selectCabinetButton.setOnClickListener(this);

        attributeSelectedListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String selectedValue, int position, int attributeCode, String partName) {
                Log.e("ClickOn", selectedValue + "");
                Log.e("code", attributeCode + "");

                // Every pick turns filtering back on, so the cascade of reloads shows each
                // narrowed list instead of toggling it by its flag.
                filterEnabled = true;
                // The listener's arguments (value, position, code, partName) are reordered to the
                // fragment method's order (value, code, partName, position).
                CabinetAttributesFragment8.this.onOptionSelected(selectedValue, attributeCode, partName, position);
            }
        };
    }


    /**
     * Handles the return from the detail screen, which was started with request code 101.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the detail screen passes RESULT_OK on to this fragment's activity and
        // then closes it.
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


    /**
     * Inflates the cart menu with the activity's inflater and keeps the badge TextView in
     * cartCountText for later refreshes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        final MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        View actionView = cartMenuItem.getActionView();

        actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count is compared as text, so only the exact string 0 counts as empty. Any
                // other value finishes the activity with RESULT_OK.
                if (!getCartCount().equals("0")) {
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
            }
        });

        cartCountText = actionView.findViewById(R.id.txtCartCount);

        cartCountText.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters here. Views are bound before listeners, and the listener exists before
     * refreshAllLists builds the adapters that take it. The arguments are read before the first
     * queries run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout parameters are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes_zeta, null);
        bindViews(rootView);
        setClickListeners();

        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key; in that case the name query
            // compares against the text null.
            cabinetName = getArguments().getString("cabinet_name");
            cabinetCode = getArguments().getInt("cabinet_code");
            cabinetItemName.setText(cabinetName);
            loadCabinetDetails();
        }

        // Runs after the arguments are read, so each loadOptions call pushes the real cabinet code
        // into CabinetCatalog.
        refreshAllLists();
        // Enables onCreateOptionsMenu for this fragment, which sets up the cart badge.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the menu rebuild, which refreshes the cart count each time the fragment resumes.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Dispatches by view ID. The select button opens the detail screen, info icons show their
     * level's description, and show icons toggle their level's list.
     */
    @Override
    public void onClick(View v) {
        String toolTipText;
        switch (v.getId()) {

            case R.id.btnSelectCabinet:
                Intent i = new Intent(getActivity(), ItemDetailActivity.class);
                // queryPartNumber must run before multi_part_number is read below, because this
                // call sets multiPartNumber for the current picks.
                i.putExtra("part number", queryPartNumber());
                i.putExtra("fragment code", 0);
                i.putExtra("link_url", "https://docs.vendor.example/en-us/documents/data-sheets/zetaframe_datasheet?utm_source=MobileApp");
                i.putExtra("image_url", imageUrl);
                // Carries the Details value queried for the current picks.
                i.putExtra("item_description", buildItemDescription());
                i.putExtra("multi_part_number", multiPartNumber);

                // Request code 101 is the one onActivityResult checks.
                startActivityForResult(i, 101);
                break;

            case R.id.imgHeightInfo:
                // The host is cast to CabinetAttributesActivity, so the cast throws
                // ClassCastException under any other activity; the text is null when no cabinet
                // record was loaded.
                toolTipText = heightInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgHeightShow:
                // Turning filtering off lets this call show or hide the list by the flag it flips.
                // The icon IDs follow the views, so imgHeightShow reloads level 0, the width list.
                filterEnabled = false;
                loadOptions(0, widthPosition);
                break;
            case R.id.imgWidthInfo:
                toolTipText = widthInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgWidthShow:
                filterEnabled = false;
                loadOptions(1, heightPosition);
                break;
            case R.id.imgDepthInfo:
                toolTipText = depthInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgDepthShow:
                filterEnabled = false;
                loadOptions(2, depthPosition);
                break;
            case R.id.imgRailStyleInfo:
                toolTipText = railStyleInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgRailStyleShow:
                filterEnabled = false;
                loadOptions(3, colorPosition);
                break;
            case R.id.imgFrontDoorInfo:
                toolTipText = frontDoorInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgFrontDoorShow:
                filterEnabled = false;
                loadOptions(4, doorsPosition);
                break;
            case R.id.imgRearDoorInfo:
                toolTipText = rearDoorInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgRearDoorShow:
                filterEnabled = false;
                loadOptions(5, topPanelPosition);
                break;
            case R.id.imgLatchesInfo:
                toolTipText = latchesInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgLatchesShow:
                filterEnabled = false;
                loadOptions(6, sidePanelPosition);
                break;
            case R.id.imgColorInfo:
                toolTipText = colorInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgColorShow:
                filterEnabled = false;
                loadOptions(7, bottomPanelPosition);
                break;
            case R.id.imgTopPanelInfo:
                toolTipText = topPanelInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgTopPanelShow:
                filterEnabled = false;
                loadOptions(8, thermalPosition);
                break;
            case R.id.imgSidePanelInfo:
                toolTipText = sidePanelInfoText;
                ((CabinetAttributesActivity) getActivity()).showMessageDialog(toolTipText);
                break;
            case R.id.imgSidePanelShow:
                filterEnabled = false;
                loadOptions(9, shippingPosition);
                break;
        }
    }

    /**
     * Must be called before onCreateView, since the first option queries run there with whatever
     * family ID is set at that moment.
     */
    public void setCabinetFamilyId(String cabinetFamilyId) {
        this.cabinetFamilyId = cabinetFamilyId;
    }
}
