/*
 * Lets the user narrow a cabinet family down to one product by picking ten attributes in a fixed
 * order: width, height, depth, color, doors, rail style, front door, rear door, top panel and side
 * panel. Each attribute is shown as a list of distinct values from CL_CabinetProducts.
 * onCreateView binds the views, wires the listeners, reads the cabinet name and code from the
 * arguments, loads the description row, and then fills every list through loadOptions. A pick in
 * any list goes through the shared listener to selectOption, which stores it and reloads every
 * later attribute, because each query filters on all earlier choices. The select button turns the
 * ten choices into a part-number lookup and opens the detail screen, whose result can close the
 * host activity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cabinet.CabinetQueryService;
import catalog.CabinetCatalog;
import model.CabinetOption;
import app.listener.OptionSelectListener;
import app.model.CabinetRecord;
import app.calculator.BaseFragment;
import app.cart.AttributeAdapter;
import app.database2.DaoProvider;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so a single onClick handles every info icon, every show icon and
 * the select button, all registered in setClickListeners.
 */
public class CabinetAttributesFragment7 extends BaseFragment implements View.OnClickListener
{
    /**
     * Cart badge text inside the menu's action view. It stays null until onCreateOptionsMenu has
     * run, which is why onActivityResult checks it before writing.
     */
    TextView tvCartCount;


    /**
     * Cabinet name from the "cabinet_name" argument. It is shown as the header label and is the
     * key that loadCabinetInfo matches against CabinetName.
     */
    String strCabinetName = "";
    /**
     * The one listener shared by every AttributeAdapter. It is created in setClickListeners, so
     * that method must run before any loadOptions call, or the adapters are built with null.
     */
    private OptionSelectListener listener;
    /**
     * Holds only the most recently built adapter, because each loadOptions call that shows a list
     * replaces it with a new one.
     */
    private AttributeAdapter adapter;

    private ImageView imgHeightInfo, imgHeightShow;
    private ImageView imgWidthInfo, imgWidthShow;
    private ImageView imgDepthInfo, imgDepthShow;
    private ImageView imgRailStyleInfo, imgRailStyleShow;
    private ImageView imgFrontDoorInfo, imgFrontDoorShow;
    private ImageView imgRearDoorInfo, imgRearDoorShow;
    private ImageView imgLatchesInfo, imgLatchesShow;
    private ImageView imgColorInfo, imgColorShow;
    private ImageView imgTopPanelInfo, imgTopPanelShow;
    private ImageView imgSidePanelInfo, imgSidePanelShow;
    private ImageView imgFrameStyleInfo, imgFrameStyleShow;

    /**
     * Description string that arrived with the latest pick for each attribute; selectOption stores
     * these next to the selected values.
     */
    private String widthCode;
    private String heightCode;
    private String depthCode;
    private String colorCode;
    private String railStyleCode;
    private String frontDoorCode;
    private String rearDoorCode;
    private String doorsCode;
    private String topPanelDescription;
    private String sidePanelDescription;

    private TextView tvWidthItemName;
    private TextView tvHeightItemName;
    private TextView tvDepthItemName;
    private TextView tvRailStyleItemName;
    private TextView tvFrontDoorItemName;
    private TextView tvRearDoorItemName;
    private TextView tvLatchesItemName;
    private TextView tvColorItemName;
    private TextView tvTopPanelItemName;
    private TextView tvSidePanelItemName;
    private TextView tvFrameStyleItemName;
    private TextView tvCabinetItemName;

    /**
     * One list per attribute, but the attribute each list holds is fixed by the switch in
     * loadOptions, not by these names. currentList points at whichever list the running
     * loadOptions call fills.
     */
    private RecyclerView rvHeight, rvWidth, rvDepth, rvRailStyle, rvFrontDoor, rvRearDoor,
                        rvLatches, rvColor, rvTopPanel, rvSidePanel, rvFrameStyle, currentList;

    /**
     * Result of the latest loadOptions query, read by that same call to pick the value at
     * selectedIndex and to build the adapter.
     */
    private List<CabinetOption> currentOptions;
    private Button btnSelectCabinet;

    /**
     * Must be called before onCreateView, because every query in loadOptions and
     * buildPartNumberQuery filters on CabinetFamilyID. If it is never set, the family stays "" and
     * the queries only match rows whose family id is empty.
     */
    public void setCabinetFamilyId(String strCabinetFamilyId) {
        this.strCabinetFamilyId = strCabinetFamilyId;
        Log.v("TAG", "cabinetFamilyId:" + this.strCabinetFamilyId+"In F Series Fragment");
    }

    String strCabinetFamilyId = "";




    //------------------------------------------------------------------------//
    // Header's String Values
    //------------------------------------------------------------------------//
    String selectedWidth, selectedHeight, selectedDepth, selectedColor;
    /**
     * Current value of each attribute exactly as written into the queries. A value becomes "" when
     * its list comes back empty, and later queries then compare that column against the empty
     * string.
     */
    String selectedDoors, selectedRailStyle, selectedFrontDoor;
    String selectedRearDoor, selectedTopPanel, selectedSidePanel;

