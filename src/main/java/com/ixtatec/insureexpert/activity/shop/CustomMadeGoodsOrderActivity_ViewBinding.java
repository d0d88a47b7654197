/*
 * Assigns CustomMadeGoodsOrderActivity's recyclerView and tvHint from views found by id under a
 * given root view, and nulls them again on unbind. A missing or mistyped view makes the
 * constructor fail, and a second unbind throws IllegalStateException.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class CustomMadeGoodsOrderActivity_ViewBinding implements Unbinder {
    private CustomMadeGoodsOrderActivity activity;

    @UiThread
    public CustomMadeGoodsOrderActivity_ViewBinding(CustomMadeGoodsOrderActivity activity, View source) {
        this.activity = activity;
        // Both views are required, so the layout must contain R.id.recyclerView and R.id.tv_hint
        // of these types.
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
        activity.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomMadeGoodsOrderActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing this reference first makes any repeated unbind hit the check above.
        this.activity = null;
        activity.recyclerView = null;
        activity.tvHint = null;
    }
}
