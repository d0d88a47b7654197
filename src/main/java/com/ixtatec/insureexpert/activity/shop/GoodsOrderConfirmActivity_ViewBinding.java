/*
 * Fills GoodsOrderConfirmActivity's six bound view fields from a source view, and clears them
 * again through the Unbinder contract. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type, and
 * assigns the result to the activity's package-private fields. unbind nulls the same six fields.
 * Sharing the activity's package is what allows these direct field assignments.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private GoodsOrderConfirmActivity target;

  @UiThread
  public GoodsOrderConfirmActivity_ViewBinding(GoodsOrderConfirmActivity target, View source) {
    this.target = target;

    // The quoted field text is only used to describe the field if the lookup fails.
    target.btnTjdd = Utils.findRequiredViewAsType(source, R.id.btn_tjdd, "field 'btnTjdd'", Button.class);
    target.tvHjCount = Utils.findRequiredViewAsType(source, R.id.tv_hj_count, "field 'tvHjCount'", TextView.class);
    target.tvHjPrice = Utils.findRequiredViewAsType(source, R.id.tv_hj_price, "field 'tvHjPrice'", TextView.class);
    target.layoutHj = Utils.findRequiredViewAsType(source, R.id.layout_hj, "field 'layoutHj'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderConfirmActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.btnTjdd = null;
    target.tvHjCount = null;
    target.tvHjPrice = null;
    target.layoutHj = null;
    target.layoutBottom = null;
    target.recyclerView = null;
  }
}