    //------------------------------------------------------------------------//
    // Text View for Header Layers
    //------------------------------------------------------------------------//
    private TextView tvFrameStyleTitle;
    /**
     * Divider above the frame style section; bindViews hides it together with the rest of that
     * section.
     */
    private View vFrameStyleDivider;


    //------------------------------------------------------------------------//
    // Starting Index (as Integer)
    //------------------------------------------------------------------------//
    int heightIndex = 0;
    /**
     * Position of the current pick in each attribute's list. loadOptions reads the value at this
     * position, so it must be below that list's size; selectOption keeps this true for later
     * attributes by resetting their indexes to 0 before they reload.
     */
    int widthIndex = 0;
    int depthIndex = 0;
    int railStyleIndex = 0;
    int frontDoorIndex = 0;
    int rearDoorIndex = 0;
    int doorsIndex = 0;
    int colorIndex = 0;
    int topPanelIndex = 0;
    int sidePanelIndex = 0;
    int frameStyleIndex = 0;

    /**
     * Image URL from the matching description row. It stays "" when there are no arguments or no
     * row matches, and is passed to the detail screen as "image_url".
     */
    String imageUrl = "";
    /**
     * Kept so loadOptions can look up and relabel header titles after onCreateView has returned.
     */
    private View rootView;

    /**
     * Cabinet code from the "cabinet_code" argument. loadOptions hands this field, not its own
     * code parameter, to CabinetCatalog, and the value stays -1 when no arguments are given.
     */
    private int code = -1;
    /**
     * While true, loadOptions shows every non-empty list it loads whatever that list's toggle
     * says. It starts true, each selection sets it true again, and each show-icon tap clears it.
     */
    boolean isFirst = true;

    public CabinetAttributesFragment7() {
    }

