/*
 * Shows products grouped by product group in a pinned-header expandable list, where each detail
 * row carries recommended and maximum counts for three cable specs that SQL computes from the
 * detail's usable area. loadDorveRio sets the mode and specs, clears the adapter's selection
 * collections and starts a worker thread running loadData. loadData reads groups and their
 * products from BelreLorApp.database, then posts refreshAdapter or showNoResults to the UI thread.
 * searchMode decides whether the full maps or the search maps feed the adapter, and search and
 * toggleSearchBar switch it. Adapter selection callbacks enable the mail button, and sendMail
 * passes the selection to EmailActivity through SelectionCache.
 */
package com.belrelor.products.fragments;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.customview.PinnedHeaderExpListView;
import com.belrelor.products.ui.BaseActivity;
import com.belrelor.products.ui.DorveRioActivity;
import com.belrelor.products.ui.DorveRioDetailsActivity;
import com.belrelor.products.ui.EmailActivity;

import app.dorverio.PinnedDorveRioAdapter;
import app.data.SelectionCache;
import app.dialog.ProgressHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CableChild;
import model.CableFillSpec;
import model.Product;
import model.ProductDetail;
import model.ProductGroup;
import model.ProductGroupComparator;

import util.AlertDialogs;

/**
 * Acts as the adapter's SelectionListener, so the adapter reports selection changes, detail
 * requests and pinned-header taps back here.
 */
public class DorveRioResultFragment extends Fragment implements PinnedDorveRioAdapter.SelectionListener
{

	/**
	 * Static, so every instance of this fragment shares it; loadData replaces it with a fresh
	 * query result and onDestroyView clears and nulls it.
	 */
	private static List<ProductGroup> allGroups = new ArrayList<ProductGroup>();
	/**
	 * Groups that had at least one product row in the last load; in search mode this list is
	 * passed to the adapter instead of allGroups.
	 */
	private List<ProductGroup> filteredGroups = new ArrayList<ProductGroup>();
	private PinnedDorveRioAdapter adapter = null;
	private PinnedHeaderExpListView expandableList;
	private View rootLayout;

	/**
	 * Passed to the adapter in initViews and cleared, not replaced, by loadDorveRio, so the
	 * adapter and the getters keep one shared instance.
	 */
	private ArrayList<ProductGroup> groupList = null;
	private SparseArray<List<CableChild>> groupDetailsMap = null;
	/**
	 * Keyed by group id; holds each group's products for the full list, while searchDetailsMap
	 * holds the same shape for search results.
	 */
	private SparseArray<List<CableChild>> productDetailsMap = new SparseArray<List<CableChild>>();
	private SparseArray<List<CableChild>> searchDetailsMap = new SparseArray<List<CableChild>>();
	/**
	 * Set by search from the trimmed edit text and read by buildQuery when the search flag is
	 * true.
	 */
	private String searchText = "";
	/**
	 * Static spec list; buildQuery reads entries 0, 1 and 2, so a load needs at least three specs.
	 */
	private static ArrayList<CableFillSpec> dorveRioSpecs;
	/**
	 * Chooses the query form in buildQuery, the target maps in loadData and the source maps in
	 * refreshAdapter.
	 */
	private boolean searchMode = false;
	private View headerLayout;
	private ImageView clearSearchButton = null;
	private View pinnedHeader;

	private ImageView backButton;
	private ImageView mailButton;
	private ImageView showSearchButton;
	private ImageView searchButton;
	private Button collapseAllButton;
	private EditText searchEditText;
	private TextView noResultText;
	private RelativeLayout searchContainer;

