/*
 * Fills the goods-type holder's image, title and item-layout fields from views found by id under a
 * row's view, and clears all three fields on unbind. The target reference is dropped before the
 * fields are cleared, so a second call to unbind throws IllegalStateException and does not touch a
 * released holder.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsTypeAdapter$GoodsTypeHolder_ViewBinding implements Unbinder {
    private GoodsTypeAdapter.GoodsTypeHolder target;

    @UiThread
    public GoodsTypeAdapter$GoodsTypeHolder_ViewBinding(GoodsTypeAdapter.GoodsTypeHolder target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or when the view has a different type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsTypeAdapter.GoodsTypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.itemLayout = null;
    }
}