    /**
     * Treats null and an empty list the same, so every caller can index the list safely after this
     * check.
     */
    private Boolean hasItems(List<CabinetOption> list) {
        if (list == null || list.size() == 0) {
            return false;
        } else return true;
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String escapeSql(String value) {
        // Example: the value 2' rail becomes 2'' rail. A null value passes through as null, and
        // string concatenation then writes the text null into the query.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reads the description row whose CabinetName equals strCabinetName and copies the image URL
     * and ten info texts from the first row only. When no row matches, every field keeps its
     * previous value: null for the info texts and "" for imageUrl.
     */
    private void loadCabinetInfo(){
        String whereCause = "" ;
        // whereCause is still empty at this point, so no AND is added and the clause is only the
        // name match.
        if (0 != whereCause.length()) { whereCause += " AND " ; }
        whereCause += "CabinetName ='" + escapeSql(strCabinetName)  + "'";
        // Rows come back through findOrdered with an empty order argument, and the result is cast
        // to ArrayList so that size and get can be used directly.
        ArrayList<CabinetRecord> CabinetArrayList = (ArrayList<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(whereCause, "");

        if(CabinetArrayList!=null&&CabinetArrayList.size()>0){
            imageUrl=CabinetArrayList.get(0).imageUrl;
            widthInfoText=CabinetArrayList.get(0).widthDesc;
            heightInfoText=CabinetArrayList.get(0).heightDesc;
            depthInfoText=CabinetArrayList.get(0).depthDesc;
            rearDoorInfoText=CabinetArrayList.get(0).rearDoorDesc;
            latchesInfoText=CabinetArrayList.get(0).latchesDesc;
            colorInfoText=CabinetArrayList.get(0).colorDesc;
            frontDoorInfoText=CabinetArrayList.get(0).frontDoorDesc;
            railStyleInfoText=CabinetArrayList.get(0).railStyleDesc;
            topPanelInfoText=CabinetArrayList.get(0).topPanelDesc;
            sidePanelInfoText=CabinetArrayList.get(0).sidePanelDesc;

        }
    }
    /**
     * Joins each title resource with its selected value, separating pairs with "; ". The doors
     * value is labelled with the latches title. Example: width 24 then height 42 gives the width
     * title plus 24, then "; ", then the height title plus 42, and so on through side panel.
     */
    private String buildDescription(){
        String strDes = getString(R.string.tv_title_width) + selectedWidth;
        strDes += "; "+ getString(R.string.tv_title_height) + selectedHeight;
        strDes += "; "+ getString(R.string.tv_title_depth) + selectedDepth;
        strDes += "; "+ getString(R.string.tv_title_color) + selectedColor;
        strDes += "; "+ getString(R.string.tv_title_latches) + selectedDoors;
        strDes += "; "+ getString(R.string.tv_title_rail_style) + selectedRailStyle;
        strDes += "; "+ getString(R.string.tv_title_front_door) + selectedFrontDoor;
        strDes += "; "+ getString(R.string.tv_title_rear_door) + selectedRearDoor;
        strDes += "; "+ getString(R.string.tv_title_top_panel) + selectedTopPanel;
        strDes += "; "+ getString(R.string.tv_title_side_panel) + selectedSidePanel;

        return strDes;
    }

    /**
     * Texts shown by the info icons' dialogs. They are null until loadCabinetInfo finds a row, and
     * in that case the dialog receives null.
     */
    String widthInfoText;
    String heightInfoText;
    String depthInfoText;
    String rearDoorInfoText;
    String latchesInfoText;
    String colorInfoText;
    String frontDoorInfoText;
    String railStyleInfoText;
    String topPanelInfoText;
    String sidePanelInfoText;

    /**
     * Matches one CL_CabinetProducts row on the family plus all ten picks and returns the single
     * PartNumber value from CabinetQueryService. The lookup is executed twice: once inside the
     * second log call and once for the return value.
     */
    private String buildPartNumberQuery(){
        String partNumber = "SELECT PartNumber FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Height='"+escapeSql(selectedHeight)+"' AND Width='" +
                escapeSql(selectedWidth)+"' AND Depth='" + escapeSql(selectedDepth) +"' AND RailStyle='" + escapeSql(selectedRailStyle) +
                "' AND FrontDoor='" + escapeSql(selectedFrontDoor)+"' AND RearDoor='" + escapeSql(selectedRearDoor) +"' AND Doors='" +
                escapeSql(selectedDoors)+"' AND Color='" + escapeSql(selectedColor)+"' AND TopPanelStyle='" + escapeSql(selectedTopPanel) +
                "' AND SidePanelStyle='" + escapeSql(selectedSidePanel) +"'";

        Log.v("TAG", "partNumber:" + partNumber);
        Log.v("TAG", "partNumber:" + CabinetQueryService.getInstance().querySingleValue(partNumber));

        return CabinetQueryService.getInstance().querySingleValue(partNumber);
    }

    /**
     * Must run before setClickListeners and loadAllOptions, because both use the views found here
     * without null checks.
     */
    private void bindViews(View view) {

        rvHeight = (RecyclerView) view.findViewById(R.id.rvHeight);
        rvWidth = (RecyclerView) view.findViewById(R.id.rvWidth);
        rvDepth = (RecyclerView) view.findViewById(R.id.rvDepth);
        rvRailStyle = (RecyclerView) view.findViewById(R.id.rvRailStyle);
        rvFrontDoor = (RecyclerView) view.findViewById(R.id.rvFrontDoor);
        rvRearDoor = (RecyclerView) view.findViewById(R.id.rvRearDoor);
        rvLatches = (RecyclerView) view.findViewById(R.id.rvLatches);
        rvColor = (RecyclerView) view.findViewById(R.id.rvColor);
        rvTopPanel = (RecyclerView) view.findViewById(R.id.rvTopPanel);
        rvSidePanel = (RecyclerView) view.findViewById(R.id.rvSidePanel);
        rvFrameStyle = (RecyclerView) view.findViewById(R.id.rvFrameStyle);

        imgHeightInfo = view.findViewById(R.id.imgHeightInfo);
        imgHeightShow = view.findViewById(R.id.imgHeightShow);
        imgWidthInfo = view.findViewById(R.id.imgWidthInfo);
        imgWidthShow = view.findViewById(R.id.imgWidthShow);
        imgDepthInfo = view.findViewById(R.id.imgDepthInfo);
        imgDepthShow = view.findViewById(R.id.imgDepthShow);
        imgRailStyleInfo = view.findViewById(R.id.imgRailStyleInfo);
        imgRailStyleShow = view.findViewById(R.id.imgRailStyleShow);
        imgFrontDoorInfo = view.findViewById(R.id.imgFrontDoorInfo);
        imgFrontDoorShow = view.findViewById(R.id.imgFrontDoorShow);
        imgRearDoorInfo = view.findViewById(R.id.imgRearDoorInfo);
        imgRearDoorShow = view.findViewById(R.id.imgRearDoorShow);
        imgLatchesInfo = view.findViewById(R.id.imgLatchesInfo);
        imgLatchesShow = view.findViewById(R.id.imgLatchesShow);
        imgColorInfo = view.findViewById(R.id.imgColorInfo);
        imgColorShow = view.findViewById(R.id.imgColorShow);
        imgTopPanelInfo = view.findViewById(R.id.imgTopPanelInfo);
        imgTopPanelShow = view.findViewById(R.id.imgTopPanelShow);
        imgSidePanelInfo = view.findViewById(R.id.imgSidePanelInfo);
        imgSidePanelShow = view.findViewById(R.id.imgSidePanelShow);
        imgFrameStyleInfo = view.findViewById(R.id.imgFrameStyleInfo);
        imgFrameStyleShow = view.findViewById(R.id.imgFrameStyleShow);

        // tvWidthItemName takes the tvHeightItemName view and tvHeightItemName takes the
        // tvWidthItemName view. This lines up with loadOptions placing width in the rvHeight slot
        // and height in the rvWidth slot.
        tvWidthItemName = view.findViewById(R.id.tvHeightItemName);
        tvHeightItemName = view.findViewById(R.id.tvWidthItemName);
        tvDepthItemName = view.findViewById(R.id.tvDepthItemName);
        tvRailStyleItemName = view.findViewById(R.id.tvRailStyleItemName);
        tvFrontDoorItemName = view.findViewById(R.id.tvFrontDoorItemName);
        tvRearDoorItemName = view.findViewById(R.id.tvRearDoorItemName);
        tvLatchesItemName = view.findViewById(R.id.tvLatchesItemName);
        tvColorItemName = view.findViewById(R.id.tvColorItemName);
        tvTopPanelItemName = view.findViewById(R.id.tvTopPanelItemName);
        tvSidePanelItemName = view.findViewById(R.id.tvSidePanelItemName);
        tvFrameStyleItemName = view.findViewById(R.id.tvFrameStyleItemName);
        tvCabinetItemName = view.findViewById(R.id.tvCabinetItemName);

        btnSelectCabinet = (Button) view.findViewById(R.id.btnSelectCabinet);

        tvFrameStyleTitle = (TextView) view.findViewById(R.id.tvFrameStyleTitle);
        vFrameStyleDivider = (View) view.findViewById(R.id.view12);

        // set Frame Style as hidden
        vFrameStyleDivider.setVisibility(View.GONE);
        // The frame style section is never loaded by loadOptions, and onClick ignores its two
        // icons, so every part of it is hidden here.
        tvFrameStyleItemName.setVisibility(View.GONE);
        tvFrameStyleTitle.setVisibility(View.GONE);
        imgFrameStyleInfo.setVisibility(View.GONE);
        imgFrameStyleShow.setVisibility(View.GONE);
        rvFrameStyle.setVisibility(View.GONE);
    }

    /**
     * Loads codes 0 to 9 in ascending order so each query sees the picks set by the calls before
     * it. On the first load every index is 0, so each attribute takes the first value its query
     * returns.
     */
    private void loadAllOptions() {

        // Width
        loadOptions(0,widthIndex);

        // Height
        loadOptions(1,heightIndex);

        // Depth
        loadOptions(2,depthIndex);

        // Color
        loadOptions(3,colorIndex);

        // Doors (Latches)
        loadOptions(4,doorsIndex);

        // Rail Style
        loadOptions(5,railStyleIndex);

        // Front Door
        loadOptions(6,frontDoorIndex);

        // Rear Door
        loadOptions(7,rearDoorIndex);

        // Top Panel
        loadOptions(8,topPanelIndex);

        // Side Panel
        loadOptions(9,sidePanelIndex);
    }

    /**
     * One show/hide flag per attribute. It flips on every loadOptions call for that code, whether
     * the call came from a show icon, the initial load or a cascade from selectOption, and the
     * flipped value decides visibility while isFirst is false.
     */
    private Boolean widthToggled = false, heightToggled = false,depthToggled = false, colorToggled = false;
    private Boolean doorsToggled = false,railStyleToggled = false,frontDoorToggled = false, rearDoorToggled = false;
    private Boolean topPanelToggled = false, sidePanelToggled = false;

    // code: 0 width, 1 height, 2 depth, 3 color, 4 doors, 5 rail style,
    // 6 front door, 7 rear door, 8 top panel, 9 side panel
    private void loadOptions(int code, int selectedIndex) {

        // Works in three steps: build the query for this code filtered on all earlier picks, flip
        // the code's toggle and mark its show icon, then take the value at selectedIndex as the
        // pick, or "" when the query returns nothing.
        String query = "";
        Boolean toggled;
        // Passes the fragment's cabinet code field, not the attribute code parameter of this
        // method.
        CabinetCatalog.getInstance().setCabinetCode(this.code);

        switch (code) {

            // Width is placed in the slot laid out for height: rvHeight, imgHeightShow, and the
            // tvHeightTitle header, which is relabelled "Width:".
            case 0:
                // load options
                currentList = rvHeight;
                // Width is the first filter, so this query depends only on the family. Rows with
                // an empty width are excluded.
                query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(query);

                widthToggled = !widthToggled;
                toggled = widthToggled;
                imgHeightShow.setSelected(widthToggled);

                TextView tvTitle=rootView.findViewById(R.id.tvHeightTitle);
                tvTitle.setText("Width:");

                // When the result is empty, width, height and depth clear only the stored value,
                // so their labels keep showing the previous text.
                if (hasItems(currentOptions)) {
                    tvWidthItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedWidth = currentOptions.get(selectedIndex).value;
                } else selectedWidth = "";

                break;
            // Height is placed in the width slot: rvWidth, imgWidthShow, and the tvWidthTitle
            // header, which is relabelled "Height:".
            case 1:
                currentList = rvWidth;
                // Filters on the family and the current width only, so selectedWidth must already
                // be set by case 0.
                query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Height != '' " +
                                                            "AND Width='" + escapeSql(selectedWidth)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryHeights(query);

                heightToggled = !heightToggled;
                toggled = heightToggled;
                imgWidthShow.setSelected(heightToggled);

                TextView TempTitle=rootView.findViewById(R.id.tvWidthTitle);
                TempTitle.setText("Height:");

                if (hasItems(currentOptions)) {
                    tvHeightItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedHeight = currentOptions.get(selectedIndex).value;
                } else selectedHeight = "";

                break;
            // Depth keeps its own slot and header. Besides the selected value, it also copies the
            // pick into depthCode.
            case 2:
                // load options Depth
                currentList = rvDepth;
                query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Depth != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(query);

                depthToggled = !depthToggled;
                toggled = depthToggled;
                imgDepthShow.setSelected(depthToggled);

                if (hasItems(currentOptions)) {
                    tvDepthItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedDepth = currentOptions.get(selectedIndex).value;
                    depthCode = currentOptions.get(selectedIndex).value;
                } else selectedDepth = "";
                break;
            // Color is placed in the rail style slot (rvRailStyle, imgRailStyleShow), and that
            // header is relabelled "Color: ".
            case 3:
                currentList = rvRailStyle;
                query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Color != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' " +
                                                            "AND Depth='" + escapeSql(selectedDepth) + "'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryColors(query);

                colorToggled = !colorToggled;
                toggled = colorToggled;
                imgRailStyleShow.setSelected(colorToggled);

                TextView tempTitle=rootView.findViewById(R.id.tvRailStyleTitle);
                tempTitle.setText("Color: ");

                if (hasItems(currentOptions)) {
                    tvRailStyleItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedColor = currentOptions.get(selectedIndex).value;
                } else {
                    selectedColor = "";
                    tvRailStyleItemName.setText("");
                }

                break;
            // Doors is placed in the front door slot, and that header is relabelled
            // "Latches(Door): ".
            case 4:
                // load options
                currentList = rvFrontDoor;
                query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Doors != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth)+"' " +
                                                            "AND Depth='" + escapeSql(selectedDepth)+"' AND Color='" + escapeSql(selectedColor)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryDoorCounts(query);

                doorsToggled = !doorsToggled;
                toggled = doorsToggled;
                imgFrontDoorShow.setSelected(doorsToggled);

                TextView tvTemp=rootView.findViewById(R.id.tvFrontDoorTitle);
                tvTemp.setText("Latches(Door): ");

                if (hasItems(currentOptions)) {
                    tvFrontDoorItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedDoors = currentOptions.get(selectedIndex).value;
                } else {
                    selectedDoors = "";
                    tvFrontDoorItemName.setText("");
                }
                break;
            // Rail style is placed in the rear door slot, and that header is relabelled "Rail
            // Style: ".
            case 5:
                // load options
                currentList = rvRearDoor;
                query = "SELECT DISTINCT RailStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND RailStyle != '' " +
                        "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' AND Depth='" + escapeSql(selectedDepth) + "' " +
                        "AND Color='" + escapeSql(selectedColor)+"' AND Doors='" + escapeSql(selectedDoors)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryRailTypes(query);

                railStyleToggled = !railStyleToggled;
                toggled = railStyleToggled;
                imgRearDoorShow.setSelected(railStyleToggled);

                TextView tempTextView=rootView.findViewById(R.id.tvRearDoorTitle);
                tempTextView.setText("Rail Style: ");

                if (hasItems(currentOptions)) {
                    tvRearDoorItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedRailStyle = currentOptions.get(selectedIndex).value;
                } else {
                    selectedRailStyle = "";
                    tvRearDoorItemName.setText("");
                }
                break;
            // Front door is placed in the latches slot, and that header is relabelled "Front Door:
            // ".
            case 6:
                // load options
                currentList = rvLatches;
                query = "SELECT DISTINCT FrontDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND FrontDoor != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' AND Depth='" + escapeSql(selectedDepth) + "' " +
                                                            "AND Color='" + escapeSql(selectedColor)+"' AND Doors='" + escapeSql(selectedDoors)+"' AND RailStyle='" + escapeSql(selectedRailStyle)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryFrontDoors(query);

                frontDoorToggled = !frontDoorToggled;
                toggled = frontDoorToggled;
                imgLatchesShow.setSelected(frontDoorToggled);

                TextView tvTempFrontDoor=rootView.findViewById(R.id.tvLatchesTitle);
                tvTempFrontDoor.setText("Front Door: ");

                if (hasItems(currentOptions)) {
                    tvLatchesItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedFrontDoor = currentOptions.get(selectedIndex).value;
                } else {
                    selectedFrontDoor = "";
                    tvLatchesItemName.setText("");
                }
                break;
            // Rear door is placed in the color slot, and that header is relabelled "Rear Door: ".
            case 7:
                // load options
                currentList = rvColor;
                query = "SELECT DISTINCT RearDoor FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND RearDoor != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' AND Depth='" + escapeSql(selectedDepth) + "' " +
                                                            "AND Color='" + escapeSql(selectedColor)+"' AND Doors='" + escapeSql(selectedDoors)+"' AND RailStyle='" + escapeSql(selectedRailStyle)+"' " +
                                                            "AND FrontDoor='" + escapeSql(selectedFrontDoor)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryRearDoorStyles(query);

                rearDoorToggled = !rearDoorToggled;
                toggled = rearDoorToggled;
                imgColorShow.setSelected(rearDoorToggled);

                TextView tvTempRearDoor=rootView.findViewById(R.id.tvColorTitle);
                tvTempRearDoor.setText("Rear Door: ");

                if (hasItems(currentOptions)) {
                    tvColorItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedRearDoor = currentOptions.get(selectedIndex).value;
                } else {
                    selectedRearDoor = "";
                    tvColorItemName.setText("");
                }
                break;
            // Top panel keeps its own slot and header, and its query filters on the eight
            // attributes loaded before it.
            case 8:
                // load options
                currentList = rvTopPanel;
                query = "SELECT DISTINCT TopPanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND TopPanelStyle != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' AND Depth='" + escapeSql(selectedDepth) + "' " +
                                                            "AND Color='" + escapeSql(selectedColor)+"' AND Doors='" + escapeSql(selectedDoors)+"' AND RailStyle='" + escapeSql(selectedRailStyle)+"' " +
                                                            "AND FrontDoor='" + escapeSql(selectedFrontDoor)+"' AND RearDoor='" + escapeSql(selectedRearDoor)+"'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryTopPanelStyles(query);

                topPanelToggled = !topPanelToggled;
                toggled = topPanelToggled;
                imgTopPanelShow.setSelected(topPanelToggled);

                if (hasItems(currentOptions)) {
                    tvTopPanelItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedTopPanel = currentOptions.get(selectedIndex).value;
                } else {
                    selectedTopPanel = "";
                    tvTopPanelItemName.setText("");
                }

                break;
            // Side panel is the last attribute, so its query filters on all nine earlier picks,
            // and nothing depends on its value except the final part-number lookup.
            case 9:
                // load options
                currentList = rvSidePanel;
                query = "SELECT DISTINCT SidePanelStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND SidePanelStyle != '' " +
                                                            "AND Height='" + escapeSql(selectedHeight) + "' AND Width='" + escapeSql(selectedWidth) + "' AND Depth='" + escapeSql(selectedDepth) + "' " +
                                                            "AND Color='" + escapeSql(selectedColor)+"' AND Doors='" + escapeSql(selectedDoors)+"' AND RailStyle='" + escapeSql(selectedRailStyle)+"' " +
                                                            "AND FrontDoor='" + escapeSql(selectedFrontDoor)+"' AND RearDoor='" + escapeSql(selectedRearDoor)+"' AND TopPanelStyle='" + escapeSql(selectedTopPanel) + "'";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().querySidePanelStyles(query);

                sidePanelToggled = !sidePanelToggled;
                toggled = sidePanelToggled;
                imgSidePanelShow.setSelected(sidePanelToggled);

                if (hasItems(currentOptions)) {
                    tvSidePanelItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedSidePanel = currentOptions.get(selectedIndex).value;
                } else {
                    selectedSidePanel = "";
                    tvSidePanelItemName.setText("");
                }
                break;
            // Any other code repeats the width query in the rvHeight slot and stores the pick in
            // selectedHeight and widthCode.
            default:
                currentList = rvHeight;
                query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(strCabinetFamilyId)+"' AND Width != ''";
                Log.v("TAG", "Query:" + query);
                currentOptions = CabinetQueryService.getInstance().queryFrameStyles(query);

                widthToggled = !widthToggled;
                toggled = widthToggled;
                imgHeightShow.setSelected(widthToggled);

                if (hasItems(currentOptions)) {
                    tvWidthItemName.setText(currentOptions.get(selectedIndex).value);
                    selectedHeight = currentOptions.get(selectedIndex).value;
                    widthCode = currentOptions.get(selectedIndex).value;
                } else selectedHeight = "";
                break;
        }

        // Example: after onCreateView every toggle is true and isFirst is true, so every non-empty
        // list is shown. Tapping a show icon clears isFirst and flips that toggle to false, which
        // hides the list; a second tap flips it back and shows it. An empty result always hides
        // the list.
        if ((isFirst || toggled) && hasItems(currentOptions)) {
            // A fresh adapter is built each time a list is shown. It is given the attribute code
            // and the current index, and the listener's position argument is the value
            // selectOption uses as the attribute code.
            adapter = new AttributeAdapter(currentOptions, code, selectedIndex, listener);
            currentList.setHasFixedSize(true);
            currentList.setVisibility(View.VISIBLE);
            currentList.setLayoutManager(new LinearLayoutManager(getActivity()));
            currentList.setAdapter(adapter);
        } else {
            currentList.setVisibility(View.GONE);
        }
    }

    /**
     * Stores value, code or description, and index for one attribute, then reloads every higher
     * code in ascending order, because their queries filter on this choice. The stored indexes of
     * later attributes are reset to 0 before they reload. Side panel (9) is last
     * and reloads nothing.
     */
    private void selectOption(String option, int code, String description, int index) {
        // Example: picking index 2 in depth (code 2) stores depthIndex 2, zeroes the indexes from
        // color through side panel, and reloads codes 3 to 9. Each of those then takes its first
        // value under the new depth.
        switch (code) {
            case 0:
                tvWidthItemName.setText(option);
                selectedWidth = option;
                widthCode = description;
                widthIndex = index;
                heightIndex = depthIndex = colorIndex = doorsIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(1,heightIndex);
                loadOptions(2,depthIndex);
                loadOptions(3,colorIndex);
                loadOptions(4,doorsIndex);
                loadOptions(5,railStyleIndex);
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 1:
                tvHeightItemName.setText(option);
                selectedHeight = option;
                heightCode = description;
                heightIndex = index;
                depthIndex = colorIndex = doorsIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(2,depthIndex);
                loadOptions(3,colorIndex);
                loadOptions(4,doorsIndex);
                loadOptions(5,railStyleIndex);
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 2:
                tvDepthItemName.setText(option);
                selectedDepth = option;
                depthCode = description;
                depthIndex = index;
                colorIndex = doorsIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(3,colorIndex);
                loadOptions(4,doorsIndex);
                loadOptions(5,railStyleIndex);
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 3:
                tvRailStyleItemName.setText(option);
                selectedColor = option;
                colorCode = description;
                colorIndex = index;
                doorsIndex = railStyleIndex = frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(4,doorsIndex);
                loadOptions(5,railStyleIndex);
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 4:
                tvFrontDoorItemName.setText(option);
                selectedDoors = option;
                doorsCode = description;
                doorsIndex = index;
                railStyleIndex = frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(5,railStyleIndex);
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 5:
                tvRearDoorItemName.setText(option);
                selectedRailStyle = option;
                railStyleCode = description;
                railStyleIndex = index;
                frontDoorIndex = rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(6,frontDoorIndex);
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 6:
                tvLatchesItemName.setText(option);
                selectedFrontDoor = option;
                frontDoorCode = description;
                frontDoorIndex = index;
                rearDoorIndex = topPanelIndex = sidePanelIndex = 0;
                loadOptions(7,rearDoorIndex);
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 7:
                tvColorItemName.setText(option);
                selectedRearDoor = option;
                rearDoorCode = description;
                rearDoorIndex = index;
                topPanelIndex = sidePanelIndex = 0;
                loadOptions(8,topPanelIndex);
                loadOptions(9,sidePanelIndex);
                break;
            case 8:
                tvTopPanelItemName.setText(option);
                selectedTopPanel = option;
                topPanelDescription = description;
                topPanelIndex = index;
                sidePanelIndex = 0;
                loadOptions(9,sidePanelIndex);
                break;
            case 9:
                tvSidePanelItemName.setText(option);
                selectedSidePanel = option;
                sidePanelDescription = description;
                sidePanelIndex = index;
                break;
        }

    }

    /**
     * Registers this fragment for every icon and the select button, then builds the shared
     * listener. It must follow bindViews and precede loadAllOptions.
     */
    private void setClickListeners() {

        imgHeightInfo.setOnClickListener(this);
        imgHeightShow.setOnClickListener(this);
        imgWidthInfo.setOnClickListener(this);
        imgWidthShow.setOnClickListener(this);
        imgDepthInfo.setOnClickListener(this);
        imgDepthShow.setOnClickListener(this);
        imgRailStyleInfo.setOnClickListener(this);
        imgRailStyleShow.setOnClickListener(this);
        imgFrontDoorInfo.setOnClickListener(this);
        imgFrontDoorShow.setOnClickListener(this);
        imgRearDoorInfo.setOnClickListener(this);
        imgRearDoorShow.setOnClickListener(this);
        imgLatchesInfo.setOnClickListener(this);
        imgLatchesShow.setOnClickListener(this);
        imgColorInfo.setOnClickListener(this);
        imgColorShow.setOnClickListener(this);
        imgTopPanelInfo.setOnClickListener(this);
        imgTopPanelShow.setOnClickListener(this);
        imgSidePanelInfo.setOnClickListener(this);
        imgSidePanelShow.setOnClickListener(this);
        imgFrameStyleInfo.setOnClickListener(this);
        imgFrameStyleShow.setOnClickListener(this);
        btnSelectCabinet.setOnClickListener(this);

        listener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(String option, int itemIndex, int position, String description) {
                Log.e("ClickOn",option+"");
                Log.e("code",position+"");
                // Setting isFirst makes every list reloaded by the cascade appear, whatever state
                // its toggle was left in.
                isFirst = true;
                selectOption(option, position, description,itemIndex);
            }
        };
    }

    //------------------------------------------------------------------------//
    // Override Methods
    //------------------------------------------------------------------------//


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 is the detail screen launched by the select button. RESULT_OK is passed on
        // to the host activity's caller, and the host is then closed.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        } else if (requestCode == 101 && resultCode == 1133) {
            if (tvCartCount != null) {
                tvCartCount.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflates the menu through the host activity's inflater. The cart item's action view
        // carries both the click handler and the badge text.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        View cart = menu.findItem(R.id.action_cart).getActionView();
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the count text with "0". Any other count returns RESULT_OK to the
                // caller and closes the host; an empty cart shows a toast instead.
                if (!getCartCount().equals("0")) {
                    Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();

                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Kept in a field so onActivityResult can update the badge later without rebuilding the
        // menu.
        tvCartCount = cart.findViewById(R.id.txtCartCount);
        tvCartCount.setText(getCartCount());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The order below matters: views before listeners, the listener
        // before any adapter, and arguments before the loads, since loadOptions sends code to
        // CabinetCatalog.
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes, null);
        bindViews(rootView);
        setClickListeners();

        // Without arguments, the name stays "", code stays -1 and loadCabinetInfo is skipped, so
        // the info texts stay null.
        if (getArguments()!= null)
        {
            strCabinetName = getArguments().getString("cabinet_name");
            code = getArguments().getInt("cabinet_code");
            tvCabinetItemName.setText(strCabinetName);
            loadCabinetInfo();
        }
        loadAllOptions();
        // Opts this fragment into the options menu, so onCreateOptionsMenu adds the cart item.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the menu to be rebuilt on every resume, which reruns onCreateOptionsMenu and
        // rereads the cart count.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Fixed datasheet address, handed to the detail screen as the "link_url" extra.
     */
    public String getDatasheetUrl() {
        return "https://www.products.example/en-us/documents/data-sheets/z4-series_seismicframe_datasheet-pdf?utm_source=MobileApp";
    }

    @Override
    public void onClick(View view) {
        // Info icons open a dialog through the host, which must be a CabinetAttributesActivity for
        // the cast to succeed. Show icons clear isFirst and reload one attribute, so only its
        // toggle decides whether the list appears.
        switch (view.getId()) {
            case R.id.imgHeightInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(heightInfoText);
                break;
            // imgHeightShow sits over the width list, so it reloads code 0 using widthIndex.
            case R.id.imgHeightShow:
                isFirst = false;
                loadOptions(0, widthIndex);
                break;
            case R.id.imgWidthInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(widthInfoText);
                break;
            // imgWidthShow sits over the height list, so it reloads code 1 using heightIndex.
            case R.id.imgWidthShow:
                isFirst = false;
                loadOptions(1,heightIndex);
                break;
            case R.id.imgDepthInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(depthInfoText);
                break;
            case R.id.imgDepthShow:
                isFirst = false;
                loadOptions(2,depthIndex);
                break;
            case R.id.imgRailStyleInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(railStyleInfoText);
                break;
            // imgRailStyleShow sits over the color list, so it reloads code 3 using colorIndex.
            case R.id.imgRailStyleShow:
                isFirst = false;
                loadOptions(3,colorIndex);
                break;
            case R.id.imgFrontDoorInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(frontDoorInfoText);
                break;
            // imgFrontDoorShow sits over the doors list, so it reloads code 4 using doorsIndex.
            case R.id.imgFrontDoorShow:
                isFirst = false;
                loadOptions(4,doorsIndex);
                break;
            case R.id.imgRearDoorInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(rearDoorInfoText);
                break;
            // imgRearDoorShow sits over the rail style list, so it reloads code 5 using
            // railStyleIndex.
            case R.id.imgRearDoorShow:
                isFirst = false;
                loadOptions(5,railStyleIndex);
                break;
            case R.id.imgLatchesInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(latchesInfoText);
                break;
            // imgLatchesShow sits over the front door list, so it reloads code 6 using
            // frontDoorIndex.
            case R.id.imgLatchesShow:
                isFirst = false;
                loadOptions(6, frontDoorIndex);
                break;
            case R.id.imgColorInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(colorInfoText);
                break;
            // imgColorShow sits over the rear door list, so it reloads code 7 using rearDoorIndex.
            case R.id.imgColorShow:
                isFirst = false;
                loadOptions(7,rearDoorIndex);
                break;
            case R.id.imgTopPanelInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(topPanelInfoText);
                break;
            case R.id.imgTopPanelShow:
                isFirst = false;
                loadOptions(8,topPanelIndex);
                break;
            case R.id.imgSidePanelInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(sidePanelInfoText);
                break;
            case R.id.imgSidePanelShow:
                isFirst = false;
                loadOptions(9,sidePanelIndex);
                break;
            // The frame style icons do nothing, because bindViews keeps that whole section hidden.
            case R.id.imgFrameStyleInfo:
                break;
            case R.id.imgFrameStyleShow:
                break;
            case R.id.btnSelectCabinet:
                // The part-number lookup and the description are built at tap time from the
                // current picks. Request code 101 routes the result back to onActivityResult.
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("part number", buildPartNumberQuery());
                intent.putExtra("fragment code", 0);
                intent.putExtra("link_url", getDatasheetUrl());
                intent.putExtra("image_url",imageUrl);
                intent.putExtra("item_description",buildDescription());
                startActivityForResult(intent, 101);
                break;
        }
    }
}
