/*
 * Binds the five views of CouponsActivity by id into its fields and clears them again. The
 * constructor does a required, type-checked lookup for each view, so a missing id or wrong view
 * type fails at bind time. unbind nulls every field and the stored target, and it may run only
 * once.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.btnDh = Utils.findRequiredViewAsType(source, R.id.btn_dh, "field 'btnDh'", Button.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", EditText.class);
    target.layoutDh = Utils.findRequiredViewAsType(source, R.id.layout_dh, "field 'layoutDh'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the activity.
    target.tabLayout = null;
    target.btnDh = null;
    target.etCoupon = null;
    target.layoutDh = null;
    target.viewpager = null;
  }
}
