/*
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android:vlayout), which can't be had here: the
 * layout settings of one sub-adapter of a DelegateAdapter. It keeps what the app sets; the
 * stand-in VirtualLayoutManager lays every section out as full-width rows, except that grids get
 * their span count.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    protected int bgColor;
    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        marginLeft = leftMargin;
        marginTop = topMargin;
        marginRight = rightMargin;
        marginBottom = bottomMargin;
    }
}
