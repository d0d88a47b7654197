/*
 * Stand-in for overscroll-decor's adapter for list views (AbsListViewOverScrollDecorAdapter,
 * me.everything:overscroll-decor), under the short name the app's code calls it by: answers for a
 * vertically scrolling AbsListView.
 */
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.AbsListView;

public class a_2 implements IOverScrollDecoratorAdapter {

    private final AbsListView listView;

    public a_2(AbsListView listView) {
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
