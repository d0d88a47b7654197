/*
 * Stand-in for overscroll-decor's adapter for list views (AbsListViewOverScrollDecorAdapter,
 * me.everything:overscroll-decor): answers for a vertically scrolling AbsListView.
 */
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.AbsListView;

public class AbsListViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final AbsListView listView;

    public AbsListViewOverScrollDecorAdapter(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView() {
        return listView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !listView.canScrollList(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !listView.canScrollList(1);
    }
}
