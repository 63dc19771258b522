/*
 * Shows product groups in a pinned-header expandable list, with cable-fill counts computed from
 * the CableFillSpec list passed in the fragment arguments, and lets the user search, open a
 * product or send the selection by mail. onCreateView wires the views, then calls loadItems, which
 * runs loadData on a background thread. loadData lists the groups with queryProductGroups, builds
 * each group's children with loadProducts and buildProductQuery, and passes the outcome to
 * showList or showNoResult, which both post their work to the UI thread. A search uses the same
 * path with searchMode set, so the matches go into searchItems and a fresh groupList while
 * fullItems is kept. The adapter calls back through SelectionListener to enable the mail button,
 * open product details and toggle groups.
 */
package app.calculator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.ui.BaseActivity;
import com.belrelor.products.ui.DorveRioActivity;
import com.belrelor.products.ui.DorveRioDetailsActivity;
import com.belrelor.products.ui.EmailActivity;
import com.belrelor.products.ui.nui.activity.BasicActivity;
import com.belrelor.products.customview.PinnedHeaderExpListView;

import model.CableFillSpec;
import app.cart.DorveRioListAdapter;
import app.data.SelectionCache;
import app.database2.DaoProvider;
import app.dialog.ProgressHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CableChild;
import model.Product;
import model.ProductDetail;
import model.ProductGroup;
import model.ProductGroupComparator;

import util.AlertDialogs;

public class DorveRioDetailsFragment extends Fragment implements DorveRioListAdapter.SelectionListener {

    /**
     * Static, so shared by every instance of this fragment and cleared by onDestroy.
     */
    private static List<ProductGroup> productGroups = new ArrayList<ProductGroup>();
    /**
     * Static like productGroups. buildProductQuery reads entries 0, 1 and 2, so the list needs at
     * least three specs whenever a query is built. loadItems replaces it, and onDestroy clears it
     * and sets it to null.
     */
    private static ArrayList<CableFillSpec> selectedItems;
    private PinnedHeaderExpListView listView;
    private TextView noResultText;
    private ImageView mailButton;
    private ImageView searchButton;
    private EditText searchEditText;
    private View rootLayout;
    private DorveRioListAdapter adapter = null;
    /**
     * Holds the groups that returned at least one product row. In search mode loadData replaces it
     * with a new list on each load, and showList hands it to the adapter.
     */
    private List<ProductGroup> groupList = new ArrayList<ProductGroup>();

