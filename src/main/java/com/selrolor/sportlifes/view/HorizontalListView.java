/*
 * Shows every adapter item in one horizontal strip. Each layout pass discards the children, builds
 * a fresh view for each position, measures it at its natural width and records the cumulative left
 * edges in lefts. Scrolling is a single offset subtracted from those edges. Drags change the
 * offset and reposition the existing children without a new layout. Data changes, a new adapter or
 * a pending selection go through requestLayout instead.
 */
package com.selrolor.sportlifes.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out left to right and scrolls sideways on a drag; a tap on an item
 * reports its position to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int scrollOffset;
    /**
     * -1 means no jump is pending. setSelectionFromLeft stores a target here, and the next
     * onLayout applies it once the item widths are known.
     */
    private int pendingPosition = -1;
    private int pendingLeft;
    /** Left edge of each item along the strip, and the strip's end last. */
    private int[] lefts = {0};

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds every child on the next layout, since onLayout always
            // starts from scratch.
            requestLayout();
        }
    };

    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report the scroll and
                // tap that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag only moves the laid-out items; the adapter's views are made on layout.
                scrollOffset += (int) distanceX;
                // distanceX is the old x minus the new one, so dragging the finger 30px left adds
                // 30 and moves the items 30px left. positionChildren then clamps the sum.
                positionChildren();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children were added in adapter order, so the child index i is also the adapter
                // position passed on.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is removed from a replaced adapter before it is registered on the new one,
        // so changes in the old data no longer trigger layouts.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Selection here only means scrolling: the item lands flush with the left edge, and
        // getSelectedView stays null.
        setSelectionFromLeft(position, 0);
    }

    /**
     * Scrolls so that item position starts x pixels from the left edge.
     */
    public void setSelectionFromLeft(int position, int x) {
        pendingPosition = position;
        pendingLeft = x;
        // The jump waits for onLayout because the offset depends on the measured item widths.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilding from scratch keeps the children in adapter order and aligned by index with
        // lefts, which both the tap handler and positionChildren rely on.
        removeAllViewsInLayout();
        int count = getCount();
        // There is one slot more than there are items, so lefts[count] ends up holding the total
        // strip width.
        lefts = new int[count + 1];
        int height = bottom - top;
        for (int i = 0; i < count; i++) {
            // No convert view is passed, so the adapter builds a new view for every item on every
            // layout.
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(child, -1, params, true);
            // The width is unconstrained, so each item takes its natural width, while the height
            // is capped at this view's own height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            lefts[i + 1] = lefts[i] + child.getMeasuredWidth();
        }
        // For items 100, 150 and 50 wide, lefts is {0,100,250,300}. Selecting position 2 with x 20
        // sets the offset to 250 - 20 = 230 before clamping.
        if (pendingPosition >= 0 && pendingPosition < count) {
            scrollOffset = lefts[pendingPosition] - pendingLeft;
        }
        // The target is cleared even when it is out of range, so a bad position is dropped rather
        // than retried on later layouts.
        pendingPosition = -1;
        positionChildren();
    }

    /** Keeps the scroll within the strip and places each item at its left edge less the scroll. */
    private void positionChildren() {
        int count = lefts.length - 1;
        // A 300px strip in a 200px view holds the offset between 0 and 100. A strip narrower than
        // the view gives a negative upper bound, which max lifts to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, lefts[count] - getWidth()));
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Items sit at top 0 with their measured height, not the layout's full height.
            child.layout(lefts[i] - scrollOffset, 0, lefts[i + 1] - scrollOffset, child.getMeasuredHeight());
        }
    }
}
