/*
 * Builds the child rows of an expandable list that show one to three product details side by side.
 * Each detail gets a column of part number, sub label, width, depth, area, and recommended and
 * maximum Cat5e/Cat6/Cat6a counts. Subclasses supply children through findChild. getChildView
 * reads the child's detail list, picks a one-, two- or three-column layout, fills a
 * CableFillViewHolder once per inflated view and tags the view with it, then binds each column
 * from the matching detail. The app's debug flag decides where part-number views are looked up,
 * whether sub labels are uppercased and whether column widths are forced.
 */
package app.dorverio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import java.util.ArrayList;
import java.util.Locale;

import model.CableChild;
import model.CableFillViewHolder;
import model.ProductDetail;

/**
 * Being abstract, subclasses must supply findChild and the group-side methods of
 * BaseExpandableListAdapter; this class supplies only the child views and their types.
 */
public abstract class DorveRioAdapter extends BaseExpandableListAdapter {

    protected Context context = null;
    protected LayoutInflater inflater = null;
    /**
     * Holder of the row most recently built by getChildView, replaced on every call by a new
     * holder or by the one tagged on a recycled view.
     */
    protected CableFillViewHolder holder = null;
    /**
     * When true, rows hide the details button, and also hide the checkbox unless debug is on.
     */
    private boolean compactMode = false;
    /**
     * Width forced on the recommended-count views of each column; 0 turns the forcing off.
     */
    private int columnWidth = 0;

    public DorveRioAdapter(Context aContext, boolean compactMode) {
        context = aContext;
        this.compactMode = compactMode;
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once here, so later changes to pendingTasks do not resize rows. With pendingTasks
        // 1200 this gives 200; with 5, integer division gives 0, which disables width forcing.
        columnWidth = BelreLorApp.pendingTasks/6;
    }

    /**
     * Maps a group and child position to the child whose details fill one row.
     */
    protected abstract CableChild findChild(int groupPosition, int childPosition);

    @Override
    public CableChild getChild(int groupPosition, int childPosition) {
        // The binders call this several times per row, so each field they read re-runs findChild.
        return findChild(groupPosition, childPosition);
    }

    /**
     * Fills column one from the first product's detail, plus the row-wide description and rating.
     * The sub label is the first detail's type, so the child needs at least one detail.
     */
    protected void bindFirstItem(int groupPosition, int childPosition, CableFillViewHolder holder, ProductDetail detail) {
        // Depending on debug mode, partNumberOne was found inside the first column or on the outer
        // layout, and this writes whichever one was found.
        holder.partNumberOne.setText(getChild(groupPosition, childPosition).product.partNumber);

        // The null check covers the one-column layout outside debug, where no sub label view is
        // ever looked up.
        if (holder.partNumberSubLabelOne != null) {
            String labelPartNumber = getChild(groupPosition, childPosition).getDetails().get(0).detailType;
            if (!BelreLorApp.getInstance().isDebugEnabled()) {
                // Outside debug the type is uppercased in the device locale; in debug it shows as
                // stored.
                labelPartNumber = labelPartNumber.toUpperCase(Locale.getDefault());
            }
            holder.partNumberSubLabelOne.setText(labelPartNumber);
        }

        // The description and the rating are row-wide, so only the first column's binder sets
        // them.
        holder.description.setText(getChild(groupPosition, childPosition).product.description);

        holder.widthOne.setText(detail.width);

        holder.heightOne.setText(detail.depth);
        // Concatenating with an empty string hands setText text; a bare int there would be taken
        // as a string resource id.
        holder.areaOne.setText("" + detail.usableArea);
        holder.recCat5eOne.setText("" + detail.recommendedCat5e);
        holder.recCat6One.setText("" + detail.recommendedCat6);
        holder.recCat6aOne.setText("" + detail.recommendedCat6a);

        holder.maxCat5eOne.setText("" + detail.maximumCat5e);
        holder.maxCat6One.setText("" + detail.maximumCat6);
        holder.maxCat6aOne.setText("" + detail.maximumCat6a);

        // The rating comes from the child's product; the five star views it can use were found in
        // initCommonViews.
        holder.setRating(getChild(groupPosition, childPosition).product.rating);
    }