    /**
     * Created in initViews and given to the adapter together with allDetails. loadData clears both
     * on the UI thread, and sendMail copies them into SelectionCache.
     */
    private ArrayList<ProductGroup> allGroups = null;
    private SparseArray<List<CableChild>> allDetails = null;
    /**
     * Children keyed by groupId from the unfiltered query. They are kept across searches so that
     * clearing the search text can show them again without a reload.
     */
    private SparseArray<List<CableChild>> fullItems = new SparseArray<List<CableChild>>();
    /**
     * Children keyed by groupId from the filtered query. loadData replaces this map at the start
     * of each search load.
     */
    private SparseArray<List<CableChild>> searchItems = new SparseArray<List<CableChild>>();
    private View headerView;
    private View progressView;
    /**
     * Trimmed search text, set by performSearch and inserted into the LIKE patterns by
     * buildProductQuery.
     */
    private String searchText = "";
    /**
     * Chooses both the query variant and the collections that loadData fills and showList binds.
     * loadItems sets it, the clear-text button resets it, and so does onDestroy.
     */
    private boolean searchMode = false;
    private ImageView backButton;
    private ImageView clearTextButton = null;
    private Button expandCollapseButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (selectedItems != null) {
            int dorveRioSize = selectedItems.size();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Counts the rows that the cart table returns for findOrdered with two empty arguments. The
     * count is returned as a string because the menu badge displays it and the click handler
     * compares it with "0".
     */
    public String getCartCount() {
        int count = ((ArrayList) DaoProvider.getInstance().getCartTable().findOrdered("", "")).size();
        String cartCount = String.valueOf(count);
        return cartCount;
    }

    public SparseArray<List<CableChild>> getAllDetails() {
        return allDetails;
    }

    public List<ProductGroup> getAllGroups() {
        return allGroups;
    }

    /**
     * The menu comes from the activity's own inflater. The badge text is set only here, so it
     * shows the cart count at the moment the menu was created.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_dashboard_cart, menu);

        final View menuItemView = menu.findItem(R.id.action_cart).getActionView();
        menuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If the cart is empty, the user sees a toast and the activity stays open. If it
                // holds items, the activity returns RESULT_OK to its caller and finishes.
                if (!getCartCount().equals("0")) {
                    Intent intent = new Intent();
                    // Finish the activity with RESULT_OK
                    getActivity().setResult(-1, intent);
                    getActivity().finish();
                } else
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
            }
        });


        TextView countTextView = (TextView) menuItemView.findViewById(R.id.txtCartCount);
        countTextView.setText(getCartCount());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Copies allDetails and allGroups into the SelectionCache singleton, then opens EmailActivity
     * and finishes this one. If there are no groups, an alert is shown instead.
     */
    protected void sendMail() {
        if (!getAllGroups().isEmpty()) {
            SelectionCache.getInstance().setChildrenMap(getAllDetails());
            List<ProductGroup> pdList = getAllGroups();
            // sort the collection
            Collections.sort(pdList, new ProductGroupComparator());
            SelectionCache.getInstance().setGroups(pdList);

            startActivity(new Intent(getActivity(), EmailActivity.class));
            getActivity().finish();

        } else {
            AlertDialogs.showMessage(
                    getActivity(),
                    "Please select altleast one item to send mail.");
        }
    }

    /**
     * initViews has to run before loadItems, because loadData and showList use the adapter,
     * listView and noResultText that it creates. The arguments must carry a parcelable list under
     * "DorveRio"; if the fragment has no arguments, getArguments() returns null and this line
     * throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstancState) {
        View v = inflater.inflate(R.layout.fragment_dorverio_details, null);
        initViews(v);
        selectedItems = getArguments().getParcelableArrayList("DorveRio");
        loadItems(selectedItems, false);
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Stores the mode and the list before the thread starts, so that buildProductQuery sees them.
     * The activity is captured up front, and the progress dialog is dismissed through it on the UI
     * thread once loadData returns, including after loadData has caught an exception.
     */
    public void loadItems(final ArrayList<CableFillSpec> list, final boolean isSearch) {
        this.searchMode = isSearch;
        selectedItems = list;

        ProgressHelper.showProgress(getActivity(), "Please wait...");

        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);

        final Activity activity = getActivity();
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                loadData();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressHelper.dismissProgress();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Clears the collections and then sets them to null. productGroups and selectedItems are
     * static, so this also empties the state seen by any other instance of this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fullItems != null)
            fullItems.clear();
        if (searchItems != null)
            searchItems.clear();
        if (productGroups != null)
            productGroups.clear();
        if (groupList != null)
            groupList.clear();
        if (selectedItems != null)
            selectedItems.clear();