	/**
	 * One listener is shared by every clickable view; it tells them apart by identity, or by id
	 * for the clear and help views.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view)
		{
			if (view == showSearchButton)
			{
				// Only wired outside debug mode, because showSearchButton and searchContainer are
				// assigned only in that branch of initViews.
				toggleSearchBar();
			} else if (view == backButton)
			{
				((BaseActivity) getActivity()).hideKeyboard();
				((DorveRioActivity) getActivity()).goBack();

			} else if (view == mailButton)
			{

				sendMail();

			} else if (view == searchButton)
			{
				search();
			} else if (view == collapseAllButton)
			{
				// Only wired in debug mode; the button's tag, not its image, records whether the
				// next press collapses or expands.
				if (adapter != null)
				{
					int groupCount = adapter.getGroupCount();
					if (groupCount > 0)
					{
						// If the tag equals the collapse-all string, every group is collapsed;
						// otherwise every group is expanded, and the expand and collapse listeners
						// then update the tag.
						boolean isExpand = collapseAllButton.getTag().toString().equalsIgnoreCase(getString(R.string.collaspe_all));
						for (int i = 0; i < groupCount; i++)
						{
							if (isExpand)
								expandableList.collapseGroup(i);
							else
								expandableList.expandGroup(i);
						}

						// Scrolls back to the first group after the bulk change.
						expandableList.setSelectedGroup(0);
					}

				}

			} else if (view.getId() == R.id.btnClearText)
			{
				// Emptying the text also hides this button through searchWatcher; the explicit
				// hide covers the case where the text was already empty.
				searchEditText.setText("");
				view.setVisibility(View.GONE);
				searchMode = false;
				// With searchMode false, refreshAdapter shows the full list again from
				// productDetailsMap and allGroups without querying the database.
				refreshAdapter();
				((BaseActivity) getActivity()).hideKeyboard();

			} else if (view.getId() == R.id.imgHelp)
			{
				((DorveRioActivity) getActivity()).showHelpDialog(0);
			}
		}

	};

	private TextWatcher searchWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

			// Only toggles the clear button; searching itself waits for the search button or the
			// keyboard action.
			if (s != null)
			{
				if (s.toString().length() > 0)
				{
					clearSearchButton.setVisibility(View.VISIBLE);

				} else
				{
					clearSearchButton.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * When a group collapses and no other group is still expanded, the button switches back to its
	 * expand-all image and tag.
	 */
	private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener()
	{

		@Override
		public void onGroupCollapse(int groupPosition)
		{
			if (adapter != null)
			{
				// true only when no other group is still expanded
				boolean flag = false;
				// The loop starts with flag false and sets it true after checking each other
				// index; it stops with false as soon as another expanded group is found.
				for (int i = 0; i < adapter.getGroupCount(); i++)
				{
					if (i != groupPosition)
					{
						if (expandableList.isGroupExpanded(i))
						{
							flag = false;
							break;
						}
					}

					flag = true;
				}

				if (flag)
				{
					if (collapseAllButton != null)
					{
						collapseAllButton.setBackgroundResource(R.drawable.selector_expand);
						collapseAllButton.setTag(getString(R.string.expand_all));
					}

				}
			}
		}
	};

