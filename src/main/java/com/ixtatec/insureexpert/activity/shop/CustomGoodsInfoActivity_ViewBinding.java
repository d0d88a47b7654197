/*
 * Connects CustomGoodsInfoActivity's annotated view fields to the views found by id under a given
 * root view, and clears them again. The constructor uses findRequiredViewAsType, which fails when
 * an id is missing or has another type. unbind nulls every field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.DWebView;

public class CustomGoodsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, and null here marks the bindings as already cleared.
     */
    private CustomGoodsInfoActivity activity;

    @UiThread
    public CustomGoodsInfoActivity_ViewBinding(CustomGoodsInfoActivity activity, View source) {
        this.activity = activity;
        // The quoted field name is used in the error message when the view cannot be found or
        // cast.
        activity.imgBtnBack = Utils.findRequiredViewAsType(source, R.id.imgBtnBack, "field 'imgBtnBack'", ImageButton.class);
        activity.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
        activity.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
        activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        activity.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", DWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGoodsInfoActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so any later unbind call fails the null
        // check above.
        this.activity = null;
        activity.imgBtnBack = null;
        activity.button1 = null;
        activity.button2 = null;
        activity.bottomLayout = null;
        activity.web = null;
    }
}
