/*
 * Drives a pinned-header expandable list of product groups whose children can be ticked. Ticks are
 * recorded in a map and a list that the caller passes in, and changes are reported through a
 * SelectionListener. Groups and the children map, keyed by group id, are supplied later through
 * setGroups and setChildrenMap; counts are zero before that. Scrolling calls onScroll, which
 * refreshes the pinned header drawn by bindHeader. Header and child touch handlers compare the
 * touch point with the pinned header's height, so taps landing on the pinned header notify
 * onGroupTouched or collapse the group instead of acting on the row underneath.
 */
package app.cart;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;
import com.belrelor.products.customview.PinnedHeaderExpListView;

import java.util.ArrayList;
import java.util.List;

import app.dorverio.DorveRioAdapter;
import model.CableChild;
import model.ProductGroup;
import util.NumberParser;

/**
 * ExpandableListView adapter for cable fill groups and children.
 * Supports selectable child items with callbacks for selection changes and item details.
 *
 */
public class DorveRioListAdapter extends DorveRioAdapter implements AbsListView.OnScrollListener, PinnedHeaderExpListView.PinnedHeaderAdapter {
	/**
	 * Set by a child-row touch that lands within the pinned header's height and cleared by any
	 * move event; collapseIfPinned reads it to decide whether a tap belongs to the header.
	 */
	protected boolean pinned;
	private List<ProductGroup> groups;
	/**
	 * Children are keyed by ProductGroup.groupId, not by group position.
	 */
	private SparseArray<List<CableChild>> childrenByGroup;
	private int color;
	private boolean readOnly;
	/**
	 * Height of the child-titles strip, captured whenever an expanded group header is drawn; the
	 * debug-mode header touch test subtracts it from the pinned header height.
	 */
	private int childTitlesHeight;

	private PinnedHeaderExpListView listView =null;

	public interface SelectionListener {
		void onCodeSelected(int code);
		void onSelectionChanged(boolean anythingSelected);
		void onGroupTouched(HeaderHolder holder);
	}

	private SelectionListener callback;
	/**
	 * Owned by the caller and changed in place, so the caller sees tick changes directly; keyed by
	 * groupId like childrenByGroup.
	 */
	private SparseArray<List<CableChild>> selectedChildren =null;
	/**
	 * Holds the groups that have at least one ticked child, each added at most once.
	 */
	private ArrayList<ProductGroup> selectedGroups =null;
	/**
	 * Creates a new DorveRioListAdapter with selection support
	 *
	 * @param context Application context
	 * @param listView ExpandableListView for displaying items
	 * @param callback Listener for selection events
	 * @param selectedChildren Map for tracking selected children by group
	 * @param selectedGroups List for tracking groups with selections
	 */
	public DorveRioListAdapter(Context context, PinnedHeaderExpListView listView, SelectionListener callback, SparseArray<List<CableChild>> selectedChildren, ArrayList<ProductGroup> selectedGroups){
		super(context, false);
		this.selectedChildren = selectedChildren;
		this.selectedGroups = selectedGroups;
		this.color = context.getResources().getColor(android.R.color.white);

		this.listView = listView;

		this.callback = callback;
	}

