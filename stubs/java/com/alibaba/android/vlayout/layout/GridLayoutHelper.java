/*
 * Stand-in for vlayout's GridLayoutHelper (com.alibaba.android:vlayout), which can't be had here:
 * a section laid out in spanCount columns. It keeps what the app sets; DelegateAdapter gives each
 * of its items 1/spanCount of the row.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;
    private float[] weights;
    private int hGap;
    private int vGap;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setWeights(float[] weights) {
        this.weights = weights;
    }

    /** Sets the gap between columns and between rows alike. */
    public void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }
}