        fullItems = null;
        searchItems = null;
        productGroups = null;
        groupList = null;
        selectedItems = null;
        searchMode = false;
        listView.setLayoutAnimation(null);
    }

    /**
     * One listener serves several views. It dispatches on the view's identity, or on its id for
     * the clear-text and help views.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                ((BaseActivity) getActivity()).hideKeyboard();
            } else if (v == mailButton) {
                sendMail();
            } else if (v == searchButton) {
                performSearch();
            } else if (v == expandCollapseButton) {
                if (adapter != null) {
                    int count = adapter.getGroupCount();
                    if (count > 0) {
                        // Reads the tag that showList, showNoResult and the two group listeners
                        // keep in step with the button. If the tag matches the collapse-all string
                        // (case is ignored), every group is collapsed; otherwise every group is
                        // expanded. For example, after a single group is expanded the tag reads
                        // collapse-all, so the next press collapses all groups.
                        boolean collaspeALL = expandCollapseButton.getTag().toString().equalsIgnoreCase(getString(R.string.collaspe_all));
                        for (int i = 0; i < count; i++) {
                            if (collaspeALL)
                                listView.collapseGroup(i);
                            else
                                listView.expandGroup(i);
                        }
                        // Each expandGroup call fires groupExpandListener, which scrolls to that
                        // group. This line moves the list back to the first group afterwards.
                        listView.setSelectedGroup(0);
                    }
                }
            } else if (v.getId() == R.id.btnClearText) {
                // Leaves search mode without querying again. showList rebinds the adapter to
                // fullItems and productGroups.
                searchEditText.setText("");
                v.setVisibility(View.GONE);
                searchMode = false;
                showList();
                ((BasicActivity) getActivity()).hideKeyboard();
            } else if (v.getId() == R.id.imgHelp) {
                ((DorveRioActivity) getActivity()).showHelpDialog(0);
            }

        }

    };

    /**
     * Only afterTextChanged does any work. It shows the clear-text button while the field holds at
     * least one character and hides it when the field is empty.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (text != null) {
                if (text.toString().length() > 0)
                    clearTextButton.setVisibility(View.VISIBLE);
                else
                    clearTextButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Does nothing unless the trimmed text is non-empty and a spec list exists. For example, input
     * of "   " trims to "" and is ignored. Otherwise it reloads in search mode and disables the
     * mail button through onSelectionChanged(false).
     */
    public void performSearch() {
        searchText = searchEditText.getText().toString().trim();
        if (searchText.length() > 0) {
            if (selectedItems != null && selectedItems.size() > 0) {
                loadItems(selectedItems, true);
                ((BasicActivity) getActivity()).hideKeyboard();
                onSelectionChanged(false);
            }
        }
    }

    /**
     * Runs on the background thread started by loadItems. Any exception is caught and printed,
     * which leaves the list as it was. If no groups come back, neither showList nor showNoResult
     * is called.
     */
    private void loadData() {
        try {

            productGroups = queryProductGroups();

            if (productGroups != null && productGroups.size() > 0) {
                // The clearing is posted to the UI thread rather than done here, so it runs on the
                // UI thread while this thread carries on querying.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        allDetails.clear();
                        allGroups.clear();
                    }
                });

                // Fresh collections keep the results of a previous search out of this one, while
                // fullItems stays untouched.
                if (searchMode) {
                    groupList = new ArrayList<ProductGroup>();
                    searchItems = new SparseArray<List<CableChild>>();
                }


                // A group with no product rows is left out of groupList and out of both maps. That
                // is how the search narrows the list of groups.
                for (ProductGroup group : productGroups) {
                    ArrayList<ProductDetail> productDetails = new ArrayList<ProductDetail>();
                    ArrayList<CableChild> products = loadProducts(group.groupId);
                    if (products != null && products.size() > 0) {

                        groupList.add(group);
                        if (searchMode)
                            searchItems.put(group.groupId, products);
                        else
                            fullItems.put(group.groupId, products);
                    }
                }

                // Chooses the view from the map that matches the current mode. If that map is
                // empty, "no result" is shown, for example when a search matched nothing in any
                // group.
                if (adapter != null) {
                    if (searchMode && searchItems != null
                            && searchItems.size() > 0) {
                        showList();

                    } else if (!searchMode && fullItems != null
                            && fullItems.size() > 0) {
                        showList();
                    } else {
                        showNoResult();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread because it can be called from the loading thread. The mail icon is
     * looked up through the activity, and the expand button is reset to its expand-all state.
     */
    private void showNoResult() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                noResultText.setText(getResources().getString(
                        R.string.no_item_found));
                noResultText.setVisibility(View.VISIBLE);
                noResultText.setGravity(Gravity.CENTER);
                listView.setVisibility(View.GONE);

                View tmp = getActivity().findViewById(
                        R.id.imgMailCalculator);
                tmp.setVisibility(View.GONE);


                if (expandCollapseButton != null) {
                    expandCollapseButton.setBackgroundResource(R.drawable.selector_expand);
                    expandCollapseButton.setTag(getString(R.string.expand_all));
                }

            }
        });
    }

    /**
     * In normal mode the adapter gets productGroups, which holds every group from
     * queryProductGroups, and the search box is emptied. In search mode it gets groupList, which
     * holds only the groups with matches. The adapter and all list listeners are attached again on
     * every call.
     */
    private void showList() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (searchMode) {
                    adapter.setChildrenMap(searchItems);
                    adapter.setGroups(groupList);
                } else {
                    adapter.setChildrenMap(fullItems);
                    adapter.setGroups(productGroups);
                    searchEditText.setText("");
                }
                View tmp = getActivity().findViewById(R.id.imgMailCalculator);
                tmp.setVisibility(View.VISIBLE);

                listView.setAdapter(adapter);
                listView.setGroupIndicator(null);
                listView.setPinnedHeaderView(headerView);
                listView.setOnScrollListener(adapter);
                listView.setOnGroupCollapseListener(groupCollapseListener);
                listView.setOnGroupExpandListener(groupExpandListener);

                // Resets the button to expand-all before any group opens. In search mode the first
                // group is then expanded, which fires groupExpandListener and switches the tag to
                // collapse-all.
                if (adapter.getGroupCount() > 0) {
                    setButtonEnabled(true, expandCollapseButton);
                    listView.setVisibility(View.VISIBLE);
                    if (expandCollapseButton != null) {
                        expandCollapseButton.setBackgroundResource(R.drawable.selector_expand);
                        expandCollapseButton.setTag(getString(R.string.expand_all));
                    }
                    noResultText.setVisibility(View.GONE);

                    if (searchMode)
                        listView.expandGroup(0);

                } else {
                    setButtonEnabled(false, expandCollapseButton);
                    showNoResult();
                }

            }
        });
    }

    /**
     * allDetails and allGroups are created here and shared by reference with the adapter, which
     * loadData and sendMail rely on. The mail button starts disabled until
     * onSelectionChanged(true) enables it.
     */
    private void initViews(View v) {
        listView = (PinnedHeaderExpListView) v.findViewById(R.id.listViewExp);

        allDetails = new SparseArray<List<CableChild>>();
        allGroups = new ArrayList<ProductGroup>();

        adapter = new DorveRioListAdapter(
                getActivity(), listView, this, allDetails, allGroups);

        rootLayout = v.findViewById(R.id.lnRoot);
        // Inflated with rootLayout as the parent for layout parameters but not attached to it,
        // because showList installs it as the list's pinned header.
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.header_cable_fill_list, (ViewGroup) rootLayout,
                false);

        mailButton = (ImageView) v.findViewById(R.id.imgMailCalculator);
        mailButton.setOnClickListener(buttonClickListener);
        mailButton.setEnabled(false);
        mailButton.setClickable(false);

        searchEditText = (EditText) v.findViewById(R.id.editTextSearch);

        searchButton = (ImageView) v.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(buttonClickListener);


        clearTextButton = (ImageView) v.findViewById(R.id.btnClearText);
        clearTextButton.setOnClickListener(buttonClickListener);

        noResultText = (TextView) v.findViewById(R.id.txtNoResult);


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Starts a search on the keyboard's search or done action, or on an Enter key-down
                // event. Returning true consumes the event; any other action returns false and
                // passes it on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {


                    performSearch();
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(searchTextWatcher);

    }

    /**
     * Both branches select product, detail and group columns plus a per-product detail count from
     * a subquery, limited to one GroupId. Each computed column is ((UsableArea / cableArea) * .5)
     * * fill, using spec 0, 1 or 2. For example, UsableArea 100, cable area 0.05 and
     * recommendedFill 0.4 give (2000 * .5) * 0.4 = 400. The search branch adds an OR of LIKE
     * filters on the search text.
     */
    private String buildProductQuery(int groupId, boolean isSearch) {
        StringBuilder query = new StringBuilder();
        if (!isSearch) {

            query.append(
                    "SELECT Product.ProductId,Product.GroupId,ProductGroup.GroupName AS GroupName,Product.PartNumber ,Product.FamilyName,"
                            + "Product.Rating,Product.ImagePath,Product.ProductType,ProductDetails.DetailId,"
                            + "ProductDetails.DetailType , Product.Description ,"
                            + "ProductDetails.Width ,ProductDetails.Depth ,ProductDetails.UsableArea ,"


                            + "((ProductDetails.UsableArea/"
                            + selectedItems.get(0).getCableArea()
                            + ")*.5)*" + selectedItems.get(0).recommendedFill + " AS RecommentedDorveRioForCat5e,"

                            + "((ProductDetails.UsableArea/" + selectedItems.get(0).getCableArea() + ")*.5)*"
                            + selectedItems.get(0).maxFill + " AS MaximumDorveRioForCat5e,"


                            + "((ProductDetails.UsableArea/" + selectedItems.get(1).getCableArea() + ")*.5)*"
                            + selectedItems.get(1).recommendedFill
                            + " AS RecommentedDorveRioForCat6,"

                            + "((ProductDetails.UsableArea/"
                            + selectedItems.get(1).getCableArea() + ")*.5)*" + selectedItems.get(1).maxFill + " AS MaximumDorveRioForCat6,"

                            + "((ProductDetails.UsableArea/"
                            + selectedItems.get(2).getCableArea() + ")*.5)*" + selectedItems.get(2).recommendedFill + " AS RecommentedDorveRioForCat6a,"

                            + "((ProductDetails.UsableArea/"
                            + selectedItems.get(2).getCableArea() + ")*.5)*" + selectedItems.get(2).maxFill + " AS MaximumDorveRioForCat6a "


                            + ",Dt.TotalProductDetailsCount  " +
                            "FROM CL_Product Product  " +


                            "INNER JOIN CL_ProductDetails ProductDetails " +
                            "ON ProductDetails.ProductId = Product.ProductId  " +


                            "INNER JOIN CL_ProductGroup ProductGroup " +
                            "ON ProductGroup .GroupId = Product.GroupId  " +

                            "INNER JOIN ( " +
                            "select productId,count(productId) as TotalProductDetailsCount " +
                            "from CL_ProductDetails " +
                            "GROUP BY ProductId " +
                            ")Dt on Product.ProductId = Dt.ProductId " +

                            "where Product.GroupId = "
                            + groupId);
        } else {

            // Escape quotes so the search text stays inside the SQL literals
            String safeText = searchText.replace("'", "''");

            // The doubled quote keeps the pattern a single SQL literal. For example, input 1'x
            // becomes the pattern '%1''x%'.
            String search = " Product.PartNumber like '%" + safeText + "%' " + " or ProductGroup.GroupName like '%" + safeText + "%'" +
                    " or Product.FamilyName like '%" + safeText + "%'" +
                    " or Product.Details like '%" + safeText + "%'" +
                    " or Product.Description like '%" + safeText + "%' " +
                    " or Product.PartNumber like '%" + safeText + "%' ";

            query.append("SELECT Product.ProductId,Product.GroupId,ProductGroup.GroupName AS GroupName,Product.PartNumber "
                    + ",Product.FamilyName,"
                    + "Product.Rating,Product.ImagePath,Product.ProductType,ProductDetails.DetailId,"
                    + "ProductDetails.DetailType , Product.Description ,"
                    + "ProductDetails.Width ,ProductDetails.Depth ,ProductDetails.UsableArea ,"


                    + "((ProductDetails.UsableArea/"
                    + selectedItems.get(0).getCableArea()
                    + ")*.5)*" + selectedItems.get(0).recommendedFill + " AS RecommentedDorveRioForCat5e,"

                    + "((ProductDetails.UsableArea/" + selectedItems.get(0).getCableArea() + ")*.5)*"
                    + selectedItems.get(0).maxFill + " AS MaximumDorveRioForCat5e,"


                    + "((ProductDetails.UsableArea/" + selectedItems.get(1).getCableArea() + ")*.5)*"
                    + selectedItems.get(1).recommendedFill
                    + " AS RecommentedDorveRioForCat6,"

                    + "((ProductDetails.UsableArea/"
                    + selectedItems.get(1).getCableArea() + ")*.5)*" + selectedItems.get(1).maxFill + " AS MaximumDorveRioForCat6,"

                    + "((ProductDetails.UsableArea/"
                    + selectedItems.get(2).getCableArea() + ")*.5)*" + selectedItems.get(2).recommendedFill + " AS RecommentedDorveRioForCat6a,"

                    + "((ProductDetails.UsableArea/"
                    + selectedItems.get(2).getCableArea() + ")*.5)*" + selectedItems.get(2).maxFill + " AS MaximumDorveRioForCat6a"


                    + ",Dt.TotalProductDetailsCount  " +
                    "FROM CL_Product Product  " +


                    "INNER JOIN CL_ProductDetails ProductDetails " +
                    "ON ProductDetails.ProductId = Product.ProductId  " +


                    "INNER JOIN CL_ProductGroup ProductGroup " +
                    "ON ProductGroup .GroupId = Product.GroupId  " +

                    "INNER JOIN ( " +
                    "select productId,count(productId) as TotalProductDetailsCount " +
                    "from CL_ProductDetails " +
                    "GROUP BY ProductId " +
                    ")Dt on Product.ProductId = Dt.ProductId " +

                    " where Product.GroupId = " + groupId +

                    " and ( "
                    + search
                    + " ) ");
        }

        return query.toString();

    }

    /**
     * Returns each group that has at least one product, read from BelreLorApp.database. If the
     * query has no rows, the loop is skipped and an empty list is returned.
     */
    private List<ProductGroup> queryProductGroups() {
        List<ProductGroup> list = new ArrayList<ProductGroup>();
        String query = "Select distinct ProductGroup.GroupId , ProductGroup.Groupname  "
                + "from  CL_Product  Product "
                + "INNER JOIN CL_ProductGroup  ProductGroup on ProductGroup.GroupId = Product.GroupId";
        Cursor cur = BelreLorApp.database.rawQuery(query, null);
        cur.moveToFirst();
        if (cur.getCount() > 0) {
            do {
                ProductGroup obj = new ProductGroup();
                obj.groupId = cur.getInt(0);
                obj.groupName = cur.getString(1);
                list.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();

        return list;
    }

    /**
     * Turns the query rows into children. A product with productType 1 or less yields one child
     * per row, each with a single detail. Rows that arrive in a row for a product with a higher
     * type are merged into one child that holds all of their details. For example, rows A(type 2,
     * d1), A(d2), B(type 1, d3) produce [A:{d1,d2}] and [B:{d3}].
     */
    private ArrayList<CableChild> loadProducts(int groupId) {
        ArrayList<CableChild> childCatTotal = new ArrayList<CableChild>();

        ArrayList<ProductDetail> childList = new ArrayList<ProductDetail>();
        CableChild catFill = new CableChild();
        ProductDetail item = new ProductDetail();
        Product prodObj = new Product();


        String query = buildProductQuery(groupId, searchMode);

        Cursor cur = BelreLorApp.database.rawQuery(query, null);
        cur.moveToFirst();

        // One row per product detail; details of products with a type above 1
        // are collected into a single child until the product id changes.
        int count = cur.getCount();
        if (count > 0) {
            int i = 0;
            int prevProdID = 0;
            do {
                int cnt = cur.getInt(cur.getColumnIndex("TotalProductDetailsCount"));
                int prodID = cur.getInt(cur.getColumnIndex("ProductId"));
                // The first row has no previous product, so there is nothing to flush. On later
                // rows, a change of ProductId closes the merged child that has been building up.
                if (prevProdID == 0) {

                } else {

                    if (prodID != prevProdID) {

                        // prodObj still holds the previous row's product only while a merge is in
                        // progress. After a single-detail child is added, prodObj is replaced by a
                        // new Product whose productId is 0, so the same product is not added
                        // twice.
                        if (prodObj.productId > 0) {
                            // catFill here is the object created for the previous row, so the
                            // flushed child takes that row's groupName.
                            catFill.product = prodObj;
                            catFill.setDetails(childList);
                            childCatTotal.add(catFill);

                            childList = new ArrayList<ProductDetail>();
                            prodObj = new Product();
                        }
                    }

                }

                prevProdID = prodID;

                // A new child and detail are created for every row. prodObj is not replaced, so
                // rows of a merged product overwrite the same Product's fields.
                catFill = new CableChild();
                item = new ProductDetail();
                catFill.groupName = cur.getString(cur
                        .getColumnIndex("GroupName"));

                item.maximumCat5e = roundToLong(cur.getDouble(cur
                        .getColumnIndex("MaximumDorveRioForCat5e")));

                item.recommendedCat5e = roundToLong(cur.getDouble(cur
                        .getColumnIndex("RecommentedDorveRioForCat5e")));

                item.maximumCat6 = roundToLong(cur.getDouble(cur
                        .getColumnIndex("MaximumDorveRioForCat6")));

                item.recommendedCat6 = roundToLong(cur.getDouble(cur
                        .getColumnIndex("RecommentedDorveRioForCat6")));


                item.maximumCat6a = roundToLong(cur.getDouble(cur
                        .getColumnIndex("MaximumDorveRioForCat6a")));

                item.recommendedCat6a = roundToLong(cur.getDouble(cur
                        .getColumnIndex("RecommentedDorveRioForCat6a")));




                prodObj.productId = cur.getInt(cur
                        .getColumnIndex("ProductId"));

                prodObj.productType = cur.getInt(cur
                        .getColumnIndex("ProductType"));

                prodObj.groupId = cur.getInt(cur
                        .getColumnIndex("GroupId"));

                prodObj.partNumber = cur.getString(cur
                        .getColumnIndex("PartNumber"));

                prodObj.description = cur.getString(cur
                        .getColumnIndex("Description"));

                prodObj.rating = cur.getInt(cur
                        .getColumnIndex("Rating"));

                prodObj.imagePath = cur.getString(cur
                        .getColumnIndex("ImagePath"));

                prodObj.familyName = cur.getString(cur
                        .getColumnIndex("FamilyName"));


                item.productId = cur.getInt(cur
                        .getColumnIndex("ProductId"));
                item.detailId = cur.getInt(cur
                        .getColumnIndex("DetailId"));
                item.detailType = cur.getString(cur
                        .getColumnIndex("DetailType"));

                item.width = cur.getString(cur
                        .getColumnIndex("Width"));

                item.depth = cur.getString(cur
                        .getColumnIndex("Depth"));

                item.usableArea = cur.getDouble(cur
                        .getColumnIndex("UsableArea"));


                // Types above 1 accumulate details until the ProductId changes or the cursor ends.
                if (prodObj.productType > 1) {


                    childList.add(item);

                    // The final row has no next row to trigger the flush above, so the merged
                    // child is added here. For example, with 5 rows this runs when i is 4.
                    if (i == (cur.getCount()) - 1) {


                        catFill.product = prodObj;
                        catFill.setDetails(childList);
                        childCatTotal.add(catFill);
                        childList = new ArrayList<ProductDetail>();
                        prodObj = new Product();
                    }

                } else {
                    // A product of type 1 or less is added at once with a one-item detail list,
                    // and prodObj and childList are reset for the next row.
                    ArrayList<ProductDetail> childList2 = new ArrayList<ProductDetail>();
                    childList2.add(item);
                    catFill.setDetails(childList2);
                    catFill.product = prodObj;
                    childCatTotal.add(catFill);
                    prodObj = new Product();
                    childList = new ArrayList<ProductDetail>();
                }

                i++;

            } while (cur.moveToNext());

        }

        cur.close();

        return childCatTotal;
    }

    /**
     * Math.round rounds half up to the nearest long. For example, 400.5 becomes 401 and 12.4
     * becomes 12.
     */
    private long roundToLong(double value) {
        return Math.round(value);
    }

    /**
     * Opens DorveRioDetailsActivity for the chosen product, passing its id under "CableProductId".
     * The host activity must be a BasicActivity for the slide transition cast to succeed.
     */
    @Override
    public void onCodeSelected(final int productId) {

        Intent intent = new Intent(getActivity(), DorveRioDetailsActivity.class);
        intent.putExtra("CableProductId", productId);
        startActivity(intent);
        ((BasicActivity) getActivity()).applyLeftSlideTransition();
    }

    /**
     * Changes the mail button's drawable, enabled state and clickable state together, so it looks
     * and behaves consistently.
     */
    @Override
    public void onSelectionChanged(boolean isItemSelected) {

        if (!isItemSelected) {
            mailButton.setBackgroundResource(R.drawable.message_btn_disble);
            mailButton.setEnabled(false);
            mailButton.setClickable(false);
        } else {
            mailButton.setBackgroundResource(R.drawable.selector_message);
            mailButton.setEnabled(true);
            mailButton.setClickable(true);
        }
    }

    /**
     * Toggles the group that the touched pinned header refers to. Expanding it fires
     * groupExpandListener, which then scrolls to that group.
     */
    @Override
    public void onGroupTouched(DorveRioListAdapter.HeaderHolder holder) {
        int groupPosition = holder.group;
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
        }
    }

    /**
     * A null view is ignored. Otherwise enabled and selected are set to the same value.
     */
    private void setButtonEnabled(boolean isEnabled, View v) {
        if (v != null) {
            v.setEnabled(isEnabled);
            v.setSelected(isEnabled);
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    /**
     * Resets the button to expand-all only when no group other than the one being collapsed is
     * still expanded. For example, with three groups where only group 1 is open, collapsing group
     * 1 finds none expanded and switches the tag.
     */
    private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {
            if (adapter != null) {
                boolean isAllGroupCollapse = true;
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (i != groupPosition && listView.isGroupExpanded(i)) {
                        isAllGroupCollapse = false;
                        break;
                    }
                }

                if (isAllGroupCollapse && expandCollapseButton != null) {
                    expandCollapseButton.setBackgroundResource(R.drawable.selector_expand);
                    expandCollapseButton.setTag(getString(R.string.expand_all));
                }

            }
        }
    };

    /**
     * Any expansion switches the button to collapse-all, so the next press of expandCollapseButton
     * collapses every group. It also scrolls so that the expanded group is at the top.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (expandCollapseButton != null) {
                expandCollapseButton.setBackgroundResource(R.drawable.selector_collapse);
                expandCollapseButton.setTag(getString(R.string.collaspe_all));
            }
            listView.setSelectedGroup(groupPosition);
        }
    };
}
