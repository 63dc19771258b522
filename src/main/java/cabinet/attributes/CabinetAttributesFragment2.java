/*
 * Drives a cabinet configurator screen in which seven option lists are chained so that each list
 * is filtered by the choices above it: width, height, depth, color, cabinet style, doors, then
 * shipping. loadLevel runs a DISTINCT query for one level, stores that level's current value and
 * rebuilds its RecyclerView. selectOption records a tapped option and reloads every level below
 * it, so the lower selections always match the upper ones. The select button resolves the seven
 * current values to one part number and opens a detail screen, whose result either finishes the
 * host activity or refreshes the cart badge in the options menu.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cabinet.CabinetQueryService;
import app.listener.OptionSelectListener;
import app.model.CabinetRecord;
import model.CabinetOption;
import app.calculator.BaseFragment;
import app.cart.AttributeAdapter;
import catalog.CabinetCatalog;
import app.database2.DaoProvider;

import com.belrelor.products.R;
import com.belrelor.products.ui.nui.activity.CabinetAttributesActivity;
import com.belrelor.products.ui.nui.activity.ItemDetailActivity;

import java.util.List;

public class CabinetAttributesFragment2 extends BaseFragment implements View.OnClickListener
{
    private ImageView shippingInfoIcon;
    private TextView cabinetStyleItemText;
    private TextView doorsItemText;
    private TextView colorTitleText;
    private String cabinetName = "";
    /**
     * One toggle per level. Every loadLevel call for a level flips its flag, including calls made
     * during a refresh, so the flag tracks how many reloads have happened rather than what is on
     * screen.
     */
    private Boolean heightExpanded = false;
    private Boolean widthExpanded = false;
    private Boolean depthExpanded = false;
    private Boolean colorExpanded = false;
    private Boolean cabinetStyleExpanded = false;
    private Boolean doorsExpanded = false;
    private Boolean shippingExpanded = false;
    /**
     * Positions of the last tapped row per level, written only by selectOption and passed back
     * into loadLevel; loadLevel may clamp its local copy to 0, but the field itself keeps its old
     * value.
     */
    private int heightIndex = 0;
    private int widthIndex = 0;
    private int depthIndex = 0;
    private int colorIndex = 0;
    private int cabinetStyleIndex = 0;
    private int doorsIndex = 0;
    private int shippingIndex = 0;
    /**
     * The RecyclerView chosen by the current loadLevel call, used after its switch to show or hide
     * the list.
     */
    private RecyclerView activeList;
    private ImageView cabinetStyleShowIcon;
    private ImageView heightInfoIcon;
    private ImageView heightShowIcon;
    private ImageView widthInfoIcon;
    private ImageView widthShowIcon;
    private ImageView depthInfoIcon;
    private ImageView depthShowIcon;
    private ImageView railStyleInfoIcon;
    private ImageView colorShowIcon;
    private ImageView cabinetStyleInfoIcon;
    private ImageView doorsInfoIcon;
    private ImageView shippingShowIcon;
    private ImageView doorsShowIcon;
    private RecyclerView heightList;
    private RecyclerView widthList;
    private RecyclerView depthList;
    private RecyclerView colorList;
    private RecyclerView cabinetStyleList;
    private RecyclerView doorsList;
    private RecyclerView shippingList;
    private TextView heightItemText;
    private TextView widthItemText;
    private TextView depthItemText;
    private TextView colorItemText;
    private TextView shippingItemText;
    /**
     * Shared result of the latest level query; it is overwritten by every loadLevel call, so it
     * only holds the options of the level loaded last.
     */
    private List<CabinetOption> options;
    private OptionSelectListener optionListener;
    private String cabinetStyleInfoUrl;
    private String colorInfoUrl;
    private String doorsInfoUrl;
    private String shippingInfoUrl;
    private Button selectButton;
    private String heightCode;
    private String widthCode;
    private String depthCode;
    private String colorCode;
    private String cabinetStyleCode;
    private String doorsCode;
    private String shippingCode;
    private AttributeAdapter optionAdapter;
    private TextView cabinetNameText;
    /**
     * Current value per level, used as filters by the queries of lower levels and by
     * queryPartNumber and buildDescription; each is null until its level is first loaded and ""
     * when its query returns no rows.
     */
    private String height;
    private String width;
    private String depth;
    private String color;
    private String cabinetStyle;
    private String doors;
    private String shipping;

    /**
     * Must be called before the view is created, because every level query filters on
     * CabinetFamilyID with this value.
     */
    public void setCabinetFamilyId(String cabinetFamilyId) {
        this.cabinetFamilyId = cabinetFamilyId;
        Log.v("TAG","cabinetFamilyId:"+this.cabinetFamilyId+"In F Series Fragment");
    }

    private String heightInfoUrl;
    private String widthInfoUrl;
    private String depthInfoUrl;
    private String imageUrl = "";

    private View dividerView;
    private ImageView colorInfoIcon;
    private SwitchCompat frameOnlySwitch;
    private View rootView;
    private TextView cartCountText;
    /**
     * Stays -1 until onCreateView reads cabinet_code from the arguments; Bundle.getInt yields 0 if
     * that key is missing.
     */
    private int cabinetCode = -1;
    /**
     * True while reloads come from an option selection, so lists are shown whenever they have
     * rows; show-icon clicks set it to false so the toggle decides instead.
     */
    private boolean refreshOnSelect = true;
    private String cabinetFamilyId="";


    /**
     * Returns true only for a non-null list with at least one element; both null and empty count
     * as no items.
     */
    private Boolean hasItems(List<CabinetOption> options){
        return (options != null && options.size() != 0)? true : false;
    }

    // Doubles single quotes so values can be embedded in SQL string literals
    private static String escapeSql(String value) {
        // String.valueOf turns a null value into the text "null" rather than throwing; for example
        // O'Hara becomes O''Hara.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Reads the description row for cabinetName and copies its image and per-attribute info texts
     * into the fields the info icons show. The clause starts empty, so the AND prefix is never
     * added. Only the first matching row is used; with no match the fields keep their previous
     * values (imageUrl "", the others null).
     */
    private void loadCabinetDetails(){
        String whereClause = "";
        whereClause += ((whereClause.length() == 0) ? "" : " AND ") + "CabinetName ='" + escapeSql(cabinetName) + "'";
        List<CabinetRecord> cabinets =  (List<CabinetRecord>) DaoProvider.getInstance().getCabinetDescriptionTable().findOrdered(whereClause, "");
        if(cabinets != null && cabinets.size()>0){
            imageUrl = cabinets.get(0).imageUrl;
            heightInfoUrl = cabinets.get(0).heightDesc;
            widthInfoUrl = cabinets.get(0).widthDesc;
            depthInfoUrl = cabinets.get(0).depthDesc;
            cabinetStyleInfoUrl = cabinets.get(0).frontDoorDesc;
            colorInfoUrl = cabinets.get(0).railStyleDesc;
            doorsInfoUrl = cabinets.get(0).rearDoorDesc;
            shippingInfoUrl = cabinets.get(0).latchesDesc;
        }
    }

    /**
     * Joins the seven current values in the order width, height, depth, color, cabinet style,
     * doors, shipping, each after its title string and separated by "; ". For example width 24 and
     * height 30 give the width title plus 24, then "; ", then the height title plus 30. A value
     * that was never loaded appears as "null".
     */
    private String buildDescription() {
        String desc = "";
        desc = getString(R.string.tv_title_width) + width;
        desc += "; " + getString(R.string.tv_title_height) + height;
        desc += "; " + getString(R.string.tv_title_depth) + depth;
        desc += "; " + getString(R.string.tv_title_color) + color;
        desc += "; " + getString(R.string.tv_title_cabinet_style) + cabinetStyle;
        desc += "; " + getString(R.string.tv_title_doors) + doors;
        desc += "; " + getString(R.string.tv_title_shipping) + shipping;
        return desc;
    }

    /**
     * Filters on all seven current values, so a part number comes back only when every level has a
     * value matching a single product row.
     */
    private String queryPartNumber(){
        String query = "SELECT PartNumber FROM CL_CabinetProducts WHERE Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "' AND Depth='" + escapeSql(depth) + "' AND CabinetStyle='" + escapeSql(cabinetStyle)
                + "' AND Color='" + escapeSql(color) + "' AND Doors='" + escapeSql(doors) +  "' AND Shipping='" + escapeSql(shipping) +   "'";
        Log.v("TAG","partNumber:"+query);
        Log.v("TAG","partNumber:"+CabinetQueryService.getInstance().querySingleValue(query));
        return CabinetQueryService.getInstance().querySingleValue(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is not attached here; the fragment
        // returns it to be added.
        rootView = inflater.inflate(R.layout.fragment_cabinet_attributes_frame_only, null);

        // Views must be bound before listeners are set and before refreshAllLevels, since both
        // dereference the fields filled here.
        bindViews(rootView);

        setListeners();

        // Without arguments cabinetName stays "" and cabinetCode stays -1, but the levels are
        // still loaded below.
        if(this.getArguments() != null){
            cabinetName = this.getArguments().getString("cabinet_name");
            cabinetCode = this.getArguments().getInt("cabinet_code");
            cabinetNameText.setText(cabinetName);
            loadCabinetDetails();
        }
        // refreshOnSelect is still true here, so each level with rows is shown, while each
        // expanded flag flips from false to true.
        refreshAllLevels();
        // Needed for onCreateOptionsMenu to be called, which builds the cart badge.
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * The height*, width* and other fields are bound to views whose ids use other attribute names;
     * for example colorList is bound to rvRailStyle and shippingList to rvLatches.
     */
    private void bindViews(View rootView) {
        heightList = rootView.findViewById(R.id.rvHeight);
        widthList = rootView.findViewById(R.id.rvWidth);
        depthList = rootView.findViewById(R.id.rvDepth);
        colorList = rootView.findViewById(R.id.rvRailStyle);
        cabinetStyleList = rootView.findViewById(R.id.rvFrontDoor);
        doorsList = rootView.findViewById(R.id.rvRearDoor);
        shippingList = rootView.findViewById(R.id.rvLatches);

        heightInfoIcon = rootView.findViewById(R.id.imgHeightInfo);
        heightShowIcon = rootView.findViewById(R.id.imgHeightShow);
        widthInfoIcon = rootView.findViewById(R.id.imgWidthInfo);
        widthShowIcon = rootView.findViewById(R.id.imgWidthShow);
        depthInfoIcon = rootView.findViewById(R.id.imgDepthInfo);
        depthShowIcon = rootView.findViewById(R.id.imgDepthShow);
        railStyleInfoIcon = rootView.findViewById(R.id.imgRailStyleInfo);
        colorShowIcon = rootView.findViewById(R.id.imgRailStyleShow);
        cabinetStyleInfoIcon = rootView.findViewById(R.id.imgFrontDoorInfo);
        cabinetStyleShowIcon = rootView.findViewById(R.id.imgFrontDoorShow);
        doorsInfoIcon = rootView.findViewById(R.id.imgRearDoorInfo);
        doorsShowIcon = rootView.findViewById(R.id.imgRearDoorShow);
        shippingInfoIcon = rootView.findViewById(R.id.imgLatchesInfo);
        shippingShowIcon = rootView.findViewById(R.id.imgLatchesShow);

        heightItemText = rootView.findViewById(R.id.tvHeightItemName);
        widthItemText = rootView.findViewById(R.id.tvWidthItemName);
        depthItemText = rootView.findViewById(R.id.tvDepthItemName);
        colorItemText = rootView.findViewById(R.id.tvRailStyleItemName);
        cabinetStyleItemText = rootView.findViewById(R.id.tvFrontDoorItemName);
        doorsItemText = rootView.findViewById(R.id.tvRearDoorItemName);
        shippingItemText = rootView.findViewById(R.id.tvLatchesItemName);
        cabinetNameText = rootView.findViewById(R.id.tvCabinetItemName);

        selectButton = rootView.findViewById(R.id.btnSelectCabinet);
        colorInfoIcon = rootView.findViewById(R.id.imgColorInfo);
        colorTitleText = rootView.findViewById(R.id.tvColorTitle);
        frameOnlySwitch = rootView.findViewById(R.id.switchFrameOnly);

        dividerView = rootView.findViewById(R.id.view13);
        // This screen hides the divider, the separate color info icon, the color title and the
        // frame-only switch, so none of them are shown or wired to listeners.
        dividerView.setVisibility(View.GONE);
        colorInfoIcon.setVisibility(View.GONE);
        colorTitleText.setVisibility(View.GONE);
        frameOnlySwitch.setVisibility(View.GONE);
    }

    /**
     * The order matters: each level's query reads the values stored by the levels before it, so
     * running them out of order would filter on stale or null values.
     */
    private void refreshAllLevels()  {
        loadLevel(0, heightIndex);
        loadLevel(1, widthIndex);
        loadLevel(2, depthIndex);
        loadLevel(3, colorIndex);
        loadLevel(4, cabinetStyleIndex);
        loadLevel(5, doorsIndex);
        loadLevel(6, shippingIndex);
    }

    // Loads the options of one level, filtered by the values chosen above it, and toggles its list
    private void loadLevel(int level, int index) {
        String query = "";
        // Each call pushes cabinetCode into the catalog singleton before querying.
        CabinetCatalog.getInstance().setCabinetCode(this.cabinetCode);
        Boolean listVisible = null;

        switch(level) {
            case 4:
                activeList = cabinetStyleList;
                // Filters on width, height, depth and color, the values chosen by levels 0 to 3.
                query = "SELECT DISTINCT CabinetStyle FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND CabinetStyle != '' AND Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "' AND Depth='" + escapeSql(depth)  + "' AND Color='" + escapeSql(color) +"'";

                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);

                // Flips the expanded flag and uses the new value both for the icon's selected
                // state and, when refreshOnSelect is false, for the list's visibility.
                listVisible = (cabinetStyleExpanded = !cabinetStyleExpanded);
                cabinetStyleShowIcon.setSelected(listVisible);
                ( (TextView) rootView.findViewById(R.id.tvFrontDoorTitle)).setText("Cabinet Style: ");



                if( hasItems(options)) {
                    // Indexes are kept from earlier selections, so an index past the end of a
                    // narrower freshly queried list falls back to the first row.
                    if (index >= options.size()) index = 0;
                    cabinetStyleItemText.setText(options.get(index).label);
                    cabinetStyle = options.get(index).label;
                }else{
                    cabinetStyle = "";
                    cabinetStyleItemText.setText("");
                }
                break;
            case 5:
                activeList = doorsList;
                // Adds the current cabinet style to the filters used by level 4.
                query = "SELECT DISTINCT Doors FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Doors != '' AND Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "' AND Depth='" + escapeSql(depth)  + "' AND CabinetStyle='" + escapeSql(cabinetStyle) +  "' AND Color='" + escapeSql(color) +   "'";
                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (doorsExpanded = !doorsExpanded);
                doorsShowIcon.setSelected(listVisible);
                if( hasItems(options)) {

                    if (index >= options.size()) index = 0;
                    doorsItemText.setText(options.get(index).label);
                    doors = options.get(index).label;

                }else{
                    doors = "";
                    doorsItemText.setText("");
                }
                break;
            case 6:
                activeList = shippingList;
                // Filters on all six values above it. This is the only level whose loadLevel also
                // stores the option's value as its code.
                query = "SELECT DISTINCT Shipping FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Shipping != '' AND Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "' AND Depth='" + escapeSql(depth)  + "' AND CabinetStyle='" + escapeSql(cabinetStyle) + "' AND Color='" + escapeSql(color) +  "' AND Doors='" + escapeSql(doors) +     "'";
                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (shippingExpanded = !shippingExpanded);
                shippingShowIcon.setSelected(listVisible);
                if( hasItems(options)) {
                    if (index >= options.size()) index = 0;
                    shippingItemText.setText(options.get(index).label);
                    shipping = options.get(index).label;
                    shippingCode = options.get(index).value;

                }else{
                    shipping = "";
                    shippingItemText.setText("");
                }
                break;

            // Level 0 queries widths and fills heightList and heightItemText while storing the
            // result in width; it has no filter besides the family.
            case 0:
                activeList = heightList;
                query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Width != ''";
                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (heightExpanded = !heightExpanded);

                heightShowIcon.setSelected(listVisible);
                if( hasItems(options)) {
                    // Level 0 reads options.get(index) without the fallback to row 0 that the
                    // other levels use.
                    heightItemText.setText(options.get(index).label);
                    width = options.get(index).label;
                }else{
                    width = "";
                    heightItemText.setText("");
                }
                break;
            // Level 1 queries heights for the current width and shows them in widthList and
            // widthItemText.
            case 1:
                activeList = widthList;
                query = "SELECT DISTINCT Height FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Height != '' AND Width='" + escapeSql(width) +  "'";
                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (widthExpanded = !widthExpanded);

                widthShowIcon.setSelected(listVisible);
                if( hasItems(options)) {
                    if (index >= options.size()) index = 0;
                    widthItemText.setText(options.get(index).label);
                    height = options.get(index).label;
                }else{
                    height = "";
                    widthItemText.setText("");
                }
                break;

            case 2:
                    activeList = depthList;
                    // Filters on the width and height stored by levels 0 and 1.
                    query = "SELECT DISTINCT Depth FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Depth != '' AND Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "'";
                    Log.v("TAG", "Query:" + query);

                    options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (depthExpanded = !depthExpanded);

                depthShowIcon.setSelected(listVisible);

                if( hasItems(options)) {
                    if (index >= options.size()) index = 0;
                    depthItemText.setText(options.get(index).label);
                    depth = options.get(index).label;
                }else{
                    depth = "";
                    depthItemText.setText("");
                }
                break;

            case 3:
                activeList = colorList;
                // Filters on width, height and depth, and sets this list's title to "Color: " at
                // every load.
                query = "SELECT DISTINCT Color FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Color != '' AND Width='" + escapeSql(width) + "' AND Height='" + escapeSql(height) + "' AND Depth='" + escapeSql(depth)  + "'";
                Log.v("TAG", "Query:" + query);

                 options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (colorExpanded = !colorExpanded);
                colorShowIcon.setSelected(listVisible);
                ( (TextView) rootView.findViewById(R.id.tvRailStyleTitle)).setText("Color: ");
                if( hasItems(options)) {
                    if (index >= options.size()) index = 0;
                    colorItemText.setText(options.get(index).label);
                    color = options.get(index).label;
                }else{
                    color = "";
                    colorItemText.setText("");
                }
                break;

            // Reached only for a level outside 0 to 6; it repeats the level 0 width query.
            default:
                activeList = heightList;
                query = "SELECT DISTINCT Width FROM CL_CabinetProducts WHERE CabinetFamilyID='"+escapeSql(cabinetFamilyId)+"' AND Width != ''";
                Log.v("TAG", "Query:" + query);

                options = CabinetQueryService.getInstance().queryFrameStyles(query);
                listVisible = (heightExpanded = !heightExpanded);

                heightShowIcon.setSelected(listVisible);
                if( hasItems(options)) {
                    heightItemText.setText(options.get(index).label);
                    width = options.get(index).label;
                }else{
                    height = "";
                    heightItemText.setText("");
                }
                break;
        }
        // When refreshOnSelect is true the list is shown whenever it has rows; otherwise it is
        // shown only if the toggle just became true. For example, after onCreateView sets
        // heightExpanded to true, the first click on the height show icon flips it to false and
        // hides the list. An empty result always hides the list.
        if(((refreshOnSelect) ? true : listVisible) && hasItems(options)){
            // A new adapter is built on every load with this level's number, the possibly clamped
            // index and the shared listener.
            optionAdapter = new AttributeAdapter(options, level, index, optionListener);
            activeList.setHasFixedSize(true);
            activeList.setVisibility(View.VISIBLE);
            // The layout manager is replaced on every load together with the adapter.
            activeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            activeList.setAdapter(optionAdapter);
        }else{
            activeList.setVisibility(View.GONE);
        }
    }

    /**
     * Every info icon, show icon and the select button are handled by this fragment's onClick, and
     * the selection listener is created here before refreshAllLevels passes it to the adapters.
     */
    private void setListeners() {
        heightInfoIcon.setOnClickListener(this);
        heightShowIcon.setOnClickListener(this);
        widthInfoIcon.setOnClickListener(this);
        widthShowIcon.setOnClickListener(this);
        depthInfoIcon.setOnClickListener(this);
        depthShowIcon.setOnClickListener(this);
        railStyleInfoIcon.setOnClickListener(this);
        colorShowIcon.setOnClickListener(this);
        cabinetStyleInfoIcon.setOnClickListener(this);
        cabinetStyleShowIcon.setOnClickListener(this);
        doorsInfoIcon.setOnClickListener(this);
        doorsShowIcon.setOnClickListener(this);
        shippingInfoIcon.setOnClickListener(this);
        shippingShowIcon.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        // The listener's arguments are reordered here: position becomes selectOption's index
        // argument and level selects the case.
        optionListener = new OptionSelectListener() {

            @Override
            public void onOptionSelected(String code, int position, int level, String id) {
                Log.e("ClickOn",""+code);
                Log.e("code",""+level);

                // Switches the reloads that follow back to showing every list that has rows, after
                // any show-icon click set this flag to false.
                refreshOnSelect = true;
                selectOption(code,level,id, position);
            }

        };
    }

    // Stores the chosen option and reloads the levels below it
    private void selectOption(String code, int level, String id, int index) {
        // Choosing level L reloads levels L+1 to 5 inside the switch and level 6 after it. For
        // example, choosing a depth reloads color, cabinet style and doors, then shipping. Each
        // reload uses that level's stored index and also flips its expanded flag.
        switch(level) {
            case 4:
                cabinetStyleItemText.setText(code);
                cabinetStyle = code;
                cabinetStyleCode = id;
                cabinetStyleIndex = index;
                // Only doors is reloaded here; shipping is reloaded after the switch.
                loadLevel(5, doorsIndex);
                break;
            case 5:
                doorsItemText.setText(code);
                doors = code;
                doorsCode = id;
                doorsIndex = index;
                // Doors is the last level before shipping, so nothing else is reloaded before the
                // shipping reload after the switch.
                break;
            case 6:
                shippingItemText.setText(code);
                shipping = code;
                shippingCode = id;
                shippingIndex = index;

                // Shipping has no level below it, so this returns without reloading anything.
                return;

            case 0:
                heightItemText.setText(code);
                width = code;
                heightCode = id;
                heightIndex = index;
                loadLevel(1, widthIndex);
                loadLevel(2, depthIndex);
                loadLevel(3, colorIndex);
                loadLevel(4, cabinetStyleIndex);
                loadLevel(5, doorsIndex);
                break;

            case 1:
                widthItemText.setText(code);
                height = code;
                widthCode = id;
                widthIndex = index;
                loadLevel(2, depthIndex);
                loadLevel(3, colorIndex);
                loadLevel(4, cabinetStyleIndex);
                loadLevel(5, doorsIndex);
                break;

            case 2:
                depthItemText.setText(code);
                depth = code;
                depthCode = id;
                depthIndex = index;
                loadLevel(3, colorIndex);
                loadLevel(4, cabinetStyleIndex);
                loadLevel(5, doorsIndex);
                break;

            case 3:
                colorItemText.setText(code);
                color = code;
                colorCode = id;
                colorIndex = index;
                loadLevel(4, cabinetStyleIndex);
                loadLevel(5, doorsIndex);
                break;

            default:
                // An unknown level changes nothing and skips the shipping reload.
                return;
        }
        // Every selection on levels 0 to 5 ends here, so shipping always matches the values chosen
        // above it.
        loadLevel(6, shippingIndex);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the detail screen opened by the select button; an OK result from it is
        // passed on to the host activity, which is then finished.
        if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }else if(requestCode == 101 && resultCode == 1133){
            if (cartCountText != null) {
                cartCountText.setText(getCartCount());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated through the activity's inflater rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        View menuView = item.getActionView();
        // Clicks go to the item's action view, not through onOptionsItemSelected. A cart count
        // other than the text "0" returns OK to the host and finishes it; otherwise a toast
        // reports an empty cart.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!getCartCount().equals("0")){
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }else{
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Keeps a reference to the badge so onActivityResult can update it later.
        cartCountText = menuView.findViewById(R.id.txtCartCount);
        cartCountText.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the menu to be rebuilt, which rereads the cart count for the badge each time the
        // fragment resumes.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Returns a constant address whatever cabinet is selected; onClick passes it to the detail
     * screen as link_url.
     */
    public String getCutSheetUrl(){
        return "https://www.vendor.example/en-us/documents/cut-sheets/e-series_isp_cut-pdf?utm_source=MobileApp";
    }

    @Override
    public void onClick(View view) {
        // Info icons pass the stored description text to the host's showMessageDialog; the cast
        // throws ClassCastException if the host is any other activity. Show icons set
        // refreshOnSelect to false and reload only their own level, toggling its list.
        switch (view.getId()) {
            case R.id.imgHeightInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(heightInfoUrl);
                break;
            case R.id.imgHeightShow:
                refreshOnSelect = false;
                loadLevel(0, heightIndex);
                break;
            case R.id.imgWidthInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(widthInfoUrl);
                break;
            case R.id.imgWidthShow:
                refreshOnSelect = false;
                loadLevel(1, widthIndex);
                break;
            case R.id.imgDepthInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(depthInfoUrl);
                break;
            case R.id.imgDepthShow:
                refreshOnSelect = false;
                loadLevel(2, depthIndex);
                break;
            case R.id.imgRailStyleInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(colorInfoUrl);
                break;
            case R.id.imgRailStyleShow:
                refreshOnSelect = false;
                loadLevel(3, colorIndex);
                break;
            case R.id.imgFrontDoorInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(cabinetStyleInfoUrl);
                break;
            case R.id.imgFrontDoorShow:
                refreshOnSelect = false;
                loadLevel(4, cabinetStyleIndex);
                break;
            case R.id.imgRearDoorInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(doorsInfoUrl);
                break;
            case R.id.imgRearDoorShow:
                refreshOnSelect = false;
                loadLevel(5, doorsIndex);
                break;
            case R.id.imgLatchesInfo:
                ((CabinetAttributesActivity)getActivity()).showMessageDialog(shippingInfoUrl);
                break;
            case R.id.imgLatchesShow:
                refreshOnSelect = false;
                loadLevel(6, shippingIndex);
                break;
            case R.id.btnSelectCabinet:
                // Every extra is computed at click time: the part number query and the description
                // both use the seven values current at that moment.
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("part number", queryPartNumber());
                intent.putExtra("fragment code", 0);
                intent.putExtra("link_url", getCutSheetUrl());
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("item_description", buildDescription());
                // The request code 101 is matched in onActivityResult.
                startActivityForResult(intent, 101);
                break;
        }
    }
}