    /**
     * Finds the views every layout shares: the checkbox, five stars and description. getChildView
     * passes the whole inflated row here, not an included column.
     */
    protected void initCommonViews(CableFillViewHolder holder, ViewGroup layout) {
        holder.checkBox = (CheckBox) layout.findViewById(R.id.checkItem);

        holder.starOne = (ImageView) layout.findViewById(R.id.starOne);
        holder.starTwo = (ImageView) layout.findViewById(R.id.starTwo);
        holder.starThree = (ImageView) layout.findViewById(R.id.starThree);
        holder.starFour = (ImageView) layout.findViewById(R.id.starFour);
        holder.starFive = (ImageView) layout.findViewById(R.id.starFive);

        holder.description = (TextView) layout.findViewById(R.id.txtViewDescription);

        // Compact mode always hides the details button, but in debug it leaves the checkbox
        // visible.
        if (compactMode) {
            layout.findViewById(R.id.btnDetails).setVisibility(View.GONE);
            if (!BelreLorApp.getInstance().isDebugEnabled()) {
                holder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs at least two details on the child, since the sub label reads the second detail's type.
     */
    protected void bindSecondItem(int groupPosition, int childPosition,
                                  CableFillViewHolder holder, ProductDetail detail) {
        // Every column shows the same product part number; the columns differ by detail.
        holder.partNumberTwo.setText(getChild(groupPosition, childPosition).product.partNumber);

        // Reads index 1 from the child rather than the passed detail; getChildView passes
        // products.get(1), so both name the same entry.
        String labelPartNumber = getChild(groupPosition, childPosition).getDetails().get(1).detailType;
        if (!BelreLorApp.getInstance().isDebugEnabled()) {
            labelPartNumber = labelPartNumber.toUpperCase(Locale.getDefault());
        }
        // No null check here, since two- and three-column layouts look up this view in both modes.
        holder.partNumberSubLabelTwo.setText(labelPartNumber);

        holder.widthTwo.setText(detail.width);

        holder.heightTwo.setText(detail.depth);
        holder.areaTwo.setText("" + detail.usableArea);
        holder.recCat5eTwo.setText("" + detail.recommendedCat5e);
        holder.recCat6Two.setText("" + detail.recommendedCat6);
        holder.recCat6aTwo.setText("" + detail.recommendedCat6a);

        holder.maxCat5eTwo.setText("" + detail.maximumCat5e);
        holder.maxCat6Two.setText("" + detail.maximumCat6);
        holder.maxCat6aTwo.setText("" + detail.maximumCat6a);
    }

    /**
     * Needs at least three details on the child, since the sub label reads the third detail's type.
     */
    protected void bindThirdItem(int groupPosition, int childPosition,
                                 CableFillViewHolder holder, ProductDetail detail) {
        // The part number is the same product's, bound again into the third column.
        holder.partNumberThree.setText(getChild(groupPosition, childPosition).product.partNumber);

        // Reads index 2 directly, matching the products.get(2) that getChildView passes in.
        String labelPartNumber = getChild(groupPosition, childPosition).getDetails().get(2).detailType;
        if (!BelreLorApp.getInstance().isDebugEnabled()) {
            labelPartNumber = labelPartNumber.toUpperCase(Locale.getDefault());
        }
        holder.partNumberSubLabelThree.setText(labelPartNumber);

        holder.widthThree.setText(detail.width);

        holder.heightThree.setText(detail.depth);
        holder.areaThree.setText("" + detail.usableArea);
        holder.recCat5eThree.setText("" + detail.recommendedCat5e);
        holder.recCat6Three.setText("" + detail.recommendedCat6);
        holder.recCat6aThree.setText("" + detail.recommendedCat6a);

        holder.maxCat5eThree.setText("" + detail.maximumCat5e);
        holder.maxCat6Three.setText("" + detail.maximumCat6);
        holder.maxCat6aThree.setText("" + detail.maximumCat6a);
    }

    /**
     * layout is one included column, so generic ids such as textViewWidth resolve inside that
     * column only; each include repeats the same ids.
     */
    protected void initFirstColumn(CableFillViewHolder holder, ViewGroup layout) {
        // In debug the part number and sub label come from inside the column; otherwise
        // getChildView looks them up afterwards on the outer layout by numbered ids.
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            holder.partNumberOne = (TextView) layout.findViewById(R.id.textViewPartNumber);
            holder.partNumberSubLabelOne = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabel);
        }
        holder.widthOne = (TextView) layout.findViewById(R.id.textViewWidth);
        holder.heightOne = (TextView) layout.findViewById(R.id.textViewHeight);

        holder.areaOne = (TextView) layout.findViewById(R.id.textViewArea);
        holder.recCat5eOne = (TextView) layout.findViewById(R.id.textViewRecCat5e);
        holder.recCat6One = (TextView) layout.findViewById(R.id.textViewRecCat6);
        holder.recCat6aOne = (TextView) layout.findViewById(R.id.textViewRecCat6a);

        holder.maxCat5eOne = (TextView) layout.findViewById(R.id.textViewMaxCat5e);
        holder.maxCat6One = (TextView) layout.findViewById(R.id.textViewMaxCat6);
        holder.maxCat6aOne = (TextView) layout.findViewById(R.id.textViewMaxCat6a);

        // Widths are forced only outside debug and only when columnWidth came out above zero.
        if (columnWidth > 0 && !BelreLorApp.getInstance().isDebugEnabled()) {
            holder.recCat5eOne.setWidth(columnWidth);
            holder.recCat6One.setWidth(columnWidth);
            holder.recCat6aOne.setWidth(columnWidth);

            TextView textView = (TextView) layout.findViewById(R.id.textViewDorveRioMaxCaption);
            // The caption gets half of pendingTasks, three times columnWidth: with 1200 that is
            // 600 against 200.
            textView.setWidth(BelreLorApp.pendingTasks / 2);
        }
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // One detail gives type 0, two give 1, three give 2. The list hands getChildView only a
        // recycled view of the same type, which is why the else branches can trust the tag's
        // holder.
        try {
            return getChild(groupPosition, childPosition).getDetails().size() - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception while reading the child falls back to type 0, the one-column layout.
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        // Three types, one per layout with one, two or three columns.
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Stays null when the detail count is not one to three, or when an exception comes before
        // a layout is chosen.
        View result = null;
        try {
            ViewGroup layout = null;
            // The fresh holder is kept only when a view is inflated; on a recycled view it is
            // replaced by the tagged one.
            holder = new CableFillViewHolder();

            final ArrayList<ProductDetail> products = getChild(groupPosition, childPosition).getDetails();

            // One layout per number of products shown side by side
            switch (products.size()) {
                case 1:
                    if (convertView == null) {
                        layout = (ViewGroup) inflater.inflate(R.layout.child_cable_fill_list_one_item, null);
                        convertView = layout;

                        initCommonViews(holder, layout);

                        ViewGroup included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutOne);
                        initFirstColumn(holder, included);

                        // Outside debug the one-column layout looks up only the part number,
                        // leaving the sub label null.
                        if (!BelreLorApp.getInstance().isDebugEnabled()) {
                            holder.partNumberOne = (TextView) layout.findViewById(R.id.textViewPartNumberOne);
                        }

                        // Tagging the holder lets later binds of a recycled view skip every
                        // findViewById.
                        convertView.setTag(holder);
                    } else {
                        holder = (CableFillViewHolder) convertView.getTag();
                    }
                    result = convertView;

                    if (holder.partNumberSubLabelOne != null) {
                        // Only reached in debug mode. INVISIBLE hides the single sub label but
                        // keeps its space.
                        holder.partNumberSubLabelOne.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    result = convertView;
                    if (convertView == null) {
                        layout = (ViewGroup) inflater.inflate(R.layout.child_cable_fill_list_two_item, null);
                        convertView = layout;

                        initCommonViews(holder, layout);

                        ViewGroup included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutOne);
                        initFirstColumn(holder, included);

                        if (!BelreLorApp.getInstance().isDebugEnabled()) {
                            holder.partNumberOne = (TextView) layout.findViewById(R.id.textViewPartNumberOne);
                            holder.partNumberTwo = (TextView) layout.findViewById(R.id.textViewPartNumberTwo);
                            holder.partNumberSubLabelOne = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabelOne);
                            holder.partNumberSubLabelTwo = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabelTwo);
                        }
                        included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutTwo);
                        initSecondColumn(holder, included);

                        convertView.setTag(holder);
                    } else {
                        holder = (CableFillViewHolder) convertView.getTag();
                    }
                    result = convertView;

                    // Visibility is set on every bind, not just at inflate time.
                    holder.partNumberSubLabelOne.setVisibility(View.VISIBLE);
                    holder.partNumberSubLabelTwo.setVisibility(View.VISIBLE);

                    // Column one is bound after the switch, since every layout has it.
                    bindSecondItem(groupPosition, childPosition, holder, products.get(1));
                    break;
                case 3:
                    result = convertView;
                    if (convertView == null) {
                        layout = (ViewGroup) inflater.inflate(R.layout.child_cable_fill_list_three_item, null);
                        convertView = layout;

                        initCommonViews(holder, layout);

                        ViewGroup included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutOne);
                        initFirstColumn(holder, included);

                        included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutTwo);
                        initSecondColumn(holder, included);

