/*
 * Shows the selected products as an always-expanded, read-only list, with one header row per group
 * and one row per product for a preview screen. The constructor takes the group list and the
 * groupId-keyed child map from SelectionCache. Each child row uses a one-, two- or three-column
 * layout chosen by the number of ProductDetail entries the child has. getChildView inflates that
 * layout only when no recycled view is passed in. It then looks up the column views into a
 * CableFillViewHolder stored as the view's tag. It fills the later columns inside the switch and
 * the first column after it, and getChildType keeps each layout apart for recycling.
 */
package app.dorverio;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import app.data.SelectionCache;

import java.util.ArrayList;
import java.util.List;

import model.CableChild;
import model.CableFillViewHolder;
import model.ProductDetail;
import model.ProductGroup;

public class DorveRioPreviewAdapter extends BaseExpandableListAdapter {
    /**
     * Replaced with a fresh holder at the start of every getChildView call, so it only ever refers
     * to the holder of the row bound most recently.
     */
    private CableFillViewHolder childHolder;
    /**
     * Used only by getGroupView, which expands each group as its header is bound.
     */
    private ExpandableListView listView;
    private Context context;
    private SparseArray<List<CableChild>> childMap;
    private LayoutInflater inflater;
    private List<ProductGroup> groups;

    public DorveRioPreviewAdapter(Context context, ExpandableListView list) {
        listView = list;
        this.context = context;
        // The map and the group list are read from SelectionCache once, here, and every later
        // lookup goes through these two references.
        childMap = SelectionCache.getInstance().getChildrenMap();
        groups = SelectionCache.getInstance().getGroups();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looks up the star images and the description from the root of the inflated child layout
     * rather than from a column include, so each row has a single rating and description whatever
     * its column count.
     */
    private void findRatingViews(ViewGroup view, CableFillViewHolder cableViewHolder) {
        cableViewHolder.starOne = (ImageView) view.findViewById(R.id.starOne);
        cableViewHolder.starTwo = (ImageView) view.findViewById(R.id.starTwo);
        cableViewHolder.starThree = (ImageView) view.findViewById(R.id.starThree);
        cableViewHolder.starFour = (ImageView) view.findViewById(R.id.starFour);
        cableViewHolder.starFive = (ImageView) view.findViewById(R.id.starFive);
        cableViewHolder.description = (TextView) view.findViewById(R.id.txtViewDescription);
    }

    @Override
    public CableChild getChild(int groupPosition, int childPosition) {
        // Resolves the position to the group's groupId and uses that id, not the position, as the
        // SparseArray key. Example: groupPosition 1 whose group has groupId 42 reads
        // childMap.get(42).get(childPosition). Unlike getChildrenCount there is no null check, so
        // the map must hold a list for that id and childPosition must be inside it.
        return childMap.get(groups.get(groupPosition).groupId).get(childPosition);
    }

    @Override
    public ProductGroup getGroup(int groupPosition) {
        // Returns null when the list is null or empty; getGroupView dereferences the result inside
        // its try block.
        if (groups != null && groups.size() > 0) {
            return groups.get(groupPosition);
        }

        return null;
    }

    /**
     * The only binder that writes the description and the rating, because those views belong to
     * the whole row and not to a column. The product's depth is shown in the height field. The
     * part number, description and rating come from the child itself, while the measurements come
     * from the ProductDetail passed in.
     */
    protected void bindFirstItem(int groupPosition, int childPosition, CableFillViewHolder cableViewHolder, ProductDetail productDetail) {
        cableViewHolder.partNumberOne.setText(getChild(groupPosition, childPosition).product.partNumber);
        cableViewHolder.description.setText(getChild(groupPosition, childPosition).product.description);
        cableViewHolder.widthOne.setText(productDetail.width);
        cableViewHolder.heightOne.setText(productDetail.depth);
        // Concatenating with an empty string turns each value into text, so setText always
        // receives a String whatever the field's type.
        cableViewHolder.areaOne.setText("" + productDetail.usableArea);
        cableViewHolder.recCat5eOne.setText("" + productDetail.recommendedCat5e);
        cableViewHolder.recCat6One.setText("" + productDetail.recommendedCat6);
        cableViewHolder.recCat6aOne.setText("" + productDetail.recommendedCat6a);
        cableViewHolder.maxCat5eOne.setText("" + productDetail.maximumCat5e);
        cableViewHolder.maxCat6One.setText("" + productDetail.maximumCat6);
        cableViewHolder.maxCat6aOne.setText("" + productDetail.maximumCat6a);
        cableViewHolder.setRating(getChild(groupPosition,childPosition).product.rating);
    }

    /**
     * Fills the second column only; needs findSecondItemViews to have run on the same holder and
     * partNumberTwo to have been assigned by one of the two debug/non-debug paths in getChildView.
     */
    protected void bindSecondItem(int groupPosition, int childPosition, CableFillViewHolder cableViewHolder, ProductDetail productDetail) {
        cableViewHolder.partNumberTwo.setText(getChild(groupPosition, childPosition).product.partNumber);
        cableViewHolder.widthTwo.setText(productDetail.width);
        cableViewHolder.heightTwo.setText(productDetail.depth);
        cableViewHolder.areaTwo.setText("" + productDetail.usableArea);
        cableViewHolder.recCat5eTwo.setText("" + productDetail.recommendedCat5e);
        cableViewHolder.recCat6Two.setText("" + productDetail.recommendedCat6);
        cableViewHolder.recCat6aTwo.setText("" + productDetail.recommendedCat6a);
        cableViewHolder.maxCat5eTwo.setText("" + productDetail.maximumCat5e);
        cableViewHolder.maxCat6Two.setText("" + productDetail.maximumCat6);
        cableViewHolder.maxCat6aTwo.setText("" + productDetail.maximumCat6a);
    }

    /**
     * Same as bindSecondItem for the third column; only the three-column layout calls it.
     */
    protected void bindThirdItem(int groupPosition, int childPosition, CableFillViewHolder cableViewHolder, ProductDetail productDetail) {
        cableViewHolder.partNumberThree.setText(getChild(groupPosition, childPosition).product.partNumber);
        cableViewHolder.widthThree.setText(productDetail.width);
        cableViewHolder.heightThree.setText(productDetail.depth);
        cableViewHolder.areaThree.setText("" + productDetail.usableArea);
        cableViewHolder.recCat5eThree.setText("" + productDetail.recommendedCat5e);
        cableViewHolder.recCat6Three.setText("" + productDetail.recommendedCat6);
        cableViewHolder.recCat6aThree.setText("" + productDetail.recommendedCat6a);
        cableViewHolder.maxCat5eThree.setText("" + productDetail.maximumCat5e);
        cableViewHolder.maxCat6Three.setText("" + productDetail.maximumCat6);
        cableViewHolder.maxCat6aThree.setText("" + productDetail.maximumCat6a);
    }

    /**
     * The ViewGroup passed in is one column's include container. The ids repeat across includes,
     * so each lookup must be scoped to the container. In debug mode the part number is the
     * include's own field; otherwise getChildView takes partNumberOne from the row root after this
     * call.
     */
    protected void findFirstItemViews(CableFillViewHolder cableViewHolder, ViewGroup view) {
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            cableViewHolder.partNumberOne = (TextView) view.findViewById(R.id.textViewPartNumber);
        }

        cableViewHolder.widthOne = (TextView) view.findViewById(R.id.textViewWidth);
        cableViewHolder.heightOne = (TextView) view.findViewById(R.id.textViewHeight);
        cableViewHolder.areaOne = (TextView) view.findViewById(R.id.textViewArea);
        cableViewHolder.recCat5eOne = (TextView) view.findViewById(R.id.textViewRecCat5e);
        cableViewHolder.recCat6One = (TextView) view.findViewById(R.id.textViewRecCat6);
        cableViewHolder.recCat6aOne = (TextView) view.findViewById(R.id.textViewRecCat6a);
        cableViewHolder.maxCat5eOne = (TextView) view.findViewById(R.id.textViewMaxCat5e);
        cableViewHolder.maxCat6One = (TextView) view.findViewById(R.id.textViewMaxCat6);
        cableViewHolder.maxCat6aOne = (TextView) view.findViewById(R.id.textViewMaxCat6a);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within the group, so they match only while the child list keeps
        // its order.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Maps the detail count to a view type: 1, 2 or 3 details give types 0, 1 or 2, which fits
        // the count of 3 below. Because the list only offers a recycled view of the same type, a
        // tagged holder always has the column views its case expects.
        return getChild(groupPosition, childPosition).getDetails().size() - 1;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This holder is used only when a view is inflated; for a recycled view it is replaced by
        // the one in the tag.
        childHolder = new CableFillViewHolder();

        View view = null;
        ArrayList<ProductDetail> detailList = getChild(groupPosition, childPosition).getDetails();
        // The detail count picks both the layout and how many columns are bound; the first column
        // is bound after the switch for every case.
        switch (detailList.size()) {
            case 1:
                if (convertView == null) {
                    // Inflated with no parent, so the layout's root layout parameters are not
                    // applied until the list attaches the row.
                    view = inflater.inflate(R.layout.child_cable_fill_list_email_preview_one_item, null);
                    findRatingViews((ViewGroup) view, childHolder);
                    findFirstItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutOne));
                    // The single-column layout hides its sub-label; the multi-column cases instead
                    // fill it with the detail type in debug mode.
                    view.findViewById(R.id.includeChildLayoutOne).findViewById(R.id.textViewPartNumberSubLabel).setVisibility(View.INVISIBLE);
                    if (!BelreLorApp.getInstance().isDebugEnabled()) {
                        // Outside debug mode the part number shown is the one on the row root, not
                        // the one inside the column include.
                        childHolder.partNumberOne = (TextView) view.findViewById(R.id.textViewPartNumberOne);
                    }
                    // Storing the holder as the tag lets the recycled branch skip every
                    // findViewById lookup.
                    view.setTag(childHolder);
                } else {
                    childHolder = (CableFillViewHolder) convertView.getTag();
                    view = convertView;

                }
                break;
            case 2:
                if (convertView == null) {
                    view = inflater.inflate(R.layout.child_cable_fill_list_email_preview_two_item, null);
                    findRatingViews((ViewGroup) view, childHolder);
                    findFirstItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutOne));

                    // Debug mode labels each column with its detail's type and hides the part
                    // numbers of the later columns.
                    if (BelreLorApp.getInstance().isDebugEnabled()) {
                        ((TextView) view.findViewById(R.id.includeChildLayoutOne).findViewById(R.id.textViewPartNumberSubLabel)).setText(getChild(groupPosition, childPosition).getDetails().get(0).detailType);
                        ((TextView) view.findViewById(R.id.includeChildLayoutTwo).findViewById(R.id.textViewPartNumberSubLabel)).setText(getChild(groupPosition, childPosition).getDetails().get(1).detailType);

                        ((TextView) view.findViewById(R.id.includeChildLayoutTwo).findViewById(R.id.textViewPartNumber)).setVisibility(View.INVISIBLE);
                    } else {
                        childHolder.partNumberOne = (TextView) view.findViewById(R.id.textViewPartNumberOne);
                        childHolder.partNumberTwo = (TextView) view.findViewById(R.id.textViewPartNumberTwo);
                    }


                    findSecondItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutTwo));

                    view.setTag(childHolder);
                } else {
                    childHolder = (CableFillViewHolder) convertView.getTag();
                    view = convertView;
                }

                // Only the second column is bound here; the first is bound after the switch.
                bindSecondItem(groupPosition, childPosition, childHolder, detailList.get(1));

                break;
            case 3:
                if (convertView == null) {
                    view = inflater.inflate(R.layout.child_cable_fill_list_email_preview_three_item, null);
                    findRatingViews((ViewGroup) view, childHolder);
                    findFirstItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutOne));
                    findSecondItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutTwo));
                    findThirdItemViews(childHolder, (ViewGroup) view.findViewById(R.id.includeChildLayoutThree));

                    if (BelreLorApp.getInstance().isDebugEnabled()) {

                        ((TextView) view.findViewById(R.id.includeChildLayoutOne).findViewById(R.id.textViewPartNumberSubLabel)).setText(getChild(groupPosition, childPosition).getDetails().get(0).detailType);
                        ((TextView) view.findViewById(R.id.includeChildLayoutTwo).findViewById(R.id.textViewPartNumberSubLabel)).setText(getChild(groupPosition, childPosition).getDetails().get(1).detailType);
                        ((TextView) view.findViewById(R.id.includeChildLayoutThree).findViewById(R.id.textViewPartNumberSubLabel)).setText(getChild(groupPosition, childPosition).getDetails().get(2).detailType);


                        ((TextView) view.findViewById(R.id.includeChildLayoutTwo).findViewById(R.id.textViewPartNumber)).setVisibility(View.INVISIBLE);
                        ((TextView) view.findViewById(R.id.includeChildLayoutThree).findViewById(R.id.textViewPartNumber)).setVisibility(View.INVISIBLE);
                    } else {
                        childHolder.partNumberOne = (TextView) view.findViewById(R.id.textViewPartNumberOne);
                        childHolder.partNumberTwo = (TextView) view.findViewById(R.id.textViewPartNumberTwo);
                        childHolder.partNumberThree = (TextView) view.findViewById(R.id.textViewPartNumberThree);
                    }

                    view.setTag(childHolder);
                } else {
                    childHolder = (CableFillViewHolder) convertView.getTag();
                    view = convertView;

                }

                // The second and third columns are bound here, and the first column after the
                // switch, so all three show the child's details at indexes 1, 2 and 0.
                bindSecondItem(groupPosition, childPosition, childHolder, detailList.get(1));
                bindThirdItem(groupPosition, childPosition, childHolder, detailList.get(2));


                break;
        }

        // The first item is bound for every layout
        bindFirstItem(groupPosition, childPosition, childHolder, detailList.get(0));

        return view;
    }

	 /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */

    @Override
    public int getChildrenCount(int groupPosition) {

        // Gives 0 when there are no groups or when the map has no list for the group's id.
        // Example: a group with groupId 7 and childMap.get(7) of three children gives 3, while an
        // id absent from the map gives 0.
        if (groups == null || groups.size() <=0) {

            return 0;
        }

        else {
            if (childMap.get(groups.get(groupPosition).groupId)!=null){

                return childMap.get(groups.get(groupPosition).groupId).size();
            }

        }
        return 0;

    }

	 /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */

    @Override
    public int getGroupCount() {

        // Gives 0 for a null list, which also covers the case where no groups have been loaded.
        try {
            if (groups != null) {
                return groups.size();
            }
        } catch (NullPointerException e) {
        }

        return 0;

    }

	 /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */

    @Override
    public long getGroupId(int groupPosition) {

        // Group ids are positions, like the child ids.
        return groupPosition;
    }

	 /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
	 */

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header holder is kept in the view's tag so a recycled header only needs its title
        // reset. Any exception while binding is printed and the possibly unfilled convertView is
        // returned.
        try {
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.header_cable_fill_list_group_email_preview, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.txtHeader);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // getGroup returns null for an empty list, and the resulting exception lands in the
            // catch below.
            holder.titleView.setText(getGroup(groupPosition).groupName);

            holder.groupPosition = groupPosition;
            convertView.setTag(holder);
            // Expanding on every bind keeps each group open, so the preview never shows a
            // collapsed group.
            listView.expandGroup(groupPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Same lookups as findFirstItemViews, scoped to the third column's include so the repeated ids
     * resolve to that column's views.
     */
    protected void findThirdItemViews(CableFillViewHolder cableViewHolder, ViewGroup view) {
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            cableViewHolder.partNumberThree = (TextView) view.findViewById(R.id.textViewPartNumber);
        }

        cableViewHolder.widthThree = (TextView) view.findViewById(R.id.textViewWidth);
        cableViewHolder.heightThree = (TextView) view.findViewById(R.id.textViewHeight);
        cableViewHolder.areaThree = (TextView) view.findViewById(R.id.textViewArea);
        cableViewHolder.recCat5eThree = (TextView) view.findViewById(R.id.textViewRecCat5e);
        cableViewHolder.recCat6Three = (TextView) view.findViewById(R.id.textViewRecCat6);
        cableViewHolder.recCat6aThree = (TextView) view.findViewById(R.id.textViewRecCat6a);
        cableViewHolder.maxCat5eThree = (TextView) view.findViewById(R.id.textViewMaxCat5e);
        cableViewHolder.maxCat6Three = (TextView) view.findViewById(R.id.textViewMaxCat6);
        cableViewHolder.maxCat6aThree = (TextView) view.findViewById(R.id.textViewMaxCat6a);
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */

    @Override
    public boolean hasStableIds() {

        // Ids are positions, so they stay stable only while the group and child lists are not
        // reordered.
        return true;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */

    @Override
    public boolean isChildSelectable(int groupPosition, int groupID) {

        return true;
    }

    /**
     * Same lookups as findFirstItemViews, scoped to the second column's include.
     */
    protected void findSecondItemViews(CableFillViewHolder cableViewHolder, ViewGroup view) {
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            cableViewHolder.partNumberTwo = (TextView) view.findViewById(R.id.textViewPartNumber);
        }

        cableViewHolder.widthTwo = (TextView) view.findViewById(R.id.textViewWidth);
        cableViewHolder.heightTwo = (TextView) view.findViewById(R.id.textViewHeight);
        cableViewHolder.areaTwo = (TextView) view.findViewById(R.id.textViewArea);
        cableViewHolder.recCat5eTwo = (TextView) view.findViewById(R.id.textViewRecCat5e);
        cableViewHolder.recCat6Two = (TextView) view.findViewById(R.id.textViewRecCat6);
        cableViewHolder.recCat6aTwo = (TextView) view.findViewById(R.id.textViewRecCat6a);
        cableViewHolder.maxCat5eTwo = (TextView) view.findViewById(R.id.textViewMaxCat5e);
        cableViewHolder.maxCat6Two = (TextView) view.findViewById(R.id.textViewMaxCat6);
        cableViewHolder.maxCat6aTwo = (TextView) view.findViewById(R.id.textViewMaxCat6a);
    }

    /**
     * Tag holder for group header views; groupPosition is refreshed on each bind.
     */
    public class GroupHolder {
        public int groupPosition;
        TextView titleView;
    }

}
