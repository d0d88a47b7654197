/*
 * Stand-in for vlayout's one-plus-N layout helper (com.alibaba.android:vlayout): a section of one
 * large item beside N smaller ones, with column weights.
 * It keeps what the app sets; the stand-in lays its items out as full-width rows.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class OnePlusNLayoutHelper extends LayoutHelper {

    private float[] colWeights;

    public void setColWeights(float[] colWeights) {
        this.colWeights = colWeights;
    }
}