	/**
	 * Any expansion sets the button to collapse-all and scrolls the list so the expanded group is
	 * at the top.
	 */
	private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener()
	{
		@Override
		public void onGroupExpand(int groupPosition)
		{
			if (collapseAllButton != null)
			{
				collapseAllButton.setBackgroundResource(R.drawable.selector_collapse);
				collapseAllButton.setTag(getString(R.string.collaspe_all));

			}
			expandableList.setSelectedGroup(groupPosition);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (dorveRioSpecs != null)
		{
		    dorveRioSpecs.size();
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
	    super.onAttach(activity);
	}

	/**
	 * With adapter null, loadData skips its refresh step until initViews builds a new adapter.
	 */
	public void clearAdapter()
	{

		if (adapter != null)
		{
			adapter = null;
		}
		expandableList.setAdapter(adapter);
	}

	@Override
	public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim)
	{

		// Loads whatever transition animation the fragment manager requested and attaches a
		// listener to it.
		Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
		anim.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The first load waits until the enter animation ends, and happens only if specs
				// were set beforehand, for example through setDorveRioSpecs.
				if (enter)
					if (dorveRioSpecs != null && dorveRioSpecs.size() > 0)
						loadDorveRio(dorveRioSpecs, false);

			}
		});
		return anim;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Inflated without a parent, so the layout's root parameters are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_dorverio_result, null);

		initViews(view);

		return view;
	}

	/**
	 * Builds the product query for one group; the flag adds a text filter. Each spec adds a
	 * recommended and a maximum column computed as ((UsableArea / cableArea) * .5) * fill, for
	 * example UsableArea 2.0, cableArea 0.04 and recommendedFill 0.4 give (50 * .5) * 0.4 = 10.
	 */
	private String buildQuery(int groupId, boolean flag)
	{
		String strQuery = "";
		String searchClause = "";
		String query = "";
		if (!flag)
		{

			// The derived Dt table counts detail rows per product, and each returned row carries
			// that count as TotalProductDetailsCount.
			query = "SELECT Product.ProductId,Product.GroupId,ProductGroup.GroupName AS GroupName,Product.PartNumber ,Product.FamilyName,Product.Rating,Product.ImagePath,Product.ProductType,ProductDetails.DetailId,ProductDetails.DetailType "
					+ ", Product.Description "

					+ ",ProductDetails.Width ,ProductDetails.Depth ,ProductDetails.UsableArea ,((ProductDetails.UsableArea/" + dorveRioSpecs.get(0).getCableArea() + ")*.5)*" + dorveRioSpecs.get(0).recommendedFill + " AS RecommentedDorveRioForCat5e"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(0).getCableArea() + ")*.5)*" + dorveRioSpecs.get(0).maxFill + " AS MaximumDorveRioForCat5e" + ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(1).getCableArea() + ")*.5)*" + dorveRioSpecs.get(1).recommendedFill + " AS RecommentedDorveRioForCat6"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(1).getCableArea() + ")*.5)*" + dorveRioSpecs.get(1).maxFill + " AS MaximumDorveRioForCat6" + ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(2).getCableArea() + ")*.5)*" + dorveRioSpecs.get(2).recommendedFill + " AS RecommentedDorveRioForCat6a"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(2).getCableArea() + ")*.5)*" + dorveRioSpecs.get(2).maxFill + " AS MaximumDorveRioForCat6a "

					+ ",Dt.TotalProductDetailsCount "

					+ " FROM CL_Product Product "

					+ " INNER JOIN CL_ProductDetails ProductDetails ON ProductDetails.ProductId = Product.ProductId "
					+ " INNER JOIN CL_ProductGroup ProductGroup ON ProductGroup .GroupId = Product.GroupId "
					+ " INNER JOIN ( select productId,count(productId) as TotalProductDetailsCount from CL_ProductDetails GROUP BY ProductId )Dt on Product.ProductId = Dt.ProductId "

					+ "where Product.GroupId = " + groupId;
		} else
		{
			// quotes are doubled so the search text stays inside the SQL literals
			String escapedText = searchText.replace("'", "''");
			// The same pattern is matched against part number, group name, family name, details
			// and description, with any match accepting the row.
			searchClause = " Product.PartNumber like '%" + escapedText + "%'  or ProductGroup.GroupName like '%" + escapedText + "%' or Product.FamilyName like '%" + escapedText + "%' " + "or Product.Details like '%" + escapedText + "%' or Product.Description like '%"
					+ escapedText + "%'" + "  or Product.PartNumber like '%" + escapedText + "%' ";

			// Same selected columns and joins as the unfiltered form, so loadProducts reads both
			// forms alike.
			query = "SELECT Product.ProductId,Product.GroupId,ProductGroup.GroupName AS GroupName,Product.PartNumber ,Product.FamilyName,Product.Rating,Product.ImagePath,Product.ProductType,ProductDetails.DetailId,"
					+ "ProductDetails.DetailType " + ", Product.Description "

					+ ",ProductDetails.Width ,ProductDetails.Depth ,ProductDetails.UsableArea ,((ProductDetails.UsableArea/" + dorveRioSpecs.get(0).getCableArea() + ")*.5)*" + dorveRioSpecs.get(0).recommendedFill + " AS RecommentedDorveRioForCat5e"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(0).getCableArea() + ")*.5)*" + dorveRioSpecs.get(0).maxFill + " AS MaximumDorveRioForCat5e" + ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(1).getCableArea() + ")*.5)*" + dorveRioSpecs.get(1).recommendedFill + " AS RecommentedDorveRioForCat6"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(1).getCableArea() + ")*.5)*" + dorveRioSpecs.get(1).maxFill + " AS MaximumDorveRioForCat6" + ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(2).getCableArea() + ")*.5)*" + dorveRioSpecs.get(2).recommendedFill + " AS RecommentedDorveRioForCat6a"
					+ ",((ProductDetails.UsableArea/" + dorveRioSpecs.get(2).getCableArea() + ")*.5)*" + dorveRioSpecs.get(2).maxFill + " AS MaximumDorveRioForCat6a" + ",Dt.TotalProductDetailsCount "
					+ " FROM CL_Product Product " + " INNER JOIN CL_ProductDetails ProductDetails ON ProductDetails.ProductId = Product.ProductId "
					+ " INNER JOIN CL_ProductGroup ProductGroup ON ProductGroup .GroupId = Product.GroupId "
					+ " INNER JOIN ( select productId,count(productId) as TotalProductDetailsCount from CL_ProductDetails GROUP BY ProductId )Dt on Product.ProductId = Dt.ProductId " +

					" where Product.GroupId = " + groupId + " and ( " + searchClause + " ) ";
		}

		strQuery = strQuery + query;

		return strQuery;
	}

	/**
	 * Accepts null because collapseAllButton is only assigned in debug mode.
	 */
	private void setButtonState(boolean isActive, View btn)
	{
		if (btn != null)
		{
			btn.setEnabled(isActive);
			btn.setSelected(isActive ? true : false);

		}
	}

	/**
	 * Turns the rows for one group into CableChild entries. Products whose type is above 1 collect
	 * all their detail rows into one child, while other types produce one child for each row. With
	 * rows P5 (type 2), P5 (type 2) and P7 (type 1), the first two fill detailList, row three sees
	 * a new id and flushes P5 with two details, and P7 is then added alone.
	 */
	private ArrayList<CableChild> loadProducts(int groupId)
	{
		int totalProductDetailsCount;
		ArrayList<CableChild> list = new ArrayList<CableChild>();
		ArrayList<ProductDetail> detailList = new ArrayList<ProductDetail>();
		CableChild cableChild = new CableChild();
		ProductDetail productDetail = new ProductDetail();
		Product product = new Product();

		String queryString = "";
		queryString = buildQuery(groupId, searchMode);
		// Runs the query on the app-wide database, which loadData calls from a worker thread.
		Cursor cur = BelreLorApp.database.rawQuery(queryString, null);
		cur.moveToFirst();
		if (cur.getCount() > 0)
		{
			int previousId = 0;
			int counter = 0;
			do
			{
				totalProductDetailsCount = cur.getInt(cur.getColumnIndex("TotalProductDetailsCount"));

				int productId = cur.getInt(cur.getColumnIndex("ProductId"));

				// a new product id closes the details collected for the previous product
				if (previousId != 0 && productId != previousId && product.productId > 0)
				{
					// The flushed child is the one created on the previous row, so it keeps that
					// row's group name.
					cableChild.product = product;
					cableChild.setDetails(detailList);
					list.add(cableChild);
					detailList = new ArrayList<ProductDetail>();
					product = new Product();
				}

				// A fresh child and detail are made for each row; the child is only added to the
				// list when its product closes.
				cableChild = new CableChild();
				productDetail = new ProductDetail();

				cableChild.groupName = cur.getString(cur.getColumnIndex("GroupName"));
				// Each computed count is rounded to the nearest whole number; for example, 10.5
				// becomes 11 and 10.4 becomes 10.
				productDetail.maximumCat5e = roundToLong(cur.getDouble(cur.getColumnIndex("MaximumDorveRioForCat5e")));
				productDetail.recommendedCat5e = roundToLong(cur.getDouble(cur.getColumnIndex("RecommentedDorveRioForCat5e")));
				productDetail.maximumCat6 = roundToLong(cur.getDouble(cur.getColumnIndex("MaximumDorveRioForCat6")));
				productDetail.recommendedCat6 = roundToLong(cur.getDouble(cur.getColumnIndex("RecommentedDorveRioForCat6")));
				productDetail.maximumCat6a = roundToLong(cur.getDouble(cur.getColumnIndex("MaximumDorveRioForCat6a")));
				productDetail.recommendedCat6a = roundToLong(cur.getDouble(cur.getColumnIndex("RecommentedDorveRioForCat6a")));

				product.productId = cur.getInt(cur.getColumnIndex("ProductId"));
				product.productType = cur.getInt(cur.getColumnIndex("ProductType"));
				product.groupId = cur.getInt(cur.getColumnIndex("GroupId"));

				product.partNumber = cur.getString(cur.getColumnIndex("PartNumber"));
				product.description = cur.getString(cur.getColumnIndex("Description"));
				product.rating = cur.getInt(cur.getColumnIndex("Rating"));
				product.imagePath = cur.getString(cur.getColumnIndex("ImagePath"));
				product.familyName = cur.getString(cur.getColumnIndex("FamilyName"));

				productDetail.productId = cur.getInt(cur.getColumnIndex("ProductId"));
				productDetail.detailId = cur.getInt(cur.getColumnIndex("DetailId"));
				productDetail.detailType = cur.getString(cur.getColumnIndex("DetailType"));

				productDetail.width = cur.getString(cur.getColumnIndex("Width"));
				productDetail.depth = cur.getString(cur.getColumnIndex("Depth"));
				productDetail.usableArea = cur.getDouble(cur.getColumnIndex("UsableArea"));

				// Type-above-1 products keep gathering details until the product id changes or the
				// last row is reached.
				if (product.productType > 1)
				{
					detailList.add(productDetail);
					// The last row cannot be followed by a change of id, so the open product is
					// flushed here instead.
					if (counter == cur.getCount() - 1)
					{

						cableChild.product = product;
						cableChild.setDetails(detailList);
						list.add(cableChild);
						detailList = new ArrayList<ProductDetail>();
						product = new Product();
					}
				} else
				{
					ArrayList<ProductDetail> details = new ArrayList<ProductDetail>();
					details.add(productDetail);
					cableChild.setDetails(details);
					cableChild.product = product;
					list.add(cableChild);
					product = new Product();
					// product and detailList start fresh so the next row begins a new product.
					detailList = new ArrayList<ProductDetail>();
				}

				// Remembered so the next row can detect where one product's rows end.
				previousId = productId;
				counter = counter + 1;
			} while (cur.moveToNext());
		}
		cur.close();
		return list;
	}

	private List<ProductGroup> loadGroups()
	{
		List<ProductGroup> groups = new ArrayList<ProductGroup>();
		// Selects only groups that have at least one product, using distinct so each group appears
		// once even when it has many products.
		String query = "Select distinct ProductGroup.GroupId , ProductGroup.Groupname " + " from  CL_Product  Product " + "INNER JOIN CL_ProductGroup  ProductGroup on ProductGroup.GroupId = Product.GroupId";

		Cursor cur = BelreLorApp.database.rawQuery(query, null);
		cur.moveToFirst();
		if (cur.getCount() > 0)
		{
			do
			{
				ProductGroup g = new ProductGroup();
				// Columns are read by position: 0 is the group id and 1 is the group name.
				g.groupId = cur.getInt(0);
				g.groupName = cur.getString(1);

				groups.add(g);

			} while (cur.moveToNext());
		}
		cur.close();

		return groups;
	}

	private long roundToLong(double d)
	{
		return Math.round(d);
	}

	private void initViews(View view)
	{
		expandableList = (PinnedHeaderExpListView) view.findViewById(R.id.listView);

		// All collections are recreated with the view, so the adapter built next holds this view's
		// groupDetailsMap and groupList.
		groupDetailsMap = new SparseArray<List<CableChild>>();
		groupList = new ArrayList<ProductGroup>();
		productDetailsMap = new SparseArray<List<CableChild>>();
		searchDetailsMap = new SparseArray<List<CableChild>>();
		filteredGroups = new ArrayList<ProductGroup>();
		adapter = new PinnedDorveRioAdapter(getActivity(), expandableList, this, groupDetailsMap, groupList);

		rootLayout = (View) view.findViewById(R.id.lnRoot);

		// The pinned header is inflated against lnRoot for its layout parameters but not attached;
		// refreshAdapter hands it to the list.
		pinnedHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_cable_fill_list, (ViewGroup) view.findViewById(R.id.lnRoot), false);

		backButton = (ImageView) view.findViewById(R.id.imgBack);
		mailButton = (ImageView) view.findViewById(R.id.imgMail);

		// Outside debug mode the fragment runs its own toolbar (search toggle, back, mail, title,
		// help) and mail starts disabled until something is selected. In debug mode it uses the
		// collapse-all button, and the header stays hidden until loadDorveRio shows it.
		if (!BelreLorApp.getInstance().isDebugEnabled())
		{
			showSearchButton = (ImageView) view.findViewById(R.id.btnShowSearch);
			searchContainer = (RelativeLayout) view.findViewById(R.id.rlSearchContainer);

			showSearchButton.setOnClickListener(clickListener);
			showSearchButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(clickListener);
			mailButton.setOnClickListener(clickListener);
			mailButton.setEnabled(false);
			mailButton.setClickable(false);

			TextView title = (TextView) view.findViewById(R.id.txtTitle);
			title.setText(getString(R.string.estimated_cable_fill_caption));

			view.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
			view.findViewById(R.id.imgHelp).setOnClickListener(clickListener);

		} else
		{
			collapseAllButton = (Button) view.findViewById(R.id.btnCollapseAll);
			collapseAllButton.setOnClickListener(clickListener);
			collapseAllButton.setTag(getString(R.string.expand_all));

			headerLayout = (View) view.findViewById(R.id.lnHeader);
			headerLayout.setVisibility(View.GONE);
		}

		searchEditText = (EditText) view.findViewById(R.id.editTextSearch);
		searchButton = (ImageView) view.findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(clickListener);

		clearSearchButton = (ImageView) view.findViewById(R.id.btnClearText);
		clearSearchButton.setOnClickListener(clickListener);

		noResultText = (TextView) view.findViewById(R.id.txtNoResult);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Searches on the keyboard's search or done action, or on an Enter key-down event;
				// event may be null for IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					search();
					return true;
				}
				return false;
			}
		});
		searchEditText.addTextChangedListener(searchWatcher);
	}

	/**
	 * Runs on the worker thread from loadDorveRio. The adapter is only touched through
	 * runOnUiThread in refreshAdapter and showNoResults.
	 */
	private void loadData()
	{
		try
		{
			// The group list is queried again on each load, so allGroups always matches the
			// current database contents.
			allGroups = loadGroups();
			if (allGroups != null && allGroups.size() > 0)
			{

				if (searchMode)
				{
					// Search mode starts from fresh collections so an earlier search's matches do
					// not carry over.
					filteredGroups = new ArrayList<ProductGroup>();
					searchDetailsMap = new SparseArray<List<CableChild>>();
				}
				for (ProductGroup g : allGroups)
				{
					List<CableChild> cableChild = new ArrayList<CableChild>();
					cableChild = loadProducts(g.groupId);

					// Groups whose query returns no rows, such as every group when nothing matches
					// the search, are left out.
					if (cableChild != null && cableChild.size() > 0)
					{
						filteredGroups.add(g);
						if (searchMode)
							searchDetailsMap.put(g.groupId, cableChild);
						else
							productDetailsMap.put(g.groupId, cableChild);
					}
				}

				// Both branches use the map for the current mode; an empty map means no group
				// returned rows, so the no-results view is shown instead.
				if (adapter != null)
				{
					if (searchMode)
					{
						if (searchDetailsMap != null && searchDetailsMap.size() > 0)
						{
							this.refreshAdapter();
						} else
							showNoResults();

					} else
					{

						if (productDetailsMap != null && productDetailsMap.size() > 0)
						{
							this.refreshAdapter();
						} else
							showNoResults();

					}

				}

			}
		} catch (Exception e)
		{
			// Any failure is only logged; loadDorveRio still dismisses the progress dialog
			// afterwards.
			e.printStackTrace();

		}
	}

	/**
	 * Adjusts the help icon's right margin in the activity layout: 10 when results and the mail
	 * icon are shown, 0 when they are hidden.
	 */
	private void setIndicatorMargin(int rightMargin)
	{
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) getActivity().findViewById(R.id.imgHelp).getLayoutParams();
		param.rightMargin = rightMargin;
		getActivity().findViewById(R.id.imgHelp).setLayoutParams(param);
	}

	private void refreshAdapter()
	{
		// Posted to the UI thread because loadData and toggleSearchBar call this from worker
		// threads.
		getActivity().runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				if (searchMode)
				{
					adapter.setChildMap(searchDetailsMap);
					adapter.setGroups(filteredGroups);

				} else
				{
					adapter.setChildMap(productDetailsMap);
					adapter.setGroups(allGroups);
					// Leaving search mode also empties the search box, which hides the clear
					// button through searchWatcher.
					searchEditText.setText("");
				}

				getActivity().findViewById(R.id.imgMail).setVisibility(View.VISIBLE);
				setIndicatorMargin(10);
				if (BelreLorApp.getInstance().isDebugEnabled())
				{

					getActivity().findViewById(R.id.imgMail).setVisibility(View.VISIBLE);

				}

				// The adapter, pinned header and listeners are set again on every refresh, so the
				// list reflects the maps just set on the adapter.
				expandableList.setAdapter(adapter);
				expandableList.setGroupIndicator(null);
				expandableList.setPinnedHeaderView(pinnedHeader);
				expandableList.setOnScrollListener(adapter);
				expandableList.setOnGroupCollapseListener(groupCollapseListener);
				expandableList.setOnGroupExpandListener(groupExpandListener);

				if (adapter.getGroupCount() > 0)
				{
					setButtonState(true, collapseAllButton);
					expandableList.setVisibility(View.VISIBLE);

					if (collapseAllButton != null)
					{
						// After a refresh the groups start collapsed, so the button is reset to
						// expand-all.
						collapseAllButton.setBackgroundResource(R.drawable.selector_expand);
						collapseAllButton.setTag(getString(R.string.expand_all));
					}
					noResultText.setVisibility(View.GONE);
					if (searchMode)
					{
						// Search results open their first group, which also fires
						// groupExpandListener and switches the button to collapse-all.
						expandableList.expandGroup(0);
					}

				} else
				{
					setButtonState(false, collapseAllButton);
					showNoResults();
				}

			}
		});

	}

	/**
	 * Also posted to the UI thread, because loadData calls it from the worker thread.
	 */
	private void showNoResults()
	{

		getActivity().runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{

				noResultText.setText((getResources().getString(R.string.no_item_found)));
				noResultText.setVisibility(View.VISIBLE);
				noResultText.setGravity(Gravity.CENTER);
				expandableList.setVisibility(View.GONE);
				getActivity().findViewById(R.id.imgMail).setVisibility(View.GONE);
				setIndicatorMargin(0);
				if (collapseAllButton != null)
				{
					collapseAllButton.setBackgroundResource(R.drawable.selector_expand);
					collapseAllButton.setTag(getString(R.string.expand_all));
				}
			}
		});

	}

	private void toggleSearchBar()
	{
		// Hiding the search bar also leaves search mode; showing it only opens the bar and the
		// keyboard.
		if (searchContainer.getVisibility() == View.VISIBLE)
		{
			((BaseActivity) getActivity()).hideKeyboard();
			ProgressHelper.showProgress(getActivity(), "Please wait...");
			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					// Both UI posts are queued from the same thread, so the refresh runs before
					// the progress dialog is dismissed and the bar animates away.
					searchMode = false;
					refreshAdapter();
					getActivity().runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
							ProgressHelper.dismissProgress();
							searchContainer.startAnimation(AlertDialogs.createVisibilityAnimation(searchContainer, false));
						}
					});
				}
			}).start();

		} else
		{
			Animation animation = AlertDialogs.createVisibilityAnimation(searchContainer, true);
			searchContainer.startAnimation(animation);
			searchEditText.requestFocus();
			((BaseActivity) getActivity()).showKeyBoard(searchEditText);
		}
	}

	/**
	 * Returns the map handed to the adapter in initViews. loadDorveRio clears it on each load.
	 */
	public SparseArray<List<CableChild>> getDorveRioMap()
	{
		return groupDetailsMap;
	}

	/**
	 * Returns the list handed to the adapter in initViews. loadDorveRio clears it on each load.
	 */
	public List<ProductGroup> getSelectedGroups()
	{
		return groupList;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (productDetailsMap != null)
			productDetailsMap.clear();
		if (searchDetailsMap != null)
			searchDetailsMap.clear();

		// allGroups and dorveRioSpecs are static, so they are cleared and nulled here. A new view
		// needs specs passed in again before anything loads.
		if (allGroups != null)
			allGroups.clear();
		if (filteredGroups != null)
			filteredGroups.clear();
		// This clears the very list the caller passed to setDorveRioSpecs or loadDorveRio, not a
		// copy.
		if (dorveRioSpecs != null)
			dorveRioSpecs.clear();

		productDetailsMap = null;
		searchDetailsMap = null;
		allGroups = null;
		filteredGroups = null;
		dorveRioSpecs = null;

		// Reset so a recreated view starts in the full-list mode.
		searchMode = false;
		expandableList.setLayoutAnimation(null);

	}

	protected void sendMail()
	{
		// groupList is the adapter's selection list, so an empty list means nothing is selected.
		if (!getSelectedGroups().isEmpty())
		{
			SelectionCache.getInstance().setChildrenMap(getDorveRioMap());
			List<ProductGroup> selectedGroups = getSelectedGroups();
			// Sorts the shared list in place, so the adapter's list takes the same order.
			Collections.sort(selectedGroups, new ProductGroupComparator());
			SelectionCache.getInstance().setGroups(selectedGroups);

			Intent i = new Intent(getActivity(), EmailActivity.class);

			((BaseActivity) getActivity()).startIntent(i, false);
			((BaseActivity) getActivity()).slideLeftTransition();

		} else
		{

			AlertDialogs.showMessage(getActivity(), "Please select altleast one item to send mail.");

		}
	}

	public void setDorveRioSpecs(ArrayList<CableFillSpec> list)
	{
		// Stores the caller's list in the static field, so every instance sees it until
		// onDestroyView clears it.
		dorveRioSpecs = list;
	}

	public void loadDorveRio(ArrayList<CableFillSpec> list, boolean isSearchMode)
	{
		// Mode and specs are set before the worker starts, so loadData and buildQuery read the
		// values for this load.
		searchMode = isSearchMode;
		dorveRioSpecs = list;
		// Captured on the UI thread so the worker posts the dismissal through this activity
		// reference instead of calling getActivity.
		final Activity activity = getActivity();
		// The collections shared with the adapter are cleared here on the UI thread.
		groupDetailsMap.clear();
		groupList.clear();
		ProgressHelper.showProgress(getActivity(), "Please wait...");
		// headerLayout is only assigned in debug mode.
		if (headerLayout != null)
			headerLayout.setVisibility(View.VISIBLE);
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				loadData();
				activity.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						ProgressHelper.dismissProgress();

					}
				});
			}
		}).start();

	}

	public void search()
	{
		searchText = searchEditText.getText().toString().trim();
		// Blank or whitespace-only text does nothing, and the current list stays as it is.
		if (searchText.length() > 0)
		{
			if (dorveRioSpecs != null && dorveRioSpecs.size() > 0)
			{
				// The reload clears groupList and groupDetailsMap, so the mail action is disabled
				// below until something is selected again.
				loadDorveRio(dorveRioSpecs, true);
				((BaseActivity) getActivity()).hideKeyboard();

				if (BelreLorApp.getInstance().isDebugEnabled())
				{
					((DorveRioActivity) getActivity()).setMailEnabled(false);

				} else
				{
					onSelectionChanged(false);
				}

			}
		}
	}

	@Override
	public void onDetailsRequested(int productId)
	{
		Intent intent = new Intent(getActivity(), DorveRioDetailsActivity.class);
		// The receiving activity reads the product id from the "CableProductId" extra.
		intent.putExtra("CableProductId", productId);
		startActivity(intent);
		((BaseActivity) getActivity()).slideLeftTransition();
	}
	
	@Override
	public void onSelectionChanged(boolean isSelected)
	{
		// In debug mode the activity owns the mail control; otherwise the fragment's own mail
		// button swaps its image and its enabled and clickable state.
		if (BelreLorApp.getInstance().isDebugEnabled())
		{
			((DorveRioActivity) getActivity()).setMailEnabled(isSelected);

		} else
		{

			if (!isSelected)
			{
				mailButton.setBackgroundResource(R.drawable.message_btn_disble);
				mailButton.setEnabled(false);
				mailButton.setClickable(false);
			} else
			{
				mailButton.setBackgroundResource(R.drawable.selector_message);
				mailButton.setEnabled(true);
				mailButton.setClickable(true);
			}

		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onHeaderTapped(PinnedDorveRioAdapter.HeaderHolder headerHolder)
	{
		// The pinned header reports which group it currently shows, and tapping it toggles that
		// group.
		int groupPosition = headerHolder.groupPosition;
		if (expandableList.isGroupExpanded(groupPosition))
		{
			expandableList.collapseGroup(groupPosition);
		} else
		{
			expandableList.expandGroup(groupPosition);
		}

	}

}
