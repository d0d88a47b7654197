package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that installs this package's GridLayoutManager from its constructors, so callers
 * may cast getLayoutManager() to it. With android:columnWidth set, the span count follows the
 * measured width.
 */
public class AutofitRecyclerView extends RecyclerView {
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.columnWidth
            });
            columnWidth = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
        // One span until a caller or the column width says otherwise.
        setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Only a positive column width changes the span count, and only while the installed
        // manager is still a grid.
        if (columnWidth > 0 && getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager) {
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            ((android.support.v7.widget.GridLayoutManager) getLayoutManager()).setSpanCount(spanCount);
        }
    }
}
