/*
 * Stand-in for overscroll-decor's RecyclerViewOverScrollDecorAdapter
 * (me.everything:overscroll-decor), which can't be had here: answers for a RecyclerView, along the
 * direction its layout manager scrolls.
 */
package me.everything.android.ui.overscroll.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Picks the scroll direction on each call from the layout manager, treating a missing one as
 * vertical; the library fixes it when built and throws for a missing one.
 */
public class RecyclerViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !canScroll(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !canScroll(1);
    }

    private boolean canScroll(int direction) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            return recyclerView.canScrollHorizontally(direction);
        }
        return recyclerView.canScrollVertically(direction);
    }
}
