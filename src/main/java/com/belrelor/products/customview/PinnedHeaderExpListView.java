/*
 * Keeps a copy of the current group's header drawn over the top of the list. onLayout resets the
 * header to the top and passes the first visible flat position to updatePinnedHeader. That method
 * finds the owning group, chooses a hidden, pinned or pushed-up state, binds through the adapter
 * and lays the header out with the size stored by onMeasure. dispatchDraw paints it after the rows
 * only when it is visible and its group is expanded. Until setPinnedHeaderView supplies a view,
 * updatePinnedHeader only records the group index.
 */
package com.belrelor.products.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.belrelor.products.R;

/**
 * Expandable list that draws a pinned header for the group at the top of the visible rows. The
 * adapter must be a PinnedHeaderAdapter, because setAdapter casts to it.
 */
public class PinnedHeaderExpListView extends ExpandableListView {

    /** An adapter that can fill the pinned copy of a group header. */
    public interface PinnedHeaderAdapter extends ExpandableListAdapter {
        void bindHeader(View header, int groupPosition, int alpha, PinnedHeaderExpListView listView);
    }

    private View headerView;

    private boolean headerVisible;
    private int headerGroupPosition;
    private int headerHeight;
    private int headerWidth;

    private PinnedHeaderAdapter adapter;

    public PinnedHeaderExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePinnedHeader(final int position) {
        // Flat row index to packed position to group index, so a child row maps to the group that
        // owns it.
        headerGroupPosition = getPackedPositionGroup(getExpandableListPosition(position));

        if (headerView == null) {
            return;
        }

        // expandGroup returns false when the group is already open, so a tap on the header toggles
        // the group.
        headerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!expandGroup(headerGroupPosition)) {
                    collapseGroup(headerGroupPosition);
                }
            }
        });

        // Flat position of the next group's header row; P - 1 is the last row before that header.
        final int P = getFlatListPosition(getPackedPositionForGroup(headerGroupPosition + 1));

        int headerVisibleState;
        // State 0 hides the header (no groups or no row), 2 pushes it up because the next header
        // is arriving, and 1 pins it at the top.
        if (adapter.getGroupCount() == 0 || position < 0)
            headerVisibleState = 0;
        else if (P != -1 && position == P - 1) {
            headerVisibleState = 2;
        } else {
            headerVisibleState = 1;
        }

        switch (headerVisibleState) {
            case 1: {
                adapter.bindHeader(headerView, headerGroupPosition, 255, this);
                if (headerView.getTop() != 0)
                    headerView.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                break;
            }
            case 2: {
                final View firstView = getChildAt(0);
                if (firstView == null) {
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;
                }
                final int bottom = firstView.getBottom();
                // This local shadows the field; the layout call below uses the field,
                // this.headerHeight, for the bottom edge.
                final int headerHeight = headerView.getHeight();
                // Example: header 60 px, first row bottom 45 px gives top -15 and alpha 255 * 45 /
                // 60 = 191 in integer math; at bottom 60 or more, top is 0 and alpha 255.
                final int top = (bottom < headerHeight) ? (bottom - headerHeight) : 0;

                final int alpha = (bottom < headerHeight) ? 255 * (headerHeight + top) / headerHeight : 255;
                adapter.bindHeader(headerView, headerGroupPosition, alpha, this);
                if (headerView.getTop() != top) {
                    headerView.layout(0, top, headerWidth, this.headerHeight + top);
                }
                headerVisible = true;
                break;
            }
            case 0: {
                headerVisible = false;
                // Clearing headerVisible stops dispatchDraw; the inner titles row is also made
                // invisible.
                headerView.findViewById(R.id.lnChildTitles).setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter != null && headerVisible) {
            // A header whose group is collapsed is not drawn even when visible.
            if (isGroupExpanded(headerGroupPosition)) {
                drawChild(canvas, headerView, getDrawingTime());
            }
        }
    }

    public int getHeaderViewHeight() {
        // Needs setPinnedHeaderView to have supplied a view first.
        return headerView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            if (headerView != null) {
                // Exceptions from layout or header updates are printed and swallowed, so layout
                // carries on.
                headerView.layout(0, 0, headerWidth, headerHeight);
                updatePinnedHeader(getFirstVisiblePosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs; the stored size is reused in every
            // header layout call.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // Disable vertical fading when the pinned header is present
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Forces a measure and layout pass so the new header is sized and positioned.
        requestLayout();
    }
}
