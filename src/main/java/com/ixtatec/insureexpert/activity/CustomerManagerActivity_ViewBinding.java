/*
 * Implements the ButterKnife view binding for CustomerManagerActivity, created when the activity
 * calls ButterKnife.bind. The constructor looks up each view by id in the source view and assigns
 * it to the activity's matching field. Any missing view, or one of the wrong type, makes the
 * lookup throw. unbind nulls those fields and can succeed only once per binding.
 */
package com.ixtatec.insureexpert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private CustomerManagerActivity target;

    @UiThread
    public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the error thrown when the id is absent or the
        // view is not of the given type.
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerManagerActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChoose = null;
        target.tvFinish = null;
        target.headImg = null;
        target.tvName = null;
        target.tvCode = null;
        target.tvQQ = null;
        target.tvPhone = null;
        target.infoLayout = null;
    }
}
