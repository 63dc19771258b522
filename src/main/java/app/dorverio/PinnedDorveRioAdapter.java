/*
 * Extends DorveRioAdapter with group and child lists that can be swapped in, a header that pins
 * while scrolling, checkbox selection of products and a callback interface for the hosting screen.
 * In read-only mode rows are returned as the superclass builds them and every group is forced
 * open. Otherwise each row gets click handlers that first call handleHeaderOverlap, so a tap
 * landing under the pinned header collapses the group instead of acting. Touch listeners record in
 * headerTouched whether the last release fell inside the header height. Checkbox clicks update the
 * caller's selectedChildren and selectedGroups in place and report through SelectionListener.
 */
package app.dorverio;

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
import com.belrelor.products.ui.DorveRioActivity;

import java.util.ArrayList;
import java.util.List;

import model.CableChild;
import model.ProductGroup;
import util.NumberParser;

public class PinnedDorveRioAdapter extends DorveRioAdapter implements
        android.widget.AbsListView.OnScrollListener, PinnedHeaderExpListView.PinnedHeaderAdapter {

    /**
     * Written by the touch listeners and read by handleHeaderOverlap; true means the last
     * ACTION_UP on a row fell within the pinned header's height.
     */
    protected boolean headerTouched;
    /**
     * Height of the column-title strip, taken in getGroupView while a group is expanded and
     * subtracted from the header height in debug mode.
     */
    private int childTitlesHeight;
    private PinnedHeaderExpListView listView = null;
    /**
     * Owned by the caller and changed in place by toggleChildSelection; keyed by groupId like
     * childMap.
     */
    private SparseArray<List<CableChild>> selectedChildren = null;
    private ArrayList<ProductGroup> selectedGroups = null;
    private int whiteColor;
    private SelectionListener listener;
    private SparseArray<List<CableChild>> childMap;
    private List<ProductGroup> groups;
    private boolean readOnly;

    /**
     * Display-only form: it sets the lists directly, while listView, listener and the selection
     * collections stay null.
     */
    public PinnedDorveRioAdapter(Context context,
                                  SparseArray<List<CableChild>> childMap, List<ProductGroup> groups, boolean readOnly) {
        super(context, readOnly);

        this.childMap = childMap;
        this.groups = groups;
        this.readOnly = readOnly;
    }

    /**
     * Selection form: childMap and groups stay null until setChildMap and setGroups are called,
     * and readOnly keeps its default of false.
     */
    public PinnedDorveRioAdapter(Context context,
                                  PinnedHeaderExpListView listView, SelectionListener listener,
                                  SparseArray<List<CableChild>> selectedChildren,
                                  ArrayList<ProductGroup> selectedGroups) {

        super(context, false);
        this.selectedChildren = selectedChildren;
        this.selectedGroups = selectedGroups;
        whiteColor = context.getResources().getColor(android.R.color.white);
        this.listView = listView;
        this.listener = listener;
    }

    /**
     * Toggles the group named in the arrow's GroupTag and swaps the arrow image to match the new
     * state.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GroupTag tag = (GroupTag) v.getTag();
            ImageView view;
            if (listView.isGroupExpanded(tag.groupIndex)) {
                listView.collapseGroup(tag.groupIndex);

                view = (ImageView) tag.headerView.findViewById(R.id.btnExpand);
                view.setImageResource(R.drawable.expand_arrow);

            } else {

                listView.expandGroup(tag.groupIndex);
                view = (ImageView) tag.headerView.findViewById(R.id.btnExpand);
                view.setImageResource(R.drawable.collapse_arrow);
            }
        }
    };

    /**
     * Decides whether a click on a row should be swallowed because the row sits under the pinned
     * header. Returns true after collapsing the group if it is expanded, and every caller then
     * returns without acting.
     */
    private boolean handleHeaderOverlap(final int groupPosition, final int childPosition, ViewGroup parent, View v) {
        long pos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);

        // Converts the child to its flat list position and subtracts the first visible position to
        // get the row's index among the parent's currently attached children.
        View target = parent.getChildAt(listView.getFlatListPosition(pos) - listView.getFirstVisiblePosition());

        if (BelreLorApp.getInstance().isDebugEnabled()) {
            float diff = target.getTop();
            // Debug mode uses 45% of the header height. Example: with a header 100 pixels high, a
            // row whose top is at 40 is under the header and the click is swallowed, but one at 50
            // is not.
            if (diff < listView.getHeaderViewHeight() * .45) {

                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                }

                return true;
            }
        }
        else if (target.getTop() > 0 || !headerTouched) {

        }
        else {
            // Reached only when the row's top is at or above 0 and the last release was recorded
            // inside the header.
            headerTouched = true;
            if (listView.isGroupExpanded(groupPosition)) {
                listView.collapseGroup(groupPosition);
            }

            return true;
        }

        return false;
    }

    /**
     * The tag holds "group-child" positions, as set in getChildView. Checking adds the child once
     * and its group once, then notifies both the activity and the listener. Unchecking removes the
     * child; only when that leaves the group's list empty is the group removed and the listener
     * told whether any group stays selected. The emptied list stays in the map. Duplicates are
     * detected with contains, so CableChild equality decides.
     */
    private void toggleChildSelection(View v) {
        // The tag is "group-child", for example "2-5", which parses to group position 2 and child
        // index 5.
        final CheckBox box = (CheckBox) v;
        final String[] objectData = box.getTag().toString().split("-");
        final int groupPos = NumberParser.parseInt(objectData[0]);
        final int index = NumberParser.parseInt(objectData[1]);

        // Selections are looked up by the group's groupId, so they stay with the group rather than
        // its position.
        final List<CableChild> childList = selectedChildren.get(groups.get(groupPos).groupId);
        final CableChild child = getChild(groupPos, index);

        if (box.isChecked()) {
            if (childList == null) {
                List<CableChild> newList = new ArrayList<CableChild>();
                newList.add(child);
                selectedChildren.put(groups.get(groupPos).groupId, newList);
            }
            else {
                if (!childList.contains(child)) {
                    childList.add(child);
                }
            }

            if (!selectedGroups.contains(groups.get(groupPos))) {
                selectedGroups.add(groups.get(groupPos));
            }
            // The adapter's context must be a DorveRioActivity to report the selection.
            ((DorveRioActivity) context).setMailEnabled(true);
            listener.onSelectionChanged(true);

        }
        else {
            if (childList != null) {
                if (childList.contains(child)) {
                    childList.remove(child);
                }

                if (childList.size() == 0 && selectedGroups.contains(groups.get(groupPos))) {
                    selectedGroups.remove(groups.get(groupPos));
                    listener.onSelectionChanged(!selectedGroups.isEmpty());
                }
            }
        }
    }

    @Override
    protected CableChild findChild(int groupPosition, int childPosition) {
        // Any failure, such as an id with no list or an index out of range, is printed and gives
        // null.
        try {
            return childMap.get(groups.get(groupPosition).groupId).get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        // The superclass builds and fills the row; read-only rows then return before any listener
        // or checkbox state is attached.
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);

        if (readOnly) {
            return view;
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (handleHeaderOverlap(groupPosition, childPosition, parent, v)) {
                    return;
                }
            }
        });

        // Returns false so the event carries on to the click listeners, letting ACTION_UP set
        // headerTouched before the click that follows checks it.
        view.findViewById(R.id.lnDetails).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        headerTouched = false;
                        break;

                    case MotionEvent.ACTION_UP:
                        headerTouched = false;
                        // y is relative to the row and top to the parent. A row scrolled above the
                        // top shifts y into the parent's frame: top -30 and y 50 give 20, and this
                        // is compared with the header height.
                        float y = event.getY();
                        int top = v.getTop();
                        if (top < 0) {
                            y += top;
                        }
                        if (y < listView.getHeaderViewHeight()) {
                            headerTouched = true;
                        }

                }
                return false;

            }

        });

        view.findViewById(R.id.lnDetails).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (handleHeaderOverlap(groupPosition, childPosition, parent, v)) {
                    return;
                }

            }
        });

        // This tag is what toggleChildSelection parses to find the child.
        holder.checkBox.setTag(groupPosition + "-" + childPosition);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (handleHeaderOverlap(groupPosition, childPosition, parent, v)) {
                    return;

                }
                toggleChildSelection(v);

            }
        });

        List<CableChild> list = selectedChildren.get(groups.get(groupPosition).groupId);

        // Cleared first because a recycled row may still show the previous child's checked state.
        holder.checkBox.setChecked(false);

        if (list != null) {

            if (list.contains(getChild(groupPosition, childPosition))) {
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);

            }

        }

        // Both the button and its parent carry the productId so either can report the details
        // request.
        view.findViewById(R.id.btnDetails).setTag(getChild(groupPosition,
                childPosition).product.productId);

        view.findViewById(R.id.lnDetailsButtonParent).setTag(getChild(groupPosition, childPosition).product.productId);

        view.findViewById(R.id.lnDetailsButtonParent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (handleHeaderOverlap(groupPosition, childPosition, parent, v)) {
                    return;
                }

                // The tag's text is parsed back to an int before it is handed to the listener.
                String productId = v.getTag().toString();

                if (productId != null) {
                    listener.onDetailsRequested(NumberParser.parseInt(productId));
                }
            }
        });

        view.findViewById(R.id.btnDetails).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (handleHeaderOverlap(groupPosition, childPosition, parent, v)) {
                    return;
                }

                String productId = v.getTag().toString();

                if (productId != null) {
                    listener.onDetailsRequested(NumberParser.parseInt(productId));
                }
            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Same counting rule as the preview adapter, using this adapter's own map and groups.
        if (groups == null || groups.size() <= 0) {

            return 0;
        } else {
            if (childMap.get(groups.get(groupPosition).groupId) != null) {

                return childMap.get(groups.get(groupPosition).groupId).size();
            }

        }
        return 0;

    }

    @Override
    public int getGroupCount() {

        // A null groups list, as after the selection constructor and before setGroups, makes this
        // throw and return 0.
        try {

            return groups.size();
        } catch (NullPointerException e) {
            return 0;
        }

    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, final ViewGroup parent) {

        try {

            // A new tag on each bind ties the arrow to this group position and this header view.
            final GroupTag tag = new GroupTag();
            final HeaderHolder holder;
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = inflater.inflate(R.layout.header_cable_fill_list, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.txtHeader);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.btnExpand);
                holder.headerParent = (View) convertView.findViewById(R.id.lnDorveRioItemHeaderParent);
            }
            else {
                holder = (HeaderHolder) convertView.getTag();
            }

            // Read-only lists hide the arrow and expand each group through the parent as it binds,
            // so nothing can be collapsed.
            if (readOnly) {
                holder.arrowView.setVisibility(View.GONE);
                ((ExpandableListView) parent).expandGroup(groupPosition);
            }

            // The title is put in the selected state and given focus on each bind.
            holder.titleView.setSelected(true);
            holder.titleView.requestFocus();
            tag.groupIndex = groupPosition;
            tag.headerView = convertView;

            holder.titleView.setText(getGroup(groupPosition).groupName);
            holder.arrowView.setTag(tag);
            holder.arrowView.setOnClickListener(headerClickListener);

            if (isExpanded) {
                if (BelreLorApp.getInstance().isDebugEnabled()) {
                    convertView.findViewById(R.id.lnChildTitles).setVisibility(
                            View.VISIBLE);
                }

                // Measured only while expanded; the height is 0 until the view has been laid out.
                childTitlesHeight = convertView.findViewById(
                        R.id.lnChildTitles).getHeight();
                holder.arrowView.setImageResource(R.drawable.collapse_arrow);

            } else {

                if (BelreLorApp.getInstance().isDebugEnabled()) {
                    convertView.findViewById(R.id.lnChildTitles).setVisibility(
                            View.GONE);
                }

                holder.arrowView.setImageResource(R.drawable.expand_arrow);

            }

            // Reports a tap on the header area to the listener on ACTION_UP and resets
            // headerTouched on ACTION_MOVE. It returns false so the event continues on.
            convertView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_UP:
                            if (listView == null) {
                                return false;
                            }

                            float y = event.getY();
                            int top = v.getTop();

                            if (top < 0) {
                                y += top;

                            }

                            // In debug mode the column-title strip is excluded. Example: header
                            // 120 and strip 40 give a 80 pixel tap zone.
                            int headerHeight = !BelreLorApp.getInstance().isDebugEnabled() ? listView.getHeaderViewHeight() : listView.getHeaderViewHeight()
                                    - childTitlesHeight;
                            if (y < headerHeight) {
                                listener.onHeaderTapped(holder);
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                            headerTouched = false;

                    }

                    return false;
                }

            });

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });

            holder.groupPosition = groupPosition;
            convertView.setTag(holder);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int groupID) {

        return true;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        // Passes the first visible position so the list can refresh its pinned header as it
        // scrolls.
        if (arg0 instanceof PinnedHeaderExpListView) {
            ((PinnedHeaderExpListView) arg0).updatePinnedHeader(arg1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    /**
     * Fills the pinned header with the group title, kept to one line with middle ellipsis, and
     * sets the arrow image to match the group's expanded state.
     */
    public void bindHeader(View view, int groupPosition, int childPosition, PinnedHeaderExpListView expListView) {
        TextView grpTitle = (TextView) view.findViewById(R.id.txtHeader);
        String title = getGroup(groupPosition).groupName;
        grpTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        grpTitle.setSingleLine();
        grpTitle.setText(title);
        if (expListView.isGroupExpanded(groupPosition)) {
            ImageView btnExpand = (ImageView) view.findViewById(R.id.btnExpand);
            btnExpand.setImageResource(R.drawable.collapse_arrow);
            if (BelreLorApp.getInstance().isDebugEnabled()) {
                view.findViewById(R.id.lnChildTitles).setVisibility(
                        View.VISIBLE);
            }

        } else {
            ImageView btnExpand = (ImageView) view.findViewById(R.id.btnExpand);
            btnExpand.setImageResource(R.drawable.expand_arrow);

            if (BelreLorApp.getInstance().isDebugEnabled()) {
                view.findViewById(R.id.lnChildTitles).setVisibility(
                        View.INVISIBLE);
            }

        }
    }

    @Override
    public ProductGroup getGroup(int groupPosition) {

        // Returns null when no groups are set, so callers such as bindHeader need a non-empty
        // list.
        if (groups != null && groups.size() > 0) {
            return groups.get(groupPosition);
        }

        return null;
    }

    /**
     * Replaces the reference only; the list is not told to refresh here.
     */
    public void setChildMap(SparseArray<List<CableChild>> childMap) {
        this.childMap = childMap;
    }

    public void setGroups(List<ProductGroup> groups) {
        this.groups = groups;

    }

    public class HeaderHolder {
        TextView titleView;
        ImageView arrowView;
        public int groupPosition;
        View headerParent;
    }

    /**
     * Passed to headerClickListener so it knows which group to toggle and which header holds the
     * arrow.
     */
    public class GroupTag {
        int groupIndex;
        View headerView;
    }

    /**
     * Implemented by the host to receive header taps, whether any selection remains, and the
     * productId of a details request.
     */
    public interface SelectionListener {
        void onHeaderTapped(HeaderHolder holder);

        void onSelectionChanged(boolean hasSelections);

        void onDetailsRequested(int product_id);
    }

}
