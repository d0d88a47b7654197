/*
 * Extends the support library grid layout manager with a caller-set flag that gates vertical
 * scrolling. Both scroll methods absorb IndexOutOfBoundsException from the base class instead of
 * letting it propagate, and predictive animations are switched off.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    /**
     * Defaults to true, so vertical scrolling behaves as in the base class until
     * setScrollEnabled(false) is called; horizontal scrolling ignores it.
     */
    private boolean isScrollEnabled = true;


    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManager(Context context, int spanCount) {
        // Uses the base class's default vertical orientation.
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Disables predictive item animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }



    /**
     * Set whether the layout can scroll vertically.
     */
    public void setScrollEnabled(boolean enabled) {
        this.isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal grid stays non-scrolling vertically even when
        // the flag is true.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base class is logged and treated as no scroll.
        int ret = 0;
        try {
            ret = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("GridLayoutManager", "scrollHorizontallyBy, IndexOutOfBoundsException", e);
        }

        return ret;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the base class is logged and treated as no scroll.
        int ret = 0;
        try {
            ret = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("GridLayoutManager", "scrollVerticallyBy, IndexOutOfBoundsException", e);
        }

        return ret;
    }
}
