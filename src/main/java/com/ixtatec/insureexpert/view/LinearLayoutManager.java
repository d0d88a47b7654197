/*
 * A LinearLayoutManager subclass used by the horizontal strips in this package. Layout and both
 * scroll methods run the parent logic inside try blocks that log an IndexOutOfBoundsException
 * instead of throwing it. A scroll that fails reports 0 pixels moved. A flag set through
 * setScrollEnabled can turn off vertical scrolling. The three- and four-argument constructors also
 * turn off auto-measure.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * LinearLayoutManager without predictive item animations that swallows
 * IndexOutOfBoundsException during layout and scrolling, and whose
 * vertical scrolling can be switched off.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager{
    /**
     * Read only by canScrollVertically. Horizontal scrolling ignores it.
     */
    private boolean isScrollEnabled = true;

    public LinearLayoutManager(Context context) {
        super(context);
    }


    /**
     * If layout throws, the error is logged and this layout pass ends without finishing.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens", e);
        }
    }

    /**
     * Only this constructor and the four-argument one disable auto-measure. The one-context
     * constructor keeps the parent's default.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAutoMeasureEnabled(false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Returns 0 after a caught exception, so the RecyclerView treats the scroll as having moved
     * nothing.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            result = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            //suppress exception for scrollHorizontallyBy()
            Log.e("LinearLayoutManager", "scrollHorizontallyBy, IndexOutOfBoundsException", e);
        }
        return result;
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    /**
     * Both conditions must hold. With the flag set to false, a vertical list stops scrolling
     * vertically, and a horizontal one already reports false from the parent.
     */
    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the horizontal case: 0 is returned when the parent scroll throws.
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            //suppress exception for scrollVerticallyBy()
            Log.e("LinearLayoutManager", "scrollVerticallyBy, IndexOutOfBoundsException", e);
        }
        return result;
    }
}