	@Override
	protected CableChild findChild(int groupPosition, int childPosition) {
		try {
			// Resolves the position to a groupId, then indexes that group's child list; a missing
			// group, list or index is logged and yields null.
			return childrenByGroup.get(groups.get(groupPosition).groupId).get(childPosition);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	@Override
	public ProductGroup getGroup(int groupPosition) {
		if (groups != null && groups.size() > 0) {
			return groups.get(groupPosition);
		} else
			return null;
	}

	@Override
	public int getGroupCount() {
		// Until setGroups is called, groups is null and the caught exception makes the count 0.
		try {
			return groups.size();
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		try {

			final GroupTag tag = new GroupTag();
			HeaderHolder holder;
			// Reuses the holder stored on a recycled header view; a new header is inflated only
			// when there is nothing to recycle.
			if (convertView == null) {
				holder = new HeaderHolder();
				convertView = inflater.inflate(R.layout.header_cable_fill_list, null);
				holder.title = (TextView)convertView.findViewById(R.id.txtHeader);
				holder.arrow = (ImageView) convertView.findViewById(R.id.btnExpand);
				holder.parent = convertView.findViewById(R.id.lnDorveRioItemHeaderParent);
			} else {
				holder = (HeaderHolder) convertView.getTag();
			}
			// In read-only mode the expand arrow is hidden and each group is forced open as it is
			// drawn.
			if(readOnly){
				holder.arrow.setVisibility(View.GONE);
				((ExpandableListView)parent).expandGroup(groupPosition);
			}
			holder.title.setSelected(true);
			holder.title.requestFocus();

			// The tag carries the group position and header view, so the shared arrow listener
			// knows which group to toggle and which icon to swap.
			tag.group = groupPosition;
			tag.view = convertView;
			holder.title.setText(getGroup(groupPosition).groupName);

			holder.arrow.setTag(tag);

			holder.arrow.setOnClickListener(onArrowClickListener);

			if (isExpanded) {
				if(BelreLorApp.getInstance().isDebugEnabled())
					convertView.findViewById(R.id.lnChildTitles).setVisibility(View.VISIBLE);
				// Recorded on every expanded draw; the height reads 0 if the strip has not been
				// laid out yet or is gone.
				childTitlesHeight = convertView.findViewById(R.id.lnChildTitles).getHeight();
				holder.arrow.setImageResource(R.drawable.collapse_arrow_new);
			} else {
				if(BelreLorApp.getInstance().isDebugEnabled())
					convertView.findViewById(R.id.lnChildTitles).setVisibility(View.GONE);
				holder.arrow.setImageResource(R.drawable.expand_arrow_new);
			}

			final HeaderHolder headerHolder = holder;
			convertView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					float y = 0;
					int action = event.getAction();
					if (action == MotionEvent.ACTION_UP) {
						// we need to know if the action was on a part of the headerView
						// that is visible, that is not hidden below the top
						// presented headerView

						if (listView == null)
							return false;

						y = event.getY();
						int top = v.getTop();

						// now y contains the raw position inside the view v.
						// we now need to correct the position to find out if
						// the correct listView-item was clicked,
						// when the headerView was visible as pinned headerView

						if (top < 0)
							y += top;

						// Example: a header 120 px tall, a row top of -80 and a touch at y 150
						// give a corrected y of 70, which is under 120, so the touch counts as on
						// the pinned header.
						boolean isTouchPinnedventoryHeader = (y < listView.getHeaderViewHeight());
						if (BelreLorApp.getInstance().isDebugEnabled()) {
							// In debug mode the child-titles strip is part of the pinned header,
							// so only touches above it count; with a 120 px header and a 40 px
							// strip, y must be under 80.
							boolean shouldUnpin = (y < listView.getHeaderViewHeight()-childTitlesHeight);
							if (shouldUnpin) {
								callback.onGroupTouched(headerHolder);

								return false;
							} else {
								return false;
							}
						}
						else{
							if(isTouchPinnedventoryHeader)
							{
								callback.onGroupTouched(headerHolder);
								return false;
							}
						}

					} else if (action == MotionEvent.ACTION_MOVE) {
						// Any drag clears the pinned flag so that a scroll is not mistaken for a
						// tap on the pinned header.
						pinned = false;
					}

					return false;
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			holder.group = groupPosition;
			convertView.setTag(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}


		return convertView;
	}

	public class HeaderHolder {
		TextView title;
		ImageView arrow;
		View parent;
		public int group;
	};

	/**
	 * Shared by every header's arrow. It reads the GroupTag stored on the arrow, toggles that
	 * group in the list view and swaps the arrow icon at once rather than waiting for a redraw.
	 */
	private View.OnClickListener onArrowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GroupTag tag = (GroupTag)v.getTag();
			if (listView.isGroupExpanded(tag.group)) {
				listView.collapseGroup(tag.group);
				ImageView imgGroup = ((ImageView)tag.view.findViewById(R.id.btnExpand));
				imgGroup.setImageResource(R.drawable.expand_arrow_new);
			} else {
				listView.expandGroup(tag.group);
				ImageView imgGroup = ((ImageView)tag.view.findViewById(R.id.btnExpand));
				imgGroup.setImageResource(R.drawable.collapse_arrow_new);
			}
		}
	};

	public class GroupTag {
		int group;
		View view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when there are no groups or when the group's id has no entry in the children
		// map.
		if (groups != null && groups.size() > 0 && childrenByGroup.get(groups.get(groupPosition).groupId) != null)
			return childrenByGroup.get(groups.get(groupPosition).groupId).size();
		else
			return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public void setChildrenMap(SparseArray<List<CableChild>> childrenMap){
		this.childrenByGroup = childrenMap;
	}

	public void setGroups(List<ProductGroup> groups){
		this.groups = groups;
	}


	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
							 final ViewGroup parent) {

		// The superclass builds and binds the row content; this override only adds tap handling
		// and the tick state.
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

		if(readOnly) {return convertView;}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				collapseIfPinned(groupPosition, childPosition, parent, v);
			}
		});