                        included = (ViewGroup) layout.findViewById(R.id.includeChildLayoutThree);
                        // The third include gets its own views, even though its ids repeat those
                        // of the other columns.
                        initThirdColumn(holder, included);

                        if (!BelreLorApp.getInstance().isDebugEnabled()) {
                            holder.partNumberOne = (TextView) layout.findViewById(R.id.textViewPartNumberOne);
                            holder.partNumberTwo = (TextView) layout.findViewById(R.id.textViewPartNumberTwo);
                            holder.partNumberThree = (TextView) layout.findViewById(R.id.textViewPartNumberThree);
                            holder.partNumberSubLabelOne = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabelOne);
                            holder.partNumberSubLabelTwo = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabelTwo);
                            holder.partNumberSubLabelThree = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabelThree);
                        }

                        convertView.setTag(holder);
                    } else {
                        holder = (CableFillViewHolder) convertView.getTag();
                    }
                    result = convertView;

                    holder.partNumberSubLabelOne.setVisibility(View.VISIBLE);
                    holder.partNumberSubLabelTwo.setVisibility(View.VISIBLE);
                    holder.partNumberSubLabelThree.setVisibility(View.VISIBLE);

                    bindSecondItem(groupPosition, childPosition, holder, products.get(1));
                    bindThirdItem(groupPosition, childPosition, holder, products.get(2));
                    break;
                default:
                    // Detail counts outside one to three get no view; the bind after the switch
                    // then runs on an empty holder and ends in the catch.
                    result = null;
            }

            // Runs after whichever branch set up the holder, binding detail 0 plus the description
            // and rating.
            bindFirstItem(groupPosition, childPosition, holder, products.get(0));
        } catch (Exception e) {
            // An exception from any step is printed; result keeps whatever was assigned before it.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Mirrors initFirstColumn for the third include. In debug, the column's own part number view
     * is made invisible but keeps its space.
     */
    protected void initThirdColumn(CableFillViewHolder holder, ViewGroup layout) {
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            holder.partNumberThree = (TextView) layout.findViewById(R.id.textViewPartNumber);
            holder.partNumberThree.setVisibility(View.INVISIBLE);
            holder.partNumberSubLabelThree = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabel);
        }
        holder.widthThree = (TextView) layout.findViewById(R.id.textViewWidth);
        holder.heightThree = (TextView) layout.findViewById(R.id.textViewHeight);

        holder.areaThree = (TextView) layout.findViewById(R.id.textViewArea);
        holder.recCat5eThree = (TextView) layout.findViewById(R.id.textViewRecCat5e);
        holder.recCat6Three = (TextView) layout.findViewById(R.id.textViewRecCat6);
        holder.recCat6aThree = (TextView) layout.findViewById(R.id.textViewRecCat6a);

        holder.maxCat5eThree = (TextView) layout.findViewById(R.id.textViewMaxCat5e);
        holder.maxCat6Three = (TextView) layout.findViewById(R.id.textViewMaxCat6);
        holder.maxCat6aThree = (TextView) layout.findViewById(R.id.textViewMaxCat6a);

        if (columnWidth > 0 && !BelreLorApp.getInstance().isDebugEnabled()) {
            holder.recCat5eThree.setWidth(columnWidth);
            holder.recCat6Three.setWidth(columnWidth);
            holder.recCat6aThree.setWidth(columnWidth);

            TextView textView = (TextView) layout.findViewById(R.id.textViewDorveRioMaxCaption);
            textView.setWidth(BelreLorApp.pendingTasks / 2);
        }
    }

    /**
     * Mirrors initFirstColumn for the second include, again hiding the column's part number view
     * in debug.
     */
    protected void initSecondColumn(CableFillViewHolder holder, ViewGroup layout) {
        if (BelreLorApp.getInstance().isDebugEnabled()) {
            holder.partNumberTwo = (TextView) layout.findViewById(R.id.textViewPartNumber);
            holder.partNumberTwo.setVisibility(View.INVISIBLE);
            holder.partNumberSubLabelTwo = (TextView) layout.findViewById(R.id.textViewPartNumberSubLabel);
        }
        holder.widthTwo = (TextView) layout.findViewById(R.id.textViewWidth);
        holder.heightTwo = (TextView) layout.findViewById(R.id.textViewHeight);

        holder.areaTwo = (TextView) layout.findViewById(R.id.textViewArea);
        holder.recCat5eTwo = (TextView) layout.findViewById(R.id.textViewRecCat5e);
        holder.recCat6Two = (TextView) layout.findViewById(R.id.textViewRecCat6);
        holder.recCat6aTwo = (TextView) layout.findViewById(R.id.textViewRecCat6a);

        holder.maxCat5eTwo = (TextView) layout.findViewById(R.id.textViewMaxCat5e);
        holder.maxCat6Two = (TextView) layout.findViewById(R.id.textViewMaxCat6);
        holder.maxCat6aTwo = (TextView) layout.findViewById(R.id.textViewMaxCat6a);

        if (columnWidth > 0 && !BelreLorApp.getInstance().isDebugEnabled()) {
            holder.recCat5eTwo.setWidth(columnWidth);
            holder.recCat6Two.setWidth(columnWidth);
            holder.recCat6aTwo.setWidth(columnWidth);

            TextView textView = (TextView) layout.findViewById(R.id.textViewDorveRioMaxCaption);
            textView.setWidth(BelreLorApp.pendingTasks / 2);
        }
    }
}
