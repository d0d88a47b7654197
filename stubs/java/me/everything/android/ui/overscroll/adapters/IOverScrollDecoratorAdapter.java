/*
 * Stand-in for overscroll-decor's IOverScrollDecoratorAdapter (me.everything:overscroll-decor),
 * which can't be had here: tells an over-scroll effect which view it moves and whether that view
 * is scrolled to its very start or end.
 */
package me.everything.android.ui.overscroll.adapters;

import android.view.View;

public interface IOverScrollDecoratorAdapter {

    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