		convertView.findViewById(R.id.lnDetails)
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						if (action == MotionEvent.ACTION_UP) {
							// we need to know if the action was on a part of the headerView
							// that is visible, that is not hidden below the top
							// presented headerView

							float y = event.getY();
							int top = v.getTop();
							// now y contains the raw position inside the view v.
							// we now need to correct the position to find out if
							// the correct listView-item was clicked,
							// when the headerView was visible as pinned headerView

							pinned = false;

							if (top < 0)
								y += top;

							// Applies the same correction as the header handler. The flag is set
							// only when the corrected y falls within the pinned header's height,
							// and the click handlers that follow read it.
							if (y < listView.getHeaderViewHeight())
							{
								pinned = true;
							}
						} else if (action == MotionEvent.ACTION_MOVE) {
							pinned = false;
						}

						return false;
					}
				});

		convertView.findViewById(R.id.lnDetails)
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				collapseIfPinned(groupPosition, childPosition, parent, v);
			}
		});

		// Encodes the positions as "group-child", e.g. "2-5", which toggleChildSelection splits
		// back into group 2 and child 5.
		holder.checkBox.setTag(groupPosition+"-"+childPosition);

		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!collapseIfPinned(groupPosition, childPosition, parent, v))
				{
					toggleChildSelection(v);
				}
			}
		});

		List<CableChild> listChildren = selectedChildren.get(groups.get(groupPosition).groupId);
		// Cleared first because a recycled row may still show the tick of the child it last
		// displayed.
		holder.checkBox.setChecked(false);

		if(listChildren!=null){
			if(listChildren.contains(getChild(groupPosition, childPosition)))
			{
				holder.checkBox.setChecked(true);
			}
			else
			{
				holder.checkBox.setChecked(false);
			}
		}

		// Both detail controls carry the product id, so either one can report it through
		// onCodeSelected.
		convertView.findViewById(R.id.btnDetails).setTag(getChild(groupPosition, childPosition).product.productId);
		convertView.findViewById(R.id.lnDetailsButtonParent).setTag(getChild(groupPosition, childPosition).product.productId);
		convertView.findViewById(R.id.lnDetailsButtonParent).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!collapseIfPinned(groupPosition, childPosition, parent, v))
				{
					// The tag holds the product id; it is turned to text and parsed back through
					// NumberParser before reaching the callback.
					String defaultCode = v.getTag().toString();
					if(defaultCode!=null){
						callback.onCodeSelected(NumberParser.parseInt(defaultCode));
					}
				}
			}
		});

		convertView.findViewById(R.id.btnDetails).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!collapseIfPinned(groupPosition, childPosition, parent, v))
				{
					String defaultCode = v.getTag().toString();
					if(defaultCode!=null){
						callback.onCodeSelected(NumberParser.parseInt(defaultCode));
					}
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// Collapses the group when the touched child sits under the pinned header; returns true if so.
	private boolean collapseIfPinned(final int groupPosition, final int childPosition, final ViewGroup parent, View v){
		// Converts the group and child into the list's flat index, then subtracts the first
		// visible position to find the row among the parent's current children. For example, flat
		// position 12 with first visible position 9 selects child 3.
		long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
		int touchedFlatListPosition = listView.getFlatListPosition(packedPosition);
		View childView = parent.getChildAt(touchedFlatListPosition - listView.getFirstVisiblePosition());

		int top = childView.getTop();
		if(BelreLorApp.getInstance().isDebugEnabled()){
			// Debug mode ignores the pinned flag and collapses when the row's top is above 45% of
			// the header height, e.g. under 54 px for a 120 px header.
			if (top < listView.getHeaderViewHeight()*.45)
			{
				if (listView.isGroupExpanded(groupPosition))
					listView.collapseGroup(groupPosition);
				return true;
			}
		}
		else{
			// Otherwise the row must touch or cross the list top and must also have been flagged
			// by the last touch as lying under the pinned header.
			if (top <= 0 && pinned){
				pinned = true;
				if (listView.isGroupExpanded(groupPosition))
					listView.collapseGroup(groupPosition);
				return true;
			}
		}
		// A false result means the tap was not on the pinned header, so the caller handles it
		// normally.
		return false;
	}

	private void toggleChildSelection(View v){
		CheckBox chkChild = (CheckBox) v;
		String key = chkChild.getTag().toString();
		String[] keys = key.split("-");

		int groupPosition = NumberParser.parseInt(keys[0]);
		int childPosition = NumberParser.parseInt(keys[1]);

		List<CableChild> listChildren = selectedChildren.get(groups.get(groupPosition).groupId);
		CableChild child = getChild(groupPosition, childPosition);

		if(chkChild.isChecked())
		{
			if(listChildren == null)
			{
				listChildren = new ArrayList<CableChild>();
				listChildren.add(child);
			}
			else if(!listChildren.contains(child))
			{
				listChildren.add(child);
			}

			//add to selectable children
			selectedChildren.put(groups.get(groupPosition).groupId, listChildren);

			//add to selectable groups
			if(!selectedGroups.contains(groups.get(groupPosition))){
				selectedGroups.add(groups.get(groupPosition));
			}

			// Ticking always reports true, since at least this child is now selected.
			callback.onSelectionChanged(true);
		}
		else
		{
			if(listChildren != null)
			{
				//remove from selectable children
				if(listChildren.contains(child)){
					listChildren.remove(child);
				}

				//remove from selectable groups
				if(listChildren.size() == 0 && selectedGroups.contains(groups.get(groupPosition))){
					selectedGroups.remove(groups.get(groupPosition));
					// Reports false only when no group has any tick left.
					callback.onSelectionChanged(!selectedGroups.isEmpty());
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (view instanceof PinnedHeaderExpListView)
			((PinnedHeaderExpListView)view).updatePinnedHeader(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void bindHeader(View header, int groupPosition, int alpha, PinnedHeaderExpListView listView) {

		TextView txt = (TextView)header.findViewById(R.id.txtHeader);
		String groupTitle = getGroup(groupPosition).groupName;

		txt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		txt.setSingleLine();
		txt.setText(groupTitle);

		// Mirrors the arrow and debug-strip state of the group currently pinned.
		if (listView.isGroupExpanded(groupPosition)) {
			((ImageView) header.findViewById(R.id.btnExpand)).setImageResource(R.drawable.collapse_arrow_new);
			if(BelreLorApp.getInstance().isDebugEnabled())
				header.findViewById(R.id.lnChildTitles).setVisibility(View.VISIBLE);
		} else {
			((ImageView) header.findViewById(R.id.btnExpand)).setImageResource(R.drawable.expand_arrow_new);
			if(BelreLorApp.getInstance().isDebugEnabled())
				header.findViewById(R.id.lnChildTitles).setVisibility(View.INVISIBLE);
		}

	}
}
